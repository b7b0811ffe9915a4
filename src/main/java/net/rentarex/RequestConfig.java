package net.rentarex;

import java.util.ArrayList;

public final class RequestConfig {
    public final String url;
    public final ArrayList headers;
    public final ArrayList parameters;
    public final String body;

    // Only the URL, the two lists and the body are stored; the other arguments are ignored.
    public RequestConfig(String url, int method, int type, String label, ArrayList headers, ArrayList parameters, String note, String comment, String body) {
        this.url = url;
        // The two lists are stored by reference, so later changes to them show through here.
        this.headers = headers;
        this.parameters = parameters;
        this.body = body;
    }
}
