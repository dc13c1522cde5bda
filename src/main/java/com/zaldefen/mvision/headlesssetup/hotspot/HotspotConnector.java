/*
 * Connects the device to a given access point off the main thread and reports the outcome to a
 * listener. connect runs a background task that first switches Wi-Fi on and waits, then saves
 * settings built from the access point and yields a success flag with an error message. Back on
 * the main thread, a success on API 23 or later binds the process to the Wi-Fi network it finds
 * and then calls onConnected. A failure hands the message to onError.
 */
package com.zaldefen.mvision.headlesssetup.hotspot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.AsyncTask;
import android.os.Build;

import com.zaldefen.mvision.api.platform.network.WifiController;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.locator.NetworkUtils;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;
import com.zaldefen.utils.tuple.Tuple2;

public class HotspotConnector {
    private final Context context;
    private final WifiController networkService;

    public HotspotConnector(Context context) {
        this.context = context;
        this.networkService = ServiceLocator.get(WifiController.class);
    }

    /**
     * Only the SSID, password and authentication type are copied into fresh settings. The result
     * is whatever saveSettings reports, and false makes connect report
     * could_not_connect_to_hotspot.
     */
    private boolean connectToHotspot(WifiAccessPointSettings hotspot) {
        WifiSettings settings =  new WifiSettings();
        settings.setSsid( hotspot.getSsid() );
        settings.setPassword( hotspot.getPassword() );
        settings.setAuthenticationType( hotspot.getAuthenticationType() );
        return this.networkService.saveSettings(settings, true);
    }

    public void connect(final WifiAccessPointSettings hotspot, final HotspotResultListener listener) {
        new AsyncTask<Void, Void, Tuple2<Boolean,String>>() {
            @Override
            protected Tuple2<Boolean,String> doInBackground(Void... params) {
                // Holds the success flag and a user-facing message. The message is read only when
                // the flag is false.
                Tuple2<Boolean,String> result;

                // If Wi-Fi can't be enabled, no connection is tried.
                if(networkService.enableAndWait()) {
                    if(!connectToHotspot(hotspot)) {
                        result = new Tuple2<>(false, context.getString(R.string.could_not_connect_to_hotspot));
                    }
                    else {
                        // The message is null on success because onPostExecute only reads getT2 on
                        // the failure path.
                        result = new Tuple2<>(true, null);
                    }
                }
                else {
                    result = new Tuple2<>(false, context.getString(R.string.could_not_enable_wifi));
                }

                return result;
            }

            @Override
            protected void onPostExecute(Tuple2<Boolean,String> res) {
                // getT1 is unboxed here, which is fine because doInBackground always builds a
                // tuple with a non-null Boolean.
                if(res.getT1()) {
                    // bindProcessToNetwork exists only from API 23 (M). It routes this process's
                    // traffic over the Wi-Fi network even when that network has no internet
                    // access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        Network wifiNetwork = NetworkUtils.findWifiNetwork(manager);
                        // If no Wi-Fi network is found, the process stays unbound, but the
                        // listener is still told the connection succeeded.
                        if (wifiNetwork != null) {
                            manager.bindProcessToNetwork(wifiNetwork);
                        }
                    }
                    listener.onConnected(hotspot);
                }
                else {
                    listener.onError(res.getT2());
                }
            }
        }.execute();
    }
}
