// Stand-in for the RongCloud IM SDK class HardwareResource: the kinds of device resource.
package io.rong.imlib.model;

public class HardwareResource {
    public enum ResourceType { VIDEO, AUDIO }
}
