/*
 * Callback that reports whether scrolled content is at its top edge and at its bottom edge.
 */
package app.listener2;

/**
 * 滚动条到达边缘的监听接口
 */
public interface ScrollEdgeListener {
    void onEdgeStateChanged(boolean isTop, boolean isBottom);
}
