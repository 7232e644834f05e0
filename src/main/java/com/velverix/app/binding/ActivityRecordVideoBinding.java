/*
 * Connects a video-recording screen's views to a RecordVideoViewModel through Android data
 * binding. The constructor maps sixteen view slots from the root, clears their tags, builds eight
 * position-numbered click listeners and then calls invalidateAll. Property changes on the bound
 * model arrive in onFieldChange, which sets one bit per property in mDirtyFlags and asks for a
 * rebind. executeBindings takes and clears those bits under the lock, reads only the properties
 * whose bits are set, and pushes visibilities, drawables and text to the views. Clicks come back
 * through onItemClick, which turns each position number into a call on the model.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Implements the click callback itself, so each listener built in the constructor calls back into
 * this binding, which then reaches the model it holds at click time.
 */
public class ActivityRecordVideoBinding extends CameraScreenBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at slots 13, 14 and 15 are only looked up by id and get no bound expressions; the
     * other slots are reached through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_header_container, 13);
        sViewsWithIds.put(R.id.record_container, 14);
        sViewsWithIds.put(R.id.camera, 15);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    /**
     * The 16 passed to mapBindings is the slot count, covering indices 0 to 15 used in the cast
     * list below.
     */
    public ActivityRecordVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRecordVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only the view model,
        // registered as field 0 in setViewModel, uses it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.otaliastudios.cameraview.CameraView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The binding tags were only needed by mapBindings to find these views; clearing them
        // leaves each view's tag free for other use.
        this.backButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.captureButton.setTag(null);
        this.flashButton.setTag(null);
        this.gridButton.setTag(null);
        // Slot 0 is the root layout, kept here because no superclass field holds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.previewButton.setTag(null);
        this.settingsButton.setTag(null);
        this.subtitleText.setTag(null);
        this.switchButton.setTag(null);
        this.titleText.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        mCallback2 = new com.velverix.app.listeners.PositionClickListener(this, 3);
        mCallback3 = new com.velverix.app.listeners.PositionClickListener(this, 5);
        mCallback4 = new com.velverix.app.listeners.PositionClickListener(this, 7);
        mCallback5 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        mCallback6 = new com.velverix.app.listeners.PositionClickListener(this, 8);
        mCallback7 = new com.velverix.app.listeners.PositionClickListener(this, 4);
        mCallback8 = new com.velverix.app.listeners.PositionClickListener(this, 6);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit
        // 0x40, which every mask in executeBindings includes, so the first pass binds every view
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already selects every block of
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added while a binding pass is running, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.velverix.app.selectvideo.RecordVideoViewModel ViewModel) {
        // Registering the model as local field 0 routes its property-change notifications to
        // onFieldChange with localFieldId 0; passing a new model there switches the observation
        // over to it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the model reference itself and is part of every property mask, so
            // a new model, or a null one, refreshes all model-driven views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // viewModel
        notifyPropertyChanged(483);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.selectvideo.RecordVideoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit: 0x2 recording, 0x4 timeText, 0x8 flashIcon, 0x10
     * maxDuration and 0x20 paused. Returning true tells the caller a rebind is needed, and unknown
     * ids return false so they cost no pass.
     */
    private boolean onChangeViewModel(com.velverix.app.selectvideo.RecordVideoViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Field id 0 signals that all properties changed, so it sets the same bit as a model
            // swap, which every property mask tests.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // recording
        else if (fieldId == 484) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // timeText
        else if (fieldId == 833) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // flashIcon
        else if (fieldId == 216) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // maxDuration
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // paused
        else if (fieldId == 611) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a change that lands during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: paused and recording
        // false, maxDuration 0, and null text and icon.
        int viewModelMaxDuration = 0;
        boolean viewModelRecording = false;
        java.lang.String viewModelTimeText = null;
        boolean viewModelPaused = false;
        android.graphics.drawable.Drawable viewModelFlashIcon = null;
        com.velverix.app.selectvideo.RecordVideoViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelRecordingCaptureButtonRecordStopRecordStart = null;
        android.graphics.drawable.Drawable viewModelRecordingSwitchButtonRecordStopRecordStart = null;
        int viewModelRecordingViewGONEViewVISIBLE = 0;
        int viewModelRecordingViewINVISIBLEViewVISIBLE = 0;
        int viewModelRecordingViewVISIBLEViewGONE = 0;
        boolean viewModelMaxDurationEq1 = false;
        int viewModelMaxDurationEq1ViewGONEViewVISIBLE = 0;
        int viewModelMaxDurationEq1ViewVISIBLEViewGONE = 0;
        int viewModelPausedViewVISIBLEViewGONE = 0;

        // 0x7f covers the model bit, the five property bits and the full-refresh bit; with none of
        // them set, no model property is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is full refresh, the paused bit or a new model. For example, paused becoming
            // true sets 0x20, so this block shows the preview and back buttons and the recording
            // block below is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.paused
                        viewModelPaused = viewModel.getPaused();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPaused) {
                            // The higher bits record which branch of each condition was taken; the
                            // view updates further down test only the low seven bits.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.paused ? View.VISIBLE : View.GONE
                    viewModelPausedViewVISIBLEViewGONE = ((viewModelPaused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x43 is full refresh, the recording bit or a new model; every view whose look
            // depends on recording is updated from this one read of getRecording.
            if ((dirtyFlags & 0x43L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.recording
                        viewModelRecording = viewModel.getRecording();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelRecording) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelRecording) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.recording ? View.VISIBLE : View.GONE
                    viewModelRecordingViewVISIBLEViewGONE = ((viewModelRecording) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.recording ? View.INVISIBLE : View.VISIBLE
                    viewModelRecordingViewINVISIBLEViewVISIBLE = ((viewModelRecording) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.recording ? @drawable/record_stop : @drawable/record_start
                    viewModelRecordingCaptureButtonRecordStopRecordStart = ((viewModelRecording) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(captureButton.getContext(), R.drawable.record_stop)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(captureButton.getContext(), R.drawable.record_start)));
                    // read viewModel.recording ? @drawable/record_stop : @drawable/record_start
                    viewModelRecordingSwitchButtonRecordStopRecordStart = ((viewModelRecording) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchButton.getContext(), R.drawable.record_stop)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(switchButton.getContext(), R.drawable.record_start)));
                    // read viewModel.recording ? View.GONE : View.VISIBLE
                    viewModelRecordingViewGONEViewVISIBLE = ((viewModelRecording) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeText
                        viewModelTimeText = viewModel.getTimeText();
                    }
            }
            // 0x51 is full refresh, the maxDuration bit or a new model. With maxDuration 1 the
            // bottom layout becomes GONE and the top layout VISIBLE; with 30, or 0 from a null
            // model, it is the other way round.
            if ((dirtyFlags & 0x51L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.maxDuration
                        viewModelMaxDuration = viewModel.getMaxDuration();
                    }


                    // read viewModel.maxDuration == 1
                    viewModelMaxDurationEq1 = (viewModelMaxDuration) == (1);
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelMaxDurationEq1) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.maxDuration == 1 ? View.GONE : View.VISIBLE
                    viewModelMaxDurationEq1ViewGONEViewVISIBLE = ((viewModelMaxDurationEq1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.maxDuration == 1 ? View.VISIBLE : View.GONE
                    viewModelMaxDurationEq1ViewVISIBLEViewGONE = ((viewModelMaxDurationEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flashIcon
                        viewModelFlashIcon = viewModel.getFlashIcon();
                    }
            }
        }
        // Listeners are attached only on a full refresh, so a property change never reattaches
        // them.
        if ((0x40L & dirtyFlags) != 0) {

            this.backButton.setOnClickListener(mCallback3);
            this.flashButton.setOnClickListener(mCallback1);
            this.gridButton.setOnClickListener(mCallback5);
            this.nextButton.setOnClickListener(mCallback8);
            this.previewButton.setOnClickListener(mCallback6);
            this.settingsButton.setOnClickListener(mCallback2);
            this.switchButton.setOnClickListener(mCallback4);
            this.captureButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.previewButton.setVisibility(viewModelPausedViewVISIBLEViewGONE);
            this.backButton.setVisibility(viewModelPausedViewVISIBLEViewGONE);
        }
        // Recording true gives the capture button record_stop, hides the flash and grid buttons,
        // makes next and settings INVISIBLE and shows the title; recording false reverses each of
        // these.
        if ((dirtyFlags & 0x43L) != 0) {

            this.flashButton.setVisibility(viewModelRecordingViewGONEViewVISIBLE);
            this.gridButton.setVisibility(viewModelRecordingViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.switchButton, viewModelRecordingSwitchButtonRecordStopRecordStart);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.captureButton, viewModelRecordingCaptureButtonRecordStopRecordStart);
            this.nextButton.setVisibility(viewModelRecordingViewINVISIBLEViewVISIBLE);
            this.settingsButton.setVisibility(viewModelRecordingViewINVISIBLEViewVISIBLE);
            this.titleText.setVisibility(viewModelRecordingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gridButton, viewModelFlashIcon);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.bottomLayout.setVisibility(viewModelMaxDurationEq1ViewGONEViewVISIBLE);
            this.topLayout.setVisibility(viewModelMaxDurationEq1ViewVISIBLEViewGONE);
        }
        // A null time text, such as when no model is set, is passed on as is to the subtitle.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTimeText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // viewModel
        com.velverix.app.selectvideo.RecordVideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Reads mViewModel at click time and calls nothing when it is null or the position is
        // outside 1 to 8. Positions 6, 7 and 8 call the same methods as 3, 4 and 5, so two
        // listeners lead to each of those three actions.
        switch(position) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null check is made in each case, because the model can be cleared or swapped
                // between binding and a click.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFlashClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSwitchCameraClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRecordClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.logConfig();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSwitchCameraClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRecordClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.logConfig();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
