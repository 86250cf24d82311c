package app.account;

import android.content.Context;

import app.user.LoginHelper;

/**
 * Starts the account layer: init keeps the application context, start sets up the login SDK and,
 * when a login is still valid, refreshes the user's info.
 */
public class AccountService {

    private static volatile AccountService instance;

    private Context context;

    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (AccountService.class) {
                if (instance == null) instance = new AccountService();
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (context == null) {
            return;
        }
        LoginHelper.getLoginHelper();
        if (LoginHelper.isLoginAvailable()) {
            LoginHelper.requestUserInfo(context);
        }
    }
}
