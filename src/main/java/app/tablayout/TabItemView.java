/*
 * A plain View holding a tab's position, title and icon in public fields, with no drawing or
 * layout of its own.
 */
package app.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TabItemView extends View {

    public int position;
    public CharSequence title;
    public Drawable icon;

    public TabItemView(Context context) {
        super(context);
    }
}
