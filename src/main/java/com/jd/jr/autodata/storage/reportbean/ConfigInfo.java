/*
 * Stored row of the "config_report" table describing a reported view path, its position, a name
 * and a direction flag.
 */
package com.jd.jr.autodata.storage.reportbean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import h.k.a.b.e.a;

@Table("config_report")
public class ConfigInfo {
    @PrimaryKey(a.BY_MYSELF) public String id;
    public String viewPathId;
    public String position;
    public String name;
    public String upOrDown;

    /**
     * True only when upOrDown is exactly "1"; upOrDown must not be null here.
     */
    public Boolean getUpOrDown(){
        return upOrDown.equals("1");
    }

    @Override
    public String toString() {
        return "viewPathId:"+viewPathId+",postion:"+position+",name:"+name+",upOrDown:"+upOrDown;
    }


}
