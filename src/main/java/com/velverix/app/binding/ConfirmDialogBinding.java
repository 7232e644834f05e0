/*
 * Holds typed references to a confirmation dialog's two buttons and two text views, plus a
 * bindable ChallengeResponseViewModel that a subclass stores through setViewModel. The constructor
 * receives every mapped view of the layout but keeps only four of them, so the footer, header and
 * other layouts and the icon image are not reachable from this class.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.challenge.ChallengeResponseViewModel;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView messageText;
    /**
     * Protected so a subclass's setViewModel can store into it, and getViewModel returns whatever
     * was stored last.
     */
    @Bindable
    protected ChallengeResponseViewModel mViewModel;

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton buttonAccept
        , AppCompatButton buttonCancel
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , ConstraintLayout imageViewCrews
        , androidx.appcompat.widget.AppCompatTextView imageViewRestaurant
        , AppCompatImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout linearLayoutRating
        , AppCompatTextView messageText) {
        // The superclass call has to come first, and it receives the local field count the
        // subclass reports.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = buttonAccept;
        this.cancelButton = buttonCancel;
        this.titleText = imageViewRestaurant;
        this.messageText = messageText;
    }
    public abstract void setViewModel(@Nullable ChallengeResponseViewModel viewModel);

    /**
     * Returns null until a subclass has stored a model in mViewModel.
     */
    public ChallengeResponseViewModel getViewModel() {
        return mViewModel;
    }
}
