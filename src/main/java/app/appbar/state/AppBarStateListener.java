/*
 * Turns AppBarLayout offset callbacks into three states: an offset of 0 is expanded, an absolute
 * offset at or beyond the total scroll range is collapsed, and anything between is the
 * intermediate IDLE state. onStateChanged fires only when the new state differs from the stored
 * one, and onOffsetUpdated follows on every callback.
 */
package app.appbar.state;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 状态监听器
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum ScrollState {
        EXPANDED,  //展开
        COLLAPSED, //折叠
        IDLE       //中间状态
    }

    /**
     * Starts at IDLE, so a first callback with a partial offset reports no state change.
     */
    public ScrollState state = ScrollState.IDLE;

    /**
     * 如果不想关心偏移量，只关注状态，请直接重写 onStateChanged() 方法
     *
     * @param appBarLayout   当前 AppBarLayout
     * @param verticalOffset 偏移量
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != ScrollState.EXPANDED) {
                onStateChanged(appBarLayout, ScrollState.EXPANDED);
            }
            state = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }
            state = ScrollState.COLLAPSED;
        } else {
            if (state != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE);
            }
            state = ScrollState.IDLE;
        }
        // Runs after the state field is updated, so an override here reads the new state.
        onOffsetUpdated(verticalOffset);
    }

    /**
     * 偏移量更新回调
     * 如果只想关注偏移量而不关心状态，建议重写该方法
     *
     * @param verticalOffset 偏移量
     */
    public void onOffsetUpdated(int verticalOffset) {
    }

    /**
     * 状态更改回调
     *
     * @param appBarLayout 当前 AppBarLayout
     * @param state        状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState state);
}
