/*
 * Callback contract for a reply screen's view: the presenter hands it the full reply list bean,
 * the main comment, and pages of replies with first-page and last-page flags.
 */
package community.detail.reply.callback;

import com.jd.jr.stock.community.detail.bean.ReplyBean;
import com.jd.jr.stock.community.detail.bean.ReplyListBean;
import com.jd.jr.stock.community.detail.bean.ReplyMainCommentBean;

import app.fragment.base.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 回复列表数据回调
 */
public interface ReplyDataView extends MvpView {

    void showReplyList(@NotNull ReplyListBean listBean);

    void showMainComment(@NotNull ReplyMainCommentBean replyMainCommentBean);

    void showReplies(@Nullable List<ReplyBean> list, boolean isFirst, boolean isLastPage);

}
