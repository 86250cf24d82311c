/*
 * Shows one line of text and a share button. A tap builds a map with title, content and url and
 * hands it, with the host activity, to ShareHelper.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.util2.ShareHelper;
import g.core.app.ui.page.PageFragment;

/**
 * 分享给好友: recommends the app through the share panel.
 */
public class ShareFriendFragment extends PageFragment {

    public ShareFriendFragment() {
    }

    public ShareFriendFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "分享给好友";
    }

    @Override
    public void fillContent() {
        addText("把智管有方推荐给好友，一起看行情、读资讯、做研究。");
        addButton("立即分享", v -> {
            // A new map is built on each tap, so one share never carries entries over into the
            // next.
            Map<String, String> params = new HashMap<>();
            params.put("title", "智管有方");
            params.put("content", "行情、资讯与研究，一个应用就够了");
            params.put("url", AppConfig.BASE_URL);
            ShareHelper.share(params, activity, null);
        });
    }
}
