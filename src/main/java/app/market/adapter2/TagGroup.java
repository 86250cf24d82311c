/*
 * Holds one row's list of string cells, returned as is by getTags.
 */
package app.market.adapter2;

import java.util.List;

public class TagGroup {
    public List<String> tags;

    public TagGroup(List<String> tags){
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }
}
