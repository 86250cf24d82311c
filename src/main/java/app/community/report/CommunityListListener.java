/*
 * Callback for an MVP view that receives a community list result, which may be null, once the list
 * is ready.
 */
package app.community.report;

import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean;

import app.fragment.base.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

/**
 * 社区列表数据接受回调
 */
public interface CommunityListListener extends MvpView {
    void onListReady(@Nullable CommunityListBean bean);
}
