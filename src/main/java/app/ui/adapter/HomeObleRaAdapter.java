/*
 * Feeds a RecyclerView with cards for scheduled sessions and wraps positions so the same items
 * repeat for as long as the user scrolls. setItems refills the backing list, and onBindViewHolder
 * maps any position onto it with a modulo before bindVodItem fills the card. Each card picks one
 * of two styles by comparing the item's start time, in seconds, with the current clock: started
 * sessions show the live layout with the home_live drawable, and upcoming ones show the notice
 * view. Tapping a card opens ObleRaActivity with the item's training id, and the context must be
 * an Activity because bindVodItem casts it.
 */
package app.ui.adapter;

import android.app.Activity;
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

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.bean.HomeObleRaDataBean;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import app.util2.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class HomeObleRaAdapter extends RecyclerView.Adapter<HomeObleRaAdapter.HomeObleRaViewHolder> {

    /**
     * Used for resources, Glide and starting the detail activity; bindVodItem casts it to
     * Activity, so a non-Activity context fails with ClassCastException.
     */
    public Context context;
    /**
     * The adapter's own list; setItems clears and refills it rather than replacing the reference.
     */
    public List<HomeObleRaDataBean.HomeObleRaItemBean> items = new ArrayList<>();
    public LayoutInflater inflater;

    public HomeObleRaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // Practically endless; positions wrap around the items in onBindViewHolder
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeObleRaViewHolder holder, int position) {
        // With no items the modulo below would divide by zero, so holders are left unbound until
        // items arrive.
        if (items.isEmpty()) {
            return;
        }
        // Example: with 3 items, position 7 binds item 7 % 3 = 1, and position 9 binds item 0.
        bindVodItem(items.get(position % items.size()), holder);
    }

    @NonNull
    @Override
    public HomeObleRaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_live_vod_rv_item, parent, false);
        return new HomeObleRaViewHolder(view);
    }

    public final void bindVodItem(HomeObleRaDataBean.HomeObleRaItemBean bean, HomeObleRaViewHolder holder) {
        HomeObleRaViewHolder.getDescView(holder).setText(bean.getMainTitle());
        // The bean's start time is in seconds, so the clock is divided down to seconds before
        // comparing; e.g. start 1000 and now 1200 takes the started branch.
        long current = System.currentTimeMillis() / 1000;
        long liveTime = bean.getTrainStartDttm();
        // Both branches set visibility, text, colour and background of the same views, because a
        // recycled holder still carries the previous item's styling.
        if (liveTime <= current) {
            HomeObleRaViewHolder.getLiveLayout(holder).setVisibility(View.VISIBLE);
            // The Glide load is made only when AppApplication.isActivityFinished reports false for
            // the context; Glide.with on a destroyed activity throws.
            if (!AppApplication.isActivityFinished((Activity) context)) {
                Glide.with(context).load(Integer.valueOf(R.drawable.home_live)).into(HomeObleRaViewHolder.getGifView(holder));
            }
            HomeObleRaViewHolder.getTypeNoticeView(holder).setVisibility(View.GONE);
            HomeObleRaViewHolder.getGoDetailView(holder).setText(R.string.home_live_vod_go_detail);
            HomeObleRaViewHolder.getGoDetailView(holder).setTextColor(ContextCompat.getColor(context, R.color.courseColor));
            HomeObleRaViewHolder.getGoDetailView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.home_live_vod_go_detail));
        } else {
            HomeObleRaViewHolder.getLiveLayout(holder).setVisibility(View.GONE);
            HomeObleRaViewHolder.getTypeNoticeView(holder).setVisibility(View.VISIBLE);
            HomeObleRaViewHolder.getGoDetailView(holder).setText(R.string.home_live_vod);
            HomeObleRaViewHolder.getGoDetailView(holder).setTextColor(ContextCompat.getColor(context, R.color.home_live_vod_go));
            HomeObleRaViewHolder.getGoDetailView(holder).setBackground(ContextCompat.getDrawable(context, R.drawable.home_live_vod));
        }

        // Converted back to milliseconds for formatting; the pattern puts a pipe between date and
        // time so the weekday can be inserted between them, giving MM-dd（周<weekday>）HH:mm.
        String stamp = TimeFormatUtil.formatDate(liveTime * 1000, "MM-dd|HH:mm");
        String week = TimeFormatUtil.getWeekdayName(liveTime * 1000);
        // The pipe is escaped because String.split takes a regular expression, where a bare pipe
        // would match the empty string.
        String[] split = stamp.split("\\|");
        HomeObleRaViewHolder.getTimerView(holder).setText(split[0] + "（周" + week + "）" + split[1]);

        HomeObleRaViewHolder.getRootLayout(holder).setOnClickListener(view -> {
            // A null training id becomes an empty string here, so tapping that card does nothing.
            String trainingId = Optional.of(bean).map(HomeObleRaDataBean.HomeObleRaItemBean::getTrainingId).orElse("");
            if (TextUtils.isEmpty(trainingId)) {
                return;
            }
            ObleRaActivity.start(context, trainingId, "live");
        });
    }

    /**
     * The list's contents are copied into items; passing null makes addAll throw
     * NullPointerException.
     */
    public void setItems(List<HomeObleRaDataBean.HomeObleRaItemBean> list) {
        items.clear();
        items.addAll(list);
        String log = "setItems, mBeanList = " + items.size();
    }

    /**
     * Looks up the card's views once per inflated layout; the static getters just return those
     * fields for bindVodItem.
     */
    public static class HomeObleRaViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout liveLayout;
        public TextView typeNoticeView, goDetailView, timerView;
        public TextView descView;
        public ImageView gifView;
        public ConstraintLayout rootLayout;

        public HomeObleRaViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            timerView = itemView.findViewById(R.id.tv_timer);
            gifView = itemView.findViewById(R.id.iv_gif);
            typeNoticeView = itemView.findViewById(R.id.tv_type_notice);
            goDetailView = itemView.findViewById(R.id.tv_go_detail);
            liveLayout = itemView.findViewById(R.id.rl_live);
            rootLayout = itemView.findViewById(R.id.cl_root);
        }

        public static TextView getDescView(HomeObleRaViewHolder holder) {
            return holder.descView;
        }

        public static RelativeLayout getLiveLayout(HomeObleRaViewHolder holder) {
            return holder.liveLayout;
        }

        public static ImageView getGifView(HomeObleRaViewHolder holder) {
            return holder.gifView;
        }

        public static TextView getTypeNoticeView(HomeObleRaViewHolder holder) {
            return holder.typeNoticeView;
        }

        public static TextView getGoDetailView(HomeObleRaViewHolder holder) {
            return holder.goDetailView;
        }

        public static TextView getTimerView(HomeObleRaViewHolder holder) {
            return holder.timerView;
        }

        public static ConstraintLayout getRootLayout(HomeObleRaViewHolder holder) {
            return holder.rootLayout;
        }
    }
}
