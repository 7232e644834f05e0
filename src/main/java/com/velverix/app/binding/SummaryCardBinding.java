/*
 * Abstract data-binding base for a summary card tied to a ChallengeLabelsViewModel, exposing only
 * its title and value texts. It declares no setViewModel, so the protected viewModel field can be
 * set only by a subclass or by code in this package.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeLabelsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SummaryCardBinding extends ViewDataBinding {
  protected ChallengeLabelsViewModel viewModel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText;

  /**
   * titleText and valueText come last, after subtitleText. Passing them in swapped order compiles
   * but swaps the two fields.
   */
  protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, CardView stepCard, ConstraintLayout headerLayout,
      ConstraintLayout titleLayout, ConstraintLayout detailLayout,
      TextView descriptionText, AppCompatImageView avatarImage, AppCompatImageView iconImage,
      AppCompatImageView badgeImage, CircleImageView container1, CircleImageView container2,
      RecyclerView thumbnailList, AppCompatImageView borderImage, AppCompatTextView subtitleText,
      AppCompatTextView titleText, AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
