/*
 * Callbacks for country selection: a picked country, a message to show, and loading start and end.
 */
package com.velverix.app.views.metadata;

import network.proxy.metadata.country.model.CountryModel;

public interface CountrySelectionListener {
    void showMessage(String message);
    void onCountrySelected(CountryModel countryModel);
    void showLoading();
    void hideLoading();
}
