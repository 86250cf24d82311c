/*
 * Supplies a multitype list row for EmptySettingDataBean entries by inflating the setting_item
 * layout. Binding copies nothing from the bean, so every row shows the layout exactly as inflated.
 * The context passed to the constructor is not stored.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.EmptySettingDataBean;

import com.drakeet.multitype.ItemViewBinder;

/**
 * 设置
 */
public class EmptySettingAdapter extends ItemViewBinder<EmptySettingDataBean, EmptySettingAdapter.SettingViewHolder> {
    /**
     * The context argument is accepted but never kept, so nothing in this binder depends on it.
     */
    public EmptySettingAdapter(Context context) {
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.setting_item, parent, false);
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new SettingViewHolder(itemView);
    }

    /**
     * Left empty on purpose: the bean carries nothing this row displays, so a recycled holder
     * needs no reset.
     */
    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, @NonNull EmptySettingDataBean item) {
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);

            RelativeLayout settingRoot = itemView.findViewById(R.id.rl_edit);
        }
    }
}
