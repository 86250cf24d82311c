/*
 * A page transformer that, for each page partly on screen, finds the tab matching the tab index
 * stored on the page. It scales that tab's text between 1.0 and 1.1 and blends its color between
 * the default and selected text colors, according to how far the page is from center. A map keeps
 * each page's last offset, so the code can tell whether the page is moving away from center or
 * toward it. The first call for a page only records its offset.
 */
package app.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.weldezo.sk.widget.tablayout.TabLayout;

import java.util.HashMap;

import app.res.R;

/**
 * 滑动到下一页标题缩放
 */
public class TabPageScaleListener implements ViewPager.PageTransformer {

    public TabLayout tabLayout;
    //记录每页上一次的偏移量(positionOffset)
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Float> pageOffsets = new HashMap<>();

    public TabPageScaleListener(Context context, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * 因为tablayout 没有缩放功能，如果有需求可以采用下面方式
     * 调用 {@link ViewPager#setPageTransformer(boolean, ViewPager.PageTransformer)}
     *
     * @param view     页面的根布局
     * @param position 页面的position
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        // Only pages with position strictly between -1 and 1 are handled; pages fully off screen
        // keep whatever tab styling was last set.
        if (position > -1 && position < 1) {
            // A page without the tag counts as tab 0.
            int pos = view.getTag(R.id.shhxj_page_tab_pos) == null ? 0 : (int) view.getTag(R.id.shhxj_page_tab_pos);
            final float positionOffset = Math.abs(position);

            //首次记录偏移量，不做转换
            Float preOffset;
            if (pageOffsets == null) {
                return;
            }
            // The first offset seen for a tab is only stored, because there is nothing to compare
            // it with yet.
            if (!pageOffsets.containsKey(pos)) {
                pageOffsets.put(pos, positionOffset);
                return;
            } else {
                preOffset = pageOffsets.get(pos);
            }

            //未初始化
            if (tabLayout.getChildAt(0) == null) {
                return;
            }
            // Tab views are expected as children of the tab layout's first child LinearLayout,
            // indexed by pos; any other structure ends the call.
            LinearLayout container = tabLayout.getChildAt(0) instanceof LinearLayout ? (LinearLayout) tabLayout.getChildAt(0) : null;
            TabLayout.TabView tabItemView = (container != null && container.getChildAt(pos) instanceof TabLayout.TabView) ? (TabLayout.TabView) container.getChildAt(pos) : null;
            if (tabItemView == null) {
                return;
            }
            TextView targetText = tabItemView.getTextView();
            if (targetText == null) {
                return;
            }
            //移动状态下会有各种判断
            if (positionOffset > preOffset) {
                //缩小 1.1->1
                targetText.setScaleX(1.1f - (1.1f - 1f) * positionOffset);
                // Moving away from center: offset 0.5 gives a scale of 1.05 and a color blend of
                // 0.5. Offset 0 gives 1.1 with the selected color, and offset 1 gives 1.0 with the
                // default color.
                targetText.setScaleY(1.1f - (1.1f - 1f) * positionOffset);
                //颜色变化
                targetText.setTextColor(blendColor(1f - positionOffset));
            } else if (positionOffset < preOffset) {
                //放大 1 -> 1.1
                targetText.setScaleX(1f + (1.1f - 1f) * (1f - positionOffset));
                // 1 + 0.1 * (1 - offset) equals the shrinking formula, so both directions land on
                // the same values. Equal offsets change nothing.
                targetText.setScaleY(1f + (1.1f - 1f) * (1f - positionOffset));
                //颜色变化
                targetText.setTextColor(blendColor(1f - positionOffset));
            }
            // Stores the latest offset for the next comparison.
            pageOffsets.put(pos, positionOffset);
        }
    }

    /**
     * 根据百分比混合计算选中颜色和默认颜色
     *
     * @param fraction position
     * @return color
     */
    public final int blendColor(float fraction) {
        // Fraction 0 gives the default color and 1 the selected color. Each channel adds 0.5
        // before truncating: red 100 to 200 at 0.25 becomes (int) 125.5 = 125. Alpha is forced to
        // 255, dropping both input alphas.
        int defaultColor = tabLayout.tabTextColors.getDefaultColor();
        int selectColor = tabLayout.tabSelectedTextColor;
        int defaultRed = Color.red(defaultColor);
        int defaultBule = Color.blue(defaultColor);
        int defaultGreen = Color.green(defaultColor);

        int selectRed = Color.red(selectColor);
        int selectBule = Color.blue(selectColor);
        int selectGreen = Color.green(selectColor);

        int resultRed = (int) (defaultRed + (((selectRed - defaultRed) * fraction) + 0.5));
        int resultBule = (int) (defaultBule + (((selectBule - defaultBule) * fraction) + 0.5));
        int resultGreen = (int) (defaultGreen + (((selectGreen - defaultGreen) * fraction) + 0.5));

        // Color.argb takes red, green, blue in that order, and the channels are passed that way.
        return Color.argb(255, resultRed, resultGreen, resultBule);
    }
}
