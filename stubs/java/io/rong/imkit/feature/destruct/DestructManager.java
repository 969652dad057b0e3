// Stand-in for the RongCloud IM SDK class DestructManager: burn-after-reading countdowns; no message is ever self-destructing here (MessageContent.isDestruct is false).
package io.rong.imkit.feature.destruct;

import io.rong.imlib.model.Message;

public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    public void startDestruct(Message message) {
    }

    public void stopDestruct(Message message) {
    }
}
