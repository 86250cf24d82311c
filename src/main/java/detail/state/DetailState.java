/*
 * Holds the identity of the security on a detail page (market, code, name, owner code, aliases,
 * remark) with mode and flag fields, plus a nested DetailSettings of paging and layout numbers.
 * Settings are stored as Gson JSON in PrefsHelper under "detail_saved_state_" plus a key.
 * loadState and saveSettings both build that key from market and ownerCode, so both fields must be
 * set before either call for the stored entry to match. getSettings creates an empty
 * DetailSettings on demand, so it does not return null.
 */
package detail.state;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.cache.PrefsHelper;
import app.res.config.AppConfig;
import app.common.util.StringUtils;

import java.io.Serializable;

/**
 * 详情状态数据
 */
public class DetailState implements Serializable {
    public String market, code, name, ownerCode, alias, aliasCode, remark;
    public int mode;
    public boolean expanded, enabled;

    /**
     * Stays null until loadState, loadSettings or setSettings runs; getSettings fills it lazily.
     */
    public DetailSettings settings;

    /**
     * Paging and layout numbers saved per security; every field defaults to 0 or false when new or
     * when missing from stored JSON.
     */
    public static class DetailSettings implements Serializable, Cloneable {
        public int startIndex, endIndex, pageSize, selectedIndex, total;
        public boolean flag;
        public int rows, columns;

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // super.clone already copies every field, rows included; the assignments below set the
            // same values again.
            DetailSettings copy = (DetailSettings) super.clone();
            copy.flag = flag;
            copy.columns = columns;
            copy.startIndex = startIndex;
            copy.endIndex = endIndex;
            copy.pageSize = pageSize;
            copy.total = total;
            copy.selectedIndex = selectedIndex;
            return copy;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isFlag() {
            return flag;
        }

        public int getEndIndex() {
            return endIndex;
        }

        /**
         * Returns selectedIndex, the value setSelectedIndex stores.
         */
        public int getTabPosition() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    }

    public void loadState(Context context) {
        // For market "SH" and ownerCode "600000" the key becomes "SH_600000"; a null field becomes
        // "null" in the key.
        settings = loadSettings(context, market + "_" + ownerCode);
    }

    public void setAliases(String alias, String aliasCode) {
        this.alias = alias;
        this.aliasCode = aliasCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        // Blank aliases are returned as an empty string so callers can concatenate without null
        // checks.
        return StringUtils.isBlank(alias) ? "" : alias;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public String getCode() {
        return code;
    }

    public String getAliasCode() {
        return StringUtils.isBlank(aliasCode) ? "" : aliasCode;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setNameAndCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getMarket() {
        return this.market;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public DetailSettings getSettings() {
        if (settings == null) {
            settings = new DetailSettings();
        }
        return settings;
    }

    public void setSettings(DetailSettings settings) {
        this.settings = settings;
    }

    public DetailSettings loadSettings(Context context, String key) {
        // Missing entries come back as "", which skips parsing and falls through to a new
        // DetailSettings.
        String value = PrefsHelper.getInstance(context).getString("detail_saved_state_" + key, "");
        DetailSettings old = null;
        try {
            if (!TextUtils.isEmpty(value)) {
                old = new Gson().fromJson(value, DetailSettings.class);
            }
        } catch (Exception ex) {
            // A parse failure is printed only when AppConfig.enableCache is true; otherwise it is
            // dropped silently and defaults are used.
            if (AppConfig.enableCache) {
                ex.printStackTrace();
            }
        }
        if (old == null) {
            old = new DetailSettings();
        }
        // Replaces the current settings as a side effect, as well as returning them.
        this.settings = old;
        return this.settings;
    }

    public void saveSettings(Context context, DetailSettings settings) {
        // Stores the settings argument, not the settings field, under the same key loadState
        // reads.
        String key = "detail_saved_state_" + market + "_" + ownerCode;
        PrefsHelper.getInstance(context).putString(key, new Gson().toJson(settings));
    }

    public void saveSettingsForKey(Context context, String key, DetailSettings settings) {
        // Pairs with loadSettings called with the same key, as both add the same prefix.
        PrefsHelper.getInstance(context).putString("detail_saved_state_" + key, new Gson().toJson(settings));
    }
}
