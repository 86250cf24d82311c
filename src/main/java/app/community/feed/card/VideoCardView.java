/*
 * Displays two video entries in one card, each with a cover image, a play icon, a title, a source
 * and a time. initView inflates the layout and looks up both sets of views. bind fills them from a
 * VideoCardItemBean, whose fields come in pairs ending in 1 and 2.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.core.newcommunity.template.bean.VideoCardItemBean;

import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

public class VideoCardView extends FrameLayout {
    public Context context;
    /**
     * Fields ending in 1 belong to the first entry and fields ending in 2 belong to the second.
     */
    public ImageView cover1, cover2;
    public ImageView play1, play2;
    public TextView title1, title2;
    public TextView src1, src2;
    public TextView time1, time2;

    public VideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all lead here, so both sets of views are looked up as soon as the
     * view is created.
     */
    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, LayoutRes.shhxj_community_video_card_item_view, this);
        cover1 = (ImageView) findViewById(ViewIds.iv_video1);
        title1 = (TextView) findViewById(ViewIds.tv_title1);
        src1 = (TextView) findViewById(ViewIds.tv_src1);
        time1 = (TextView) findViewById(ViewIds.tv_time1);
        play1 = (ImageView) findViewById(ViewIds.iv_play1);

        cover2 = (ImageView) findViewById(ViewIds.iv_video2);
        title2 = (TextView) findViewById(ViewIds.tv_title2);
        src2 = (TextView) findViewById(ViewIds.tv_src2);
        time2 = (TextView) findViewById(ViewIds.tv_time2);
        play2 = (ImageView) findViewById(ViewIds.iv_play2);
    }

    /**
     * Uses the full parent width and a fixed 203dp height, and returns this for chaining.
     */
    public VideoCardView setItemSize() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(context, 203)));
        return this;
    }

    public void bind(final VideoCardItemBean bean, final int pos, final int type) {
        // A null bean leaves the card unchanged.
        if (bean == null) {
            return;
        }
        // Covers load through ImageLoader, and the text fields are set from the bean with no null
        // checks of their own.
        ImageLoader.loadImage(bean.url1, cover1);
        title1.setText(bean.title1);
        src1.setText(bean.src1);
        time1.setText(bean.times1);

        ImageLoader.loadImage(bean.url2, cover2);
        title2.setText(bean.title2);
        src2.setText(bean.src2);
        time2.setText(bean.times2);

        play1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        play2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
