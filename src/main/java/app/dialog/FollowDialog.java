/*
 * A Dialog subclass whose static showFollowSuccess only reports a follow-success event through
 * PageHelper; none of its arguments are used.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.jd.jr.stock.core.jrapp.bean.JumpAppDialogType;

import app.common.util.PageHelper;

public class FollowDialog extends Dialog {

    /**
     * 关注成功提示
     */
    public static void showFollowSuccess(Context context, JumpAppDialogType dialogType, String followedId, long userObjectId) {
        PageHelper.reportEvent("关注成功");
    }

    protected FollowDialog() {
        super(null);
    }
}
