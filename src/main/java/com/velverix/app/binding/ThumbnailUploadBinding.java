/*
 * Binds a thumbnail selection and upload screen to an UploadViewModel. A progress bar and status
 * message follow upload progress and completion, two buttons and a thumbnail container change
 * enabled state and look, a recycler view gets the thumbnail adapter, and an edit field carries
 * the title both ways. Each observed property has a dirty bit set in onChangeViewModel, while
 * setViewModel sets bit 1 and invalidateAll sets bit 256; both of these are in every mask in
 * executeBindings. That method snapshots and clears the bits under the lock, computes each view
 * value only when its mask matches, then writes the views. Three click listeners and a text
 * watcher route user input back to the view model through onItemClick, TextChangeListener and
 * titleInverseListener.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.UploadViewModel;
import com.velverix.app.views.upload.ThumbnailAdapter;

public class ThumbnailUploadBinding extends ToolbarFormBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill slots 9 to 17 of the bindings array; slots 0 to 8 are
        // located through binding tags.
        sViewsWithIds.put(R.id.header_toolbar_container, 9);
        sViewsWithIds.put(R.id.upload_status_title, 10);
        sViewsWithIds.put(R.id.progress_separator, 11);
        sViewsWithIds.put(R.id.select_custom_thumbnail_label, 12);
        sViewsWithIds.put(R.id.img_custom_thumbnail, 13);
        sViewsWithIds.put(R.id.max_size_label, 14);
        sViewsWithIds.put(R.id.thumb_separator, 15);
        sViewsWithIds.put(R.id.constraint_title_name, 16);
        sViewsWithIds.put(R.id.tv_title_label, 17);
    }

    /**
     * The three listeners are created once in the constructor with ids 1, 2 and 3, and onItemClick
     * switches on these ids.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Created on the first pass that binds a view model and then reused; its target view model is
     * reset on each such pass.
     */
    private TextChangeListener textListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    // Pushes the edited title text back into the view model
    private InverseBindingListener titleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the edit text changes and does nothing without a view model, so text typed
            // before setViewModel stays only in the view.
            String textValue = TextViewBindingAdapter.getTextString(searchEdit);
            UploadViewModel viewModel = ThumbnailUploadBinding.this.viewModel;
            boolean viewModelSet = viewModel != null ? true : false;
            if (viewModelSet) {
                viewModel.setTitle(textValue);
            }
        }
    };


    /**
     * Dirty bits: 1 is a replaced view model or all properties, 2 is field 857, 4 is field 856, 8
     * is field 718, 16 is field 151, 32 is field 150, 64 is field 936, 128 is field 56, and 256 is
     * a full invalidation. Each mask pairs 256 and 1 with one property bit, for example 261 = 256
     * + 4 + 1 for the completion state.
     */
    private long mDirtyFlags;


    private final ConstraintLayout rootLayout;

    public ThumbnailUploadBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves 18 slots, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ThumbnailUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatButton) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.appcompat.widget.AppCompatEditText) bindings[7], (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[14], (android.view.View) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.appcompat.widget.AppCompatButton) bindings[6], (android.view.View) bindings[15], (androidx.appcompat.widget.AppCompatTextView) bindings[17], (android.widget.ProgressBar) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[10]);
        // All bits stay set until invalidateAll narrows them to 256 at the end of the constructor.
        this.mDirtyFlags = -1;
        this.cancelButton.setTag(null);
        this.contentLayout.setTag(null);
        this.searchEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the nine tagged views.
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.emptyLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.loadingBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }


    /**
     * Snapshots and clears the flags under the lock, so changes made while the views are written
     * set new bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long j7;
        synchronized (this) {
            j7 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UploadViewModel viewModel = this.viewModel;
        int emptyVisibility = 0;
        String questionText;
        Drawable progressDrawable;
        boolean hasSelection;
        int confirmTextColor;
        Drawable confirmButtonBg;
        Drawable thumbBgDrawable;
        TextChangeListener textChangeListener;
        ThumbnailAdapter adapter;
        boolean confirmIsEnabled;
        int progressPercent;
        String title;
        int answerTextColor;
        // 511 is the union of bits 1 through 256; with none set, the defaults in the else branch
        // stand and no view is written.
        if ((j7 & 511) != 0) {
            // Mask 261. When the upload is complete, the message switches to the completing text
            // in positiveGreen and the progress bar gets the green drawable; otherwise it shows
            // the processing text in whiteThree with the plain drawable. A null view model counts
            // as not complete.
            long j8 = j7 & 261;
            int counterTextColor = R.color.whiteThree;
            if (j8 != 0) {
                boolean isAnswered;
                if (viewModel != null) {
                    isAnswered = viewModel.getUploadComplete();
                } else {
                    isAnswered = false;
                }
                if (j8 != 0) {
                    if (isAnswered) {
                        j7 = j7 | 1024 | 4096 | 67108864;
                    } else {
                        j7 = j7 | 512 | 2048 | 33554432;
                    }
                }
                questionText = this.messageText.getResources().getString(isAnswered ? R.string.select_thumbnail_screen_completing_processing_title : R.string.select_thumbnail_screen_processing_your_video_title);
                AppCompatTextView appCompatTextView = this.messageText;
                if (isAnswered) {
                    answerTextColor = getColorFromResource(appCompatTextView, R.color.positiveGreen);
                } else {
                    answerTextColor = getColorFromResource(appCompatTextView, R.color.whiteThree);
                }
                progressDrawable = isAnswered ? AppCompatResources.getDrawable(this.loadingBar.getContext(), R.drawable.green_horizontal_rounded_corner_progress_bar_background) : AppCompatResources.getDrawable(this.loadingBar.getContext(), R.drawable.horizontal_rounded_corners_progress_bar_background);
            } else {
                answerTextColor = 0;
                questionText = null;
                progressDrawable = null;
            }
            // Mask 385 = 256 + 128 + 1. hasSelection both enables cancelButton and picks its look:
            // whiteOne on the brand blue ripple when true, and whiteThree on the disabled ripple
            // when false or when there is no view model.
            long j9 = j7 & 385;
            if (j9 != 0) {
                if (viewModel != null) {
                    hasSelection = viewModel.getHasSelection();
                } else {
                    hasSelection = false;
                }
                if (j9 != 0) {
                    if (hasSelection) {
                        j7 = j7 | 65536 | 262144 | 4194304;
                    } else {
                        j7 = j7 | 32768 | 131072 | 2097152;
                    }
                }
                confirmTextColor = getColorFromResource(this.cancelButton, hasSelection ? R.color.whiteOne : counterTextColor);
                if (hasSelection) {
                    confirmButtonBg = AppCompatResources.getDrawable(this.cancelButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect);
                } else {
                    confirmButtonBg = AppCompatResources.getDrawable(this.cancelButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled);
                }
            } else {
                confirmTextColor = 0;
                hasSelection = false;
                confirmButtonBg = null;
            }
            // Mask 273 = 256 + 16 + 1. A selected thumbnail gives contentLayout the selected grey
            // drawable; otherwise it gets the plain grey background.
            long j10 = j7 & 273;
            if (j10 != 0) {
                boolean thumbSelected;
                if (viewModel != null) {
                    thumbSelected = viewModel.isThumbnailSelected();
                } else {
                    thumbSelected = false;
                }
                if (j10 != 0) {
                    j7 |= thumbSelected ? 16384 : 8192;
                }
                thumbBgDrawable = AppCompatResources.getDrawable(this.contentLayout.getContext(), thumbSelected ? R.drawable.rounded_thumbnail_fill_grey_selected : R.drawable.rounded_thumbnail_fill_background_grey);
            } else {
                thumbBgDrawable = null;
            }
            // Mask 257 has no property bit, so the watcher and adapter are rebound only when the
            // view model is replaced or everything is invalidated. A null view model leaves both
            // null, and null is then passed to setTextWatcher and bindAdapter.
            if ((j7 & 257) != 0 && viewModel != null) {
                TextChangeListener textChangeListener2 = this.textListener;
                if (textChangeListener2 == null) {
                    textChangeListener2 = new TextChangeListener();
                    this.textListener = textChangeListener2;
                }
                textChangeListener = textChangeListener2.bindViewModel(viewModel);
                adapter = viewModel.getThumbnailAdapter();
            } else {
                textChangeListener = null;
                adapter = null;
            }
            // Mask 289 = 256 + 32 + 1. getEnabled alone decides whether confirmButton is enabled,
            // and it is false when there is no view model.
            long j11 = j7 & 289;
            if (j11 != 0) {
                if (viewModel != null) {
                    confirmIsEnabled = viewModel.getEnabled();
                } else {
                    confirmIsEnabled = false;
                }
                if (j11 != 0) {
                    j7 |= confirmIsEnabled ? 16777216 : 8388608;
                }
            } else {
                confirmIsEnabled = false;
            }
            // Mask 259 = 256 + 2 + 1; progress falls back to 0 when there is no view model.
            if ((j7 & 259) != 0 && viewModel != null) {
                progressPercent = viewModel.getProgressPercent();
            } else {
                progressPercent = 0;
            }
            // Mask 265. emptyLayout keeps VISIBLE (0) only when thumbChanged is true and becomes
            // GONE (8) otherwise, including when there is no view model.
            long j13 = j7 & 265;
            if (j13 != 0) {
                boolean thumbChanged;
                if (viewModel != null) {
                    thumbChanged = viewModel.getThumbChanged();
                } else {
                    thumbChanged = false;
                }
                if (j13 != 0) {
                    j7 |= thumbChanged ? 1048576 : 524288;
                }
                if (!thumbChanged) {
                    emptyVisibility = 8;
                }
            }
            // Mask 321 = 256 + 64 + 1, for the title shown in searchEdit.
            if ((j7 & 321) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            } else {
                title = null;
            }
        } else {
            confirmTextColor = 0;
            emptyVisibility = 0;
            hasSelection = false;
            confirmIsEnabled = false;
            progressPercent = 0;
            answerTextColor = 0;
            title = null;
            questionText = null;
            progressDrawable = null;
            confirmButtonBg = null;
            thumbBgDrawable = null;
            textChangeListener = null;
            adapter = null;
        }
        if ((j7 & 385) != 0) {
            ViewBindingAdapter.setBackground(this.cancelButton, confirmButtonBg);
            this.cancelButton.setEnabled(hasSelection);
            this.cancelButton.setTextColor(confirmTextColor);
        }
        // Bit 256 comes only from invalidateAll, so the click listeners are installed after
        // construction and again only on a full invalidation; they stay in place across property
        // changes.
        if ((j7 & 256) != 0) {
            this.cancelButton.setOnClickListener(this.thirdClickListener);
            this.contentLayout.setOnClickListener(this.firstClickListener);
            this.confirmButton.setOnClickListener(this.secondClickListener);
        }
        if ((j7 & 273) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, thumbBgDrawable);
        }
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so a
        // title echoed back through titleInverseListener does not rewrite the field.
        if ((j7 & 321) != 0) {
            TextViewBindingAdapter.setText(this.searchEdit, title);
        }
        if ((j7 & 257) != 0) {
            // The watcher forwards each edit to TextChangeListener, when one is bound, and to
            // titleInverseListener, which writes the text into the view model's title.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, textChangeListener, null, this.titleInverseListener);
            UploadViewModel.bindAdapter(this.listView, adapter);
        }
        if ((j7 & 265) != 0) {
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((j7 & 289) != 0) {
            this.confirmButton.setEnabled(confirmIsEnabled);
        }
        if ((j7 & 259) != 0) {
            this.loadingBar.setProgress(progressPercent);
        }
        if ((j7 & 261) != 0) {
            // Drawable, message text and colour change together on the completion bit, so they
            // always match the same completion state.
            this.loadingBar.setProgressDrawable(progressDrawable);
            TextViewBindingAdapter.setText(this.messageText, questionText);
            this.messageText.setTextColor(answerTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone is enough: it lies in every mask, so the next pass recomputes every view
            // and reinstalls the listeners.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration made in setViewModel; no other slot is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UploadViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each property id to its bit and returns true to request a rebind. Id 0 means every
     * property changed and sets bit 1, which every mask contains. Other ids return false without
     * touching the flags.
     */
    private boolean onChangeViewModel(UploadViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        } else if (fieldId == 857) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            }
            return true;
        } else if (fieldId == 856) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            }
            return true;
        } else if (fieldId == 718) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
            }
            return true;
        } else if (fieldId == 150) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
            }
            return true;
        } else if (fieldId == 936) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 64;
            }
            return true;
        } else if (fieldId != 56) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 128;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(UploadViewModel viewModel) {
        // Moves property observation to the new view model before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 forces a full recompute; observers of this binding are notified under id 52, and a
        // rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * The position is the id given to the firing listener. Id 1 on contentLayout calls
     * useCustomThumb, 2 on confirmButton calls onThumbnailClick, and 3 on cancelButton calls
     * submitUpload. Each tap is dropped when no view model is set, and any other id does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean viewModelSet;
        switch (position) {
            case 1:
                UploadViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModelSet = true;
                } else {
                    viewModelSet = false;
                }
                if (viewModelSet) {
                    viewModel.useCustomThumb();
                    return;
                }
                return;
            case 2:
                UploadViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModelSet = true;
                } else {
                    viewModelSet = false;
                }
                if (viewModelSet) {
                    viewModel2.onThumbnailClick();
                    return;
                }
                return;
            case 3:
                UploadViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModelSet = true;
                } else {
                    viewModelSet = false;
                }
                if (viewModelSet) {
                    viewModel3.submitUpload();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Forwards on-text-changed callbacks from searchEdit to the view model's onTitleChanged.
     * bindViewModel returns null for a null view model, and executeBindings calls it only with a
     * view model, so the instance it hands to setTextWatcher always has a target.
     */
    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        private UploadViewModel viewModel;

        public TextChangeListener bindViewModel(UploadViewModel viewModel2) {
            this.viewModel = viewModel2;
            if (viewModel2 == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTitleChanged(s, start, before, count);
        }
    }
}
