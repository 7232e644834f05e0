/*
 * Keeps a list of LabelViews in step with its child views, so labels can be added and removed by
 * their text, ignoring case and refusing duplicates. addLabel builds each LabelView from the
 * current AddDetailsOptions, wires its cross to removal and its click to the shared click
 * listener, then reports the new index to the add listener. Removal by text or by cross reports
 * the index the label held before it left the list. Sizes and the fill colour in the options may
 * be resource ids or raw values.
 */
package com.velverix.app.views.customviews.adddetails;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtag labels of the add-details and add-tags screens: a FlowLayout of LabelViews, each
 * with a cross that removes it. Looks come from AddDetailsOptions (resource ids).
 */
public class AutoLabelUI extends FlowLayout {

    public interface OnRemoveLabelListener {
        void onRemoveLabel(LabelView removedLabel, int position);
    }

    public interface OnAddLabelListener {
        void onAddLabel(LabelView addedLabel, int position);
    }

    /**
     * Defaults from an empty builder until setSettings; each LabelView is built once, so new
     * settings only reach labels added afterwards.
     */
    private AddDetailsOptions settings = new AddDetailsOptions.Builder().build();
    /**
     * Same order as the child views added here; the indexes given to both listeners refer to this
     * list.
     */
    private final List<LabelView> labels = new ArrayList<>();
    private OnRemoveLabelListener onRemoveLabelListener;
    private OnAddLabelListener onAddLabelListener;
    private LabelView.OnLabelClickListener onLabelClickListener;

    public AutoLabelUI(Context context) {
        this(context, null);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLabelUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSettings(AddDetailsOptions settings) {
        this.settings = settings;
    }

    /**
     * Returns the field itself; changing it directly leaves it out of step with the child views.
     */
    public List<LabelView> getLabels() {
        return labels;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        this.onRemoveLabelListener = listener;
    }

    public void setOnAddLabelListener(OnAddLabelListener listener) {
        this.onAddLabelListener = listener;
    }

    public void setOnLabelClickListener(LabelView.OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    /** Adds a label with this text; false when the text is empty or already shown. */
    public boolean addLabel(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (LabelView label : labels) {
            // Case is ignored: with "Travel" shown, addLabel("travel") returns false and adds
            // nothing.
            if (label.getText().equalsIgnoreCase(text)) {
                return false;
            }
        }
        Resources res = getResources();
        // Sizes and fill colour go through dimension and color, so they may be resource ids or raw
        // values; the border colour is passed as given.
        LabelView label = new LabelView(getContext(), dimension(res, settings.getTitleSize()), settings.getIconRes(),
                settings.isClosable(), color(res, settings.getFillColor()), settings.getBorderColor(),
                settings.isCheckable(), dimension(res, settings.getPaddingSize()));
        label.setText(text);
        // The cross removes by instance through the private overload, so the remove listener still
        // fires.
        label.setOnCrossClickListener(this::removeLabel);
        // The listener field is read at click time, so a later setOnLabelClickListener also
        // applies to labels already shown.
        label.setOnLabelClickListener(clicked -> {
            if (onLabelClickListener != null) {
                onLabelClickListener.onLabelClick(clicked);
            }
        });
        addView(label);
        labels.add(label);
        if (onAddLabelListener != null) {
            // The new label is last, so the third label added is reported at index 2.
            onAddLabelListener.onAddLabel(label, labels.size() - 1);
        }
        return true;
    }

    /** Removes the label with this text, if shown. */
    public boolean removeLabel(String text) {
        for (LabelView label : labels) {
            if (label.getText().equalsIgnoreCase(text)) {
                // Stops at the first match; addLabel never lets two labels share a text, ignoring
                // case.
                removeLabel(label);
                return true;
            }
        }
        return false;
    }

    private void removeLabel(LabelView label) {
        int position = labels.indexOf(label);
        // A label no longer in the list, for example after clear, is ignored and no listener is
        // called.
        if (position < 0) {
            return;
        }
        labels.remove(position);
        removeView(label);
        if (onRemoveLabelListener != null) {
            onRemoveLabelListener.onRemoveLabel(label, position);
        }
    }

    public void clear() {
        // Drops all labels at once without calling the remove listener.
        removeAllViews();
        labels.clear();
    }

    /** A size given as a dimen resource id, or as pixels. */
    static int dimension(Resources res, int value) {
        try {
            // When value is no dimen id, getDimensionPixelSize throws NotFoundException and value
            // is used as pixels; 24 with no such resource gives 24 px.
            return res.getDimensionPixelSize(value);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }

    /** A colour given as a color resource id, or as the colour itself. */
    static int color(Resources res, int value) {
        try {
            // Same fallback for colours: a value that is no colour resource id is returned
            // unchanged as the colour itself.
            return res.getColor(value, null);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }
}
