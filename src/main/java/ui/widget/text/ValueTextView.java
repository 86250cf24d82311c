package ui.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for figures (prices, indexes, rates): one line, figures in a monospaced digit face
 * so that columns of values line up.
 */
public class ValueTextView extends TextView {

    public ValueTextView(Context context) {
        this(context, null);
    }

    public ValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            setFontFeatureSettings("tnum");
        }
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }
}
