package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.MVisionServer;

/** Job 3: the workgroups of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupListFragmentTest {

    private MVisionServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = new MVisionServer();
        server.start(0);
        url = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static ListView listOf(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listView);
    }

    /** Types the query into the action bar's search field. */
    static void search(HeadlessSetupActivity activity, String query) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        bar.getMenu().findItem(R.id.search).expandActionView();
        ShadowLooper.idleMainLooper();
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
    }

    /** Taps the row showing this text once the list holds it. */
    static void tap(ListView list, String text) {
        waitUntil(() -> position(list, text) >= 0);
        shadowOf(list).performItemClick(position(list, text));
        ShadowLooper.idleMainLooper();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Logs in as installer and opens the sites of the named workgroup. */
    static SiteListFragment openSites(HeadlessSetupActivity activity, String url, String workGroup) {
        login(activity, url, "installer", "install123");
        tap(listOf(waitForScreen(activity, WorkGroupListFragment.class)), workGroup);
        return waitForScreen(activity, SiteListFragment.class);
    }

    @Test
    public void severalWorkgroupsAreSearchableAndATapOpensItsSites() {
        HeadlessSetupActivity activity = start();
        login(activity, url, "installer", "install123");
        WorkGroupListFragment groups = waitForScreen(activity, WorkGroupListFragment.class);
        waitUntil(() -> listOf(groups).getCount() == 4);
        search(activity, "WEST");
        waitUntil(() -> listOf(groups).getCount() == 2);
        assertEquals("Nordic Retail West", listOf(groups).getItemAtPosition(0).toString());

        tap(listOf(groups), "West Flagship Stores");
        SiteListFragment sites = waitForScreen(activity, SiteListFragment.class);
        waitUntil(() -> listOf(sites).getCount() == 1);
        assertEquals("Oslo Flagship", ((SiteListAdapter) listOf(sites).getAdapter()).getSite(0).getName());

        activity.onBackPressed();
        assertSame(groups, waitForScreen(activity, WorkGroupListFragment.class));
    }

    @Test
    public void oneWorkgroupOpensItsSitesAtOnce() {
        HeadlessSetupActivity activity = start();
        login(activity, url, "solo", "solo123");
        SiteListFragment sites = waitForScreen(activity, SiteListFragment.class);
        waitUntil(() -> listOf(sites).getCount() == 1);
        assertEquals("Cafe Corner Main", ((SiteListAdapter) listOf(sites).getAdapter()).getSite(0).getName());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
