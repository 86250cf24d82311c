package app.market.adapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows of a margin-trading or block-trade table (each a list of cell texts) into the
 * TagGroups the adapters bind, one group a row, in order. A null row gives a group without tags.
 */
public final class RzrqRowMapper {

    private RzrqRowMapper() {
    }

    public static List<TagGroup> toTagGroups(List<List<String>> rows) {
        List<TagGroup> groups = new ArrayList<>();
        if (rows == null) {
            return groups;
        }
        for (List<String> row : rows) {
            groups.add(new TagGroup(row));
        }
        return groups;
    }
}
