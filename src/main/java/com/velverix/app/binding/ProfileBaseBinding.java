/*
 * Abstract data binding base for a profile screen whose constructor stores the header binding,
 * three image views, a circular avatar, a list and a name view as public final fields. Subclasses
 * receive the ChatDetailsViewModel through setProfileData and hold it in the protected viewModel
 * field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.chat.message.ChatDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/*
* Data binding base for a profile view backed by ChatDetailsViewModel
*/
public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView badgeImage;
    public final AppCompatImageView coverImage;
    public final SearchBarBinding headerBinding;
    public final RecyclerView listView;
    public final AppCompatTextView nameView;
    public final CircleImageView profileAvatar;

    /**
     * Null until a subclass assigns it, because this base never writes it.
     */
    protected ChatDetailsViewModel viewModel;

    /**
     * The rootLayout, imageCard and detailsCard arguments are accepted but not kept in any field
     * here, and imageAvatar is stored under the name profileAvatar.
     */
    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,  ConstraintLayout rootLayout,  SearchBarBinding searchBarBinding,  CardView imageCard,  CardView detailsCard,  AppCompatImageView avatarImage,  AppCompatImageView coverImage, AppCompatImageView badgeImage, CircleImageView imageAvatar,  RecyclerView listView,  AppCompatTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = searchBarBinding;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.profileAvatar = imageAvatar;
        this.listView = listView;
        this.nameView = nameView;
    }

    public abstract void setProfileData(@androidx.annotation.Nullable ChatDetailsViewModel chatDetailsViewModel);

}
