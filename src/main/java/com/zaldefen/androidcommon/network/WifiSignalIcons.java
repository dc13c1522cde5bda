/*
 * Maps a Wi-Fi RSSI and a secured flag to one of five drawable resources, choosing the lock
 * variants for secured networks.
 */
package com.zaldefen.androidcommon.network;

import android.net.wifi.WifiManager;

import com.zaldefen.androidcommon.R;

public class WifiSignalIcons
{
  /**
   * Both arrays run from weakest to strongest, and their length sets the number of levels asked of
   * calculateSignalLevel.
   */
  public static final int[] LOCKED_SIGNAL_ICONS = { R.drawable.ic_wifi_lock_signal_0_dark, R.drawable.ic_wifi_lock_signal_1_dark, R.drawable.ic_wifi_lock_signal_2_dark, R.drawable.ic_wifi_lock_signal_3_dark, R.drawable.ic_wifi_lock_signal_4_dark };
  public static final int[] OPEN_SIGNAL_ICONS = { R.drawable.ic_wifi_signal_0_dark, R.drawable.ic_wifi_signal_1_dark, R.drawable.ic_wifi_signal_2_dark, R.drawable.ic_wifi_signal_3_dark, R.drawable.ic_wifi_signal_4_dark };
  
  // Integer.MAX_VALUE maps to the strongest icon
  public static int getSignalIcon(int rssi, boolean secured)
  {
    int[] icons;
    if (secured) {
      icons = LOCKED_SIGNAL_ICONS;
    } else {
      icons = OPEN_SIGNAL_ICONS;
    }
    int index;
    if (rssi == Integer.MAX_VALUE) {
      index = icons.length - 1;
    } else {
      // calculateSignalLevel returns 0 to length-1, so with five icons any other rssi picks an
      // index from 0 to 4.
      index = WifiManager.calculateSignalLevel(rssi, icons.length);
    }
    return icons[index];
  }
}
