package com.jd.jt2.app.contract.mine.collection.video;

import com.jd.jt2.app.bean.ObleRaBean;
import java.util.List;
import app.base.mvp.Presenter;

/**
 * The collected video list; lastDttm is the paging mark of the next page.
 */
public interface CollectionVideoView extends Presenter {

    void showCollectionVideos(List<ObleRaBean> list, String lastDttm);
}
