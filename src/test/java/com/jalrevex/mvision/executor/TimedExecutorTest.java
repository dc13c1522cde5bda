/*
 * Drives TimedExecutor on Robolectric's paused main looper. It checks that delayed tasks run on
 * that looper only once their delay has passed, and that disposing one task or a whole worker
 * stops the work. It also checks that a disposed worker refuses new tasks. Each task appends its
 * name to ran.
 */
package com.jalrevex.mvision.executor;

import android.os.Looper;

import com.zaldefen.mvision.common.android.scheduling.SchedulerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Scheduler;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimedExecutorTest {

    private final List<String> ran = new ArrayList<>();

    /**
     * Appends a suffix when the task runs off the main looper, so a wrong thread shows up as a
     * mismatch in the asserted list.
     */
    private Runnable task(String name) {
        return () -> ran.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the looper"));
    }

    @Test
    public void runsTasksOnTheLooperAfterTheirDelayUnlessDisposed() {
        TimedExecutor scheduler = new TimedExecutor(new SchedulerFactory(Looper.getMainLooper()));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        scheduler.scheduleDirect(task("direct"), 100, MILLISECONDS);
        scheduler.scheduleDirect(task("disposed"), 100, MILLISECONDS).dispose();
        Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(task("worker"), 100, MILLISECONDS);
        worker.schedule(task("worker disposed"), 50, MILLISECONDS).dispose();
        worker.schedule(task("worker cancelled"), 200, MILLISECONDS);

        // At 99 ms nothing has run, not even the 50 ms worker task, because that task was
        // disposed.
        looper.idleFor(Duration.ofMillis(99));
        assertEquals(Collections.emptyList(), ran);
        // At 100 ms the two undisposed 100 ms tasks run, in the order they were scheduled.
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("direct", "worker"), ran);

        // Disposing the worker drops its pending 200 ms task, and a task scheduled afterwards
        // comes back already disposed, so a further second of idling adds nothing.
        worker.dispose();
        assertTrue(worker.schedule(task("after dispose"), 0, MILLISECONDS).isDisposed());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("direct", "worker"), ran);
    }
}
