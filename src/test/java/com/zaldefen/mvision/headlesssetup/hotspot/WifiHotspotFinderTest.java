/*
 * Drives the player screen through the app's UI under Robolectric with faked Wi-Fi scan results,
 * then checks what happens around the hotspot named in HOTSPOT. openPlayerAmong seeds the scan
 * results, logs in against the server run by the rule, and walks from the site list through the
 * player list to the player screen. It then lets five seconds of main-looper time pass so the
 * first scan can run, and each test acts on that screen. The shadows of WifiManager and
 * ConnectivityManager belong to the same application the app uses, so state set here is what the
 * app sees, and what the app stores there is what the assertions read back.
 */
package com.zaldefen.mvision.headlesssetup.hotspot;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.snackbarText;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.playerdetails.HardwareFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.MonitoringFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.SiteListFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.WifiNetworkListFragment;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.utils.HotspotChecksum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Job 10: the player screen finds the player's hotspot "MVision-AND-1006" and joins it. */
@RunWith(RobolectricTestRunner.class)
public class WifiHotspotFinderTest {

    /**
     * The SSID the app must recognise. The join test expects it in double quotes as the stored
     * SSID, and its HotspotChecksum suffix as the key.
     */
    private static final String HOTSPOT = "MVision-AND-1006";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Both managers come from the Robolectric application, so they are the instances whose shadows
     * the app under test reads and writes.
     */
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();
    /**
     * Set by openPlayerAmong and read by shows and the tests, so openPlayerAmong must run first in
     * each test.
     */
    private HeadlessSetupActivity activity;

    /** Logs in as "solo", opens the player AND-1006 from its site's list and lets the first scan run. */
    private MonitoringFragment openPlayerAmong(String... ssids) {
        // Every SSID gets the same WPA2 capability string and a level of -50, so only the names
        // differ between tests.
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            result.capabilities = "[WPA2-PSK-CCMP][ESS]";
            result.level = -50;
            results.add(result);
        }
        // The scan results are set before the activity starts, so the first scan after the player
        // screen opens already sees them.
        shadowOf(wifiManager).setScanResults(results);
        activity = start();
        login(activity, mvisionServer.url(), "solo", "solo123");
        SiteListFragment sites = waitForScreen(activity, SiteListFragment.class);
        // Waits for the site list to enable its show-all button before pressing it.
        waitUntil(() -> sites.getView().findViewById(R.id.showAllBtn).isEnabled());
        sites.getView().findViewById(R.id.showAllBtn).performClick();
        ListView players = listOf(waitForScreen(activity, HardwareFragment.class));
        // The list must hold exactly one player, so position 0 is the one clicked.
        waitUntil(() -> players.getCount() == 1);
        players.performItemClick(null, 0, 0);
        MonitoringFragment player = waitForScreen(activity, MonitoringFragment.class);
        // Five seconds of main-looper time let the first scan run, so the button state and status
        // text reflect the seeded results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return player;
    }

    /**
     * Reads the status line of the player screen as plain text, for comparison with string
     * resources.
     */
    private String status(MonitoringFragment player) {
        return ((TextView) player.getView().findViewById(R.id.headlessSetupStatus)).getText().toString();
    }

    /**
     * True when the current snackbar text equals the given string resource; it is polled through
     * waitUntil because the message arrives asynchronously.
     */
    private boolean shows(int message) {
        return activity.getString(message).equals(snackbarText(activity));
    }

    @Test
    public void findsTheHotspotAndJoinsIt() {
        MonitoringFragment player = openPlayerAmong("Home", HOTSPOT);
        assertTrue(player.getView().findViewById(R.id.headlessSetupButton).isEnabled());
        assertEquals(activity.getString(R.string.headless_setup_active), status(player));

        // The phone reports the network it is told to join (the first one, id 0) as connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(0);
        shadowOf(wifiManager).setConnectionInfo(info);
        // A network that is gone by the time its info is asked for is passed over.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(0), null);
        player.getView().findViewById(R.id.headlessSetupButton).performClick();

        WifiNetworkListFragment list = waitForScreen(activity, WifiNetworkListFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // next frames remake the options menu
        // Reads back the configuration the app stored under id 0. Its SSID and key carry the
        // surrounding double quotes that WifiConfiguration uses, and the key is the checksum
        // suffix of the SSID.
        WifiConfiguration joined = shadowOf(wifiManager).getWifiConfiguration(0);
        assertEquals("\"" + HOTSPOT + "\"", joined.SSID);
        assertEquals("\"" + HotspotChecksum.getChecksumSuffix(HOTSPOT) + "\"", joined.preSharedKey);
        assertTrue(shadowOf(wifiManager).isNetworkEnabled(0));
        // The process must be bound to a network whose info reports TYPE_WIFI.
        assertEquals(ConnectivityManager.TYPE_WIFI, connectivity.getNetworkInfo(connectivity.getBoundNetworkForProcess()).getType());
        // The joined access point reaches the network list screen as a serializable argument under
        // this key.
        assertEquals(HOTSPOT, ((WifiAccessPointSettings) list.getArguments().getSerializable("connected_wifi_ap_settings")).getSsid());
    }

    @Test
    public void withoutTheHotspotTheButtonStaysOffAndLeavingStopsTheSearch() {
        // A hotspot whose name differs from HOTSPOT only in its number does not count, so the
        // button is disabled and the status says setup is not active.
        MonitoringFragment player = openPlayerAmong("Home", "MVision-AND-1001");
        assertFalse(player.getView().findViewById(R.id.headlessSetupButton).isEnabled());
        assertEquals(activity.getString(R.string.headless_setup_not_active), status(player));

        // A search still running would switch Wi-Fi back on at its next scan.
        activity.onBackPressed();
        waitForScreen(activity, HardwareFragment.class);
        // Wi-Fi is switched off only after leaving. A minute of looper time then covers later
        // scans, so Wi-Fi still being off shows that nothing switched it back on.
        wifiManager.setWifiEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(wifiManager.isWifiEnabled());
    }

    @Test
    public void failedJoinsShowTheirMessage() {
        MonitoringFragment player = openPlayerAmong(HOTSPOT);
        // The shadow makes addNetwork fail, so the join ends with the could-not-connect message.
        shadowOf(wifiManager).setAddNetworkFailure();
        player.getView().findViewById(R.id.headlessSetupButton).performClick();
        waitUntil(() -> shows(R.string.could_not_connect_to_hotspot));

        // Wi-Fi is off and stays off; the minute-long wait for it is cut short by interrupting it.
        wifiManager.setWifiEnabled(false);
        // With Wi-Fi off and not modifiable, the app's attempt to switch it on cannot succeed.
        shadowOf(wifiManager).setWifiModifiable(false);
        player.getView().findViewById(R.id.headlessSetupButton).performClick();
        // Polls until a thread waiting in enableAndWait is found and interrupted; after that the
        // app must report that Wi-Fi could not be enabled.
        waitUntil(WifiHotspotFinderTest::interruptWifiWait);
        waitUntil(() -> shows(R.string.could_not_enable_wifi));
    }

    /**
     * Scans every live thread for one with an enableAndWait frame that is in TIMED_WAITING,
     * interrupts the first such thread and returns true. It returns false when none is waiting
     * yet, so waitUntil keeps polling.
     */
    private static boolean interruptWifiWait() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getMethodName().equals("enableAndWait") && thread.getState() == Thread.State.TIMED_WAITING) {
                    thread.interrupt();
                    return true;
                }
            }
        }
        return false;
    }
}
