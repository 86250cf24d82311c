package com.jd.jt2.app.bean;

/**
 * Replies of the login service. GuestLogin is the tourist login's reply; UserData is the signed-in
 * user as the app stores it (as JSON under "user") and as the user-refresh request returns it.
 */
public class LoginResponseBean {

    public static class GuestLogin extends BaseResponseBean {
        public UserData data;

        public UserData getData() {
            return data;
        }
    }

    public static class UserData extends BaseResponseBean {
        public String userId;
        public String username;
        /** true for a tourist session, false once the user has logged in. */
        public boolean guest;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setGuest(boolean guest) {
            this.guest = guest;
        }
    }
}
