/*
 * Shows a fund's split records as a header StockItem4, holding a name and two values, above a
 * ListView driven by SplitLabelAdapter. onCreateView sets up the views, and when the pager set
 * pendingLoad it calls refresh, which runs loadSplit; the result returns through showFenhong.
 */
package app.fund.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.detail.fund.bean.FenhongBean;
import com.jd.jr.stock.market.view.StockItem4;

import app.dialog.common.StatePlaceholder;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.fund.detail.adapter.SplitLabelAdapter;

import java.util.List;

public class SplitFragment extends BaseFundDetailFragment {

    public ListView listView;

    public SplitLabelAdapter adapter;

    public StockItem4 label;

    public static SplitFragment newInstance(String stockCode, String stockName) {

        Bundle args = new Bundle();
        SplitFragment fragment = new SplitFragment();
        args.putString("stockCode", stockCode);
        args.putString("stockName", stockName);
        fragment.setArguments(args);
        return fragment;
    }

    public final void initViews(View rootView) {
        label = rootView.findViewById(ViewIds.si_fund_split_label);
        listView = rootView.findViewById(ViewIds.lv_split_list_id);
        adapter = new SplitLabelAdapter(host,true);
        listView.setAdapter(adapter);
        stateView = new StatePlaceholder(host, listView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fund_split_fragment_layout, container, false);
        initViews(rootView);
        // This is called after initViews, so the adapter, header and stateView are ready before
        // any response arrives.
        if(pendingLoad) {
            refresh();
        }
        return rootView;
    }

    public void refresh() {
        loadSplit();
    }

    /**
     * Handles data like the dividend tab, except that the header takes three cells: ["A", "B",
     * "C"] shows name "A" with values "B" and "C", and any absent cell becomes an empty string. A
     * null bean hides the header and leaves the list unchanged. A non-null bean always passes its
     * data list to the adapter, and a null data list empties the rows.
     */
    @Override
    public void showFenhong(FenhongBean bean) {

        if(bean == null) {
            label.setVisibility(View.GONE);
            return;
        }
        Label labelList = bean.getLabelList();
        if(labelList!=null) {
            List<Cell> cellList = labelList.getData();
            if (cellList != null) {
                label.setVisibility(View.VISIBLE);
                label.setNameAndColor(cellList.size() > 0 ? cellList.get(0).getValue() : "", ColorRes2.shhxj_color_level_three);
                label.setValuesAndColor(cellList.size() > 1 ? cellList.get(1).getValue() : "",cellList.size() > 2 ? cellList.get(2).getValue() : "", ColorRes2.shhxj_color_level_three);
            }
        }
        adapter.setLabels(bean.getDataList());
    }
}
