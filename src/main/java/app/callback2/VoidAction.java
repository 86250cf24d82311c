/*
 * A functional interface for a callback that takes no arguments and returns nothing.
 */
package app.callback2;

@FunctionalInterface
public interface VoidAction {
        void run();
    }
