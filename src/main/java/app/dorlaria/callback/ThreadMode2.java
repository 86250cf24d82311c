/*
 * Chooses posting to the main looper or calling back inline.
 */
package app.dorlaria.callback;

public enum ThreadMode2 {
    MAIN_THREAD, WORK_THREAD;
}
