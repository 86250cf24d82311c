/*
 * Supplies the item count that LoopPagerAdapter folds page positions onto.
 */
package app.res.pager;

public interface RotateCounter {
    public int getItemCount();
}
