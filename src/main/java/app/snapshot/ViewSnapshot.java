/*
 * Turns an Activity's window into upload material: a JPEG-compressed screenshot cropped below the
 * status bar and saved to a fixed file, and a flat JSON array describing the visible views of the
 * current page. captureActivity and compressBitmap produce the image that saveScreenshot writes to
 * relitu/screen.jpg in the files dir, the path getScreenshotPath also returns. writeSnapshot
 * stores the screen bounds and page ctp in instance fields, then writeTree and writeViewNode walk
 * the hierarchy depth first, emitting one object per qualifying view named through getViewPath.
 * Those fields and seenVids are shared state for one traversal, hence the synchronized
 * writeSnapshot.
 */
package app.snapshot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.JsonWriter;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jr.autodata.api.QidianAnalysis;

import analytics.view.ClickReporter;
import app.resources2.ResourceIds;
import model.bundle.TrackParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class ViewSnapshot {

    /**
     * Bounds set by writeSnapshot; writeViewNode skips any view that extends past them.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Only views whose ctp equals this value, or the fixed application name, are written.
     */
    public String pageCtp;

    /**
     * At its initial -1, getViewPath adds no "#index" suffix to the entry name of nodes written
     * here.
     */
    public int viewIndex = -1;//存在 多个相同命名的view 需要viewIndex 来标识差异
    /**
     * Written as each node's childCount value; the local childCount in writeViewNode's ViewGroup
     * loop shadows it and leaves it unchanged.
     */
    public int childCount = -1;

    /**
     * Vids already written in the current traversal; cleared at each writeSnapshot, so duplicates
     * are only suppressed within one snapshot.
     */
    public List<String> seenVids = new ArrayList<>();

    public ViewSnapshot() {
        new ClassNameCache(255);
    }

    /**
     * 获取｜状态栏｜ 通知栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 for a null context or when the platform has no status_bar_height dimen, so
        // callers then subtract nothing.
        if (context == null) {
            return 0;
        }
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 写入页面
     */
    public synchronized void writeSnapshot(
            final ByteArrayOutputStream uncompressedOutputStream,
            final View rootView,
            int screenWidth, int screenHeight, String pageCtp) {
        try {
            // Must be set before the walk, because writeViewNode reads them for every node.
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.pageCtp = pageCtp;
            seenVids.clear();
            final OutputStreamWriter writer = new OutputStreamWriter(uncompressedOutputStream);

            final JsonWriter j = new JsonWriter(writer);
            writeTree(j, rootView);
            // Both flushes are needed because JsonWriter and OutputStreamWriter each buffer, and
            // the caller appends the closing brace right after this returns; the writers stay open
            // so the caller's stream remains usable.
            j.flush();
            writer.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeTree(JsonWriter j, View rootView) throws IOException {
        // Nodes are written as siblings in this one array rather than nested, because
        // writeViewNode closes a view's object before visiting its children.
        j.beginArray();
        writeViewNode(j, rootView);
        j.endArray();
    }

    public static float[] getScreenSize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width then height in pixels as floats; captureActivity uses the width as its crop width.
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 保存截屏
     */
    public static void saveScreenshot(Bitmap bitmap) {
        // Writes under the app files dir, which does not depend on external storage being
        // mounted. It overwrites the same screen.jpg that getScreenshotPath and postHeatMap use.
        {
            String path = getFilesDirPath(QidianAnalysis.getContext()) + File.separator + "relitu/";
            try {
                File file = new File(path + "screen.jpg");
                // Parent folders and the file are created on first use; later calls open the same
                // file and rewrite it.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 re-encodes the already size-reduced bitmap; an IOException is
                    // printed and not passed on.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入View详细信息
     */
    public final void writeViewNode(JsonWriter j, View view) {
        try {
            // The raw id is only a starting value: views that are not cms get their vid from the
            // analytics SDK below.
            String vid = String.valueOf(view.getId());

            //带有动态埋点数据的view按cms处理
            if (view.getTag(ResourceIds.jr_dynamic_analysis_data) != null) {
                vid = "cms";
            }

            int[] locationInWindow = new int[2];
            view.getLocationInWindow(locationInWindow);


            // Only VISIBLE views lying wholly inside the screen bounds are written; with
            // screenWidth 1080, a view at x=900 that is 200 wide ends at 1100 and is skipped.
            if (view != null && view.getVisibility() == View.VISIBLE
                    && locationInWindow[1] >= 0 && locationInWindow[0] >= 0
                    && locationInWindow[0] + view.getWidth() <= screenWidth
                    && locationInWindow[1] + view.getHeight() <= screenHeight) {

                boolean flagVid = true;
                if (!"cms".equals(vid)) {
                    vid = QidianAnalysis.getInstance(QidianAnalysis.getContext()).getQDVid("", "", view);
                    // A repeated vid suppresses only this view's object; its children are still
                    // walked below.
                    if (seenVids.contains(vid)) {
                        flagVid = false;// 解决view tree时  重复遍历同名的vid
                    } else {
                        seenVids.add(vid);
                    }
                }

                if (flagVid) {
                    // The view's own ctp tag wins; a missing tag reads as "null" and falls back to
                    // the page name ClickReporter derives from the view.
                    String ctp = String.valueOf(view.getTag(ResourceIds.qidian_view_ctp));
                    if ("null".equals(ctp) || TextUtils.isEmpty(ctp)) {
                        ctp = ClickReporter.getPageName(view);
                    }
                    // Views of another page sharing the window, such as another fragment, are
                    // dropped unless their ctp is the fixed application name.
                    if (ctp.equals(pageCtp) || ctp.equals("ChappieApplication")) {
                        j.beginObject();
                        j.name("hashCode").value(view.hashCode());
                        if ("cms".equals(vid)) {
                            j.name("vid").value("cms");
                            // Views tagged for dynamic tracking carry their TrackParams,
                            // serialized through the SDK's bundle-to-JSON conversion.
                            TrackParams data = (TrackParams) view.getTag(ResourceIds.jr_dynamic_analysis_data);
                            j.name("trackData").value(QidianAnalysis.getInstance(QidianAnalysis.getContext()).bundleToJson(data.asBundle()));
                        } else {
                            j.name("vid").value(vid);
                        }
                        j.name("vPath").value(getViewPath(view, viewIndex));
                        j.name("childCount").value(childCount);

                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            j.name("textStr").value(textView.getText().toString());
                        }

                        if (!TextUtils.isEmpty(ctp) && !"null".equals(ctp)) {
                            j.name("ctp").value(ctp);
                        }

                        j.name("locationX").value(locationInWindow[0]);
                        // Shifted by the status bar height to match the cropped screenshot, as
                        // sendSnapshot does for the web location.
                        j.name("locationY").value(locationInWindow[1] - getStatusBarHeight(view.getContext()));
                        j.name("width").value(view.getWidth());
                        j.name("height").value(view.getHeight());
                        j.name("visibility").value(view.getVisibility());
                        j.endObject();
                    }
                }
            }

            // Children are visited even when this view was filtered out, so a skipped or off-page
            // container can still contribute its visible children.
            if (view instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) view;
                final int childCount = v.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = v.getChildAt(i);
                    if (child != null) {
                        writeViewNode(j, child);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is caught per node, so a failing view loses only itself and its
            // unvisited children while the caller's loop continues with the siblings.
            e.printStackTrace();
        }
    }

    public static String getViewPath(View view, int viewIndex) {
        String viewPathId;
        try {
            // Uses the id's resource entry name; a view whose id has no entry throws
            // NotFoundException and takes the class-name path below.
            viewPathId = view.getContext().getResources().getResourceEntryName(view.getId());
            if (viewIndex != -1) {
                viewPathId = viewPathId + "#" + viewIndex;
            }
        } catch (Resources.NotFoundException e) {
            viewPathId = view.getClass().getSimpleName();
            if (view instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) view;
                int childCount = v.getChildCount();
                // The group's position among its siblings, left -1 when it is an only child or a
                // direct child of the Activity's decor view.
                int index = -1;
                if (null != view.getParent() && view.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    final int childCount1 = viewGroup.getChildCount();//同级节点的个数
                    if (childCount1 > 1//同级节点中，具有相同的view
                            && (!(view.getContext() instanceof Activity)
                            || !view.getParent().equals(((Activity) view.getContext()).getWindow().getDecorView()))) {
                        for (int i = 0; i < childCount1; i++) {
                            if (view.equals(((ViewGroup) view.getParent()).getChildAt(i))) {
                                index = i;//锁定index
                            }
                        }
                    }
                }

                // The group's path is replaced by the first child whose path is non-empty, and the
                // group's index is passed down as a suffix only when it has more than one child;
                // an id-less LinearLayout at position 2 whose first of two children is named title
                // yields "title#2".
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        View child = v.getChildAt(i);
                        int childViewIndex = -1;
                        if (childCount > 1) {//同父节点中，具有相同的view
                            childViewIndex = index;
                        }
                        viewPathId = getViewPath(child, childViewIndex);
                        if (!TextUtils.isEmpty(viewPathId)) {
                            break;
                        }
                    }
                }
            }
        }

        // A group with no children, or a view that is not a group, keeps its simple class name.
        return viewPathId;
    }

    public static Bitmap captureActivity(Object page) {
        Activity activity = null;
        if (page instanceof Activity) {
            activity = (Activity) page;
        } else if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            activity = fragment.getActivity();
        }
        // page must be an Activity or an attached Fragment; otherwise activity stays null and this
        // line throws.
        View decorview = activity.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        Bitmap decorbMap = decorview.getDrawingCache();
        int statusBarHeight = ViewSnapshot.getStatusBarHeight(activity);
        // Drops the top statusBarHeight rows and keeps the display width, so the image height is
        // the decor height minus the status bar, the same value sendSnapshot reports.
        Bitmap bitmap = Bitmap.createBitmap(decorbMap, 0, statusBarHeight, (int) ViewSnapshot.getScreenSize(activity)[0], decorview.getHeight() - statusBarHeight);
        // The drawing cache is released once the cropped bitmap has been made.
        decorview.destroyDrawingCache();

        return compressBitmap(bitmap);
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // Integer division lets the loop stop once the JPEG is under 101 KB; quality steps from 90
        // down by 10 per pass, so 250 KB at 100, 180 KB at 90 and 95 KB at 80 stops at 80.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is a decoded bitmap, so the size cap sets how much JPEG detail it kept, not
        // its size in memory.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static String getFilesDirPath(Context context) {
        String path = "";
        try {
            // Any failure, such as a null context, leaves an empty string, so the screenshot path
            // then starts at the file system root.
            path = context.getFilesDir().getAbsolutePath();
        } catch (Exception e) {

        }
        return path;
    }

    public static String getScreenshotPath() {
        // Must stay equal to the folder and name that saveScreenshot writes.
        return getFilesDirPath(QidianAnalysis.getContext()) + File.separator + "relitu/screen.jpg";
    }

    /**
     * Maps a class to its canonical name, computed on first lookup and cached for up to maxSize
     * classes, with LruCache counting each entry as one by default.
     */
    public static class ClassNameCache extends LruCache<Class<?>, String> {
        public ClassNameCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public String create(final Class<?> key) {
            // Anonymous and local classes have no canonical name, so create returns null and
            // LruCache stores nothing for them.
            return key.getCanonicalName();
        }
    }

}
