/*
 * Lists audio tracks, marks the track set as currentBean with an animated image, and dims tracks
 * already played. The played set persists in storage under the "music_click" key. Every bind
 * reloads the stored map, adds the current track's voice ID and writes the map back as JSON, so
 * the record grows whenever the current row is shown. setCurrentBean must run before the first
 * bind, and addBeans appends tracks. Taps reach an ItemClickListener with the tapped position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.util2.JsonUtils;
import app.util2.StrUtils;
import app.util2.WebViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 音乐列表adapter
 */
public class MusicDetailAdapter extends RecyclerView.Adapter<MusicDetailAdapter.MusicDetailViewHolder> {

    public final List<MusicDetailDataBean> beans = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    public MusicDetailDataBean currentBean;//当前点击播放的bean
    /**
     * Maps a voice ID to "1" for played tracks, and is replaced by the stored copy whenever
     * storage holds a non-empty string.
     */
    public Map<String, String> clickedMap = new HashMap<>();


    public MusicDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicDetailViewHolder holder, int position) {
        //获取
        String str = WebViewUtils.storage.decodeString("music_click");
        // With nothing stored, the in-memory map is kept, so marks made in this session still
        // build up.
        if (StrUtils.isNotEmpty(str)) {
            clickedMap = JsonUtils.fromJson(str, JsonUtils.mapStringType);
        }
        MusicDetailDataBean dataBean = beans.get(position);
        // Every row shows the same icon-font glyph.
        holder.getIcon().setText("\uE6AA");
        holder.getName().setText(dataBean.getTitle());
        holder.getTimer().setText(context.getResources().getString(R.string.music_play_timer) + dataBean.getVoiceDuration());
        holder.getListenCount().setText(dataBean.getReadCnt() + context.getResources().getString(R.string.music_user_listener));
        // currentBean is dereferenced for every row, so it must be set before binding starts.
        if (dataBean.getVoiceId().equals(currentBean.getVoiceId())) {
            //页面未销毁时加载播放动图
            if (!AppApplication.isActivityFinished((Activity) context)) {
                Glide.with(context).load(R.drawable.music_pop).into(holder.getGif());
            }

            holder.getGif().setVisibility(View.VISIBLE);
            holder.getName().setTextColor(ContextCompat.getColor(context, R.color.courseColor));
            // Binding the current row also flags it clicked and calls the listener with a null
            // view and its position. Listeners therefore get this call on every bind of that row
            // and must accept a null view.
            beans.get(position).setClick(true);
            if (itemClickListener != null) itemClickListener.onItemClick(null, position);
            //存入map
            clickedMap.put(dataBean.getVoiceId(), "1");
        } else {
            // A track found in the played map, other than the current one, gets the dimmed colour;
            // the rest use the normal title colour.
            if (StrUtils.isNotEmpty(clickedMap.get(dataBean.getVoiceId()))) {
                holder.getName().setTextColor(ContextCompat.getColor(context, R.color.hui45));
            } else {
                holder.getName().setTextColor(ContextCompat.getColor(context, R.color.titleName));
            }
            holder.getGif().setVisibility(View.GONE);
        }

        //绑定点击事件
        bindClick(holder);
        //最后一个item隐藏分割线
        if (position == beans.size() - 1) {
            holder.getLine().setVisibility(View.GONE);
        } else {
            holder.getLine().setVisibility(View.VISIBLE);
        }
        //保存点击记录

        String jsonStr = JsonUtils.toJson(clickedMap);
        WebViewUtils.storage.encode("music_click", jsonStr);

    }

    @NonNull
    @Override
    public MusicDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicDetailViewHolder(inflater.inflate(R.layout.music_pop_item, parent, false));
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void bindClick(MusicDetailViewHolder holder) {
        // Rows bound before the listener is set get no tap handler until they are bound again.
        if (itemClickListener == null) {
            return;
        }
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    public void setCurrentBean(MusicDetailDataBean currentBean) {
        this.currentBean = currentBean;
    }

    /**
     * Appends after the existing tracks without notifying, so rows already shown keep their
     * positions.
     */
    public void addBeans(List<MusicDetailDataBean> beans) {
        this.beans.addAll(beans);
    }

    public class MusicDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView listenCount;
        public final TextView timer;
        public final ImageView gif;
        public final IconFontTextView icon;
        public final ConstraintLayout root;
        public final View line;

        public MusicDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            listenCount = itemView.findViewById(R.id.tv_listen);
            timer = itemView.findViewById(R.id.tv_timer);
            gif = itemView.findViewById(R.id.iv_gif);
            icon = itemView.findViewById(R.id.icon_image);
            root = itemView.findViewById(R.id.cl_root);
            line = itemView.findViewById(R.id.view_line);
        }

        public IconFontTextView getIcon() {
            return icon;
        }

        public TextView getName() {
            return name;
        }

        public TextView getTimer() {
            return timer;
        }

        public TextView getListenCount() {
            return listenCount;
        }

        public ImageView getGif() {
            return gif;
        }

        public View getLine() {
            return line;
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
