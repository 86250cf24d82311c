/*
 * Explains what cancelling the account removes and offers one button leading on to the conditions
 * screen; it loads no data and uses no model.
 */
package g.core.app.ui.page;

import android.app.Activity;

import com.jd.jt2.app.activities.CancellationListActivity;

/**
 * 注销账号: what cancelling the account means, before the conditions are checked.
 */
public class CancellationFragment extends PageFragment {

    public CancellationFragment() {
    }

    public CancellationFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "注销账号";
    }

    @Override
    public void fillContent() {
        addText("注销账号后，您的账号信息、自选股、收藏与消息记录将被清除且无法恢复。");
        // This only starts the next screen; nothing is cancelled at this step.
        addButton("申请注销", v -> CancellationListActivity.start(activity));
    }
}
