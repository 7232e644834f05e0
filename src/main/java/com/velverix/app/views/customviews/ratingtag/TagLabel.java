/*
 * Builds a tag chip by inflating a layout into itself, then styling its container and text from
 * constructor arguments. When the chip is clickable, a click on the container is passed to an
 * optional label listener along with this view. Text is read and written through the inner text
 * view.
 */
package com.velverix.app.views.customviews.ratingtag;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.app.R;

import androidx.core.content.res.ResourcesCompat;

public class TagLabel extends LinearLayout {

    private final Context context;
    private TextView labelText;
    private OnLabelClickListener labelClickListener;

    public interface OnLabelClickListener {
        void onLabelClick(TagLabel view);
    }

    /**
     * Has no methods; setOnClickCrossListener only logs the listener it receives.
     */
    public interface CrossClickListener {

    }

    /**
     * background is a drawable resource id, and padding is applied to the left and right sides
     * only.
     */
    public TagLabel(Context context, int textSize, int textColor, int background, boolean clickable, int padding) {
        super(context);
        this.context = context;
        setupLabel(textSize, textColor, background, clickable, padding);
    }

    private void setupLabel(int textSize, int textColor, int background, boolean clickable, int padding) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns this TagLabel, which onLabelClicked later casts
        // back to TagLabel.
        final View view = mInflater.inflate(R.layout.label_vieww,
                this, true);

        LinearLayout rootLayout = view.findViewById(R.id.llLabel);
        rootLayout.setBackgroundResource(background);
        rootLayout.setPadding(padding, 0, padding, 0);

        if (clickable) {
            rootLayout.setClickable(true);
            rootLayout.setOnClickListener(tagView -> {
                onLabelClicked(view, tagView);
            });
        } else rootLayout.setClickable(false);

        labelText = view.findViewById(R.id.tvLabel);
        labelText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.circular_std_medium));
        labelText.setPadding(0, 0, 6, 0);
        labelText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        labelText.setGravity(4);
        // COMPLEX_UNIT_PX makes textSize raw pixels, not scaled units.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelText.setTextColor(textColor);
    }

    /**
     * Does nothing when no listener has been set; the listener can be set or replaced at any time
     * after construction.
     */
    private void onLabelClicked(View menu, View clickView) {
        if (labelClickListener != null) {
            labelClickListener.onLabelClick((TagLabel) menu);
        }
    }

    /**
     * labelText is assigned in the constructor, so this always reads the inflated text view.
     */
    public String getText() {
        return labelText.getText().toString();
    }

    public void setOnClickCrossListener(CrossClickListener listener) {
        Log.d("Label", "" + listener);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    public void setText(String tvText) {
        labelText.setText(tvText);
    }
}
