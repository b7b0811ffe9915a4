/*
 * Holds a title and description string. equals compares the StringValue objects, while hashCode
 * uses only their values.
 */
package app.home2;

import app.model6.StringValue;

public final class NoPractices {
    public final StringValue title;
    public final StringValue description;

    public NoPractices(StringValue stringValue, StringValue stringValue2) {
        this.title = stringValue;
        this.description = stringValue2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoPractices) {
                NoPractices cell = (NoPractices) obj;
                if (title.equals(cell.title) && description.equals(cell.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the getValue() results, not the StringValue objects: the title value hash times
        // 31, plus the description value hash.
        return description.getValue().hashCode() + (this.title.getValue().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NoPractices(title=" + title + ", description=" + description + ")";
    }
}
