/*
 * Shows the topic section: a title, a more area that opens the topic list page, and a horizontal
 * nested list of ReViewHDataBean cards drawn by ReViewHAdapter. Each holder builds its own
 * adapter, layout manager and spacing decoration once, in its constructor. Each bind fills that
 * list through initReViewH and gives it rounded, clipped corners.
 */
package app.home.binder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.ReViewHDataBean;
import com.jd.jt2.app.bean.TopicDataBean;

import app.ui.adapter.ReViewHAdapter;

import app.util2.DensityUtils;
import app.util2.ListUtils;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

public class TopicBinder extends ItemViewBinder<TopicDataBean, TopicBinder.TopicViewHolder> {

    private Context context;

    /**
     * Reassigned by every holder's setupList; initReViewH uses the adapter found on the list it is
     * given.
     */
    private MultiTypeAdapter adapter;
    /**
     * Shared by all holders' decorations and recomputed at the start of each getItemOffsets call
     * before it is used.
     */
    private int spacing;

    public TopicBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.topic_item, parent, false);
        return new TopicViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, @NonNull TopicDataBean item) {

        holder.getTitleView().setText(item.getTitle());

        //初始化二级列表
        initReViewH(holder.getListView(), item);

        //更多
        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoActionBarWebContainer.start(context, "html/info/topic-list.html");
            }
        });

        // The outline is a rectangle the size of the list with 4dp corners, taken from the view's
        // current size whenever the outline is requested; setClipToOutline then clips the cards to
        // it.
        holder.getListView().setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPx(context, 4f));
            }
        });

        holder.getListView().setClipToOutline(true);

    }

    /**
     * Does nothing when the list has no adapter. It keeps the list's previous items when ListUtils
     * reports the topic data empty. Otherwise it replaces the items and refreshes the whole list.
     */
    private void initReViewH(@NonNull RecyclerView recyclerView, @NonNull TopicDataBean item) {
        Log.i("TopicViewBinder", "initReViewH");
        // The cast holds for lists set up by a TopicViewHolder, which installs a MultiTypeAdapter.
        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
        if (null != adapter) {
            Log.i("TopicViewBinder", "initReViewH,mMultiTypeAdapter != null");
            if (ListUtils.isEmpty(item.getRvHData())) {
                return;
            }
            adapter.setItems(item.getRvHData());
            adapter.notifyDataSetChanged();
        }
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView horizontalList;
        private RelativeLayout moreView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_name);
            this.horizontalList = itemView.findViewById(R.id.re_view_horizontal);
            this.moreView = itemView.findViewById(R.id.rl_more);

            //初始化二级列表
            setupList();
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getListView() {
            return horizontalList;
        }

        public RelativeLayout getMoreView() {
            return moreView;
        }

        private void setupList() {
            adapter = new MultiTypeAdapter();
            adapter.register(ReViewHDataBean.class, new ReViewHAdapter(context));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            horizontalList.setLayoutManager(linearLayoutManager);
            horizontalList.setAdapter(adapter);
            horizontalList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // spacing is the full gap between neighbors, split in half on each side. If
                    // dpToPx returns 42, adjacent cards sit 21 + 21 = 42 px apart, and the two
                    // outer ends get 0.
                    spacing = DensityUtils.dpToPx(context, 11f + 3f);

                    if (null == parent) {
                        Log.i("TopicViewBinder", "null == parent");
                        return;
                    }

                    int position = parent.getChildAdapterPosition(view);
                    String msg = "initReViewH, getItemOffsets, position = " + position + "," + spacing;

                    // The first test wins, so a lone card at position 0 gets left 0 and right
                    // spacing/2. A view without an adapter position (-1) gets halves on both
                    // sides.
                    if (position == 0) {
                        outRect.left = 0;
                        outRect.right = spacing / 2;
                    } else if (null != parent.getAdapter() && position == parent.getAdapter().getItemCount() - 1) {
                        outRect.left = spacing / 2;
                        outRect.right = 0;
                    } else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing / 2;
                    }
                }
            });
        }

    }

}
