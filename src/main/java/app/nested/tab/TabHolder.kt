/*
 * Shows tab titles over a ViewPager of fragment pages inside a RecyclerView row and tracks which
 * page is current. bindTabs attaches the PageAdapter and links the tab layout to the pager.
 * bindData rebuilds the pages from a CategoryBean when the tab count changes. The page listener
 * keeps currentFragment up to date and reports each selection, and getCurrentChildRecyclerView
 * uses currentFragment to hand the current page's inner list to NestedAdapter.
 */
package app.nested.tab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseFragment
import app.base.ui.PageAdapter
import flash.ui.NestedNewsFlashFragment
import community.list.ui.CommunityListFragment
import app.stock.analytics.StatisticsTracker
import com.jd.jr.stock.core.view.nestedlist.ChildRecyclerView
import com.jd.jr.stock.core.view.nestedlist.bean.CategoryBean
import com.jd.jt2.R
import com.weldezo.sk.widget.tablayout.TabLayout
import androidx.fragment.app.FragmentActivity

/**
 * 底部分类
 */
open class TabHolder(private val context: FragmentActivity, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tabLayout = itemView.findViewById<View>(R.id.tabs) as TabLayout
    private val viewPager = itemView.findViewById<View>(R.id.viewPager) as ViewPager
    /**
     * Built from the activity's fragment manager, so the activity hosts the pages.
     */
    private var tabAdapter: PageAdapter = PageAdapter(context.supportFragmentManager)
    /**
     * Kept parallel to the adapter's pages so that a selected position can be mapped to its title
     * for reporting.
     */
    private var tabTitles = ArrayList<String>()

    /**
     * Set on page selection and after a rebuild in bindData; it stays null until one of these
     * happens.
     */
    private var currentFragment: BaseFragment? = null

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The guard avoids indexing an empty page list when a selection happens before any
                // pages were added.
                if (!tabAdapter.getFragments().isEmpty()) {
                    currentFragment = tabAdapter.getFragments()[position]
                }

                // 添加金股tab页点击位置上报埋点
                if (position < tabTitles.size) {
                    // The position and the tab title are set on the tracker before reportClick,
                    // and the remaining arguments are empty strings.
                    val sta = StatisticsTracker.create()
                    sta.setOrdId("", "", position.toString())
                    sta.setMatId("", tabTitles[position])
                    sta.reportClick("gold", "jdgp_gold_tab_click")
                }
            }
        })
    }

    fun bindTabs() {
        viewPager.adapter = tabAdapter
        // Keeps up to three pages on each side of the current one alive, so switching to a nearby
        // tab reuses its fragment.
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(true, true, viewPager)
    }

    fun bindData(date: Any, fragments: List<BaseFragment>) {
        if (fragments.isEmpty()) return
        // Pages are rebuilt only when their count differs from the tab count. Example: four pages
        // and four tabs skip the rebuild; zero pages and four tabs add fragments 0 to 3 with their
        // titles, each tab taking the fragment at the same index.
        if (date is CategoryBean && tabAdapter.count != date.tabBeanList.size) {
            tabAdapter.clearPages()
            tabTitles.clear()
            date.tabBeanList.forEachIndexed { index, tabBean ->
                tabAdapter.addPage(fragments[index], tabBean.tabName)
                tabTitles.add(tabBean.tabName)
            }
            tabAdapter.notifyDataSetChanged()
            // Refreshed from the pager's current item so that getCurrentChildRecyclerView works
            // before any page is selected.
            currentFragment = tabAdapter.getFragments()[viewPager.currentItem]
        }
    }

    /**
     * 获取当前的recycle view
     */
    fun getCurrentChildRecyclerView(): ChildRecyclerView? {
        // Only these two fragment types expose a child list; any other page, or no page yet,
        // returns null.
        return when (currentFragment) {
            is NestedNewsFlashFragment -> (currentFragment as NestedNewsFlashFragment).childRecyclerView
            is CommunityListFragment -> (currentFragment as CommunityListFragment).recyclerView
            else -> null
        }
    }
}
