/*
 * Exercises SiteListFragment against the server rule: status totals in the header, per-site counts
 * in each row, search, opening a site's players, "show all", the toast for an empty status, and
 * the return to login when the session is unknown. The text helper turns a hidden TextView into
 * "-", so a hidden count and a shown zero differ. Each test starts a fresh activity and reaches
 * the screen through AppTestSupport helpers. It then waits with waitUntil for lists that fill
 * asynchronously.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.openSites;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.search;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.serials;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.tap;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the sites of a workgroup with their status statistics; a 401 returns to login. */
@RunWith(RobolectricTestRunner.class)
public class SiteListFragmentTest {

    /**
     * Gives each test its own server with its own data, so state from one test does not carry into
     * the next.
     */
    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    /**
     * Returns "-" for any view that is not VISIBLE, whether it is INVISIBLE or GONE, so the
     * assertions can tell a hidden count from an empty one.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /** The four status totals as "ok error notConnected noInfo". */
    private static String totals(SiteListFragment sites) {
        View v = sites.getView();
        return text(v, R.id.playerNumberOk) + " " + text(v, R.id.playerNumberError) + " "
                + text(v, R.id.playerNumberNotConnected) + " " + text(v, R.id.playerNumberNoInfo);
    }

    @Test
    public void sitesShowTotalsAndRowCountsAndOpenTheirPlayers() {
        HeadlessSetupActivity activity = start();
        SiteListFragment sites = openSites(activity, mvisionServer.url(), "Nordic Retail");
        ListView list = listOf(sites);
        // The list fills after the server answers; the header totals are read only once all five
        // sites are in.
        waitUntil(() -> list.getCount() == 5);
        // Read as 2 ok, 1 error, 1 not connected and 1 without information, summed over the five
        // sites.
        assertEquals("2 1 1 1", totals(sites));
        // The no-info button sits in the same row as the other status buttons. Its right edge must
        // not pass the window's width, so all four buttons fit on screen.
        View noInfo = activity.findViewById(R.id.noInfoStatusButton);
        int[] at = new int[2];
        noInfo.getLocationOnScreen(at);
        assertTrue(at[0] + noInfo.getWidth() <= activity.getWindow().getDecorView().getWidth());
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals("Bergen Harbour")) {
                // A null convertView makes the adapter build a new row, so its texts come straight
                // from the site's data.
                View row = list.getAdapter().getView(i, null, list);
                // Bergen Harbour has one ok player and one with an error; its other two counts are
                // hidden, not shown as zero.
                assertEquals("1 1 - -", text(row, R.id.okStatusTextView) + " " + text(row, R.id.errorStatusTextView)
                        + " " + text(row, R.id.ncStatusTextView) + " " + text(row, R.id.noInfoStatusTextView));
            }
        }

        // The search ignores case: "HARB" matches "Bergen Harbour".
        search(activity, "HARB");
        waitUntil(() -> list.getCount() == 1);
        tap(list, "Bergen Harbour");
        ListView players = listOf(waitForScreen(activity, HardwareFragment.class));
        waitUntil(() -> players.getCount() == 2);
        assertEquals("AND-1001 AND-1002", serials(players));

        activity.onBackPressed();
        // Back must return the same fragment instance, keeping its list, rather than a new one.
        assertSame(sites, waitForScreen(activity, SiteListFragment.class));
        // "Show all" opens the players of every site in the workgroup, not only the filtered one.
        activity.findViewById(R.id.showAllBtn).performClick();
        ListView all = listOf(waitForScreen(activity, HardwareFragment.class));
        waitUntil(() -> all.getCount() == 6);
        assertEquals("AND-1001 AND-1002 AND-1004 AND-1007 WIN-1003 WIN-1005", serials(all));
    }

    @Test
    public void aStatusWithoutPlayersGivesTheNoDataToast() {
        HeadlessSetupActivity activity = start();
        SiteListFragment sites = openSites(activity, mvisionServer.url(), "Nordic Retail East");
        waitUntil(() -> listOf(sites).getCount() == 1);
        assertEquals("0 0 0 0", totals(sites));
        activity.findViewById(R.id.okStatusButton).performClick();
        // The toast is posted to the main looper, so it must run before the latest toast can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_data_available), ShadowToast.getTextOfLatestToast());
        assertSame(sites, waitForScreen(activity, SiteListFragment.class));
    }

    /** The one-workgroup user has no workgroup entry on the back stack; login leaves none either. */
    @Test
    public void anUnknownSessionReturnsToLogin() throws Exception {
        HeadlessSetupActivity activity = start();
        login(activity, mvisionServer.url(), "solo", "solo123");
        waitForScreen(activity, SiteListFragment.class);
        // The button is clicked only once it turns enabled.
        waitUntil(() -> activity.findViewById(R.id.showAllBtn).isEnabled());
        activity.findViewById(R.id.showAllBtn).performClick();
        waitUntil(() -> listOf(waitForScreen(activity, HardwareFragment.class)).getCount() == 1);
        // A new server on the same port does not know the session the app holds, so the refresh
        // below gets the 401.
        mvisionServer.server().stop();
        mvisionServer.startNewServerOnSamePort();
        shadowOf(activity).clickMenuItem(R.id.refreshItem);
        waitForScreen(activity, LoginFragment.class);
        // The login screen is reached with nothing left on the back stack, so back cannot return
        // to the old session's screens.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.findViewById(R.id.loginButton).isShown());
    }
}
