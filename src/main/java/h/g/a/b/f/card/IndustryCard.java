/*
 * Shows industry sector quotes in a three-column grid. initView sets the sort key, inflates the
 * layout, gives the RecyclerView a three-span grid manager and creates the adapter with that key.
 * onDataLoaded needs both a non-empty "data" array of string rows and a non-empty "secInfos"
 * array; it parses both, gives the base info list and the group and anchor beans to the adapter,
 * then refreshes it with the card's own reused row list. Missing keys or parse errors are caught
 * and ignored.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.template.bean.DataSourceItemBean;

import java.util.ArrayList;
import java.util.List;

import app.quote.display.JsonParseUtils;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.market.adapter3.IndustryQuotationAdapter;

/**
 * 行业版块组件
 */
public class IndustryCard extends TemplateItemView implements View.OnClickListener {

    public IndustryQuotationAdapter adapter;
    /**
     * Each inner list is one row of string fields from "data"; the same list object is cleared and
     * refilled on later loads.
     */
    public List<List<String>> industryList;

    public String sortKey;

    public IndustryCard(Context context, JsonObject itemData, DataSourceItemBean dataSourceItem) {
        super(context, itemData, dataSourceItem);
    }

    @Override
    public void onDataLoaded(JsonObject itemData) {
        if (itemData == null) {
            return;
        }

        try {
            JsonArray data = itemData.get("data").getAsJsonArray();
            JsonArray secInfos = itemData.get("secInfos").getAsJsonArray();
            // Both arrays must have entries; if either is empty the adapter is not touched, so an
            // empty response does not blank the grid.
            if (data != null && data.size() > 0 && secInfos != null && secInfos.size() > 0) {
                List<List<String>> bean = JsonParseUtils.parseStringListList(data);
                List<BaseInfoBean> baseInfoBeans = JsonParseUtils.parseBaseInfoList(secInfos);
                adapter.setBaseInfoList(baseInfoBeans);
                if (bean != null) {
                    adapter.setGroup(groupBean, anchorBean);
                    if (this.industryList == null) {
                        this.industryList = new ArrayList<>();
                        this.industryList.addAll(bean);
                        adapter.refresh(this.industryList);
                    } else {
                        this.industryList.clear();
                        this.industryList.addAll(bean);
                        adapter.refresh(this.industryList);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        // Set before the adapter is built below, which receives it as its sort key.
        sortKey = "getTopNConceptBlockWithSort";

        removeAllViews();
        //step1.加载布局
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_industry_card, null);
        addView(view, -1, -2);
        //设置grid 3列布局
        RecyclerView mRecyclerView = findViewById(ViewIds.recVi_industry_card);
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it skips
        // re-measuring itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        //step2.初始化 view
        //初始化adapter
        adapter = new IndustryQuotationAdapter(getContext(), sortKey);//排序key
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

    }
}
