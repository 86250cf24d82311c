/*
 * Shows a fund's dividend records as a header StockItem2, filled from the response's label list,
 * above a ListView driven by BonusLabelAdapter. onCreateView builds the views, and if the pager
 * set pendingLoad it calls refresh, which runs loadBonus; the response returns through
 * showFenhong.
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
import com.jd.jr.stock.market.view.StockItem2;

import app.dialog.common.StatePlaceholder;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.fund.detail.adapter.BonusLabelAdapter;

import java.util.List;

public class BonusFragment extends BaseFundDetailFragment {

    public ListView listView;

    public BonusLabelAdapter adapter;

    public StockItem2 label;

    public static BonusFragment newInstance(String stockCode, String stockName) {

        Bundle args = new Bundle();
        BonusFragment fragment = new BonusFragment();
        args.putString("stockCode", stockCode);
        args.putString("stockName", stockName);
        fragment.setArguments(args);
        return fragment;
    }

    public final void initViews(View rootView) {
        label = rootView.findViewById(ViewIds.si_fund_bonus_label);
        listView = rootView.findViewById(ViewIds.lv_bonus_list_id);
        adapter = new BonusLabelAdapter(host,true);
        listView.setAdapter(adapter);
        stateView = new StatePlaceholder(host, listView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fund_bonus_fragment_layout, container, false);
        initViews(rootView);
        // This runs after initViews, so adapter, label and stateView already exist when a response
        // reaches showFenhong.
        if(pendingLoad) {
            refresh();
        }
        return rootView;
    }

    public void refresh(){
        loadBonus();
    }

    /**
     * A null bean, which the loader sends on error or when data is missing, hides the header and
     * returns, so the list keeps the rows it already had. Otherwise the header shows cell 0 as its
     * name and cell 1 as its value, but only when the label list and its cells are non-null. The
     * data list goes to the adapter even when the header is skipped.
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
                label.setValueAndColor(cellList.size() > 1 ? cellList.get(1).getValue() : "", ColorRes2.shhxj_color_level_three);
            }
        }
        adapter.setLabels(bean.getDataList());
    }
}
