/*
 * Turns a package-install callback into an RxJava Completable: the observer goes to the installer,
 * and the Completable from getCompletable completes on a success return code and errors on any
 * other code or when the installer asks for user action.
 */
package com.zaldefen.mvision.platform.application;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

import android.app.PackageInstallObserver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInstallCompletable extends PackageInstallObserver {

    /**
     * A CompletableSubject keeps its terminal event, so subscribers that attach after the callback
     * has fired still receive the outcome.
     */
    private final CompletableSubject completableSubject = CompletableSubject.create();

    public Completable getCompletable() {
        return completableSubject;
    }

    @Override
    public void onPackageInstalled(String packageName, int returnCode, String msg, Bundle extras) {
        if (returnCode == PackageManager.INSTALL_SUCCEEDED) {
            completableSubject.onComplete();
        } else {
            completableSubject.onError(new Exception("Install error: code=" + returnCode + ", message=" + msg));
        }
    }

    @Override
    public void onUserActionRequired(Intent intent) {
        completableSubject.onError(new Exception("User action required. Canceling install."));
    }
}
