/*
 * View callback receiving app data maps with their current selection, and selected items with a
 * position.
 */
package app.home.review;

import app.base.mvp.View2;

import java.util.ArrayList;
import java.util.Map;

public interface AppPickCallback extends View2 {

    void onAppsLoaded(Map<String, Object> data, Map<String, Object> selected);

    void onItemsSelected(ArrayList<Object> selectedItems, int position);
}
