/*
 * Binds each grid entry of a MyAppsDataBean to an icon-and-label cell and routes taps by the
 * entry's class type and page URL. onCreateViewHolder inflates the cell, and onBindViewHolder
 * fills it and installs a click listener. That listener first debounces through the shared
 * lastClickTime field, then picks one destination. An entry of class type "all" shows a bundled
 * drawable and opens AppsManagerActivity. Any other entry loads its icon URL, is routed by
 * substrings of its page URL, and otherwise opens in a web container.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.AppsManagerActivity;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.MyAppsDataBean;

import app.util2.ImageLoader;
import app.util2.OptionalStockHelper;
import app.auth.MeetingLauncher;
import web.model.TabIndex;

import com.drakeet.multitype.ItemViewBinder;

public class GridAdapter extends ItemViewBinder<MyAppsDataBean.GridDataBean, GridAdapter.GridViewHolder> {

    /**
     * Shared by every cell this instance binds, so a tap on one cell also blocks taps on any other
     * cell for the next second.
     */
    public long lastClickTime = 0;//上次点击时间
    public Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.grid_item, parent, false);
        return new GridViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, @NonNull MyAppsDataBean.GridDataBean item) {
        if ("all".equals(item.getClassType())) {
            // Only the image source differs between the two branches: a packaged drawable for the
            // "all" entry, the item's icon URL for every other entry.
            ImageLoader.loadImageWithPlaceholder(context, R.drawable.manager_all, holder.getIcon(), 11);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, item.getIconUrl(), holder.getIcon(), 11);
        }

        holder.getName().setText(item.getName());

        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only accepted taps move lastClickTime, so the window runs from the last tap that
                // went through: taps at 5000, 5600 and 6100 ms give accept, ignore (600 < 1000),
                // accept (1100 after 5000).
                long l = System.currentTimeMillis();
                //过滤快速点击
                if (l - lastClickTime < 1000) {
                    return;
                } else {
                    lastClickTime = l;
                }
                //先判断是否是全部，再判断页面地址
                if ("all".equals(item.getClassType())) {
                    //跳转到全部模块页面
                    AppsManagerActivity.start(context);
                } else {
                    // A non-"all" entry with a null or empty page URL does nothing on tap, though
                    // the debounce time has already been stamped.
                    if (TextUtils.isEmpty(item.getPageUrl())) return;
                    // The substring checks run in this order and each one returns, so a URL
                    // matching several patterns goes to the first match.
                    if (item.getPageUrl().contains("tencent-meeting.html")) {
                        MeetingLauncher.start(context);
                        return;
                    }

                    // 如果pageUrl中包含index-info.html则属于tab切换，需要将资讯tab切换到最前台
                    if (item.getPageUrl().contains("index-info.html")) {
                        //MainActivity tab跳转到资讯
                        Activity curActivity = AppApplication.getTopActivity();
                        // If the foreground activity is not MainActivity, the tap ends here with
                        // no navigation.
                        if (curActivity instanceof MainActivity) {
                            ((MainActivity) curActivity).loadUrlInTab(TabIndex.INFO_INDEX_ENUM.getCurrentIndex(), "homePageIn", "004001");
                        }
                        return;
                    }
                    // 如果pageUrl中包含research/index-market.html则打开行情页面
                    if (item.getPageUrl().contains("research/index-market.html")) {
                        OptionalStockHelper.openMarketPage(context);
                        return;
                    }
                    // Any remaining non-empty URL is passed to the web container unchanged.
                    NoActionBarWebContainer.start(context, item.getPageUrl());
                }

            }
        });
    }

    /**
     * Holds the icon, label and clickable root looked up once from grid_item.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ConstraintLayout root;


        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item);
            name = itemView.findViewById(R.id.tv_item);
            root = itemView.findViewById(R.id.cl_item);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getName() {
            return name;
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }
}
