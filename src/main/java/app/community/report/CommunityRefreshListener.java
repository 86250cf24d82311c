/*
 * Callback for an MVP view that receives a refreshed, non-null community list together with the
 * isUp flag supplied by the caller.
 */
package app.community.report;

import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean;

import app.fragment.base.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * 社区列表刷新重回调
 */
public interface CommunityRefreshListener extends MvpView {
    void onListUpdated(@NotNull CommunityListBean bean, boolean isUp);
}
