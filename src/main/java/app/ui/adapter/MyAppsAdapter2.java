/*
 * Turns a list of app items into rows of four kinds, chosen by each item's type: 0 is a title, 1 a
 * column heading, 2 an app tile and 3 a separator line. setData filters the items into
 * displayList, keeping only unselected ones, and then reloads titleListData from
 * MyAppsManager.getSelectList(). The title row builds a horizontal nested list from titleListData
 * each time it is bound. App tiles route taps by the page URL they carry, while long presses and
 * the title's more area open the edit screen, or open login first when the user is not logged in.
 * lastClickTime is one shared field that debounces the more area across all title rows.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.AppsManagerEditActivity;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.MyAppsDataBean;

import app.auth.MeetingLauncher;
import app.login3.LoginManager;
import app.util2.ImageLoader;
import app.util2.MyAppsManager;
import app.util2.OptionalStockHelper;
import web.model.TabIndex;

import java.util.ArrayList;
import java.util.List;

public class MyAppsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "x";

    /**
     * Rows actually shown. It is final and rebuilt in place by filterData, so the reference never
     * changes; getItemCount, getItemViewType and every bind method index into it by adapter
     * position.
     */
    public final List<MyAppsDataBean.GridDataBean> displayList = new ArrayList<>();
    /**
     * Items for the title row's nested list. filterData replaces the reference outright instead of
     * editing it, and bindTitleItem reads the current reference each time it runs.
     */
    public List<MyAppsDataBean.GridDataBean> titleListData = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Time in milliseconds of the last accepted tap on a more area. At 0 the first tap always
     * passes, because the current time minus 0 is far above 1000.
     */
    public long lastClickTime = 0;


    public MyAppsAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Holder for type 2 app tiles: the icon, the label, and the root view that receives both tap
     * and long press.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ConstraintLayout root;

        public GridItemViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_picture);
            name = itemView.findViewById(R.id.tv_name);
            root = itemView.findViewById(R.id.cl_root);
        }
    }

    /**
     * Holder for type 0: the title text, the nested horizontal list, and the more area that leads
     * to the edit screen.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recycler;
        public LinearLayout moreLayout;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            recycler = itemView.findViewById(R.id.rv_manager_title);
            moreLayout = itemView.findViewById(R.id.ll_more);
        }
    }

    /**
     * Holder for type 3 separator rows; bindLineItem sets nothing on it.
     */
    public static class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for type 1 column headings; only the item name is shown.
     */
    public static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, not view type. Any holder that is not a title, column or
        // grid holder is cast to LineViewHolder.
        if (holder instanceof TitleViewHolder) {
            bindTitleItem((TitleViewHolder) holder, position);
        } else if (holder instanceof ColumnViewHolder) {
            bindColumnItem((ColumnViewHolder) holder, position);
        } else if (holder instanceof GridItemViewHolder) {
            bindGridItem((GridItemViewHolder) holder, position);
        } else {
            bindLineItem((LineViewHolder)holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's item type is used directly as the view type; for example, an item of type 2
        // reaches onCreateViewHolder as 2 and gets a GridItemViewHolder.
        return displayList.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 0 to 3 produce a holder; for any other type viewHolder stays null.
        switch (viewType) {
            case 0:
                viewHolder = new TitleViewHolder(inflater.inflate(R.layout.manager_title_item, parent, false));
                break;
            case 1:
                viewHolder = new ColumnViewHolder(inflater.inflate(R.layout.manager_column_item, parent, false));
                break;
            case 2:
                viewHolder = new GridItemViewHolder(inflater.inflate(R.layout.manager_rv_item, parent, false));
                break;
            case 3:
                viewHolder = new LineViewHolder(inflater.inflate(R.layout.manager_line, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void setData(List<MyAppsDataBean.GridDataBean> data) {
        // Filtering also reloads titleListData. No change notification is posted here, so the rows
        // on screen change only when the adapter is notified elsewhere.
        filterData(data);

    }

    public final void bindLineItem(LineViewHolder viewHolder, int position){

    }
    /**
     * On every bind this sets the title text, replaces the more area's listener, and attaches a
     * new ManagerTitleAdapter over whatever titleListData held at that moment.
     */
    public final void bindTitleItem(TitleViewHolder viewHolder, int position) {
        viewHolder.title.setText(displayList.get(position).getName());
        viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap only launches login and returns before lastClickTime is
                // touched, so it does not start the one-second window.
                if (!LoginManager.isLoggedIn()) {
                    LoginManager.startLogin(context);
                    return;
                }
                // ignore clicks within one second of the last accepted one
                long currentTime = System.currentTimeMillis();
                // Example: if the last accepted tap was at 10000 ms, a tap at 10600 gives 600 <
                // 1000 and is dropped, while a tap at 11200 gives 1200 and is accepted, becoming
                // the new reference.
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                AppsManagerEditActivity.start(context);
            }
        });
        ManagerTitleAdapter managerTitleAdapter = new ManagerTitleAdapter(context, titleListData);
        // Horizontal and not reversed, so title items run from left to right in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewHolder.recycler.setLayoutManager(linearLayoutManager);
        viewHolder.recycler.setItemAnimator(new DefaultItemAnimator());
        // The inner list does not dispatch nested scroll events to the outer list.
        viewHolder.recycler.setNestedScrollingEnabled(false);
        viewHolder.recycler.setAdapter(managerTitleAdapter);

        // This only logs when a recycled inner list already carries decorations; nothing is added
        // or removed here.
        if (viewHolder.recycler.getItemDecorationCount() > 0) {
            Log.i(TAG, "getItemDecorationCount > 0 ");
        }
    }

    public final void bindColumnItem(@NonNull ColumnViewHolder viewHolder, int position) {
        viewHolder.name.setText(displayList.get(position).getName());
    }

    public final void bindGridItem(@NonNull GridItemViewHolder viewHolder, int position) {
        MyAppsDataBean.GridDataBean dataBean = displayList.get(position);
        viewHolder.name.setText(dataBean.getName());
        // Name and icon come from the bean at this position; the icon is loaded with a placeholder
        // through ImageLoader.
        ImageLoader.loadImageWithPlaceholder(context, dataBean.getIconUrl(), viewHolder.icon, 11);

        // The lambda captures this bind's dataBean. Because the listener is replaced on every
        // bind, a recycled holder acts on its current item.
        viewHolder.root.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for both null and "", so a tile with no page URL ignores
            // taps.
            if(TextUtils.isEmpty(dataBean.getPageUrl())){
                return;
            }
            // The checks use contains and run in order, so the first matching fragment wins; a URL
            // holding both the meeting and the info fragment would start the meeting flow.
            if(dataBean.getPageUrl().contains("tencent-meeting.html")){
                MeetingLauncher.start(context);
                return;
            }
            if(dataBean.getPageUrl().contains("index-info.html")){
                // The info page opens as a tab of the root MainActivity, and the activities above
                // the root are then finished. If the root is not a MainActivity, nothing happens,
                // and the return still skips the web container.
                Activity activity = AppApplication.getRootActivity();
                if(activity instanceof MainActivity){
                    ((MainActivity)activity).loadUrlInTab(TabIndex.INFO_INDEX_ENUM.getCurrentIndex(),"homePageIn","004001");
                    AppApplication.finishActivitiesAboveRoot();
                }
                return;
            }
            if(dataBean.getPageUrl().contains("research/index-market.html")){
                OptionalStockHelper.openMarketPage(context);
                return;
            }
            // Any other non-empty URL opens in the web container activity.
            NoActionBarWebContainer.start(context, dataBean.getPageUrl());
        });

        // Returning true consumes the long press, so no tap fires after it. Unlike the title row's
        // more area, this path has no one-second debounce.
        viewHolder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (LoginManager.isLoggedIn()) {
                    AppsManagerEditActivity.start(context);
                } else {
                    LoginManager.startLogin(context);
                }
                return true;
            }
        });
    }

    // keeps only the items that are not selected
    public final void filterData(List<MyAppsDataBean.GridDataBean> data) {
        // Clearing first means repeated setData calls replace displayList instead of appending to
        // it.
        displayList.clear();
        for (MyAppsDataBean.GridDataBean o : data) {
            // Both selected branches add nothing. For example, from [title, app A selected,
            // heading, app B], displayList becomes [title, heading, app B].
            if (o.getItemType() == 2 && o.isSelect()) {

            } else if (o.isSelect()) {

            } else {
                displayList.add(o);
            }
        }
        String logText = "mTitleListData = " + titleListData.size();
        // Reloaded after each filtering. The title row sees the new list on its next bind, because
        // bindTitleItem builds its adapter from this field.
        titleListData = MyAppsManager.getSelectList();
    }
}
