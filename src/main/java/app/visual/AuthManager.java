package app.visual;

/** The sign-in of the visual tagging tool: the token and device id it was given ("" until then). */
public class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    private String token = "";
    private String deviceId = "";

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public synchronized void signIn(String token, String deviceId) {
        this.token = token == null ? "" : token;
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }
}
