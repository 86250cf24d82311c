/*
 * Sets the context's theme from the stored display setting: 0 selects hzldAppTheme, and any other
 * value selects lzhdAppTheme.
 */
package app.quote.display;

import android.content.Context;

import app.res.StyleRes;
import app.cache.StockLocalSettings;

public class ThemeSwitcher {

    public static void applyTheme(Context context){
       if(StockLocalSettings.getDisplaySetting(context)==0){
           context.setTheme(StyleRes.hzldAppTheme);
       }else{
           context.setTheme(StyleRes.lzhdAppTheme);
       }
    }

}
