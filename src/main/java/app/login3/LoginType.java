/*
 * Login event kinds: LOGIN and TOURIST are queued to LoginManager, while EVENT_LOGIN and
 * EVENT_LOGOUT are broadcast on its event bus.
 */
package app.login3;

public enum  LoginType {

    LOGIN(1),TOURIST(2),EVENT_LOGIN(3),EVENT_LOGOUT(4);

    public int code ;

    private LoginType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
