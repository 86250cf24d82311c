/*
 * Video card in the community feed: an author header, a title, a video preview and a discussion
 * bar. initView, run from the base constructor, inflates the layout and installs two listeners
 * once. The preview opens the video's jump target, and the rest of the card opens the post's. Both
 * listeners read videoItem and dynamicData, which bind sets, so taps before the first bind do
 * nothing. setOnStatusChangeListener should be called before bind, because bind passes the current
 * listener to the header and discussion binders.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.VideoItemBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;
import com.jd.jr.stock.core.newcommunity.template.view.CommunitItemHeadView;
import com.jd.jr.stock.core.newcommunity.template.view.CommunityDiscussView;
import com.jd.jr.stock.core.newcommunity.template.view.VideoPlayMapView;

import app.common.util.StringUtils;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import community.action.CommunityViewBinder;
import community.action.JumpHelper;

public class SingleVideoView extends BaseCardView {

    public CommunityDiscussView discussView;
    //事件传递
    public OnStatusChangeListener statusListener;
    public CommunitItemHeadView headView;
    public TextView titleView;
    public VideoPlayMapView playMapView;
    /**
     * Video of the last bound post, read by the preview click listener.
     */
    public VideoItemBean videoItem;
    /**
     * Last bound post, read by the card click listener.
     */
    public DynamicDataBean dynamicData;

    public SingleVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SingleVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View root = LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_single_video_view, this, true);
        discussView = root.findViewById(ViewIds.discussview);
        playMapView = root.findViewById(ViewIds.video_play_map);
        headView = root.findViewById(ViewIds.head_view);
        titleView = root.findViewById(ViewIds.tv_video_title);

        //图片点击
        playMapView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoItem != null && videoItem.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, videoItem.getJumpData());
                }
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicData != null && dynamicData.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, dynamicData.getJumpData());
                }
            }
        });
    }

    public SingleVideoView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void bind(DynamicDataBean data, int position, int type, int memberTypeStyle) {
        // A null post returns early, leaving the previous post bound and its listeners pointing at
        // it.
        if (data == null) return;
        this.dynamicData = data;
        // A null follow state is passed to the header binder as -1.
        CommunityViewBinder.bindHeadView(dynamicData.getUserAvatar(), dynamicData.isFollowed() == null ? -1 : dynamicData.isFollowed(), dynamicData.getPublishTime(), dynamicData.getReadCount(), headView, type, statusListener);
        headView.setClickInfo(position, data.getContentId());
        // Blank or missing titles show "--".
        if (dynamicData != null && !StringUtils.isBlank(dynamicData.getTitle())) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("--");
        }
        // The preview and its click listener both use this video; a null video is passed straight
        // to setData.
        videoItem = dynamicData.getVideoVO();
        playMapView.setData(videoItem);
        CommunityViewBinder.bindDiscussView(dynamicData, discussView, statusListener, position, type, 0, memberTypeStyle);
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        statusListener = listener;
    }
}
