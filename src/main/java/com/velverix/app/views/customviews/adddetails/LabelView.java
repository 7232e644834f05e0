/*
 * Builds a label chip from the label_view layout, with the text size, colour, background, padding
 * and optional cross icon all fixed at construction. Taps on the chip or on the cross go to
 * optional listeners, which receive this LabelView. getText and setText read and change the text
 * afterwards.
 */
package com.velverix.app.views.customviews.adddetails;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.R;

public class LabelView extends LinearLayout {
    private final Context context;

    private TextView textView;
    private OnCrossClickListener crossClickListener;
    private OnLabelClickListener labelClickListener;

    public LabelView(Context context, int textSize, int crossIconResId, boolean showCross, int textColor, int bgResId, boolean clickable, int padding) {
        super(context);

        this.context = context;
        init(textSize, crossIconResId, showCross, textColor, bgResId, clickable, padding);
    }

    private void init(int textSize, int crossIconResId, boolean showCross, int textColor, int bgResId, boolean clickable, int padding) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, which is this LabelView. That is what
        // lets the click handlers cast view back to LabelView.
        View view = layoutInflater.inflate(R.layout.label_view, this, true);

        ConstraintLayout cvLabel = view.findViewById(R.id.llLabel);
        ImageView ivCross = view.findViewById(R.id.ivCross);

        cvLabel.setBackgroundResource(bgResId);
        cvLabel.setPadding(padding, padding, padding, padding);

        if (clickable) {
            cvLabel.setClickable(true);

            ivCross.setFocusable(true);
            ivCross.setClickable(true);
            cvLabel.setOnClickListener(v -> onLabelClicked(view, v));
        } else {
            // Setting a click listener on ivCross below makes it clickable again. So when
            // showCross is true the cross still responds, and only the chip tap stays off.
            ivCross.setClickable(false);
            ivCross.setFocusable(false);
            cvLabel.setClickable(false);
        }

        textView = view.findViewById(R.id.tvLabel);
        // textSize is applied in pixels, not scaled sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);

        if (showCross) {
            ivCross.setImageResource(crossIconResId);
            ivCross.setOnClickListener(v -> onCrossClicked(view, v));
        } else {
            ivCross.setVisibility(View.GONE);
        }
    }

    private void onLabelClicked(View view, View v) {
        // With no listener set the tap does nothing. Listeners can be set at any time after
        // construction.
        if (labelClickListener != null) {
            labelClickListener.onLabelClick((LabelView) view);
        }
    }

    private void onCrossClicked(View view, View v) {
        if (crossClickListener != null) {
            crossClickListener.onCrossClick((LabelView) view);
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setOnCrossClickListener(OnCrossClickListener listener) {
        crossClickListener = listener;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public interface OnCrossClickListener {
        void onCrossClick(LabelView labelView);
    }

    public interface OnLabelClickListener {
        void onLabelClick(LabelView labelView);
    }
}
