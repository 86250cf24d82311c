/*
 * Builds the US ETF filter form from JSON with one range row ($, 0 to 500) and one single-choice
 * row of three options whose default is "0", then binds its rows. Range rows have view type 0 and
 * come before the choice rows, type 1. The first test checks that a range row shows the form's min
 * and max until floorDisplay and ceilingDisplay are set. The second test clicks an option and
 * checks that the bean and the buttons follow.
 */
package h.g.a.b.e.market.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfFilterBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The US ETF filter form: range rows, then single-choice rows whose choice goes back to the server. */
@RunWith(RobolectricTestRunner.class)
public class EtfFilterAdapterTest {

    private static final String FORM = "{\"data\":{"
            + "\"rangeList\":[{\"title\":\"规模\",\"prefix\":\"$\",\"min\":\"0\",\"max\":\"500\"}],"
            + "\"chooseList\":[{\"title\":\"杠杆\",\"defaultStr\":\"0\",\"subType\":["
            + "{\"name\":\"全部\",\"value\":\"0\"},{\"name\":\"是\",\"value\":\"1\"},{\"name\":\"否\",\"value\":\"2\"}]}]}}";

    private FrameLayout parent;
    private USMarketEtfFilterBean form;
    private EtfFilterAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        // The bean is kept in a field because the tests change it after the adapter holds it, and
        // rebinding shows those changes.
        form = new Gson().fromJson(FORM, USMarketEtfFilterBean.class);
        adapter = new EtfFilterAdapter(activity, form);
    }

    @Test
    public void rangeRowsComeFirstAndShowTheFullRangeUntilOneIsPicked() {
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));

        EtfFilterAdapter.RangeViewHolder range = (EtfFilterAdapter.RangeViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(range, 0);
        assertEquals("0", range.minText.getText().toString());
        assertEquals("500", range.maxText.getText().toString());
        assertEquals("$", range.minPrefix.getText().toString());

        form.data.rangeList.get(0).floorDisplay = 10.5f;
        form.data.rangeList.get(0).ceilingDisplay = 200f;
        adapter.onBindViewHolder(range, 0);
        assertEquals("10.5", range.minText.getText().toString());
        // The picked values are floats shown with Java's float formatting, so 200f reads "200.0"
        // while 10.5f reads "10.5".
        assertEquals("200.0", range.maxText.getText().toString());
    }

    @Test
    public void choosingAnOptionReplacesTheDefaultAndDeselectsTheOthers() {
        EtfFilterAdapter.ChooseViewHolder row = (EtfFilterAdapter.ChooseViewHolder) adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(row, 1);
        // The default "0" matches the value of the first option, so its button starts selected.
        assertTrue(row.wholeButton.isSelected());
        assertEquals("是", row.yesText.getText().toString());

        row.yesLayout.performClick();
        adapter.onBindViewHolder(row, 1);

        USMarketEtfFilterBean.Data.ChooseBean choice = form.data.chooseList.get(0);
        // The click stores the option's value "1" both as the choice and as the new default, which
        // is what rebinding selects from.
        assertEquals("1", choice.choose);
        assertEquals("1", choice.defaultStr);
        assertTrue(row.yesButton.isSelected());
        assertFalse(row.wholeButton.isSelected());
        assertFalse(row.noButton.isSelected());
    }
}
