/*
 * Binds an upload-status layout to a VideoProcessingViewModel. One boolean, isProgressCompleted,
 * chooses the progress bar's drawable and the message's text and colour, while a close image and a
 * submit button report clicks by position through onItemClick. Changes reported by the view model
 * set bits in mDirtyFlags, and executeBindings copies and clears them before updating views. Until
 * setViewModel supplies a model, the views show the not-completed state and clicks are ignored.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.VideoProcessingViewModel;

/**
 * Both click listeners report back to this object, which dispatches on position 1 or 2.
 */
public class UploadStatusBindingImpl extends LoadingButtonBinding implements PositionClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds the views at slots 5 to 11 of the 12-slot bindings array by id. The constructor also
     * reads slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.tv_body_message, 6);
        sViewsWithIds.put(R.id.constraint_thumbnail, 7);
        sViewsWithIds.put(R.id.constraint_sport, 8);
        sViewsWithIds.put(R.id.img_thumbnail, 9);
        sViewsWithIds.put(R.id.constraint_progress, 10);
        sViewsWithIds.put(R.id.upload_status_title, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;

    /**
     * mapBindings fills the array that the private constructor casts into the superclass's view
     * fields.
     */
    public UploadStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UploadStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.submitButton.setTag(null);
        this.closeImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 2);
        // mCallback8 carries position 1 and goes on closeImage; mCallback9 carries position 2 and
        // goes on submitButton.
        mCallback8 = new PositionClickListener(this, 1);
        // The first pass gets bit 0x4, the only bit that attaches the two listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 also lies inside the 0x7 mask, so a full pass re-reads isProgressCompleted
                // as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any of the three bits waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadViewModel((VideoProcessingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and fieldId 856 sets 0x2. Both fall in the 0x7 mask, so either one
     * re-reads isProgressCompleted and refreshes all three dependent values. Other ids return
     * false and schedule nothing.
     */
    private boolean onChangeUploadViewModel(VideoProcessingViewModel UploadViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 856) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoProcessingViewModel ViewModel) {
        // Observes the new object in local slot 0, so its changes reach onFieldChange. Bit 0x1
        // then forces a re-read on the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(925);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change arriving mid-pass sets a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelProgressCompletedViewAndroidDrawableGreenHorizontalRoundedCornerProgressBarBackgroundViewAndroidDrawableHorizontalRoundedCornersProgressBarBackground = null;
        java.lang.String viewModelProgressCompletedMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenCompletingProcessingTitleMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenProcessingYourVideoTitle = null;
        int viewModelProgressCompletedMessageTextViewAndroidColorPositiveGreenMessageTextViewAndroidColorWhiteThree = 0;
        boolean viewModelProgressCompleted = false;
        VideoProcessingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // For example, isProgressCompleted() true gives the green progress drawable, the
            // completing-processing title and positiveGreen text. False, or a null viewModel,
            // gives the plain drawable, the processing-your-video title and whiteThree.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgressCompleted()
                        viewModelProgressCompleted = viewModel.isProgressCompleted();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelProgressCompleted) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelProgressCompleted) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelProgressCompleted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.isProgressCompleted() ? @android:drawable/green_horizontal_rounded_corner_progress_bar_background : @android:drawable/horizontal_rounded_corners_progress_bar_background
                viewModelProgressCompletedViewAndroidDrawableGreenHorizontalRoundedCornerProgressBarBackgroundViewAndroidDrawableHorizontalRoundedCornersProgressBarBackground = AppCompatResources.getDrawable(progressBar.getContext(), viewModelProgressCompleted ? R.drawable.green_horizontal_rounded_corner_progress_bar_background : R.drawable.horizontal_rounded_corners_progress_bar_background);
                // read viewModel.isProgressCompleted() ? @android:string/select_thumbnail_screen_completing_processing_title : @android:string/select_thumbnail_screen_processing_your_video_title
                viewModelProgressCompletedMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenCompletingProcessingTitleMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenProcessingYourVideoTitle = messageText.getResources().getString(viewModelProgressCompleted ? R.string.select_thumbnail_screen_completing_processing_title : R.string.select_thumbnail_screen_processing_your_video_title);
                // read viewModel.isProgressCompleted() ? @android:color/positiveGreen : @android:color/whiteThree
                viewModelProgressCompletedMessageTextViewAndroidColorPositiveGreenMessageTextViewAndroidColorWhiteThree = getColorFromResource(messageText, viewModelProgressCompleted ? R.color.positiveGreen : R.color.whiteThree);
            }
        }
        // The listeners are final, so they are attached only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mCallback9);
            this.closeImage.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The progress drawable, message and colour are written together, so all three always
            // reflect the same isProgressCompleted value.
            this.progressBar.setProgressDrawable(viewModelProgressCompletedViewAndroidDrawableGreenHorizontalRoundedCornerProgressBarBackgroundViewAndroidDrawableHorizontalRoundedCornersProgressBarBackground);
            TextViewBindingAdapter.setText(this.messageText, viewModelProgressCompletedMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenCompletingProcessingTitleMessageResourcesGetStringViewAndroidStringSelectThumbnailScreenProcessingYourVideoTitle);
            this.messageText.setTextColor(viewModelProgressCompletedMessageTextViewAndroidColorPositiveGreenMessageTextViewAndroidColorWhiteThree);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        VideoProcessingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case re-checks the local copy for null, so clicks before setViewModel do nothing.
        switch(callbackArg_0) {
            // Position 1 is the close image, and it calls closeScreen.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.closeScreen();
                }
                break;
            }
            // Position 2 is the submit button, and it calls openCancelDialog.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openCancelDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
