/*
 * Reports item clicks, long clicks, selections and cleared selections on adapter views through
 * ClickReporter, and forwards each callback to the listener it wraps. The constructor unwraps
 * trackers passed in as delegates, so repeated wrapping never forms a chain. Item clicks run the
 * delegate first and then report with the item view. Long clicks, selections and cleared
 * selections report first, using the parent adapter view, and then forward. The position is sent
 * as its decimal string, and -1 is sent when nothing is selected.
 */
package analytics.view;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jd.jr.autodata.qidian.Contants;

import app.resources2.ResourceIds;
import qidian.sdk.analysis.core.event.log.Logger;

/**
 * 功能：Adapter的item点击事件埋点
 */
public class AdapterItemTracker  implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,AdapterView.OnItemLongClickListener {

    /**
     * Each delegate may be null; that callback then only reports.
     */
    public final AdapterView.OnItemClickListener clickDelegate;
    public final AdapterView.OnItemSelectedListener selectedDelegate;
    public final AdapterView.OnItemLongClickListener longClickDelegate;

    /**
     * Each loop follows the same-typed delegate down through nested trackers. For example, tracker
     * A wrapping tracker B wrapping listener L stores L, so L is not called twice.
     */
    public AdapterItemTracker(AdapterView.OnItemClickListener clickDelegate,AdapterView.OnItemSelectedListener selectedDelegate,AdapterView.OnItemLongClickListener longClickDelegate) {
        super();
        // 解开嵌套的代理，避免重复包装
        while(clickDelegate instanceof AdapterItemTracker){
            clickDelegate=((AdapterItemTracker) clickDelegate).clickDelegate;
        }
        while(selectedDelegate instanceof AdapterItemTracker){
            selectedDelegate=((AdapterItemTracker) selectedDelegate).selectedDelegate;
        }
        while(longClickDelegate instanceof AdapterItemTracker){
            longClickDelegate=((AdapterItemTracker) longClickDelegate).longClickDelegate;
        }
        this.clickDelegate = clickDelegate;
        this.selectedDelegate=selectedDelegate;
        this.longClickDelegate=longClickDelegate;
    }

    /**
     * Each single-listener constructor leaves the other two delegates null.
     */
    public AdapterItemTracker(AdapterView.OnItemClickListener delegate) {
        this(delegate, null, null);
    }
    public AdapterItemTracker(AdapterView.OnItemLongClickListener delegate) {
        this(null, null, delegate);
    }

    public AdapterItemTracker(AdapterView.OnItemSelectedListener selectedDelegate) {
        this(null, selectedDelegate, null);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        long start = SystemClock.elapsedRealtime();
        // The event is tied to the parent adapter view, not to the pressed item view.
        ClickReporter.getInstance().reportViewEvent(String.valueOf(position), Contants.EVENT_TYPE_ITEM_LONG_CLICK, parent);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
        // With no delegate this returns false, so the long click is not marked as consumed here.
        return longClickDelegate != null && longClickDelegate.onItemLongClick(parent, view, position, id);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long start = SystemClock.elapsedRealtime();
        // The current view is set before the delegate runs, so it is already in place for any
        // reporting the delegate triggers.
        ClickReporter.getInstance().setCurrentView(view);
        if (clickDelegate != null) {
            clickDelegate.onItemClick(adapterView, view, position, id);
        }
        // The tag value is cast to String. A match with the marker value only writes a log line
        // and does not skip the report below.
        String tag = (String) view.getTag(ResourceIds.oclick_view_tag);
        if (!TextUtils.isEmpty(tag) && tag.equals("BIZ_MAIDIAN_TAG_VALUE")) {
            Logger.info("itemClick 业务埋点已上报");
        }
        // This runs after the delegate, so the report follows any work the app's own handler does.
        ClickReporter.getInstance().reportViewEvent(String.valueOf(position), Contants.EVENT_TYPE_ITEM_CLICK, view);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        long start = SystemClock.elapsedRealtime();
        ClickReporter.getInstance().reportViewEvent(String.valueOf(position), Contants.EVENT_TYPE_ITEM_SELECTED, adapterView);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
        if (selectedDelegate != null) {
            selectedDelegate.onItemSelected(adapterView, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        long start = SystemClock.elapsedRealtime();
        // The literal -1 stands in for the missing position.
        ClickReporter.getInstance().reportViewEvent(String.valueOf(-1), Contants.EVENT_TYPE_ITEM_NOSELECTED, adapterView);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
        if (selectedDelegate != null) {
            selectedDelegate.onNothingSelected(adapterView);
        }
    }
}
