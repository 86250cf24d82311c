/*
 * Single no-argument callback; the edit container uses it to request more data.
 */
package app.manage.edit.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
