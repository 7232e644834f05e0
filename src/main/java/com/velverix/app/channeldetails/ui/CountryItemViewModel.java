/*
 * Holds the state of a channel header item for data binding: a name, a sport icon and type id, a
 * flag image URL, a set of visibility flags and a selected state. applyType is the main entry
 * point. It resets every flag, the name, the type id and the icon to defaults, switches some back
 * on by type, and notifies the bound properties. Click handlers forward to the ChannelDetailsView
 * listener and do nothing when it is null. The nested CountryImageLoader, reached through the
 * static loadFlagImage, shows the flag URL as a circular image or a placeholder.
 */
package com.velverix.app.channeldetails.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.customviews.channeldetails.ChannelDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.network.calls.Hosts;

public final class CountryItemViewModel extends BaseObservable {
    /**
     * This is the one shared loader; its constructor is private, so no other instance is created
     * from outside.
     */
    public static final CountryImageLoader imageLoader = new CountryImageLoader();

    public CountryItemViewModel(Context context, ChannelDetailsView channelDetailsView) {
        this.context = context;
        this.listener = channelDetailsView;
        this.name = "";
        this.typeId = 1;
        this.flagUrl = "";
        // These defaults match the reset at the start of applyType: type id 1 with the skate icon.
        this.icon = ContextCompat.getDrawable(context, R.drawable.skate_icon);

    }

    private Context context;
    private final ChannelDetailsView listener;

    private Drawable icon;

    private String name;

    private int typeId;

    private String flagUrl;

    private boolean selected;

    private boolean hasSurf;

    private boolean hasSnow;

    private boolean hasRank;

    private boolean hasPrice;

    private boolean hasSkate;

    private boolean hasExtreme;

    private boolean hasDetails;

    private boolean hasFlag;

    public static final void loadFlagImage(CircleImageView view, String url) {
        imageLoader.loadFlag(view, url);
    }

    /**
     * Passes the current selected state; what to do with it is left to the listener.
     */
    public final void toggleFollow() {
        ChannelDetailsView channelDetailsView = this.listener;
        if (channelDetailsView != null) {
            channelDetailsView.toggleFollow(this.selected);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getFlagUrl() {
        return this.flagUrl;
    }

    public final boolean getHasRank() {
        return this.hasRank;
    }

    /**
     * Reports the hasSnow flag, which applyType sets only for type 3.
     */
    public final boolean getHasTrophy() {
        return this.hasSnow;
    }

    public final boolean getHasExtreme() {
        return this.hasExtreme;
    }

    public final boolean getHasPrice() {
        return this.hasPrice;
    }

    public final boolean getHasDetails() {
        return this.hasDetails;
    }

    public final boolean getHasSkate() {
        return this.hasSkate;
    }

    public final boolean getHasSurf() {
        return this.hasSurf;
    }

    public final boolean getHasFlag() {
        return this.hasFlag;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void reloadChannel() {
        ChannelDetailsView channelDetailsView = this.listener;
        if (channelDetailsView != null) {
            channelDetailsView.reloadChannel();
        }
    }

    public final void showChannelName() {
        ChannelDetailsView channelDetailsView = this.listener;
        if (channelDetailsView != null) {
            channelDetailsView.showMessage(this.name, this.typeId);
        }
    }



    public final void shareChannel() {
        ChannelDetailsView channelDetailsView = this.listener;
        if (channelDetailsView != null) {
            channelDetailsView.shareChannel();
        }
    }

    public final void setFlagIcon(String flagIcon) {
        // A non-empty id becomes a storage URL, for example id xyz gives Hosts.storage() plus
        // o/countries%2Fxyz?alt=media. An empty id gives the EMPTY_IMAGE_ID marker that
        // CountryImageLoader checks for. A null id throws on length().
        this.flagUrl = (flagIcon.length() > 0 ? 1 : 0) != 0 ? Hosts.storage() + "o/countries%2F" + flagIcon + "?alt=media" : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(142);
    }

    /**
     * Resetting first means values from an earlier call never carry over. Any type other than 1 to
     * 4 leaves every flag false, the name empty and the default type id and icon in place.
     */
    public final void applyType(int type, String name) {
        this.hasSurf = false;
        this.hasSnow = false;
        this.hasRank = false;
        this.hasPrice = false;
        this.hasSkate = false;
        this.hasExtreme = false;
        this.hasDetails = false;
        this.hasFlag = false;
        this.name = "";
        this.typeId = 1;
        this.icon = ContextCompat.getDrawable(this.context, R.drawable.skate_icon);
        if (type == 1) {
            this.hasSurf = true;
            this.hasRank = true;
            this.hasPrice = true;
            this.hasSkate = true;
            this.hasFlag = true;
            this.name = name;
            // Pick type id and icon from the sport in the name
            if (StringsKt.equals(name, "Surf", false)) {
                this.typeId = 1;
                this.icon = ContextCompat.getDrawable(this.context, R.drawable.surf);
            } else if (StringsKt.equals(name, "Skate", false)) {
                this.typeId = 2;
                this.icon = ContextCompat.getDrawable(this.context, R.drawable.skate_icon);
            } else if (StringsKt.equals(name, "Snow", false)) {
                this.typeId = 3;
                this.icon = ContextCompat.getDrawable(this.context, R.drawable.snow);
            } else if (StringsKt.equals(name, "Extreme", false)) {
                this.typeId = 4;
                this.icon = ContextCompat.getDrawable(this.context, R.drawable.extreme);
            }
        } else if (type == 2) {
            this.hasRank = true;
            this.hasPrice = true;
            this.hasFlag = true;
            this.name = name;
        } else if (type == 3) {
            this.hasSnow = true;
            this.hasRank = true;
            this.hasPrice = true;
            this.hasFlag = true;
            this.name = name;
        } else if (type == 4) {
            this.hasExtreme = true;
            this.hasDetails = true;
            this.name = name;
        }
        // These properties are notified together so every bound view re-reads the reset values,
        // including the ones this type left off.
        notifyPropertyChanged(723);
        notifyPropertyChanged(602);
        notifyPropertyChanged(588);
        notifyPropertyChanged(626);
        notifyPropertyChanged(649);
        notifyPropertyChanged(624);
        notifyPropertyChanged(632);
        notifyPropertyChanged(727);
        notifyPropertyChanged(93);
        notifyPropertyChanged(794);
        notifyPropertyChanged(795);
    }

    public final void updateSelected(boolean selected) {
        setSelected(selected);
        notifyPropertyChanged(864);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(864);
    }

    public static final class CountryImageLoader {
        private CountryImageLoader() {
        }

        public final void loadFlag(CircleImageView view, String url) {
            // A real URL is loaded through Glide with a circle crop, and the placeholder shows
            // while loading and on failure. The exact marker skips the network and sets the
            // placeholder directly. The comparison is case-sensitive here.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", false)) {
                Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.country_placeholder).error(R.drawable.country_placeholder).into(view);
                return;
            }
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.country_placeholder));
        }
    }
}
