/*
 * Lets the user pick one string from a wheel and reports the choice through OnPickListener. The
 * constructor inflates the layout and wires the listeners, and setData then fills the wheel. The
 * wheel callback, setData and selectPosition all keep selectedPosition and selectedItem in step.
 * Each button passes the current pair to the listener when an item is selected, then dismisses.
 */
package stock.ui.picker

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dialog.choice.DefaultWheelChoiceDialog
import app.resources.LayoutRes
import app.resources.ViewIds
import com.aigestudio.wheelpicker.WheelPicker

class SingleWheelPickerDialog(mActivity: Activity) : DefaultWheelChoiceDialog(mActivity) {

    /**
     * This stays null until an in-range index or a wheel selection sets it. While it is null,
     * neither button calls the listener.
     */
    private var selectedItem: Any? = null
    private var selectedPosition = 0  //选中的pos
    private lateinit var dataList: MutableList<String>
    private var listener: OnPickListener? = null
    private lateinit var wheelPicker: WheelPicker

    interface OnPickListener {
        fun onOkay(item: Any, position: Int)
        fun onCancel(item: Any, position: Int)
    }

    @SuppressLint("InflateParams")
    private fun initView(activity: Activity) {
        //设置点击外围消失
        this.setCanceledOnTouchOutside(true)
        val view = LayoutInflater.from(activity).inflate(LayoutRes.shhxj_dialog_data_single_picker, null)
        setContentView(view)
        wheelPicker = view.findViewById<WheelPicker>(ViewIds.wheel_picker)!!
        val tvCancel = view.findViewById<TextView>(ViewIds.tv_cancel)!!
        val tvOk = view.findViewById<TextView>(ViewIds.tv_okay)!!
        wheelPicker.setOnItemSelectedListener { picker, data, position ->
            selectedPosition = position
            selectedItem = data
        }

        tvCancel.setOnClickListener{
            if (null != selectedItem) {
                listener?.onCancel(selectedItem!!, selectedPosition)
            }
            dismiss()
        }

        tvOk.setOnClickListener {
            if (null != selectedItem) {
                listener?.onOkay(selectedItem!!, selectedPosition)
            }
            dismiss()
        }
    }

    fun setData(list: MutableList<String>) {
        dataList = list
        wheelPicker?.data = dataList
        // For an empty list the range is 0..-1, so selectedItem keeps its previous value.
        if (selectedPosition in 0..(dataList.size - 1)) {
            selectedItem = dataList?.get(selectedPosition)
        }
    }

    /**
     * setData must run first, because the lateinit dataList is read here.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        wheelPicker.setSelectedItemPosition(position)
        if (selectedPosition in 0..(dataList.size - 1)) {
            selectedItem = dataList?.get(selectedPosition)
        }
    }


    fun setListener(listener: OnPickListener?) {
        this.listener = listener
    }

    /**
     * Property initializers above run first in declaration order, so their values are set before
     * initView runs.
     */
    init {
        initView(mActivity)
    }

}
