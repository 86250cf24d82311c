/*
 * A write-only Map adapter that turns put(key, value) into a page-data call: an Activity key goes
 * to QidianAnalysis.setActivityData and a Fragment key goes to QidianAnalysis.setFragmentData.
 * Nothing is stored, so every read or query reports an empty map.
 */
package app.analysis.data;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.jr.autodata.api.QidianAnalysis;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 给activity设置额外值
 */

public class ActivityDataMap implements Map<Object,String> {
    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        return false;
    }

    @Override
    public String get(Object key) {
        return null;
    }

    @Override
    public String put(Object key, String value) {
        // Keys that are neither Activity nor Fragment are ignored. put always returns null,
        // because no earlier value is kept.
        if (key instanceof Activity){
            QidianAnalysis.setActivityData((Activity)key,value);
        }else if(key instanceof Fragment){
            QidianAnalysis.setFragmentData((Fragment)key,value);
        }
        return null;
    }

    @Override
    public String remove(Object key) {
        return null;
    }

    @Override
    public void putAll(Map<? extends Object, ? extends String> m) {

    }

    @Override
    public void clear() {

    }

    @NonNull
    @Override
    public Set<Object> keySet() {
        return null;
    }

    @NonNull
    @Override
    public Collection<String> values() {
        return null;
    }

    @NonNull
    @Override
    public Set<Entry<Object, String>> entrySet() {
        return null;
    }
}
