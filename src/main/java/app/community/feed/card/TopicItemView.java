/*
 * Lays out one topic card at a fixed 110dp height and fills its title, profile, discussion count
 * and read count from a TopicitemBean.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.core.newcommunity.bean.TopicitemBean;

import app.common.util.TextFormat;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class TopicItemView extends FrameLayout {

    public Context context;
    public TextView titleView;
    public TextView contentView;
    public TextView nvView;
    public TextView pvView;

    public TopicItemView(@NonNull Context context) {
        this(context, null);
    }

    public TopicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all lead here, and this one inflates the layout and looks up the four
     * text views, so the fields are set as soon as the view exists.
     */
    public TopicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, LayoutRes.shhxj_community_topic_item_view, this);
        titleView = (TextView) findViewById(ViewIds.tv_topic_title);
        contentView = (TextView) findViewById(ViewIds.tv_topic_content);
        nvView = (TextView) findViewById(ViewIds.tv_topic_nv);
        pvView = (TextView) findViewById(ViewIds.tv_topic_pv);
    }

    /**
     * Uses the full parent width and a 110dp height, and returns this for chaining.
     */
    public TopicItemView setItemSize() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(context, 110)));
        return this;
    }

    /**
     * A null bean leaves the previous text in place. Each null field sets its view to empty text,
     * so no earlier value stays shown.
     */
    public void bind(final TopicitemBean bean,final int pos,final int type) {
        if (bean == null) {
            return;
        }
        if (bean.getTopicTitle() != null) {
            titleView.setText(bean.getTopicTitle());
        } else {
            titleView.setText("");
        }

        if (bean.getTopicProfile() != null) {
            contentView.setText(bean.getTopicProfile());
        }else{
            contentView.setText("");
        }

        if (bean.getDiscussCount() != null) {
            // The count is turned into a string, formatted by TextFormat.formatWhole, and then
            // given a fixed label suffix.
            String nv = TextFormat.formatWhole(bean.getDiscussCount()+"");
            nvView.setText(nv + "讨论");
        }else{
            nvView.setText("");
        }

        if (bean.getReadCount() != null) {
            // The read count follows the same steps as the discussion count, with its own suffix.
            String pv = TextFormat.formatWhole(bean.getReadCount()+"");
            pvView.setText(pv + "阅读");
        }else{
            pvView.setText("");
        }


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
