package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MVisionServer;

/** Job 2: logging in through "Other server" against the MVision stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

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

    @Test
    public void loginOpensTheWorkgroups() {
        HeadlessSetupActivity activity = start();
        login(activity, url, "installer", "install123");
        WorkGroupListFragment list = waitForScreen(activity, WorkGroupListFragment.class);
        com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil(() -> ((ListView) list.getView().findViewById(R.id.listView)).getCount() == 4);
        assertEquals("Nordic Retail", ((ListView) list.getView().findViewById(R.id.listView)).getItemAtPosition(0).toString());
    }
}
