package com.zaldefen.mvision.headlesssetup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zaldefen.mvision.headlesssetup.mvisionapi.model.Player;
import com.zaldefen.mvision.headlesssetup.playerdetails.HardwareFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.MonitoringFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.SiteListFragment;
import com.zaldefen.mvision.headlesssetup.playerdetails.WorkGroupListFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.MVisionServer;

/** Starts the app as a phone would, with location granted, and drives its screens. */
public final class AppTestSupport {

    private AppTestSupport() {}

    /** Starts the MVision stand-in on a free port before each test and stops it after. */
    public static final class MVisionServerRule extends ExternalResource {
        private MVisionServer server;
        private int port;

        @Override
        protected void before() throws IOException {
            server = new MVisionServer();
            server.start(0);
            port = server.port();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public MVisionServer server() {
            return server;
        }

        public String url() {
            return "http://127.0.0.1:" + port;
        }

        /** Once server() is stopped, starts a new stand-in (without its sessions) on the same port. */
        public void startNewServerOnSamePort() throws IOException {
            server = new MVisionServer();
            server.start(port);
        }
    }

    public static HeadlessSetupActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HeadlessSetupActivity activity = Robolectric.setupActivity(HeadlessSetupActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Fragment shown(HeadlessSetupActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static <T extends Fragment> T waitForScreen(HeadlessSetupActivity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return type.cast(shown(activity));
    }

    /** Fills the login form with "Other server" and the given URL, and presses Log in. */
    public static void login(HeadlessSetupActivity activity, String url, String username, String password) {
        Spinner servers = activity.findViewById(R.id.serverSelection);
        servers.setSelection(servers.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        ((TextView) activity.findViewById(R.id.loginCustomServer)).setText(url);
        ((TextView) activity.findViewById(R.id.loginUsername)).setText(username);
        ((TextView) activity.findViewById(R.id.loginPassword)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
    }

    /** Points the app's player address (setting in MVisionPreferences) at this URL. */
    public static void pointPlayerAt(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MVisionPreferences", Context.MODE_PRIVATE).edit()
                .putString("mood_headless_setup_app_player_url", url).commit();
    }

    /** Logs in as installer and opens the sites of the named workgroup. */
    public static SiteListFragment openSites(HeadlessSetupActivity activity, String url, String workGroup) {
        login(activity, url, "installer", "install123");
        tap(listOf(waitForScreen(activity, WorkGroupListFragment.class)), workGroup);
        return waitForScreen(activity, SiteListFragment.class);
    }

    /** Starts the app, logs in through "Other server" and opens the sites of "Nordic Retail" (workgroup 1). */
    public static HeadlessSetupActivity startAtSites(String url) {
        HeadlessSetupActivity activity = start();
        openSites(activity, url, "Nordic Retail");
        return activity;
    }

    /** From the site list: taps the site, then the player, and waits for its details (hardware) to arrive. */
    public static MonitoringFragment openPlayer(HeadlessSetupActivity activity, String site, String serial) {
        tap(listOf(waitForScreen(activity, SiteListFragment.class)), site);
        tap(listOf(waitForScreen(activity, HardwareFragment.class)), player -> ((Player) player).getSerial().equals(serial));
        MonitoringFragment screen = waitForScreen(activity, MonitoringFragment.class);
        waitUntil(() -> !text(activity, R.id.playbackLogsButton).equals(activity.getString(R.string.playback_logs_loading)));
        return screen;
    }

    public static ListView listOf(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listView);
    }

    /** Types the query into the action bar's search field. */
    public static void search(HeadlessSetupActivity activity, String query) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        bar.getMenu().findItem(R.id.search).expandActionView();
        ShadowLooper.idleMainLooper();
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
    }

    /** Taps the row showing this text once the list holds it. */
    public static void tap(ListView list, String text) {
        tap(list, item -> item.toString().equals(text));
    }

    /** Taps the first row whose item passes the test, once the list holds one. */
    public static void tap(ListView list, Predicate<Object> item) {
        waitUntil(() -> position(list, item) >= 0);
        shadowOf(list).performItemClick(position(list, item));
        ShadowLooper.idleMainLooper();
    }

    private static int position(ListView list, Predicate<Object> item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The serials of the rows, space separated. */
    public static String serials(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            out.append(i == 0 ? "" : " ").append(((Player) list.getItemAtPosition(i)).getSerial());
        }
        return out.toString();
    }

    public static String text(HeadlessSetupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The snackbar shown last, or null. */
    public static View lastSnackbar(HeadlessSetupActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i).findViewById(R.id.snackbar_text) != null) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the snackbar shown last, or null. */
    public static String snackbarText(HeadlessSetupActivity activity) {
        View bar = lastSnackbar(activity);
        return bar == null ? null : ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** Picasso batches its results 200 ms apart on the fake clock, so the clock is moved on. */
    public static boolean loaded(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return image.getDrawable() != null;
    }
}
