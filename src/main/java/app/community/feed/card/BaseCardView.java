/*
 * Base for feed cards: the three-argument constructor stores the context and then calls the
 * subclass's initView, where each card inflates its layout.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 动态卡片基类
 */

public abstract class BaseCardView extends FrameLayout {

    public Context context;

    public BaseCardView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Runs inside the base constructor, before subclass field initializers. Fields assigned here
     * must not also have initializers, or those would overwrite them.
     */
    public abstract void initView();

}
