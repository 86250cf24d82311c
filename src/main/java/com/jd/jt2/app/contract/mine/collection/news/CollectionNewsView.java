package com.jd.jt2.app.contract.mine.collection.news;

import com.jd.jt2.app.bean.InfoListBean;
import java.util.List;
import app.base.mvp.Presenter;

/**
 * The collected news list; lastDttm is the paging mark of the next page.
 */
public interface CollectionNewsView extends Presenter {

    void showCollectionNews(List<InfoListBean> list, String lastDttm);
}
