/*
 * Holds the state of the choose-location step: the location text shown in the input and whether a
 * place has been picked. Click handlers pass straight through to the StartChallengeListener.
 * applyLocationItem turns a picked prediction into display text and marks the location as set.
 */
package com.velverix.app.challenge.viewmodel;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.startchallenge.StartChallengeListener;

import app.challenge.model.PlacePrediction;
import app.challenge.model.PlacePrediction2;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseLocationViewModel extends BaseObservable {
    private StartChallengeListener listener;
    private String location;
    /**
     * Stays false until applyLocationItem runs, and nothing shown here resets it.
     */
    private boolean locationSet;

    public ChooseLocationViewModel(StartChallengeListener chooseLocationListener) {
        listener = chooseLocationListener;
        location = "";
    }

    public final String getLocation() {
        return this.location;
    }

    public final boolean isLocationSet() {
        return this.locationSet;
    }

    public final void onBackClicked() {
        this.listener.onBack();
    }

    public final void onChooseOnMap() {
        this.listener.openDateTimePicker();
    }

    public final void onContinueClicked() {
        this.listener.fitMapToLocations();
    }

    public final void onLocationInputClicked() {
        this.listener.openLocationSearch();
    }

    /**
     * The item and its structured formatting must be non-null, or Intrinsics.checkNotNull throws.
     * A null or empty secondary text gives the main text alone. Any other secondary text is joined
     * to the main text with a comma: main "Lisbon" and secondary "Portugal" give "Lisbon,
     * Portugal".
     */
    public final void applyLocationItem(PlacePrediction2 item) {
        String mainText;
        Intrinsics.checkNotNull(item);
        PlacePrediction structuredFormatting = item.getStructuredFormatting();
        Intrinsics.checkNotNull(structuredFormatting);
        if (structuredFormatting.getSecondaryText() == null) {
            structuredFormatting = item.getStructuredFormatting();
            Intrinsics.checkNotNull(structuredFormatting);
            mainText = structuredFormatting.getMainText();
        } else {
            structuredFormatting = item.getStructuredFormatting();
            Intrinsics.checkNotNull(structuredFormatting);
            CharSequence secondaryText = structuredFormatting.getSecondaryText();
            Intrinsics.checkNotNull(secondaryText);
            if (secondaryText.length() == 0) {
                structuredFormatting = item.getStructuredFormatting();
                Intrinsics.checkNotNull(structuredFormatting);
                mainText = structuredFormatting.getMainText();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                PlacePrediction structuredFormatting2 = item.getStructuredFormatting();
                Intrinsics.checkNotNull(structuredFormatting2);
                stringBuilder.append(String.valueOf(structuredFormatting2.getMainText()));
                stringBuilder.append(", ");
                structuredFormatting = item.getStructuredFormatting();
                Intrinsics.checkNotNull(structuredFormatting);
                stringBuilder.append(structuredFormatting.getSecondaryText());
                mainText = stringBuilder.toString();
            }
        }
        // A null main text throws here, before the location or the set flag changes.
        Intrinsics.checkNotNull(mainText);
        // setLocation sends its own change notification, and the set flag gets a separate one
        // after it.
        setLocation(mainText);
        this.locationSet = true;
        notifyPropertyChanged(598);
    }

    public final void setLocation(String value) {
        this.location = value;
        notifyPropertyChanged(553);
    }
}
