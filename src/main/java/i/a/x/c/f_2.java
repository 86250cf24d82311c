package i.a.x.c;

/** Emitter of an e_2 source: a(T) hands on an item, a(Throwable) ends with an error. */
public interface f_2<T> {

    void a(T t);

    void a(Throwable e);
}
