/*
 * Shows the bound mobile number, loaded through AccountModel, and rows opening the permission and
 * cancellation screens. The mobile row starts empty and is filled by showMobile when the model
 * answers.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;
import android.widget.TextView;

import com.jd.jt2.app.activities.AuthorManagementActivity;
import com.jd.jt2.app.activities.CancellationActivity;
import com.jd.jt2.app.contract.mine.account.AccountView;
import com.jd.jt2.app.vu.mine.account.AccountModel;

import g.core.app.ui.page.PageFragment;

/**
 * 账号与安全: the bound mobile number from the server, the permission settings and the account
 * cancellation.
 */
public class AccountFragment extends PageFragment implements AccountView {

    public TextView mobileView;
    public AccountModel model;

    public AccountFragment() {
    }

    public AccountFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "账号与安全";
    }

    @Override
    public void fillContent() {
        mobileView = addRow("绑定手机", "", null);
        addRow("权限管理", "›", v -> AuthorManagementActivity.start(activity));
        addRow("注销账号", "›", v -> CancellationActivity.start(activity));
        model = new AccountModel(this);
        // The answer arrives through showMobile.
        model.loadMobile();
    }

    /** Shows the number with its middle four digits hidden. */
    @Override
    public void showMobile(String mobile) {
        if (mobileView == null) {
            return;
        }
        // Only 11-character values are masked: 13812345678 becomes 138****5678. Values of any
        // other length are shown unchanged, and null shows as empty text.
        if (mobile != null && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        mobileView.setText(mobile);
    }
}
