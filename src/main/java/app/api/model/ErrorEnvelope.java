/*
 * Gson model of an error reply that reduces its detail list to a single text. getMessage steps
 * into the ReturnMessage body, and the body keeps only the Description strings that are present,
 * in array order, separated by newlines. An absent body or an absent Details list gives null, and
 * an empty list gives an empty string.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


public final class ErrorEnvelope {
    @SerializedName("ReturnMessage")
    private ErrorBody returnMessage;

    /**
     * Returns null without a body; otherwise returns the body's joined text, which is null only
     * when Details was absent.
     */
    public final String getMessage() {
        ErrorBody errorBody = this.returnMessage;
        if (errorBody != null) {
            return errorBody.getDetailsText();
        }
        return null;
    }

    public static final class ErrorBody {
        @SerializedName("Details")
        private List<ErrorItem> details;

        public final String getDetailsText() {
            List<ErrorItem> list = this.details;
            if (list == null) {
                return null;
            }
            Iterable iterable = (Iterable) list;
            Collection arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ErrorItem item = (ErrorItem) it.next();
                // Items that are null or have no Description add nothing, so three items where
                // only the first and last have text give "first\nlast".
                String description = item != null ? item.getDescription() : null;
                if (description != null) {
                    arrayList.add(description);
                }
            }
            // joins the descriptions with line breaks
            return String.join("\n", (List) arrayList);
        }

        public static final class ErrorItem {
            @SerializedName("Code")
            private String code;
            @SerializedName("Description")
            private String description;

            public final String getDescription() {
                return this.description;
            }
        }
    }
}
