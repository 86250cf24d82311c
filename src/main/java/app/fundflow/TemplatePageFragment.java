/*
 * Shows a channel page after a delay. Once the view exists, loadPage is posted to the main handler
 * 800 ms later and asks ChannelManager for the fixed channel code. On success the frame is shown
 * and a TemplateVesselFragment, built from the channel navigation and page, is added into the
 * layout. On failure the frame is hidden and the empty view shows an exception state, and tapping
 * it retries loadPage.
 */
package app.fundflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.PageBean;

import app.base.ui.BaseFragment;
import app.fund.channel.ChannelManager;
import app.res.config.AppConfig;
import app.res2.LayoutRes;
import app.res2.TemplateVesselFragment;
import app.res2.ViewIds;
import app.task.ResultCallback;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class TemplatePageFragment extends BaseFragment {

    public FrameLayout container;
    public EmptyNewView emptyView;

    public static TemplatePageFragment newInstance() {
        TemplatePageFragment fragment = new TemplatePageFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.activity_template_page_market, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        long delayTimeMillis;
        delayTimeMillis = 800;
        // initViews has already run, so the container and empty view fields are set before the
        // delayed callback uses them.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        }, delayTimeMillis);
    }

    public void loadPage() {
        ChannelManager.getInstance().loadChannelById(host, false, 2, getChannelCode(), new ResultCallback<ChannelBean>() {
            @Override
            public void onResult(ChannelBean channelBean) {
                container.setVisibility(View.VISIBLE);
                emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_CANCEL);
                // Stays null unless the branch below picks the first page, in which case the
                // vessel fragment gets only the navigation data.
                PageBean pageBean = null;
                List<PageBean> pageData = channelBean.getPage();
                if (!AppConfig.enableLog && pageData != null && pageData.size() > 0) {
                    pageBean = pageData.get(0);
                }
                //启动模板容器Fragment
                TemplateVesselFragment mTemplateFragment = TemplateVesselFragment.newInstance(channelBean.getNav(), pageBean);
                // Uses the host activity's fragment manager rather than the child manager, and
                // adds rather than replaces, so every successful load, retries included, puts
                // another fragment into the layout.
                FragmentTransaction fragmentTransaction = host.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(ViewIds.fl_main_layout, mTemplateFragment);
                fragmentTransaction.commit();
            }

            @Override
            public void onError(String code, String message) {
                container.setVisibility(View.GONE);
                emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_EXCEPTION);

            }
        }, null);
    }

    public final void initViews(View view) {
        container = (FrameLayout) view.findViewById(app.resources.ViewIds.fl_main_layout);
        emptyView = (EmptyNewView) view.findViewById(app.resources.ViewIds.rl_empty_layout);
        emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry after an error repeats the full channel load.
                loadPage();
            }
        });
    }

    /**
     * Fixed code that selects which channel loadPage requests.
     */
    public final String getChannelCode() {
        return "finance_market";
    }
}
