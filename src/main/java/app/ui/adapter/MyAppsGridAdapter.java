/*
 * Shows one shared list of edit-screen entries as heading rows (type 1), app tiles (type 2) and
 * blank lines (type 3), and reports taps on app tiles to a single OnItemClickListener. The list is
 * held by reference, so its owner edits it and then notifies this adapter. Every app tile is drawn
 * with the add label in the title color. A tile gets a click handler at bind time only if a
 * listener is already registered.
 */
package app.ui.adapter;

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

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.util2.ImageLoader;

import java.util.List;

public class MyAppsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Held as the caller's list object, so getItemCount and the bind methods read its current
     * contents.
     */
    public List<MyAppsDataBean.GridDataBean> data;
    public LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; tiles bound before then get no click handler
     * from setClickListener.
     */
    public OnItemClickListener listener;

    public MyAppsGridAdapter(Context context, List<MyAppsDataBean.GridDataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class EditGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public IconFontTextView status;
        public TextView name;
        public ConstraintLayout root;

        public EditGridViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_picture);
            status = itemView.findViewById(R.id.iv_status);
            name = itemView.findViewById(R.id.tv_name);
            root = itemView.findViewById(R.id.cl_root);
        }
    }

    public static class EditColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public EditColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a heading or a tile is cast to BlankViewHolder.
        if (holder instanceof EditColumnViewHolder) {
            bindEditColumnItem((EditColumnViewHolder) holder, position);
        } else if (holder instanceof EditGridViewHolder) {
            bindEditGridItem((EditGridViewHolder) holder, position);
        } else {
            bindBlankItem((BlankViewHolder) holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is used directly as the view type: 1 is a heading, 2 a tile, 3 a blank
        // line.
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types outside 1 to 3 leave viewHolder null.
        switch (viewType) {
            case 1:
                viewHolder = new EditColumnViewHolder(inflater.inflate(R.layout.manager_edit_column_item, parent, false));
                break;
            case 2:
                viewHolder = new EditGridViewHolder(inflater.inflate(R.layout.manager_edit_rv_item, parent, false));
                break;
            case 3:
                viewHolder = new BlankViewHolder(inflater.inflate(R.layout.manager_edit_line, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void setClickListener(EditGridViewHolder viewHolder) {
        // With no listener registered, no click handler is set on this tile.
        if (listener == null) {
            return;
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it follows the
                // latest layout pass even after earlier items have shifted.
                int clickPosition = viewHolder.getLayoutPosition();
                listener.onItemClick(v, clickPosition);
            }
        });
    }

    public final void bindEditGridItem(EditGridViewHolder viewHolder, int position) {

        // Every tile shows the add label in the title color, whatever its data; the icon loads
        // with a placeholder through ImageLoader.
        MyAppsDataBean.GridDataBean dataBean = data.get(position);
        viewHolder.name.setText(dataBean.getName());
        ImageLoader.loadImageWithPlaceholder(context, dataBean.getIconUrl(), viewHolder.icon, 11);
        viewHolder.status.setText(context.getResources().getString(R.string.manager_add));
        viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.titleBlue));
        setClickListener(viewHolder);
    }

    public final void bindEditColumnItem(@NonNull EditColumnViewHolder viewHolder, int position) {
        viewHolder.name.setText(data.get(position).getName());
    }

    /**
     * Blank lines carry no data, so nothing is bound.
     */
    public final void bindBlankItem(BlankViewHolder viewHolder, int position) {

    }

    /**
     * Holder for type 3 rows, inflated from the edit line layout.
     */
    public static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
