package com.jd.jt2.app.bean;

/**
 * Replies of the password login screen. VerifyCode is the picture captcha's reply: the image to
 * show and the token that the login request sends back with the typed code.
 */
public class PasswordLoginResponseBean {

    public static class VerifyCode extends BaseResponseBean {
        public VerifyCodeData data;

        public VerifyCodeData getData() {
            return data;
        }
    }

    public static class VerifyCodeData {
        public String token;
        public String image;

        public String getToken() {
            return token;
        }

        public String getImage() {
            return image;
        }
    }
}
