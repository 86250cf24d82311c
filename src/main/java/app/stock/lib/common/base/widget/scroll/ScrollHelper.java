package app.stock.lib.common.base.widget.scroll;

import app.stock.core.module.frame.widget.scroll.ScrollSynchronizer;

/**
 * The scroll synchronizer that a rank list's adapter shares between its rows.
 */
public class ScrollHelper extends ScrollSynchronizer {
}
