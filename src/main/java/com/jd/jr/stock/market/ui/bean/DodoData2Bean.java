/*
 * Mutable holder for three strings, td, to and to2, which the constructor sets together and which
 * can then be read or replaced one at a time; toString wraps td in quotes but prints to and to2
 * bare.
 */
package com.jd.jr.stock.market.ui.bean;

@SuppressWarnings("unused")
public class DodoData2Bean {
    public String td;
    public String to;
    public String to2;

    public DodoData2Bean(String td, String to, String to2) {
        this.td = td;
        this.to = to;
        this.to2 = to2;
    }

    public String getTd() {
        return td;
    }

    public String getTo() {
        return to;
    }

    public String getTo2() {
        return to2;
    }

    public void setTd(String td) {
        this.td = td;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTo2(String to2) {
        this.to2 = to2;
    }

    @Override
    public String toString() {
        return "DodoData2Bean{" +
                "td='" + td + '\'' +
                ", to=" + to +
                ", to2=" + to2 +
                '}';
    }
}
