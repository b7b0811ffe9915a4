/*
 * Plain holder pairing a token string with an untyped list.
 */
package analytics.deprecation;

import java.util.ArrayList;

public final class ShareData {
    public String token;
    public ArrayList items;
}
