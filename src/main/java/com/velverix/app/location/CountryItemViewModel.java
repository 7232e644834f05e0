/*
 * Wraps one country for a list row. The constructor takes the title from the model's name and
 * builds an image URL only when the model has a non-empty image name; otherwise the URL stays an
 * empty string. The static binder loads that URL into a circular image view or falls back to a
 * placeholder drawable. A click passes the country model to the listener.
 */
package com.velverix.app.location;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.metadata.CountrySelectionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import network.proxy.metadata.country.model.CountryModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.network.calls.Hosts;

/**
 * The Country item view model.
 */
public final class CountryItemViewModel extends BaseObservable {
    private CountrySelectionListener listener;
    private CountryModel countryResponse;

    private String name;

    private String imageUrl;

    public static final ImageBinder binder = new ImageBinder();

    /**
     * Binding entry point that loads a country image into a view.
     */
    public static void bindImage(CircleImageView view, String imageUrl) {
        binder.loadImage(view, imageUrl);
    }

    public static final class ImageBinder {

        public void loadImage(CircleImageView view, String imageUrl) {
            // An empty or null URL sets the placeholder directly, so Glide is not called.
            if (imageUrl == null || imageUrl.length() == 0) {
                view.setImageDrawable(
                        ContextCompat.getDrawable(
                                view.getContext(),
                                R.drawable.country_placeholder)
                );
            } else {
                // Glide loads the image asynchronously and crops it to a circle before showing it
                // in the view.
                Glide.with(view.getContext())
                        .load(imageUrl)
                        .apply(
                                new RequestOptions().circleCrop()
                        )
                        .into(view);
            }
        }
    }

    public CountryItemViewModel(
            Context context,
            CountrySelectionListener listener,
            CountryModel countryResponseModel) {
        this.listener = listener;
        this.countryResponse = countryResponseModel;
        this.imageUrl = "";
        setName(countryResponseModel.getName());
        if (countryResponse.getImage() != null) {
            CharSequence imageUrl = countryResponse.getImage();
            if (imageUrl.length() > 0) {
                String url = countryResponse.getImage();
                // Example: image name "de.png" gives the storage host followed by
                // "o/countries%2Fde.png?alt=media". The %2F is a URL-encoded slash, which puts the
                // file under a countries folder.
                this.imageUrl =
                        Hosts.storage()
                                + "o/countries%2F"
                                + url + "?alt=media";
            }
        }
        notifyPropertyChanged(280);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return name;
    }

    public void onItemClick() {
        if (listener != null) {
            listener.onCountrySelected(countryResponse);
        }
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }
}
