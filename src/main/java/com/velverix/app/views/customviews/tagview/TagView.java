/*
 * Renders each TagItem as a styled text view added to the flow layout, and keeps the items in the
 * same order as the child views. The position sent to the click listener is the item's index when
 * it was added. removeAllTags, which setTags also runs, clears both the list and the views, so the
 * positions start again from 0.
 */
package com.velverix.app.views.customviews.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velverix.app.R;
import com.velverix.app.views.customviews.ratingtag.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapping row of tappable tags (hashtags or tagged people) under a video. A tap goes to the
 * OnTagClickListener with the tag and its position.
 */
public class TagView extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClicked(TagItem tagItem, int position);
    }

    private final List<TagItem> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    public void setTags(List<TagItem> items) {
        removeAllTags();
        for (TagItem item : items) {
            addTag(item);
        }
    }

    public void addTag(TagItem item) {
        // Read before the add, so the first tag gets 0, the second 1, and so on.
        final int position = tags.size();
        tags.add(item);
        AppCompatTextView view = new AppCompatTextView(getContext());
        view.setText(item.getText());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(getContext().getColor(R.color.whiteThree));
        view.setBackgroundResource(R.drawable.tag_background);
        // 8 dp left and right and half that top and bottom; at density 2 that gives 16 px and 8
        // px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after the tags were added
            // still gets the taps.
            if (onTagClickListener != null) {
                onTagClickListener.onTagClicked(item, position);
            }
        });
        addView(view);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }
}
