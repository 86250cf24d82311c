/*
 * Renders a market ranking table in a RecyclerView. Each row shows a stock's base info followed by
 * one TextView per configured column, inside a horizontal scroll view kept in step through a
 * shared ScrollHelper. Callers pass rows through setData as two SparseArrays keyed by adapter
 * position, one of string lists and one of BaseInfoBean, plus a count that getItemCount reports.
 * In each string list, column n is read at index n + 1, and the sort, highlight and rise settings
 * choose text colors from those strings. A tap collects the visible rows' BaseInfoBeans, opens a
 * stock page at the tapped row's offset among them, and reports a click with the fields from
 * setTrackInfo.
 */
package h.g.a.b.e.market.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.config.AppConfig;
import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.stock.lib.common.base.widget.scroll.ScrollHelper;
import app.stock.analytics.StatisticsTracker;
import app.quote.display.StockUtils2;
import app.jump2.StockJumpManager;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

import com.google.gson.Gson;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.view.StockBaseInfoView;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;

import java.util.ArrayList;
import java.util.List;

public class MarketRankAdapter extends RecyclerView.Adapter {

    public Context context;
    public ScrollHelper callback;
    /**
     * Row strings keyed by adapter position, with column index c read at list index c + 1. A
     * position missing here binds every column as "--".
     */
    public SparseArray<List<String>> rankData;
    /**
     * One BaseInfoBean per adapter position. Positions without one are skipped when a click builds
     * the visible list.
     */
    public SparseArray<BaseInfoBean> stockInfos;
    /**
     * Column indexes (values taken from columnIndexes, not view positions) whose text gets
     * rise/fall coloring; all other columns use the default color.
     */
    public List<Integer> highlightColumns;
    /**
     * When it has exactly two entries, the second names the column whose value is the reference
     * price for riseColumns.
     */
    public List<Integer> valueColumns;
    /**
     * The data column shown by each TextView, in view order. Its length fixes how many TextViews
     * each holder builds.
     */
    public int[] columnIndexes;

    /**
     * Set by setData and reported unchanged by getItemCount. getItemAtPosition returns null at or
     * past it.
     */
    public int itemCount;
    /**
     * Column whose value sets the fallback text color through getPercentColor.
     */
    public int sortColumn;
    /**
     * A view position, not a column index, whose value is colored against 1; -1 turns this off.
     */
    public int highlightIndex;
    public CustomRecyclerView recyclerView;
    /**
     * View positions whose highlighted value is colored against the reference price.
     */
    public ArrayList<Integer> riseColumns;

    public String pageCode;
    public String trackModule;
    public String trackSection;

    public MarketRankAdapter(Context context, ScrollHelper callback, int[] columnIndex,
                             List<Integer> highlightColumns, int sortColumn, List<Integer> valueColumns, int highlightIndex,
                             ArrayList<Integer> riseColumns, List<Integer> itemMaxWidth, CustomRecyclerView recyclerView) {
        this.context = context;
        this.callback = callback;
        this.columnIndexes = columnIndex;
        this.highlightColumns = highlightColumns;
        this.sortColumn = sortColumn;
        this.highlightIndex = highlightIndex;
        this.recyclerView = recyclerView;
        this.riseColumns = riseColumns;
        this.valueColumns = itemMaxWidth;
    }

    /**
     * 获取指定Position的item的数据
     *
     * @param position 索引
     * @return 该行数据，无数据时为null
     */
    public final List<String> getItemAtPosition(int position) {
        List<String> itemArrayList = null;
        // Positions at or past itemCount give null, and so do positions absent from the
        // SparseArray.
        if (this.rankData != null && (position < this.itemCount)) {
            itemArrayList = this.rankData.get(position);
        }
        return itemArrayList;
    }

    @Override
    public int getItemCount() {
        // Before the first setData there are no rows, whatever itemCount holds.
        if (this.rankData == null) {
            return 0;
        } else {
            return this.itemCount;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankViewHolder) {
            bindRankItem((RankViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_rank_list_item, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Only stores the data and sends no notification, so the caller must notify the adapter for
     * RecyclerView to rebind.
     */
    public void setData(SparseArray<List<String>> data, SparseArray<BaseInfoBean> infos, int itemCount) {
        this.rankData = data;
        this.stockInfos = infos;
        this.itemCount = itemCount;
    }

    /**
     * Binds in two stages. In the first, an exception while setting the tags, scroll offset or
     * base info abandons the whole bind. In the second, an exception while filling column texts
     * stops partway and leaves the later columns as they were.
     */
    public final void bindRankItem(RankViewHolder holder, int position) {
        List<String> item;
        try {
            item = getItemAtPosition(position);
            BaseInfoBean infoBean = stockInfos.get(position);
            // Both the container and the scroll view carry the bean as tag, so either click path
            // can read it for tracking.
            holder.container.setTag(infoBean);
            holder.scrollView.setTag(infoBean);
            callback.onScrollChanged(callback.getScrollX(), 0, 0, 0);

            holder.baseInfoView.setData(infoBean);
        } catch (Exception e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
            return;
        }

        try {
            if (columnIndexes == null) {
                return;
            }

            // Default color, replaced by the sort column's percent color when the row has that
            // column.
            int textColor = ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one);
            String referencePrice = "";
            if (item != null) {
                if (sortColumn + 1 < item.size()) {
                    String mSortValue = item.get(sortColumn + 1);
                    textColor = StockUtils2.getPercentColor(context,
                            mSortValue);
                }
                // The reference price is the second value column, read at its index + 1. Otherwise
                // it stays empty, and rise columns fall back to the sort color.
                if (valueColumns.size() == 2) {
                    if (valueColumns.get(1) + 1 < item.size()) {
                        referencePrice = item.get(valueColumns.get(1) + 1);
                    }
                }
            }

            // Example: columnIndexes {3, 5} with a seven-entry row reads indexes 4 and 6 into the
            // first and second TextViews.
            for (int i = 0; i < columnIndexes.length; i++) {
                // If the row has fewer children than columnIndexes has entries, binding stops at
                // the first missing child.
                if (holder.columnContainer == null
                        || holder.columnContainer.getChildAt(i) == null) {
                    return;
                }
                if (holder.columnContainer.getChildAt(i) instanceof TextView) {
                    TextView tv = (TextView) holder.columnContainer.getChildAt(i);
                    if (item == null) {
                        tv.setText("--");
                        setDefaultColor(tv);
                    } else {
                        // A column past the row's list, or one holding a blank string, shows "--"
                        // in the default color.
                        if (columnIndexes[i] + 1 < item.size()
                                && !StringUtils.isBlank(item.get(columnIndexes[i] + 1))) {
                            tv.setText(item.get(columnIndexes[i] + 1));
                            if (highlightColumns != null
                                    && highlightColumns.contains(columnIndexes[i])) {//value
                                // The highlight position is colored by its value minus 1, so it is
                                // read as a ratio: "1.05" gives +0.05 and "0.98" gives -0.02.
                                if (highlightIndex != -1 && highlightIndex == i) {
                                    tv.setTextColor(StockUtils2.getRiseFallColor(context,
                                            TextFormat.parseDoubleSafe(item.get(columnIndexes[i] + 1)) - 1));
                                } else {
                                    // riseColumns holds view positions i, while highlightColumns
                                    // holds column indexes. With a reference of "10.00", a value
                                    // of "10.50" is colored by +0.5.
                                    if (riseColumns.contains(i)) {
                                        if (!StringUtils.isBlank(referencePrice)) {
                                            tv.setTextColor(StockUtils2.getRiseFallColor(context,
                                                    TextFormat.parseDoubleSafe(item.get(columnIndexes[i] + 1))
                                                            - TextFormat.parseDoubleSafe(referencePrice)));
                                        } else {
                                            tv.setTextColor(textColor);
                                        }
                                    } else {
                                        // Other highlighted columns are colored from their own
                                        // text by getPercentColor.
                                        tv.setTextColor(StockUtils2.getPercentColor(context,
                                                item.get(columnIndexes[i] + 1)));
                                    }
                                }
                            } else {
                                setDefaultColor(tv);
                            }
                        } else {
                            tv.setText("--");
                            setDefaultColor(tv);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public final void setDefaultColor(TextView tv) {
        tv.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
    }

    /**
     * These values are read only when a tagged row is clicked, so they must be set before the user
     * can tap.
     */
    public void setTrackInfo(String sasi_module, String sasi_sec, String pageName) {
        this.trackModule = sasi_module;
        this.trackSection = sasi_sec;
        this.pageCode = pageName;
    }

    /**
     * Builds its column TextViews once, at creation, from columnIndexes. columnIndexes must
     * therefore be non-null before any holder exists.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {

        public ObserverHScrollView scrollView;
        public LinearLayout container;
        public ImageView shadow;
        public StockBaseInfoView baseInfoView;
        public LinearLayout columnContainer;

        public RankViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            bindClickListener();
        }

        public void findViews(View itemView) {
            scrollView = itemView.findViewById(ViewIds.ohv_smart_select_stock_event_item);
            // Hooks this row's scroll view to the shared helper so its horizontal position follows
            // the other rows.
            scrollView.setScrollSynchronizer(callback);
            container = itemView.findViewById(ViewIds.ll_market_quotation_ranklist_item);
            shadow = itemView.findViewById(ViewIds.iv_market_ranklist_shadow);
            callback.addShadowView(shadow);
            baseInfoView = itemView.findViewById(ViewIds.view_stock_baseinfo);

            columnContainer = itemView.findViewById(ViewIds.item_container);
            // Clears any children the layout declares before one TextView per column is added.
            columnContainer.removeAllViews();

            int scrollItemWidth = 0;
            // With two or fewer columns, the screen width minus 42 dp is split evenly among the
            // columns plus the base info view. At 3 px per dp on a 1080 px screen with two
            // columns, that gives (1080 - 126) / 3 = 318 px each. With more columns, each gets a
            // fixed 100 dp.
            if (columnIndexes.length <= 2) {
                scrollItemWidth = (DeviceInfo2.getInstance(context).getScreenWidth()
                        - TextFormat.dpToPxInt(context, 42))
                        / (columnIndexes.length + 1);
            } else {
                scrollItemWidth = TextFormat.dpToPxInt(context, 100);
            }

            int textColor = ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one);
            // The base info view takes the same width as a column, with -1 (MATCH_PARENT) as
            // height.
            baseInfoView.setLayoutParams(new LinearLayout.LayoutParams(scrollItemWidth, -1));

            try {
                if (columnIndexes != null && columnIndexes.length != 0) {
                    for (int i = 0; i < columnIndexes.length; i++) {
                        TextView tv = new TextView(context);
                        tv.setWidth(scrollItemWidth);
                        tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        tv.setSingleLine();
                        tv.setMaxLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setTextColor(textColor);
                        tv.setTextSize(16);
                        // Each column starts as "--" in the default color until bindRankItem fills
                        // it.
                        tv.setText("--");
                        columnContainer.addView(tv);
                    }
                }
            } catch (Exception e) {

            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindClickListener() {
            RankClickListener listener = new RankClickListener();
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This uses the same tap detection as the click in the container: under 10 px
                    // of horizontal movement between down and up counts as a click. A cancel only
                    // clears the pressed state.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            event.getY();
                            container.setPressed(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 横向移动不足10像素才算点击
                            if (Math.abs(downX - event.getX()) < 10) {
                                listener.onClick(v);
                            }
                            container.setPressed(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            container.setPressed(false);
                            break;
                    }
                    // Not consuming the event lets the scroll view still scroll on a drag.
                    return false;
                }
            });
            // A direct container click goes to the same listener as a tap detected on the scroll
            // view.
            container.setOnClickListener(listener);
        }

        public final void uploadRows(List<List<String>> rowData) {
            Gson gson = new Gson();
            // The whole visible list is sent to the jump call as JSON, along with the index of the
            // tapped row within it.
            String json = gson.toJson(rowData);
            // The position is turned into an offset among the visible rows that have a
            // BaseInfoBean and clamped to rowData. For example, adapter position 12 with first
            // visible 10 and both rows above it loaded gives 2. Nothing opens with an empty rowData.
            if (rowData.isEmpty()) {
                return;
            }
            int pos = 0;
            // Counts the rows from the first visible position up to this row that have a bean,
            // matching how onClick skipped beanless rows when it built rowData.
            for (int i = recyclerView.getFirstVisiblePosition(); i < getAdapterPosition(); i++) {
                if (stockInfos.get(i) != null) {
                    pos++;
                }
            }
            if (pos < 0) {
                pos = 0;
            }
            // Keeps the index inside rowData: with three entries, a count of 3 becomes 2.
            if (pos >= rowData.size()) {
                pos = rowData.size() - 1;
            }
            StockJumpManager.openStockByIndex(context, pos, json);
        }

        /**
         * Runs for both the tap detected on the scroll view and a direct container click. Both
         * views carry the row's bean as tag.
         */
        public class RankClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    // Collects beans over the inclusive range of visible positions, skipping
                    // positions without one, in the order uploadRows counts them.
                    List visibleData = new ArrayList<>();
                    int firstVisibleItem = recyclerView.getFirstVisiblePosition();
                    int lastVisibleItem = recyclerView.getLastVisiblePosition();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (stockInfos.get(i) != null) {
                            visibleData.add(stockInfos.get(i));
                        }
                    }
                    uploadRows(visibleData);

                    //埋点
                    if (v.getTag() != null) {
                        BaseInfoBean baseInfoBean = (BaseInfoBean) v.getTag();
                        if (baseInfoBean == null) {
                            return;
                        }
                        // Tracking runs only for a view tagged with a BaseInfoBean, whose "code"
                        // field becomes the sku id.
                        StatisticsTracker tracker = StatisticsTracker.create();
                        tracker.setSkuId(baseInfoBean.getString("code"));
                        tracker.setMatId(trackModule, trackSection);
                        tracker.addExtra("pagecode", pageCode);
                        tracker.reportClick("goranklist", "jdgp_gp_list_stock_click");
                    }
                }
            }
        }

    }

}
