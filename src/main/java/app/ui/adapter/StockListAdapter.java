/*
 * Shows a stock watchlist in a RecyclerView with two row types: stock rows and an "add stock" row
 * that opens the search page. getItemViewType gives the add row to the last position. Data arrives
 * through addStockList, which replaces or appends, and leaves redraw notification to the caller.
 * removeItem drops one row and notifies it. Each stock row shows a name, last price, market badge,
 * code and a coloured change badge. Tapping a row opens stock detail. A long press shows a
 * StockItemPopup, whose choices come back through stockListListener and are forwarded to
 * StockActionListener as a delete or a refresh. The drag and swipe callbacks do nothing.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.StockListBean;
import com.selroza.stock.utils.StockUtils;

import app.meeting.ui.DragSwipeCallback;
import app.optional.callback.PositionListener;
import app.optional.callback.StockActionListener;
import app.stock.popup.StockItemPopup;
import app.util2.DensityUtils;
import app.util2.DrawableUtil;
import app.util2.NumberFormatter;
import app.util2.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class StockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragSwipeCallback.ItemTouchListener {

    private static final String TAG = "j0";

    private List<StockListBean> stockList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    private StockActionListener actionListener;
    /**
     * Created once per adapter and shared by every row; each long press repositions it and passes
     * that row's position.
     */
    private StockItemPopup popupMenu;

    public StockListAdapter(Context context, StockActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        actionListener = listener;
        // The cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        popupMenu = new StockItemPopup((Activity) this.context);
        popupMenu.setListener(stockListListener);
    }

    @Override
    public int getItemCount() {
        return stockList.size();
    }

    /**
     * Only index size - 1 gets type 1. With five items, positions 0 to 3 are stock rows and
     * position 4 is the add row.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个 footer : add_stock_item
        return position >= stockList.size() - 1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class, fixed by the view type in onCreateViewHolder, decides which binder
        // runs.
        if (holder instanceof LastItemViewHolder) {
            bindLastItem((LastItemViewHolder) holder, position);
        } else {
            bindStockItem((StockViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder, and those are the only values getItemViewType
        // returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new StockViewHolder(inflater.inflate(R.layout.stock_list_item, parent, false));
                break;
            case 1:
                holder = new LastItemViewHolder(inflater.inflate(R.layout.stock_list_last_item, parent, false));
                break;
        }
        return holder;
    }

    public class LastItemViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout addStockLayout;

        public LastItemViewHolder(View itemView) {
            super(itemView);
            addStockLayout = itemView.findViewById(R.id.cl_add_stock);
        }
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout infoLayout;

        private TextView nameView;
        private TextView typeView;
        private TextView codeView;
        private TextView percentView;
        private TextView priceView;

        public StockViewHolder(View itemView) {
            super(itemView);
            LinearLayout deleteStockLayout = itemView.findViewById(R.id.ll_delete);
            infoLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_info);
            nameView = itemView.findViewById(R.id.tv_name);
            typeView = itemView.findViewById(R.id.tv_stock_type);
            codeView = itemView.findViewById(R.id.tv_stock_code);
            percentView = itemView.findViewById(R.id.tv_bfb);
            priceView = itemView.findViewById(R.id.tv_stock);
        }
    }

    /**
     * The display name prefers stockName and falls back to name. If stockName is empty and name is
     * "Foo", the row shows "Foo". If both are empty, it shows "-".
     */
    private void bindStockItem(StockViewHolder holder, int position) {

        final StockListBean bean = stockList.get(position);

        String name = bean.getName();
        String stockName = bean.getStockName();
        if (StrUtils.isEmpty(stockName) && StrUtils.isEmpty(name)) {
            stockName = name = "";
        } else if (!StrUtils.isNotEmpty(stockName)) {
            stockName = name;
        }

        if (StrUtils.isEmpty(stockName)) {
            holder.nameView.setText("-");
        } else {
            holder.nameView.setText(stockName);
        }

        String lastPrice = bean.getDealedLastPrice();
        if (StrUtils.isEmpty(lastPrice)) {
            holder.priceView.setText("-");
        } else {
            holder.priceView.setText(lastPrice);
        }

        // The unique code is split into a market badge and a code by bindStockCode, and the same
        // value opens the detail page on tap.
        String code = bean.getUniqueCode();

        bindStockCode(holder, code);

        double raisePercent = bean.getRaisePercent();
        // The resolved display name is passed as the stockCode argument, so a row with no name
        // gets a grey "-" badge whatever its change value.
        bindRaisePercent(holder, raisePercent, stockName, bean.getDealedRaisePercent());

        // The bean captured at bind time decides which detail page opens.
        holder.infoLayout.setOnClickListener(v -> {
            StockUtils.jumpStockDetail(context, bean.getUniqueCode());
        });

        // A long press first asks the listener for a non-forced refresh, then places the popup at
        // the row's screen coordinates. getLayoutPosition is read at press time, so the popup
        // reports the row's current position. Returning true consumes the press, so the click
        // listener does not also fire.
        holder.infoLayout.setOnLongClickListener(v -> {

            if (actionListener != null) {
                actionListener.onRefresh(false);
            }

            int[] location = new int[2];
            holder.infoLayout.getLocationOnScreen(location);
            popupMenu.show(location[0], location[1], holder.getLayoutPosition());
            return true;
        });

    }


    /**
     * This field is initialised before the constructor body runs, so setListener in the
     * constructor receives a non-null listener. onSelect maps to a delete of that position, and
     * onClick maps to a forced refresh. Both are ignored when no action listener was given.
     */
    private PositionListener stockListListener = new PositionListener() {

        @Override
        public void onSelect(int position) {
            String logMessage = "OnStockListListener, position = " + position;
            if (actionListener == null) {
                return;
            }

            String stockListMessage = "OnStockListListener, mListData = " + stockList.get(position).getUniqueCode();
            actionListener.onStockDelete(position);
        }

        @Override
        public void onClick() {
            if (actionListener != null) {
                actionListener.onRefresh(true);
            }
        }
    };


    /**
     * raisePercentage is a fraction that is scaled by 100, formatted by NumberFormatter and parsed
     * back. The sign test therefore uses the formatted value: 0.00004 becomes 0.004, and if it
     * formats as 0.00 the badge is grey rather than positive. The text shown comes from
     * defaultText, not from this number.
     */
    private void bindRaisePercent(StockViewHolder holder, double raisePercentage, String stockCode, String defaultText) {

        if (StrUtils.isEmpty(stockCode)) {
            Drawable drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_858A8F), DensityUtils.dpToPx(context, 2.0F));
            holder.percentView.setText("-");
            holder.percentView.setBackground(drawable);
            return;
        }

        String formattedNumber = NumberFormatter.formatTwoDecimals((raisePercentage * 100));
        String bfbLog = "setStockRaisePercent, percentBfb = " + formattedNumber;

        double percent = Double.parseDouble(formattedNumber);

        String logMessage = "setStockRaisePercent, percent = " + percent;
        Drawable drawable;
        // Zero, negative and positive values each get their own colour resource. All of them are 2
        // dp rounded backgrounds.
        if (percent == 0) {
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_858A8F), DensityUtils.dpToPx(context, 2.0F));
        } else if (percent < 0) {
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_16B270), DensityUtils.dpToPx(context, 2.0F));
        } else {
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_EF4244), DensityUtils.dpToPx(context, 2.0F));
        }

        if (StrUtils.isEmpty(defaultText)) {
            holder.percentView.setText("-");
        } else {
            holder.percentView.setText(defaultText);
        }
        holder.percentView.setBackground(drawable);
    }


    /**
     * The code is expected as "MARKET-NUMBER". "SH-600000" gives badge "SH" and code "600000".
     * "ABC" has no dash, so it gives badge "ABC" with no background and an empty code. For
     * "A-B-C", only "A" and "B" are used.
     */
    private void bindStockCode(StockViewHolder holder, String code) {
        String logMessage = "setStockCode, code = " + code;

        // Rows are recycled, so the empty case clears the text, background and padding a previous
        // stock may have left.
        if (StrUtils.isEmpty(code)) {
            holder.typeView.setText("");
            holder.typeView.setBackground(null);
            holder.typeView.setPadding(0, 0, 0, 0);
            holder.codeView.setText("");
            return;
        }

        String[] split = code.split("-");

        String name = split[0];
        holder.typeView.setText(name);

        // The 3 dp horizontal padding is applied only to the three coloured market badges. Other
        // prefixes get zero padding.
        int leftPadding = DensityUtils.dpToPx(context, 3.0F);

        Drawable drawable;
        if ("SZ".equals(name)) {
            // 深圳
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.vod_topic_head_bg), DensityUtils.dpToPx(context, 2.0F));
            holder.typeView.setBackground(drawable);
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.typeView.setPadding(leftPadding, 0, leftPadding, 0);
        } else if ("SH".equals(name)) {
            // 上海
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_EF4244), DensityUtils.dpToPx(context, 2.0F));
            holder.typeView.setBackground(drawable);
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.typeView.setPadding(leftPadding, 0, leftPadding, 0);
        } else if ("HK".equals(name)) {
            // 香港
            drawable = DrawableUtil.createRoundedDrawable(ContextCompat.getColor(context, R.color.color_764EF4), DensityUtils.dpToPx(context, 2.0F));
            holder.typeView.setBackground(drawable);
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.typeView.setPadding(leftPadding, 0, leftPadding, 0);
        } else {
            holder.typeView.setBackground(null);
            holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.detain_dialog));
            holder.typeView.setPadding(0, 0, 0, 0);
        }

        if (split.length > 1) {
            holder.codeView.setText(split[1]);
        } else {
            holder.codeView.setText("");
        }
    }


    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Returning false means drag moves are never applied to stockList.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    /**
     * The add row ignores position and always opens the search page with an empty key.
     */
    private void bindLastItem(LastItemViewHolder holder, int position) {
        holder.addStockLayout.setOnClickListener(v -> {
            // 跳转到搜索页面
            String url = "html/search/search.html?key=";
            NoActionBarWebContainer.start(context, url);
        });

    }

    /**
     * mRefreshType 1 replaces the list and any other value appends. No notify call is made here,
     * so the RecyclerView redraws only after the caller notifies the adapter.
     */
    public void addStockList(List<StockListBean> data, int mRefreshType) {
        if (mRefreshType == 1) {
            stockList.clear();
        }
        stockList.addAll(data);
    }

    /**
     * The item is removed before notifyItemRemoved so that getItemCount already reflects the
     * removal when the RecyclerView animates it. An index out of range throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int deleteIndex) {

        stockList.remove(deleteIndex);
        notifyItemRemoved(deleteIndex);

    }


}
