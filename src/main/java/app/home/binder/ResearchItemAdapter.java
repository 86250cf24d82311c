/*
 * Binds one ranked entry of a research list, showing its title, a 1-based rank number, and a rank
 * icon tinted by position. The first three positions get distinct colours and every later one
 * shares a fourth. Tapping the row opens a detail page in a web container; the page depends on the
 * item's info type.
 */
package app.home.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.ResearchDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Registered inside the research list's MultiTypeAdapter, so positions here are positions within
 * that inner list.
 */
public class ResearchItemAdapter extends ItemViewBinder<ResearchDataBean.ResearchItemBean, ResearchItemAdapter.ResearchItemViewHolder> {

    public Context context;

    public ResearchItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ResearchItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.grid_research_item, parent, false);
        return new ResearchItemViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ResearchItemViewHolder holder, @NonNull ResearchDataBean.ResearchItemBean item) {
        holder.descView.setText(item.getMainTitle());

        // 排名
        int adapterPosition = holder.getAdapterPosition();
        // Adapter positions start at 0, so the first row displays 1. A NO_POSITION value of -1
        // would display 0.
        int rank = adapterPosition + 1;// 下标从0开始
        // Concatenating with an empty string turns the int into text. Passing the int directly
        // would make setText treat it as a resource id.
        holder.rankView.setText("" + rank);
        // 调整排名图标的颜色
        if (adapterPosition == 0) {
            holder.iconView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.home_research_icon1));
        } else if (adapterPosition == 1) {
            holder.iconView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.home_research_icon2));
        } else if (adapterPosition == 2) {
            holder.iconView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.home_research_icon3));
        } else {
            holder.iconView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.home_research_icon4));
        }

        // 事件监听
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // getInfoType() must not be null, because equals is called on it. Types "1" and
                // "3" go to the info detail page and every other value to the flash detail page.
                if (item.getInfoType().equals("1") || item.getInfoType().equals("3")) {
                    // For example, infoId 42 with infoType "3" gives
                    // html/info/info-detail.html?infoId=42&infoType=3.
                    url = "html/info/info-detail.html?infoId=" + item.getInfoId() + "&infoType=" + item.getInfoType();
                } else {
                    url = "html/info/flash-detail.html?infoId=" + item.getInfoId() + "&infoType=" + item.getInfoType();
                }

                // The URL is built at click time from the captured item, so it reflects the bean
                // that was bound when the listener was set.
                NoActionBarWebContainer.start(context, url);
            }
        });
    }

    public static class ResearchItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public TextView descView;
        public TextView rankView;
        public IconFontTextView iconView;

        public ResearchItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rankView = itemView.findViewById(R.id.tv_rank);
            descView = itemView.findViewById(R.id.tv_desc);

            rootLayout = itemView.findViewById(R.id.cl_root);
            iconView = itemView.findViewById(R.id.icon_img);
        }
    }
}
