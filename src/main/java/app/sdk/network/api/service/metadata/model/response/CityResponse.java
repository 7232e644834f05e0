package app.sdk.network.api.service.metadata.model.response;

import java.util.ArrayList;

import common.core.data.network.api.metadata.model.city.City;

/**
 * One page of a country's cities (GET metadata/countries/{countryId}/cities); total counts every
 * match.
 */
public class CityResponse {
    private ArrayList<City> cities;
    private int total;

    public ArrayList<City> getCities() {
        return cities;
    }

    public int getTotal() {
        return total;
    }
}
