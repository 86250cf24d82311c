// Stand-in for lite-orm's key assignment kinds (the short name the code imports).
package h.k.a.b.e;

/** How a primary key gets its value: by the database (AUTO_INCREMENT) or by the code (BY_MYSELF). */
public enum a {
    AUTO_INCREMENT,
    BY_MYSELF
}
