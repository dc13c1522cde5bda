/*
 * Start and stop pair for a service; HeadlessSetupActivity calls start in onCreate and stop in
 * onDestroy.
 */
package com.zaldefen.mvision.lifecycle;

public interface ServiceLifecycle {

    void start();

    void stop();
}
