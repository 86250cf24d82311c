// Stand-in for SmartRefreshLayout's RefreshState (obfuscated name the code uses).
package h.n.a.a.e;

public enum b {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
