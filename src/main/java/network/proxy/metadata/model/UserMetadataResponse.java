package network.proxy.metadata.model;

import java.util.ArrayList;

import app.core.network.api.proxy.metadata.data.model.ReportCategory;
import network.proxy.metadata.country.model.CountryModel;

/**
 * GET metadata: the countries for the pickers and the report categories for the report screen.
 */
public class UserMetadataResponse {
    private ArrayList<CountryModel> countries;
    private ArrayList<ReportCategory> categories;

    public ArrayList<CountryModel> getCountries() {
        return countries;
    }

    public ArrayList<ReportCategory> getCategories() {
        return categories;
    }
}
