/*
 * A vertical LinearLayout that rebuilds its whole content from a ProfileData on each setData call.
 * It shows an optional 15sp title, then one horizontal row per item, with a 14sp label and a
 * vertical column of values taking the remaining width. ProfileData, ProfileGroup and ProfileItem
 * are holders whose fields are final.
 */
package com.jd.jr.stock.market.detail.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简况：一组（可带标题）名称与取值，每项一行，名称在左，一个或多个取值依次排在右边
 */
public class ProfileView extends LinearLayout {

    public ProfileView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ProfileData data) {
        // Clears the old rows first, so null data or a null group leaves the view empty rather
        // than showing stale content.
        removeAllViews();
        if (data == null || data.group == null) {
            return;
        }
        ProfileGroup group = data.group;
        // A null or empty title adds no title line, so the first row starts at the top.
        if (group.title != null && group.title.length() > 0) {
            addView(text(group.title, 15));
        }
        // A null item list keeps just the title.
        if (group.items == null) {
            return;
        }
        for (ProfileItem item : group.items) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.TOP);
            row.addView(text(item.label, 14), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LinearLayout values = new LinearLayout(getContext());
            values.setOrientation(VERTICAL);
            // Each value gets its own TextView stacked under the previous one. A null value shows
            // as empty text, so its line still holds its place.
            for (String value : item.values) {
                values.addView(text(value == null ? "" : value, 14));
            }
            // Width 0 with weight 1 makes the values column take all the width the label leaves.
            row.addView(values, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(row);
        }
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    /** 简况数据：一组 */
    public static class ProfileData {
        public final ProfileGroup group;

        public ProfileData(ProfileGroup group) {
            this.group = group;
        }
    }

    /** 一组：标题与各项 */
    public static class ProfileGroup {
        public final String title;
        public final List<ProfileItem> items;

        public ProfileGroup(String title, List<ProfileItem> items) {
            this.title = title;
            this.items = items;
        }
    }

    /** 一项：名称与一个或多个取值 */
    public static class ProfileItem {
        public final String label;
        public final List<String> values;

        public ProfileItem(String label, String... values) {
            this.label = label;
            // Copies the varargs into a new ArrayList, so later changes to the passed array do not
            // reach the item. A call with no values gives an empty list and a row with only the
            // label.
            this.values = new ArrayList<>(Arrays.asList(values));
        }
    }
}
