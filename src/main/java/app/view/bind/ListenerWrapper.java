package app.view.bind;

import android.view.View;
import android.widget.AdapterView;

/** Wraps the listeners of the views in tracking listeners. */
public interface ListenerWrapper {

    View.OnClickListener wrapClickListener(View view, View.OnClickListener listener);

    View.OnLongClickListener wrapLongClickListener(View view, View.OnLongClickListener listener);

    @SuppressWarnings("rawtypes")
    AdapterView.OnItemClickListener wrapItemClickListener(AdapterView adapterView, AdapterView.OnItemClickListener listener);

    @SuppressWarnings("rawtypes")
    AdapterView.OnItemLongClickListener wrapItemLongClickListener(AdapterView adapterView, AdapterView.OnItemLongClickListener listener);

    @SuppressWarnings("rawtypes")
    AdapterView.OnItemSelectedListener wrapItemSelectedListener(AdapterView adapterView, AdapterView.OnItemSelectedListener listener);
}
