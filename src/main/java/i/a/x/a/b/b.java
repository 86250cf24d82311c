package i.a.x.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread, under the short name the callers use:
 * observeOn(i.a.x.a.b.b.b()) hands results back on the main thread.
 */
public final class b {

    private b() {
    }

    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
