/*
 * Callbacks the city search logic uses for messages, loading state and a chosen city.
 */
package com.velverix.app.views.metadata;

import common.core.data.network.api.metadata.model.city.City;

public interface CityFragmentView {

    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void onCitySelected(City cityResponseModel);
}
