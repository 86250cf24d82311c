package i.a.x.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that requests subscribe on: a() is the shared I/O scheduler, the one the
 * network calls are made on; NetTools' requests then hand their results to the main thread.
 */
public final class a {

    private a() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
