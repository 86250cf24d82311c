package com.jd.jt2.app.contract.sentiment.allsentiment;

import com.jd.jt2.app.bean.SentimentBean;
import java.util.List;
import app.base.mvp.Presenter;

/**
 * The all-sentiment list and the quote snapshot of its stocks.
 */
public interface AllSentimentView extends Presenter {

    void showSentimentList(List<SentimentBean> list, int pageNum);

    void showSnapshot(Object data);
}
