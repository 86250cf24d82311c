/*
 * Event type whose getEventMsg always returns an empty string.
 */
package com.jd.jr.stock.template.bean.event

import app.ui.recycler.EventBase

class MyAssetsStatusEvent : EventBase() {

    override fun getEventMsg(): String {
        return ""
    }
}
