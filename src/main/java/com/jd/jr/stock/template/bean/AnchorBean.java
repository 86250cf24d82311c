/*
 * Holds the anchor settings of an element group: a list of name strings, a key, and string fields
 * for data source type, product classify, product id and event id. Java serialization of an
 * AnchorBean succeeds only if the List held in name is itself serializable.
 */
package com.jd.jr.stock.template.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorBean implements Serializable {

    /**
     * There is no setter for name, so code that changes it must assign this field directly.
     */
    public List<String> name;
    public String key;
    public String dataFromType;
    public String productClassify;
    public String productId;
    public String eventId;

    public String getDataFromType() {
        return dataFromType;
    }

    public void setDataFromType(String dataFromType) {
        this.dataFromType = dataFromType;
    }

    public String getProductClassify() {
        return productClassify;
    }

    public void setProductClassify(String productClassify) {
        this.productClassify = productClassify;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<String> getName() {
        return name;
    }

    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
