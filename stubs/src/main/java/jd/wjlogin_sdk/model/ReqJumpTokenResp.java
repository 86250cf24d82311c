// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: the url and token that
// let a web page take over the app's log-in.
package jd.wjlogin_sdk.model;

public class ReqJumpTokenResp {
    private final String url;
    private final String token;

    public ReqJumpTokenResp(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() { return url; }
    public String getToken() { return token; }
}
