/*
 * Shows an indeterminate progress dialog with a message and returns it already showing. Passing a
 * cancel listener makes the dialog cancelable and adds a Cancel button. Without a listener, the
 * user cannot dismiss the dialog, so the caller must dismiss the returned dialog itself.
 */
package com.zaldefen.mvision.common.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    public static ProgressDialog showProgress(Context context, String message) {
        // Uses no listener, so this dialog cannot be cancelled by the user.
        return showProgress(context, message, null);
    }

    @SuppressWarnings("deprecation") public static ProgressDialog showProgress(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(onCancelListener != null);
        progressDialog.setMessage(message);
        if (onCancelListener != null) {
            progressDialog.setOnCancelListener(onCancelListener);
            // The button cancels the dialog, so the cancel listener hears of it.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        }
        progressDialog.show();
        return progressDialog;
    }
}
