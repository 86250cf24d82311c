/*
 * View contract the comment presenter drives: showContent for the item, showComments with a page,
 * the more flag and isEnd.
 */
package app.community.detail.presenter;

import com.jd.jr.stock.community.detail.bean.CommentListBean;
import com.jd.jr.stock.community.detail.bean.ContentDetailBean;

import app.fragment.base.mvp.MvpView;

public interface DetailView extends MvpView {
    void showComments(CommentListBean data, boolean more, boolean isEnd);
    void showContent(ContentDetailBean data);
}
