/*
 * Runs a ReportDialog under Robolectric with two report reasons parsed from JSON into the adapter.
 * It checks that commit keeps the dialog open while no reason is chosen, that a tapped row's code
 * becomes the one selected code, and that commit closes the dialog once a reason is set.
 */
package app.community.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.config.bean.ReportInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.res.ids.ViewIds;

/** The report menu of a post or comment: one reason at a time, and no commit without one. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    /**
     * Measures and lays out the reason list at 1080x600 px so the RecyclerView binds rows. Without
     * a layout pass, findViewHolderForAdapterPosition returns null and the row clicks below have
     * nothing to act on.
     */
    static void layout(ReportDialog dialog) {
        dialog.reportList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dialog.reportList.layout(0, 0, 1080, 600);
    }

    @Test
    public void reasonIsPickedOnceAndCommitNeedsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportDialog dialog = new ReportDialog(activity, "42", "");
        dialog.adapter.setData(new Gson().<List<ReportInfoBean>>fromJson(
                "[{\"code\":\"ad\",\"name\":\"Advertising\"},{\"code\":\"abuse\",\"name\":\"Abuse\"}]",
                new TypeToken<List<ReportInfoBean>>() { }.getType()));
        dialog.showDialog();
        layout(dialog);

        // Nothing is selected yet, so this click must leave the dialog showing.
        dialog.commitView.performClick();
        assertTrue(dialog.dialog.isShowing());

        View second = dialog.reportList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Abuse", ((TextView) second.findViewById(ViewIds.tv_text)).getText().toString());
        second.performClick();
        assertEquals("abuse", dialog.adapter.getSelectedCodes());
        // The list is laid out again after the first selection so that position 0 has a current
        // view holder to click. The next assertion then reads only "ad", not both codes.
        layout(dialog);
        dialog.reportList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("ad", dialog.adapter.getSelectedCodes());

        dialog.commitView.performClick();
        assertFalse(dialog.dialog.isShowing());
    }
}
