/*
 * Text view whose typeface and text can come from XML attributes: a font file path loaded from the
 * app assets and an initial text string.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

import app.main.res.Styleable;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With no attribute set, the view stays a plain text view.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.IconFontTextView);
        int n = typedArray.getIndexCount();

        for (int i = 0; i < n; ++i) {
            int attr = typedArray.getIndex(i);
            // 0：字体文件，1：显示的文字
            switch (attr) {
                case 0: {
                    String fontFile = typedArray.getString(attr);
                    // A missing or unreadable asset is caught and printed, and the default
                    // typeface stays in place.
                    try {
                        Typeface typeface = Typeface.createFromAsset(
                                context.getAssets(), fontFile);
                        setTypeface(typeface);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1: {
                    String value = typedArray.getString(attr);
                    this.setText(value);
                }
                break;
                default:
                    break;
            }
        }
        // Recycling after the loop returns the TypedArray to the framework; it must not be read
        // after this.
        typedArray.recycle();
    }

    public IconFontTextView(Context context) {
        super(context);
    }
}
