/*
 * An unchecked exception carrying a numeric code. A null message is replaced by the default text
 * "token expired".
 */
package auth;

public final class TokenExpiredException extends RuntimeException {
    public final int code;

    public TokenExpiredException(String message, int code) {
        super(message == null ? "token expired" : message);
        this.code = code;
    }
}
