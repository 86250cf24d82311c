/*
 * Detail page contract: redraw, show loading, select a tab, expose its state.
 */
package detail.callback;

import detail.state.DetailState;

/**
 * 详情基本页面
 */
public interface DetailPageView {

    void refresh();

    void showLoading();

    void selectTab(int index);

    DetailState getDetailState();
}
