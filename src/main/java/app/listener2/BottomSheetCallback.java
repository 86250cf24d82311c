/*
 * Gathers the item drag/state and panel settle listeners with scroll, visibility, settle and drag
 * callbacks. Each kind is reported separately for a child item and for the panel container, with
 * dx/dy movement deltas.
 */
package app.listener2;

import app.sheet.ChildView;
import app.sheet.PanelView;

/**
 * 底部抽屉面板的监听接口
 */
public interface BottomSheetCallback extends CombinedItemListener, PanelSettleListener {

    //child
    void onItemScrolled(ChildView bottomSheet, int dx, int dy);

    void onItemVisibilityChanged(ChildView panel, boolean show);

    //container
    void onPanelScrolled(PanelView bottomSheetLayout, int dx, int dy);

    void onPanelVisibilityChanged(PanelView bottomSheetLayout, boolean show);

    //drag child
    void onItemSettled(ChildView view, boolean show, float proportion, int state, int dx, int dy);

    //drag container
    void onPanelSettled(PanelView view, boolean show, float proportion, int state, int dx, int dy);

    //drag child
    void onItemDragged(ChildView view, int dx, int dy);

    //drag container
    void onPanelDragged(PanelView view, int dx, int dy);
}
