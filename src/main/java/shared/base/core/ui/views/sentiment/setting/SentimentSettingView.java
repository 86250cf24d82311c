package shared.base.core.ui.views.sentiment.setting;

import com.jd.jt2.app.bean.UserLabelBean;
import java.util.List;
import app.base.mvp.Presenter;

/**
 * The sentiment setting page: the user's labels and the chosen message type.
 */
public interface SentimentSettingView extends Presenter {

    void showUserLabels(List<UserLabelBean> labels);

    void showMessageType(String type);

    void onLabelUpdated();
}
