/*
 * Holds a name and two int values that the only constructor sets together. Each getter and setter
 * then reads or writes one field directly.
 */
package com.jd.jt2.app.bean;

public class MineBean {
    public String name;
    /**
     * iconName and iconImg are both ints and are taken as given, with no range check.
     */
    public int iconName;
    public int iconImg;

    public MineBean(String name, int iconName, int iconImg) {
        this.name = name;
        this.iconName = iconName;
        this.iconImg = iconImg;
    }

    public int getIconImg() {
        return iconImg;
    }

    public int getIconName() {
        return iconName;
    }

    public String getName() {
        return name;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }

    public void setIconName(int iconName) {
        this.iconName = iconName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
