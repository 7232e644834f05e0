/*
 * Binds a thumbnail-upload view model to a screen with a progress bar, a status line, a thumbnail
 * list, a custom-thumbnail tile and two buttons. Property changes from the model only set bits in
 * dirtyFlags through onFieldChange and onChangeViewModel. executeBindings then snapshots and
 * clears those bits and updates just the views whose mask overlaps them. Three
 * PositionClickListener instances call onItemClick, which maps each position to a model action,
 * and the model's thumbnail adapter is handed to the list through UploadViewModel.bindAdapter.
 */
package com.velverix.app.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.ThumbnailUploadViewModel;
import com.velverix.app.athletesearch2.UploadViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.ThumbnailAdapter;

/**
 * Implements ClickCallback so the three PositionClickListener instances built in the constructor
 * can report their position to onItemClick.
 */
public class ThumbnailUploadBindingImpl extends ContentStatusBinding implements PositionClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps seven layout ids to slots 8 to 14 of the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds;
  private final View.OnClickListener callback1;
  private final View.OnClickListener callback2;
  private final View.OnClickListener callback3;
  private final ConstraintLayout rootLayout;
  /**
   * Pending-update bits: 1 marks a new model, 2 to 32 mark single changed properties, and 64 asks
   * for a full rebind including click listeners.
   */
  private long dirtyFlags;

  public ThumbnailUploadBindingImpl(DataBindingComponent dataBindingComponent, View view) {
    // 15 slots: 0 is the root kept below, and 1 to 14 go to the base class in the order listed.
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
  }

  private ThumbnailUploadBindingImpl(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    super(
        dataBindingComponent,
        view,
        1,
        (AppCompatButton) objArr[7],
        (ConstraintLayout) objArr[5],
        (ToolbarView) objArr[8],
        (AppCompatImageView) objArr[12],
        (AppCompatTextView) objArr[13],
        (View) objArr[10],
        (RecyclerView) objArr[3],
        (AppCompatTextView) objArr[11],
        (ConstraintLayout) objArr[4],
        (AppCompatButton) objArr[6],
        (View) objArr[14],
        (ProgressBar) objArr[1],
        (AppCompatTextView) objArr[2],
        (AppCompatTextView) objArr[9]);
    // Starts with every bit set; invalidateAll at the end of the constructor replaces this with
    // 64.
    this.dirtyFlags = -1;
    uploadButton.setTag(null);
    customThumbnailContainer.setTag(null);
    rootLayout = (ConstraintLayout) objArr[0];
    rootLayout.setTag(null);
    itemsList.setTag(null);
    emptyLayout.setTag(null);
    cancelButton.setTag(null);
    uploadProgressBar.setTag(null);
    uploadStatusText.setTag(null);
    setRootTag(view);
    // Positions 1, 2 and 3 are the values onItemClick switches on; executeBindings attaches them
    // to the thumbnail container, cancelButton and uploadButton.
    callback1 = new PositionClickListener(this, 1);
    callback2 = new PositionClickListener(this, 2);
    callback3 = new PositionClickListener(this, 3);
    invalidateAll();
  }

  // Sets the dirty bit that belongs to the changed view-model property.
  private boolean onChangeViewModel(ThumbnailUploadViewModel thumbnailUploadViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      return true;
    } else if (fieldId == 857) {
      synchronized (this) {
        this.dirtyFlags |= 2;
      }
      return true;
    } else if (fieldId == 856) {
      synchronized (this) {
        this.dirtyFlags |= 4;
      }
      return true;
    } else if (fieldId == 718) {
      synchronized (this) {
        this.dirtyFlags |= 8;
      }
      return true;
    } else if (fieldId == 151) {
      synchronized (this) {
        this.dirtyFlags |= 16;
      }
      return true;
    } else if (fieldId != 56) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 32;
      }
      return true;
    }
  }

  @Override
  protected void executeBindings() {
    long j;
    boolean uploadEnabled;
    Drawable customThumbnailBackground;
    int emptyLayoutVisibility;
    Drawable uploadButtonBackground;
    int uploadProgress;
    int uploadButtonTextColor;
    String statusText;
    Drawable progressDrawable;
    int statusTextColor;
    ThumbnailAdapter thumbnailAdapter;
    // Snapshot and clear under the lock, so a change arriving during the update sets a fresh bit
    // for the next pass.
    synchronized (this) {
      j = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ThumbnailUploadViewModel thumbnailUploadViewModel = this.viewModel;
    // 127 spans bits 1 to 64. Each mask below is 64, one property bit and 1 combined; for example,
    // 81 = 64 | 16 | 1 means property id 151 refreshes only the custom-thumbnail background.
    if ((j & 127) != 0) {
      if ((j & 81) != 0) {
        boolean thumbnailSelected = thumbnailUploadViewModel != null
            ? thumbnailUploadViewModel.isCustomThumbnailSelected() : false;
        if ((j & 81) != 0) {
          if (thumbnailSelected) {
            j |= 16384;
          } else {
            j |= 8192;
          }
        }
        customThumbnailBackground = AppCompatResources.getDrawable(this.customThumbnailContainer.getContext(),
            thumbnailSelected ? R.drawable.rounded_thumbnail_fill_grey_selected
                : R.drawable.rounded_thumbnail_fill_background_grey);
      } else {
        customThumbnailBackground = null;
      }
      // 65 = 64 | 1: the adapter is fetched only on a full rebind or a new model, and a null model
      // yields a null adapter.
      if ((j & 65) == 0 || thumbnailUploadViewModel == null) {
        thumbnailAdapter = null;
      } else {
        thumbnailAdapter = thumbnailUploadViewModel.getThumbnailAdapter();
      }
      // 97 = 64 | 32 | 1 (property id 56). One flag sets the background, enabled state and text
      // colour together: whiteOne when enabled, whiteThree otherwise or with no model.
      if ((j & 97) != 0) {
        uploadEnabled = thumbnailUploadViewModel != null ? thumbnailUploadViewModel.isUploadEnabled() : false;
        if ((j & 97) != 0) {
          if (uploadEnabled) {
            j |= 256;
            j |= 4096;
            j |= 4194304;
          } else {
            j |= 128;
            j |= 2048;
            j |= 2097152;
          }
        }
        uploadButtonTextColor = uploadEnabled ? getColorFromResource(this.uploadButton, R.color.whiteOne)
            : getColorFromResource(this.uploadButton, R.color.whiteThree);
        uploadButtonBackground = AppCompatResources.getDrawable(this.uploadButton.getContext(), uploadEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
      } else {
        uploadButtonTextColor = 0;
        uploadEnabled = false;
        uploadButtonBackground = null;
      }
      // 69 = 64 | 4 | 1, with 4 set for property id 856. Progress uploadButtonBackground, status text and its
      // colour all follow this one flag.
      if ((j & 69) != 0) {
        boolean processingComplete = thumbnailUploadViewModel != null
            ? thumbnailUploadViewModel.isProcessingComplete() : false;
        if ((j & 69) != 0) {
          if (processingComplete) {
            j |= 1024;
            j |= 65536;
            j |= 1048576;
          } else {
            j |= 512;
            j |= 32768;
            j |= 524288;
          }
        }
        progressDrawable = AppCompatResources.getDrawable(this.uploadProgressBar.getContext(), processingComplete ? R.drawable.green_horizontal_rounded_corner_progress_bar_background : R.drawable.horizontal_rounded_corners_progress_bar_background);
        if (processingComplete) {
          statusTextColor = getColorFromResource(this.uploadStatusText, R.color.positiveGreen);
        } else {
          statusTextColor = getColorFromResource(this.uploadStatusText, R.color.whiteThree);
        }
        Resources resources;
        int statusTextRes;
        if (processingComplete) {
          resources = this.uploadStatusText.getResources();
          statusTextRes = R.string.select_thumbnail_screen_completing_processing_title;
        } else {
          resources = this.uploadStatusText.getResources();
          statusTextRes = R.string.select_thumbnail_screen_processing_your_video_title;
        }
        statusText = resources.getString(statusTextRes);
      } else {
        progressDrawable = null;
        statusText = null;
        statusTextColor = 0;
      }
      // 73 = 64 | 8 | 1 (property id 718). True shows emptyLayout (0, View.VISIBLE), while false
      // or a null model hides it (8, View.GONE).
      if ((j & 73) != 0) {
        boolean sectionVisible = thumbnailUploadViewModel != null
            ? thumbnailUploadViewModel.isThumbnailSectionVisible() : false;
        if ((j & 73) != 0) {
          if (sectionVisible) {
            j |= 262144;
          } else {
            j |= 131072;
          }
        }
        emptyLayoutVisibility = sectionVisible ? 0 : 8;
      } else {
        emptyLayoutVisibility = 0;
      }
      // 67 = 64 | 2 | 1 (property id 857); with no model the progress falls back to 0.
      if ((j & 67) == 0 || thumbnailUploadViewModel == null) {
        uploadProgress = 0;
      } else {
        uploadProgress = thumbnailUploadViewModel.getUploadProgress();
      }
    } else {
      emptyLayoutVisibility = 0;
      progressDrawable = null;
      uploadButtonBackground = null;
      statusText = null;
      thumbnailAdapter = null;
      uploadButtonTextColor = 0;
      statusTextColor = 0;
      uploadEnabled = false;
      uploadProgress = 0;
      customThumbnailBackground = null;
    }
    if ((j & 97) != 0) {
      ViewBindingAdapter.setBackground(this.uploadButton, uploadButtonBackground);
      this.uploadButton.setEnabled(uploadEnabled);
      this.uploadButton.setTextColor(uploadButtonTextColor);
    }
    // Attached only on a full rebind, bit 64, which the constructor's invalidateAll triggers; the
    // listeners read this.viewModel when clicked, so a model swap needs no reattachment.
    if ((j & 64) != 0) {
      this.uploadButton.setOnClickListener(this.callback3);
      this.customThumbnailContainer.setOnClickListener(this.callback1);
      this.cancelButton.setOnClickListener(this.callback2);
    }
    if ((j & 81) != 0) {
      ViewBindingAdapter.setBackground(this.customThumbnailContainer, customThumbnailBackground);
    }
    if ((j & 65) != 0) {
      // Runs on a full rebind or a model swap even when the adapter is null, so a null model
      // passes null to bindAdapter.
      UploadViewModel.bindAdapter(this.itemsList, thumbnailAdapter);
    }
    if ((j & 73) != 0) {
      this.emptyLayout.setVisibility(emptyLayoutVisibility);
    }
    if ((j & 67) != 0) {
      this.uploadProgressBar.setProgress(uploadProgress);
    }
    if ((j & 69) != 0) {
      this.uploadProgressBar.setProgressDrawable(progressDrawable);
      TextViewBindingAdapter.setText(this.uploadStatusText, statusText);
      this.uploadStatusText.setTextColor(statusTextColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the full-rebind bit 64.
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 64 alone falls inside every mask in executeBindings, so replacing the flags with it forces
      // a full refresh.
      this.dirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered, by setViewModel, so any other local id is ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModel((ThumbnailUploadViewModel) object, fieldId);
  }

  @Override
  public void setViewModel(ThumbnailUploadViewModel thumbnailUploadViewModel) {
    // Registers the new model under local field 0 so its later property changes reach
    // onFieldChange.
    updateRegistration(0, thumbnailUploadViewModel);
    this.viewModel = thumbnailUploadViewModel;
    synchronized (this) {
      // Bit 1 is in every mask except the listener one, so a new model refreshes every view value,
      // including the list adapter.
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(550);
    super.requestRebind();
  }

  /**
   * Positions match the constructor's listeners: 1 custom thumbnail container, 2 the
   * choose-a-custom-picture button (field cancelButton), 3 upload.
   * Any other position, or a null view model, does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          ThumbnailUploadViewModel thumbnailUploadViewModel = this.viewModel;
          if (thumbnailUploadViewModel != null) {
            thumbnailUploadViewModel.onUploadClick();
          }
        }
      } else {
        ThumbnailUploadViewModel thumbnailUploadViewModel2 = this.viewModel;
        if (thumbnailUploadViewModel2 != null) {
          thumbnailUploadViewModel2.openGallery();
        }
      }
    } else {
      ThumbnailUploadViewModel thumbnailUploadViewModel3 = this.viewModel;
      if (thumbnailUploadViewModel3 != null) {
        thumbnailUploadViewModel3.selectCustomThumbnail();
      }
    }
  }

  static {
    // Runs before any instance exists, because the public constructor hands this map to
    // mapBindings.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.header_toolbar_container, 8);
    sViewsWithIds.put(R.id.upload_status_title, 9);
    sViewsWithIds.put(R.id.progress_separator, 10);
    sViewsWithIds.put(R.id.select_custom_thumbnail_label, 11);
    sViewsWithIds.put(R.id.img_custom_thumbnail, 12);
    sViewsWithIds.put(R.id.max_size_label, 13);
    sViewsWithIds.put(R.id.thumb_separator, 14);
  }
}
