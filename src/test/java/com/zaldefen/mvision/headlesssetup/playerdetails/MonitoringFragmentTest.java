/*
 * Exercises the player details screen against the server run by the rule; before each test, logIn
 * starts the activity already at the site list. The tests check the formatted details and hardware
 * rows of an Android player, and the rows and messages that differ for a Windows player and for
 * players without screenshots or data. They also check the repository fetching a player whose site
 * is not in a cached tree, a live command sent after a confirmation dialog, and failures with the
 * server stopped followed by a retry. A reload is detected by the first hardware row becoming a
 * different view object.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.lastSnackbar;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.loaded;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openPlayer;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.snackbarText;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.startAtSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.text;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.ServiceLocator;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.CachePolicy;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.SiteTree;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 and 7: a player's details and its live commands, against the MVision stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringFragmentTest {

    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();
    private HeadlessSetupActivity activity;

    @Before
    public void logIn() {
        // Runs before every test, so activity is set before rowLabel or any test uses it.
        activity = startAtSites(mvisionServer.url());
    }

    /**
     * Reads the label of one hardware row by its position in the container, counting from 0 in
     * display order.
     */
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
        // Of the five rows, indexes 0 and 3 are CPU rows and the last is internal storage.
        assertEquals(5, rows.getChildCount());
        assertEquals("CPU 1 CPU 4 Internal storage", rowLabel(0) + " " + rowLabel(3) + " " + rowLabel(4));
        // Storage shows free and total space with two decimals.
        assertEquals("5.00 GB free of 15.00 GB",
                ((TextView) rows.getChildAt(4).findViewById(R.id.diskDescription)).getText().toString());
        assertEquals("Playback logs", text(activity, R.id.playbackLogsButton));
        assertEquals(View.GONE, activity.findViewById(R.id.screenshotsPreviewMessageTextView).getVisibility());
        // The thumbnail image loads after the screen opens, so it is waited for rather than
        // asserted at once.
        waitUntil(() -> loaded(activity.findViewById(R.id.galleryThumbnail)));

        // Keeps the first row so the refresh can be detected: a different view object at index 0,
        // with still five rows, shows the rows were rebuilt.
        View firstRow = rows.getChildAt(0);
        shadowOf(activity).clickMenuItem(R.id.refreshItem);
        waitUntil(() -> rows.getChildCount() == 5 && rows.getChildAt(0) != firstRow);
    }

    @Test
    public void windowsAndEmptyPlayersShowTheirOwnRowsAndMessages() {
        openPlayer(activity, "Stavanger Square", "WIN-1003");
        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        assertEquals(5, rows.getChildCount());
        // For the Windows player, index 3 is a drive row and index 4 a RAM row, whose description
        // gives free space only, with one decimal.
        assertEquals("CPU 2 D: RAM", rowLabel(1) + " " + rowLabel(3) + " " + rowLabel(4));
        assertEquals("3.5 GB free", ((TextView) rows.getChildAt(4).findViewById(R.id.diskDescription)).getText().toString());
        // The live commands card is hidden for this player but visible for the Android player
        // opened next.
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
        // With no data, the screenshot message and the MAC address fall back to fixed texts.
        assertEquals("No data available", text(activity, R.id.screenshotsPreviewMessageTextView));
        assertEquals("N/A", text(activity, R.id.monitoring_mac_addr));
    }

    @Test
    public void aPlayerWhoseSiteIsNotCachedIsFetched() {
        // Uses the repository from ServiceLocator directly, without the UI. Workgroup 1's site
        // tree is loaded first so a cached tree exists.
        MVisionRepository repository = ServiceLocator.get(MVisionRepository.class);
        TestObserver<SiteTree> tree = repository.getSiteTree(1, CachePolicy.CACHED_IF_AVAILABLE).test();
        waitUntil(() -> tree.valueCount() == 1);
        // Workgroup 5 has no cached tree, and its site 105 is not in workgroup 1's tree.
        TestObserver<Player> noTree = repository.getPlayer(5, 105, 1006, "AND-1006", CachePolicy.CACHED_IF_AVAILABLE).test();
        TestObserver<Player> noSite = repository.getPlayer(1, 105, 1006, "AND-1006", CachePolicy.FORCE_NETWORK).test();
        // Each observer must finish with one value or one error. Both must then hold the player
        // named "Cafe menu", so an error fails at values().get(0).
        waitUntil(() -> noTree.valueCount() + noTree.errorCount() == 1 && noSite.valueCount() + noSite.errorCount() == 1);
        assertEquals("Cafe menu", noTree.values().get(0).getName());
        assertEquals("Cafe menu", noSite.values().get(0).getName());
    }

    @Test
    public void sendsALiveCommandAfterConfirmation() {
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        Spinner commands = activity.findViewById(R.id.liveCommandsSpinner);
        // The spinner lists command names, with screenshot capture at index 0 and device reboot at
        // index 7.
        assertEquals("CAPTURE_SCREENSHOT", commands.getAdapter().getItem(0).toString());
        assertEquals("DEVICE_REBOOT", commands.getAdapter().getItem(7).toString());
        commands.setSelection(1);
        activity.findViewById(R.id.sendLiveCommandButton).performClick();
        // Pressing send opens a confirmation naming the selected command and the player's name;
        // the command goes out only after the positive button is clicked.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send \"PLAYLIST_UPDATE\" to Lobby screen?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "The command was sent.".equals(snackbarText(activity)));
        // The server records the last command it received, so the command, the serial list and the
        // workgroup the app sent are compared exactly.
        assertEquals("live command PLAYLIST_UPDATE to [\"AND-1001\"] in workgroup 1", mvisionServer.server().lastCommand());
    }

    @Test
    public void withTheServerDownACommandAndRefreshFailAndRetryReloads() throws Exception {
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        // Keeps the port so the server can be started on it again later and the retry reaches the
        // same URL.
        int port = mvisionServer.server().port();
        mvisionServer.server().stop();
        // Sends whatever command the spinner has selected by default; only the failure message is
        // checked.
        activity.findViewById(R.id.sendLiveCommandButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Could not reach the server. Check the connection.".equals(snackbarText(activity)));

        ViewGroup rows = activity.findViewById(R.id.monitoring_hardware_info);
        View firstRow = rows.getChildAt(0);
        // A refresh with the server down must show the same connectivity message, this time with a
        // Retry action.
        shadowOf(activity).clickMenuItem(R.id.refreshItem);
        waitUntil(() -> "Could not reach the server. Check the connection.".equals(snackbarText(activity))
                && "Retry".equals(((TextView) lastSnackbar(activity).findViewById(R.id.snackbar_action)).getText().toString()));
        mvisionServer.server().start(port);
        // Clicking Retry on the latest snackbar must reload the details, which shows as a new
        // first row.
        lastSnackbar(activity).findViewById(R.id.snackbar_action).performClick();
        waitUntil(() -> rows.getChildAt(0) != firstRow);
    }
}
