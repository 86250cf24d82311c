/*
 * Reports each long click through ClickReporter with an empty position, then forwards to the
 * wrapped listener. The constructor unwraps nested trackers first. The callback returns false when
 * there is no delegate.
 */
package analytics.view;

import android.os.SystemClock;
import android.view.View;

import com.jd.jr.autodata.qidian.Contants;

import qidian.sdk.analysis.core.event.log.Logger;

/**
 * 功能：View的长按事件代理
 */
public class LongClickTracker implements View.OnLongClickListener{

    public final View.OnLongClickListener delegate;
    public LongClickTracker(View.OnLongClickListener delegate){
        super();
        // 解开嵌套的代理，避免重复包装
        while(delegate instanceof LongClickTracker){
            delegate=((LongClickTracker) delegate).delegate;
        }
        this.delegate=delegate;

    }
    public LongClickTracker(){
        this(null);
    }
    @Override
    public boolean onLongClick(View v) {
        long start = SystemClock.elapsedRealtime();
        ClickReporter.getInstance().reportViewEvent("", Contants.EVENT_TYPE_LONG_CLICK, v);
        Logger.debug("recode use " + (SystemClock.elapsedRealtime() - start));
        return delegate != null && delegate.onLongClick(v);
    }
}
