/*
 * Shows one sentiment's title, source and text, loaded by SentimentDetailModel for the
 * "sentiment_id" extra of the hosting activity. fillContent creates the views empty and only then
 * starts the loads, so showSentimentDetail just fills text into views that already exist. The
 * reply is read as an untyped map with the sentiment nested under "data".
 */
package g.core.app.ui.page;

import android.app.Activity;
import android.widget.TextView;

import com.jd.jt2.app.vu.sentimentdetail.SentimentDetailModel;

import java.util.Map;

import shared.base.core.ui.views.sentimentdetail.SentimentDetailView;

/**
 * 舆情详情: one sentiment, by the "sentiment_id" its activity was opened with.
 */
public class SentimentDetailFragment extends PageFragment implements SentimentDetailView {

    public TextView headView;
    public TextView sourceView;
    public TextView bodyView;
    public SentimentDetailModel model;

    public SentimentDetailFragment() {
    }

    public SentimentDetailFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "舆情详情";
    }

    @Override
    public void fillContent() {
        headView = addText("");
        headView.setTextSize(18);
        sourceView = addRow("来源", "", null);
        bodyView = addText("");
        model = new SentimentDetailModel(this);
        model.loadInitialData();
        // A missing extra gives null, which is passed on to the model as it is.
        model.loadSentimentDetail(activity.getIntent().getStringExtra("sentiment_id"));
    }

    /** The reply's "data" holds the sentiment. */
    @Override
    public void showSentimentDetail(Map<String, Object> data) {
        Object detail = data.get("data");
        // Replies without a map under "data", or arriving before fillContent has created the
        // views, are dropped.
        if (!(detail instanceof Map) || headView == null) {
            return;
        }
        Map<?, ?> map = (Map<?, ?>) detail;
        headView.setText(text(map.get("title")));
        sourceView.setText(text(map.get("sourceName")));
        // The full content is preferred; the summary is shown only when "content" is absent or
        // null.
        Object body = map.get("content") != null ? map.get("content") : map.get("summary");
        bodyView.setText(text(body));
    }

    @Override
    public void showSnapshot(Object data) {
    }

    private static String text(Object value) {
        // Null fields show as empty text instead of the word "null" that String.valueOf would
        // produce.
        return value == null ? "" : String.valueOf(value);
    }
}
