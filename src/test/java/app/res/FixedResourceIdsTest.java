package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.dialog.common.CommonDialog;
import app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The id tables name resources by number; the built resource table gives those names the same
 * numbers (build/public.sh), so code that looks a view, string or AAR id up by a table's number
 * finds what it means.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FixedResourceIdsTest {

    @Test
    public void commonDialogFindsItsViewsByTheTablesNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] clicked = {0};
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle("提示", false)
                .setMessage("确认退出登录？")
                .setPositiveButton("确定", (d, which) -> clicked[0] = which)
                .create();

        assertEquals(2131297308, ViewIds.message);
        assertEquals(ViewIds.message, com.jd.jt2.R.id.message);
        TextView message = dialog.findViewById(ViewIds.message);
        assertEquals("确认退出登录？", message.getText().toString());
        assertEquals("提示", ((TextView) dialog.findViewById(ViewIds.titleText)).getText().toString());
        Button positive = dialog.findViewById(ViewIds.positiveButton);
        positive.performClick();
        assertEquals(-1, clicked[0]);
    }

    @Test
    public void stringsAndAarIdsKeepTheTablesNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("网络不给力，请检查网络设置", context.getString(ResourceIds.common_no_network_tip));
        // appcompat defines action_bar; the table numbers it 0x7f090033
        assertEquals(app.resources2.ResourceIds.action_bar, androidx.appcompat.R.id.action_bar);
        assertNotNull(context.getResources().getResourceEntryName(app.resources2.ResourceIds.action_bar));
    }
}
