/*
 * Abstract binding for a video trimming screen. Its constructor takes the whole set of views, from
 * buttons and layouts to a SeekBar, a RangeSeekBarView, a TimeLineView, a ProgressBarView and a
 * VideoView, but passes only the root and the local field count on to ViewDataBinding. None of the
 * views is stored, and there is no model field or setter, so this class exposes nothing beyond
 * what ViewDataBinding itself provides. A subclass that needs one of these views has to keep its
 * own reference to the argument.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.views.utils.slomovideoplayer.VideoView;
import com.velverix.app.views.utils.videotrimmer.view.ProgressBarView;
import com.velverix.app.views.utils.videotrimmer.view.RangeSeekBarView;
import com.velverix.app.views.utils.videotrimmer.view.TimeLineView;

public abstract class VideoTrimmerBinding extends ViewDataBinding {
  /**
   * The parameter list is long and made largely of runs of the same type, such as
   * ConstraintLayout, AppCompatImageView and AppCompatTextView. A caller that shifts arguments
   * within such a run still compiles, and since nothing here is stored, the shift has no effect
   * inside this class.
   */
  protected VideoTrimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetButton, Button retakeButton, AppCompatButton connectButton,
      ConstraintLayout bottomLayout, ConstraintLayout bottomBorder, ConstraintLayout bottomCard,
      ConstraintLayout bottomLine, ConstraintLayout centerLayout,
      ConstraintLayout dividerLayout, ConstraintLayout fullLayout,
      ConstraintLayout inactiveLayout, ConstraintLayout innerLayout,
      ConstraintLayout leftLayout, ConstraintLayout leftIcon, ConstraintLayout rightLayout,
      ConstraintLayout cardView, ConstraintLayout priceLayout, ConstraintLayout rightIcon,
      CardView bottomCard0, CardView bottomCard1,
      CardView centerCard, ConstraintLayout endCard, ConstraintLayout startCard,
      FrameLayout centerFrame, FrameLayout startFrame, SeekBar videoView, ImageView startThumb,
      AppCompatImageView centerMin, AppCompatImageView topMin, AppCompatImageView bottomMin,
      AppCompatImageView centerIcon, AppCompatImageView centerPlus, AppCompatImageView endMin,
      AppCompatImageView topMinFull, AppCompatImageView icon, AppCompatImageView startIcon,
      AppCompatImageView topImage, AppCompatImageView endIcon, ImageView thumbImage,
      AppCompatImageView topMax,
      ConstraintLayout playLayout, View tabView, ConstraintLayout tabLayout,
      FrameLayout startRact, RelativeLayout topRect, FrameLayout centerRact, RelativeLayout endRact,
      View endRect, ScrollView endLayout, AppCompatImageView centerZoom,
      AppCompatImageView playImage, AppCompatImageView pauseImage, TextView iconSecond,
      TextView borderText, TextView centerText, TextView centerSecond, TextView endText,
      TextView bottomSecond, RangeSeekBarView centerBar, TimeLineView rightIcon0,
      ProgressBarView iconImage, AppCompatToggleButton centerIcons, AppCompatTextView bottomText,
      AppCompatTextView centerTitle, AppCompatTextView centerSubtitle,
      AppCompatTextView backText, AppCompatTextView closeText, AppCompatTextView clearText,
      AppCompatTextView countText, AppCompatTextView descriptionText,
      AppCompatTextView detailsText, AppCompatTextView dismissText,
      AppCompatTextView editText, AppCompatTextView startText, AppCompatTextView nextText,
      AppCompatTextView priceText, AppCompatTextView doneText, AppCompatTextView nextButton,
      AppCompatTextView functionText, AppCompatTextView titleText, VideoView centerVideo,
      View endLine) {
    // Calling ViewDataBinding's constructor is the only work done here. Java requires it to be the
    // first statement, and every view argument goes unused once it returns.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
