/*
 * Base RecyclerView adapter for a list whose last row can be a tab area holding child pages.
 * Subclasses supply the ordinary rows through getBaseViewType, createBaseViewHolder and
 * bindBaseViewHolder. This class claims the final position when it holds a CategoryBean and
 * creates one shared TabHolder for it. On bind, it either asks the subclass to set up pages
 * through bindCategory or passes the existing pageFragments to the holder. context, inflater and
 * dataSet are lateinit and must be assigned before the adapter is used.
 */
package app.nested.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseFragment
import app.nested.tab.TabHolder
import com.jd.jr.stock.core.view.nestedlist.ChildRecyclerView
import com.jd.jr.stock.core.view.nestedlist.bean.CategoryBean
import com.jd.jt2.R
import androidx.fragment.app.FragmentActivity

/**
 * 抽象adapter
 */
abstract class NestedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Cached when the first tab view is created and returned for every later tab row;
     * currentRecyclerView also reads it.
     */
    var tabHolder: TabHolder? = null
    lateinit var context: FragmentActivity
    lateinit var inflater: LayoutInflater
    lateinit var dataSet: ArrayList<Any>
    var pageFragments: ArrayList<BaseFragment>? = null
    /**
     * Null until the tab holder has been created, or when the holder's current page has no child
     * list.
     */
    val currentRecyclerView: ChildRecyclerView?
        get() {
            return tabHolder?.getCurrentChildRecyclerView()
        }

    companion object {
        const val VIEW_TYPE_TAB = 1001
        const val VIEW_TYPE_BASE = 0
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Example: with five items whose last is a CategoryBean, position 4 gets VIEW_TYPE_TAB, and
     * positions 0 to 3 go to getBaseViewType.
     */
    override fun getItemViewType(position: Int): Int {
        //针对category的函数单独处理
        return if (itemCount > 0 &&
                position == itemCount - 1 &&
                dataSet.size > position &&
                dataSet[position] is CategoryBean) {
            VIEW_TYPE_TAB
        } else {
            getBaseViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == itemCount - 1 && holder is TabHolder) {
            // If bindCategory leaves pageFragments null, the let below skips the holder, and it
            // receives no data on this bind.
            if (pageFragments == null) {
                val entity = dataSet[position] as CategoryBean
                bindCategory(entity)
            }
            pageFragments?.let {
                (holder as TabHolder).bindData(dataSet[position], it)
            }
        } else {
            bindBaseViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_TAB -> {
                // 分类Holder,只创建一次
                return tabHolder ?: let {
                    val holder = TabHolder(context, inflater.inflate(R.layout.core_item_nested_bottom, parent, false))
                    holder.bindTabs()
                    tabHolder = holder
                    holder
                }
            }
            else -> {
                return createBaseViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Overrides should not return VIEW_TYPE_TAB, because onCreateViewHolder maps that value to the
     * tab holder.
     */
    open fun getBaseViewType(position: Int) = VIEW_TYPE_BASE

    abstract fun createBaseViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindBaseViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    abstract fun bindCategory(entity: CategoryBean)
}
