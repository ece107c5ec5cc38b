/*
 * IOException raised when an HTTP request fails, with a message given directly or built from a
 * status code.
 */
package image.load;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(int statusCode) {
        super("Http request failed with status code: " + statusCode, null);
    }

    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }
}
