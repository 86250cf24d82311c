/*
 * Shows a channel page by building the title bar, then asking ChannelManager for channel data.
 * When data arrives, it puts a TemplateVesselFragment built from the channel's nav and first page
 * into fl_main_layout. After each load, containerLayout and emptyView are toggled so that exactly
 * one is visible. A null result or an error shows the empty view, whose listener retries the same
 * load. Title text, channel parameter and the search button come from overridable hooks.
 */
package app.res2;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import h.g.a.b.b.router.Router;
import app.navigation.StatParams;
import app.task.ResultCallback;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarImageButton;
import app.titlebar.ui.TitleBarText;
import app.res.config.AppConfig;
import app.common.util.AppStatus;
import app.common.util.JsonUtils;
import app.fund.channel.ChannelManager;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.PageBean;

import java.util.List;

public class TemplatePageActivity extends BaseActivity {
    public EmptyNewView emptyView;
    public FrameLayout containerLayout;

    public String stockCode;
    public String stockName;


    /**
     * initView must run before loadChannelData because the load callback dereferences
     * containerLayout and emptyView, which initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_template_page);
        initView();
        loadChannelData();
    }

    @Override
    public void parseSkipParam() {
        // When no page parameters arrived, the activity finishes and stockCode and stockName stay
        // null. Otherwise both are read from the "code" and "name" keys.
        super.parseSkipParam();
        JsonObject pageParams = this.pageParams;
        if (pageParams == null) {
            finish();
            return;
        }

        stockCode = JsonUtils.getString(pageParams, "code");
        stockName = JsonUtils.getString(this.pageParams, "name");
    }

    public final void initView() {
        addTitleMiddle(new TitleBarText(this, getTitleText(),
                getResources().getDimension(DimenIds.stock_title_bar_middle_font_size)));
        if (isSearchEnabled()) {
            addTitleRight(
                    new TitleBarImageButton(this, DrawableRes.shhxj_ic_common_search, view -> {
                        StatParams navParams = StatParams.getInstance();
                        // The object from getInstance is reset before its type is set, so values
                        // set on it earlier do not end up in this search request.
                        navParams.reset();
                        navParams.setType("stock_search");
                        String search = navParams.toJsonString();
                        Router.open(TemplatePageActivity.this, search);
                    }));
        }

        containerLayout = findViewById(ViewIds.fl_main_layout);
        emptyView = findViewById(ViewIds.rl_empty_layout);

        // Tapping the empty view reruns the whole load, which on success replaces the fragment
        // again.
        emptyView.setListener(v -> loadChannelData());
    }

    public final void loadChannelData() {
        ChannelManager channelManager = ChannelManager.getInstance();
        channelManager.loadChannelById(this, true, 2, getChannelParam(), new ResultCallback<ChannelBean>() {

            @Override
            public void onResult(ChannelBean data) {
                // The callback can run after the activity is gone, so it returns before touching
                // views or committing a fragment transaction when the context is no longer alive.
                if (!AppStatus.isContextAlive(TemplatePageActivity.this)) return;

                if (data != null) {
                    containerLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    List<PageBean> pageList = data.getPage();
                    // The first page is handed over as preloaded data only when logging is off and
                    // the list is non-empty. With enableLog true, or a null or empty list,
                    // channelPage is null and the fragment gets only the nav data.
                    PageBean channelPage = (!AppConfig.enableLog && pageList != null && pageList.size() > 0)? pageList.get(0):null;
                    TemplateVesselFragment fragment = TemplateVesselFragment.newInstance(data.getNav(), channelPage);
                    FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                    // The code calls replace rather than add, so a retry or repeated load swaps
                    // out any fragment already in fl_main_layout instead of stacking a second one.
                    tran.replace(ViewIds.fl_main_layout, fragment);
                    tran.commit();
                } else {
                    containerLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (!AppStatus.isContextAlive(TemplatePageActivity.this)) return;
                containerLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        },null);

    }

    public String getTitleText(){
        return "";
    }

    /**
     * Passed unchanged to loadChannelById. Subclasses override this, getTitleText and
     * isSearchEnabled to set the channel, the title and whether the search button is added.
     */
    public String getChannelParam(){
        return "";
    }

    public boolean isSearchEnabled() {
        return true;
    }
}
