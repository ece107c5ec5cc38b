// Stand-in for the Fast Android Networking library (not served here): why a request failed.
package app.errors;

public final class ErrorResponse {
    /** The server's answer when it gave one, else the connection's error text. */
    public final String message;
    /** HTTP status, 0 when no answer came. */
    public final int code;

    public ErrorResponse(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
