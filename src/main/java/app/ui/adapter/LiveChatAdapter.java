/*
 * Renders live chat messages in a RecyclerView and picks a self layout or an other layout for each
 * message. Sender ids may arrive with or without a 90000000000 offset: getItemViewType compares
 * offset ids with selfId and plain ids with selfIdBase, so both forms of the local user's id
 * match. Both bind methods style the sender the same way: host and presenter roles get a role
 * label and an initial-letter avatar, senders listed in helperNames, looked up by the id without
 * offset, get the helper avatar and name, and anyone else gets a blue initial. The self binding
 * also shows an examining note when the audit status is "2".
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.common.RoleType;
import com.gensee.view.MyTextViewEx;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.LiveChatMsg;

import app.util2.StrUtils;
import app.util2.TimeFormatUtil;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position only; the adapter never changes this list, so its owner adds messages and
     * notifies the adapter.
     */
    public List<LiveChatMsg> messages = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Compared only against sender ids above 90000000000 in getItemViewType.
     */
    public long selfId;
    // selfId minus the 90000000000 offset
    public long selfIdBase;
    /**
     * Maps sender ids, as decimal strings without the offset, to display names; when null or
     * empty, no sender is treated as a helper.
     */
    public Map<String, String> helperNames;

    public LiveChatAdapter(Context context, long selfId, Map<String, String> helperNames) {
        this.context = context;
        this.selfId = selfId;
        // Example: selfId 90000001234 gives selfIdBase 1234.
        this.selfIdBase = selfId - 90000000000L;
        inflater = LayoutInflater.from(context);
        this.helperNames = helperNames;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is self and type 2 is other. With selfId 90000001234, senders 90000001234 and
        // 1234 both give 1, while 90000005678 gives 2; an id of exactly 90000000000 takes the
        // plain branch.
        long msgId = messages.get(position).getSenderId();
        if (msgId > 90000000000L) {
            return msgId == selfId ? 1 : 2;
        }
        return msgId == selfIdBase ? 1 : 2;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder building a SelfViewHolder only for type 1; any
        // other holder is treated as an OtherViewHolder.
        if (holder instanceof SelfViewHolder) {
            setLiveChatSelfViewHolder((SelfViewHolder) holder, position);
        } else {
            setLiveChatOtherViewHolder((OtherViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // getItemViewType only returns 1 or 2, so one of these cases always sets the holder.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 1:
                holder = new SelfViewHolder(inflater.inflate(R.layout.live_chat_self_item, parent, false));
                break;
            case 2:
                holder = new OtherViewHolder(inflater.inflate(R.layout.live_chat_other_item, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Binds a message from another user; the role and helper branches decide the avatar, the role
     * label and the bubble style.
     */
    public final void setLiveChatOtherViewHolder(OtherViewHolder holder, int position) {
        // Guards an empty list before the positional lookup below.
        if (messages.isEmpty()) {
            return;
        }
        LiveChatMsg msg = messages.get(position);
        String name = msg.getSender();
        // The raw sender name is displayed; the substituted name below is used only for the avatar
        // initial.
        OtherViewHolder.getNameView(holder).setText(name);
        OtherViewHolder.getDescView(holder).setRichText(msg.getRichText());
        // When StrUtils.isEmpty reports the name empty, a one-character placeholder is used so
        // substring(0, 1) always has a character to take.
        name = StrUtils.isEmpty(name) ? "用" : name;
        // Role checks run first, so a host or presenter is never styled as a helper even if their
        // id is in helperNames.
        if (RoleType.isHost(msg.getSenderRole())) {
            OtherViewHolder.getCompereRoleView(holder).setVisibility(View.VISIBLE);
            OtherViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
            // Every branch sets all four head and role views, because a recycled holder keeps
            // whatever the previous sender set.
            OtherViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
            OtherViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
            OtherViewHolder.getHeadText(holder).setText(name.substring(0, 1));
            OtherViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_compere));
            OtherViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
            OtherViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
        } else if (RoleType.isPresentor(msg.getSenderRole())) {
            OtherViewHolder.getLecturerRoleView(holder).setVisibility(View.VISIBLE);
            OtherViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
            OtherViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
            OtherViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
            OtherViewHolder.getHeadText(holder).setText(name.substring(0, 1));
            OtherViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_compere));
            OtherViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
            OtherViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
        } else {
            // The offset is stripped before the lookup: 90000005678 looks up key "5678", and a
            // plain 5678 is looked up as is.
            long msgId = messages.get(position).getSenderId();
            String isHelper = getHelperName(msgId > 90000000000L ? (msgId - 90000000000L) : msgId);
            String log = "isHelper = " + isHelper;
            if (StrUtils.isNotEmpty(isHelper)) {
                OtherViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
                OtherViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
                OtherViewHolder.getHeadImage(holder).setVisibility(View.VISIBLE);
                OtherViewHolder.getHeadText(holder).setVisibility(View.INVISIBLE);
                // The helper's mapped name replaces the sender name set at the top of the method.
                OtherViewHolder.getNameView(holder).setText(isHelper);
                ImageLoader.loadImageWithTransform(context, R.drawable.live_helper, OtherViewHolder.getHeadImage(holder));
                OtherViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_helper_bg));
                OtherViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.color_white));
            } else {
                OtherViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
                OtherViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
                OtherViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
                OtherViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
                OtherViewHolder.getHeadText(holder).setText(name.substring(0, 1));
                OtherViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_blue));
                OtherViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
                OtherViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
            }
        }
        // The message timestamp goes to formatDate unscaled and is shown as hours and minutes.
        setTimeStamp(OtherViewHolder.getTimerView(holder), msg.getTimeStamp());
    }

    /**
     * Holds the views of the self layout, including examineView, which carries the audit note set
     * in setLiveChatSelfViewHolder.
     */
    public static class SelfViewHolder extends RecyclerView.ViewHolder {
        public TextView headText;
        public TextView lecturerRoleView;
        public TextView compereRoleView;
        public TextView nameView;
        public TextView timerView;
        public ImageView headImage;
        public MyTextViewEx descView;
        public TextView examineView;

        public SelfViewHolder(@NonNull View itemView) {
            super(itemView);

            headText = itemView.findViewById(R.id.tv_head);
            lecturerRoleView = itemView.findViewById(R.id.tv_role_lecturer);
            compereRoleView = itemView.findViewById(R.id.tv_role_compere);
            nameView = itemView.findViewById(R.id.tv_name);
            timerView = itemView.findViewById(R.id.tv_timer);
            headImage = itemView.findViewById(R.id.iv_head);
            RelativeLayout roleLayout = itemView.findViewById(R.id.rl_role);
            descView = itemView.findViewById(R.id.tv_desc_ex);
            examineView = itemView.findViewById(R.id.tv_examine);
        }

        public static TextView getNameView(SelfViewHolder holder) {
            return holder.nameView;
        }

        public static MyTextViewEx getDescView(SelfViewHolder holder) {
            return holder.descView;
        }

        public static TextView getCompereRoleView(SelfViewHolder holder) {
            return holder.compereRoleView;
        }

        public static TextView getLecturerRoleView(SelfViewHolder holder) {
            return holder.lecturerRoleView;
        }

        public static ImageView getHeadImage(SelfViewHolder holder) {
            return holder.headImage;
        }

        public static TextView getHeadText(SelfViewHolder holder) {
            return holder.headText;
        }

        public static TextView getTimerView(SelfViewHolder holder) {
            return holder.timerView;
        }

        public static TextView getExamineView(SelfViewHolder holder) {
            return holder.examineView;
        }
    }

    /**
     * Holds the same views as SelfViewHolder but has no audit note view.
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timerView, headText;
        public MyTextViewEx descView;
        public TextView lecturerRoleView;
        public TextView compereRoleView;
        public ImageView headImage;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            headText = itemView.findViewById(R.id.tv_head);
            lecturerRoleView = itemView.findViewById(R.id.tv_role_lecturer);
            compereRoleView = itemView.findViewById(R.id.tv_role_compere);
            nameView = itemView.findViewById(R.id.tv_name);
            timerView = itemView.findViewById(R.id.tv_timer);
            headImage = itemView.findViewById(R.id.iv_head);
            RelativeLayout roleLayout = itemView.findViewById(R.id.rl_role);
            descView = itemView.findViewById(R.id.tv_desc_ex);
        }

        public static TextView getCompereRoleView(OtherViewHolder holder) {
            return holder.compereRoleView;
        }

        public static TextView getLecturerRoleView(OtherViewHolder holder) {
            return holder.lecturerRoleView;
        }

        public static ImageView getHeadImage(OtherViewHolder holder) {
            return holder.headImage;
        }

        public static TextView getHeadText(OtherViewHolder holder) {
            return holder.headText;
        }

        public static TextView getTimerView(OtherViewHolder holder) {
            return holder.timerView;
        }

        public static TextView getNameView(OtherViewHolder holder) {
            return holder.nameView;
        }

        public static MyTextViewEx getDescView(OtherViewHolder holder) {
            return holder.descView;
        }
    }

    /**
     * Follows the same role, helper and default branches as setLiveChatOtherViewHolder for the
     * local user's messages, then sets the audit note.
     */
    public final void setLiveChatSelfViewHolder(SelfViewHolder holder, int position) {
        if (messages.isEmpty()) {
            return;
        }
        LiveChatMsg msg = messages.get(position);
        String name = msg.getSender();
        SelfViewHolder.getNameView(holder).setText(name);
        SelfViewHolder.getDescView(holder).setRichText(msg.getRichText());
        name = StrUtils.isEmpty(name) ? "用" : name;
        if (RoleType.isHost(msg.getSenderRole())) {
            SelfViewHolder.getCompereRoleView(holder).setVisibility(View.VISIBLE);
            SelfViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
            SelfViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
            SelfViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
            SelfViewHolder.getHeadText(holder).setText(name.substring(0, 1));
            SelfViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_compere));
            SelfViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
            SelfViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
        } else if (RoleType.isPresentor(msg.getSenderRole())) {
            SelfViewHolder.getLecturerRoleView(holder).setVisibility(View.VISIBLE);
            SelfViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
            SelfViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
            SelfViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
            SelfViewHolder.getHeadText(holder).setText(name.substring(0, 1));
            SelfViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_compere));
            SelfViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
            SelfViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
        } else {
            // Same offset stripping as in the other binder: 90000001234 looks up key "1234".
            long msgId = messages.get(position).getSenderId();
            String log = "setLiveChatSelfViewHolder, msgId = " + msgId;
            String isHelper = getHelperName(msgId > 90000000000L ? (msgId - 90000000000L) : msgId);
            String log2 = "isHelper = " + isHelper;
            if (StrUtils.isNotEmpty(isHelper)) {
                SelfViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
                SelfViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
                SelfViewHolder.getHeadImage(holder).setVisibility(View.VISIBLE);
                SelfViewHolder.getHeadText(holder).setVisibility(View.INVISIBLE);
                SelfViewHolder.getNameView(holder).setText(isHelper);
                ImageLoader.loadImageWithTransform(context, R.drawable.live_helper, SelfViewHolder.getHeadImage(holder));
                SelfViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_helper_bg));
                SelfViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.color_white));
            } else {
                SelfViewHolder.getCompereRoleView(holder).setVisibility(View.GONE);
                SelfViewHolder.getLecturerRoleView(holder).setVisibility(View.GONE);
                SelfViewHolder.getHeadImage(holder).setVisibility(View.INVISIBLE);
                SelfViewHolder.getHeadText(holder).setVisibility(View.VISIBLE);
                SelfViewHolder.getHeadText(holder).setText(name.substring(0, 1));
                SelfViewHolder.getHeadText(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_head_blue));
                SelfViewHolder.getDescView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.live_chat_tv_bg));
                SelfViewHolder.getDescView(holder).setTextColor(ContextCompat.getColor(context, R.color.titleName));
            }
        }
        setTimeStamp(SelfViewHolder.getTimerView(holder), msg.getTimeStamp());
        // The audit status is compared with the string "2", and putting the constant first also
        // handles a null status; the else branch clears text left on a recycled holder.
        if ("2".equals(msg.getAuditStatus())) {
            SelfViewHolder.getExamineView(holder).setText(context.getString(R.string.live_vod_white_examining));
        } else {
            SelfViewHolder.getExamineView(holder).setText("");
        }
    }

    /**
     * Returns the mapped name for an id without offset, or an empty string when the map is null or
     * empty or lacks the key; e.g. with "5678" mapped to a name, 5678 returns that name.
     */
    public final String getHelperName(long msgId) {
        String msgIdStr = String.valueOf(msgId);
        String log2 = "getIsHelper, msgId = " + msgId;
        if (helperNames != null && helperNames.size() > 0) {
            return helperNames.containsKey(msgIdStr) ? helperNames.get(msgIdStr) : "";
        }
        return "";
    }

    /**
     * Shows only the hour and minute of the given time in the passed view.
     */
    public final void setTimeStamp(TextView tv_tim, long time) {
        String timerStamp = TimeFormatUtil.formatDate(time, "HH:mm");
        tv_tim.setText(timerStamp);
    }
}
