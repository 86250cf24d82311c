/*
 * Changes a view's layout width and/or height, skipping nulls and unchanged values.
 */
package app.view.layout;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParamsUtils {
      /**
       * Updates the view's size; -100 leaves that dimension unchanged.
       */
      public static void setSize(View view, int width, int height) {
            if (view == null) return;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) return;
            // setLayoutParams, and the relayout it triggers, runs only when a dimension really
            // differs; for example setSize(v, -100, 200) on a view 100 high changes just the
            // height.
            boolean changed = false;
            if (width != -100 && params.width != width) {
                  params.width = width;
                  changed = true;
            }
            if (height != -100 && params.height != height) {
                  params.height = height;
                  changed = true;
            }
            if (changed) view.setLayoutParams(params);
      }
}
