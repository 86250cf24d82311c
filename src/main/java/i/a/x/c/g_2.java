package i.a.x.c;

/** The source of an e_2: it receives an emitter on subscribe. */
public interface g_2<T> {

    void a(f_2<T> emitter) throws Exception;
}
