/*
 * Lists pop-up choices as text rows, colouring the row whose code matches selectedCode, and
 * reports a tap to a PopClickListener as that row's code. setData replaces the rows and the
 * selected code together, and setListener registers the callback. Each bind restyles the label and
 * attaches the tap handler.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MinePopBean;

import java.util.ArrayList;
import java.util.List;

//我的弹窗通用
public class MinePopAdapter extends RecyclerView.Adapter<MinePopAdapter.MinePopViewHolder> {

    public final List<MinePopBean.PopBean> popList = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    public PopClickListener listener;
    /**
     * onBindViewHolder calls equals on this value, so setData must have supplied a non-null code
     * before any row is bound.
     */
    public String selectedCode;//当前选中项code

    public MinePopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MinePopViewHolder holder, int position) {
        MinePopBean.PopBean popBean = popList.get(position);
        holder.getLabel().setText(popBean.getDesc());
        //判断当前选中项和取值，更改选中项样式
        String code = popBean.getCode();
        // Rows whose code equals the selected code take the highlight colour and all others the
        // normal one, so a code matching no row leaves every row plain.
        if (selectedCode.equals(code)) {
            holder.getLabel().setTextColor(ContextCompat.getColor(context, R.color.titleBlue));
        } else {
            holder.getLabel().setTextColor(ContextCompat.getColor(context, R.color.titleName));
        }
        //绑定点击事件
        bindClick(holder);
    }

    @Override
    public int getItemCount() {
        return popList.size();
    }

    @NonNull
    @Override
    public MinePopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MinePopViewHolder(inflater.inflate(R.layout.mine_pop_item, parent, false));
    }

    public void setListener(PopClickListener listener) {
        this.listener = listener;
    }

    public final void bindClick(MinePopViewHolder holder) {
        // The check runs at bind time, so rows bound before setListener get no tap handler until
        // they are bound again.
        if (listener == null) {
            return;
        }
        holder.getLabel().setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so it follows
            // the row if items have moved since.
            int position = holder.getLayoutPosition();
            MinePopBean.PopBean popBean = popList.get(position);
            String code = popBean.getCode();
            listener.onPopClick(v, code);
        });
    }

    /**
     * Copies the given rows into the adapter's own list and makes no notify call itself.
     */
    public void setData(List<MinePopBean.PopBean> pops, String code) {
        selectedCode = code;
        popList.clear();
        popList.addAll(pops);
    }

    public class MinePopViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public MinePopViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_name);
        }

        public TextView getLabel() {
            return label;
        }

    }

    public interface PopClickListener {
        void onPopClick(View view, String type);
    }
}
