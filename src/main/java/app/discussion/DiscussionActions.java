/*
 * Contract for a discussion UI: open an input box with a hint for a given EditText, and post
 * content against a DiscussionBean.
 */
package app.discussion;

import android.widget.EditText;

import com.jd.jr.stock.core.bean.DiscussionBean;

public interface DiscussionActions {
    
    /**
     * 显示输入框
     */
    void showInputBox(String hint, EditText target);
    
    /**
     * 发送讨论
     */
    void postDiscussion(DiscussionBean target, String content, String type, String typeValue, boolean isMaster);
}
