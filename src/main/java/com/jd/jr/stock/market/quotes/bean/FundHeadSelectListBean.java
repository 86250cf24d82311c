package com.jd.jr.stock.market.quotes.bean;

import java.util.List;

/**
 * The fund ranking tabs' header configs, one a tab, and the note shown under the lists.
 */
public class FundHeadSelectListBean {
    public String bottomText;
    public List<FundRankPageInfo> ranks;
}
