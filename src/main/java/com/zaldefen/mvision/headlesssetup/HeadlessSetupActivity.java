/*
 * Gates the setup screen on location permission: at launch it checks coarse location and, once
 * granted, puts a LoginFragment in the fragment container. When permission is missing, it either
 * shows a rationale dialog whose OK button makes the request, or makes the request at once. If the
 * user refuses after a rationale, the activity closes straight away; otherwise it closes after a
 * message dialog. onCreate starts the logging lifecycle before the check, and onDestroy clears the
 * repository cache and then stops logging.
 */
package com.zaldefen.mvision.headlesssetup;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaldefen.mvision.headlesssetup.mvisionapi.requests.MVisionRepository;
import com.zaldefen.mvision.headlesssetup.playerdetails.LoginFragment;
import com.zaldefen.mvision.lifecycle.ServiceLifecycle;

public class HeadlessSetupActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored.
     */
    private static final int REQUEST_LOCATION = 1;

    private Dialog dialog;
    /**
     * True when the last request came after the rationale dialog, so a later denial ends the
     * activity without a second dialog.
     */
    private boolean showingRationale;
    private ServiceLifecycle lifecycle;

    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            showMainFragment();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showingRationale = true;
                dialog = new AlertDialog.Builder(this)
                          .setMessage(R.string.location_permission_rationale_message)
                          .setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  requestLocationPermission();
                              }
                          })
                          .setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  finish();
                              }
                          })
                          .setCancelable(false)
                          .create();
                dialog.show();
            } else {
                showingRationale = false;
                requestLocationPermission();
            }
        }
    }

    private void requestLocationPermission() {
        // Asks for coarse and fine together; the result handler reads only grantResults[0], which
        // is the coarse entry because results follow this array's order.
        ActivityCompat.requestPermissions(this,
            new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION},
            REQUEST_LOCATION);
    }

    private void showMainFragment() {
        LoginFragment fragment;

        fragment = new LoginFragment();
        // commitAllowingStateLoss lets the transaction go through even if the activity's state was
        // already saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle = new LoggerLifecycle();
        lifecycle.start();

        setContentView(R.layout.activity_main_layout);

        checkLocationPermission();
    }

    @Override
    protected void onDestroy() {
        ServiceLocator.get(MVisionRepository.class).clearCache();
        lifecycle.stop();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_LOCATION) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMainFragment();
            } else {
                // After a rationale the user has already been told why, so the activity just
                // closes.
                if (showingRationale) {
                    finish();
                } else {
                    dialog = new AlertDialog.Builder(this)
                              .setMessage(R.string.location_permission_disabled_message)
                              .setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialog, int which) {
                                      finish();
                                  }
                              })
                              .setCancelable(false)
                              .create();
                    dialog.show();
                }
            }
        }
    }
}
