package i.a;

import i.a.r.b;

/** Observer of an h_2: a(b) on subscribe, a(T) for each item, a(Throwable) on error, then onComplete. */
public interface l_2<T> {

    void a(b d);

    void a(T t);

    void a(Throwable e);

    void onComplete();
}
