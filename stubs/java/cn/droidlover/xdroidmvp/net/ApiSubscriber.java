// Stand-in for XDroidMvp's ApiSubscriber: turns every failure into a NetError, lets the
// registered NetProvider handle it first, and hands the rest to onFail.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof com.google.gson.stream.MalformedJsonException) {
            error = new NetError(e, NetError.ParseError, 0);
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            error = new NetError(e, code == 401 ? NetError.AuthError : NetError.OtherError, code);
        } else if (e instanceof IOException) {
            // Any IOException means no connection in this stub; XDroidMvp's ApiSubscriber gives
            // NoConnectError only for an UnknownHostException.
            error = new NetError(e, NetError.NoConnectError, 0);
        } else {
            error = new NetError(e, NetError.OtherError, 0);
        }
        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}
