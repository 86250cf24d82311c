package shared.base.core.ui.views.sentimentdetail;

import java.util.Map;
import app.base.mvp.Presenter;

/**
 * The sentiment detail page: the detail as the server's JSON map and its stock's snapshot.
 */
public interface SentimentDetailView extends Presenter {

    void showSentimentDetail(Map<String, Object> data);

    void showSnapshot(Object data);
}
