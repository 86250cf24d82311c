// Stand-in for the JD log-in SDK (jd.wjlogin_sdk), which can't be had: a page (url and token)
// that the server asks the app to open, e.g. for a risk check.
package jd.wjlogin_sdk.model;

public class JumpResult {
    private String url;
    private String token;

    public JumpResult() {}

    public JumpResult(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() { return url; }
    public String getToken() { return token; }
}
