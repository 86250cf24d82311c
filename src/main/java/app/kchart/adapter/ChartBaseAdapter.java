/*
 * Gives chart adapters their observer bookkeeping: subclasses supply getCount() and the data,
 * charts register DataSetObservers, and notifyDataSetChanged() tells them.
 */
package app.kchart.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.jd.jr.stock.kchart.inter.IAdapter;

/**
 * 图表适配器基类：管理数据观察者，数据变化时通知图表重绘
 */
public abstract class ChartBaseAdapter implements IAdapter {

    public final DataSetObservable dataSetObservable = new DataSetObservable();

    @Override
    public void notifyDataSetChanged() {
        // With data, observers get onChanged; with a count of 0 they get onInvalidated instead.
        if (getCount() > 0) {
            dataSetObservable.notifyChanged();
        } else {
            dataSetObservable.notifyInvalidated();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
