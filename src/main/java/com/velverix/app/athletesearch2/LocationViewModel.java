/*
 * Turns a place prediction's structured formatting into bindable country and region names. The
 * main text becomes the country and the secondary text the region, with empty names when either is
 * null. Main text equal to "Hawaii", or secondary text starting with "Hawaii, USA", is rewritten
 * to "Hawaiian Kingdom" in the names and written back into the prediction. submit passes the
 * possibly modified prediction to the listener.
 */
package com.velverix.app.athletesearch2;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.upload.VideoLocationViewModelListener;
import app.challenge.model.PlacePrediction2;
import kotlin.text.StringsKt;

public final class LocationViewModel extends BaseObservable {

    private String regionName;
    private String countryName;
    private PlacePrediction2 items;
    private VideoLocationViewModelListener listener;

    public LocationViewModel(VideoLocationViewModelListener enterLocationViewModelListener,
                             PlacePrediction2 enterLocationItems) {
        this.listener = enterLocationViewModelListener;
        this.items = enterLocationItems;
            if (this.items.getStructuredFormatting() != null) {
                if (this.items.getStructuredFormatting().getMainText() != null) {
                    String mainText = this.items.getStructuredFormatting().getMainText();
                    // The match is exact and case-sensitive, and the prediction's main text is
                    // also replaced so the listener receives the rewritten name.
                    if (mainText.equals("Hawaii")) {
                        setCountryName("Hawaiian Kingdom");
                        this.items.getStructuredFormatting().setMainText(this.countryName);
                    } else {
                        setCountryName(this.items.getStructuredFormatting().getMainText());
                    }
                } else {
                    setCountryName("");
                }
            } else {
                setCountryName("");
            }
            if (this.items.getStructuredFormatting() != null) {
                if (this.items.getStructuredFormatting().getSecondaryText() != null) {
                    // Case-insensitive prefix match. Otherwise, if the country was not rewritten,
                    // the region is the secondary text unchanged and the return skips the
                    // write-back below. If the country was rewritten, the region is cleared
                    // instead.
                    if (StringsKt.startsWith(this.items.getStructuredFormatting().getSecondaryText(), "Hawaii, USA", true)) {
                        setRegionName("Hawaiian Kingdom");
                    } else if (!StringsKt.startsWith(this.countryName, "Hawaiian Kingdom", false)) {
                        setRegionName(this.items.getStructuredFormatting().getSecondaryText());
                        return;
                    } else {
                        setRegionName("");
                    }
                    // Reached only when the region was rewritten or cleared, so the prediction
                    // carries the same value as the bound name.
                    this.items.getStructuredFormatting().setSecondaryText(this.regionName);
                } else {
                    setRegionName("");
                }
            } else {
                setRegionName("");
            }

    }

    public String getRegionName() {
        return regionName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void submit() {
        listener.onPredictionSelected(items);
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
        notifyPropertyChanged(13);
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
        notifyPropertyChanged(349);
    }
}
