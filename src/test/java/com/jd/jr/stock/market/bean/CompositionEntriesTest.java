/*
 * Builds ZcpzBean and ZygcBean from one item each and reads the first entry of toEntrys, then
 * checks ZcpzBean with a null list and ZygcBean with an empty one.
 */
package com.jd.jr.stock.market.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.market.piechart.legend.AssetAllocationItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The pie legends of a company's asset allocation and main business: which figure each shows. */
public class CompositionEntriesTest {

    @Test
    public void assetAllocationShowsShareAndMainBusinessShowsIncome() {
        ZcpzBean assets = new ZcpzBean(null, Arrays.asList(new ZcpzItemBean("股票", "12", "12亿", "0.6", "60%")));
        ZygcBean business = new ZygcBean(null, Arrays.asList(new ZygcItemBean("零售", "30", "30亿", "0.4", "40%")));

        AssetAllocationItem asset = assets.toEntrys().get(0);
        AssetAllocationItem main = business.toEntrys().get(0);

        // The same item layout maps differently: the asset entry's value is the item's fifth
        // field, 60%, while the business entry's value is its third, 30亿, with the fifth, 40%,
        // under getZbStr.
        assertEquals("60%", asset.getValue());
        assertEquals("30亿", main.getValue());
        assertEquals("40%", main.getZbStr());
    }

    @Test
    public void missingListGivesNoEntries() {
        List<AssetAllocationItem> none = new ZcpzBean(null, null).toEntrys();
        assertTrue(none.isEmpty());
        assertTrue(new ZygcBean(null, Arrays.<ZygcItemBean>asList()).toEntrys().isEmpty());
    }
}
