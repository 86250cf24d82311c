/*
 * Shows a list of string tabs in one horizontally scrolling row, colouring the selected tab red
 * and reporting taps to a listener. initHorizontalLayout sets the horizontal LinearLayoutManager
 * and the right margin given to each tab. bindTabs then attaches an adapter over the names. A tap
 * updates selectedPosition, notifies the listener, and rebinds the whole list only when the
 * selection actually moved. previousPosition tracks the last selection so a repeated tap on the
 * same tab skips the rebind.
 */
package com.jd.jr.stock.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ThemeColors;
import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.List;

public class HorizonGrideTabsLayou extends RecyclerView {

    private HorizonTabAdapter adapter;

    private List<String> tabs;

    /**
     * Starts at 0, so the first tab is shown as selected before any tap.
     */
    private int selectedPosition = 0;//选中状态的位置

    /**
     * Compared with the new selection on each tap to decide whether a rebind is needed.
     */
    private int previousPosition = 0;//上一次选中的位置

    private OnHorizonTabsClickListener onTabsClickListener;
    private float itemMargin;


    public HorizonGrideTabsLayou(@NonNull Context context) {
        this(context, null);
    }


    public HorizonGrideTabsLayou(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public HorizonGrideTabsLayou(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabsClickListener(OnHorizonTabsClickListener onTabsClickListener) {
        this.onTabsClickListener = onTabsClickListener;
    }

    /**
     * A null or empty list returns silently and leaves any earlier tabs and adapter in place.
     * traceIdList is not used here.
     */
    public void bindTabs(List<String> tabs, List<Long> traceIdList) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        this.tabs = tabs;
        adapter = new HorizonTabAdapter();
        setAdapter(adapter);
    }

    /**
     * The margin is stored in pixels and read when each holder is created, so this should run
     * before tabs are laid out; holders created earlier keep a margin of 0.
     */
    public void initHorizontalLayout(float itemMarginHorizontal) {
        this.itemMargin = TextFormat.dpToPxFloat(getContext(), itemMarginHorizontal);
        float distanceTotal = DeviceInfo2.getInstance(getContext()).getScreenWidth() - TextFormat.dpToPxInt(getContext(), 16) * 2;

        LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    class HorizonTabAdapter extends Adapter<HorizonTabAdapter.HorizonTabViewHolder> {

        @NonNull
        @Override
        public HorizonTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), LayoutRes.shhxj_element_gride_tab_item_hori, null);
            return new HorizonTabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HorizonTabViewHolder holder, int position) {
            String tabName = tabs.get(position);
            // A blank name clears the holder's existing text.
            if (!StringUtils.isBlank(tabName)) {
                holder.textView.setText(tabName);
                holder.textView.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_two));
            } else {
                holder.textView.setText("");
            }

            // This colour check runs after the text branch, so the selected tab is red whether or
            // not its name is blank.
            if (position == selectedPosition) {
                holder.textView.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_red));
            } else {
                holder.textView.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_two));
            }

        }

        @Override
        public int getItemCount() {
            return tabs == null ? 0 : tabs.size();
        }

        public class HorizonTabViewHolder extends ViewHolder {
            private TextView textView;

            public HorizonTabViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(ViewIds.tv_tab_name);
                // Wrap-content sizing lets each tab take its text width, with itemMargin as the
                // gap to the next tab.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) itemMargin;
                textView.setLayoutParams(layoutParams);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the selection does not move; only a stack trace is
                        // printed.
                        if (onTabsClickListener != null) {
                            selectedPosition = getLayoutPosition();
                            onTabsClickListener.onTabsClick(textView, selectedPosition);
                            // The listener is called before the redraw. For example, going from
                            // previous 0 to tap 2 rebinds the list, while tapping 2 again finds 2
                            // == 2 and skips it.
                            notifyPositionChanged(selectedPosition, previousPosition);
                            previousPosition = selectedPosition;
                        } else {
                            try {
                                throw new IllegalAccessException("setOnTabsClickListener()监听为空");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A full notifyDataSetChanged is used, so both the old and new tabs get their
                    // colours reset in a single pass.
                    private void notifyPositionChanged(int curPosition, int prePosition) {
                        if (curPosition == prePosition) {
                            return;
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }


    public interface OnHorizonTabsClickListener {
        void onTabsClick(TextView textView, int position);
    }
}
