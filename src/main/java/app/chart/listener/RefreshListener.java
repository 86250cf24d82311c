/*
 * Single-method callback used to request a refresh.
 */
package app.chart.listener;

public interface RefreshListener {
    void refresh();
}
