/*
 * Keeps a queue of pending payload strings in the private SharedPreferences file "COUNTLY_STORE"
 * under key "CONNECTIONS", joined with ":::". Each add or remove reads the whole list, changes it
 * and rewrites it with commit(), synchronized on the store instance; reads are not synchronized.
 * The queue holds at most 100 entries, and an entry must not contain ":::" because reading splits
 * on it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PendingStore {

    public final SharedPreferences prefs;

    public PendingStore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("must provide valid context");
        }

        prefs = context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE);
    }

    public String[] getConnections() {
        // An empty string means an empty queue; splitting "" would instead give one empty entry.
        String savedConnections = prefs.getString("CONNECTIONS", "");

        if (savedConnections.length() == 0) {


            return new String[]{};

        } else {

            // "a:::b" becomes ["a","b"]; split drops trailing empty strings.
            String[] connections = savedConnections.split(":::");

            return connections;
        }
    }

    public boolean isEmpty() {
        String savedConnections = prefs.getString("CONNECTIONS", "");
        return savedConnections.length() == 0;
    }

    public synchronized void removeConnection(final String connection) {
        if (connection == null || connection.length() <= 0) {
            return;
        }

        List<String> connections = new ArrayList<String>(Arrays.asList(getConnections()));

        // List.remove drops only the first equal entry, so duplicates leave later copies; nothing
        // is written when the entry is absent.
        if (connections.remove(connection)) {
            prefs.edit().putString("CONNECTIONS", join(connections, ":::")).commit();
        }
    }

    public synchronized void addConnection(final String connection) {
        if (connection == null || connection.length() <= 0) {
            return;
        }

        List<String> connections = new ArrayList<String>(Arrays.asList(getConnections()));


        // Once 100 entries are stored, a new connection is discarded and nothing is written.
        if(connections.size() < 100){
            connections.add(connection);

            prefs.edit().putString("CONNECTIONS", join(connections, ":::")).commit();
        }

    }

    /**
     * ["a","b","c"] with ":::" gives "a:::b:::c"; an empty collection gives "".
     */
    public static String join(Collection<String> objects, String delimiter) {
        StringBuilder builder = new StringBuilder();

        int size = objects.size();
        int i = 0;

        for (Object o : objects) {
            builder.append(o);

            i++;

            if (i < size)
                builder.append(delimiter);
        }

        return builder.toString();
    }

}
