/*
 * Checks that the hand-kept id tables agree with the resource table the app is built with. Two
 * tests look up a dialog's views, a string and an appcompat id through table constants. A third
 * scans every compiled top-level class under the table packages. It reads each static int field
 * and asks Resources for the resource with the field's name and the type taken from the value's
 * type byte. It collects every mismatch, so one failure lists them all.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.dialog.common.CommonDialog;
import app.resources.ViewIds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The id tables name resources by number; the built resource table gives those names the same
 * numbers (build/public.sh), so code that looks a view, string or AAR id up by a table's number
 * finds what it means.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedResourceIdsTest {

    @Test
    public void commonDialogFindsItsViewsByTheTablesNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda record the button's which value, since a lambda can
        // only capture effectively final locals.
        final int[] clicked = {0};
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle("提示", false)
                .setMessage("确认退出登录？")
                .setPositiveButton("确定", (d, which) -> clicked[0] = which)
                .create();

        // The literal pins the table's number, and the next check ties it to the generated R
        // class; if either side is renumbered, the test fails before any lookup.
        assertEquals(2131297308, ViewIds.message);
        assertEquals(ViewIds.message, com.jd.jt2.R.id.message);
        TextView message = dialog.findViewById(ViewIds.message);
        assertEquals("确认退出登录？", message.getText().toString());
        assertEquals("提示", ((TextView) dialog.findViewById(ViewIds.titleText)).getText().toString());
        Button positive = dialog.findViewById(ViewIds.positiveButton);
        // The click goes through the dialog's own listener wiring, so the id must lead to the view
        // the builder attached the listener to.
        positive.performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE, the which value Android passes to a positive
        // button's listener.
        assertEquals(-1, clicked[0]);
    }

    @Test
    public void stringsAndAarIdsKeepTheTablesNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("网络不给力，请检查网络设置", context.getString(ResourceIds.common_no_network_tip));
        // appcompat defines action_bar; the table numbers it 0x7f090033
        assertEquals(app.resources2.ResourceIds.action_bar, androidx.appcompat.R.id.action_bar);
        // getResourceEntryName throws Resources.NotFoundException for an id the table lacks, so
        // reaching the assertion already proves the id resolves.
        assertNotNull(context.getResources().getResourceEntryName(app.resources2.ResourceIds.action_bar));
    }

    /**
     * Maps the type byte (bits 16 to 23 of an app resource id) to the type name getIdentifier
     * expects; for example, 0x7f100005 has type byte 0x10 and is looked up as a "string".
     */
    static final Map<Integer, String> TYPES = Map.of(0x03, "layout", 0x07, "dimen", 0x08, "drawable",
            0x09, "id", 0x0a, "integer", 0x0e, "mipmap", 0x10, "string");

    /** Each number a table gives a name finds that name's resource of its type, where one is defined. */
    @Test
    public void everyTableNumberNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The classpath resource /app/res/ids is a directory; two getParentFile calls climb to the
        // app package directory, which the scan's directory names are resolved against.
        File root = new File(FixedResourceIdsTest.class.getResource("/app/res/ids").toURI()).getParentFile().getParentFile();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (String dir : new String[] {"res", "res2", "res3", "resource", "resources", "resources2", "ids", "ids2"}) {
            for (File f : listClasses(new File(root, dir), new ArrayList<>())) {
                // The path is cut at the classpath root and turned into dots, e.g.
                // ".../classes/app/resources/ViewIds.class" becomes "app.resources.ViewIds.class";
                // the next line drops the six-character ".class" to load it.
                String name = f.getPath().substring(root.getParent().length() + 1).replace(File.separatorChar, '.');
                for (Field field : Class.forName(name.substring(0, name.length() - 6)).getDeclaredFields()) {
                    // Only static int fields can hold ids; instance fields would need an object
                    // for getInt(null).
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    int value = field.getInt(null);
                    String type = TYPES.get((value >> 16) & 0xff);
                    // Ids whose top byte is not 0x7f do not belong to the app's package, and types
                    // missing from TYPES are not checked.
                    if ((value >>> 24) != 0x7f || type == null) continue;
                    int defined = res.getIdentifier(field.getName(), type, "com.jd.jt2");
                    // Zero means the app defines no resource of that name and type, so there is
                    // nothing to compare.
                    if (defined == 0) continue;
                    checked++;
                    // The value is recorded in hex so the failure message shows the table's number
                    // beside the class and field name.
                    if (defined != value) wrong.add(name + " " + field.getName() + " " + Integer.toHexString(value));
                }
            }
        }
        // The count guards against a scan that finds no classes, for example when the root
        // resolves to the wrong directory, which would otherwise pass with an empty list.
        assertTrue(checked > 1000);
        // Comparing with an empty list makes the failure message print every mismatch at once.
        assertEquals(new ArrayList<String>(), wrong);
    }

    /**
     * Walks dir depth first and appends to out. Class files whose names contain '$' (nested and
     * anonymous classes) are skipped, so only top-level classes are loaded by name.
     */
    static List<File> listClasses(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir does not exist or is not a directory; the list comes
        // back unchanged, so a missing table directory adds nothing.
        if (files == null) return out;
        for (File f : files) {
            if (f.isDirectory()) listClasses(f, out);
            else if (f.getName().endsWith(".class") && !f.getName().contains("$")) out.add(f);
        }
        return out;
    }
}
