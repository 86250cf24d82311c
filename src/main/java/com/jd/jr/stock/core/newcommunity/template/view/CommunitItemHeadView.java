package com.jd.jr.stock.core.newcommunity.template.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import community.action.JumpHelper;

/**
 * The head of a community card: the author's picture (with the verified flag), name, the time of
 * the post and its read count, and whether the user follows the author. A click on the picture or
 * the name opens the author's page.
 */
public class CommunitItemHeadView extends LinearLayout {

    public CircleImageViewWithFlag avatarView;
    public TextView nameView;
    public TextView infoView;
    public UserAvatarBean avatar;
    public OnStatusChangeListener statusListener;
    public int followed = -1;
    public int cardType;
    public int position;
    public String contentId;

    public CommunitItemHeadView(Context context) {
        this(context, null);
    }

    public CommunitItemHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        avatarView = new CircleImageViewWithFlag(context);
        int size = (int) (32 * density);
        addView(avatarView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) (8 * density), 0, 0, 0);
        nameView = new TextView(context);
        infoView = new TextView(context);
        texts.addView(nameView);
        texts.addView(infoView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        OnClickListener openAuthor = new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (avatar != null && avatar.getJumpData() != null) {
                    JumpHelper.getInstance().jump(getContext(), avatar.getJumpData());
                }
            }
        };
        avatarView.setOnClickListener(openAuthor);
        nameView.setOnClickListener(openAuthor);
    }

    /**
     * @param readCount   reads of the post (not shown when 0)
     * @param followed    1 followed, 0 not, -1 unknown
     * @param publishTime the time of the post in milliseconds, or null
     * @param cardType    the card type, for the reports
     */
    public void setData(UserAvatarBean avatar, int readCount, int followed, Long publishTime, int cardType,
                        OnStatusChangeListener listener) {
        this.avatar = avatar;
        this.followed = followed;
        this.cardType = cardType;
        this.statusListener = listener;
        nameView.setText(avatar == null || avatar.getName() == null ? "" : avatar.getName());
        int logo = avatar == null || avatar.getUserLogo() == null ? 0 : avatar.getUserLogo();
        avatarView.loadHeadWithFlag(avatar == null ? null : avatar.getAvatar(), logo, 0);
        StringBuilder info = new StringBuilder();
        if (publishTime != null && publishTime > 0) {
            info.append(DateUtils.getRelativeTimeSpanString(publishTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        }
        if (readCount > 0) {
            if (info.length() > 0) {
                info.append("  ");
            }
            info.append(readCount).append("阅读");
        }
        infoView.setText(info);
    }

    /** The user followed (1) or unfollowed (0) the author: the list is told. */
    public void setFollowed(int followed) {
        this.followed = followed;
        if (statusListener != null) {
            statusListener.focusStatusChange(followed);
        }
    }

    public void setClickInfo(int position, String contentId) {
        this.position = position;
        this.contentId = contentId;
    }
}
