/*
 * Builds its children in code: a KChartView that fills the layout, wired to the KLineAdapter
 * created with the layout, and an ImageView pinned to the bottom-right corner. K-line data does
 * not go to the chart directly; setData, prependData and updateLastData all change the shared
 * adapter that was handed to the chart.
 */
package com.jd.jr.stock.market.chart.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jd.jr.stock.market.chart.view.KChartView;
import com.jd.jr.stock.market.detail.bean.KLineBean;

import java.util.List;

import app.chart.adapter.KLineAdapter;

/**
 * K线图容器：K线图（主图加副图）铺满，右下角是切换横屏的图标；K线数据经适配器交给图表
 */
public class CombineChartLayout extends RelativeLayout {
    public KChartView kChartView;
    public ImageView iconView;
    /**
     * Created at field initialization, before either constructor runs init, so it is non-null when
     * setAdapter is called.
     */
    public KLineAdapter adapter = new KLineAdapter();

    public CombineChartLayout(Context context) {
        super(context);
        init(context);
    }

    public CombineChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        kChartView = new KChartView(context);
        kChartView.setAdapter(adapter);
        addView(kChartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_menu_crop);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // Added after the chart, so the RelativeLayout draws the icon above the chart where the
        // two overlap.
        addView(iconView, params);
    }

    public KChartView getKChartView() {
        return kChartView;
    }

    /** 替换全部K线 */
    public void setData(List<KLineBean> list) {
        adapter.setItems(list);
    }

    /** 在前面加上更早的K线 */
    public void prependData(List<KLineBean> list) {
        adapter.prependItems(list);
    }

    /** 用新数据替换最后一根K线 */
    public void updateLastData(KLineBean bean) {
        // An empty adapter has no last bar, so the bean is dropped rather than added. For example,
        // with 120 items it replaces index 119.
        if (adapter.getCount() > 0) {
            adapter.setItem(adapter.getCount() - 1, bean);
        }
    }
}
