/*
 * Keeps an in-memory set of pending like toggles keyed by object id. Toggling an id twice cancels
 * it out, and getThumbsupList copies the current entries into a shared list.
 */
package app.util2;

import com.jd.jt2.app.bean.ThumbsupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbsupCache {

    public static Map<String, ThumbsupBean> thumbsupMap = new HashMap<String, ThumbsupBean>();

    public static void toggleThumbsup(String id, String status) {
        if (thumbsupMap.containsKey(id)) {
            thumbsupMap.remove(id);

        } else {
            ThumbsupBean thumbsupBean = new ThumbsupBean();
            thumbsupBean.setDatasource("2");
            thumbsupBean.setObjectSource("2");
            thumbsupBean.setStatus(status);
            thumbsupBean.setThumbupObjectId(id);
            thumbsupMap.put(id, thumbsupBean);
        }
    }

    /**
     * The same list instance is cleared and refilled on each getThumbsupList call, so a caller
     * holding an earlier result sees it change.
     */
    public static List<ThumbsupBean> thumbsupList = new ArrayList<ThumbsupBean>();

    public static List<ThumbsupBean> getThumbsupList() {
        thumbsupList.clear();
        for (Map.Entry<String, ThumbsupBean> entry : thumbsupMap.entrySet()) {
            thumbsupList.add(entry.getValue());
        }
        String thumbsupBean = "thumbsupBean = " + thumbsupList.size();
        return thumbsupList;
    }

    public static void clearThumbsup() {
        thumbsupList.clear();
        thumbsupMap.clear();
    }


}
