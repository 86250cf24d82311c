package app.stock.common.module.frame.widget.scroll;

import app.stock.core.module.frame.widget.scroll.ScrollSynchronizer;

/**
 * The scroll synchronizer that a rank list shares between its header and its rows.
 */
public class ScrollSync extends ScrollSynchronizer {
}
