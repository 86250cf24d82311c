/*
 * Lists the constituent stocks for the code argument under three sortable header columns: price,
 * change range and turnover. createView inflates the layout, and initViews wires the sort views
 * and the adapter and then requests data at once; onReady requests again through loadData().
 * Tapping a column resets the other two sort views, stores that column and the direction, and
 * reloads. Each request asks getSectorRank for 20 rows from offset 0, using type, sortColumn,
 * sortDirection, rankMode and code. A non-empty result shows the header and the rows. A null or
 * empty result hides the header and shows a no-data view, and an error shows an exception view.
 */
package market.composition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.LazyFragment;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.MarketRankingListBean;
import com.weldezo.sk.widget.stocksortview.StockSortView;

import market.api2.StockDetailApi;
import net.callback.HttpCallback;

public class CompositionFragment extends LazyFragment {

    public final String tag = CompositionFragment.class.getName();

    public String code;

    /**
     * Passed as the first argument to getSectorRank, and it is never changed here.
     */
    public int type = 70;

    //column 排序字段 1：价格 2：涨跌幅 4：换手率
    public int sortColumn = 2;

    /**
     * Sent unchanged with every request.
     */
    public int rankMode = 1;

    /**
     * 0 when the tapped column is set to SORT_DOWN, 1 for SORT_UP; the default 0 with sortColumn 2
     * matches the initial SORT_DOWN on rangeSort.
     */
    public int sortDirection = 0;

    //view
    public ConstraintLayout headerLayout;
    public StockSortView priceSort;
    public StockSortView rangeSort;
    public StockSortView exchangeSort;

    public CompositionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public void onReady() {
        loadData();
    }

    @Override
    public void loadData() {
        loadData(false);
    }

    public final void loadArguments() {
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        View view = inflater.inflate(LayoutRes.shhxj_maket_fragment_composition_stock, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        headerLayout = view.findViewById(ViewIds.headerLayout);
        priceSort = view.findViewById(ViewIds.sortPrice);
        rangeSort = view.findViewById(ViewIds.sortRange);
        exchangeSort = view.findViewById(ViewIds.sortExchange);

        // Makes the header's first state agree with the defaults sortColumn 2 and sortDirection 0.
        rangeSort.setSortType(StockSortView.Companion.getSORT_DOWN());

        priceSort.setOnSortTypeChangeListener(new StockSortView.OnSortTypeChangeListener() {
            @Override
            public void onSortTypeChanged(int sortType) {
                applySort(sortType, 1);
            }
        });

        rangeSort.setOnSortTypeChangeListener(new StockSortView.OnSortTypeChangeListener() {
            @Override
            public void onSortTypeChanged(int sortType) {
                applySort(sortType, 2);
            }
        });

        exchangeSort.setOnSortTypeChangeListener(new StockSortView.OnSortTypeChangeListener() {
            @Override
            public void onSortTypeChanged(int sortType) {
                applySort(sortType, 4);
            }
        });

        CustomRecyclerView rlvData = view.findViewById(ViewIds.rlvData);
        rlvData.setLayoutManager(new LinearLayoutManager(host, RecyclerView.VERTICAL, false));
        adapter = new CompositionAdapter(host, code);
        rlvData.setAdapter(adapter);
        // Issues the first request as soon as the adapter is attached, without waiting for
        // onReady.
        loadData(false);
    }

    public final void applySort(int sortType, int column) {
        // only the tapped column keeps its sort state
        if (column == 1) {
            rangeSort.resetSort();
            exchangeSort.resetSort();
        } else if (column == 2) {
            priceSort.resetSort();
            exchangeSort.resetSort();
        } else if (column == 4) {
            priceSort.resetSort();
            rangeSort.resetSort();
        }
        sortColumn = column;

        // Any other sort type keeps the previous direction, though the column still changes. For
        // example, setting price to SORT_UP gives column 1 and direction 1.
        if (sortType == StockSortView.Companion.getSORT_UP()) {
            sortDirection = 1;
        } else if (sortType == StockSortView.Companion.getSORT_DOWN()) {
            sortDirection = 0;
        }

        loadData(true);
    }

    /**
     * Reads type, sortColumn, sortDirection, rankMode and code at call time, so applySort must
     * update them before calling this.
     */
    public final void loadData(final boolean isShowLoading) {
        ApiRequest request = new ApiRequest<>();
        request.load(host, StockDetailApi.class, 1);
        // Unlike the capital-flow request, the loading state here cannot be cancelled by the user.
        request.setLoadingCancelable(false);
        request.execute(new HttpCallback<MarketRankingListBean>() {
            @Override
            public void onComplete() {}

            @Override
            public void onSuccess(MarketRankingListBean rankBean) {
                // Skips the result once the fragment is no longer added, since headerLayout and
                // adapter would update views that are no longer shown.
                if (!isAdded()) {
                    return;
                }

                // The header shows only alongside rows, so an empty ranking leaves no orphan
                // column titles.
                if (rankBean != null && rankBean.getCompositionList().size() > 0) {
                    headerLayout.setVisibility(View.VISIBLE);
                    adapter.refresh(rankBean.getCompositionList());
                } else {
                    headerLayout.setVisibility(View.GONE);
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }

                // The header's visibility is left as it was; only the list switches to the
                // exception view.
                adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }
        }, ((StockDetailApi) request.getService()).getSectorRank(type, sortColumn, sortDirection, rankMode, 0, 20, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
