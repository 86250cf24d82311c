package i.a.y;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Schedulers of the requests. */
public final class a {

    private a() {
    }

    /** The scheduler for blocking input and output. */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
