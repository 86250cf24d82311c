// Stand-in for SmartRefreshLayout's RefreshFooter (obfuscated name and method names the code implements):
// the view a refresh layout shows while pulling, told of each move, release, state change and end.
package h.n.a.a.d;

import android.view.View;

import h.n.a.a.e.b;
import h.n.a.a.e.c_2;

public interface e_2 {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized */
    void a(h_2 kernel, int height, int maxDragHeight);

    /** onMoving */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased */
    void b(i_2 refreshLayout, int height, int maxDragHeight);

    /** onStartAnimator */
    void a(i_2 refreshLayout, int height, int maxDragHeight);

    /** onFinish: the delay before the layout closes */
    int a(i_2 refreshLayout, boolean success);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean a();

    /** onStateChanged */
    void a(i_2 refreshLayout, b oldState, b newState);

    /** setNoMoreData: true when the footer switched to its no-more-data look. */
    boolean a(boolean noMoreData);
}
