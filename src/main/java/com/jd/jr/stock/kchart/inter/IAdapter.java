/*
 * Mirrors the observer methods of Android's adapter classes, so a chart can register a
 * DataSetObserver and drop it when done.
 */
package com.jd.jr.stock.kchart.inter;

import android.database.DataSetObserver;

/**
 * 图表数据适配器：图表通过它取数据个数和数据项，并在数据变化时得到通知
 */
public interface IAdapter {

    int getCount();

    Object getItem(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    void notifyDataSetChanged();
}
