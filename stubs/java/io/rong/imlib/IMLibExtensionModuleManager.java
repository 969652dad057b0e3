// Stand-in for the RongCloud IM SDK class IMLibExtensionModuleManager: asks other modules whether they hold the camera or microphone.
package io.rong.imlib;

import io.rong.imlib.model.HardwareResource;

public class IMLibExtensionModuleManager {
    private static final IMLibExtensionModuleManager INSTANCE = new IMLibExtensionModuleManager();

    public static IMLibExtensionModuleManager getInstance() {
        return INSTANCE;
    }

    /** true when a module (a call) holds the resource; the call kit stand-in starts no calls, so none is held. */
    public boolean onRequestHardwareResource(HardwareResource.ResourceType type) {
        return false;
    }
}
