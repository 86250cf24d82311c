/*
 * Display callbacks that the presenter forwards results to: loading and status changes, the vod
 * details, the whitelist result, notices and messages, one page of topics with the overall count,
 * and comment lists.
 */
package app.vod.mvp;

import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.VodTopicBean;

import app.base.mvp.View2;

import java.util.List;

public interface VodView extends View2 {

    void showLoading();

    void showStatus(int status);

    void showTotalCount(long cnt);

    void showVodInfo(ObleRaBean vodBean);

    void showWhiteUser(ObleRaWhiteUserBean whiteUserBean);

    void showNotice(String noticeType);

    void showTopics(List<VodTopicBean> topicBeans, long cnt);

    void showMessage(String message);

    void showComments(List<VodTopicBean.CommentList> commentList);
}
