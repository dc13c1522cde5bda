/*
 * Lists nearby Wi-Fi networks, strongest signal first, and opens a WifiSetupFragment for the
 * tapped entry. onCreate fills the list from the controller's current networks. While the fragment
 * is resumed it listens for scans: each scanResultsAvailable refreshes the list and schedules
 * rescanTask 10 s later, which adds the listener again, and onPause removes pending tasks. If
 * Wi-Fi is off, onResume turns it on and adds the listener 5 s later. onDestroy clears the adapter
 * so late results are dropped, and removes the access point passed in the arguments from the
 * controller.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;

import com.zaldefen.mvision.api.platform.network.WifiController;
import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiNetworkListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, WifiScanListener {

    private final static Logger log = LoggerFactory.getLogger("SelectWifiNetworkFragment");

    private WifiController wifiService;
    private WifiNetworkAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Access point passed in under "connected_wifi_ap_settings"; it is removed from the controller
     * when the fragment is destroyed.
     */
    private WifiAccessPointSettings connectedAccessPoint;

    /**
     * Posted on the main-looper handler; it adds this fragment as scan listener again, and
     * scanResultsAvailable posts it again, which keeps the cycle going.
     */
    private Runnable rescanTask = new Runnable() {
        @Override
        // Runnable loop
        public void run() {
            ServiceLocator.get(WifiController.class).addScanListener(WifiNetworkListFragment.this);
        }
    };


    private void updateNetworkList(List<WifiNetwork> networksToSet) {

        // Results can still arrive after onDestroy() clears the adapter; they are ignored then.
        if (adapter == null) {
            return;
        }
        // Drop the "MVision-" networks from the list
        for (Iterator<WifiNetwork> it = networksToSet.iterator(); it.hasNext(); ) {
            WifiNetwork wifiNetwork = it.next();
            if (wifiNetwork.getAccessPointSettings().getSsid().startsWith("MVision-")) {
                it.remove();
            }
        }

        Collections.sort(networksToSet, new Comparator<WifiNetwork>() {

            @Override
            public int compare(WifiNetwork lhs, WifiNetwork rhs) {
                // Sorts by signal level, highest first: levels -40 and -70 compare to -1, so -40
                // comes first. Equal levels give 0, and Collections.sort is stable, so those keep
                // their scan order.
                return lhs.getSignalLevel() > rhs.getSignalLevel() ? -1 : (lhs.getSignalLevel() < rhs.getSignalLevel() ? 1 : 0);
            }
        });
        // Appended after sorting, so this entry (built with a null first argument) stays last
        // whatever its signal value.
        networksToSet.add(new WifiNetwork(null, Integer.MAX_VALUE, false, 0L));
        adapter.setNetworks(networksToSet);
    }

    private void removeAccessPointNetwork() {
        // Runs at most once, because the field is cleared after the network is removed.
        if (connectedAccessPoint != null) {
            // Before the network is removed, clears any process binding to a particular network
            // (API 23 and up).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).bindProcessToNetwork(null);
            }

            wifiService.removeNetwork(connectedAccessPoint);
            connectedAccessPoint = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the access point is removed, so results from a scan that is still running
        // find no adapter and are dropped.
        adapter = null;
        removeAccessPointNetwork();
        super.onDestroy();
    }

    @Override
    protected ObservableBinding createRequest(CachePolicy cachePolicy) {
        // No request object; the data comes from WifiController scans, not from a server call.
        return null;
    }

    @Override
    protected boolean supportsRefresh() {
        return false;
    }

    // WifiNetworkAdapter is not Filterable, so the list offers no search. The hidden search view
    // still reports its text when the menu is remade, which the base filtering would throw on.
    @Override
    protected boolean supportsSearch() {
        return false;
    }

    @Override
    protected boolean onSearchQueryChanged(String query) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setListTitle(getString(R.string.wifi_networks_fragment_title));

        wifiService = ServiceLocator.get(WifiController.class);
        // May be null, and then removeAccessPointNetwork does nothing.
        connectedAccessPoint = (WifiAccessPointSettings) getArguments().getSerializable("connected_wifi_ap_settings");
        adapter = new WifiNetworkAdapter();
        // The adapter must exist before this call, or updateNetworkList returns early. Filling the
        // adapter before setListAdapter means the first display already has the known networks.
        updateNetworkList(wifiService.getNetworks());
        setListAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WifiNetwork selectedNetwork = adapter.getNetwork(position);

        WifiSetupFragment fragment = new WifiSetupFragment();
        // Only an entry with access point settings passes them under "access_point_key", which
        // WifiSetupFragment uses to prefill and lock SSID and security; otherwise the form opens
        // empty.
        if (selectedNetwork != null && selectedNetwork.getAccessPointSettings() != null) {
            Bundle args = new Bundle();
            args.putSerializable("access_point_key", selectedNetwork.getAccessPointSettings());
            fragment.setArguments(args);
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        // The back stack entry lets Back return to this list.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void scanResultsAvailable(List<WifiNetwork> networks) {
        updateNetworkList(networks);

        // post next scan request
        handler.removeCallbacks(rescanTask);
        if (isResumed())
            handler.postDelayed(rescanTask, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With Wi-Fi already on, the listener is added at once; otherwise the radio is switched on
        // first.
        if (wifiService.isEnabled()) {
            wifiService.addScanListener(this);

        } else {
            log.debug("Wifi is disabled enabling wifi...");
            wifiService.setEnabled(true);
            // Gives the radio 5 s to come up before listening for scans.
            handler.postDelayed(rescanTask, 5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both the 10 s rescan and the 5 s enable delay, so no listener is added while
        // paused.
        handler.removeCallbacksAndMessages(null); // remove all pending scan requests
    }
}
