package com.jd.jr.stock.core.newcommunity.template.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;

/** The likes and comments block of a community card, with the card's place for the reports. */
public class CommunityDiscussView extends DiscussContainer {

    public int position;
    public int typePosition1;
    public int typePosition2;
    public String contentId;

    public CommunityDiscussView(Context context) {
        super(context);
    }

    public CommunityDiscussView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param sourceType the list the card is in
     * @param bizType    the kind of card
     */
    public void setData(DynamicDataBean bean, int sourceType, int bizType, OnStatusChangeListener listener,
                        int typePosition1, int typePosition2) {
        this.typePosition1 = typePosition1;
        this.typePosition2 = typePosition2;
        this.contentId = bean == null ? null : bean.getContentId();
        bind(bean, sourceType, bizType, listener);
    }

    public void setClickInfo(int position, String contentId) {
        this.position = position;
        this.contentId = contentId;
    }
}
