/*
 * Checks WifiNetworkListFragment while the phone is joined to a player's hotspot. Robolectric's
 * WifiManager gets scan results and signal levels set by the test, and the main looper's clock is
 * moved to trigger timed rescans. The test checks the list's filtering, order, icons and manual
 * entry, and the rescan timing. It then checks that leaving undoes the hotspot join and stops
 * scanning. The list field is set once the fragment is shown, and the rows, row and icon helpers
 * all read through it.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.pointPlayerAt;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

/** Job 11: the Wi-Fi networks the phone sees, while the phone is joined to the player's hotspot. */
@RunWith(RobolectricTestRunner.class)
public class WifiNetworkListFragmentTest {

    /**
     * Android's capabilities text for a WPA2-PSK network; "[ESS]" alone marks an open one in the
     * scans below.
     */
    private static final String LOCKED = "[WPA2-PSK-CCMP][ESS]";

    /**
     * The WifiManager and ConnectivityManager come from the Robolectric application, so shadowOf
     * on them changes what the fragment sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private ListView list;

    /** Each network as "ssid", level, "capabilities", seen now (microseconds since boot, as on a phone). */
    private void scanFinds(Object... networks) {
        List<ScanResult> results = new ArrayList<>();
        // Arguments come in groups of three, so an argument count that is not a multiple of three
        // fails with an index or cast error.
        for (int i = 0; i < networks.length; i += 3) {
            ScanResult result = new ScanResult();
            result.SSID = (String) networks[i];
            result.level = (Integer) networks[i + 1];
            result.capabilities = (String) networks[i + 2];
            // elapsedRealtime is in milliseconds; times 1000 gives microseconds, the unit of
            // ScanResult.timestamp.
            result.timestamp = SystemClock.elapsedRealtime() * 1000;
            results.add(result);
        }
        shadowOf(wifiManager).setScanResults(results);
    }

    /**
     * Covers every row, the manual entry included, as each row's wifiTitle text.
     */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((TextView) row(i).findViewById(R.id.wifiTitle)).getText().toString());
        }
        return titles;
    }

    private View row(int position) {
        // A null convertView gives a freshly bound row, so each call reads the current adapter
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    private int icon(int position) {
        // Compares icons by the drawable resource the background was created from, which the
        // shadow records.
        return shadowOf(((ImageView) row(position).findViewById(R.id.signalStrengthImage)).getBackground()).getCreatedFromResId();
    }

    @After
    public void resetSignalLevel() {
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    @Test
    public void listsRescansOpensTheFormAndDropsTheHotspotOnLeaving() {
        pointPlayerAt("http://127.0.0.1:1");
        // Moves the clock 20 minutes forward, so a scan timestamp 16 minutes in the past is still
        // positive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20)); // the phone has been up 20 minutes
        scanFinds("Home", -60, LOCKED, "MVision-AND-1006", -40, LOCKED, "Cafe", -70, "[ESS]", "Office", -50, LOCKED,
                "Gone", -30, LOCKED);
        // This is the "Gone" network; being this old keeps it off the list, as the first rows
        // assertion shows.
        wifiManager.getScanResults().get(4).timestamp -= Duration.ofMinutes(16).toNanos() / 1000; // seen 16 minutes ago
        // The phone is set up as joined to the player's hotspot, with the process bound to it.
        // Both must be undone when the list is left.
        WifiConfiguration joined = new WifiConfiguration();
        joined.SSID = "\"MVision-AND-1006\"";
        wifiManager.addNetwork(joined);
        connectivity.bindProcessToNetwork(connectivity.getActiveNetwork());
        // Wi-Fi starts off, and the fragment is expected to turn it on.
        wifiManager.setWifiEnabled(false);
        ShadowWifiManager.setSignalLevelInPercent(0.5f); // the phone rates every signal at the middle of 0..4

        HeadlessSetupActivity activity = start();
        WifiAccessPointSettings hotspot = new WifiAccessPointSettings();
        hotspot.setSsid("MVision-AND-1006");
        Bundle args = new Bundle();
        // Passes the hotspot the phone is joined to; its SSID is kept off the list.
        args.putSerializable("connected_wifi_ap_settings", hotspot);
        WifiNetworkListFragment fragment = new WifiNetworkListFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        list = listOf(waitForScreen(activity, WifiNetworkListFragment.class));

        assertTrue(wifiManager.isWifiEnabled());
        String manual = activity.getString(R.string.manual_wifi_network);
        // Office at -50, Home at -60 and Cafe at -70 come strongest first. The hotspot and the
        // stale "Gone" are left out, and the manual entry is last.
        assertEquals(Arrays.asList("Office", "Home", "Cafe", manual), rows());
        // Office is locked and Cafe is open, and at half the range both map to level 2 of 0 to 4.
        assertEquals(R.drawable.ic_wifi_lock_signal_2_dark, icon(0));
        assertEquals(R.drawable.ic_wifi_signal_2_dark, icon(2));
        // The manual entry has no signal, so its image is GONE.
        assertEquals(View.GONE, row(3).findViewById(R.id.signalStrengthImage).getVisibility());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.search).isVisible());

        // First scan 5 s after Wi-Fi was switched on, then one every 10 s.
        scanFinds("Home", -60, LOCKED, "Guest", -45, "[ESS]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Guest at -45 now comes before Home at -60, and networks missing from this scan are
        // dropped.
        assertEquals(Arrays.asList("Guest", "Home", manual), rows());
        scanFinds("Home", -80, LOCKED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Nine seconds after the first scan the newer results are not applied yet.
        assertEquals(Arrays.asList("Guest", "Home", manual), rows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At ten seconds the next scan runs and drops Guest.
        assertEquals(Arrays.asList("Home", manual), rows());

        // A tap on a network row opens WifiSetupFragment with that network's SSID in the form.
        list.performItemClick(null, 0, 0);
        TextView ssid = waitForScreen(activity, WifiSetupFragment.class).getView().findViewById(R.id.ssid);
        assertEquals("Home", ssid.getText().toString());

        // Back on the list a scan starts; leaving at once ends the rescans even so.
        activity.onBackPressed();
        // The first back returns to the list, which starts a scan; the second leaves it at once.
        activity.onBackPressed();
        waitForScreen(activity, LoginFragment.class);
        // Leaving removes the hotspot configuration and unbinds the process from its network.
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
        assertNull(connectivity.getBoundNetworkForProcess());
        // The number of broadcast intents the app has sent is the test's measure of scans; it must
        // not grow over 30 s.
        int scans = shadowOf(app).getBroadcastIntents().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(scans, shadowOf(app).getBroadcastIntents().size());
    }
}
