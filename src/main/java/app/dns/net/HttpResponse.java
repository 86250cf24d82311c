package app.dns.net;

/**
 * Outcome of a report upload: "00000" with the reply body, or an error code.
 */
public class HttpResponse {
    public static final String OK = "00000";
    public static final String HTTP_ERROR = "10001";
    public static final String IO_ERROR = "10002";

    public final String code;
    public final String body;

    public HttpResponse(String code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
