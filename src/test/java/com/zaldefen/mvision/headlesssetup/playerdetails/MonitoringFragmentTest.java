package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Site;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.MVisionServer;

/** Jobs 6 and 7: a player's details and its live commands, against the MVision stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringFragmentTest {

    private MVisionServer server;
    private HeadlessSetupActivity activity;

    @Before
    public void logIn() throws Exception {
        server = new MVisionServer();
        server.start(0);
        activity = startAtSites(server);
    }

    /** Starts the app, logs in through "Other server" and opens the sites of "Nordic Retail" (workgroup 1). */
    static HeadlessSetupActivity startAtSites(MVisionServer server) {
        HeadlessSetupActivity activity = start();
        login(activity, "http://127.0.0.1:" + server.port(), "installer", "install123");
        tap(waitForScreen(activity, WorkGroupListFragment.class), g -> g.toString().equals("Nordic Retail"));
        return activity;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the site list: taps the site, then the player, and waits for its details (hardware) to arrive. */
    static MonitoringFragment openPlayer(HeadlessSetupActivity activity, String site, String serial) {
        tap(waitForScreen(activity, SiteListFragment.class), s -> ((Site) s).getName().equals(site));
        tap(waitForScreen(activity, HardwareFragment.class), p -> ((Player) p).getSerial().equals(serial));
        MonitoringFragment screen = waitForScreen(activity, MonitoringFragment.class);
        waitUntil(() -> !text(activity, R.id.playbackLogsButton).equals(activity.getString(R.string.playback_logs_loading)));
        return screen;
    }

    static void tap(BaseListFragment list, Predicate<Object> item) {
        ListView view = list.getView().findViewById(R.id.listView);
        waitUntil(() -> position(view, item) >= 0);
        view.performItemClick(null, position(view, item), 0);
    }

    private static int position(ListView view, Predicate<Object> item) {
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            if (item.test(view.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    static String text(HeadlessSetupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The snackbar shown last, or null. */
    static View lastSnackbar(HeadlessSetupActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i).findViewById(R.id.snackbar_text) != null) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    static String snackbar(HeadlessSetupActivity activity) {
        View bar = lastSnackbar(activity);
        return bar == null ? null : ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** Picasso batches its results 200 ms apart on the fake clock, so the clock is moved on. */
    static boolean loaded(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return image.getDrawable() != null;
    }

    private String rowLabel(int row) {
        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        return ((TextView) rows.getChildAt(row).findViewById(R.id.diskLabel)).getText().toString();
    }

    @Test
    public void showsThePlayerJoinedWithItsSiteAndRefreshReloadsIt() {
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        assertEquals("Lobby screen", activity.getTitle().toString());
        assertEquals("OK", text(activity, R.id.monitoring_status));
        assertEquals("On", text(activity, R.id.monitoring_screen_status));
        assertEquals("2024-05-02 09:58:12\n(0 days, 0 hours, 2 minutes)", text(activity, R.id.monitoring_last_report));
        assertEquals("2024-05-01 22:00:05", text(activity, R.id.monitoring_last_playlist));
        assertEquals("2024-05-01 22:03:40", text(activity, R.id.monitoring_last_content_update));
        assertEquals("2 days, 0 hours, 35 minutes", text(activity, R.id.monitoring_uptime));
        assertEquals("6.4.2 HB-3 Yes", text(activity, R.id.monitoring_software_version) + " "
                + text(activity, R.id.monitoring_hardware_version) + " " + text(activity, R.id.monitoring_early_adopter));
        assertEquals("10.0.1.21 203.0.113.10 00:1A:2B:3C:10:01", text(activity, R.id.monitoring_local_ip) + " "
                + text(activity, R.id.monitoring_external_ip) + " " + text(activity, R.id.monitoring_mac_addr));
        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        assertEquals(5, rows.getChildCount());
        assertEquals("CPU 1 CPU 4 Internal storage", rowLabel(0) + " " + rowLabel(3) + " " + rowLabel(4));
        assertEquals("5.00 GB free of 15.00 GB",
                ((TextView) rows.getChildAt(4).findViewById(R.id.diskDescription)).getText().toString());
        assertEquals("Playback logs", text(activity, R.id.playbackLogsButton));
        assertEquals(View.GONE, activity.findViewById(R.id.screenshotsPreviewMessageTextView).getVisibility());
        waitUntil(() -> loaded(activity.findViewById(R.id.galleryThumbnail)));

        View firstRow = rows.getChildAt(0);
        shadowOf(activity).clickMenuItem(R.id.refreshItem);
        waitUntil(() -> rows.getChildCount() == 5 && rows.getChildAt(0) != firstRow);
    }

    @Test
    public void windowsAndEmptyPlayersShowTheirOwnRowsAndMessages() {
        openPlayer(activity, "Stavanger Square", "WIN-1003");
        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        assertEquals(5, rows.getChildCount());
        assertEquals("CPU 2 D: RAM", rowLabel(1) + " " + rowLabel(3) + " " + rowLabel(4));
        assertEquals("3.5 GB free", ((TextView) rows.getChildAt(4).findViewById(R.id.diskDescription)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.liveCommandsCard).getVisibility());
        assertEquals("Screenshots: 2", text(activity, R.id.screenshotsPreviewMessageTextView));
        assertEquals("No playback logs", text(activity, R.id.playbackLogsButton));

        activity.onBackPressed();
        activity.onBackPressed();
        openPlayer(activity, "Bergen Harbour", "AND-1002");
        assertEquals("No screenshots", text(activity, R.id.screenshotsPreviewMessageTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveCommandsCard).getVisibility());

        activity.onBackPressed();
        activity.onBackPressed();
        openPlayer(activity, "Oslo Flagship", "AND-1004");
        assertEquals("No data available", text(activity, R.id.screenshotsPreviewMessageTextView));
        assertEquals("N/A", text(activity, R.id.monitoring_mac_addr));
    }

    @Test
    public void sendsALiveCommandAfterConfirmation() {
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        Spinner commands = activity.findViewById(R.id.liveCommandsSpinner);
        assertEquals("CAPTURE_SCREENSHOT", commands.getAdapter().getItem(0).toString());
        assertEquals("DEVICE_REBOOT", commands.getAdapter().getItem(7).toString());
        commands.setSelection(1);
        activity.findViewById(R.id.sendLiveCommandButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send \"PLAYLIST_UPDATE\" to Lobby screen?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "The command was sent.".equals(snackbar(activity)));
        assertEquals("live command PLAYLIST_UPDATE to [\"AND-1001\"] in workgroup 1", server.lastCommand());
    }

    @Test
    public void withTheServerDownACommandAndRefreshFailAndRetryReloads() throws Exception {
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        int port = server.port();
        server.stop();
        activity.findViewById(R.id.sendLiveCommandButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Could not reach the server. Check the connection.".equals(snackbar(activity)));

        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        View firstRow = rows.getChildAt(0);
        shadowOf(activity).clickMenuItem(R.id.refreshItem);
        waitUntil(() -> "Could not reach the server. Check the connection.".equals(snackbar(activity))
                && "Retry".equals(((TextView) lastSnackbar(activity).findViewById(R.id.snackbar_action)).getText().toString()));
        server.start(port);
        lastSnackbar(activity).findViewById(R.id.snackbar_action).performClick();
        waitUntil(() -> rows.getChildAt(0) != firstRow);
    }
}
