/*
 * Abstract data binding base that keeps one action button and leaves supplying a WatchNowViewModel
 * to subclasses through setUserData, which is expected to fill the protected userData field. The
 * constructor hands the root and field count up to ViewDataBinding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.watchnow.WatchNowViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/*
* Data binding base for an avatar profile backed by WatchNowViewModel
*/
public abstract class AvatarBaseBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;

    /**
     * Stays null until a subclass assigns it, because nothing in this base writes it.
     */
    protected WatchNowViewModel userData;

    //Constructor AvatarBaseBinding keeping only the action button
    protected AvatarBaseBinding(Object bindingComponent, View root, int localFieldCount,  AppCompatTextView titleText,  AppCompatButton button, AppCompatImageView avatarImage, AppCompatImageView coverImage, CircleImageView badgeImage) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = button;
    }

    public abstract void setUserData(@androidx.annotation.Nullable WatchNowViewModel WatchNowViewModel);

}
