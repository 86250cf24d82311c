package app.util2;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.app.bean.AppModuleDataBean;
import com.jd.jt2.app.bean.ModuleAllBean;

import app.home.module.HomeDataFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page's widget modules (行情中心, 数据中心, ...): which of them the user shows and in
 * which order. The choice is kept in WebViewUtils.storage; each module's data position is its
 * serial number, the slot of its card in HomeDataFactory.addDefaultItems.
 */
public class ModuleManager {
    public static final String KEY_SELECTED = "home_modules_selected";

    public static final Type moduleListType = new TypeToken<List<AppModuleDataBean>>() {}.getType();

    public static List<AppModuleDataBean> selectedModules = null;
    public static boolean editing = false;
    public static int marketsIndex = -1;

    public static List<ModuleAllBean> getModuleConfigs() {
        List<ModuleAllBean> configs = new ArrayList<>();
        HomeDataFactory.buildModuleConfigs(configs);
        return configs;
    }

    /**
     * Every module, the selected ones first in their chosen order, then the others in serial order.
     */
    public static List<AppModuleDataBean> getAppModuleList() {
        List<AppModuleDataBean> list = new ArrayList<>();
        List<AppModuleDataBean> selected = getSelectedModules();
        for (AppModuleDataBean bean : selected) {
            list.add(bean.clone());
        }
        for (ModuleAllBean config : getModuleConfigs()) {
            if (indexOf(selected, config.getWidgetCode()) < 0) {
                list.add(new AppModuleDataBean(config.getWidgetCode(), config.getWidgetName(), config.getSerialNo(), false));
            }
        }
        return list;
    }

    /**
     * The modules shown on the home page, in order. Until the user saves a choice, these are the
     * modules marked as default.
     */
    public static List<AppModuleDataBean> getSelectedModules() {
        if (selectedModules == null) {
            selectedModules = loadSelectedModules();
        }
        List<AppModuleDataBean> list = new ArrayList<>();
        for (AppModuleDataBean bean : selectedModules) {
            list.add(bean.clone());
        }
        return list;
    }

    public static List<AppModuleDataBean> loadSelectedModules() {
        List<ModuleAllBean> configs = getModuleConfigs();
        List<AppModuleDataBean> list = new ArrayList<>();
        String saved = WebViewUtils.storage.decodeString(KEY_SELECTED, "");
        if (StrUtils.isNotEmpty(saved)) {
            List<AppModuleDataBean> savedList = JsonUtils.fromJson(saved, moduleListType);
            if (savedList != null) {
                // Modules no longer offered are dropped; data positions come from the current table.
                for (AppModuleDataBean bean : savedList) {
                    for (ModuleAllBean config : configs) {
                        if (config.getWidgetCode().equals(bean.getDataType())) {
                            list.add(new AppModuleDataBean(config.getWidgetCode(), config.getWidgetName(), config.getSerialNo(), true));
                            break;
                        }
                    }
                }
                return list;
            }
        }
        for (ModuleAllBean config : configs) {
            if (config.getIdDefault() == 1) {
                list.add(new AppModuleDataBean(config.getWidgetCode(), config.getWidgetName(), config.getSerialNo(), true));
            }
        }
        return list;
    }

    /**
     * Keeps the selected modules in their order; the home page rebuilds its modules on return.
     */
    public static void saveSelectedModules(List<AppModuleDataBean> allModules, List<AppModuleDataBean> selected) {
        List<AppModuleDataBean> list = new ArrayList<>();
        for (AppModuleDataBean bean : selected) {
            AppModuleDataBean copy = bean.clone();
            copy.setSelect(true);
            list.add(copy);
        }
        selectedModules = list;
        WebViewUtils.storage.encode(KEY_SELECTED, JsonUtils.toJson(list));
        editing = true;
    }

    /**
     * The configuration of each selected module, in order, for the requests its data needs.
     */
    public static List<ModuleAllBean> getSelectedModuleBeans() {
        List<ModuleAllBean> configs = getModuleConfigs();
        List<ModuleAllBean> list = new ArrayList<>();
        for (AppModuleDataBean bean : getSelectedModules()) {
            for (ModuleAllBean config : configs) {
                if (config.getWidgetCode().equals(bean.getDataType())) {
                    list.add(config);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Reads the choice again from storage before the home page reloads.
     */
    public static void resetModules() {
        selectedModules = null;
        marketsIndex = -1;
    }

    /**
     * Forgets the in-memory state when the main screen starts.
     */
    public static void clearModuleSelection() {
        selectedModules = null;
        editing = false;
        marketsIndex = -1;
    }

    public static int indexOf(List<AppModuleDataBean> list, String dataType) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDataType().equals(dataType)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isEditing() {
        return editing;
    }

    public static void setEditing(boolean isEditing) {
        editing = isEditing;
    }

    public static int getMarketsIndex() {
        return marketsIndex;
    }

    public static void setMarketsIndex(int index) {
        marketsIndex = index;
    }
}
