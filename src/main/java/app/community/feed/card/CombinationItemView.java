/*
 * Card showing a combination title and description. initView, called from the base constructor,
 * inflates the layout and caches both text views. The constructor then fills them with fixed
 * sample text.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.core.community.view.SpaceLineAlignTextView;
import com.jd.jr.stock.core.newcommunity.template.view.CommunitItemHeadView;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class CombinationItemView extends BaseCardView {


    public SpaceLineAlignTextView titleView;

    public SpaceLineAlignTextView descView;

    public CombinationItemView(@NonNull Context context) {
        this(context, null);
    }

    public CombinationItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * fillSampleText runs after super returns, when initView has already assigned titleView and
     * descView.
     */
    public CombinationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillSampleText();
    }

    @Override
    public void initView() {
        View mView = LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_item_combination, this, true);
        descView = mView.findViewById(ViewIds.tv_combination_des);
        titleView = mView.findViewById(ViewIds.tv_combination_title);
        CommunitItemHeadView headItemView =mView.findViewById(ViewIds.head_item_view);
    }
    /**
     * Full parent width, height from content; returns this for chaining.
     */
    public CombinationItemView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Writes fixed placeholder strings; there is no bind method, so these stay until a caller sets
     * the views directly.
     */
    public void fillSampleText() {
        titleView.setText("title");
        descView.setText("的好时机海克斯康的砍价恐龙当家第三节课了");
    }
}
