/*
 * Single-method callback for handing over a URL string.
 */
package app.report.lifecycle;

public interface UrlListener {

    void onUrl(String url);
}
