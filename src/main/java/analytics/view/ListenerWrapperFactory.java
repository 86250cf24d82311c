/*
 * Wraps each given click, long-click or adapter listener in the matching tracker type:
 * ClickTracker, LongClickTracker or AdapterItemTracker. A listener that already has that type is
 * returned as it is, so wrapping the same listener again does not nest trackers. A null listener
 * fails the type check and is wrapped.
 */
package analytics.view;

import android.view.View;
import android.widget.AdapterView;

import app.view.bind.ListenerWrapper;

public class ListenerWrapperFactory implements ListenerWrapper {

    @Override
    public View.OnClickListener wrapClickListener(View view, View.OnClickListener listener) {
        if (!(listener instanceof ClickTracker)) {
            // The tracker is built with false as its second argument.
            return new ClickTracker(listener, false);
        } else {
            return listener;
        }
    }

    @Override
    public View.OnLongClickListener wrapLongClickListener(View view, View.OnLongClickListener listener) {
        if (!(listener instanceof LongClickTracker)) {
            return new LongClickTracker(listener);
        } else {
            return listener;
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public AdapterView.OnItemClickListener wrapItemClickListener(AdapterView adapterView,
                                                                 AdapterView.OnItemClickListener listener) {
        if (!(listener instanceof AdapterItemTracker)) {
            return new AdapterItemTracker(listener);
        } else {
            return listener;
        }
    }

    @Override
    public AdapterView.OnItemLongClickListener wrapItemLongClickListener(AdapterView adapterView,
                                                                         AdapterView.OnItemLongClickListener listener) {
        // One AdapterItemTracker type serves item click, long click and selection, so an
        // AdapterItemTracker passed in for any of these roles is returned unwrapped.
        if (!(listener instanceof AdapterItemTracker)) {
            return new AdapterItemTracker(listener);
        } else {
            return listener;
        }

    }

    @Override
    public AdapterView.OnItemSelectedListener wrapItemSelectedListener(AdapterView adapterView,
                                                                       AdapterView.OnItemSelectedListener listener) {
        if (!(listener instanceof AdapterItemTracker)) {
            return new AdapterItemTracker(listener);
        } else {
            return listener;

        }
    }
}
