/*
 * Pairs a label's display text with its integer index.
 */
package h.g.a.b.e.pager;

/**
 * 便签
 */

public class PageLabel {
    public String text;
    public int index;

    public PageLabel(int index, String text){
        this.index = index;
        this.text = text;
    }
}
