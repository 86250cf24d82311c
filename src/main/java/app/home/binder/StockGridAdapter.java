/*
 * Binds one StockDataBean.StockItemBean into a grid_stock_item row; StockListAdapter registers it
 * on the nested list inside each of its holders. Only the title changes with the item. The type
 * label always gets the same string, color and background, and tapping the row opens
 * MusicDetailActivity with the item's voice id and info type.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.bean.StockDataBean;

import com.drakeet.multitype.ItemViewBinder;

public class StockGridAdapter extends ItemViewBinder<StockDataBean.StockItemBean, StockGridAdapter.StockGridHolder> {
    public Context context;

    public StockGridAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StockGridHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.grid_stock_item, parent, false);
        return new StockGridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockGridHolder holder, @NonNull final StockDataBean.StockItemBean item) {
        StockGridHolder.getDescView(holder).setText(item.getTitle());

        // Text, color and background are set on every bind rather than once in the holder, so new
        // and recycled rows end up with the same label.
        StockGridHolder.getTypeNameView(holder).setText(context.getResources().getString(R.string.home_module_music));
        StockGridHolder.getTypeNameView(holder).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.hui45));
        StockGridHolder.getTypeNameView(holder).setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.course_video_bg));
        // The lambda captures this bind's item, so a recycled row's listener is replaced and opens
        // the item the row now shows.
        StockGridHolder.getRootView(holder).setOnClickListener(v -> MusicDetailActivity.start(context, item.getVoiceId(), item.getInfoType()));
    }

    public static class StockGridHolder extends RecyclerView.ViewHolder {
        public TextView typeNameView;
        public TextView descView;
        public ConstraintLayout rootView;

        /**
         * The ids must exist in grid_stock_item; a missing one leaves its field null and the next
         * bind throws when it calls into that view.
         */
        public StockGridHolder(@NonNull View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.tv_type_name);
            descView = itemView.findViewById(R.id.tv_desc);
            rootView = itemView.findViewById(R.id.cl_root);
        }

        public static TextView getTypeNameView(StockGridHolder holder) {
            return holder.typeNameView;
        }

        public static TextView getDescView(StockGridHolder holder) {
            return holder.descView;
        }

        public static ConstraintLayout getRootView(StockGridHolder holder) {
            return holder.rootView;
        }
    }
}
