// Stand-in for XDroidMvp's NetError: a failed request as the screens see it.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;
    private final int resultCode;

    /** An error the server reported: its message and code (IModel.getErrorCode). */
    public NetError(String message, int type, int resultCode) {
        super(message);
        this.type = type;
        this.resultCode = resultCode;
    }

    /**
     * A transport or parse failure. It has no message, so screens show their own network error
     * text; resultCode is the HTTP status when there was one.
     */
    public NetError(Throwable cause, int type, int resultCode) {
        super(null, cause);
        this.type = type;
        this.resultCode = resultCode;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }
}
