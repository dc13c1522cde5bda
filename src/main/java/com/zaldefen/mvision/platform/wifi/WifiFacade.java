/*
 * Implements WifiController by wiring one WifiManager into three helpers and forwarding each call.
 * Turning the interface on or off and waiting for it go to WifiInterfaceManager. Saving settings
 * and removing networks go to WifiConnectionHandler, and scans go to WifiScanner. The facade keeps
 * no state of its own beyond these references.
 */
package com.zaldefen.mvision.platform.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.zaldefen.mvision.api.platform.network.WifiController;
import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;

import java.util.List;

public class WifiFacade implements WifiController {

    private final WifiManager wifiManager;
    private final WifiInterfaceManager interfaceManager;
    private final WifiConnectionHandler connectionHandler;
    private final WifiScanner scanner;

    public WifiFacade(final Context context, final WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        // A single WifiInterfaceManager is created and also passed to the connection handler, so
        // the facade and connect enable and disable the interface through the same object.
        this.interfaceManager = new WifiInterfaceManager(context, wifiManager);
        this.connectionHandler = new WifiConnectionHandler(context, wifiManager, interfaceManager);
        this.scanner = new WifiScanner(context, wifiManager);
    }

    @Override
    public void setEnabled(boolean enabled) {
        interfaceManager.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return interfaceManager.isEnabled();
    }

    @Override
    public boolean addScanListener(WifiScanListener wifiScanListener) {
        return scanner.addListener(wifiScanListener);
    }

    @Override
    public boolean removeNetwork(WifiAccessPointSettings wifiAccessPointSettings) {
        return connectionHandler.removeNetwork(wifiAccessPointSettings);
    }

    @Override
    public boolean saveSettings(WifiSettings wifiSettings, boolean wait) {
        return connectionHandler.connect(wifiSettings, wait);
    }

    @Override
    public boolean enableAndWait() {
        return interfaceManager.enableAndWait();
    }

    @Override
    public List<WifiNetwork> getNetworks() {
        return scanner.getNetworks();
    }
}
