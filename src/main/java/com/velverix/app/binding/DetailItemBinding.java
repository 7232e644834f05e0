/*
 * Abstract data-binding base for a playlist row with an icon, a container and three text views,
 * driven by a SpotifyPlaylistItemViewModel. The constructor forwards the binding component, root
 * and field count to ViewDataBinding and stores the views; setViewModel is left to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel;

public abstract class DetailItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    protected SpotifyPlaylistItemViewModel mViewModel;

    /**
     * Mapped by position: the image view is iconImage, the layout is rootLayout, and the three
     * text views in order are titleText, subtitleText and valueText. The trailing View argument is
     * not kept.
     */
    protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cardActionImageView, ConstraintLayout rankConstraintLayout, AppCompatTextView highFiveTextView, AppCompatTextView seasonTextView, AppCompatTextView taskUpdateTextView, View view02) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconImage = cardActionImageView;
        this.rootLayout = rankConstraintLayout;
        this.titleText = highFiveTextView;
        this.subtitleText = seasonTextView;
        this.valueText = taskUpdateTextView;
    }

    public abstract void setViewModel(SpotifyPlaylistItemViewModel mViewModel);
}
