/*
 * Shows a paged list of topics with their replies, plus a bottom bar for writing a comment. The
 * fragment keeps its own topics list next to the adapter: setTopics replaces it along with the
 * total, appendTopics adds a page, and the scroll listener asks OnCommentListener for more when
 * the last item is fully visible and fewer topics are held than the total. One CommentEditPopup is
 * shared by new comments (type 0), topic taps (1) and replies to a comment (2); the reply target
 * fields set before it opens decide what onSendReply carries. A comment action from the adapter
 * records replyPosition so that addComments can later merge the returned comments into that topic.
 */
package app.vod.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.gensee.entity.SendText;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.VodTopicBean;

import app.live.popup.CommentEditPopup;
import app.listener.ChatMessageListener;
import app.ui.adapter.VodTopicAdapter;
import app.util2.DensityUtils;
import app.vod.mvp.listener.OnCommentListener;
import app.vod.mvp.listener.OnTopicActionListener;

import java.util.ArrayList;
import java.util.List;

public class VodTopicFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = VodTopicFragment.class.getSimpleName();
    private Context context;
    private TextView countView;
    /**
     * The local copy of what the adapter shows; adapter positions index into it, and its size is
     * compared with topicTotal to decide on loading more.
     */
    private List<VodTopicBean> topics = new ArrayList<>();
    private VodTopicAdapter adapter;
    private RecyclerView recyclerView;


    private ConstraintLayout bottomBar;
    /**
     * The overall topic count last passed to setTopics.
     */
    private long topicTotal;
    private CommentEditPopup commentDialog;
    /**
     * Type of the last popup opening; a change of type clears the input so a draft does not carry
     * over to another target.
     */
    private int commentType = 0;
    /**
     * Reply target sent along with the popup text; both fields are null for a plain comment from
     * the bottom bar.
     */
    private String replyCommentId;
    private String replyUserName;
    private OnCommentListener listener;


    /**
     * -1 means no comment action is pending; set in onSendComment and reset by addComments.
     */
    private int replyPosition = -1;

    public VodTopicFragment(Context context,
                            OnCommentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public VodTopicFragment() {
    }


    /**
     * The local list gets the page appended, while the adapter receives only the new page with
     * flag false; setTopics instead passes the full list with true.
     */
    public void appendTopics(List<VodTopicBean> topicList) {
        topics.addAll(topicList);
        if (null != adapter) {
            // 刷新adapter
            adapter.setData(topicList, false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears topics because it runs in onViewCreated, so topics set before the view existed are
     * dropped; without a context the adapter stays null and later updates touch only the local
     * list.
     */
    private void initRecycler() {
        topics.clear();
        if (null == context) {
            return;
        }
        adapter = new VodTopicAdapter(context, topicListener);
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views before recycling them.
        recyclerView.setItemViewCacheSize(300);  //此方法控制int cachedViewSize
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (null == parent) {
                    Log.i(TAG, "null == parent");
                    return;
                }
                // Example: with 5 items, position 4 gets 30dp below it and positions 0 to 3 get
                // 14dp; with no adapter every item gets 14dp.
                int position = parent.getChildAdapterPosition(view);
                int otherPadding = DensityUtils.dipToPx(context, 14.0F);
                int bottomPadding = DensityUtils.dipToPx(context, 30.0F);
                // only the last item gets the larger bottom spacing
                if (null == parent.getAdapter() || position != parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, otherPadding);
                } else {
                    outRect.set(0, 0, 0, bottomPadding);
                }
            }
        });
    }

    private final ChatMessageListener chatListener = new ChatMessageListener() {
        @Override
        public void onTextReceived(SendText sendText) {
            if (null == sendText) {
                return;
            }
            String content = sendText.getChatText();
            if (null == listener) {
                return;
            }
            // The reply fields are read at send time, so the target is whatever was set when the
            // popup was last opened.
            listener.onSendReply(content, replyCommentId, replyUserName);
        }
    };

    private void initCommentDialog() {
        // The context must be an Activity here; unlike the info pane there is no null check before
        // the cast.
        commentDialog = new CommentEditPopup((Activity)context);
        commentDialog.setSendListener(chatListener);
    }

    private final OnTopicActionListener topicListener = new OnTopicActionListener() {
        @Override
        public void onTopicClick(View view, int position) {
            // Both reply fields take the topic's comment id, and the topic's user name becomes the
            // popup hint.
            replyCommentId = topics.get(position).getCommentId();
            replyUserName = topics.get(position).getCommentId();
            openCommentDialog(1, topics.get(position).getUserName());
        }

        @Override
        public void onSendComment(View view, int position, int state) {
            if (null == listener) {
                return;
            }

            // Remembers the position so addComments knows which topic to update when the result
            // arrives.
            replyPosition = position;
            listener.onSendComment(topics.get(position).getCommentId(), state);
        }

        @Override
        public void onReplyTo(String commendId, String userName, String content) {
            replyCommentId = commendId;
            replyUserName = userName;
            // Type 2 opens the popup with the comment content as its hint.
            openCommentDialog(2, content);
        }
    };

    private void bindScrollLoad() {
        bottomBar.setOnClickListener(this);
        // Fires on every scroll event while the last item is fully visible, so onLoadMore can be
        // called several times before the next page arrives; e.g. with a total of 25 and 20 held
        // it asks again, and with 25 held it stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                if (lastItemPosition == (itemCount - 1)) {
                    if (topicTotal > topics.size()) {
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    public void hideComment() {
        if (null == commentDialog) {
            return;
        }
        commentDialog.resetAndDismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_bottom_tv:
                // Clearing the target makes the next send a new comment rather than a reply.
                replyCommentId = null;
                replyUserName = null;
                openCommentDialog(0, "");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vod_topic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding comes first because initRecycler and bindScrollLoad use the recycler view and
        // the bottom bar.
        bindViews(view);
        initRecycler();
        bindScrollLoad();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_list);
        countView = view.findViewById(R.id.tv_topic_cnt);
        bottomBar = view.findViewById(R.id.cl_bottom_tv);
    }

    /**
     * Reopening with the same type keeps the draft; a reply typed under type 2 is cleared when the
     * bottom bar then opens type 0.
     */
    private void openCommentDialog(int type, String hint) {
        if (null == commentDialog) {
            initCommentDialog();
        }
        if (type != commentType) {
            commentDialog.clearInput();
            commentType = type;
        }
        commentDialog.showPopup(hint);
    }

    /**
     * Ignored unless a comment action is pending and the adapter exists. A topic holding 2 or
     * fewer comments has its list replaced by the new one; otherwise the new comments are
     * appended, e.g. 3 existing plus 4 new gives 7.
     */
    public void addComments(List<VodTopicBean.CommentList> commentList) {
        if (-1 == replyPosition) {
            return;
        }
        if (null == adapter) {
            return;
        }
        if (topics.get(replyPosition).getCommentList().size() <= 2) {
            topics.get(replyPosition).setCommentList(commentList);
        } else {
            List<VodTopicBean.CommentList> commentLists = topics.get(replyPosition).getCommentList();
            commentLists.addAll(commentList);
            topics.get(replyPosition).setCommentList(commentLists);
        }

        // The adapter receives only the new comments for that position.
        adapter.setCommentsAt(commentList, replyPosition);
        adapter.notifyDataSetChanged();
        // Resetting ensures a later result with no new action does not touch this topic.
        replyPosition = -1;
    }

    /**
     * Replaces both the list and the total; the adapter is handed this fragment's own list object
     * with flag true.
     */
    public void setTopics(List<VodTopicBean> topics, long topicCnt) {
        this.topicTotal = topicCnt;
        this.topics.clear();
        this.topics.addAll(topics);

        if (null != adapter) {
            // 刷新adapter
            adapter.setData(this.topics, true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the string resource, a space, then the count, e.g. the label followed by " 12"; it
     * needs the view bound and a non-null context.
     */
    public void setTopicCount(long totalCnt) {  // 刷新主题总数
        countView.setText(context.getResources().getString(R.string.vod_topic_all_count) + " " + totalCnt);
    }
}
