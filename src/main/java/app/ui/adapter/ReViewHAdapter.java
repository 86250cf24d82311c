/*
 * Binds topic items into cards for a MultiType list, showing a cover image, a name, an article
 * count and a relative "updated" label, and opens the topic's web page when a card is tapped.
 * TopicViewHolder looks up the card's views once, and onBindViewHolder fills them from the bean on
 * every bind. The bean's modification timestamp goes to bindModifyTime, which turns the age into
 * one of a fixed set of Chinese labels.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.ReViewHDataBean;

import app.util2.ImageLoader;

import com.drakeet.multitype.ItemViewBinder;

public class ReViewHAdapter extends ItemViewBinder<ReViewHDataBean, ReViewHAdapter.TopicViewHolder> {

    /**
     * Used for image loading, for reading the count suffix string and for starting the web
     * container.
     */
    private Context context;

    public ReViewHAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ReViewHAdapter.TopicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.recy_view_h_item, parent, false);
        return new ReViewHAdapter.TopicViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ReViewHAdapter.TopicViewHolder holder, @NonNull ReViewHDataBean data) {

        ImageLoader.loadImageWithPlaceholder(context, data.getCoverImgUrl(), holder.coverView, 4);
        holder.nameView.setText(data.getFuncName());

        // 文章数量
        holder.numView.setText(data.getArticleCnt() + context.getResources().getString(R.string.home_topic_piece));
        // 更新时间
        bindModifyTime(holder.timerView, data.getModifyDttm());

        // The listener is replaced on every bind, so a recycled card opens the topic of the item
        // it currently shows, captured through data.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a relative page path with funcCode as its only query parameter, handed
                // to NoActionBarWebContainer.
                String viewUrl = "html/info/topic-detail.html?funcCode=" + data.getFuncCode();
                NoActionBarWebContainer.start(context, viewUrl);
            }
        });

    }


    /**
     * The age is computed as now in seconds minus modifyDttm, so modifyDttm must be a Unix time in
     * seconds. A millisecond value would give a negative age and land in the first branch.
     */
    private void bindModifyTime(TextView view, long modifyDttm) {

        long currentTimer = System.currentTimeMillis() / 1000;
        String timerLog = "setModifyDttm, currentTimer = " + currentTimer + "," + modifyDttm;
        long timer = currentTimer - modifyDttm;
        String timer2Log = "timer = " + timer;
        // The bounds are tested in ascending order and the first match wins, with integer division
        // truncating. For example, an age of 5000 s fails the 3600 test and passes the 86400 test,
        // so the label is 5000 / 3600 = 1 hour.
        if (timer < 60) {
            view.setText("刚刚更新");
        } else if (timer < 60 * 60) {
            view.setText(Math.abs(timer / 60) + "分钟前更新");
        } else if (timer < 24 * 60 * 60) {
            view.setText(Math.abs(timer / 3600) + "小时前更新");
        } else if (timer < 48 * 60 * 60) {
            view.setText("昨天更新");
        } else if (timer < 72 * 60 * 60) {
            view.setText("前天更新");
        } else if (timer < 168 * 60 * 60) {
            // From 72 h up to 168 h the label is a fixed "3 days". From 168 h to 720 h it is "1
            // week", from 720 h to 2160 h it is "1 month", and anything older is "3 months".
            view.setText("3天前更新");
        } else if (timer < 720 * 60 * 60) {
            view.setText("1周前更新");
        } else if (timer < 2160 * 60 * 60) {
            view.setText("1月前更新");
        } else {
            view.setText("3月前更新");
        }
    }


    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView nameView, numView, timerView;
        private RelativeLayout rootLayout;

        public TopicViewHolder(@NonNull View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_item);
            numView = view.findViewById(R.id.tv_num);
            timerView = view.findViewById(R.id.tv_timer);
            nameView = view.findViewById(R.id.tv_name);
            rootLayout = view.findViewById(R.id.rl_root);
        }
    }
}
