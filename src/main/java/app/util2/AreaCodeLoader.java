/*
 * Loads the bundled area-code list by reading a JSON asset into one string and parsing it into a
 * list of area-code beans. loadAreaCodes uses readAssetFile for the reading and the shared list
 * type for the parsing.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
import com.jd.jt2.app.bean.AreaCodesBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class AreaCodeLoader {

    public static String areaCodesFile = "areaCodes.json";
    /**
     * Built through a Gson TypeToken subclass so the generic element type survives erasure and
     * parsing yields AreaCodesBean objects rather than untyped maps.
     */
    public static Type areaCodeType = new TypeToken<List<AreaCodesBean>>() {}.getType();

    public static List<AreaCodesBean> loadAreaCodes(final Context context) {
        String result = readAssetFile(context, areaCodesFile);
        return JsonUtils.fromJson(result, areaCodeType);
    }

    public static String readAssetFile(final Context context, final String fileName) {
        AssetManager am = null;
        BufferedReader br = null;
        String str = null;
        StringBuilder builder = new StringBuilder();
        try {
            am = context.getAssets();
            br = new BufferedReader(
                    new InputStreamReader(
                            am.open(fileName)));
            // Lines are appended without their separators, so a file spread over several lines
            // becomes one string. JSON parses the same either way.
            while ((str = br.readLine()) != null) {
                builder.append(str);
            }
        } catch (IOException e) {
            // An I/O failure, such as a missing asset, is only logged. The method then returns
            // whatever was read so far, which may be an empty string.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
