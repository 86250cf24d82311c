/*
 * Shows the data center section: a title, a more area that switches MainActivity to its data tab,
 * and a two-column nested grid of entries drawn by DataCenterItemBinder. Each holder sets up its
 * own grid, adapter and spacing decoration once, in its constructor. Binding swaps the grid's
 * items and refreshes it.
 */
package app.home.binder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.bean.DataCenterBean;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.DensityUtils;
import app.util2.ListUtils;
import web.model.TabIndex;

import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

public class DataCenterBinder extends ItemViewBinder<DataCenterBean, DataCenterBinder.DataCenterViewHolder> {

    private static final String TAG = "v";

    private Context context;

    /**
     * Overwritten by each holder's setupList; onBindViewHolder takes the adapter from the holder's
     * own list.
     */
    private MultiTypeAdapter adapter;

    public DataCenterBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DataCenterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.data_center_item, parent, false);
        return new DataCenterViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull DataCenterViewHolder holder, @NonNull DataCenterBean item) {
        holder.getTitleView().setText(item.getTitle());
        holder.getMoreLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when AppApplication.getTopActivity() returns a MainActivity; otherwise
                // the tap does nothing.
                Activity top = AppApplication.getTopActivity();
                if (top instanceof MainActivity) {
                    ((MainActivity) top).loadUrlInTab(TabIndex.DATA_INDEX_ENUM.getCurrentIndex(),"","");
                }
            }
        });

        // An empty list returns early, so a reused holder keeps the grid's previous items.
        if (ListUtils.isEmpty(item.getDcItemBean())) {
            return;
        }
        MultiTypeAdapter holderAdapter = (MultiTypeAdapter) holder.dataList.getAdapter();
        holderAdapter.setItems(item.getDcItemBean());
        holderAdapter.notifyDataSetChanged();

    }

    class DataCenterViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView dataList;
        private RelativeLayout moreLayout;

        public DataCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_name);
            this.dataList = itemView.findViewById(R.id.rv_data);
            this.moreLayout = itemView.findViewById(R.id.rl_more);

            //初始化二级列表
            setupList();
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RelativeLayout getMoreLayout() {
            return moreLayout;
        }

        private void setupList() {
            adapter = new MultiTypeAdapter();
            adapter.register(DataCenterBean.DataCenterItemBean.class, new DataCenterItemBinder(context));
            dataList.setNestedScrollingEnabled(false);
            dataList.setHasFixedSize(true);
            // Throws if the grid's animator is missing or is not a SimpleItemAnimator; with change
            // animations off, refreshed cells do not cross-fade.
            Objects.requireNonNull((SimpleItemAnimator) dataList.getItemAnimator())
                    .setSupportsChangeAnimations(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            dataList.setLayoutManager(gridLayoutManager);
            dataList.setAdapter(adapter);
            dataList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // dimen is the gap above each row after the first and also the full gap
                    // between columns, split as dimen2 on each side of a column edge. Outer grid
                    // edges get no offset. Integer halving drops one pixel when dimen is odd.
                    int dimen = DensityUtils.dpToPx(context, 15f + 3f);
                    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

                    int dimen2 = dimen / 2;
                    // A view with no adapter position yields -1, which is below spanCount; its
                    // column of -1 lands in the middle-column case.
                    int itemPosition = parent.getChildAdapterPosition(view);

                    // With two columns, positions 0 and 1 form the first row with no top offset.
                    // From position 2 on, each cell also gets dimen on top. If dpToPx returns 54,
                    // position 2 gets (0, 54, 27, 0) and position 3 gets (27, 54, 0, 0).
                    if (itemPosition < spanCount) {//如果是第一行
                        int column = itemPosition % spanCount;
                        if (column == 0) { //第一列的左边不设置距离,只设置右边
                            outRect.set(0, 0, dimen2, 0);
                        } else if (column == spanCount - 1) { //最后一列 右边不设置距离
                            outRect.set(dimen2, 0, 0, 0);
                        } else {
                            // Middle columns occur only when spanCount is above two; they get half
                            // gaps on both sides.
                            outRect.set(dimen2, 0, dimen2, 0);
                        }
                    } else {
                        int column = itemPosition % spanCount;
                        if (column == 0) { //第一列
                            outRect.set(0, dimen, dimen2, 0);
                        } else if (column == spanCount - 1) { //最后一列
                            outRect.set(dimen2, dimen, 0, 0);
                        } else {
                            outRect.set(dimen2, dimen, dimen2, 0);
                        }
                    }
                }
            });
        }

    }

}
