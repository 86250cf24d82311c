/*
 * Describes one nested module: its data type, its name, its position within the nested data, and
 * whether it is the one currently shown.
 */
package com.jd.jt2.app.bean;

import androidx.annotation.NonNull;

//app嵌套模块数据实体类
public class AppModuleDataBean {

    public String dataType;
    public String name;
    public int dataPosition; //嵌套模块数据的位置
    public boolean isSelect;  //是否是当前嵌套模块数据显示的

    /**
     * Leaves dataType and name null, dataPosition 0 and isSelect false.
     */
    public AppModuleDataBean() {
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public AppModuleDataBean(String dataType, String name, int dataPosition, boolean isSelect) {
        this.dataType = dataType;
        this.name = name;
        this.dataPosition = dataPosition;
        this.isSelect = isSelect;
    }

    /**
     * Builds the copy through the four-argument constructor rather than Object.clone. Because the
     * strings are immutable, changing the copy's position or selection leaves the original
     * untouched.
     */
    @NonNull
    @Override
    public AppModuleDataBean clone() {
        return new AppModuleDataBean(this.dataType, this.name, this.dataPosition,this.isSelect);
    }
}
