/*
 * Checks that a put followed by a remove of the same key leaves the key absent, even when both
 * calls are made while a task is already blocking the shared normal executor. The latch holds that
 * task until both calls are made. The test then waits on an empty task submitted after the release
 * before it reads the key.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import app.common.util.ThreadPoolManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsHelperTest {

    @Test
    public void keyRemovedAfterItsPutStaysRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(context);
        ThreadPoolExecutor executor = ThreadPoolManager.getInstance().getNormalExecutor();
        // The pool is still busy with earlier work when the put and the remove are made.
        final CountDownLatch busy = new CountDownLatch(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the pool thread until countDown below; an interrupt is swallowed,
                    // which only ends this task early.
                    busy.await();
                } catch (InterruptedException e) {
                }
            }
        });
        prefs.putString("first_simu_account", "1");
        // The remove must win over the earlier put, whether or not the put's write has run yet.
        prefs.remove("first_simu_account");
        busy.countDown();
        // get waits for this empty task to finish and rethrows any failure in it as an
        // ExecutionException, failing the test.
        executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // The default comes back only if the key is absent or holds an empty string, so a leftover
        // "1" fails here.
        assertEquals("", prefs.getString("first_simu_account", ""));
    }
}
