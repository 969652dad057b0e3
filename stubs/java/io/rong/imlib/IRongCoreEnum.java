// Stand-in for the RongCloud IM SDK interface IRongCoreEnum: error codes of RongCoreClient.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode { NOT_CONNECTED }
}
