// Stand-in for the RongCloud IM SDK interface IRongCoreCallback: callbacks of RongCoreClient.
package io.rong.imlib;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }
}
