/*
 * Stand-in for the app's backend: an error reply, {"code":code,"message":message} with HTTP 200.
 * The message is the Chinese text the app shows; code 401 makes the app log out.
 */
package server;

public class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(500, message);
    }
}
