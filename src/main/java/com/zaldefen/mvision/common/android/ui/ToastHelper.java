/*
 * Reuses one static Toast, so a new message replaces the text of the current toast instead of
 * stacking another.
 */
package com.zaldefen.mvision.common.android.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast == null) {
            // Built from the application context, so the static field holds no Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
