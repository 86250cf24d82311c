/*
 * Shows a list of area entries, each row with its name and its prefix after a "+", plus a check
 * icon that is visible only on the row whose index equals selectedPosition. A row tap goes to the
 * OnItemClickListener with that row's bound position. The adapter keeps the caller's list by
 * reference. setSelectedPosition only stores the index and notifies nothing, so the caller must
 * refresh the rows for the icon to move.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.AreaCodesBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import java.util.List;

/**
 * 地区选择的adapter
 */
public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.AreaCodeViewHolder> {
  private List<AreaCodesBean> areas;
  private final LayoutInflater inflater;
  /**
   * Defaults to 0, so the first row shows the check icon until another index is set.
   */
  private int selectedPosition;

  public AreaCodeAdapter(Context context, List<AreaCodesBean> data){
    areas = data;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void onBindViewHolder(@NonNull AreaCodeViewHolder holder, final int position) {
    AreaCodesBean bean = areas.get(position);
    AreaCodeViewHolder.getNameText(holder).setText(bean.getCn());
    AreaCodeViewHolder.getCodeText(holder).setText("+" + bean.getPrefix());

    if (position == selectedPosition){
      AreaCodeViewHolder.getChooseIcon(holder).setVisibility(View.VISIBLE);
    } else {
      AreaCodeViewHolder.getChooseIcon(holder).setVisibility(View.GONE);
    }
    // The listener gets the position captured when the row was bound, so rows must be rebound
    // after the list changes or taps report stale indexes.
    AreaCodeViewHolder.getRoot(holder).setOnClickListener((view) -> {
      // Taps are ignored until setOnItemClickListener supplies a listener.
      if (listener == null) {
        return;
      }
      listener.onItemClick(view, position);
    });
  }

  @Override
  public int getItemCount() {
    return areas.size();
  }

  @NonNull
  @Override
  public AreaCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new AreaCodeViewHolder(inflater.inflate(R.layout.area_pop_item, parent, false));
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Only stores the index; the caller must notify the adapter, for example the old and new rows,
   * before the icon updates.
   */
  public void setSelectedPosition(int position){
    String positionStr = "setDataListPosition, position = " + position;
    this.selectedPosition = position;
  }

  public class AreaCodeViewHolder extends RecyclerView.ViewHolder {
    private TextView nameText;
    private TextView codeText;
    private IconFontTextView chooseIcon;
    private ConstraintLayout root;

    public AreaCodeViewHolder(@NonNull View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.tv_name);
      codeText = itemView.findViewById(R.id.tv_code);
      chooseIcon = itemView.findViewById(R.id.icon_choose);
      root = itemView.findViewById(R.id.cl_root);
    }

    public static TextView getNameText(AreaCodeViewHolder holder) {
      return holder.nameText;
    }

    public static TextView getCodeText(AreaCodeViewHolder holder) {
      return holder.codeText;
    }

    public static IconFontTextView getChooseIcon(AreaCodeViewHolder holder) {
      return holder.chooseIcon;
    }

    public static ConstraintLayout getRoot(AreaCodeViewHolder holder) {
      return holder.root;
    }

  }

  /**
   * Null until set, which is why the click handler checks it.
   */
  private AreaCodeAdapter.OnItemClickListener listener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }
}
