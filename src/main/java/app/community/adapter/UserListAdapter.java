/*
 * Recycler adapter that shows recently seen users and topics as fixed-width cells, five of which
 * fit across the screen. Binding fills the description and loads a flagged network avatar for type
 * 1 items. For other items it maps the img color string to a bundled topic drawable. It then sets
 * a click that opens the item's jump link through Router and reports a click event tagged 用户 or
 * 话题. A null list shows no rows, and null entries are left unbound.
 */
package app.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.community.bean.talent.RecentlyUserInfo;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res.config.AppConfig;
import app.res.ids.DrawableIds2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import h.g.a.b.b.router.Router;
import app.stock.analytics.PageNameMapper;
import app.stock.analytics.StatisticsTracker;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    public Context context;
    public List<RecentlyUserInfo> users;

    public UserListAdapter(Context context, List<RecentlyUserInfo> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        if (users != null && users.get(position) != null) {
            final int padding = TextFormat.dpToPxInt(context, 5);
            final int margin = TextFormat.dpToPxInt(context, 10);
            // Each cell has a left and right margin, so five cells take ten margins plus the
            // padding on both outer sides. Example: if 5dp is 15px and 10dp is 30px, a 1080px
            // screen gives (1080 - 30 - 300) / 5 = 150px per cell.
            int width = (DeviceInfo2.getInstance(context).getScreenWidth() - padding * 2 - margin * 10) / 5;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecentlyUserInfo info = users.get(position);
            if (info == null)
                return;
            params.leftMargin = margin;
            params.rightMargin = margin;
            holder.itemView.setLayoutParams(params);
            // Blank descriptions set empty text so a recycled view does not keep the previous
            // item's text.
            if (!StringUtils.isBlank(info.desc)) {
                holder.descText.setText(info.desc);
            } else {
                holder.descText.setText("");
            }
            // Type 1 items are reported as users; other items are topics, whose img is matched
            // against color strings in bindUserImage.
            if (info.type == 1) {
                holder.avatar.loadHeadWithFlag(info.img, info.isV, info.isOrg);
            } else {
                // Failures while picking the topic drawable are swallowed; the stack trace prints
                // only when AppConfig.enableCache is set.
                try {
                    bindUserImage(holder, info);
                } catch (Exception e) {
                    if (AppConfig.enableCache) {
                        e.printStackTrace();
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without jumpInfo ignore clicks and report nothing.
                    if (null != info.jumpInfo) {
                        Router.open(context, info.jumpInfo.toString());
                        String state = "";
                        if (info.type == 1) {
                            state = "用户";
                        } else {
                            state = "话题";
                        }
                        StatisticsTracker eventParams = StatisticsTracker.create();
                        // The item's targetId is passed as the third argument of setOrdId.
                        eventParams.setOrdId("", "", info.targetId);
                        eventParams.addExtra("state", state);
                        eventParams.reportClick(PageNameMapper.getPageName(context), "jdgp_community_follow_oftensee");
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new UserViewHolder(LayoutInflater.from(context).inflate(LayoutRes.view_recently_users_item, parent, false));
    }

    /**
     * Each branch accepts the upper- or lower-case form of one color string; the third accepts
     * "#776192" or "776192" without the hash. Any other value, including null, falls back to
     * topic_5a599e.
     */
    public final void bindUserImage(@NonNull UserViewHolder holder, RecentlyUserInfo info) {
        if ("#5A599E".equals(info.img) || "#5a599e".equals(info.img)) {
            holder.avatar.setHeadResource(DrawableIds2.topic_5a599e, info.isV, info.isOrg);
        } else if ("#535D87".equals(info.img) || "#535d87".equals(info.img)) {
            holder.avatar.setHeadResource(DrawableIds2.topic_535d87, info.isV, info.isOrg);
        } else if ("#776192".equals(info.img) || "776192".equals(info.img)) {
            holder.avatar.setHeadResource(DrawableIds2.topic_776192, info.isV, info.isOrg);
        } else if ("#A5856A".equals(info.img) || "#a5856a".equals(info.img)) {
            holder.avatar.setHeadResource(DrawableIds2.topic_a5856a, info.isV, info.isOrg);
        } else if ("#C55D69".equals(info.img) || "#c55d69".equals(info.img)) {
            holder.avatar.setHeadResource(DrawableIds2.topic_c55d69, info.isV, info.isOrg);
        } else {
            holder.avatar.setHeadResource(DrawableIds2.topic_5a599e, info.isV, info.isOrg);
        }

    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.iv_head);
            descText = itemView.findViewById(ViewIds.tv_name);
        }

        public CircleImageViewWithFlag avatar;
        public TextView descText;
    }
}
