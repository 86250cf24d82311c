// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (a carousel view), which is not
// served: pages in a ViewPager, a row of indicator dots, optional looping and timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager holds exactly one page per data item, so with canLoop set only the timed turn wraps
 * from the last page to the first, and a swipe stops at either end. The bigkoo banner's looping
 * pager instead lets a swipe go on past the last page.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** Where the indicator dots sit. */
    public enum b {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    public static final long TURNING_TIME = 3000;

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final List<ImageView> dots = new ArrayList<>();
    private int[] dotIcons;
    private List<T> data = new ArrayList<>();
    private h.b.a.f.a creator;
    private h.b.a.g.b clickListener;
    private boolean turning;
    private boolean canLoop = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= data.size()) {
                    next = canLoop ? 0 : data.size() - 1;
                }
                pager.setCurrentItem(next, true);
                postDelayed(this, TURNING_TIME);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    /** Sets the pages: one per data item, each shown by a holder that the creator makes. */
    public ConvenientBanner<T> a(h.b.a.f.a creator, List<T> data, int spacing) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<>() : data;
        pager.setPageMargin(spacing);
        pager.setAdapter(new Pages());
        makeDots();
        return this;
    }

    public ConvenientBanner<T> a(h.b.a.g.b listener) {
        this.clickListener = listener;
        return this;
    }

    /** Places the indicator dots, with the given margins. */
    public ConvenientBanner<T> a(b align, int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        int horizontal = align == b.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == b.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        params.setMargins(left, top, right, bottom);
        indicators.setLayoutParams(params);
        return this;
    }

    /** Sets the dot drawables: {normal, selected}. */
    public ConvenientBanner<T> a(int[] icons, int spacing) {
        this.dotIcons = icons;
        indicators.setPadding(spacing, 0, spacing, 0);
        makeDots();
        return this;
    }

    public ConvenientBanner<T> a(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public void a(int position, boolean smooth) {
        if (position >= 0 && position < data.size()) {
            pager.setCurrentItem(position, smooth);
        }
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /** Whether the pages are turning by themselves. */
    public boolean a() {
        return turning;
    }

    /** Starts turning the pages every TURNING_TIME ms. */
    public ConvenientBanner<T> c() {
        if (turning) {
            removeCallbacks(turn);
        }
        turning = true;
        postDelayed(turn, TURNING_TIME);
        return this;
    }

    /** Stops turning. */
    public void d() {
        turning = false;
        removeCallbacks(turn);
    }

    private void makeDots() {
        indicators.removeAllViews();
        dots.clear();
        if (dotIcons == null || data.size() < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            indicators.addView(dot);
            dots.add(dot);
        }
        showDots(pager.getCurrentItem());
    }

    private void showDots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(dotIcons[i == position ? 1 : 0]);
        }
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(creator.a(), container, false);
            h.b.a.f.b<T> holder = (h.b.a.f.b<T>) creator.a(page);
            holder.a(data.get(position));
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
