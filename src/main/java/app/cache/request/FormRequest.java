/*
 * Holds the headers and named file parts of a multipart form request, filled through a chained
 * Builder. The Builder owns two synchronized maps, and build() hands those same maps to the new
 * request instead of copying them. Later builder calls therefore also change requests already
 * built.
 */
package app.cache.request;

import android.util.Pair;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FormRequest extends BaseRequest {

    public Map<String, String> headers;

    /*
     * Formdata part.
     * <pre>
     *     key: part name, value: (file name, file)
     * </pre>
     */
    public Map<String, Pair<String, File>> fileParts;

    /**
     * Leaves both maps null, so getHeaders and getFileParts return null until the fields are set.
     */
    public FormRequest() {  }

    /**
     * Takes the builder's map references directly, so the request and its builder share one
     * headers map and one file-parts map.
     */
    public FormRequest(Builder b) {
        this.headers = b.headers;
        this.fileParts = b.fileParts;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public Map<String, Pair<String, File>> getFileParts() {
        return this.fileParts;
    }


    public static class Builder {

        public Map<String, String> headers;
        public Map<String, Pair<String, File>> fileParts;

        public Builder() {
            // Wrapped in synchronized maps so single put and get calls from several threads do not
            // corrupt them; iteration still needs outside locking.
            headers = Collections.synchronizedMap(new HashMap<String, String>());
            fileParts = Collections.synchronizedMap(new HashMap<String, Pair<String,File>>());
        }


        public FormRequest.Builder addHeader(String key, String val) {
            this.headers.put(key, val);

            return this;
        }

        public FormRequest.Builder addFile(String key, String fileName, File file) {
            // A second file under the same part name replaces the first, because put overwrites
            // existing keys.
            this.fileParts.put(key, new Pair<>(fileName, file));

            return this;
        }


        public FormRequest build() {
            return new FormRequest(this);
        }
    }

}
