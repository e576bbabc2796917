/*
 * Holds the HTTP status code and message of a request whose body is not parsed.
 */
package app.net.response;

public final class HttpResponse extends ResponseParser {

    public int statusCode;
    public String statusMessage;

    /**
     * Constructor of an HttpResponse.
     */
    public HttpResponse(int code, String message) {
        statusCode = code;
        statusMessage = message;
    }
}
