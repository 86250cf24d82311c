/*
 * Binds a StockDataBean section: a title, a "more" row that opens the stock-list page, and a
 * nested vertical RecyclerView of the section's items. Each StockListHolder builds its own
 * MultiTypeAdapter in its constructor and registers StockGridAdapter for StockItemBean.
 * onBindViewHolder later reads that adapter back from the nested RecyclerView and replaces its
 * items. The holder is an inner class, so setupCourseList can use the outer adapter's context and
 * nestedAdapter field.
 */
package app.home.binder;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.StockDataBean;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.DensityUtils;
import app.util2.ListUtils;

import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

public class StockListAdapter extends ItemViewBinder<StockDataBean, StockListAdapter.StockListHolder> {
    public static final String TAG = "q0";

    public Context context;
    /**
     * Each new holder's setupCourseList overwrites this field, so it holds the adapter of the
     * holder created most recently. Binding reads each holder's adapter from its own RecyclerView
     * instead.
     */
    public MultiTypeAdapter nestedAdapter;

    public StockListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StockListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.stock_item, parent, false);
        return new StockListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockListHolder holder, @NonNull final StockDataBean bean) {
        holder.getTitleView(holder).setText(bean.getTitle());

        holder.getMoreLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "onClick = " + bean.getDataType();
                String url = "html/home/stock-list.html";
                NoActionBarWebContainer.start(context, url);
            }
        });

        // An empty item list returns after the title and click are set, so the nested list keeps
        // whatever items a recycled holder showed before.
        if (ListUtils.isEmpty(bean.getStockItemBeanList())) {
            return;
        }

        // The cast holds because setupCourseList, run in the holder's constructor, installed a
        // MultiTypeAdapter; after setItems, notifyDataSetChanged redraws every nested row.
        MultiTypeAdapter holderAdapter = (MultiTypeAdapter) holder.courseList.getAdapter();
        holderAdapter.setItems(bean.getStockItemBeanList());
        holderAdapter.notifyDataSetChanged();
    }

    public class StockListHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout moreLayout;
        public RecyclerView courseList;

        public StockListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            courseList = itemView.findViewById(R.id.rv_course);
            moreLayout = itemView.findViewById(R.id.rl_more);
            setupCourseList();
        }

        public TextView getTitleView(StockListHolder holder) {
            return holder.titleView;
        }

        public RelativeLayout getMoreLayout(StockListHolder holder) {
            return holder.moreLayout;
        }

        public final void setupCourseList() {
            nestedAdapter = new MultiTypeAdapter();
            nestedAdapter.register(StockDataBean.StockItemBean.class, new StockGridAdapter(context));
            courseList.setNestedScrollingEnabled(false);
            courseList.setHasFixedSize(true);

            ((SimpleItemAnimator) Objects.requireNonNull(courseList.getItemAnimator())).setSupportsChangeAnimations(false);
            courseList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            courseList.setAdapter(nestedAdapter);
            courseList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (null == parent) {
                        Log.i(TAG, "null == parent");
                        return;
                    }
                    // Every item, the last one included, gets a 12 dp bottom gap and no other
                    // offset.
                    int bottomNormalPadding = DensityUtils.dpToPx(context, 12.0f);
                    outRect.set(0, 0, 0, bottomNormalPadding);
                }
            });
        }
    }
}
