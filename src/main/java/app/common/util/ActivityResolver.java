/*
 * Checks whether any installed activity can handle a VIEW intent for a URI string; a URI that
 * fails to parse, or an empty match list, counts as not openable.
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class ActivityResolver
{
    // 判断手机是否能打开某个链接.
    public static boolean canOpenUri(Context context,String uri)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        try{
            intent.setData(Uri.parse(uri));
        }catch (Exception e){
            return false;
        }

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity could launch.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(list!=null && list.size()>0)
        {
            return true;
        }else
        {
            return false;
        }
    }

}
