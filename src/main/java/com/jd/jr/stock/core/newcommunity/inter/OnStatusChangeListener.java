package com.jd.jr.stock.core.newcommunity.inter;

import com.jd.jr.stock.core.newcommunity.bean.CommentDataBean;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;

/** Told when a card's follow state, comments or likes change, so the list keeps its data in step. */
public interface OnStatusChangeListener {

    /** The author was followed (1) or unfollowed (0). */
    void focusStatusChange(int followed);

    /** A comment (isSub: a reply) was added at pos; commentSize is the new total. */
    void onAddComment(CommentDataBean commentBean, int commentSize, int pos, boolean isSub);

    /** The likes of the card changed. */
    void onZanStatusChange(DynamicDataBean dynamicData);
}
