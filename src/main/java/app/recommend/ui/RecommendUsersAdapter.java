/*
 * RecyclerView adapter for recommended-user cards sized so three fit across the screen. Each card
 * shows avatar, name, profile and a follow button, and a tap opens the user's jump target and
 * reports a click. When a logged-in user follows someone, refreshFollowState appends the next user
 * from extraUsers and removes the followed card. The list thus rotates through that pool, tracked
 * by nextIndex. When logged out, logging in through the button loads the follow status and follows
 * if it is 0.
 */
package app.recommend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.community.view.FocusButton;
import com.jd.jr.stock.core.newcommunity.bean.UserItemBean;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.DeviceInfo2;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.config.model.TopicConstants;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.user.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendUsersAdapter extends RecyclerView.Adapter<RecommendUsersAdapter.UserViewHolder> {

    public Context context;
    public int displayType;
    public int statisScene;
    public List<UserItemBean> users;
    public List<UserItemBean> extraUsers;
    /**
     * Next extraUsers index to append. It starts at 3, so entries 0 to 2 are never appended.
     */
    public int nextIndex;

    public RecommendUsersAdapter(Context context, List<UserItemBean> organized, ArrayList<UserItemBean> pub_talent, int displayType, int statisScene) {
        this.context = context;
        // The list is held by reference and later grown and shrunk, so it must support add and
        // remove.
        this.users = organized;
        this.extraUsers = pub_talent;
        this.displayType = displayType;
        this.statisScene = statisScene;
        nextIndex = 3;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return users == null ? 0 : users.size();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vItemView = LayoutInflater.from(context).inflate(LayoutRes.shhxj_view_recommend_users_item, parent, false);
        return new UserViewHolder(vItemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {
        if (users == null) {
            return;
        }

        // A null entry leaves the recycled view with its previous content.
        final UserItemBean user = users.get(position) == null ? null : users.get(position);
        if (user == null) {
            return;
        }

        int userImgMarginW = TextFormat.dpToPxFloat(context, 11);
        int marginW = TextFormat.dpToPxFloat(context, 5);
        // Screen width minus 11dp at each edge and 5dp on both sides of three cards, split three
        // ways. For example, at 3 pixels per dp on a 1080px screen: (1080 - 66 - 90) / 3 = 308px.
        int width = (DeviceInfo2.getInstance(context).getScreenWidth() - 2 * userImgMarginW - 6 * marginW) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginW;
        params.rightMargin = marginW;
        holder.itemView.setLayoutParams(params);

        // A null logo value is passed as flag 0.
        holder.avatarView.loadHeadWithFlag(user.getTalentAvatarUrl(), user.getUserLogo() == null ? 0 : user.getUserLogo(), 0);
        // A blank name or profile is shown empty, so a reused view drops the previous user's text.
        if (!StringUtils.isBlank(user.getTalentName())) {
            holder.nameView.setText(user.getTalentName());
        } else {
            holder.nameView.setText("");
        }
        if (!StringUtils.isBlank(user.getTalentProfile())) {
            holder.profileView.setText(user.getTalentProfile());
        } else {
            holder.profileView.setText("");
        }

        holder.followButton.setStatisData(statisScene + "");
        bindFocusButton(holder, position, user);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without jump data a tap neither navigates nor reports.
                if (user.getJumpData() == null) return;
                JumpHelper.getInstance().jump(context, user.getJumpData());
                // 上报点击事件
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setOrdId("", "", statisScene + "");
                // The user's product id is reported as pin, or "" when missing.
                tracker.addExtra("pin", getProductId(user));
                tracker.setMatId("", SceneIdEnum.getDescriptionByType(displayType));
                tracker.reportClick(SceneIdEnum.getCtpyType(displayType), "jdgp_zx_kol__click");
            }
        });
    }

    public final void bindFocusButton(@NonNull UserViewHolder holder, int position, UserItemBean user) {
        holder.followButton.setTrackParams(1, displayType);
        // Login state is checked at bind time, so the branch only changes when the item is
        // rebound.
        if (LoginHelper.isLoginAvailable()) {
            holder.followButton.bindWithType(user.isFollow(), getProductId(user), getOrgFlag(user), getUserTypeValue(user));
            holder.followButton.setOnFocusStatusLister(new FocusButton.FocusStatusListener() {
                @Override
                public void onFollowSuccess(int followStatus) {
                    // 处理状态
                    user.setFollow(followStatus);
                    // The position captured at bind is the index refreshFollowState removes.
                    refreshFollowState(holder.followButton, position);
                }

                @Override
                public void onCancelSuccess(int i) {
                }

                @Override
                public void onStatusChanged(int i) {
                }


            });

        } else {
            // While logged out, the button waits for login, then loads the follow status and
            // follows only when the status is 0.
            holder.followButton.setOnLoginStatusLister(new FocusButton.LoginStatusListener() {
                @Override
                public void onLoginSuccess() {
                    holder.followButton.bind(getProductId(user), getOrgFlag(user), getUserTypeValue(user), new FocusButton.FollowCallback() {
                        @Override
                        public void onStatusLoaded(int followStatus) {
                            if (followStatus == 0) {
                                holder.followButton.follow();
                            }
                        }

                        @Override
                        public void onStatusUnknown(int i) {
                        }
                    });
                }
            });
        }
    }

    public final void refreshFollowState(FocusButton followButton, final int position) {
        // With no extra pool, nothing happens and the button's clickable flag is left as it was.
        if (extraUsers == null) return;
        // The button stays disabled after a swap and is re-enabled only when no swap happens. For
        // example, with 5 extras, the first follow appends index 3 and the second appends index 4.
        // On the third, nextIndex 5 exceeds 4, so the button is re-enabled.
        followButton.setClickableFlag(false);
        if (extraUsers.size() <= 3) {
            followButton.setClickableFlag(true);
            return;
        }
        // The new user is appended and notified before the followed one is removed, so the removal
        // index is still valid.
        if (nextIndex <= extraUsers.size() - 1) {
            UserItemBean userItemBean = extraUsers.get(nextIndex);
            users.add(userItemBean);
            notifyItemInserted(users.size() - 1);
            // Position -1 appends without removing anything.
            if (position != -1) {
                removeUserAt(position);
            }
            nextIndex++;
        } else {
            followButton.setClickableFlag(true);
        }
    }

    public final void removeUserAt(int position) {
        // A position past the end is ignored.
        if (position >= users.size()) return;
        users.remove(position);
        notifyItemRemoved(position);
        // Later items are rebound so the positions captured in their listeners move down by one.
        notifyItemRangeChanged(position, users.size() - position);
    }
    public final int getUserTypeValue(UserItemBean user) {
        // Users with org flag 0 map to the USER topic type; any other flag maps to SEIVIE.
        return getOrgFlag(user) == 0 ? TopicConstants.TopicType.USER.getValue() : TopicConstants.TopicType.SEIVIE.getValue();
    }

    /**
     * 组织 作者 标识符
     */

    public final int getOrgFlag(UserItemBean user) {
        if (user == null || user.getJumpData() == null || user.getJumpData().getParam() == null) {
            return 0;
        }
        // The flag is read from the "isOrg" key in the jump data's parameter.
        return JsonUtils.getIntParam(user.getJumpData().getParam(), "isOrg");
    }

    public final String getProductId(UserItemBean user) {
        // Returns "" when the user, its jump data or the product id is null.
        String productId = "";
        if (user == null || user.getJumpData() == null || user.getJumpData().getProductId() == null) {
            return productId;
        }
        return user.getJumpData().getProductId();
    }


    /**
     * Caches the card's avatar, name, profile and follow views, looked up by id once per created
     * view.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        public CircleImageViewWithFlag avatarView;
        public TextView nameView;
        public TextView profileView;
        public FocusButton followButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(ViewIds.iv_head);
            nameView = itemView.findViewById(ViewIds.tv_name);
            profileView = itemView.findViewById(ViewIds.tv_authtype);
            followButton = itemView.findViewById(ViewIds.btn_focus);
        }
    }
}
