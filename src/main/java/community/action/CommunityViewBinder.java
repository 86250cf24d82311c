/*
 * Provides static binders for the parts of a community list item: header, discussion area and
 * text. Each binder hides its view when the data it depends on is absent. Otherwise it makes the
 * view visible and hands the data to the view's `setData`. A null view is skipped without error;
 * the data beans in the discussion and text binders must be non-null.
 */
package community.action;

import android.view.View;

import com.jd.jr.stock.core.newcommunity.bean.CommentListData;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.LikeDataListBean;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;
import com.jd.jr.stock.core.newcommunity.template.view.CommunitItemHeadView;
import com.jd.jr.stock.core.newcommunity.template.view.CommunityDiscussView;
import com.jd.jr.stock.core.newcommunity.template.view.DynamicTextView;

import app.common.util.StringUtils;

public class CommunityViewBinder {


    /**
     * 绑定社区列表中头部view数据
     *
     * @param userAvatarBean 用户信息
     * @param position       位置
     * @param id             ID
     * @param type           业务类型
     * @param itemHeadView   控件
     * @param messageType    消息类型
     * @param listener       状态改变
     */
    public static void bindHeadView(UserAvatarBean userAvatarBean, int position, Long id, int type,
                                    CommunitItemHeadView itemHeadView, int messageType,
                                    OnStatusChangeListener listener) {
        // A null user hides the header and returns without calling `setData`.
        if (userAvatarBean == null) {
            if (itemHeadView != null) {
                itemHeadView.setVisibility(View.GONE);
            }
            return;
        }
        if (itemHeadView != null) {
            itemHeadView.setVisibility(View.VISIBLE);
            itemHeadView.setData(userAvatarBean, type, position, id, messageType, listener);
        }
    }

    public static void bindDiscussView(DynamicDataBean dynamicDataBean, CommunityDiscussView discussView,
                                       OnStatusChangeListener listener, int groupType, int message, int typePosition1, int typePosition2) {
        // `dynamicDataBean` is dereferenced before any check, so it must be non-null.
        CommentListData commentListData = dynamicDataBean.getComment();
        LikeDataListBean zan = dynamicDataBean.getLike();
        // Hidden only when both comment and like data are null. Either one alone shows the view,
        // which then receives the whole bean.
        if (commentListData == null && zan == null) {
            if (discussView != null) {
                discussView.setVisibility(View.GONE);
            }
            return;
        }
        if (discussView != null) {
            discussView.setVisibility(View.VISIBLE);
            // The view's argument order differs from this method's parameters: `message` comes
            // before `listener`.
            discussView.setData(dynamicDataBean, groupType, message, listener, typePosition1, typePosition2);
        }
    }

    /**
     * `dynamicDataBean` must be non-null. Content that `StringUtils.isBlank` rejects hides the
     * text view, and `setData` is not called.
     */
    public static void bindTextView(DynamicDataBean dynamicDataBean, DynamicTextView dynamicTextView, int type, int position) {
        if (StringUtils.isBlank(dynamicDataBean.getContent())) {
            if (dynamicTextView != null) {
                dynamicTextView.setVisibility(View.GONE);
            }
        } else {
            if (dynamicTextView != null) {
                dynamicTextView.setVisibility(View.VISIBLE);
                dynamicTextView.setData(dynamicDataBean, type, position);

            }
        }
    }
}
