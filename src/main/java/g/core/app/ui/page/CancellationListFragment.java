/*
 * Shows each cancellation condition as a checkbox and lets the user go on only when all of them
 * are ticked. fillContent creates one CheckBox for each entry of CONDITIONS and keeps it in
 * checks, which the button handler reads through allChecked.
 */
package g.core.app.ui.page;

import android.app.Activity;
import android.widget.CheckBox;

import com.jd.jt2.app.activities.UserDeleteActivity;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtil;

/**
 * 注销条件: every condition must be confirmed before the last step opens.
 */
public class CancellationListFragment extends PageFragment {

    /**
     * The number of boxes follows this array, and the gate needs every box ticked, whatever its
     * length.
     */
    public static final String[] CONDITIONS = {
            "账号处于安全状态，近期无修改密码、绑定手机等敏感操作",
            "账号内无未完成的预约、报名与订阅",
            "已知晓注销后账号信息不可恢复"
    };

    /**
     * Holds the boxes in CONDITIONS order; only fillContent adds to it.
     */
    public final List<CheckBox> checks = new ArrayList<>();

    public CancellationListFragment() {
    }

    public CancellationListFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "注销条件";
    }

    @Override
    public void fillContent() {
        for (String condition : CONDITIONS) {
            CheckBox check = new CheckBox(activity);
            check.setText(condition);
            check.setPadding(16, 24, 16, 24);
            checks.add(check);
            content.addView(check);
        }
        addButton("下一步", v -> {
            // With any box unticked a toast is shown and the next activity is not started.
            if (allChecked()) {
                UserDeleteActivity.start(activity);
            } else {
                ToastUtil.showToast(activity, "请确认全部注销条件");
            }
        });
    }

    /**
     * An empty list gives true, so the gate only holds once fillContent has added the boxes.
     */
    public boolean allChecked() {
        for (CheckBox check : checks) {
            if (!check.isChecked()) {
                return false;
            }
        }
        return true;
    }
}
