/*
 * Holds the views of an editing layout as public final fields for a data binding subclass to fill
 * in. It also keeps a nullable RatingVideoViewModel slot that a concrete subclass sets through
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.RatingVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout topLayout, bottomLayout;
    @NonNull
    public final AppCompatEditText nameEdit;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final CircleImageView avatarCircle;
    @Nullable
    protected RatingVideoViewModel mViewModel;

    /**
     * Passes the binding component, root view and observed-field count to ViewDataBinding, then
     * assigns each view argument to its final field. Because the fields are final, only this
     * constructor can set them.
     */
    protected EditProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout bottomMediaLayout,
                                  ConstraintLayout topMediaLayout,
                                  AppCompatEditText photoTitleEdit,
                                  AppCompatImageView selectedImage,
                                  CircleImageView videoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = bottomMediaLayout;
        this.bottomLayout = topMediaLayout;
        this.nameEdit = photoTitleEdit;
        this.avatarImage = selectedImage;
        this.avatarCircle = videoImage;
    }

    /**
     * Abstract, so a concrete subclass decides how the model is kept and when the views rebind;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable RatingVideoViewModel ViewModel);

}
