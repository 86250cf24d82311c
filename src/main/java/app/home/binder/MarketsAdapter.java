/*
 * Renders the market-centre row of the home page: a title, a "more" button, and an embedded local
 * HTML page sized relative to the screen width. A single WebContainerView is kept in webFragment
 * and shared by every holder. It is added on the first bind and moved into whichever holder is
 * bound later. Window attach and detach callbacks tell the page's WebView to start or pause.
 */
package app.home.binder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.StockInfoActivity;
import com.jd.jt2.app.bean.MarketsDataBean;

import web.view.WebContainerView;

import app.util2.WebViewUtils;

import java.util.Optional;

import com.drakeet.multitype.ItemViewBinder;

/**
 * 行情中心
 */
public class MarketsAdapter extends ItemViewBinder<MarketsDataBean, MarketsAdapter.MarketsViewHolder> {
    public final Context context;
    /**
     * The cast assumes the list is always built with an Activity context; any other Context fails
     * in the constructor.
     */
    public final Activity activity;
    public WebContainerView webFragment = null;// 子网页内容
    /**
     * Timestamp of the last accepted "more" click, shared by all holders, so the one-second
     * throttle applies across rows.
     */
    public long lastClickTime = 0L;

    public MarketsAdapter(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MarketsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // webFragment must already exist here, so this relies on a bind having happened first. A
        // null WebView inside it is tolerated through the Optional.
        Optional.ofNullable(webFragment.getWebView()).ifPresent(WebViewUtils::notifyPause);
    }

    @NonNull
    @Override
    public MarketsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.markets_item, parent, false);
        return new MarketsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketsViewHolder holder, @NonNull MarketsDataBean item) {
        holder.titleView.setText(item.getTitle());// 标题
        // Each bind installs a fresh listener. A recycled holder therefore never keeps a stale
        // one, and all of them use the shared lastClickTime.
        holder.moreLayout.setOnClickListener(v -> {
            long currTimeMillis = System.currentTimeMillis();
            // Clicks less than 1000 ms after the last accepted one are dropped. For example, taps
            // at 0 ms and 600 ms open the screen once, and a third tap at 1200 ms opens it again.
            if (currTimeMillis - lastClickTime < 1000) {
                return; // 处理重复点击
            }
            lastClickTime = currTimeMillis;
            StockInfoActivity.start(context);
        });// 更多

        // 加载H5界面
        if (webFragment == null) {
            // The container is created on the first bind; later binds move it into the bound
            // holder's frame when it is attached elsewhere, and call releaseWebView, which asks
            // the page to reload its data.
            webFragment = new WebContainerView(activity, "file:///android_asset/html/html/home/market-center.html", false);
            holder.webFrame.addView(webFragment);
        } else {
            // The same view instance cannot have two parents, so it is moved instead of re-added
            // when a different holder is bound.
            webFragment.moveTo(holder.webFrame);
            webFragment.releaseWebView();
        }

        // 调整高度
        double scale = 0.32;
        // The frame height is 32% of the screen width in pixels, truncated to an integer. For
        // example, 1080 px × 0.32 = 345.6, which becomes 345 px.
        int screenSize = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
        ViewGroup.LayoutParams params = holder.webFrame.getLayoutParams();
        params.height = screenSize;
        holder.webFrame.setLayoutParams(params);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MarketsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Mirrors the detach callback so the page resumes whenever the row becomes visible again.
        Optional.ofNullable(webFragment.getWebView()).ifPresent(WebViewUtils::notifyStart);
    }

    public static class MarketsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout moreLayout;
        public FrameLayout webFrame;

        public MarketsViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_name);
            moreLayout = itemView.findViewById(R.id.rl_more);
            webFrame = itemView.findViewById(R.id.web_frame);// 行情中心
        }
    }
}
