/*
 * Wraps one StringValue as a title. equals compares the StringValue objects, while hashCode hashes
 * only its getValue() result.
 */
package app.home2;

import app.model6.StringValue;

public final class Title {
    public final StringValue text;

    public Title(StringValue stringValue) {
        this.text = stringValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Title) {
                Title title = (Title) obj;
                if (text.equals(title.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.getValue().hashCode();
    }

    @Override
    public final String toString() {
        return "Title(text=" + text + ")";
    }
}
