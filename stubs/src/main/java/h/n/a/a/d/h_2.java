// Stand-in for SmartRefreshLayout's RefreshKernel (obfuscated name the code uses): handed to a
// header or footer when it is attached; the headers here keep no reference to it.
package h.n.a.a.d;

public interface h_2 {
}
