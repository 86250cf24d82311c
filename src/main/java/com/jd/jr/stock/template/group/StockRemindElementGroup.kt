/*
 * Builds a one-line rolling text banner beside a title. The switcher is sized to the screen width
 * left over after the title and starts with a fixed message. Each tap on the container slides in
 * the next entry of the built-in headline array, using the in and out animations. initView runs
 * the switcher setup before it attaches the click listener, so the switcher is ready before any
 * tap can change its text.
 */
package com.jd.jr.stock.template.group

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import app.color.ThemeColors
import app.common.util.DeviceInfo2
import app.common.util.TextFormat
import app.res2.BaseElementGroupView
import com.jd.jt2.R
import com.google.gson.JsonArray
import com.jd.jr.stock.template.bean.ElementGroupBean

@SuppressLint("ViewConstructor")
class StockRemindElementGroup(
    context: Context, elementGroupBean: ElementGroupBean
) : BaseElementGroupView(context, elementGroupBean) {

    var mTabsList: ArrayList<String>? = null// tab页数据
    val news = arrayOf("双11回馈活动产品利率增长0.05%","国家大数据发展纲要",  "郑重公告", "某某网站会员须知", "网站维护公告")

    lateinit var mTextMsg: String

    /**
     * 初始化滚动控件
     */
    private fun initSwitchView() {
        var deviceInfo: DeviceInfo2 = DeviceInfo2.getInstance(context)
        // The usable width is the screen width minus 22dp in pixels; at density 3 on a 1080px
        // screen that is 1080 - 66 = 1014px, and a 300px title then leaves 714px for the switcher.
        var width = deviceInfo.getScreenWidth() - TextFormat.dpToPxFloat(context, 11f + 11f)
        //标题
        var locationTitle = findViewById<TextView>(R.id.tv_title)
        // The switcher gets what is left after the title's width, once the title has been laid out.
        locationTitle.post {
            var wdithTitle = width - locationTitle.width
            //滚动文字父布局
            var layoutParams = findViewById<TextSwitcher>(R.id.text_switch).layoutParams
            layoutParams.width = wdithTitle.toInt()
            findViewById<TextSwitcher>(R.id.text_switch).setLayoutParams(layoutParams)
        }
        findViewById<TextSwitcher>(R.id.text_switch)
            .setFactory(object : ViewSwitcher.ViewFactory {
                override fun makeView(): TextView {
                    val textView = TextView(context)
                    textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    textView.setTextColor(ThemeColors.getColor(context, R.color.shhxj_color_level_three))
                    textView.setSingleLine()
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.textSize = 12f
                    return textView
                }
            })

        mTextMsg = "我是股票异动消息"
        findViewById<TextSwitcher>(R.id.text_switch).setCurrentText(mTextMsg)
        // setText plays these animations on each later change, while the first text, set above
        // with setCurrentText, appears without them.
        val `in` = AnimationUtils.loadAnimation(context, R.anim.anim_in)
        val out = AnimationUtils.loadAnimation(context, R.anim.anim_out)
        findViewById<TextSwitcher>(R.id.text_switch).inAnimation = `in`
        findViewById<TextSwitcher>(R.id.text_switch).outAnimation = out
    }

    override fun initView() {
        addView(LayoutInflater.from(context).inflate(R.layout.shhxj_element_group_stock_remind, null))
        //切换
        initSwitchView()
        // count lives in the listener's closure and only grows; the first tap shows index 1 and
        // the fifth wraps back to index 0, so the headlines cycle every five taps.
        var count = 0
        findViewById<LinearLayout>(R.id.cons_container).setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                count++
                var realpos = count % news.size
                var text = news[realpos]
                findViewById<TextSwitcher>(R.id.text_switch).setText(text)
            }
        })
    }

    /**
     * 填充数据
     *
     * @param dataItemJO
     */
    override fun fillElementGroup(dataItemJO: JsonArray?) {
    }
}
