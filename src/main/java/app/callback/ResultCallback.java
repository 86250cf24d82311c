/*
 * Callback interface with onResult taking a string and a parameterless onComplete.
 */
package app.callback;

public interface ResultCallback {
    public void onResult(String data);

    void onComplete();
}
