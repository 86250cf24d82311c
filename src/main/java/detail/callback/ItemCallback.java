/*
 * Callback told that the item at a given position has changed.
 */
package detail.callback;

/**
 * 条目回调
 */
public interface ItemCallback {
    void onItemUpdated(int position, Object item);
}
