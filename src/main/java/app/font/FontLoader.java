/*
 * Keeps one lazily created FontLoader and loads a bold OTF typeface from the app's assets,
 * returning Typeface.DEFAULT when loading throws.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import app.res.config.AppConfig;
import com.jd.jr.stock.frame.utils.LogUtils;

public class FontLoader {
    public static volatile FontLoader instance;

    /**
     * Double-checked: volatile makes the unlocked check see only a fully built instance, and the
     * lock stops two threads both creating one.
     */
    public static FontLoader getInstance() {
        if (instance == null) {
            synchronized (FontLoader.class) {
                if (instance == null) {
                    instance = new FontLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 获取自定义字库，读取失败时返回默认字体
     */
    public Typeface loadCustomTypeface(Context context) {
        // 字体文件路径
        String path = "fonts/UDC-Bold.otf";
        Typeface typeface = Typeface.DEFAULT;
        try {
            // No typeface is kept here, so each call loads from assets again.
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        } catch (Exception e) {
            if (AppConfig.debugMode) {
                LogUtils.e("自定义字库读取出错，请检查FontsUtils中相关路径");
                e.printStackTrace();
            }
        }
        return typeface;
    }
}
