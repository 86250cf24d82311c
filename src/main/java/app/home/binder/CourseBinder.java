/*
 * Shows the course section: a title, a more area that opens the video index page, and a vertical
 * nested list of course rows drawn by CourseGridBinder. Each holder builds its own
 * MultiTypeAdapter and list settings once, in its constructor. Each bind then only replaces that
 * adapter's items and refreshes it.
 */
package app.home.binder;

import android.content.Context;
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
import com.jd.jt2.app.bean.CourseDataBean;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util2.ListUtils;
import app.meeting.ui.DividerItemDecoration;

import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

public class CourseBinder extends ItemViewBinder<CourseDataBean, CourseBinder.CourseViewHolder> {

    private Context context;
    /**
     * Reassigned by every holder's setupList, so it holds the adapter of the holder created most
     * recently; binding reads each holder's adapter from its own list instead.
     */
    private MultiTypeAdapter adapter;

    public CourseBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View item = inflater.inflate(R.layout.course_item, parent, false);
        return new CourseViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, @NonNull CourseDataBean item) {

        holder.getTitleView().setText(item.getTitle());
        holder.getMoreLayout().setOnClickListener(v -> {
            String msg = "onClick = " + item.getDataType();
            NoActionBarWebContainer.start(context, "html/home/index-video.html");
        });

        // When ListUtils reports the course list empty, binding stops here and a reused holder
        // keeps the rows from its previous bind.
        if (ListUtils.isEmpty(item.getCourseItemBeanList())) {
            return;
        }

        String msg = "onBindViewHolder, size = " + item.getCourseItemBeanList().size();
        // The cast holds because setupList installed a MultiTypeAdapter on this list in the
        // holder's constructor.
        MultiTypeAdapter listAdapter = (MultiTypeAdapter) holder.courseList.getAdapter();
        listAdapter.setItems(item.getCourseItemBeanList());
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Not static, so setupList can read the binder's context and assign its adapter field.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView courseList;
        private RelativeLayout moreLayout;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_name);
            this.courseList = itemView.findViewById(R.id.rv_course);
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
            adapter.register(CourseDataBean.CourseItemBean.class, new CourseGridBinder(context));
            // The outer list does the scrolling. Fixed size tells RecyclerView that adapter
            // changes do not change this list's own size.
            courseList.setNestedScrollingEnabled(false);
            courseList.setHasFixedSize(true);
            // Throws if the list has no item animator or one that is not a SimpleItemAnimator;
            // with change animations off, refreshed rows do not cross-fade.
            Objects.requireNonNull((SimpleItemAnimator) courseList.getItemAnimator())
                    .setSupportsChangeAnimations(false);
            LinearLayoutManager mLLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            courseList.setLayoutManager(mLLayoutManager);
            courseList.setAdapter(adapter);
            int dividerColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_F2F2F2);
            // Rows are separated by a DividerItemDecoration in the F2F2F2 color resource.
            courseList.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, dividerColor, 1f));
        }
    }

}
