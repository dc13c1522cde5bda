/*
 * Runs HeadlessSetupActivity under Robolectric through three start paths around the coarse
 * location permission. With the permission granted, AppTestSupport.start lands on the login form,
 * whose server spinner lists the known servers plus an Other server entry. Without the permission,
 * the activity requests it, and a denial shows a dialog whose OK button finishes the activity.
 * When a rationale is due, the request waits for the rationale dialog's OK.
 */
package com.zaldefen.mvision.headlesssetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Spinner;

import com.zaldefen.mvision.headlesssetup.mvisionapi.ServerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the start, with and without the location permission. */
@RunWith(RobolectricTestRunner.class)
public class HeadlessSetupActivityTest {

    @Test
    public void grantedLocationShowsTheLoginScreen() {
        HeadlessSetupActivity activity = AppTestSupport.start();

        assertNotNull(activity.findViewById(R.id.loginUsername));
        assertNotNull(activity.findViewById(R.id.loginPassword));
        Spinner servers = activity.findViewById(R.id.serverSelection);
        // The spinner holds every ServerList.servers entry in order plus one more. Its last index,
        // servers.length, is the Other server item that AppTestSupport.login selects.
        assertEquals(ServerList.servers.length + 1, servers.getAdapter().getCount());
        assertEquals(ServerList.servers[0].toString(), servers.getAdapter().getItem(0).toString());
        assertEquals(activity.getString(R.string.other_server),
                servers.getAdapter().getItem(ServerList.servers.length).toString());
    }

    @Test
    public void deniedLocationShowsTheDisabledDialogWhoseOkCloses() {
        // No permission is granted here, so setup must request it.
        HeadlessSetupActivity activity = Robolectric.setupActivity(HeadlessSetupActivity.class);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // Feeds back a denial, as the system would after the request.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.location_permission_disabled_message),
                shadowOf(dialog).getMessage().toString());
        // Idling the main looper lets any posted work run before the finish check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleDialogAsksOnOkAndClosesOnCancel() {
        // With the rationale flag set, setup shows the rationale dialog, and no permission is
        // requested until its OK is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        HeadlessSetupActivity activity = Robolectric.setupActivity(HeadlessSetupActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.location_permission_rationale_message),
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Denied after the rationale: the app closes and the rationale does not come back.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        // The rationale dialog is closed once the activity finishes.
        assertFalse(dialog.isShowing());

        // On a second start, pressing the negative button of the latest dialog must finish the new
        // activity.
        HeadlessSetupActivity second = Robolectric.setupActivity(HeadlessSetupActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(second.isFinishing());
    }
}
