// Stand-in for XDroidMvp's IModel: a response envelope that tells XApi whether it is an error.
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();

    int getErrorCode();
}
