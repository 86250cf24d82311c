/*
 * Renders the stock-research block of the home page: a title, a "more" control, and a vertical
 * list of ranked research entries. Each holder builds, once in its constructor, a MultiTypeAdapter
 * that displays entries through ResearchItemAdapter, with 12dp spacing below each entry. On bind,
 * the bean's entries are pushed into that holder's adapter. Tapping "more" switches the main
 * screen's information tab to a given page, but only when the top activity is the main activity.
 */
package app.home.binder;

import android.app.Activity;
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

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.bean.ResearchDataBean;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.DensityUtils;
import app.util2.ListUtils;

import web.model.TabIndex;

import java.util.List;
import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

/**
 * 股市研究院
 */
public class StockResearchAdapter extends ItemViewBinder<ResearchDataBean, StockResearchAdapter.StockViewHolder> {
    public static final String TAG = "n0";
    /**
     * This context is handed to every ResearchItemAdapter and used for dp conversion in the
     * spacing decoration.
     */
    public Context context;
    /**
     * Assigned by each holder's setupList; each bind points it at the bound holder's list
     * adapter.
     */
    public MultiTypeAdapter researchAdapter;

    public StockResearchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.stock_item, parent, false);
        return new StockViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, @NonNull ResearchDataBean item) {
        holder.titleView.setText(item.getTitle());
        // 更多的事件
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity topActivity = AppApplication.getTopActivity();
                // If the top activity is anything other than MainActivity, or is null, the click
                // does nothing.
                if (topActivity instanceof MainActivity) {
                    MainActivity activity = (MainActivity) topActivity;
                    // Asks the main screen to load content in the tab whose index comes from
                    // INFO_INDEX_ENUM, passing a source tag and a function code.
                    activity.loadUrlInTab(TabIndex.INFO_INDEX_ENUM.getCurrentIndex(), "homePageIn", "004001");
                }
            }
        });

        // 研究列表数据
        List<ResearchDataBean.ResearchItemBean> gridList = item.getResearchItemBeanList();
        // An empty or missing list leaves the holder's previous entries in place, while the title
        // and click handler are still refreshed.
        if (ListUtils.isEmpty(gridList)) {
            return;
        }
        // Reads the adapter attached to this holder's list, so the shared field ends up pointing
        // at the holder most recently bound with data.
        researchAdapter = (MultiTypeAdapter) holder.listView.getAdapter();
        researchAdapter.setItems(gridList);
        researchAdapter.notifyDataSetChanged();
    }

    /**
     * This is an inner class so setupList can reach the outer context and researchAdapter field.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView listView;
        public RelativeLayout moreLayout;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_name);// 标题
            listView = itemView.findViewById(R.id.rv_course);
            moreLayout = itemView.findViewById(R.id.rl_more);// 更多

            // 设置适配器
            setupList();
        }

        /**
         * Called only from the constructor. The item decoration added below is therefore attached
         * once per holder and does not stack up across binds.
         */
        public final void setupList() {
            researchAdapter = new MultiTypeAdapter();
            researchAdapter.register(ResearchDataBean.ResearchItemBean.class, new ResearchItemAdapter(context));
            // Nested scrolling is turned off so the enclosing home list handles scrolling for this
            // embedded list.
            listView.setNestedScrollingEnabled(false);
            listView.setHasFixedSize(true);
            // 防止闪动
            ((SimpleItemAnimator) Objects.requireNonNull(listView.getItemAnimator())).setSupportsChangeAnimations(false);
            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listView.setAdapter(researchAdapter);

            // 添加间隔
            listView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // RecyclerView passes a non-null parent, as the annotation declares. The null
                    // check only logs and adds no offset.
                    if (null == parent) {
                        Log.i(TAG, "null == parent");
                        return;
                    }

                    // Each entry, including the last, gets only a bottom gap. For example, at
                    // density 3.0, 12dp becomes 36 px.
                    int itemSpace = DensityUtils.dp2px(context, 12);
                    outRect.set(0, 0, 0, itemSpace);
                }
            });
        }
    }
}
