package com.velverix.app.views.customviews.tagview;

/**
 * One tag shown by a TagView: its text and the id of what it stands for (a hashtag or a user).
 */
public class TagItem {

    private final String text;
    private final String id;

    public TagItem(String text) {
        this(text, null);
    }

    public TagItem(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
