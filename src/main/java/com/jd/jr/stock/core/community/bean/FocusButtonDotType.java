/*
 * Int constants naming where a follow button is shown, checked at compile time through @IntDef;
 * with source retention the values are plain ints at runtime.
 */
package com.jd.jr.stock.core.community.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FocusButtonDotType {
    @IntDef({Type.USER_HOME, Type.RECOMMEND_USER_CARD, Type.FLIDE_HEAD,Type.RANK_LIST,Type.INTERACTIVE_NEWS_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int USER_HOME = 0;
        int RECOMMEND_USER_CARD = 1;
        int FLIDE_HEAD = 2;
        int RANK_LIST = 3;
        int INTERACTIVE_NEWS_LIST = 4;
    }
}
