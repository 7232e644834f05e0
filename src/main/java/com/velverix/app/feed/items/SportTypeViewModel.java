/*
 * Backs one sport-category tile. The constructor stores the selection item and the listener, sets
 * the title from the item's label, and picks an icon and a background drawable from the item's
 * position. Later, onClick reads the same position to choose which listener method opens the
 * matching channel or leaderboard. Positions 2 to 6 each have their own icon, background and
 * action, and any other position falls back to the surf ones. The three position switches must
 * therefore stay in step.
 */
package com.velverix.app.feed.items;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.adapter2.WatchViewModelListener;

public final class SportTypeViewModel extends BaseObservable {

    private SelectableItem sportType;
    private WatchViewModelListener listener;
    private String title;
    /**
     * The tile's large image view. It receives the category background once, in the constructor.
     */
    private AppCompatImageView thumbnail;

    public SportTypeViewModel(SelectableItem sportTypeItems, AppCompatImageView imgCategory, WatchViewModelListener watchViewModelListener, AppCompatImageView imgThumbnail) {
        this.sportType = sportTypeItems;
        this.listener = watchViewModelListener;
        this.thumbnail = imgThumbnail;
        setTitle(sportTypeItems.getLabel());
        // Both drawables are set as background resources: the small icon on imgCategory and the
        // large picture on the thumbnail view.
        imgCategory.setBackgroundResource(getCategoryIcon(this.sportType));
        this.thumbnail.setBackgroundResource(getCategoryBackground(this.sportType));
    }

    /**
     * Maps the position to the large category drawable. For example, 4 gives extreme_category,
     * while 0, 1 or 7 give surf_category.
     */
    private final int getCategoryBackground(SelectableItem selectableItem) {
        int iconId;
        int position = selectableItem.getPosition();
        if (position == 2) {
            iconId = R.drawable.skate_category;
        } else if (position == 3) {
            iconId = R.drawable.snow_category;
        } else if (position == 4) {
            iconId = R.drawable.extreme_category;
        } else if (position == 5) {
            iconId = R.drawable.hashtag_category;
        } else if (position != 6) {
            iconId = R.drawable.surf_category;
        } else {
            iconId = R.drawable.locations_category;
        }
        return iconId;
    }

    /**
     * Same position mapping as getCategoryBackground, but to the small icon drawables. Keep both
     * in sync with onClick.
     */
    private final int getCategoryIcon(SelectableItem selectableItem) {
        int iconId;
        int position = selectableItem.getPosition();
        if (position == 2) {
            iconId = R.drawable.skateboard_category_icon;
        } else if (position == 3) {
            iconId = R.drawable.snowflake_category_icon;
        } else if (position == 4) {
            iconId = R.drawable.extreme_category_icon;
        } else if (position == 5) {
            iconId = R.drawable.hashtag_channel_icon;
        } else if (position != 6) {
            iconId = R.drawable.surfboard_category_icon;
        } else {
            iconId = R.drawable.locations_category_icons;
        }
        return iconId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Positions 5 and 6 pass their position to the listener, 2 to 4 call argument-free methods,
     * and anything outside 2 to 6 calls openSurfChannel.
     */
    public final void onClick() {
        switch (this.sportType.getPosition()) {
            case 2:
                this.listener.openSkateChannel();
                return;
            case 3:
                this.listener.openSnowChannel();
                return;
            case 4:
                this.listener.openExtremeChannel();
                return;
            case 5:
                this.listener.openHashtagLeaderboard(5);
                return;
            case 6:
                this.listener.openLocationLeaderboard(6);
                return;
            default:
                this.listener.openSurfChannel();
                return;
        }
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(373);
    }
}
