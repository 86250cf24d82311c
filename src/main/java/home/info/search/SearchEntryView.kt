/*
 * Inflates a search bar whose click opens the search page in a web container without an action
 * bar.
 */
package home.info.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.resources2.ResourceIds
import com.jd.jt2.R
import com.jd.jt2.app.activities.NoActionBarWebContainer

class SearchEntryView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }


    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.info_search_item, this, true)
        // The !! throws during construction if the inflated layout has no rlSearch view.
        findViewById<RelativeLayout>(ResourceIds.rlSearch)!!.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                val uri = "html/search/search.html?key="
                // A relative page path, opened with this view's context.
                NoActionBarWebContainer.start(context, uri)
            }
        })
    }

}
