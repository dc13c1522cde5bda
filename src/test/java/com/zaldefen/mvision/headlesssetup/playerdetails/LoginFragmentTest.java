/*
 * Tests the login screen against the HTTP server run by the rule. A good login must reach the
 * workgroup list, and the next start must restore the username and the custom server. The file
 * also covers the show-password box and the error snackbars for bad credentials, a locked account
 * and another server answering 404. URLs that must be rejected before any connection is made are
 * checked too, as is a retry that succeeds once the server is back on the same port. awaitSnackbar
 * is package-visible and is how each error path is checked.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import static com.zaldefen.mvision.headlesssetup.AppTestSupport.listOf;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.login;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.shown;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.snackbarText;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.start;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitForScreen;
import static com.zaldefen.mvision.headlesssetup.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldefen.mvision.headlesssetup.AppTestSupport.MVisionServerRule;
import com.zaldefen.mvision.headlesssetup.HeadlessSetupActivity;
import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.mvisionapi.ServerInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.PlayerSetupServer;

/** Job 2: logging in through "Other server" against the MVision stand-in, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public final MVisionServerRule mvisionServer = new MVisionServerRule();

    /** Waits until the snackbar shows this text and keeps it (earlier ones animate away); returns its action. */
    static String awaitSnackbar(HeadlessSetupActivity activity, String text) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return text.equals(snackbarText(activity));
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(text, snackbarText(activity));
        // The action label is read from the snackbar_action view, so callers can compare it with
        // the label they expect, such as OK or Retry.
        return ((TextView) activity.findViewById(R.id.snackbar_action)).getText().toString();
    }

    @Test
    public void loginOpensTheWorkgroupsAndTheNextStartRestoresTheForm() {
        HeadlessSetupActivity activity = start();
        login(activity, mvisionServer.url(), "installer", "install123");
        WorkGroupListFragment list = waitForScreen(activity, WorkGroupListFragment.class);
        // Four workgroups come back for this account; only the first entry's text is checked.
        waitUntil(() -> listOf(list).getCount() == 4);
        assertEquals("Nordic Retail", listOf(list).getItemAtPosition(0).toString());

        // A second activity start must read back what the first login saved.
        HeadlessSetupActivity next = start();
        assertEquals("installer", ((TextView) next.findViewById(R.id.loginUsername)).getText().toString());
        Spinner servers = next.findViewById(R.id.serverSelection);
        // The custom server is the last spinner entry, and it must be selected with the URL used
        // to log in.
        assertEquals(servers.getCount() - 1, servers.getSelectedItemPosition());
        assertEquals(mvisionServer.url(), ((ServerInfo) servers.getSelectedItem()).getUrl());
    }

    @Test
    public void showPasswordTogglesTheField() {
        HeadlessSetupActivity activity = start();
        EditText password = activity.findViewById(R.id.loginPassword);
        CheckBox show = activity.findViewById(R.id.showPasswordCheckBox);
        show.setChecked(true);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void httpErrorsShowTheirMessages() throws Exception {
        HeadlessSetupActivity activity = start();
        login(activity, mvisionServer.url(), "installer", "wrong");
        assertEquals(activity.getString(R.string.label_ok), awaitSnackbar(activity, activity.getString(R.string.login_error_message)));
        login(activity, mvisionServer.url(), "locked", "locked123");
        awaitSnackbar(activity, activity.getString(R.string.login_error_account_locked_message));
        PlayerSetupServer other = new PlayerSetupServer();
        // Port 0 lets the system pick a free port. The login to this second server must fail with
        // the response-error message that carries 404.
        other.start(0);
        login(activity, "http://127.0.0.1:" + other.port(), "installer", "install123");
        awaitSnackbar(activity, activity.getString(R.string.server_request_response_error, "404"));
        other.stop();
        // None of the failures may leave the login screen.
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void malformedCustomUrlSendsNoRequest() throws Exception {
        HeadlessSetupActivity activity = start();
        // The probe listens on loopback with a backlog of 5, so any connection the app opened
        // would be queued and returned by accept.
        try (ServerSocket probe = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            String host = "127.0.0.1:" + probe.getLocalPort();
            // A blank URL, a non-HTTP scheme and a path containing a space must each be rejected
            // as malformed.
            for (String bad : new String[] {" ", "ftp://" + host, "http://" + host + "/a b"}) {
                login(activity, bad, "installer", "install123");
                ShadowLooper.idleMainLooper();
                assertEquals(activity.getString(R.string.malformed_url), snackbarText(activity));
            }
            // No dialog may have been shown for any of the three attempts.
            assertNull(ShadowDialog.getLatestDialog());
            // With a 300 ms accept timeout, a SocketTimeoutException is the passing case and an
            // accepted socket fails the test.
            probe.setSoTimeout(300);
            try {
                probe.accept().close();
                throw new AssertionError("a request reached the server");
            } catch (SocketTimeoutException expected) {
                // nothing connected
            }
        }
    }

    @Test
    public void noServerOffersRetryThatLogsInOnceTheServerIsUp() throws Exception {
        // With the server stopped, the login hits a closed port and must produce the connectivity
        // error with a Retry action.
        mvisionServer.server().stop();
        HeadlessSetupActivity activity = start();
        login(activity, mvisionServer.url(), "installer", "install123");
        assertEquals(activity.getString(R.string.label_retry),
                awaitSnackbar(activity, activity.getString(R.string.server_request_connectivity_error_message)));
        // The new server reuses the old port, so Retry sends to the same URL and now reaches the
        // workgroup list.
        mvisionServer.startNewServerOnSamePort();
        activity.findViewById(R.id.snackbar_action).performClick();
        waitForScreen(activity, WorkGroupListFragment.class);
    }
}
