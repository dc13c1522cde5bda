/*
 * Tests WifiSetupFragment, which reads the player's MAC address and sends Wi-Fi and IP settings to
 * a local PlayerSetupServer. Each test instance starts that server on a free port in its
 * constructor and points the app's player URL at it, and the @After method stops it. openForm puts
 * the form on the back stack, with a tapped network or none. The tests then fill fields, press
 * save and read the snackbar, the dialog, or the JSON the server last received.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openPlayer;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.pointPlayerAt;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.snackbarText;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.startAtSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.text;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.PlayerSetupServer;

/** Job 12: the Wi-Fi form against the player setup stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupFragmentTest {

    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();
    /**
     * A field, so the constructor can start it before the activity exists.
     */
    private final PlayerSetupServer player = new PlayerSetupServer();
    private HeadlessSetupActivity activity;

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server on the
     * free port that port 0 picks.
     */
    public WifiSetupFragmentTest() throws Exception {
        player.start(0);
        pointPlayerAt("http://127.0.0.1:" + player.port());
    }

    @After
    public void stopPlayer() {
        player.stop();
    }

    /** Opens the form as WifiNetworkListFragment does, named like the entry MonitoringFragment adds. */
    private void openForm(WifiAccessPointSettings tapped) {
        WifiSetupFragment form = new WifiSetupFragment();
        if (tapped != null) {
            Bundle args = new Bundle();
            args.putSerializable("access_point_key", tapped);
            form.setArguments(args);
        }
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, form)
                .addToBackStack("hardware_fragment").commit();
        waitForScreen(activity, WifiSetupFragment.class);
    }

    private void type(int field, String value) {
        ((TextView) activity.findViewById(field)).setText(value);
    }

    /**
     * Waits on the snackbar text, since validation reports its errors there rather than in
     * dialogs.
     */
    private void saveExpecting(String message) {
        activity.findViewById(R.id.saveButton).performClick();
        waitUntil(() -> message.equals(snackbarText(activity)));
    }

    @Test
    public void sendsTheSettingsOfATappedNetworkAndGoesBackToThePlayer() throws Exception {
        activity = startAtSites(mvisionServer.url());
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        WifiAccessPointSettings storeNet = new WifiAccessPointSettings();
        storeNet.setSsid("StoreNet");
        storeNet.setAuthenticationType(WifiAccessPointSettings.AuthenticationType.WPA_PSK);
        openForm(storeNet);
        // The MAC address arrives asynchronously from the player server, so the test waits for it.
        waitUntil(() -> text(activity, R.id.mac_address).equals("00:1A:2B:3C:10:01"));
        assertEquals("StoreNet", text(activity, R.id.ssid));
        // A tapped network fixes the SSID and security: the SSID is not focusable and the spinner
        // is disabled.
        assertFalse(activity.findViewById(R.id.ssid).isFocusable());
        Spinner security = activity.findViewById(R.id.security);
        // WPA_PSK shows as spinner position 2.
        assertEquals(2, security.getSelectedItemPosition());
        assertFalse(security.isEnabled());

        waitUntil(() -> activity.findViewById(R.id.security_fields).isShown());
        type(R.id.password, "shelf-42");
        activity.findViewById(R.id.saveButton).performClick();
        // Success is shown in an AlertDialog rather than a snackbar, so the test polls for a
        // dialog with this message.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "The Wi-Fi settings were sent to the player."
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        JsonObject sent = player.lastSettings();
        // Only the SSID, password and authentication type go into wifiAccessPointSettings, in that
        // order.
        assertEquals("{\"ssid\":\"StoreNet\",\"password\":\"shelf-42\",\"authenticationType\":\"WPA_PSK\"}",
                sent.get("wifiAccessPointSettings").toString());
        // Without the advanced IP settings, DHCP is sent as enabled.
        assertTrue(sent.get("dhcpEnabled").getAsBoolean());
        // Confirming the dialog returns to the player's MonitoringFragment.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(activity, MonitoringFragment.class);
    }

    @Test
    public void validatesEachFieldInTurnThenSendsTheStaticAddress() {
        activity = start();
        openForm(null);
        saveExpecting("The SSID must not be empty.");
        type(R.id.ssid, "Back office");
        ((Spinner) activity.findViewById(R.id.security)).setSelection(1);
        waitUntil(() -> activity.findViewById(R.id.security_fields).isShown());
        saveExpecting("The password must not be empty.");
        type(R.id.password, "wep-key");
        // The toggle shows the advanced section, and ip_settings position 1 shows the static
        // fields.
        activity.findViewById(R.id.wifi_advanced_togglebox).performClick();
        ((Spinner) activity.findViewById(R.id.ip_settings)).setSelection(1);
        waitUntil(() -> activity.findViewById(R.id.staticip).isShown());
        // 300 is out of the 0–255 octet range.
        type(R.id.ipaddress, "192.168.1.300");
        saveExpecting("The IP address is not valid.");
        type(R.id.ipaddress, "192.168.1.50");
        saveExpecting("The gateway address is not valid.");
        type(R.id.gateway, "192.168.1.1");
        // A netmask with only three parts is rejected.
        type(R.id.network_prefix_length, "255.255.0");
        saveExpecting("The netmask is not valid.");
        type(R.id.network_prefix_length, "255.255.255.0");
        type(R.id.dns1, "dns");
        saveExpecting("The DNS 1 address is not valid.");
        type(R.id.dns1, "8.8.8.8");
        type(R.id.dns2, "8.8.4");
        saveExpecting("The DNS 2 address is not valid.");
        // A blank DNS 2 passes and is sent as an empty string.
        type(R.id.dns2, " ");
        activity.findViewById(R.id.saveButton).performClick();
        waitUntil(() -> player.lastSettings() != null);
        assertEquals("{\"ipAddress\":\"192.168.1.50\",\"gateway\":\"192.168.1.1\",\"netmask\":\"255.255.255.0\","
                + "\"dns1\":\"8.8.8.8\",\"dns2\":\"\"}", player.lastSettings().get("networkLinkSettings").toString());
        // Static settings turn DHCP off.
        assertFalse(player.lastSettings().get("dhcpEnabled").getAsBoolean());
    }

    @Test
    public void anUnreachablePlayerGivesNoMacAfterThreeTriesAndAFailureSnackbar() throws Exception {
        int closedPort;
        // Opening and closing a socket on port 0 yields a free port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointPlayerAt("http://127.0.0.1:" + closedPort);
        activity = start();
        openForm(null);
        // Each failed MAC request schedules the next try 3 s later, and after the third failure
        // the field shows "No data available".
        for (int retry = 0; retry < 2; retry++) {
            // a failed try leaves its next try waiting 3 s on the main looper
            waitUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000);
            assertEquals("", text(activity, R.id.mac_address));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        waitUntil(() -> text(activity, R.id.mac_address).equals("No data available"));

        // Saving still tries the unreachable player and reports the ConnectException in the
        // snackbar.
        type(R.id.ssid, "Guest WiFi");
        activity.findViewById(R.id.saveButton).performClick();
        waitUntil(() -> snackbarText(activity) != null
                && snackbarText(activity).startsWith("The player answered with an error: java.net.ConnectException"));
    }
}
