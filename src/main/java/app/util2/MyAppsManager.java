package app.util2;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.app.bean.MyAppsDataBean.GridDataBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "My apps" of the home page: the full app list (a "常用" header of item type 1, then the apps of
 * item type 2, each flagged selected or not) and the apps the user picked, in the user's order.
 * Both are kept in WebViewUtils.storage, so the choice survives a restart; the last server list is
 * kept too, to build the card before the next reply. isEditing tells the home page that the edit
 * page saved a new choice.
 */
public final class MyAppsManager {

    public static final String KEY_ALL = "my_apps_all";
    public static final String KEY_SELECT = "my_apps_select";
    public static final String KEY_LAST_REQUEST = "my_apps_last_request";

    private static final Type GRID_LIST_TYPE = new TypeToken<List<GridDataBean>>() {
    }.getType();
    private static final Type MAP_LIST_TYPE = new TypeToken<List<Map<String, Object>>>() {
    }.getType();

    private static boolean editing;
    private static List<GridDataBean> resetList = new ArrayList<>();

    private MyAppsManager() {
    }

    public static boolean isEditing() {
        return editing;
    }

    public static void setEditing(boolean isEditing) {
        editing = isEditing;
    }

    /**
     * Stores the full list and the picked apps. An empty pick list means the picks are the apps
     * flagged selected in the full list, in its order.
     */
    public static void setMyAppsLists(List<GridDataBean> allList, List<GridDataBean> selectList) {
        List<GridDataBean> picks = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            picks.addAll(selectList);
        } else if (allList != null) {
            for (GridDataBean bean : allList) {
                if (bean.getItemType() == 2 && bean.isSelect()) {
                    picks.add(bean);
                }
            }
        }
        save(KEY_ALL, allList == null ? new ArrayList<>() : allList);
        save(KEY_SELECT, picks);
    }

    /**
     * The edit page's save: the full list as edited and the picks in the order the user arranged.
     */
    public static void saveSelectedApps(List<GridDataBean> allList, List<GridDataBean> selectList) {
        List<String> codes = new ArrayList<>();
        for (GridDataBean bean : selectList) {
            codes.add(bean.getCode());
        }
        List<GridDataBean> all = new ArrayList<>();
        for (GridDataBean bean : allList) {
            GridDataBean copy = bean.clone();
            if (copy.getItemType() == 2) {
                copy.setSelect(codes.contains(copy.getCode()));
            }
            all.add(copy);
        }
        save(KEY_ALL, all);
        save(KEY_SELECT, new ArrayList<>(selectList));
        editing = true;
    }

    public static List<GridDataBean> getAllList() {
        return load(KEY_ALL);
    }

    public static List<GridDataBean> getSelectList() {
        return load(KEY_SELECT);
    }

    public static boolean isSelectDataEmpty() {
        return getSelectList().isEmpty();
    }

    public static List<String> getSelectCodes() {
        List<String> codes = new ArrayList<>();
        for (GridDataBean bean : getSelectList()) {
            codes.add(bean.getCode());
        }
        return codes;
    }

    /**
     * The home card: the header of the full list, then the picked apps in the user's order.
     */
    public static List<GridDataBean> getCombinedList() {
        List<GridDataBean> combined = new ArrayList<>();
        for (GridDataBean bean : getAllList()) {
            if (bean.getItemType() == 1) {
                combined.add(bean);
                break;
            }
        }
        combined.addAll(getSelectList());
        return combined;
    }

    /**
     * Sets the selected flags of the full list back to the stored picks.
     */
    public static void restoreManagerSelect() {
        List<String> codes = getSelectCodes();
        List<GridDataBean> all = getAllList();
        for (GridDataBean bean : all) {
            if (bean.getItemType() == 2) {
                bean.setSelect(codes.contains(bean.getCode()));
            }
        }
        save(KEY_ALL, all);
    }

    /**
     * The server's default list, which the edit page offers when the user resets the choice.
     */
    public static void setResetList(List<GridDataBean> list) {
        resetList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static List<GridDataBean> getResetManagerList() {
        List<GridDataBean> copy = new ArrayList<>();
        for (GridDataBean bean : resetList) {
            copy.add(bean.clone());
        }
        return copy;
    }

    public static void saveLastRequestData(String json) {
        WebViewUtils.storage.encode(KEY_LAST_REQUEST, json);
    }

    public static List<Map<String, Object>> getLastRequestData() {
        String json = WebViewUtils.storage.decodeString(KEY_LAST_REQUEST, "");
        if (StrUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, MAP_LIST_TYPE);
    }

    private static void save(String key, List<GridDataBean> list) {
        WebViewUtils.storage.encode(key, JsonUtils.toJson(list));
    }

    private static List<GridDataBean> load(String key) {
        String json = WebViewUtils.storage.decodeString(key, "");
        if (StrUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<GridDataBean> list = JsonUtils.fromJson(json, GRID_LIST_TYPE);
        return list == null ? new ArrayList<>() : list;
    }
}
