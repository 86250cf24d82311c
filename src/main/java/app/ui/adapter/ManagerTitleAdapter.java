/*
 * Shows one row of at most seven icons taken from the front of a grid data list, each cell one
 * seventh of the parent's width. getItemCount caps the count, and onBindViewHolder loads only the
 * icon URL of the entry at that position. No label is set and no click handling happens here.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;

import app.util2.ImageLoader;

import java.util.List;

public class ManagerTitleAdapter extends RecyclerView.Adapter<ManagerTitleAdapter.ManagerTitleViewHolder> {

    /**
     * The adapter reads the very list passed to the constructor, so later changes to that list
     * show up on the next bind.
     */
    public List<MyAppsDataBean.GridDataBean> gridData;
    public Context context;
    public final LayoutInflater inflater;

    public ManagerTitleAdapter(Context context, List<MyAppsDataBean.GridDataBean> gridData) {
        this.context = context;
        this.gridData = gridData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerTitleViewHolder holder, int position) {
        MyAppsDataBean.GridDataBean dataBean = gridData.get(position);
        ImageLoader.loadImageWithPlaceholder(context, dataBean.getIconUrl(), holder.getIcon(), 8);
    }

    @Override
    public int getItemCount() {
        // Ten entries give 7 and three give 3; entries past the seventh are never bound.
        if (!gridData.isEmpty() && gridData.size() > 7) {
            return 7;
        }
        return gridData.size();
    }

    @NonNull
    @Override
    public ManagerTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ManagerTitleViewHolder myViewHolder = new ManagerTitleViewHolder(inflater.inflate(R.layout.manager_title_rv_item, parent, false));
        //每个item宽度为整体宽度的七分之一
        myViewHolder.itemView.getLayoutParams().width = (parent.getWidth()) / 7;
        return myViewHolder;
    }

    public static class ManagerTitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ManagerTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_manager_title);
        }

        public ImageView getIcon() {
            return icon;
        }
    }
}
