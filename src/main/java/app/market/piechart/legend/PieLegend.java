/*
 * Immutable legend entry pairing a view type with a key and a value string. Equality, hashing and
 * text form all come from those three fields, so two entries built from the same data compare
 * equal and hash alike.
 */
package app.market.piechart.legend;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PieLegend {
    public final int viewType;
    @NotNull
    public final String key;
    @NotNull
    public final String value;

    public PieLegend(int viewType, @NotNull String key, @NotNull String value) {
        this.viewType = viewType;
        this.key = key;
        this.value = value;
    }

    public final int getViewType() {
        return this.viewType;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a PieLegend with the
     * same viewType, with key and value compared through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof PieLegend) {
                PieLegend other = (PieLegend)o;
                if(this.viewType == other.viewType && Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields as (viewType * 31 + keyHash) * 31 + valueHash, with a null string
        // counting as 0; for viewType 1, key "a" (hash 97) and a null value this gives (31 + 97) *
        // 31 = 3968.
        int viewTypeHash = this.viewType;
        int keyHash = (viewTypeHash * 31 + (key != null ? this.key.hashCode():0)) * 31;
        String valueText = this.value;
        int result = keyHash + (valueText != null ? valueText.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        return "PieLegend(viewType=" + this.viewType + ", key=" + this.key + ", value=" + this.value + ")";
    }
}
