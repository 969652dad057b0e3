// Stand-in for the RongCloud IM SDK class TagInfo: a conversation tag.
package io.rong.imlib.model;

public class TagInfo {
    private final String tagId;

    public TagInfo(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
