/*
 * Binds one course row, drawn in CourseBinder's nested list. The status branch in onBindViewHolder
 * stores "live" or "vod" as the root layout's tag. The click listener reads that tag when tapped
 * and passes it to ObleRaActivity together with the training id. Rows without a training id ignore
 * taps.
 */
package app.home.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.bean.CourseDataBean;

import com.bumptech.glide.Glide;
import app.util2.TimeFormatUtil;

import java.util.Optional;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Binds one course row with its title, a live, upcoming or recorded badge, a formatted start time,
 * and a click that opens ObleRaActivity.
 */
public class CourseGridBinder extends ItemViewBinder<CourseDataBean.CourseItemBean, CourseGridBinder.GridCourseViewHolder> {

    private Context context;

    public CourseGridBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GridCourseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.grid_course_item, parent, false);
        return new GridCourseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull GridCourseViewHolder holder, @NonNull CourseDataBean.CourseItemBean item) {

        holder.getTitleView().setText(item.getMainTitle());

        // Start times are in seconds, so the clock is divided by 1000 before comparing.
        long nowTimeInSecond = System.currentTimeMillis() / 1000;
        // Type "1" with a start at or before now shows the animated live badge; type "1" starting
        // later shows the notice label; any other type shows the video label. Every branch sets
        // all three visibilities because holders are reused. getTrainingType must not return null,
        // or equals throws.
        if (item.getTrainingType().equals("1") && item.getTrainStartDttm() <= nowTimeInSecond) {
            holder.getLiveLayout().setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.home_live)
                    .into(holder.getGifView());
            holder.getNoticeView().setVisibility(View.GONE);
            holder.getVideoView().setVisibility(View.GONE);
            holder.getRootLayout().setTag("live");
        } else if (item.getTrainingType().equals("1") && item.getTrainStartDttm() > nowTimeInSecond) {
            holder.getLiveLayout().setVisibility(View.GONE);
            holder.getNoticeView().setVisibility(View.VISIBLE);
            holder.getVideoView().setVisibility(View.GONE);
            // Upcoming items also carry the "live" tag, so a tap passes the same kind as for a
            // running one.
            holder.getRootLayout().setTag("live");
        } else {
            holder.getLiveLayout().setVisibility(View.GONE);
            holder.getNoticeView().setVisibility(View.GONE);
            holder.getVideoView().setVisibility(View.VISIBLE);
            holder.getRootLayout().setTag("vod");
        }

        // A start time of zero or less falls back to the issue time; either one is in seconds and
        // is turned into milliseconds on the next line.
        long timeInSecond = item.getTrainStartDttm() <= 0 ? item.getIssuerDttm() : item.getTrainStartDttm();
        long timeInMillisecond = timeInSecond * 1000;
        // The pattern puts a pipe between date and time so one format call yields both parts; the
        // pipe is escaped because split takes a regex. If formatDate returns "03-05|14:30", the
        // text becomes "03-05（周" plus the weekday name plus "）14:30".
        String[] firstChipText = TimeFormatUtil.formatDate(timeInMillisecond, "MM-dd|HH:mm").split("\\|");
        String secondChipText = TimeFormatUtil.getWeekdayName(timeInMillisecond);
        holder.getTimerView().setText(firstChipText[0] + "（周" + secondChipText + "）" + firstChipText[1]);

        holder.getRootLayout().setOnClickListener(v -> {
            // Optional.map turns a null id into an empty Optional, so a missing id becomes "" and
            // the tap is ignored.
            String trainingId = Optional.of(item)
                    .map(CourseDataBean.CourseItemBean::getTrainingId)
                    .orElse("");
            if (TextUtils.isEmpty(trainingId)) {
                return;
            }
            // The tag is read at tap time; since each bind resets both the tag and this listener,
            // it matches the bound item.
            ObleRaActivity.start(context, trainingId, (String) holder.getRootLayout().getTag());
        });
    }

    static class GridCourseViewHolder extends RecyclerView.ViewHolder {

        private TextView descView;
        private TextView timerView;
        private ConstraintLayout rootLayout;
        private ImageView gifView;
        private RelativeLayout liveLayout;
        private TextView noticeView;
        private TextView videoView;

        public GridCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.timerView = itemView.findViewById(R.id.tv_timer);
            this.rootLayout = itemView.findViewById(R.id.cl_root);
            this.gifView = itemView.findViewById(R.id.iv_gif);
            this.liveLayout = itemView.findViewById(R.id.rl_live);
            this.noticeView = itemView.findViewById(R.id.tv_type_notice);
            this.videoView = itemView.findViewById(R.id.tv_type_video);
        }

        public TextView getTitleView() {
            return descView;
        }

        public RelativeLayout getLiveLayout() {
            return liveLayout;
        }

        public ImageView getGifView() {
            return gifView;
        }

        public TextView getNoticeView() {
            return noticeView;
        }

        public TextView getVideoView() {
            return videoView;
        }

        public ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        public TextView getTimerView() {
            return timerView;
        }

    }

}
