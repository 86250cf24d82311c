/*
 * Callback that is handed an InputStream to consume.
 */
package app.net.core;

import java.io.InputStream;

public interface StreamReader {

    void readStream(InputStream inputStream);

}
