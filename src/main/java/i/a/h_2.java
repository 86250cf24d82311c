package i.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * The observable that the request APIs return: a stream of T that the callers place on a scheduler
 * (b), hand back on another (a), subscribe to with an l_2 observer (a) and join with others
 * (static a: one after the other, static b: all at once).
 */
public class h_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public h_2(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> h_2<T> wrap(ObservableSource<T> source) {
        if (source instanceof h_2) {
            return (h_2<T>) source;
        }
        return new h_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** Runs the subscription on the given scheduler. */
    public final h_2<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** Hands the items on to the observer on the given scheduler. */
    public final h_2<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** Disposes upstream on the given scheduler. */
    public final h_2<T> c(Scheduler scheduler) {
        return wrap(unsubscribeOn(scheduler));
    }

    /** Subscribes the observer. */
    public final void a(final l_2<? super T> observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(final Disposable d) {
                observer.a(new i.a.r.b() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.a(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /** The sources one after the other. */
    @SafeVarargs
    public static <T> h_2<T> a(h_2<? extends T>... sources) {
        return wrap(Observable.<T>concatArray(sources));
    }

    /** The sources all at once, items as they come. */
    @SafeVarargs
    public static <T> h_2<T> b(h_2<? extends T>... sources) {
        return wrap(Observable.<T>mergeArray(sources));
    }
}
