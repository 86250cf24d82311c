// Stand-in for RoleType of the Gensee live SDK (com.gensee.common), which is not served: a chat
// sender's role is a set of flags, and these tell whether it holds the host or presenter flag.
package com.gensee.common;

public final class RoleType {
    private static final int HOST = 1;
    private static final int PRESENTOR = 2;

    private RoleType() {
    }

    public static boolean isHost(int role) {
        return (role & HOST) != 0;
    }

    public static boolean isPresentor(int role) {
        return (role & PRESENTOR) != 0;
    }
}
