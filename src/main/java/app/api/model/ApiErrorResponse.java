/*
 * Models a JSON error reply read through Gson's SerializedName keys and turns it into one message
 * string. getMessage hands off to the nested body, which collects the non-null Description of each
 * detail item and joins them with newlines. A missing ReturnMessage or Details key gives null,
 * while a Details array that is present but empty gives an empty string.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


public final class ApiErrorResponse {
    @SerializedName("ReturnMessage")
    private ApiErrorBody returnMessage;

    /**
     * Returns null when the reply had no ReturnMessage object; otherwise returns whatever
     * getDetailsText yields, which can itself be null.
     */
    public final String getMessage() {
        ApiErrorBody apiErrorBody = this.returnMessage;
        if (apiErrorBody != null) {
            return apiErrorBody.getDetailsText();
        }
        return null;
    }

    public static final class ApiErrorBody {
        @SerializedName("Details")
        private List<ApiErrorItem> details;

        public final String getDetailsText() {
            List<ApiErrorItem> list = this.details;
            if (list == null) {
                return null;
            }
            Iterable iterable = (Iterable) list;
            Collection arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ApiErrorItem item = (ApiErrorItem) it.next();
                // Null array entries and items without a Description are both skipped, so the
                // entries "A", null, an item with only a Code, and "B" join to "A\nB".
                String description = item != null ? item.getDescription() : null;
                if (description != null) {
                    arrayList.add(description);
                }
            }
            // joins the descriptions with line breaks
            return String.join("\n", (List) arrayList);
        }

        public static final class ApiErrorItem {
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
