package i.a.x.c;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * An observable made from a source (static a(g_2)) or an error (static a(Throwable)), chained with
 * a(Function) (each item to another e_2), b(Scheduler) (subscribe on), a(Scheduler) (observe on),
 * and subscribed with a(Consumer, Consumer).
 */
public class e_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public e_2(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> e_2<T> wrap(ObservableSource<T> source) {
        if (source instanceof e_2) {
            return (e_2<T>) source;
        }
        return new e_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> e_2<T> a(final g_2<T> source) {
        return wrap(Observable.create((ObservableEmitter<T> emitter) -> source.a(new f_2<T>() {
            @Override
            public void a(T t) {
                emitter.onNext(t);
            }

            @Override
            public void a(Throwable e) {
                emitter.tryOnError(e);
            }
        })));
    }

    /** Zips two sources pairwise through zipper. */
    public static <T1, T2, R> e_2<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                       io.reactivex.functions.BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, zipper));
    }

    public static <T> e_2<T> a(Throwable error) {
        return wrap(Observable.<T>error(error));
    }

    public final <R> e_2<R> a(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    public final e_2<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final e_2<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final io.reactivex.disposables.Disposable a(Consumer<? super T> onNext) { return subscribe(onNext); }

    /** Subscribes, ignoring the items. */
    public final io.reactivex.disposables.Disposable a() {
        return subscribe();
    }

    public final io.reactivex.disposables.Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
