/*
 * Page fragment that hides its title bar once initialised and exposes a setter for its channel id.
 */
package app.res2;

import android.os.Bundle;

import com.jd.jr.stock.template.bean.PageBean;

public class TemplateFragment extends TemplatePageFragment {

    /**
     * Always stores the page id and tab position, but adds the channel bean only when it is
     * non-null.
     */
    public static TemplateFragment newInstance(String pageId, PageBean channelPageBean, int pageTabPos) {
        TemplateFragment fragment = new TemplateFragment();

        Bundle args = new Bundle();
        args.putString("pageId", pageId);
        args.putInt("page_tab_pos", pageTabPos);
        if (channelPageBean != null) {
            args.putSerializable("channelPageBean", channelPageBean);
        }
        fragment.setArguments(args);

        return fragment;
    }


    public void setPageId2(String pageId2) {
        setChannelId(pageId2);
    }


    @Override
    public void onPageInit() {
        super.onPageInit();
        //不显示title
        hideTitleLayout();
    }
}
