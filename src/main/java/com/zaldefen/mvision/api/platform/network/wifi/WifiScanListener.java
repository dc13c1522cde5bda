/*
 * Callback that receives the networks found by a Wi-Fi scan.
 */
package com.zaldefen.mvision.api.platform.network.wifi;

import java.util.List;

public interface WifiScanListener {

  void scanResultsAvailable( List< WifiNetwork > networks );

}
