/*
 * Fills a list with A/H share rows parsed from a JSON "result" array. initView inflates the
 * layout, creates the list adapter from the data source's type and attaches it to the list view.
 * onDataLoaded later parses the array with Gson into beans, copies them into the card's own list
 * and asks the adapter to replace its items. Any parse or access failure is caught and printed
 * only when the debug flag is on.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.market.quotes.bean.HKAhBean;
import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.template.bean.DataSourceItemBean;

import java.util.ArrayList;
import java.util.List;

import app.res.config.AppConfig;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.market.adapter3.HkAhListAdapter;

/**
 * 港股A股组件
 */
public class AhListCard extends TemplateItemView {

    public HkAhListAdapter adapter;
    /**
     * Created on the first load, then cleared and refilled on each later load, so the adapter is
     * always handed the same list instance.
     */
    public List<HKAhBean> ahList;

    public AhListCard(Context context, JsonObject itemData, DataSourceItemBean dataSourceItem) {
        super(context, itemData, dataSourceItem);
    }

    @Override
    public void onDataLoaded(JsonObject itemData) {
        if (itemData == null) {
            return;
        }
        try {
            // A missing "result" key makes get return null and this call throw, which the catch
            // below absorbs; the array is turned back into a string so Gson can map it onto a
            // typed list.
            JsonElement dataArray = itemData.get("result").getAsJsonArray();
            Gson gson = new Gson();
            List<HKAhBean> bean = gson.fromJson(dataArray.toString(), new TypeToken<List<HKAhBean>>() {
            }.getType());
            if (bean != null) {
                // The adapter is created in initView, so data must arrive after initView has run.
                adapter.setElementGroup(groupBean);

                if (ahList == null) {
                    ahList = new ArrayList<>();
                    ahList.addAll(bean);
                    adapter.replaceItems(ahList);
                } else {
                    ahList.clear();
                    ahList.addAll(bean);
                    adapter.replaceItems(ahList);
                }
            }
        } catch (Exception e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        removeAllViews();
        //step1.加载布局
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_ah_list_card, null);
        addView(view, -1, -2);

        //step2.初始化 view
        SimpleListView listView = findViewById(ViewIds.slv_ah_list_card);
        // The adapter is keyed by the data source's type, so dataSourceItem must be non-null when
        // initView runs.
        adapter = new HkAhListAdapter(getContext(), dataSourceItem.getDataType());
        listView.setAdapter(adapter);
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
