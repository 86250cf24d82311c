/*
 * Holds an integer code and a message string as an immutable value.
 */
package com.jd.jr.stock.core.newcommunity.template.bean

data class InteractBean(val code: Int, val msg: String)
