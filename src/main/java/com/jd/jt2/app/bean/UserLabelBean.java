/*
 * Holds one user label: a long id, its content, a long serialNo and labelName. Each accessor reads
 * or writes one field directly.
 */
package com.jd.jt2.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java's default id, derived from the class structure,
 * applies. Adding or removing fields changes that id.
 */
public class UserLabelBean implements Serializable {
    /**
     * id and serialNo default to 0 when never set.
     */
    public long id;
    public String content;
    public long serialNo;
    public String labelName;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public long getSerialNo() {
        return serialNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }
}
