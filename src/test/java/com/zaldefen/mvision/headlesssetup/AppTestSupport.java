package com.zaldefen.mvision.headlesssetup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a phone would, with location granted, and drives its screens. */
public final class AppTestSupport {

    private AppTestSupport() {}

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

    public static boolean isShown(HeadlessSetupActivity activity, int viewId) {
        View view = activity.findViewById(viewId);
        return view != null && view.isShown();
    }
}
