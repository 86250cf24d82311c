/*
 * Implemented by QaFragment.scrollListener, which jumps its RecyclerView to the last item.
 */
package app.live.player;

public interface ScrollListener {
    /**
     * 滚动到最底部
     */
    void onScrollToBottom();

}
