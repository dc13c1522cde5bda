/*
 * Logs in as two users against the server rule. One has four workgroups to search and pick from;
 * the other has a single workgroup and lands straight on its sites. The tests check list counts
 * after each asynchronous load, that back returns to the same WorkGroupListFragment instance, and
 * that the one-workgroup path leaves an empty back stack.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.search;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.tap;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the workgroups of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupListFragmentTest {

    /**
     * Supplies both users' accounts, workgroups and sites, fresh for each test.
     */
    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    @Test
    public void severalWorkgroupsAreSearchableAndATapOpensItsSites() {
        HeadlessSetupActivity activity = start();
        login(activity, mvisionServer.url(), "installer", "install123");
        WorkGroupListFragment groups = waitForScreen(activity, WorkGroupListFragment.class);
        // The user "installer" sees four workgroups.
        waitUntil(() -> listOf(groups).getCount() == 4);
        // "WEST" matches two names regardless of case.
        search(activity, "WEST");
        waitUntil(() -> listOf(groups).getCount() == 2);
        assertEquals("Nordic Retail West", listOf(groups).getItemAtPosition(0).toString());

        // The second match is tapped by name, since tap finds the row by its text.
        tap(listOf(groups), "West Flagship Stores");
        SiteListFragment sites = waitForScreen(activity, SiteListFragment.class);
        waitUntil(() -> listOf(sites).getCount() == 1);
        // Reads the site through SiteListAdapter's getSite, not through the row text.
        assertEquals("Oslo Flagship", ((SiteListAdapter) listOf(sites).getAdapter()).getSite(0).getName());

        activity.onBackPressed();
        // Back gives the same instance, so the search state and loaded list are not rebuilt.
        assertSame(groups, waitForScreen(activity, WorkGroupListFragment.class));
    }

    @Test
    public void oneWorkgroupOpensItsSitesAtOnce() {
        HeadlessSetupActivity activity = start();
        // The user "solo" has one workgroup, so its sites open with no list to choose from.
        login(activity, mvisionServer.url(), "solo", "solo123");
        SiteListFragment sites = waitForScreen(activity, SiteListFragment.class);
        waitUntil(() -> listOf(sites).getCount() == 1);
        assertEquals("Cafe Corner Main", ((SiteListAdapter) listOf(sites).getAdapter()).getSite(0).getName());
        // The skipped workgroup screen leaves no back stack entry.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
