// Stand-in for the RongCloud IM SDK class LocalMedia: a picked or taken picture on the device.
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private String path;
    private boolean original;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
