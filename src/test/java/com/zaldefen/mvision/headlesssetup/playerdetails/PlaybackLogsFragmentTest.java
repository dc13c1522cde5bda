/*
 * Opens the playback logs of two players through the app and checks the two layouts they get. A
 * player with several streams gets a ViewPager with one tab per stream. A player with one stream
 * goes straight to a PlaybackStreamFragment with its list. One activity serves both cases, and
 * three back presses lie between them.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openPlayer;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.startAtSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: playback logs of AND-1001 (streams Main and Ticker) and AND-1002 (one stream). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackLogsFragmentTest {

    /**
     * A new server per test, whose url() is given to startAtSites so the app fetches its data from
     * it.
     */
    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    @Test
    public void severalStreamsGiveOneTabEachAndOneStreamItsList() {
        HeadlessSetupActivity activity = startAtSites(mvisionServer.url());
        // The site name and the serial both have to match for openPlayer to reach the right
        // player.
        openPlayer(activity, "Bergen Harbour", "AND-1001");
        activity.findViewById(R.id.playbackLogsButton).performClick();
        PlaybackLogsFragment logs = waitForScreen(activity, PlaybackLogsFragment.class);
        // The title holds the player's display name, "Lobby screen", rather than its serial.
        assertEquals("Playback logs of Lobby screen", activity.getTitle().toString());
        ViewPager pager = logs.getView().findViewById(R.id.container);
        // The cast is safe only when the player has several streams; with one stream no pager is
        // shown.
        PlaybackLogsFragment.PlaybackTabsAdapter tabs = (PlaybackLogsFragment.PlaybackTabsAdapter) pager.getAdapter();
        assertEquals(2, tabs.getCount());
        // Tab titles are the stream names in the order the server gives them.
        assertEquals("Main Ticker", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1));
        // The tab's fragment builds its view after the pager lays it out, so listOf would see a
        // null view without this wait.
        waitUntil(() -> tabs.getItem(0).getView() != null);
        ListView main = listOf(tabs.getItem(0));
        assertEquals(2, main.getCount());
        // Each row is the media file name and its play time, joined by a newline.
        assertEquals("spring_sale.mp4\n2024-05-02 09:50:00", main.getItemAtPosition(0));

        // Three back presses leave the logs, the player and its player list before the next player
        // is opened.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        openPlayer(activity, "Bergen Harbour", "AND-1002");
        activity.findViewById(R.id.playbackLogsButton).performClick();
        PlaybackStreamFragment stream = waitForScreen(activity, PlaybackStreamFragment.class);
        ListView rows = listOf(stream);
        assertEquals(2, rows.getCount());
        assertEquals("lunch_menu.jpg\n2024-05-02 07:10:00", rows.getItemAtPosition(1));
    }
}
