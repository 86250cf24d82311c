/*
 * Enumerates four push reporting scenes, each paired with an int value from 1 to 4 and a label;
 * getName returns that label, not the constant's name().
 */
package app.push;

/**
 * 推送 上报场景
 */
public enum PushScene {
        WAKE_UP_NO_LOGIN(1, "唤醒(无登录)"),   //唤醒（无登录）
        WAKE_UP_LOGIN(2, "唤醒(登录)"),   //唤醒（登录）
        LOGIN(3,"登录"),
        LOGIN_OUT(4,"登出");

        public final String label;
        public final int value;

        PushScene(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getName() {
            return label;
        }

        public int getValue() {
            return value;
        }
}
