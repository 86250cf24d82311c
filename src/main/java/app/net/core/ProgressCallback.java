/*
 * Reports progress as a current size measured against a total size.
 */
package app.net.core;

public interface ProgressCallback {

    void onProgress(long size, long total);

}
