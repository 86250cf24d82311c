// Stand-in for JD's risk-verification SDK (com.jd.verify): no verification service here, it only keeps the switch the login screen sets.
package com.jd.verify;

public class Verify {

    private static final Verify INSTANCE = new Verify();

    private boolean enabled;

    /** The shared instance. */
    public static Verify b() {
        return INSTANCE;
    }

    /** Turns verification on or off. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
