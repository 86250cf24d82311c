/*
 * Checks the pie legend adapter's two view types and its colour cycle. One header row and ten
 * slice rows are built with the view type constants from the adapter's companion object. Each
 * position is then created and bound through the type the adapter reports for it, so the cast to
 * the matching holder holds. Colours are read from the ColorDrawable on each row's colour view.
 */
package app.market.piechart.legend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legend under a company's business-composition pie: a header row, then one coloured row a slice. */
@RunWith(RobolectricTestRunner.class)
public class PieChartLegendAdapterTest {

    @Test
    public void slicesTakeTheChartColoursInTurnAndWrapAfterNine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int header = PieChartLegendAdapter.Companion.getViewTypeHeader();
        int item = PieChartLegendAdapter.Companion.getViewTypeItem();
        List<PieLegend> rows = new ArrayList<>();
        rows.add(new PieLegend(header, "业务", "占比"));
        // Ten slices put the last one past a cycle of nine colours, so it has to reuse a colour.
        for (int i = 1; i <= 10; i++) {
            rows.add(new PieLegend(item, "业务" + i, i + "%"));
        }
        PieChartLegendAdapter adapter = new PieChartLegendAdapter(activity);
        adapter.refresh(rows);
        FrameLayout parent = new FrameLayout(activity);

        // Position 0 reports the header type, so its holder is a HeaderViewHolder.
        assertEquals(header, adapter.getItemViewType(0));
        RecyclerView.ViewHolder top = adapter.onCreateViewHolder(parent, header);
        adapter.onBindViewHolder(top, 0);
        assertEquals("占比", ((PieChartLegendAdapter.HeaderViewHolder) top).getRightText().getText().toString());

        // Positions count the header row, so position 1 is slice 1 and position 10 is slice 10.
        PieChartLegendAdapter.ItemViewHolder first = bind(adapter, parent, 1);
        PieChartLegendAdapter.ItemViewHolder second = bind(adapter, parent, 2);
        PieChartLegendAdapter.ItemViewHolder tenth = bind(adapter, parent, 10);
        assertEquals("业务1", first.getLeftText().getText().toString());
        assertEquals("10%", tenth.getRightText().getText().toString());
        // Neighbouring slices differ. Slice 10 matches slice 1 because with nine colours the tenth
        // slice comes back round to the first.
        assertNotEquals(colorOf(first), colorOf(second));
        assertEquals(colorOf(first), colorOf(tenth));
    }

    /**
     * Creates the holder for the type the adapter reports at this position; a header type there
     * would fail the cast to ItemViewHolder.
     */
    private PieChartLegendAdapter.ItemViewHolder bind(PieChartLegendAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (PieChartLegendAdapter.ItemViewHolder) holder;
    }

    /**
     * Expects the colour view to hold a ColorDrawable; any other drawable makes this cast throw
     * ClassCastException.
     */
    private int colorOf(PieChartLegendAdapter.ItemViewHolder holder) {
        return ((ColorDrawable) holder.getColorView().getDrawable()).getColor();
    }
}
