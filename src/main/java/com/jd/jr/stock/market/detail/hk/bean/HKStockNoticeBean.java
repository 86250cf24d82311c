package com.jd.jr.stock.market.detail.hk.bean;

/**
 * A Hong Kong stock's notices; Item is one notice with its attached documents.
 */
public class HKStockNoticeBean {

    public static class Item {
        public String id;
        public String title;
        /** publishing time, milliseconds as text */
        public String time;
        public Attachment[] attachments;
    }

    public static class Attachment {
        public String url;
    }
}
