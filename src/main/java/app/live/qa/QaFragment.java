/*
 * Shows a live room's question-and-answer list and lets a logged-in user post questions. The
 * fragment registers itself with player as QA listener. Each onQa call wraps its fields in a
 * LiveQaMsgDataBean and posts it to handler, which appends it to messages and updates the adapter.
 * Questions typed in inputPanel reach sendListener and go to player.question. On success they are
 * echoed through onQa, and then a second handler message dismisses the panel. context and player
 * must be set before the view is created or setInitParam is called, and onDestroy unregisters the
 * listener.
 */
package app.live.qa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.entity.InitParam;
import com.gensee.entity.SendText;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.LiveQaMsgDataBean;

import app.listener.ChatMessageListener;
import app.live.player.ScrollListener;
import app.live.popup.CommentEditPopup;
import app.login3.LoginManager;
import app.meeting.ui.DividerItemDecoration;
import app.ui.adapter.LiveQaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class QaFragment extends Fragment implements OnQaListener, View.OnClickListener {
    public static final String TAG = QaFragment.class.getSimpleName();
    /**
     * Supplies the nickname and user id for locally echoed questions, so it must be non-null
     * before a question is sent.
     */
    public InitParam initParam;
    /**
     * Set from outside. onViewCreated skips all setup while it is null, and setupInputPanel casts
     * it to Activity.
     */
    public Context context;
    public RecyclerView recyclerView;
    public LiveQaAdapter adapter;
    /**
     * Backing list handed to the adapter. Only handler appends to it, and each setupChat call
     * empties it.
     */
    public List<LiveQaMsgDataBean> messages = new ArrayList<>();
    public ConstraintLayout bottomLayout;
    public Player player;


    public CommentEditPopup inputPanel;
    public TextView hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_qa, container, false);
    }
    @Override
    public void onQa(String query_id, String question, String nickname, String answer_id, String answer, String answer_nickname, int question_at, int answer_at, long id, boolean canceled) {
        String log = "onQa, question = " + question_at;
        LiveQaMsgDataBean liveMsg = new LiveQaMsgDataBean();
        liveMsg.setQuestionId(query_id);
        liveMsg.setQuestion(question);
        liveMsg.setQuestionOwner(nickname);
        liveMsg.setAnswerId(answer_id);
        liveMsg.setAnswer(answer);
        liveMsg.setAnswerOwner(answer_nickname);
        liveMsg.setQuestionTime(question_at);
        liveMsg.setAnswerTime(answer_at);
        liveMsg.setQaOwnerId(id);
        liveMsg.setCancel(canceled);
        Message message = Message.obtain();
        message.what = 3000;
        message.obj = liveMsg;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        // Removes this fragment as QA listener so the player stops delivering onQa to a destroyed
        // fragment.
        if (player != null) {
            player.setOnQaListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onQaMute(boolean mute) {
        String log = "onQaMute, isMute = " + mute;
    }

    @Override
    public void onRoomMute(boolean mute) {
        String log = "onRoomMute, isMute = " + mute;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no context nothing is bound, so the view fields stay null for later clicks and
        // setInitParam calls.
        if (this.context == null) {
            return;
        }
        // Order matters: bindViews fills bottomLayout and hintView, which setupClickListener and
        // setupChat then use.
        this.bindViews(view);
        this.setupClickListener();
        this.setupChat();
    }

    /**
     * 绑定View
     */
    public final void bindViews(View view) {
        this.recyclerView = view.findViewById(R.id.rv_list);
        this.bottomLayout = view.findViewById(R.id.cl_bottom_tv);

        this.hintView = view.findViewById(R.id.tv_hint);
        //初始化底部弹窗
        setupInputPanel();
    }
    /**
     * 初始化聊天
     */
    public final void setupChat() {
        // When not logged in, no adapter is built and nothing is registered with player here.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        hintView.setText(context.getResources().getString(R.string.qa_bottom_edit));
        // This can run twice, from onViewCreated and from setInitParam. Each run empties messages
        // and builds a fresh adapter, while the decoration count check below keeps a single
        // divider.
        messages.clear();
        this.adapter = new LiveQaAdapter(context);
        adapter.setListener(scrollListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        int lineColor = ContextCompat.getColor(context, R.color.color_F2F2F2);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, lineColor, 0.5f));
        }
        // player must be non-null here. Registering last means QA events start only once the
        // adapter is attached.
        player.setOnQaListener(this);
    }

    /**
     * 初始化输入框
     */
    public final void setupInputPanel() {
        // context must be an Activity for this cast.
        this.inputPanel = new CommentEditPopup((Activity) context);
        this.inputPanel.setSendListener(sendListener);
    }
    /**
     * 绑定事件
     */
    public final void setupClickListener() {
        bottomLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_bottom_tv:
                // Builds the panel if none exists, then opens it with empty text.
                if (inputPanel == null) {
                    setupInputPanel();
                }
                inputPanel.showPopup("");
                break;


        }
    }


    /**
     * Also reruns setupChat, which needs hintView, recyclerView and player already set when the
     * user is logged in.
     */
    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
        setupChat();
    }
    /**
     * 滚动监听
     */
    public ScrollListener scrollListener = new ScrollListener() {
        @Override
        public void onScrollToBottom() {
            // Jumps to the last row. The adapter reaches this through setListener.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    };
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3000:
                    // Example: with two items already present, the new bean becomes index 2 and
                    // notifyItemRangeInserted(2, 1) announces that one row.
                    messages.add((LiveQaMsgDataBean) msg.obj);
                    adapter.setData(messages);
                    adapter.notifyItemRangeInserted(messages.size() - 1, 1);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    break;
                case 3001:
                    // Sent after a successful question to clear and close the input panel.
                    if (inputPanel != null){
                        inputPanel.resetAndDismiss();
                    }

                    break;
            }
        }
    };
    /**
     * 发送文字消息
     */
    public final ChatMessageListener sendListener = new ChatMessageListener() {
        @Override
        public void onTextReceived(SendText sendText) {
            // Null or empty text is dropped without sending anything.
            if (sendText == null) {
                return;
            }
            String content = sendText.getChatText();
            String log = "sendChat, content = " + content;
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The random UUID serves both as the id sent with the question and as the questionId
            // of the local echo.
            String uuid = UUID.randomUUID().toString();
            boolean sendSuccess = player.question(uuid, content);
            log = "sendSuccess = " + sendSuccess;
            if (sendSuccess) {
                // Echoes the question locally with empty answer fields, an answer time of 0 and
                // the current time in whole seconds; for example, 5,250 ms becomes 5.
                onQa(uuid, content, initParam.getNickName(), "", "", "", (int) (System.currentTimeMillis() / 1000), 0, initParam.getUserId(), false);
                Message message = Message.obtain();
                message.what = 3001;
                handler.sendMessage(message);
            }
        }


    };
}
