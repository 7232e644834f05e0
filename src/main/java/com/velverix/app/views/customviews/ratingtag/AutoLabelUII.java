/*
 * Builds tag labels from the current AddDetailsOptions and keeps them in a list that mirrors the
 * child views; clear empties both together. Each label's click goes to whatever listener is set
 * when the click happens, so the listener may be set before or after tags are added.
 */
package com.velverix.app.views.customviews.ratingtag;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.velverix.app.views.customviews.adddetails.AddDetailsOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtags shown under a video on the watch screen: a FlowLayout of TagLabels that can be
 * tapped (to open the hashtag) but not removed. Looks come from AddDetailsOptions.
 */
public class AutoLabelUII extends FlowLayout {

    private AddDetailsOptions settings = new AddDetailsOptions.Builder().build();
    private final List<TagLabel> labels = new ArrayList<>();
    private TagLabel.OnLabelClickListener onLabelClickListener;

    public AutoLabelUII(Context context) {
        this(context, null);
    }

    public AutoLabelUII(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLabelUII(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only labels added after this call take the new look; labels already shown keep theirs.
     */
    public void setSettings(AddDetailsOptions settings) {
        this.settings = settings;
    }

    public void setOnLabelClickListener(TagLabel.OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    public List<TagLabel> getLabels() {
        return labels;
    }

    /** Shows one more tag; false when the text is empty. */
    public boolean addTag(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        Resources res = getResources();
        // Title size, fill colour and padding may be resource ids or raw values, so they go
        // through the helpers below; the border colour and the checkable flag are passed as given.
        TagLabel label = new TagLabel(getContext(), dimension(res, settings.getTitleSize()), color(res, settings.getFillColor()),
                settings.getBorderColor(), settings.isCheckable(), dimension(res, settings.getPaddingSize()));
        label.setText(text);
        label.setOnLabelClickListener(clicked -> {
            if (onLabelClickListener != null) {
                onLabelClickListener.onLabelClick(clicked);
            }
        });
        addView(label);
        labels.add(label);
        return true;
    }

    public void clear() {
        removeAllViews();
        labels.clear();
    }

    /**
     * Treats the value as a dimension resource id and falls back to using it as a pixel size when
     * no such resource exists, so a plain 14 becomes 14 px.
     */
    private static int dimension(Resources res, int value) {
        try {
            return res.getDimensionPixelSize(value);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }

    /**
     * Same fallback for colours: an id that resolves yields its colour, and anything else is taken
     * as the colour value itself.
     */
    private static int color(Resources res, int value) {
        try {
            return res.getColor(value, null);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }
}
