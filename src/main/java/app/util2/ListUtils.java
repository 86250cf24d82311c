/*
 * Treats a null list and a list with no elements as empty.
 */
package app.util2;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

}
