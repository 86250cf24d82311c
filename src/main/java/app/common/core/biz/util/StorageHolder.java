package app.common.core.biz.util;

import com.tencent.mmkv.MMKV;

/**
 * The key-value store that web pages read and write through the JavaScript bridge (getData,
 * setData, delData, clearData, goBack's "__goBackParam__"). It is the app's default store, the one
 * WebViewUtils.storage names, so pages and native code see the same values.
 */
public final class StorageHolder {

    public static final MMKV WEB_STORAGE = MMKV.defaultMMKV();

    private StorageHolder() {
    }
}
