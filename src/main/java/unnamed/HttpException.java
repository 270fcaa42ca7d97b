/*
 * Checked exception thrown by HttpClientUtil.get: for a non-200 status, with the status line as
 * the message, or wrapping an IOException as its cause.
 */
package unnamed;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

}
