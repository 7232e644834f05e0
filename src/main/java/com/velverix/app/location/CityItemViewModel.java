/*
 * Wraps one City for a list row. The constructor picks the row text once and leaves it null when
 * the name is null or empty. A click hands the same City back to the listener.
 */
package com.velverix.app.location;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.metadata.CityFragmentView;

import common.core.data.network.api.metadata.model.city.City;

public final class CityItemViewModel extends BaseObservable {
    private CityFragmentView listener;
    private City cityResponse;

    /**
     * The display text.
     */
    private String displayText;

    public CityItemViewModel(CityFragmentView listener, City cityResponseModel) {
        this.listener = listener;
        this.cityResponse = cityResponseModel;
        // Example: for name "Paris" with code "FR" the last character is 's', so the text becomes
        // "FR, Paris". A name ending in a digit shows only "FR".
        if( cityResponse.getName() != null &&
                cityResponse.getName().length() > 0) {
            String name = cityResponse.getName();
            // The last character of the name decides which text is shown.
            for(char c: name.toCharArray()) {
                if (Character.isDigit(c)) {
                    setDisplayText(cityResponse.getCountryCode());
                } else {
                    setDisplayText(cityResponse.getCountryCode() + ", " + cityResponse.getName());
                }
            }
        }
    }

    public String getCityName() {
        return displayText;
    }

    public void onItemClick() {
        if(listener != null){
            listener.onCitySelected(cityResponse);
        }
    }

    /**
     * Notifies data binding so that bound views read the new text through getCityName.
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
        notifyPropertyChanged(373);
    }
}
