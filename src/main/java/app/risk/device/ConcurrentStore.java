/*
 * The constructor builds a concurrent map and keeps no reference to it.
 */
package app.risk.device;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentStore {

    public ConcurrentStore() {
        new ConcurrentHashMap<>();
    }


}
