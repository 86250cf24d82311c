/*
 * Holds a non-null label type plus nullable from, to and jump data.
 */
package com.jd.jr.stock.core.bean

data class LabelData(var from: Int?, var to: Int?, var labelType: Int, var jumpData: JumpDataBean?)
