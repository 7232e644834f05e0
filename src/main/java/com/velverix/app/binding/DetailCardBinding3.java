/*
 * Holds the views of a channel details card, together with the ChannelDetailsViewModel shown in
 * them. The views are two images, two circular avatars, a RecyclerView list and several text views
 * inside a constraint root. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then copies eleven views into final public fields. The bound model is
 * replaced only through the abstract setItem that a concrete subclass implements.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DetailCardBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final CircleImageView firstAvatar;

  public final CircleImageView secondAvatar;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  public final RecyclerView listView;

  public final AppCompatTextView headerText;

  public final AppCompatImageView closeImage;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView footerText;

  protected ChannelDetailsViewModel item;

  protected DetailCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CardView cardView1, ConstraintLayout rootLayout,
      AppCompatImageView videoImage, AppCompatImageView firstImage, AppCompatImageView secondImage,
      CircleImageView firstAvatar, CircleImageView secondAvatar, RecyclerView listView,
      AppCompatTextView headerText, AppCompatImageView iconImage, AppCompatTextView labelText,
      AppCompatTextView valueText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.listView = listView;
    this.headerText = headerText;
    // closeImage is filled from the iconImage argument, so code that builds this binding passes
    // the close icon in the iconImage position.
    this.closeImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  /**
   * A concrete subclass implements this to accept the model. Item is protected and has no getter
   * in this class.
   */
  public abstract void setItem(ChannelDetailsViewModel item);
}
