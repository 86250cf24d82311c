/*
 * Receives integer progress updates through a single onProgress callback.
 */
package app.listener;

/**
 * 进度监听
 */
public interface ProgressListener {
    void onProgress(int progress);
}
