/*
 * An immutable pair of StringValue label and value. Equality compares both fields with their own
 * equals.
 */
package app.sessions;

import app.model6.StringValue;

public final class LabelValue {
    public final StringValue label;

    public final StringValue value;

    public LabelValue(StringValue label, StringValue value) {
        super();
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LabelValue) {
                LabelValue labelValue = (LabelValue) other;
                if (this.label.equals(labelValue.label)) {
                    if (this.value.equals(labelValue.value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the getValue() results rather than the StringValue objects. If those hash to 2
        // and 3, the result is 2 * 31 + 3 = 65.
        return (this.label.getValue().hashCode() * 31) + this.value.getValue().hashCode();
    }

    @Override
    public String toString() {
        return "LabelValue(label=" + this.label + ", value=" + this.value + ")";
    }
}
