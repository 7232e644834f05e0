/*
 * Exposes a title and subtitle for binding and forwards a country selection, with its
 * CountryModel, to a listener.
 */
package com.velverix.app.channeldetails.ui;

import androidx.databinding.BaseObservable;

import network.proxy.metadata.country.model.CountryModel;

import com.velverix.app.views.metadata.CountrySelectionListener;

public final class MetadataViewModel extends BaseObservable {
    private String subtitle;
    private CountrySelectionListener listener;
    private CountryModel metadata;
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public MetadataViewModel() {
    }

    /**
     * Does nothing when no listener is set; otherwise it hands the current metadata to the
     * listener.
     */
    public final void selectCountry() {
        CountrySelectionListener listener = this.listener;
        if (listener != null) {
            listener.onCountrySelected(this.metadata);
        }
    }
}
