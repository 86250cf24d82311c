package com.jd.jr.stock.market.bean;

import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

import com.jd.jr.stock.market.detail.custom.bean.CompositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One window of a ranking: the rows' column values (data), the stocks' base info in the same order
 * (secInfos) and the number of rows of the whole ranking (total).
 */
public class MarketRankingListBean {
    public int total;
    public List<List<String>> data;
    public List<BaseInfoBean> secInfos;

    /**
     * The rows as constituent stocks. A row holds the cell of request column c at index c + 1, so
     * value (column 1), change range (column 2) and exchange (column 4) sit at 2, 3 and 5; a
     * missing cell stays null. Never null: no data gives an empty list.
     */
    public List<CompositionBean> getCompositionList() {
        List<CompositionBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (int i = 0; i < data.size(); i++) {
            List<String> row = data.get(i);
            CompositionBean bean = new CompositionBean();
            if (secInfos != null && i < secInfos.size()) {
                bean.baseInfoBean = secInfos.get(i);
            }
            bean.value = cell(row, 1);
            bean.changeRange = cell(row, 2);
            bean.exchange = cell(row, 4);
            list.add(bean);
        }
        return list;
    }

    private static String cell(List<String> row, int column) {
        return row != null && column + 1 < row.size() ? row.get(column + 1) : null;
    }
}
