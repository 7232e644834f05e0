/*
 * Abstract data-binding base for a card with a container, an icon and a title text, driven by an
 * ActiveChallengeViewModel. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores three views; setViewModel is implemented by a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenges.cards.ActiveChallengeViewModel;

public abstract class IconCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    protected ActiveChallengeViewModel mViewModel;

    /**
     * Of the two image view arguments, only the second becomes iconImage; the first image view and
     * the CardView are not stored. The text view becomes titleText.
     */
    protected IconCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutConstraintLayout2, AppCompatImageView optionNumImageView, AppCompatImageView multipleChoiceVoteCompoundAppCompatImageView, CardView cardCardView4, AppCompatTextView optionNumTextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = layoutConstraintLayout2;
        this.iconImage = multipleChoiceVoteCompoundAppCompatImageView;
        this.titleText = optionNumTextView;
    }

    public abstract void setViewModel(ActiveChallengeViewModel mViewModel);
}
