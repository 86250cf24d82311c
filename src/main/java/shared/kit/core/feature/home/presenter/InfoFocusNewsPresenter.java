package shared.kit.core.feature.home.presenter;

import com.jd.jt2.app.bean.FocusNewsBean;
import com.jd.jt2.app.vu.homeinfonews.InfoFocusNewsModel;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.mvp.View2;

/**
 * Presenter of the "my focus" news list: the model loads the focus menu types and hands them back
 * here, and they go on to the attached view.
 */
public class InfoFocusNewsPresenter extends BasePresenter<InfoFocusNewsPresenter.FocusNewsView, InfoFocusNewsModel> {

    /** The screen that shows the focus menu types. */
    public interface FocusNewsView extends View2 {
        void showFocusNews(List<FocusNewsBean> list);
    }

    @Override
    public InfoFocusNewsModel createModel() {
        return new InfoFocusNewsModel(this);
    }

    public void loadFocusNews() {
        if (model != null) {
            model.loadFocusNews();
        }
    }

    /** Nothing is shown once the view is detached. */
    public void showFocusNews(List<FocusNewsBean> list) {
        if (view != null) {
            view.showFocusNews(list);
        }
    }
}
