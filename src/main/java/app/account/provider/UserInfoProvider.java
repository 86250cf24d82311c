package app.account.provider;

/**
 * Where the account layer reads the signed-in user from. The app sets one at start
 * (AppInitializer.initDataProvider); each getter reads the current state on every call.
 */
public interface UserInfoProvider {
    String getLoginTicket();

    String getUserId();

    String getAppName();

    boolean isLoginAvailable();

    String getNickname();

    String getUserPin();

    String getEncryptedPin();

    String getPin();
}
