/*
 * Binds a list of followed users to avatar items, each as wide as one fifth of the screen width
 * minus a 16dp margin on each side. Every item shows an avatar and a name. A tap on an item with
 * jump data navigates through JumpHelper and then reports a click event that carries the item's
 * position and the jump data's product id. The list is stored as passed in, so later changes to it
 * show only once the adapter is notified.
 */
package app.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;

import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import java.util.List;

/**
 * 最近关注用户头像adapter
 */

public class RecentUsersAdapter extends RecyclerView.Adapter<RecentUsersAdapter.UserViewHolder> {
    public Context context;
    public List<UserAvatarBean> userList;

    public RecentUsersAdapter(Context context, List<UserAvatarBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        if (userList == null) return;
        // A null entry returns before anything is bound, so a recycled holder keeps its previous
        // avatar, name and click listener.
        if (userList.get(position) == null) return;

        int personSizeReference = 5;
        int horizontalMarginDP = 16;
        int horizontalMarginPx = TextFormat.dpToPxInt(context, horizontalMarginDP);
        // For example, a 1080px-wide screen at density 3 gives 48px margins, so each item is (1080
        // - 96) / 5 = 196px wide.
        final int personSize = (DeviceInfo2.getInstance(context).getScreenWidth() - horizontalMarginPx * 2) / personSizeReference;

        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(personSize, ViewGroup.LayoutParams.WRAP_CONTENT);

        final UserAvatarBean user = userList.get(position);
        if(user == null){
            return;
        }
        holder.avatarView.loadHead(user.getAvatar(), user.getUserLogo());

        // The width is set on every bind, so recycled items always take the current screen-based
        // width.
        holder.itemView.setLayoutParams(itemLp);

        if (!StringUtils.isBlank(user.getName())) {
            holder.nameView.setText(user.getName());
        } else {
            // A blank name is cleared to an empty string so that a recycled holder does not show
            // the previous user's name.
            holder.nameView.setText("");
        }

        // The position captured at bind time is the ordinal reported, and users without jump data
        // get a handler that does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, user.getJumpData());
                    StatisticsTracker statistics = StatisticsTracker.create();
                    statistics.setOrdId("", "", "" + position);
                    // The product id from the jump data is sent as the "pin" extra of the click
                    // event.
                    statistics.addExtra("pin", user.getJumpData().getProductId());
                    statistics.reportClick(SceneIdEnum.getCtpyType(SceneIdEnum.GUAN_ZHU.getSceneId().intValue()), "jdgp_zx_followed_user_click");
                }
            }
        });
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.view_recently_users_item, viewGroup, false);
        return new UserViewHolder(view);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageViewWithFlag avatarView;
        public TextView nameView;

        public UserViewHolder(@NonNull View view) {
            super(view);
            avatarView = view.findViewById(ViewIds.iv_head);
            nameView = view.findViewById(ViewIds.tv_name);

        }
    }

}
