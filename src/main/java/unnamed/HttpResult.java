/*
 * Holds what HttpClientUtil.get read: the HTTP status code and the whole body as text. Until set,
 * they are 0 and null, and body stays null when the response had no entity.
 */
package unnamed;

public class HttpResult {

    private int statusCode;
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }


}
