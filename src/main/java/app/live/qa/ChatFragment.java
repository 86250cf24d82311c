/*
 * Shows a live room's public chat and the current user's own messages in a RecyclerView. Public
 * messages from the Player arrive through onChatWithPublic. Own messages come through addVodChats,
 * either fetched or typed into the popup. Both kinds are posted to a Handler, which appends them
 * to chatMsgs and notifies the adapter. Own messages are also cached in LiveChatUtil by chat id.
 * applyAuditStatuses then uses that cache to drop rejected messages or send approved ones to the
 * room. The context, player and initParam fields must be set before the view is created, because
 * initRecyclerView uses all three.
 */
package app.live.qa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.SendText;
import com.gensee.holder.chat.ExpressionResource;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.ChatStatusResponseBean;
import com.jd.jt2.app.bean.LiveChatMsg;
import com.jd.jt2.app.bean.ObleRaResponseBean;

import app.ui.adapter.LiveChatAdapter;
import app.listener.ChatMessageListener;
import app.live.popup.CommentEditPopup;
import app.live.helper.LiveChatUtil;
import app.login3.LoginManager;
import app.util2.DensityUtils;
import app.util2.JsonUtils;
import app.util2.ListUtils;
import app.util2.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class ChatFragment extends Fragment implements OnChatListener, View.OnClickListener {

    /**
     * Log tag, also used by the item decoration when its parent is null.
     */
    public static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Set from outside the fragment; when it is null, onViewCreated binds nothing.
     */
    public Context context;

    /**
     * Same list instance the adapter reads, so changes here must be followed by the matching
     * notify call.
     */
    public List<LiveChatMsg> chatMsgs = new ArrayList<>();
    public RecyclerView recyclerView;
    public LiveChatAdapter adapter;
    /**
     * Room messages (1000, copied into a LiveChatMsg) and this user's cached chats (2000) join the
     * end of the list that the adapter shows.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    chatMsgs.add(JsonUtils.fromJson(JsonUtils.toJson(msg.obj), LiveChatMsg.class));
                    break;
                case 2000:
                    chatMsgs.add((LiveChatMsg) msg.obj);
                    break;
            }
            // Both handled cases append, so the new row is the last index: a list of 3 becomes 4
            // and row 3 is inserted and scrolled to.
            adapter.notifyItemInserted(chatMsgs.size() - 1);
            recyclerView.scrollToPosition(chatMsgs.size() - 1);
        }
    };

    public ConstraintLayout bottomLayout;
    public TextView hintView;
    public CommentEditPopup chatSender;

    public Player player;
    public InitParam initParam;
    /**
     * 发送文字消息: the text is cached and shown like the fetched chats (audit status "2"), and
     * goes to the room once its audit passes (addChatMsg).
     */
    public ChatMessageListener chatConfig = new ChatMessageListener() {
        @Override
        public void onTextReceived(SendText sendText) {
            // The random UUID gives the typed text a non-empty chat id, which addVodChats needs or
            // it skips the entry.
            ObleRaResponseBean.ChatList chat = new ObleRaResponseBean.ChatList();
            chat.setChatId(UUID.randomUUID().toString());
            chat.setContent(sendText.getChatText());
            addVodChats(Collections.singletonList(chat));
            chatSender.resetAndDismiss();
        }
    };
    /**
     * Passed unchanged to the adapter each time initRecyclerView builds one.
     */
    public Map<String, String> extraParams;

    /**
     * 移除已被拒绝的消息
     */
    public final void removeChatMsg(String chatId) {
        // Only messages created by addVodChats are in this cache; other ids return here.
        LiveChatMsg chatMsg = LiveChatUtil.getChatMsg(chatId);
        if (chatMsg == null) return;
        int position = chatMsgs.indexOf(chatMsg);

        String msg = "removeChatMsgItem, position = " + position + "," + chatMsg.getContent();
        if (position < 0) {
            // The message is cached but not in the list yet, so its 2000 message may still be
            // queued; the Handler matches the object by identity and drops it, so it is never
            // shown.
            handler.removeMessages(2000, chatMsg);
            return;
        }
        chatMsgs.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public void applyAuditStatuses(List<ChatStatusResponseBean.ChatStatusBean> auditStatuses) {
        // Approved messages are sent through the player in addChatMsg, so nothing is applied
        // without one.
        if (player == null) return;

        // 查询拉取到的消息审核状态
        for (ChatStatusResponseBean.ChatStatusBean statusBean : auditStatuses) {
            if ("0".equals(statusBean.getAuditStatus())) {
                // The list row is removed first because removeChatMsg finds it through the cache
                // entry deleted on the next line; statuses other than "0" and "1" leave the entry
                // cached.
                removeChatMsg(statusBean.getChatId());
                LiveChatUtil.removeChatMsg(statusBean.getChatId());
            } else if ("1".equals(statusBean.getAuditStatus())) {
                addChatMsg(statusBean.getChatId());
                LiveChatUtil.removeChatMsg(statusBean.getChatId());
            }
        }
    }

    public final void initRecyclerView() {
        // When logged out the list is never built and the chat listener is not registered, so no
        // messages are received.
        if (!LoginManager.isLoggedIn()) return;

        hintView.setText(context.getResources().getString(R.string.chat_bottom_edit));
        // Each call starts from an empty list and a new adapter bound to it, so a new initParam
        // user id takes effect.
        chatMsgs.clear();
        adapter = new LiveChatAdapter(context, initParam.getUserId(), extraParams);
        adapter.messages = chatMsgs;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent == null) {
                    Log.i(TAG, "null == parent");
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                // Spacing: the first row gets 26dp on top and 30dp below, the last row 10dp below,
                // others 30dp below; a single row takes the first-row case.
                int px36 = DensityUtils.dpToPx(context, 30.0F);
                if (position == 0) {
                    outRect.set(0, DensityUtils.dpToPx(context, 26.0F), 0, px36);
                } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, DensityUtils.dpToPx(context, 10.0F));
                } else {
                    outRect.set(0, 0, 0, px36);
                }
            }
        });

        // Registered last so incoming messages find the adapter already set.
        player.setOnChatListener(this);
    }

    public final void initChatSender() {
        // context is cast to Activity, so it must be one; when the activity is finished, no popup
        // is created.
        if (AppApplication.isActivityFinished((Activity) context)) return;
        chatSender = new CommentEditPopup((Activity) context);
        chatSender.setSendListener(chatConfig);
    }

    public final void bindClick() {
        bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onChatWithPublic(ChatMsg chatMsg) {
        Message message = Message.obtain();
        message.what = 1000;
        message.obj = chatMsg;
        // The list is changed on the Handler's looper thread, the one that created the fragment,
        // not on the callback's thread.
        handler.sendMessage(message);
    }

    /**
     * Private chat and room-state callbacks are ignored; only public messages reach the list.
     */
    @Override
    public void onChatWithPerson(ChatMsg chatMsg) {
    }

    @Override
    public void onStuPriChat(boolean allow) {
    }

    @Override
    public void onRoomMute(boolean mute) {
    }

    @Override
    public void onPublish(boolean publish) {
    }

    @Override
    public void onMute(boolean mute) {
    }

    @Override
    public void onChatcensor(String userBy, String chat) {
    }

    @Override
    public void onReconnection() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_bottom_tv: {
                // Covers the case where binding skipped the popup; it opens with empty text.
                if (chatSender == null) {
                    initChatSender();
                }
                chatSender.showPopup("");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_chat, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            // Stops the player calling back into this destroyed fragment.
            player.setOnChatListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (context == null) return;

        // Set up before views are bound and the list built.
        ExpressionResource.initExpressionResource(context);
        bindViews(view);
        bindClick();
        initRecyclerView();
    }

    public final void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_list);
        // The bottom bar's id is the one onClick checks.
        bottomLayout = view.findViewById(R.id.cl_bottom_tv);
        hintView = view.findViewById(R.id.tv_hint);
        initChatSender();
    }

    /**
     * Rebuilds the list for the new user. It needs the views bound and the player set, since
     * initRecyclerView uses both.
     */
    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
        initRecyclerView();
    }

    public void addVodChats(List<ObleRaResponseBean.ChatList> list) {
        if (ListUtils.isEmpty(list)) return;
        for (ObleRaResponseBean.ChatList chatBean : list) {
            // Entries without an id are skipped because the id is the cache key that audit results
            // are matched on.
            if (StrUtils.isEmpty(chatBean.getChatId())) continue;

            long userId = initParam.getUserId();
            String nickName = initParam.getNickName();

            // Every entry is shown as sent by the current user, with role 8, type 0 and pending
            // audit status "2".
            LiveChatMsg chatMsg = new LiveChatMsg();
            chatMsg.setContent(chatBean.getContent());
            chatMsg.setRichText(chatBean.getContent());
            chatMsg.setChatMsgType(0);
            chatMsg.setId(chatBean.getChatId());
            chatMsg.setTimeStamp(System.currentTimeMillis());
            chatMsg.setSender(nickName);
            chatMsg.setSenderId(userId);
            chatMsg.setSenderRole(8);
            chatMsg.setAuditStatus("2");
            // List size at creation time. removeChatMsg and addChatMsg look the message up in the list instead.
            chatMsg.setPosition(chatMsgs.size());

            // Cached before posting so an audit result arriving before the Handler runs can still
            // find it.
            LiveChatUtil.putChatMsg(chatBean.getChatId(), chatMsg);

            Message message = Message.obtain();
            message.what = 2000;
            message.obj = chatMsg;
            handler.sendMessage(message);
        }
    }

    /**
     * 审核通过的消息放回列表并公开发送
     */
    public final void addChatMsg(String chatId) {
        final LiveChatMsg chatMsg = LiveChatUtil.getChatMsg(chatId);
        if (chatMsg == null) return;
        // A message still queued is not in the list yet, so only the status is updated; it is
        // still sent to the room.
        int position = chatMsgs.indexOf(chatMsg);

        String msg1 = "setChatMsg, position = " + position + "," + chatMsg.getContent();
        chatMsg.setAuditStatus("1");
        if (position >= 0) {
            chatMsgs.set(position, chatMsg);
            adapter.notifyItemChanged(position);
        }

        // The result callback only builds a local string, so send failures are not surfaced.
        player.chatToPublic(chatMsg, (ret, id, desc) -> {
            String msg2 = "onTaskRet = " + ret + "," + id + "," + desc;
        });
    }
}
