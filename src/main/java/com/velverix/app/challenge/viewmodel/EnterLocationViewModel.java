/*
 * Prepares a picked place prediction for editing. The constructor copies its main and secondary
 * text into cityName and regionName and rewrites values tied to Hawaii. onSaveClicked hands the
 * same prediction object, with any rewrites, to the view.
 */
package com.velverix.app.challenge.viewmodel;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.startchallenge.EnterLocationView;

import app.challenge.model.PlacePrediction2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EnterLocationViewModel extends BaseObservable {
    private PlacePrediction2 locationItems;
    private EnterLocationView listener;

    private String cityName;

    private String regionName;

    /**
     * enterLocationItems must be non-null, because its formatting is read at once.
     */
    public EnterLocationViewModel(EnterLocationView enterLocationViewModelListener, PlacePrediction2 enterLocationItems) {
        listener = enterLocationViewModelListener;
        locationItems = enterLocationItems;

        // A missing formatting or main text gives an empty city. Only an exact "Hawaii" main text
        // is renamed, and the new name is also written back into the prediction.
        if (enterLocationItems.getStructuredFormatting() == null || locationItems.getStructuredFormatting().getMainText() == null) {
            setCityName("");
        } else if (Intrinsics.areEqual(locationItems.getStructuredFormatting().getMainText(), "Hawaii")) {
            setCityName("Hawaiian Kingdom");
            locationItems.getStructuredFormatting().setMainText(cityName);
        } else {
            setCityName(locationItems.getStructuredFormatting().getMainText());
        }

        // A secondary text starting with "Hawaii, USA", in any case, becomes "Hawaiian Kingdom".
        // Otherwise a city starting with "Hawaiian Kingdom" clears the region. Any other secondary
        // text is kept as is and returns without changing the prediction.
        if (locationItems.getStructuredFormatting() != null && locationItems.getStructuredFormatting().getSecondaryText() != null) {
            String secondaryText = locationItems.getStructuredFormatting().getSecondaryText();
            if (StringsKt.startsWith(secondaryText, "Hawaii, USA", true)) {
                setRegionName("Hawaiian Kingdom");
            } else {
                String city = cityName;
                Intrinsics.checkNotNull(city);
                if (!StringsKt.startsWith(city, "Hawaiian Kingdom", false)) {
                    setRegionName(locationItems.getStructuredFormatting().getSecondaryText());
                    return;
                }
                setRegionName("");
            }
            // Writes the rewritten region back into the prediction. For example, main "Hawaii"
            // with secondary "USA" is saved as "Hawaiian Kingdom" with an empty secondary text.
            locationItems.getStructuredFormatting().setSecondaryText(regionName);
            return;
        }
        setRegionName("");
    }

    public final String getRegionName() {
        return regionName;
    }

    public final String getCityName() {
        return cityName;
    }

    public final void onSaveClicked() {
        listener.onPredictionSelected(locationItems);
    }

    public final void setRegionName(String regionName) {
        this.regionName = regionName;
        notifyPropertyChanged(13);
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(349);
    }
}
