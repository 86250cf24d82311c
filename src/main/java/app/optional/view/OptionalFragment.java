/*
 * Drives the watch-list screen: a view flipper of optionalList items, a sortable stockList with an
 * add row kept last, and an empty state. onResume calls loadStockData, which sends the locally
 * stored list (logged out) or a refresh request (logged in) to OptionalPresenter. The presenter
 * answers through showStockList and showOptionalList, which copy the data and post messages to the
 * handler. handleMessage then shows rows, builds the flipper and schedules a 5 s poll and a plate
 * check, both gated by TimeFormatUtil.isInDailyRange. onPause removes those timers and the next
 * onResume re-arms them.
 */
package app.optional.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.OptionalBean;
import com.jd.jt2.app.bean.StockListBean;
import com.jd.jt2.app.bean.StockOptionalBean;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.selroza.stock.utils.StockUtils;

import app.login3.LoginManager;
import app.ui.adapter.StockGridAdapter;
import app.ui.adapter.StockListAdapter;
import app.optional.callback.StockActionListener;
import app.util2.DensityUtils;
import app.util2.LoadingDialog;
import app.util2.ListUtils;
import app.util2.OptionalStockHelper;
import app.util2.StrUtils;
import app.util2.TimeFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 目的：自选股界面
 */
@SuppressLint("HandlerLeak")
public class OptionalFragment extends Fragment implements View.OnClickListener, OptionalView {
    /**
     * Also passed to OptionalStockHelper.setPendingStockCode in onPause, and onDestroy sets that
     * marker back to null.
     */
    public static final String TAG = OptionalFragment.class.getSimpleName();

    /**
     * 目的：热门榜单与股票列表
     */
    public RecyclerView hotRecycler;
    public RecyclerView stockRecycler;
    public StockGridAdapter hotAdapter;
    /**
     * Receives stockList, including its trailing add row, through refreshStockAdapter; delete and
     * refresh events come back through stockItemListener.
     */
    public StockListAdapter stockAdapter;

    /**
     * 目的：无自选股界面控件声明
     */
    public ConstraintLayout emptyLayout;
    /**
     * Opens the same search page as searchView, so the empty state offers a way to add stocks.
     */
    public ConstraintLayout emptyButtonLayout;

    /**
     * 目的：排序控件声明
     */
    public ConstraintLayout titleLayout;
    /**
     * priceLayout toggles the price sort and upDownLayout toggles the change-ratio sort; both are
     * handled in onClick.
     */
    public ConstraintLayout priceLayout;
    public ConstraintLayout upDownLayout;

    /**
     * 目的：搜索
     */
    public TextView searchView;

    /**
     * 目的：等待界面
     */
    public LoadingDialog dialog;

    /**
     * 目的：控件声明
     */
    public ViewFlipper viewFlipper;
    public TextView changeView;
    public IconFontTextView changeIcon;
    /**
     * Arrow pairs for the two sort headers; the active direction is coloured color_2C68FF and
     * every other arrow stock_arrow.
     */
    public IconFontTextView priceUpIcon;
    public IconFontTextView priceDownIcon;
    public IconFontTextView upIcon;
    public IconFontTextView downIcon;

    /**
     * 目的：context
     */
    public Context context;

    /**
     * 目的：业务数据声明
     */
    public int sortType = 1;
    /**
     * Items for the view flipper, one child per entry in the same order, so a displayed child
     * index is also an index into this list.
     */
    public List<StockOptionalBean> optionalList = new ArrayList<>();
    /**
     * Rows shown in stockRecycler; after a load the last entry is the add row, and the sort cases
     * in onClick remove it before sorting and put it back afterwards.
     */
    public List<StockListBean> stockList = new ArrayList<>();
    /**
     * Snapshot of the latest list handed to showStockList, taken before the add row is appended.
     */
    public List<StockListBean> stockListCopy = new ArrayList<>();
    /**
     * Sort directions, "up" or "down"; an empty value means that sort has not been chosen, which
     * onStockAdded uses to pick between reversing, sorting or leaving the order.
     */
    public String changeOrder = "", priceOrder = "";
    /**
     * Chooses the key sortStocks uses: true sorts by last price, false by change ratio.
     */
    public boolean sortByPrice;
    public OptionalPresenter presenter;
    /**
     * False until the first onResume after resetRefresh; while it is false, onResume shows the
     * loading dialog before it loads.
     */
    public boolean loaded;
    /**
     * Set in onPause; the next onResume uses it to restart the flipper timers, and onStockAdded
     * skips scheduling a poll while it is true.
     */
    public boolean paused;

    /**
     * 目的：对于联动涨跌幅按钮
     */
    public final void setChangeIcons() {
        // Starts all four arrows in the neutral colour, so no sort direction looks active until a
        // header is clicked.
        priceUpIcon.setText(R.string.stock_up);
        priceUpIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
        priceDownIcon.setText(R.string.stock_down);
        priceDownIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));

        upIcon.setText(R.string.stock_up);
        upIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
        downIcon.setText(R.string.stock_down);
        downIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
    }

    /**
     * 目的：绑定事件
     */
    public final void bindClickListeners() {
        searchView.setOnClickListener((view) -> NoActionBarWebContainer.start(context, "html/search/search.html?key="));
        // The remaining views go through onClick, which dispatches on the view id.
        changeView.setOnClickListener(this);
        changeIcon.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        upDownLayout.setOnClickListener(this);
        emptyButtonLayout.setOnClickListener((view) -> NoActionBarWebContainer.start(context, "html/search/search.html?key="));

        viewFlipper.setOnClickListener(this);
    }

    /**
     * 目的：adapter
     */
    public final void initLists() {
        // Both need context from onAttach and the recycler fields set by bindViews, so they must
        // run after both.
        initRecyclers();
        initAdapters();
    }

    /**
     * 目的：绑定context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used for resource lookups, inflation and starting pages; every helper here that reads
        // context assumes the fragment is attached.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_price: {
                // With no rows there is nothing to sort, and the guard also keeps the remove below
                // from using index -1.
                if (ListUtils.isEmpty(stockList)) {
                    return;
                }
                sortByPrice = true;
                // From "down" it goes to "up"; from "up" or the empty initial value it goes to
                // "down", so the first click puts the highest price first.
                if ("down".equals(priceOrder)) {
                    priceOrder = "up";
                    priceUpIcon.setTextColor(ContextCompat.getColor(context, R.color.color_2C68FF));
                    priceDownIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));

                } else {
                    priceOrder = "down";
                    priceUpIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                    priceDownIcon.setTextColor(ContextCompat.getColor(context, R.color.color_2C68FF));

                }
                // Resets the other header's arrows because only one sort is active at a time.
                upIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                downIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                // Drops the trailing add row so it is not sorted with the stocks; appendAddItem
                // puts it back last and refreshes the adapter.
                stockList.remove(stockList.size() - 1);
                sortStocks();
                appendAddItem();
                break;
            }
            case R.id.cl_up_down: {
                if (ListUtils.isEmpty(stockList)) {
                    return;
                }
                sortByPrice = false;
                // Same toggle as the price case: the first click sorts by change ratio in the
                // "down" direction.
                if ("down".equals(changeOrder)) {
                    changeOrder = "up";
                    upIcon.setTextColor(ContextCompat.getColor(context, R.color.color_2C68FF));
                    downIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));

                } else {
                    changeOrder = "down";
                    upIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                    downIcon.setTextColor(ContextCompat.getColor(context, R.color.color_2C68FF));
                }
                priceUpIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                priceDownIcon.setTextColor(ContextCompat.getColor(context, R.color.stock_arrow));
                stockList.remove(stockList.size() - 1);
                sortStocks();
                appendAddItem();
                break;
            }
            case R.id.view_flipper:
                // The displayed child index maps straight into optionalList because
                // populateFlipper adds one child per entry in list order.
                int curCount = viewFlipper.getDisplayedChild();
                String countMessage = "onClick, viewFlipper, curCount = " + curCount;
                String code = optionalList.get(curCount).getStockCode();
                String codeMessage = "onClick, viewFlipper, code = " + code;
                StockUtils.jumpStockDetail(context, code);

                break;
        }
    }

    /**
     * 目的：新建自选股界面
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_optional, container, false);
    }

    /**
     * 目的：停止刷新或者计时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending-code marker that onPause sets to TAG.
        OptionalStockHelper.setPendingStockCode(null);
        stopFlipping();
        paused = false;
        // A null token removes every queued message, including polls and delayed REFRESH_STOCK
        // reloads, so no handler work runs after destroy.
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * 目的：停止刷新或者计时器
     */
    @Override
    public void onPause() {
        super.onPause();
        OptionalStockHelper.setPendingStockCode(TAG);
        paused = true;
        stopFlipping();
        // Only the poll and plate-check messages are removed here; LOGGED_STOCK_REFRESH,
        // SHOW_OPTIONAL_LIST and REFRESH_STOCK messages already queued still run.
        handler.removeMessages(REQUEST_STOCK_REFRESH);
        handler.removeMessages(SHOW_TOP_GAINERS_PLATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows onPause restarts the timers; on the first resume they are
        // started by populateFlipper once data arrives.
        if (paused) {
            paused = false;
            // Outside the daily range the flipper restarts and the plate check is rescheduled at
            // the one-pass delay.
            if (!TimeFormatUtil.isInDailyRange(9, 0, 15, 5)) {
                if (optionalList.size() > 0 && viewFlipper != null) {
                    if (!viewFlipper.isFlipping()) {
                        viewFlipper.startFlipping();
                    }
                }
                Message message = handler.obtainMessage(SHOW_TOP_GAINERS_PLATE);
                // One pass over the list less a second. For example, 4 items give 4 * 3000 - 1000
                // = 11000 ms. An empty list counts as one item (2000 ms).
                handler.sendMessageDelayed(message, Math.max(optionalList.size(), 1) * 3000 - 1000);
            } else {
                // Inside the window, the flipper moves to the next child unless it already shows
                // the last item, and the plate check runs after 3 s.
                int curCount = viewFlipper.getDisplayedChild();
                String countMessage = "onResume, viewFlipper, curCount = " + curCount;
                if (curCount < optionalList.size() - 1) {
                    viewFlipper.setDisplayedChild(curCount + 1);
                }
                Message message = handler.obtainMessage(SHOW_TOP_GAINERS_PLATE);
                handler.sendMessageDelayed(message, 3000);
            }
        }
        // The dialog appears only on the first resume after view creation; later resumes refresh
        // without it.
        if (!loaded) {
            showLoginDialog();
        }
        // Loads on every resume; loaded is set afterwards so the check above sees its earlier
        // value.
        loadStockData();
        loaded = true;
    }

    /**
     * 目的：填充界面
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created first because resetRefresh at the end calls into it.
        presenter = new OptionalPresenter();
        presenter.attachView(this);
        // bindViews must come before the other setup calls, which all dereference the view fields
        // it sets.
        bindViews(view);
        setChangeIcons();
        initLists();
        bindClickListeners();
        // Stops any presenter refresh and clears loaded, so the next onResume shows the loading
        // dialog.
        resetRefresh();
    }

    /**
     * 目的：自选股股票增减刷新接口
     */
    public final void requestStockRefresh() {
        // presenter stays null until onViewCreated, so calls made before then do nothing.
        if (presenter == null) {
            return;
        }
        presenter.startRefresh();
    }

    public final void stopStockRefresh() {
        if (presenter == null) {
            return;
        }
        presenter.stopRefresh();
    }

    /**
     * 目的：自选股股票增减刷新界面
     */
    public final void onStockAdded() {
        // Logged out with no sort chosen reverses the list; any chosen sort, or being logged out
        // with a sort, sorts it; logged in with no sort keeps the order as delivered.
        if (!LoginManager.isLoggedIn() && StrUtils.isEmpty(changeOrder) &&
                StrUtils.isEmpty(priceOrder) && !sortByPrice) {
            Collections.reverse(stockList);
        } else if (!LoginManager.isLoggedIn() || !StrUtils.isEmpty(changeOrder) ||
                !StrUtils.isEmpty(priceOrder) || sortByPrice) {
            sortStocks();
        }
        // The add row is appended after sorting so it stays at the bottom.
        stockList.add(new StockListBean(getResources().getString(R.string.stock_add)));
        refreshStockAdapter();
        // Closes the loading dialog that onResume may have shown.
        dismissDialog();

        // Starts the 5 s poll unless paused, replacing any pending one. REQUEST_STOCK_REFRESH
        // reloads, and each fresh list comes back here to schedule the next poll.
        handler.removeMessages(REQUEST_STOCK_REFRESH);
        if (paused) {
            return;
        }
        Message message = handler.obtainMessage(REQUEST_STOCK_REFRESH);
        handler.sendMessageDelayed(message, FETCH_STOCK_REFRESH);
    }

    /**
     * 目的：adapter刷新
     */
    public final void refreshStockAdapter() {
        stockAdapter.addStockList(stockList, sortType);
        // Uses a full notify because sorting or reversing can reorder every row.
        stockAdapter.notifyDataSetChanged();
    }

    public final void appendAddItem() {
        // Used after an in-place sort in onClick, which removed the previous add row first.
        stockList.add(new StockListBean(getResources().getString(R.string.stock_add)));
        refreshStockAdapter();
    }

    /**
     * 目的：刷新热门榜单
     */
    public final void populateFlipper() {
        // An empty list leaves the existing children and timers untouched.
        if (ListUtils.isEmpty(optionalList)) {
            return;
        }
        // Rebuilds from scratch so child i always matches optionalList entry i.
        viewFlipper.removeAllViews();

        for (int i = 0; i < optionalList.size(); i++) {
            // Inflated without a parent; the flipper supplies default layout params when the child
            // is added.
            ConstraintLayout layoutView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.optional_item, null);
            TextView tvName = layoutView.findViewById(R.id.tv_name);
            TextView tvBfb = layoutView.findViewById(R.id.tv_bfb);
            TextView tvUpDown = layoutView.findViewById(R.id.tv_up_down);
            TextView tvPrice = layoutView.findViewById(R.id.tv_stock_num);
            IconFontTextView upIcon = layoutView.findViewById(R.id.icon_arrow);
            tvName.setText(optionalList.get(i).getStockName());
            String nowNum = optionalList.get(i).getChangeRatio();
            // Removing "%" lets, for example, "-1.5%" parse to -1.5; a value that is still not
            // numeric makes parseFloat throw.
            float ratioNum = Float.parseFloat(nowNum.replace("%", ""));//当前涨幅数字
            int hexcolor;

            String ratioMessage = "setViews, bgnInt = " + ratioNum;

            String upDown;
            // Zero counts as a rise: a ratio of 0 gets the rising colour, a "+" prefix and the
            // first glyph.
            if (ratioNum >= 0.0F) {
                hexcolor = ContextCompat.getColor(context, R.color.color_EF4244);
                tvBfb.setText("+" + nowNum);
                upDown = "\ue7cd";
            } else {
                hexcolor = ContextCompat.getColor(context, R.color.color_16B270);
                tvBfb.setText(nowNum);
                upDown = "\ue7ce";
            }
            // The colour comes only from the ratio sign; the sign of change decides only its own
            // "+" prefix.
            tvBfb.setTextColor(hexcolor);

            String change = optionalList.get(i).getChange();
            if (Float.parseFloat(change) >= 0.0F) {
                tvUpDown.setText("+" + change);
            } else {
                tvUpDown.setText(change);
            }
            tvUpDown.setTextColor(hexcolor);

            tvPrice.setText(optionalList.get(i).getPrice());
            tvPrice.setTextColor(hexcolor);
            upIcon.setText(upDown);
            upIcon.setTextColor(hexcolor);
            viewFlipper.addView(layoutView);
        }
        // Starts flipping and schedules the first plate check about one pass later, using the same
        // delay formula as onResume.
        viewFlipper.startFlipping();
        Message message = handler.obtainMessage(SHOW_TOP_GAINERS_PLATE);
        handler.sendMessageDelayed(message, Math.max(optionalList.size(), 1) * 3000 - 1000);
    }

    public final void showLoginDialog() {
        // Created lazily on first use and then reused, so dismissDialog always acts on the same
        // instance.
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(context).create();
        }
        dialog.show();
    }

    public final void loadStockData() {
        // Shows the list area first; the empty state returns only when the local list is empty or
        // a delivered list is empty.
        setLoadingState(false);
        List<OptionalBean> dataList = OptionalStockHelper.getLocalStockList();
        String listMessage = "stockListData, dataList = " + dataList;

        // Logged out, the stocks come from local storage and go to presenter.updateOptionals;
        // logged in, presenter.startRefresh fetches them.
        if (!LoginManager.isLoggedIn()) {
            if (ListUtils.isEmpty(dataList)) {
                // setLoadingState(true) also dismisses the dialog, so an empty local list does not
                // leave the dialog showing.
                setLoadingState(true);
                return;
            }
            showOptionalData(dataList);
        } else {
            requestStockRefresh();
        }
    }

    /**
     * 目的：adapter初始化
     */
    public final void initAdapters() {
        // The adapter reports delete clicks and refresh requests back through stockItemListener.
        stockAdapter = new StockListAdapter(context, stockItemListener);
        stockRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells the RecyclerView that changes to the adapter contents do not
        // change its own size.
        stockRecycler.setHasFixedSize(true);
        stockRecycler.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(stockRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
        stockRecycler.setAdapter(stockAdapter);
    }

    /**
     * 目的：排序
     */
    public final void sortStocks() {
        // Rows with an empty name are left out of the sort and appended after the sorted rows, in
        // their original order.
        List<StockListBean> noNames = new ArrayList<>();
        List<StockListBean> dataList = new ArrayList<>();
        for (StockListBean item : stockList) {
            if (StrUtils.isEmpty(item.getName())) {
                noNames.add(item);
            } else {
                dataList.add(item);
            }
        }
        // Collections.sort is stable, so equal keys keep their order. For example, prices 10, 30,
        // 20 become 10, 20, 30 for "up" and 30, 20, 10 for any other value, including an empty
        // one.
        Collections.sort(dataList, (stock1, stock2) -> {
            if (sortByPrice) {
                if ("up".equals(priceOrder)) {
                    if (Double.compare(stock1.getLastPrice(), stock2.getLastPrice()) == 0) {
                        return Double.compare(stock2.getLastPrice(), stock1.getLastPrice());
                    } else {
                        return Double.compare(stock1.getLastPrice(), stock2.getLastPrice());
                    }
                } else {
                    if (Double.compare(stock1.getLastPrice(), stock2.getLastPrice()) == 0) {
                        return Double.compare(stock1.getLastPrice(), stock2.getLastPrice());
                    } else {
                        return Double.compare(stock2.getLastPrice(), stock1.getLastPrice());
                    }
                }
            } else {
                // The change-ratio sort follows the same rule, using getRaisePercent as the key.
                if ("up".equals(changeOrder)) {
                    if (Double.compare(stock1.getRaisePercent(), stock2.getRaisePercent()) == 0) {
                        return Double.compare(stock2.getRaisePercent(), stock1.getRaisePercent());
                    } else {
                        return Double.compare(stock1.getRaisePercent(), stock2.getRaisePercent());
                    }
                } else {
                    if (Double.compare(stock1.getRaisePercent(), stock2.getRaisePercent()) == 0) {
                        return Double.compare(stock1.getRaisePercent(), stock2.getRaisePercent());
                    } else {
                        return Double.compare(stock2.getRaisePercent(), stock1.getRaisePercent());
                    }
                }
            }

        });
        // Writes back into the same stockList object instead of replacing the field.
        stockList.clear();
        stockList.addAll(dataList);
        stockList.addAll(noNames);
    }

    /**
     * 目的：停止刷新热门榜单
     */
    public final void stopFlipping() {
        // viewFlipper is null until bindViews runs, and the size check skips a flipper that was
        // never filled.
        if (optionalList.size() > 0 && viewFlipper != null) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
        }

    }

    @Override
    public void showStockList(List<StockListBean> dataList) {
        // Fills both lists, then posts LOGGED_STOCK_REFRESH so the view work runs on the handler's
        // looper; the message carries whether the list was empty.
        stockListCopy.clear();
        stockListCopy.addAll(dataList);
        stockList.clear();
        stockList.addAll(dataList);
        Message message = handler.obtainMessage(LOGGED_STOCK_REFRESH, ListUtils.isEmpty(dataList));
        handler.sendMessage(message);
    }

    /**
     * 目的：填充控件
     */
    @Override
    public void showOptionalList(List<StockOptionalBean> dataList) {
        // Same pattern: copies the data, then posts SHOW_OPTIONAL_LIST so populateFlipper runs on
        // the handler's looper.
        optionalList.clear();
        optionalList.addAll(dataList);
        Message message = handler.obtainMessage(SHOW_OPTIONAL_LIST);
        handler.sendMessage(message);
    }

    public final void showOptionalData(List<OptionalBean> dataList) {
        if (presenter == null) {
            return;
        }
        // Forwards the locally stored list to the presenter, which passes it to the model's
        // requestStockData.
        presenter.updateOptionals(dataList);
    }

    /**
     * 目的：dialog消失
     */
    public final void dismissDialog() {
        // The dialog exists only after showLoginDialog has run, so earlier calls do nothing.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * 目的：针对热门榜单RecyclerView
     */
    public final void initRecyclers() {

        // Two-column grid whose decoration gives each cell an 18 dp bottom gap, converted to
        // pixels.
        hotAdapter = new StockGridAdapter(context);
        hotRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        hotRecycler.setAdapter(hotAdapter);
        hotRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtils.dpToPx(context, 18.0F));
            }
        });
    }

    /**
     * 目的：绑定控件
     */
    public final void bindViews(View view) {
        // Each id must exist in fragment_optional; a missing id leaves its field null, and later
        // setters on that field throw.
        viewFlipper = view.findViewById(R.id.view_flipper);
        hotRecycler = view.findViewById(R.id.rl_hot);
        searchView = view.findViewById(R.id.tv_search);
        ConstraintLayout hotStockLayout = view.findViewById(R.id.cl_hot_stock);
        changeView = view.findViewById(R.id.tv_change);
        changeIcon = view.findViewById(R.id.icon_change);
        priceUpIcon = view.findViewById(R.id.icon_price_up);
        priceDownIcon = view.findViewById(R.id.icon_price_down);
        priceLayout = view.findViewById(R.id.cl_price);
        upIcon = view.findViewById(R.id.icon_up);
        downIcon = view.findViewById(R.id.icon_down);
        upDownLayout = view.findViewById(R.id.cl_up_down);
        stockRecycler = view.findViewById(R.id.rl_stock_list);
        titleLayout = view.findViewById(R.id.cl_title);
        emptyLayout = view.findViewById(R.id.cl_nothing);
        emptyButtonLayout = view.findViewById(R.id.cl_nothing_btn);
    }

    /**
     * 目的：监听股票Adapter
     */
    public StockActionListener stockItemListener = new StockActionListener() {
        @Override
        public void onStockDelete(int position) {
            String positionMessage = "OnStockDeleteListener, position = " + position;
            // position must index stockList, so the adapter and this list must hold the same rows
            // in the same order.
            if (ListUtils.isEmpty(stockList)) {
                return;
            }
            String stockCode = stockList.get(position).getUniqueCode();
            String codeMessage = "OnStockDeleteListener, stockList,code = " + stockCode;
            // Logged in, the stock is deleted through the server helper; logged out, the local
            // store is updated through updateLocalStock.
            if (LoginManager.isLoggedIn()) {
                OptionalStockHelper.deleteStock(stockCode, null);
            } else {
                OptionalStockHelper.updateLocalStock(stockCode, false, true, null);
            }
            // Schedules a reload 5 s later, and each delete queues its own REFRESH_STOCK message.
            Message message = handler.obtainMessage(REFRESH_STOCK);
            handler.sendMessageDelayed(message, 5000);

            if (stockAdapter != null) {
                // The adapter row and the stockList entry are removed at the same position so the
                // two stay aligned.
                stockAdapter.removeItem(position);

            }
            stockList.remove(position);
            // A size of 1 or less counts as empty because a loaded list carries a trailing add
            // row.
            if (stockList.size() <= 1) {
                setLoadingState(true);
            }

        }

        @Override
        public void onRefresh(boolean isRefresh) {
            if (handler == null) {
                return;
            }
            String refreshMessage = "refreshStock, isRefresh = " + isRefresh;
            // true reloads now; false cancels only the pending 5 s poll and leaves other messages
            // in place.
            if (isRefresh) {
                loadStockData();
            } else {
                handler.removeMessages(REQUEST_STOCK_REFRESH);
            }
        }
    };

    /**
     * 目的：判断是否刷新
     */
    public final void resetRefresh() {
        // stopStockRefresh only calls into the presenter; queued handler messages are left as they
        // are.
        stopStockRefresh();
        loaded = false;

    }

    /**
     * Message codes; each what value selects one case in handleMessage.
     */
    private static final int LOGGED_STOCK_REFRESH = 100;
    private static final int SHOW_OPTIONAL_LIST = 101;
    private static final int SHOW_TOP_GAINERS_PLATE = 102;
    private static final int REQUEST_STOCK_REFRESH = 103;
    private static final int REFRESH_STOCK = 104;

    /**
     * Poll interval in milliseconds for REQUEST_STOCK_REFRESH.
     */
    private static final int FETCH_STOCK_REFRESH = 5000;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, and the
     * HandlerLeak suppression on the class covers this anonymous subclass.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGGED_STOCK_REFRESH:
                    // msg.obj holds the Boolean from showStockList. If it is empty, the empty
                    // state shows; otherwise onStockAdded orders the rows, appends the add row and
                    // schedules the next poll.
                    boolean isEmpty = (boolean) msg.obj;
                    if (isEmpty) {
                        setLoadingState(true);
                    } else {
                        onStockAdded();
                    }
                    break;
                case SHOW_OPTIONAL_LIST:
                    populateFlipper();
                    break;
                case SHOW_TOP_GAINERS_PLATE:
                    // Outside the daily range the check reschedules itself; inside it, flipping
                    // stops and, unless paused, stopStockRefresh runs, and the chain ends without
                    // a new message.
                    if (!TimeFormatUtil.isInDailyRange(9, 0, 15, 5)) {
                        Message message = handler.obtainMessage(SHOW_TOP_GAINERS_PLATE);
                        handler.sendMessageDelayed(message, Math.max(optionalList.size(), 1) * 3000 - 1000);

                    } else {
                        stopFlipping();
                        if (paused) {
                            return;
                        }
                        stopStockRefresh();
                    }
                    break;
                case REQUEST_STOCK_REFRESH:
                    // Inside the range it loads, and the next poll is scheduled by onStockAdded
                    // when showStockList delivers a non-empty list; outside the range it waits
                    // another 5 s and checks again.
                    boolean isIntraDay = TimeFormatUtil.isInDailyRange(9, 0, 15, 5);
                    String requestMessage = "REQUEST_STOCK_REFRESH, startRequest = " + isIntraDay;
                    if (isIntraDay) {
                        loadStockData();
                    } else {
                        Message message = handler.obtainMessage(REQUEST_STOCK_REFRESH);
                        handler.sendMessageDelayed(message, FETCH_STOCK_REFRESH);
                    }
                    break;
                case REFRESH_STOCK:
                    // The delayed reload queued after a delete.
                    loadStockData();
                    break;
            }
        }
    };

    /**
     * 目的：无自选股状态
     */
    public final void setLoadingState(boolean isEmpty) {
        // true hides the title and list, shows the empty layout and dismisses the dialog; false
        // shows the list again and leaves the dialog alone.
        if (isEmpty) {

            dismissDialog();
            emptyLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            stockRecycler.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            stockRecycler.setVisibility(View.VISIBLE);
        }
    }
}
