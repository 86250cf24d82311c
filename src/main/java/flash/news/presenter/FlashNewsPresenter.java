/*
 * Loads flash news in two chained requests. loadTabs fetches the channel tabs, stores them when
 * they differ from the held list, and then calls loadFlashNews with either the first new tab's
 * sceneId or the caller's sceneId. loadFlashNews fetches one page at cursor lastId, labels each
 * item with a day group through setGroupNames relative to the refresh time, and hands the page to
 * the view together with the stored tabs. Every callback returns early when the view is gone or
 * detached. An empty or error state is shown only when the view has nothing it should keep.
 */
package flash.news.presenter;

import android.content.Context;

import com.jd.jr.stock.core.flashnews.bean.FlashNewsBeanContainer;
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean;
import com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean;
import com.jd.jr.stock.frame.widget.EmptyNewView;

import app.common.util.TextFormat;
import app.fragment.base.mvp.Presenter;
import app.net.core.helper.FrameworkHelper;
import app.net.request.ApiRequest;
import app.stock.network.api.CommunityApi;
import com.ralrarix.stock.network.http.bean.ResponseBean;
import community.channel.ChannelPage;
import flash.news.api.FlashNewsApi;
import flash.news.decor.FlashNewsView;
import io.reactivex.Observable;
import net.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class FlashNewsPresenter extends Presenter<FlashNewsView> {
	/**
	 * The last accepted tab list; it is null until the first non-empty tab response and is passed
	 * along with every news page.
	 */
	public List<CommunityTabBean> tabs;
	public long lastRefreshTime;
	/**
	 * Set from whether the tab response had entries, and cleared when a news request produces the
	 * no-data error state.
	 */
	public boolean hasFlashData = false;

	// 频道列表为空或与新结果的名称不一致时返回true
	public final boolean isTabChanged(List<CommunityTabBean> result) {
		if (tabs == null) {
			return true;
		}
		if (tabs.size() != result.size()) {
			return true;
		}
		for (int i = 0; i < tabs.size(); i++) {
			// Names are compared position by position, so a reordered list also counts as changed.
			if (!tabs.get(i).getTabName().equals(result.get(i).getTabName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取频道
	 *
	 * @param context
	 * @param lastId
	 * @param sceneId
	 * @param loadMore
	 */
	public void loadTabs(final Context context, final String lastId, final int sceneId, final boolean loadMore,
						 final boolean showLoading, final int pagesize, int type) {
		ApiRequest<CommunityApi> request = new ApiRequest<>();
		request.load(context, CommunityApi.class, 2);
		request.setLoadingMessage(true, ChannelPage.FLASH_NEWS.getId() + "");
		request.setLoadingCustom(2);
		request.setLoadingCancelable(showLoading);
		HttpCallback callback = new HttpCallback<List<CommunityTabBean>>() {
			@Override
			public void onSuccess(List<CommunityTabBean> result) {
				if (getView() == null) {
					return;
				}
				if (!isViewAttached()) {
					return;
				}

				if (result.size() > 0) {
					hasFlashData = true;
				} else {
					hasFlashData = false;
				}
				if (hasFlashData) {
					// A changed list replaces tabs and reloads news from the first new tab's
					// sceneId; refreshTabs runs after the news request has been started.
					if (isTabChanged(result)) {
						tabs = result;
						int currentSceneId = result.get(0).getSceneId();
						loadFlashNews(context, lastId, currentSceneId, loadMore, showLoading, pagesize);
						getView().refreshTabs();
					} else {
						loadFlashNews(context, lastId, sceneId, loadMore, showLoading, pagesize);
					}

				} else {
					// With no tabs, an empty screen gets the no-data state and an empty ended
					// page, but news is still requested with the caller's sceneId.
					if (!getView().hasContent()) {
						getView().showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "暂无资讯哦!");
						getView().showFlashNews(new ArrayList<FlashNewsDataBean>(), "", null, loadMore, true);
					}
					loadFlashNews(context, lastId, sceneId, loadMore, showLoading, pagesize);

				}
			}

			@Override
			public void onError(String code, String message) {
				if (getView() == null) {
					return;
				}
				if (!isViewAttached()) {
					return;
				}
				// A tab failure shows an error only when nothing is on screen, and no news request
				// is made on this path.
				if (!getView().hasContent()) {
					getView().showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, "数据加载失败，点击重新加载");
					getView().showFlashNews(new ArrayList<FlashNewsDataBean>(), "", null, loadMore, true);
				}

			}

			@Override
			public void onComplete() {

			}
		};
		// Requests the tab list for the given type, subscribed on the RxJava IO scheduler.
		Observable<ResponseBean<List<CommunityTabBean>>> subscription = ((CommunityApi) request.getResult()).getTabList(type).subscribeOn(io.reactivex.schedulers.Schedulers.io());
		request.execute(callback, subscription);

	}

	/**
	 * 获取快讯流
	 *
	 * @param context
	 * @param lastId
	 * @param sceneId
	 * @param loadMore
	 */
	public void loadFlashNews(final Context context, final String lastId, final int sceneId, final boolean loadMore,
							  boolean showLoading, int pageSize) {
		ApiRequest<FlashNewsApi> request = new ApiRequest<>();
		request.load(context, FlashNewsApi.class, 2);
		request.setShowLoading(showLoading);
		HttpCallback callback = new HttpCallback<FlashNewsBeanContainer>() {

			@Override
			public void onSuccess(FlashNewsBeanContainer result) {

				if (getView() == null) {
					return;
				}
				if (!isViewAttached()) {
					return;
				}
				if (result != null && result.resultList != null && result.resultList.size() > 0) {

					// The refresh time comes from FrameworkHelper and falls back to the device
					// clock when it is 0; day labels are computed relative to it.
					lastRefreshTime = FrameworkHelper.getInstance().getCurrentTime(context);
					if (lastRefreshTime == 0) {
						lastRefreshTime = System.currentTimeMillis();
					}
					setGroupNames(lastRefreshTime, result.resultList);
					getView().showFlashNews(result.resultList, result.lastId, tabs, loadMore, result.isEnd);
				} else {
					// An empty page while loading more onto existing content is treated as the end
					// of the list, and the screen is left unchanged.
					if (getView().hasContent() && loadMore) {
						//到底的逻辑处理
					} else {
						hasFlashData = false;
						getView().showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "当前尚无内容，请看看其他内容吧");
					}

				}

			}

			@Override
			public void onError(String code, String message) {
				if (getView() == null) {
					return;
				}
				if (!isViewAttached()) {
					return;
				}

				// Load-more failures on a populated list are ignored so the shown items stay; any
				// other failure shows the error state.
				if (getView().hasContent() && loadMore) {

				} else {
					getView().showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, "数据加载失败，点击重新加载");

				}

			}

			@Override
			public void onComplete() {

			}
		};


		// lastId is the paging cursor from the previous page, and pageSize sets how many items the
		// server returns.
		Observable<ResponseBean<FlashNewsBeanContainer>> loadRecommendFlow = ((FlashNewsApi) request.getResult()).loadRecommendFlow(sceneId, lastId, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io());
		request.execute(callback, loadRecommendFlow);
	}

	// 按发布时间为每条快讯设置分组名，遇到空数据即停止
	public final void setGroupNames(long refreshTime, List<FlashNewsDataBean> list) {
		String groupName;
		if (list == null || list.size() <= 0) {
			return;
		}
		// Items after the stopping point keep whatever group name they already had, which
		// FlashNewsAdapter then uses for headers.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null && list.get(i).getDynamic2005VO() != null) {
				long timeCreate = list.get(i).getDynamic2005VO().getPublishTime();
				groupName = TextFormat.formatDayLabel(refreshTime, timeCreate);
				list.get(i).setGroupName(groupName);
			} else {
				break;
			}

		}

	}
}
