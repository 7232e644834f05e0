/*
 * Abstract data-binding base for a challenge card that nests two included-layout bindings and a
 * list. The constructor forwards the binding component, root and field count to ViewDataBinding,
 * then keeps the two nested bindings and the RecyclerView.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengeItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Declares no abstract setViewModel, so the listViewModel field is set only by subclasses.
 */
public abstract class ChallengeCardBinding2 extends ViewDataBinding {

    /**
     * A binding object rather than a view, so the views of the included layout are reached through
     * it, for example topCard's own fields.
     */
    public final DetailBinding3 topCard;

    public final CardListBinding4 bottomCard;

    public final RecyclerView itemsList;

    /**
     * Typed as ChallengeItemViewModel and left null until subclass code assigns it.
     */
    protected ChallengeItemViewModel listViewModel;

    /**
     * The DetailBinding3 and CardListBinding4 arguments become topCard and bottomCard, and the
     * single RecyclerView argument becomes itemsList; the card, image and text view arguments are
     * not kept as fields.
     */
    protected ChallengeCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView layoutCardView7, CardView cardConstraintLayoutCardView2, DetailBinding3 standardMarqueeTv, CardListBinding4 constraintLayout65, AppCompatImageView stackedImageView2ImageView, AppCompatImageView noInternetConnectionAvailableConstraintLayoutView, AppCompatImageView frameConstraintLayout2ImageView, CircleImageView frameConstraintLayout2Z10, RecyclerView skeletonFrameConstraintLayoutLottieView, AppCompatImageView privacyPolicyImageView, AppCompatTextView frameConstraintLayout7TextView, AppCompatTextView constraintLayout2TextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.topCard = standardMarqueeTv;
        this.bottomCard = constraintLayout65;
        this.itemsList = skeletonFrameConstraintLayoutLottieView;
    }

}
