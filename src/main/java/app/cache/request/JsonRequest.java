/*
 * Carries a JSON body string and always reports the JSON UTF-8 content type for it.
 */
package app.cache.request;

public class JsonRequest extends BaseRequest {

    public String body;

    public JsonRequest(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return "application/json; charset=utf-8";
    }

}
