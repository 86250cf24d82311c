/*
 * Lists sentiments in a section, one row per item with its title and source, and opens the detail
 * screen on a tap. fillContent points the title bar's right entry to the settings screen, then
 * asks AllSentimentModel for its config and for page 1 of PAGE_SIZE items. Results come back
 * through showSentimentList, which replaces the rows for page 1 and appends them for any later
 * page.
 */
package g.core.app.ui.page;

import android.app.Activity;
import android.widget.LinearLayout;

import com.jd.jt2.app.activities.SentimentDetailActivity;
import com.jd.jt2.app.activities.SentimentSettingActivity;
import com.jd.jt2.app.bean.SentimentBean;
import com.jd.jt2.app.contract.sentiment.allsentiment.AllSentimentView;
import com.jd.jt2.app.vu.sentiment.allsentiment.AllSentimentModel;

import java.util.List;

/**
 * 舆情监控: the newest sentiments; a tap opens one, the title bar's right entry the settings.
 */
public class SentimentFragment extends PageFragment implements AllSentimentView {

    /**
     * Number of items asked for in each page request.
     */
    public static final int PAGE_SIZE = 20;

    public LinearLayout listSection;
    public AllSentimentModel model;

    public SentimentFragment() {
    }

    public SentimentFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "舆情监控";
    }

    @Override
    public void fillContent() {
        rightView.setText("设置");
        rightView.setOnClickListener(v -> SentimentSettingActivity.start(activity));
        listSection = addSection("全部舆情");
        model = new AllSentimentModel(this);
        model.loadConfig();
        // Only the first page is requested here.
        model.loadSentimentList("", 1, PAGE_SIZE, "");
    }

    @Override
    public void showSentimentList(List<SentimentBean> list, int pageNum) {
        if (listSection == null || list == null) {
            return;
        }
        if (pageNum == 1) {
            // Page 1 clears earlier rows, so a reload does not repeat them; any other page number
            // appends to the list.
            listSection.removeAllViews();
        }
        for (SentimentBean bean : list) {
            // Each lambda captures its own bean, so a tap opens the id of the row that was tapped.
            addRow(listSection, bean.getTitle(), bean.getSourceName(),
                    v -> SentimentDetailActivity.startWithSentimentId(activity, bean.getId()));
        }
    }

    /** The list shows no prices, so the snapshot is not used here. */
    @Override
    public void showSnapshot(Object data) {
    }
}
