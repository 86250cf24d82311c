/*
 * Callbacks the presenter drives: it delivers a news page with its paging cursor, tabs and end
 * flag, asks for a tab refresh, and checks for existing content.
 */
package flash.news.decor;

import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean;
import com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean;

import app.fragment.base.mvp.MvpView;

import java.util.List;

public interface FlashNewsView extends MvpView {

	void showFlashNews(List<FlashNewsDataBean> result, String lastId, List<CommunityTabBean> tabs, boolean loadMore, boolean isEnd);

	void refreshTabs();
	boolean hasContent();
}
