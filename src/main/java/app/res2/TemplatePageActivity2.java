/*
 * Hosts a template page fragment under a title bar with a search button, and keeps the shared poll
 * timer running only between onStart and onStop. onCreate inflates the layout, builds the title
 * bar, then attaches or reuses the fragment in the main container.
 */
package app.res2;

import com.jd.jt2.R;
import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseActivity;
import app.common.util.JsonUtils;
import app.http.poll.PollTimer;
import app.navigation.StatParams;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;

import androidx.fragment.app.FragmentTransaction;

/**
 * 模板页
 */
public class TemplatePageActivity2 extends BaseActivity {
    public String pageCode2;
    public String pageName2;
    public TemplateFragment pageFragment;

    public String getMiddleTitle() {
        String title = "";
        return title;
    }

    public String getTitlePage() {
        if (pageFragment != null) {
            return pageFragment.getPageCode();
        }
        return "";
    }

    public boolean hasSearch() {
        return true;
    }

    public String getTrackName() {
        return "";
    }

    /**
     * Returns an empty string, so the fragment's channel id is set to empty in both paths of
     * showContentFragment.
     */
    public String getPageId() {
        return "";
    }

    public void showContentFragment() {
        // After recreation the fragment manager may already hold a fragment in this container;
        // reusing it instead of adding a new one avoids stacking two fragments, and the channel id
        // is applied again.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fl_main_layout);
        if (existing instanceof TemplateFragment) {
            pageFragment = (TemplateFragment) existing;
            pageFragment.setPageId2(getPageId());
            return;
        }
        pageFragment = new TemplateFragment();
        pageFragment.setPageId2(getPageId());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_main_layout, pageFragment);

        // Relies on setContentView having run first so the container id exists in the layout.
        transaction.commit();
    }

    public final void initView() {
        // 设置标题
        addTitleMiddle(new TitleBarText(this, getMiddleTitle(), getResources().getDimension(R.dimen.stock_title_bar_middle_font_size)));

        if (hasSearch()) {
            TitleBarImageButton searchButton = new TitleBarImageButton(this, R.drawable.shhxj_ic_common_search,
                    new TitleBarImageButton.ImageClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatParams statParams = StatParams.getInstance();
                            // The stat params object is a shared instance, so it is reset before
                            // the type is set to keep earlier fields out of the JSON handed to the
                            // router.
                            statParams.reset();
                            statParams.setType("stock_search");
                            String jsonStr = statParams.toJsonString();
                            Router.open(TemplatePageActivity2.this, jsonStr);
                            StatisticsTracker tracker = new StatisticsTracker();
                            // The click report uses the fragment's page code, or an empty string
                            // when no fragment is set.
                            tracker.reportClick(getTitlePage(), getTrackName());
                        }
                    });
            addTitleRight(searchButton);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_page);

        initView();
        showContentFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        PollTimer.getInstance().restart();
    }

    @Override
    public void onStop() {
        super.onStop();
        PollTimer.getInstance().stop();
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        // Leaves pageCode2 and pageName2 unset when no skip parameters were parsed.
        if (pageParams == null) {
            return;
        }
        pageCode2 = JsonUtils.getString(pageParams, "code");
        pageName2 = JsonUtils.getString(pageParams, "name");
    }
}
