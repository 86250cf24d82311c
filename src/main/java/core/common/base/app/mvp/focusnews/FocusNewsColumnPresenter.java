package core.common.base.app.mvp.focusnews;

import com.jd.jt2.app.bean.InfoBannerBean;
import com.jd.jt2.app.bean.InfoListDataBean;
import com.jd.jt2.app.bean.TopicPkDataBean;
import com.jd.jt2.app.vu.focusnewscolumn.FocusNewsColumnModel;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.mvp.View2;

/**
 * Presenter of a focus news column: FocusNewsColumnModel loads the banner, the topic PK and the
 * info list, and each result goes on to the attached view with the slot (or load kind) it belongs
 * to. Results that arrive after the view is detached are dropped.
 */
public class FocusNewsColumnPresenter extends BasePresenter<FocusNewsColumnPresenter.FocusNewsColumnView, FocusNewsColumnModel> {

    /** The column screen. */
    public interface FocusNewsColumnView extends View2 {
        void showInfoBanner(List<InfoBannerBean.InfoBanner> list, int position);

        void showTopicPk(List<TopicPkDataBean.TopicPkItemBean> list, int position);

        void updateTopicPk(List<TopicPkDataBean.TopicPkItemBean> list);

        void showInfoList(InfoListDataBean data, int loadType, int pageNum, String funcCode);

        void showParamResult(String result);
    }

    @Override
    public FocusNewsColumnModel createModel() {
        return new FocusNewsColumnModel(this);
    }

    public void showInfoBanner(List<InfoBannerBean.InfoBanner> list, int position) {
        if (view != null) {
            view.showInfoBanner(list, position);
        }
    }

    public void showTopicPk(List<TopicPkDataBean.TopicPkItemBean> list, int position) {
        if (view != null) {
            view.showTopicPk(list, position);
        }
    }

    public void updateTopicPk(List<TopicPkDataBean.TopicPkItemBean> list) {
        if (view != null) {
            view.updateTopicPk(list);
        }
    }

    /**
     * loadType tells how the page was loaded: 0 by func code, 1 with the topic PK, 2 as a next page.
     */
    public void showInfoList(InfoListDataBean data, int loadType, int pageNum, String funcCode) {
        if (view != null) {
            view.showInfoList(data, loadType, pageNum, funcCode);
        }
    }

    public void showParamResult(String result) {
        if (view != null) {
            view.showParamResult(result);
        }
    }
}
