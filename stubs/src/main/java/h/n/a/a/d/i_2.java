// Stand-in for SmartRefreshLayout's RefreshLayout interface (obfuscated name the code uses): what a
// refresh or load-more listener gets back; a(delayed) finishes the running refresh or load after
// the delay in milliseconds.
package h.n.a.a.d;

public interface i_2 {
    i_2 a(int delayed);
}
