/*
 * Shows a list of ElementTabBean titles as a fixed-width grid of tabs and reports taps to a
 * listener. configureGrid installs the GridLayoutManager and spacing decoration and computes the
 * shared item width. setTabData then attaches a fresh adapter, whose view holders read that width
 * and the pressed position when they are created and bound. A tap records the pressed position and
 * calls the listener. Backgrounds repaint only when setPressedStatus or clearPressedStatus
 * notifies the adapter.
 */
package com.jd.jr.stock.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.template.bean.ElementTabBean;

import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res2.ColorRes2;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.page.floor.GridSpacingItemDecoration;
import app.common.util.DensityUtils;

import java.util.List;

public class GrideTabsLayout extends RecyclerView {

    private TabAdapter adapter;

    private List<ElementTabBean> tabs;

    private int selectedPosition;//选中状态的位置

    /**
     * -1 matches no adapter position, so every tab binds with the normal background.
     */
    private int pressedPosition = -1;//点击状态

    private OnTabsClickListener onTabsClickListener;
    /**
     * Pixel width of one cell, set by configureGrid and read when each holder is created; a holder
     * made before configureGrid gets width 0.
     */
    private float itemWidth;

    private float horizontalSpacing;

    private float verticalSpacing;

    private float gridSpacing;
    public GrideTabsLayout(@NonNull Context context) {
        this(context, null);
    }

    public GrideTabsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GrideTabsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context,ColorRes2.shhxj_color_bg_level_one));
    }


    public void setOnTabsClickListener(OnTabsClickListener onTabsClickListener) {
        this.onTabsClickListener = onTabsClickListener;
    }

    public void setPressedStatus(int pressedPosition){
        this.pressedPosition = pressedPosition;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty or null list is rejected with an exception rather than ignored. Each call replaces
     * the adapter, so all holders are rebuilt.
     */
    public void setTabData(List<ElementTabBean> tabs) throws IllegalAccessException {
        if(tabs == null || tabs.size() == 0){
            throw new IllegalAccessException("setTabData()方法参数不能为null或空集合");
        }
        this.tabs = tabs;
        adapter = new TabAdapter();
        setAdapter(adapter);
    }

    /**
     * Each call adds another item decoration, so repeated calls stack spacing. The gridSpacing
     * formula divides by colunmCount - 1, so it needs at least 2 columns.
     */
    public void configureGrid(int colunmCount,float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = TextFormat.dpToPxFloat(getContext(),horizontalSpacing);
        this.verticalSpacing = TextFormat.dpToPxFloat(getContext(),verticalSpacing);
        // Usable width is the screen width minus 16 dp of margin on each side.
        float distanceTotal = DeviceInfo2.getInstance(getContext()).getScreenWidth() - TextFormat.dpToPxInt(getContext(),16) * 2;
        float availblaDistance = distanceTotal - this.horizontalSpacing * (colunmCount - 1);
        // Example: 984 px usable, 3 columns and 30 px spacing give 984 - 60 = 924 px, so itemWidth
        // = 308 px.
        itemWidth = availblaDistance/colunmCount;
        // Same example: (984 - 308 * 3) / (3 * 2) = 60 / 6 = 10 px, which is passed to the
        // decoration as the gap value.
        gridSpacing = (distanceTotal - itemWidth * colunmCount)/(colunmCount * (colunmCount-1));
        LayoutManager layoutManager = new GridLayoutManager(getContext(),colunmCount);
        setLayoutManager(layoutManager);
        addItemDecoration(new GridSpacingItemDecoration(colunmCount, gridSpacing,this.verticalSpacing));
    }

    class TabAdapter extends Adapter<TabAdapter.TabViewHolder> {

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), LayoutRes.shhxj_element_gride_tab_item,null);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            ElementTabBean element = tabs.get(position);
            // A blank title is shown as "--" so the cell is never empty.
            if (!StringUtils.isBlank(element.title)){
                holder.textView.setText(element.title);
            }else{
                holder.textView.setText("--");
            }
            // Only the pressed tab gets the pressed background; every other tab is reset to
            // normal, which matters because holders are recycled.
            holder.textView.setBackgroundResource(position == pressedPosition ? DrawableRes.shhxj_common_tab_bg_press : DrawableRes.shhxj_common_tab_bg_normol);

        }

        @Override
        public int getItemCount() {
            return tabs == null ? 0 : tabs.size();
        }

        public class TabViewHolder extends ViewHolder {

            private TextView textView;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(ViewIds.tv_tab_name);
                // Width comes from itemWidth and height is fixed at 40 dp, so every cell has the
                // same size.
                textView.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, DensityUtils.dpToPx(getContext(),40.0F)));
                textView.setTextSize(14.0F);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap is not recorded: only a stack trace is
                        // printed and pressedPosition stays unchanged.
                        if(onTabsClickListener != null){
                            // The layout position is stored before the callback runs, so the
                            // listener can call setPressedStatus and see the new value. This
                            // handler itself triggers no rebind.
                            pressedPosition = getLayoutPosition();
                            onTabsClickListener.onTabsClick(textView,pressedPosition);
                            selectedPosition = pressedPosition;
                        }else{
                            try {
                                throw new IllegalAccessException("setOnTabsClickListener()监听为空");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns to the -1 "none pressed" state and rebinds so any pressed background is cleared.
     */
    public void clearPressedStatus(){
        pressedPosition = -1;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnTabsClickListener {
        void onTabsClick(TextView textView, int position);
    }
}
