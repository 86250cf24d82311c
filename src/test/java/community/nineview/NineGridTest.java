/*
 * Checks NineGridView as filled from ImageGridAdapter. Eleven images give nine cells, and the last
 * cell is a MoreMaskImageView counting the two left over. A cell click passes its index and the
 * full list to bindImages. Four images form a 2x2 grid, a smaller list keeps the existing cell
 * views, and an empty list hides the grid.
 */
package community.nineview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jr.stock.core.newcommunity.nineview.NineGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The nine-image grid of a post: nine cells at most, "+N" on the last, a click hands the images on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NineGridTest {

    /**
     * Builds n ImageInfo entries with distinct thumbnail and big-image URLs; n of 0 gives an empty
     * list.
     */
    private static List<ImageInfo> images(int n) {
        List<ImageInfo> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = "https://img.example/t" + i + ".jpg";
            info.bigImageUrl = "https://img.example/b" + i + ".jpg";
            list.add(info);
        }
        return list;
    }

    @Test
    public void elevenImagesFillNineCellsAndMarkTheRest() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] clicked = {-1};
        final List<?>[] handed = {null};
        final List<ImageInfo> list = images(11);
        NineGridView grid = new NineGridView(context);
        // The anonymous subclass overrides bindImages to record the position and the list that a
        // cell click hands on.
        grid.setAdapter(new ImageGridAdapter(context, list) {
            @Override
            public void bindImages(Context c, NineGridView view, int position, List<ImageInfo> l) {
                clicked[0] = position;
                handed[0] = l;
            }
        });

        assertEquals(9, grid.getChildCount());
        View last = grid.getChildAt(8);
        assertTrue(last instanceof MoreMaskImageView);
        // 11 images minus the 9 cells shown leaves 2 for the last cell's counter, while the cell
        // before it carries 0.
        assertEquals(2, ((MoreMaskImageView) last).getMoreNum());
        assertEquals(0, ((MoreMaskImageView) grid.getChildAt(7)).getMoreNum());

        grid.getChildAt(5).performClick();
        assertEquals(5, clicked[0]);
        assertSame(list, handed[0]);
    }

    @Test
    public void fourImagesMakeTwoByTwoAndFewerCellsAreReused() {
        Context context = RuntimeEnvironment.getApplication();
        NineGridView grid = new NineGridView(context);
        grid.setAdapter(new ImageGridAdapter(context, images(4)));
        assertEquals(2, grid.columnCount);
        assertEquals(2, grid.rowCount);

        View first = grid.getChildAt(0);
        // Going from four images to two drops the child count to 2 while the first cell is
        // expected to remain the same view object.
        grid.setAdapter(new ImageGridAdapter(context, images(2)));
        assertEquals(2, grid.getChildCount());
        assertSame("cells are kept for the next post", first, grid.getChildAt(0));

        grid.setAdapter(new ImageGridAdapter(context, images(0)));
        assertEquals(View.GONE, grid.getVisibility());
    }
}
