/*
 * Binds a TopicPkDataBean section as a two-sided topic card and uses only the first item of its
 * list. onBindViewHolder sets the title, the participant count and the links to the topic list and
 * topic page, then picks one of two layouts. For a logged-in user whose participation is "1",
 * bindVoteItem shows the vote split. Otherwise the two idea buttons are shown, and each calls
 * submitVote with type 1 or 2. submitVote sends a logged-out user to login; otherwise it posts the
 * vote on LiveEventBus under EventKeys.topicVoteKey() for observers of that key.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.TopicPkDataBean;
import com.jd.jt2.lib.model.EventData;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.login3.LoginManager;
import app.client.main.ui.web.bridge.event.EventKeys;
import app.util2.ListUtils;
import web.model.JsAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drakeet.multitype.ItemViewBinder;

public class TopicPkAdapter extends ItemViewBinder<TopicPkDataBean, TopicPkAdapter.TopicPkHolder> {
    public Context context;

    public TopicPkAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TopicPkHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_pk_item, parent, false);
        return new TopicPkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicPkHolder holder, @NonNull final TopicPkDataBean bean) {
        List<TopicPkDataBean.TopicPkItemBean> beanList = bean.getTopicPkItemBeanList();
        // An empty list returns before any view is touched, so a recycled holder keeps the
        // previous topic's text, visibility and listeners.
        if (ListUtils.isEmpty(beanList)) {
            return;
        }

        String title = "onBindViewHolder, title = " + beanList.get(0).getTitle();

        TopicPkHolder.getNameView(holder).setText(beanList.get(0).getTitle());
        // The count is shown with a fixed suffix, and bindVoteItem also uses it as the divisor of
        // the vote split.
        TopicPkHolder.getUserView(holder).setText(beanList.get(0).getParticipantsCnt() + "人已参与");

        // Listeners are set on every bind, replacing those of the topic the holder showed before;
        // the topic lambda reads beanList when clicked.
        TopicPkHolder.getMoreView(holder).setOnClickListener(v -> {
            String url = "html/home/topicpk-list.html";
            NoActionBarWebContainer.start(context, url);
        });

        TopicPkHolder.getTopicPkLayout(holder).setOnClickListener(v -> {
            String url = "html/home/topic-pk.html?topicId=" + beanList.get(0).getTopicId();
            NoActionBarWebContainer.start(context, url);
        });

        // Both branches set visibility on both layouts, so a recycled holder never shows both of
        // them or neither.
        if (LoginManager.isLoggedIn() && "1".equals(beanList.get(0).getParticipation())) {
            TopicPkHolder.getPkLayout(holder).setVisibility(View.GONE);
            TopicPkHolder.getVoteLayout(holder).setVisibility(View.VISIBLE);
            bindVoteItem(holder, beanList.get(0));
        } else {
            TopicPkHolder.getVoteLayout(holder).setVisibility(View.GONE);
            TopicPkHolder.getPkLayout(holder).setVisibility(View.VISIBLE);

            TopicPkHolder.getConsideView(holder).setText(beanList.get(0).getConsideIdea());
            TopicPkHolder.getSquareView(holder).setText(beanList.get(0).getSquareIdea());

            // 1 stands for the conside idea and 2 for the square idea, and the same number goes
            // out as voteType.
            TopicPkHolder.getConsideView(holder).setOnClickListener(v -> submitVote(1, beanList.get(0).getTopicId()));
            TopicPkHolder.getSquareView(holder).setOnClickListener(v -> submitVote(2, beanList.get(0).getTopicId()));
        }
    }

    public final void bindVoteItem(TopicPkHolder holder, TopicPkDataBean.TopicPkItemBean bean) {
        // The square share is rounded up and conside takes the rest, so the two always add up to
        // 100. Example: 1 of 3 participants on the square side gives ceil(33.33) = 34, leaving 66
        // for conside.
        int square = (int) Math.ceil(bean.getSquareCnt() * 1.0 / bean.getParticipantsCnt() * 100.0);
        int conside = 100 - square;

        String title = "setVoteItem, square = " + square + "," + conside;

        // A team of "1" marks the conside side as the user's choice, with its icon and a prefixed
        // label; any other value marks the square side instead.
        if ("1".equals(bean.getTeam())) {
            TopicPkHolder.getConsideIcon(holder).setVisibility(View.VISIBLE);
            TopicPkHolder.getConsideVoteView(holder).setText("已投「" + bean.getConsideIdea() + "」");
            TopicPkHolder.getSquareIcon(holder).setVisibility(View.GONE);
            TopicPkHolder.getSquareVoteView(holder).setText(bean.getSquareIdea());
        } else {
            TopicPkHolder.getConsideIcon(holder).setVisibility(View.GONE);
            TopicPkHolder.getConsideVoteView(holder).setText(bean.getConsideIdea());
            TopicPkHolder.getSquareIcon(holder).setVisibility(View.VISIBLE);
            TopicPkHolder.getSquareVoteView(holder).setText("已投「" + bean.getSquareIdea() + "」");
        }

        TopicPkHolder.getConsidePercentView(holder).setText(conside + "%");
        TopicPkHolder.getSquarePercentView(holder).setText(square + "%");

        // The thumb appears only when both shares are above zero; at 0 or 100 it is removed,
        // leaving just the bar.
        if (conside > 0 && square > 0) {
            TopicPkHolder.getProgressBar(holder).setThumb(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.topic_pk_thumb));
        } else {
            TopicPkHolder.getProgressBar(holder).setThumb(null);
        }

        // Secondary progress fills the whole track, and progress is the conside share, so the
        // split point sits at the conside percentage of the width (66% in the example above).
        TopicPkHolder.getProgressBar(holder).setSecondaryProgress(100);
        TopicPkHolder.getProgressBar(holder).setProgress(conside);
        TopicPkHolder.getProgressBar(holder).setEnabled(false);   //设置该进度条不可拖动
    }

    public final void submitVote(int type, String topicId) {
        // A logged-out user is sent to login and the vote is dropped, so they must tap again after
        // logging in.
        if (!LoginManager.isLoggedIn()) {
            LoginManager.startLogin(context);
            return;
        }

        // The event carries voteType and topicId in a map wrapped as JsAction.CUSTOM EventData, so
        // the receiver must read those two keys.
        Map<String, Object> data = new HashMap<>();
        data.put("voteType", type);
        data.put("topicId", topicId);
        LiveEventBus.get(EventKeys.topicVoteKey()).post(EventData.instance(JsAction.CUSTOM, data));
    }

    public class TopicPkHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView userView;
        public TextView consideView;
        public TextView squareView;
        public ConstraintLayout topicPkLayout;
        public View moreView;
        public LinearLayout pkLayout;

        public ConstraintLayout voteLayout;
        public IconFontTextView consideIcon;
        public TextView consideVoteView;
        public IconFontTextView squareIcon;
        public TextView squareVoteView;
        public TextView considePercentView;
        public TextView squarePercentView;
        public SeekBar progressBar;

        /**
         * The idea buttons (ll_pk) and the vote-result views (clVote and the views below it) live
         * in one layout, and onBindViewHolder switches between them.
         */
        public TopicPkHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            userView = itemView.findViewById(R.id.tv_user);
            consideView = itemView.findViewById(R.id.tv_conside);
            squareView = itemView.findViewById(R.id.tv_square);
            topicPkLayout = itemView.findViewById(R.id.cl_topic_pk);
            moreView = itemView.findViewById(R.id.viewMore);
            pkLayout = itemView.findViewById(R.id.ll_pk);

            voteLayout = itemView.findViewById(R.id.clVote);
            consideIcon = itemView.findViewById(R.id.icon_conside);
            consideVoteView = itemView.findViewById(R.id.tv_conside_vote);
            squareIcon = itemView.findViewById(R.id.icon_square);
            squareVoteView = itemView.findViewById(R.id.tv_square_vote);
            considePercentView = itemView.findViewById(R.id.tv_conside_percent);
            squarePercentView = itemView.findViewById(R.id.tv_square_percent);
            progressBar = itemView.findViewById(R.id.topic_pk_bg);
        }

        public static TextView getNameView(TopicPkHolder holder) {
            return holder.nameView;
        }

        public static TextView getUserView(TopicPkHolder holder) {
            return holder.userView;
        }

        public static View getMoreView(TopicPkHolder holder) {
            return holder.moreView;
        }

        public static ConstraintLayout getTopicPkLayout(TopicPkHolder holder) {
            return holder.topicPkLayout;
        }

        public static LinearLayout getPkLayout(TopicPkHolder holder) {
            return holder.pkLayout;
        }

        public static ConstraintLayout getVoteLayout(TopicPkHolder holder) {
            return holder.voteLayout;
        }

        public static TextView getConsideView(TopicPkHolder holder) {
            return holder.consideView;
        }

        public static TextView getSquareView(TopicPkHolder holder) {
            return holder.squareView;
        }

        public static IconFontTextView getConsideIcon(TopicPkHolder holder) {
            return holder.consideIcon;
        }

        public static TextView getConsideVoteView(TopicPkHolder holder) {
            return holder.consideVoteView;
        }

        public static IconFontTextView getSquareIcon(TopicPkHolder holder) {
            return holder.squareIcon;
        }

        public static TextView getSquareVoteView(TopicPkHolder holder) {
            return holder.squareVoteView;
        }

        public static TextView getConsidePercentView(TopicPkHolder holder) {
            return holder.considePercentView;
        }

        public static TextView getSquarePercentView(TopicPkHolder holder) {
            return holder.squarePercentView;
        }

        public static SeekBar getProgressBar(TopicPkHolder holder) {
            return holder.progressBar;
        }
    }
}
