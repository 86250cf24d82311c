/*
 * Compound FrameLayout that inflates a layout holding a circular head image and a small flag
 * image. During construction, initView reads XML attributes for flag size, default flag drawable
 * and the head's border and fill, then sizes the flag. Callers load the head from a URL or
 * resource together with a type code and a sex code. Type 1 with sex 1 shows the blue flag, type 1
 * with any other sex shows the yellow flag, and any other type hides it. loadHead and
 * setLegacyHead translate older type codes into that pair first.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.Drawables;
import app.res.IdRes2;
import app.res.Layouts;
import app.res.DrawableRes2;
import app.res.StyleableAttrs;
import app.image.load.ImageLoader;

/**
 * 1.添加图标的CircleImageView
 *
 */
public class CircleImageViewWithFlag extends FrameLayout {

    public CircleImageView headImage;
    public ImageView flagImage;
    /**
     * Holds only the XML value; later setFlagDrawable calls do not update it.
     */
    public int flagDrawable = 0;
    //面积
    public int flagWidth, flagHeight;

    public int borderWidth;
    public int borderColor;
    public int fillColor;
    public boolean borderOverlay;

    public CircleImageViewWithFlag(@NonNull Context context) {
        this(context, null);
    }

    public CircleImageViewWithFlag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageViewWithFlag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(Layouts.view_circleview_with_flag, this, true);
        headImage = view.findViewById(IdRes2.iv_user_head);
        flagImage = view.findViewById(IdRes2.iv_flag);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleImageViewWithFlag);
        if (typedArray != null) {
            // The value is in pixels, or a MATCH_PARENT/WRAP_CONTENT constant if given that way.
            // The default of 30 is raw pixels, not dp.
            flagWidth = typedArray.getLayoutDimension(StyleableAttrs.CircleImageViewWithFlag_flag_width, 30);
            flagHeight = typedArray.getLayoutDimension(StyleableAttrs.CircleImageViewWithFlag_flag_height, 30);

            flagDrawable = typedArray.getResourceId(StyleableAttrs.CircleImageViewWithFlag_flagDrawable, 0);
            // A zero resource id hides the flag, and a non-zero id is shown. When flagImage is
            // null, neither branch does anything.
            if (flagDrawable != 0 || flagImage == null) {
                if (flagImage != null) {
                    flagImage.setImageResource(flagDrawable);
                }
            } else {
                if (flagImage != null) {
                    flagImage.setVisibility(View.GONE);
                }
            }
            borderWidth = typedArray.getDimensionPixelSize(StyleableAttrs.CircleImageViewWithFlag_flaghead_civ_border_width, 0);
            borderColor = typedArray.getColor(StyleableAttrs.CircleImageViewWithFlag_flaghead_civ_border_color, 0);
            borderOverlay = typedArray.getBoolean(StyleableAttrs.CircleImageViewWithFlag_flaghead_civ_border_overlay, false);
            fillColor = typedArray.getColor(StyleableAttrs.CircleImageViewWithFlag_flaghead_civ_fill_color, 0);
            // Zero is treated as "not set", so a border width of 0 or a color of 0 in XML cannot
            // override the head's own default.
            if (borderWidth != 0) {
                headImage.setBorderWidth(borderWidth);
            }
            if (borderColor != 0) {
                headImage.setBorderColor(borderColor);
            }
            if (borderOverlay) {
                headImage.setBorderOverlay(true);
            }
            if (fillColor != 0) {
                headImage.setFillColor(fillColor);
            }
            // Recycled once all values are read; the TypedArray must not be touched afterwards.
            typedArray.recycle();
        }
        applyFlagSize();
    }

    public final void applyFlagSize() {
        if (flagImage != null) {
            ViewGroup.LayoutParams params = flagImage.getLayoutParams();
            params.height = flagHeight;
            params.width = flagWidth;
            flagImage.setLayoutParams(params);
        }
    }

    @Deprecated
    public void setLegacyHead(String imageUrl, int vType, int level) {
        // Legacy codes are remapped and then remapped again by loadHead. Legacy 1 becomes 2, which
        // loadHead turns into type 1 and sex 0, giving the yellow flag. Legacy 2 becomes 1, which
        // gives type 1 and sex 1, the blue flag. Any other code ends with no flag.
        int type = 0;
        switch (vType) {
            case 0:
                type = 0;//无
                break;
            case 1:
                type = 2;//个人v
                break;
            case 2:
                type = 1;//机构V
                break;
            default:
                break;
        }
        loadHead(imageUrl, type);
    }

    public void loadHeadWithFlag(String imageUrl, int vType, int sex) {
        if (headImage == null) return;
        ImageLoader.loadImageWithEffects(imageUrl, headImage, DrawableRes2.ic_default_head);
        if (1 == vType) {
            if (1 == sex) {
                setFlagDrawable(Drawables.shhxj_common_blue_v);
            } else {
                setFlagDrawable(Drawables.shhxj_common_yellow_v);
            }
        } else {
            setFlagDrawable(0);
        }
    }

    public void loadHead(String imageUrl, int vType) {
        // Code 0 or any unlisted code gives (0,0), with no flag. Code 1 gives (1,1), the blue
        // flag, and code 2 gives (1,0), the yellow flag.
        int sex = 0;
        int type = 0;
        switch (vType) {
            case 0:
                type = 0;//无
                sex = 0;//普通用户
                break;
            case 1:
                type = 1;//机构V
                sex = 1;//机构用户
                break;
            case 2:
                type = 1;//个人v
                sex = 0;//普通用户
                break;
        }
        loadHeadWithFlag(imageUrl, type, sex);
    }

    public void setHeadResource(int resId, int vType, int sex) {
        if (headImage == null) return;
        headImage.setImageResource(resId);
        if (1 == vType) {
            if (1 == sex) {
                setFlagDrawable(Drawables.shhxj_common_blue_v);
            } else {
                setFlagDrawable(Drawables.shhxj_common_yellow_v);
            }
        } else {
            setFlagDrawable(0);
        }
    }

    public void setBackGroundHeadColor(int resId) {
        if (headImage == null) return;
        // The argument is applied as a color value, not looked up as a resource. The flag is
        // always hidden.
        headImage.setBackgroundColor(resId);
        setFlagDrawable(0);
    }

    /**
     * Zero hides the flag; any other id makes it visible and sets it as the image.
     */
    private void setFlagDrawable(int drawable) {
        if (flagImage != null) {
            if (drawable == 0) {
                flagImage.setVisibility(View.GONE);
            } else {
                flagImage.setVisibility(View.VISIBLE);
                flagImage.setImageResource(drawable);
            }
        }
    }

    private void setFlagVisable(boolean visable) {
        if (flagImage == null) {
            return;
        }
        if (visable) {
            flagImage.setVisibility(View.VISIBLE);
        } else {
            flagImage.setVisibility(View.GONE);
        }
    }
}
