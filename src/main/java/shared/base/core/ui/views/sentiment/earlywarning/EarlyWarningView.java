package shared.base.core.ui.views.sentiment.earlywarning;

import com.jd.jt2.app.bean.SentimentBean;
import com.jd.jt2.app.bean.UserLabelBean;
import java.util.List;
import app.base.mvp.Presenter;

/**
 * The early-warning list: the user's labels, the warned sentiments and their stocks' snapshot.
 */
public interface EarlyWarningView extends Presenter {

    void showUserLabels(List<UserLabelBean> labels);

    void showSentimentUsers(List<SentimentBean> list);

    void showSnapshot(Object data);
}
