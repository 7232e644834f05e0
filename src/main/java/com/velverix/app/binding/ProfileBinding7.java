/*
 * Abstract data binding for a profile screen layout. The layout has a toolbar, a button, an
 * editable text field, several circular images, a rating view, a tag view, four RecyclerViews, a
 * video player, many text views and three dividers. The class declares no public view fields, no
 * bindable variable and no setter. Its constructor hands only the binding component, root view and
 * local field count to ViewDataBinding.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.views.customviews.ratingview.RatingCustomView;
import com.velverix.app.views.customviews.tagview.TagView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayerStandard;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding7 extends ViewDataBinding {
  /**
   * The views arrive in a fixed positional order. ConstraintLayout, CircleImageView, RecyclerView
   * and text view parameters repeat, so a reordered call would still compile.
   */
  protected ProfileBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout profileLayout, AppCompatButton followButton, ConstraintLayout statsLayout,
      ConstraintLayout photosLayout, ConstraintLayout infoLayout, ConstraintLayout actionsLayout,
      ConstraintLayout tagsLayout, ConstraintLayout ratingLayout, ConstraintLayout footerLayout,
      CardView cardView, AppCompatEditText bioInput, ToolbarView toolbar, AppCompatImageView backIcon,
      CircleImageView profileImage, AppCompatImageView shareIcon, AppCompatImageView editIcon,
      CircleImageView coverImage, CircleImageView userImage, RatingCustomView ratingView,
      RecyclerView photoList, RecyclerView videoList, RecyclerView tagList, RecyclerView reviewList,
      TagView tagView, AppCompatTextView usernameText, TextView countryText, TextView cityText,
      AppCompatTextView dayOfBirth, AppCompatTextView heightText, AppCompatTextView weightText,
      AppCompatTextView ageText, AppCompatTextView positionText, AppCompatTextView teamText,
      AppCompatTextView followingCount, TextView sportText, AppCompatTextView levelText,
      AppCompatTextView ratingText, TextView emailText, TextView phoneText, AppCompatTextView aboutMeText,
      AppCompatTextView genderText, JZVideoPlayerStandard videoPlayer, View topDivider,
      View middleDivider, View bottomDivider) {
    // The local field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
