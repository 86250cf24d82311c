/*
 * Shows market breadth: a JSON array of three count strings is parsed into a list, the rise and
 * fall counts are written to two labels, and all three counts become the weights of a proportional
 * bar. initView inflates the layout and sets the arrow icons, and fillElementGroup fills those
 * views later, so the layout must already be in place when data arrives.
 */
package com.jd.jr.stock.template.group

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.res2.BaseElementGroupView
import com.jd.jt2.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.jd.jr.stock.template.bean.ElementGroupBean
import com.jd.jr.stock.template.view.StockRiseFallView

@SuppressLint("ViewConstructor")
class RiseFallElementGroup(
    context: Context, elementGroupBean: ElementGroupBean
) : BaseElementGroupView(context, elementGroupBean) {

    private fun initData(values: List<String>?) {
        values?.let { valueList ->
            val rise_num = valueList[0]
            val unchange_num = valueList[1]
            val fall_num = valueList[2]
            findViewById<TextView>(R.id.tv_rise).let {
                it.text = rise_num
            }
            findViewById<TextView>(R.id.tv_fall).let {
                it.text = fall_num
            }
            // 比例
            val ratio_rise = rise_num.toInt()
            val ratio_fall = fall_num.toInt()
            val ratio_unchange = unchange_num.toInt()
            findViewById<StockRiseFallView>(R.id.rise_fall_view).let {
                // The weights are passed as rise, fall, unchanged, which is not the list order;
                // for ["30","5","15"] the bar gets 30, 15, 5.
                it.setWeights(ratio_rise, ratio_fall, ratio_unchange)
            }
        }
    }

    /**
     * 填充数据
     *
     * @param dataItemJO
     */
    override fun fillElementGroup(dataItemJO: JsonArray?) {
        // Nothing is drawn when either source is missing or dataSource is empty, so any values
        // shown earlier stay in place.
        if ((dataSource == null) || dataItemJO == null|| dataSource!!.size == 0) {
            return
        }
        val values = Gson().fromJson<List<String>>(
            dataItemJO.toString(), object : TypeToken<List<String>>() {}.type
        )
        initData(values)
    }


    @SuppressLint("InflateParams")
    override fun initView() {
        addView(LayoutInflater.from(context).inflate(R.layout.element_group_rise_fall, null))
        findViewById<ImageView>(R.id.iv_arrow_up).let {
            it.setImageResource(R.drawable.shhxj_template_arrow_up)
        }

        findViewById<ImageView>(R.id.iv_arrow_down).let {
            it.setImageResource(R.drawable.shhxj_template_arrow_down)

        }
    }
}
