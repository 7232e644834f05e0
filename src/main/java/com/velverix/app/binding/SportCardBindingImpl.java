/*
 * Binds one ChallengeDetailsViewModel item to a card of text views, images, containers and a judge
 * list, and sends four view clicks back to that item. The views are looked up once into a 41-slot
 * array, and setProfileItem installs and observes the item. Each recognized property change marks
 * one bit in the shared mDirtyFlags word. executeBindings later takes and clears that word, reads
 * from the item only the values whose bits are set, and writes only the matching views. Bit 0 (a
 * new item) and bit 22 (invalidateAll) belong to every item-derived mask, so either one refreshes
 * every bound value.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.SponsoredByAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ClickCallback itself, so the four PositionClickListener instances built in the
 * constructor can report their source id to onItemClick. onItemClick then forwards the click to
 * whatever item is current at that moment.
 */
public class SportCardBindingImpl extends ProfileFragmentBinding4 implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 to 40 of the bindings array. These are views with no binding
     * expression that are still kept as fields. The bound views fill slots 0 to 22 and have their
     * tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The four click listeners are created once in the constructor and reused for every item. They
     * read this.item only when clicked, so replacing the item never needs new listeners.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Pending-work bits. Bits 0 to 21 each stand for one item property, and bit 0 also covers a
     * new item or a whole-item change. Bit 22 means refresh everything. The starting value -1 is
     * overwritten by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * The root ConstraintLayout from slot 0 of the bindings array. It is kept only so its tag can
     * be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_sport_description, 23);
        sparseIntArray.put(R.id.show_more_less_container, 24);
        sparseIntArray.put(R.id.tv_show_more, 25);
        sparseIntArray.put(R.id.tv_show_less, 26);
        sparseIntArray.put(R.id.cl_challenger_container, 27);
        sparseIntArray.put(R.id.tv_challenger_name_label, 28);
        sparseIntArray.put(R.id.card_loader_card1, 29);
        sparseIntArray.put(R.id.cl_image_loader1, 30);
        sparseIntArray.put(R.id.img_loader1, 31);
        sparseIntArray.put(R.id.card_loader_card, 32);
        sparseIntArray.put(R.id.cl_image_loader, 33);
        sparseIntArray.put(R.id.img_loader, 34);
        sparseIntArray.put(R.id.card_loader_calender, 35);
        sparseIntArray.put(R.id.cl_image_calender, 36);
        sparseIntArray.put(R.id.img_calender, 37);
        sparseIntArray.put(R.id.cl_inline_location, 38);
        sparseIntArray.put(R.id.cl_image_inline_location, 39);
        sparseIntArray.put(R.id.img_inliine_location, 40);
    }

    public SportCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 41 slots (indices 0 to 40), which the private constructor
        // unpacks. The static id map supplies the slots for views that carry no expression.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private SportCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot in the layout. A mismatch fails
        // with ClassCastException while the binding is being built.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[29], (CircleImageView) bindings[7], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[38], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[11], (AppCompatImageView) bindings[37], (AppCompatImageView) bindings[40], (AppCompatImageView) bindings[34], (AppCompatImageView) bindings[31], (AppCompatImageView) bindings[1], (RecyclerView) bindings[10], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13]);
        // Once mapBindings has located the bound views, their layout tags are reset to null, one
        // call per bound view and the root.
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.dividerLayout.setTag(null);
        this.topLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.ratingText.setTag(null);
        this.descriptionText.setTag(null);
        this.authorText.setTag(null);
        this.viewsText.setTag(null);
        this.likesText.setTag(null);
        this.commentsText.setTag(null);
        this.timeText.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Source ids 1 to 4 match the branches of onItemClick. 1 is attached to contentLayout, 2
        // to topLayout, 3 to headerLayout and 4 to subtitleText, and only when bit 22 is pending.
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Sets only bit 22 and requests a rebind. The first executeBindings pass therefore
        // attaches the click listeners and writes every view from the item, which may still be
        // null.
        invalidateAll();
    }

    /**
     * Turns a property-change id reported by the observed item into one dirty bit and returns
     * true. The caller then schedules a rebind. For example, id 609 sets 524288 (bit 19), and the
     * scoring-available color mask 4718593 tests that bit.
     */
    private boolean onChangeViewModel(ChallengeDetailsViewModel challengeDetailsViewModel, int fieldId) {
        // Id 0 sets bit 0, the bit setProfileItem also sets. Every item-derived mask contains bit
        // 0, so this one id refreshes all values.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 792) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 594) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 664) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 650) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 768) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 714) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 909) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 744) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 910) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 616) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 635) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 275) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId == 273) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (fieldId == 609) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        } else if (fieldId == 638) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        } else if (fieldId != 209) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once. A null item yields null text, images and adapter, and false for
        // every boolean, because safeUnbox turns a null Boolean into false.
        ChallengeDetailsViewModel challengeDetailsViewModel = this.item;
        int topLayoutVisibility = 0;
        String videoDeadlineText;
        int dateTextColor;
        Drawable statusIcon;
        int descriptionTextVisibility;
        int ratingTextVisibility;
        String organizerName;
        int bodyLayoutVisibility;
        int contentLayoutVisibility;
        int likesTextColor;
        int titleTextVisibility;
        String timeRemaining;
        String detailsText;
        int footerLayoutVisibility;
        SponsoredByAdapter judgeListAdapter;
        String creatorName;
        String imageUrl;
        int scoringLayoutVisibility;
        String hostedByLabel;
        String scoringClosesLabel;
        int actionLayoutVisibility;
        int headerLayoutVisibility;
        int commentsTextColor;
        String videoDeadlineLabel;
        String hostedAtText;
        // 8388607 covers bits 0 to 22. If none of them is set, nothing is read and the else branch
        // fills in defaults. No view is written either, because every later mask lies within these
        // bits.
        if ((dirtyFlags & 8388607) != 0) {
            // 4198401 is 4194304 + 4096 + 1, so the deadline text is re-read for bit 22, bit 12
            // (id 910) or bit 0.
            videoDeadlineText = (dirtyFlags & 4198401) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getVideoDeadlineText() : null;
            // 4718593 is 4194304 + 524288 + 1. Bit 19 (id 609), bit 0 or bit 22 re-reads the
            // scoring flag that decides dateText's color.
            long scoringAvailableFlags = dirtyFlags & 4718593;
            if (scoringAvailableFlags != 0) {
                boolean isScoringAvailable = ViewDataBinding.safeUnbox(challengeDetailsViewModel != null ? challengeDetailsViewModel.getScoringAvailable() : null);
                if (scoringAvailableFlags != 0) {
                    dirtyFlags |= isScoringAvailable ? 4398046511104L : 2199023255552L;
                }
                // The color resource is resolved through dateText. Available scoring selects
                // whiteThree, and false or null selects whiteOne.
                dateTextColor = isScoringAvailable ? ViewDataBinding.getColorFromResource(this.dateText, R.color.whiteThree)
                        : ViewDataBinding.getColorFromResource(this.dateText, R.color.whiteOne);
            } else {
                dateTextColor = 0;
            }
            // 4194307 is 4194304 + 2 + 1, so id 792 (bit 1) refreshes the status icon shown in
            // thumbnailImage.
            statusIcon = (dirtyFlags & 4194307) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getStatusIcon() : null;
            // 4194313 is 4194304 + 8 + 1. Bit 3 (id 594) drives only the visibility of ratingText
            // and descriptionText, not their shared text.
            long detailsPanelFlags = dirtyFlags & 4194313;
            if (detailsPanelFlags != 0) {
                boolean isDetailsPanelVisible;
                if (challengeDetailsViewModel != null) {
                    isDetailsPanelVisible = challengeDetailsViewModel.isDetailsPanelVisible();
                } else {
                    isDetailsPanelVisible = false;
                }
                if (detailsPanelFlags != 0) {
                    if (isDetailsPanelVisible) {
                        dirtyFlags = dirtyFlags | 1073741824 | 274877906944L;
                    } else {
                        dirtyFlags = dirtyFlags | 536870912 | 137438953472L;
                    }
                }
                // descriptionText and ratingText are shown one at a time and get the same
                // detailsText. A visible details panel shows ratingText (0 is VISIBLE); otherwise
                // descriptionText shows (8 is GONE).
                descriptionTextVisibility = isDetailsPanelVisible ? 8 : 0;
                ratingTextVisibility = isDetailsPanelVisible ? 0 : 8;
            } else {
                descriptionTextVisibility = 0;
                ratingTextVisibility = 0;
            }
            // 6291457 is 4194304 + 2097152 + 1, so id 209 (bit 21) refreshes the organizer name
            // written to authorText.
            organizerName = (dirtyFlags & 6291457) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getOrganizerName() : null;
            // 4259841 is 4194304 + 65536 + 1, tied to bit 16 (id 635).
            long hostedAtVisibleFlags = dirtyFlags & 4259841;
            if (hostedAtVisibleFlags != 0) {
                boolean isHostedAtVisible = ViewDataBinding.safeUnbox(challengeDetailsViewModel != null ? challengeDetailsViewModel.isHostedAtVisible() : null);
                if (hostedAtVisibleFlags != 0) {
                    dirtyFlags |= isHostedAtVisible ? 281474976710656L : 140737488355328L;
                }
                // bodyLayout is VISIBLE only when isHostedAtVisible is true. A null item or a null
                // Boolean hides it.
                bodyLayoutVisibility = isHostedAtVisible ? 0 : 8;
            } else {
                bodyLayoutVisibility = 0;
            }
            // 4194321 adds bit 4 (id 664). contentLayout, whose click calls collapseDetails, shows
            // only while isCollapseVisible is true.
            long collapseVisibleFlags = dirtyFlags & 4194321;
            if (collapseVisibleFlags != 0) {
                boolean isCollapseVisible;
                if (challengeDetailsViewModel != null) {
                    isCollapseVisible = challengeDetailsViewModel.isCollapseVisible();
                } else {
                    isCollapseVisible = false;
                }
                if (collapseVisibleFlags != 0) {
                    dirtyFlags |= isCollapseVisible ? 17179869184L : 8589934592L;
                }
                contentLayoutVisibility = isCollapseVisible ? 0 : 8;
            } else {
                contentLayoutVisibility = 0;
            }
            // 4210689 is 4194304 + 16384 + 1. Bit 14 (id 616) controls both titleText's visibility
            // and likesText's color.
            long challengeClosedFlags = dirtyFlags & 4210689;
            if (challengeClosedFlags != 0) {
                boolean isChallengeClosed = ViewDataBinding.safeUnbox(challengeDetailsViewModel != null ? challengeDetailsViewModel.getChallengeClosed() : null);
                if (challengeClosedFlags != 0) {
                    if (isChallengeClosed) {
                        dirtyFlags = dirtyFlags | 16777216 | 1099511627776L;
                    } else {
                        dirtyFlags = dirtyFlags | 8388608 | 549755813888L;
                    }
                }
                // A closed challenge colors likesText negativeRed, otherwise whiteThree.
                // likesText's words come from scoringClosesLabel under bit 13, so the text and the
                // color refresh independently.
                likesTextColor = isChallengeClosed ? ViewDataBinding.getColorFromResource(this.likesText, R.color.negativeRed)
                        : ViewDataBinding.getColorFromResource(this.likesText, R.color.whiteThree);
                // titleText is visible only while isChallengeClosed is true. likesText's color
                // also depends on the flag.
                titleTextVisibility = isChallengeClosed ? 0 : 8;
            } else {
                likesTextColor = 0;
                titleTextVisibility = 0;
            }
            // 4227073 adds bit 15 (id 511). The time remaining is written to viewsText.
            timeRemaining = (dirtyFlags & 4227073) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getTimeRemaining() : null;
            // 4194309 adds bit 2 (id 65). The same detailsText goes to both ratingText and
            // descriptionText.
            detailsText = (dirtyFlags & 4194309) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getDetailsText() : null;
            // 5242881 is 4194304 + 1048576 + 1, tied to bit 20 (id 638), and reads
            // isFromInvitation.
            long firstPageFlags = dirtyFlags & 5242881;
            if (firstPageFlags != 0) {
                boolean isFirstPage;
                if (challengeDetailsViewModel != null) {
                    isFirstPage = challengeDetailsViewModel.isFromInvitation();
                } else {
                    isFirstPage = false;
                }
                if (firstPageFlags != 0) {
                    dirtyFlags |= isFirstPage ? 268435456L : 134217728L;
                }
                // footerLayout is visible only while isFirstPage is true. A null item leaves it
                // GONE.
                footerLayoutVisibility = isFirstPage ? 0 : 8;
            } else {
                footerLayoutVisibility = 0;
            }
            // The judge adapter mask 4194305 is only bits 22 and 0. No single property id
            // refreshes it; only a new item, an id-0 change or invalidateAll does.
            judgeListAdapter = (dirtyFlags & 4194305) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getJudgeListAdapter() : null;
            // 4194561 adds bit 8 (id 87) for the creator name shown in subtitleText. 4194433 adds
            // bit 7 (id 280) for the avatar image URL.
            creatorName = (dirtyFlags & 4194561) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getCreatorName() : null;
            imageUrl = (dirtyFlags & 4194433) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getImageUrl() : null;
            // 4194817 adds bit 9 (id 714). The resulting visibility is applied to both
            // sectionLayout and bottomLayout.
            long openForScoringFlags = dirtyFlags & 4194817;
            if (openForScoringFlags != 0) {
                boolean isOpenForScoring = ViewDataBinding.safeUnbox(challengeDetailsViewModel != null ? challengeDetailsViewModel.getOpenForScoring() : null);
                if (openForScoringFlags != 0) {
                    dirtyFlags |= isOpenForScoring ? 67108864L : 33554432L;
                }
                scoringLayoutVisibility = isOpenForScoring ? 0 : 8;
            } else {
                scoringLayoutVisibility = 0;
            }
            // 4325377 adds bit 17 (id 275) for countText's label. 4202497 adds bit 13 (id 514) for
            // likesText's label.
            hostedByLabel = (dirtyFlags & 4325377) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getHostedByLabel() : null;
            scoringClosesLabel = (dirtyFlags & 4202497) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getScoringClosesLabel() : null;
            // 4194369 adds bit 6 (id 768). With a null item isSponsored is false, so headerLayout
            // shows and actionLayout is GONE.
            long sponsoredFlags = dirtyFlags & 4194369;
            if (sponsoredFlags != 0) {
                boolean isSponsored;
                if (challengeDetailsViewModel != null) {
                    isSponsored = challengeDetailsViewModel.isSponsored();
                } else {
                    isSponsored = false;
                }
                if (sponsoredFlags != 0) {
                    if (isSponsored) {
                        dirtyFlags = dirtyFlags | 68719476736L | 70368744177664L;
                    } else {
                        dirtyFlags = dirtyFlags | 34359738368L | 35184372088832L;
                    }
                }
                // actionLayout and headerLayout are mutually exclusive: a sponsored challenge
                // shows the actions and hides the header.
                actionLayoutVisibility = isSponsored ? 0 : 8;
                headerLayoutVisibility = isSponsored ? 8 : 0;
            } else {
                actionLayoutVisibility = 0;
                headerLayoutVisibility = 0;
            }
            // 4196353 adds bit 11 (id 744). Closed submissions color commentsText negativeRed,
            // otherwise whiteThree. Its text comes from bit 10.
            long submissionClosedFlags = dirtyFlags & 4196353;
            if (submissionClosedFlags != 0) {
                boolean isVideoSubmissionClosed = ViewDataBinding.safeUnbox(challengeDetailsViewModel != null ? challengeDetailsViewModel.getVideoSubmissionClosed() : null);
                if (submissionClosedFlags != 0) {
                    dirtyFlags |= isVideoSubmissionClosed ? 4294967296L : 2147483648L;
                }
                commentsTextColor = isVideoSubmissionClosed ? ViewDataBinding.getColorFromResource(this.commentsText, R.color.negativeRed)
                        : ViewDataBinding.getColorFromResource(this.commentsText, R.color.whiteThree);
            } else {
                commentsTextColor = 0;
            }
            // 4194337 adds bit 5 (id 650) and governs only topLayout, the view whose click calls
            // onShowDetails.
            long expandVisibleFlags = dirtyFlags & 4194337;
            if (expandVisibleFlags != 0) {
                boolean isExpandVisible;
                if (challengeDetailsViewModel != null) {
                    isExpandVisible = challengeDetailsViewModel.isExpandVisible();
                } else {
                    isExpandVisible = false;
                }
                if (expandVisibleFlags != 0) {
                    dirtyFlags |= isExpandVisible ? 17592186044416L : 8796093022208L;
                }
                // topLayoutVisibility starts at VISIBLE, so only a false isExpandVisible,
                // including a null item, hides it.
                if (!isExpandVisible) {
                    topLayoutVisibility = 8;
                }
            }
            // 4195329 adds bit 10 (id 909) for commentsText's label. 4456449 adds bit 18 (id 273)
            // for the hosted-at text in dateText.
            videoDeadlineLabel = (dirtyFlags & 4195329) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getVideoDeadlineLabel() : null;
            hostedAtText = (dirtyFlags & 4456449) != 0 && challengeDetailsViewModel != null ? challengeDetailsViewModel.getHostedAtText() : null;
        } else {
            // These defaults are never written to views, because the same empty bit set makes
            // every later check fail.
            videoDeadlineText = null;
            dateTextColor = 0;
            statusIcon = null;
            descriptionTextVisibility = 0;
            ratingTextVisibility = 0;
            organizerName = null;
            bodyLayoutVisibility = 0;
            contentLayoutVisibility = 0;
            likesTextColor = 0;
            titleTextVisibility = 0;
            timeRemaining = null;
            detailsText = null;
            footerLayoutVisibility = 0;
            judgeListAdapter = null;
            creatorName = null;
            imageUrl = null;
            scoringLayoutVisibility = 0;
            hostedByLabel = null;
            scoringClosesLabel = null;
            actionLayoutVisibility = 0;
            headerLayoutVisibility = 0;
            commentsTextColor = 0;
            videoDeadlineLabel = null;
            hostedAtText = null;
        }
        // The avatar is loaded through the view model's static loader. A null URL is passed on
        // unchanged when the item is null.
        if ((dirtyFlags & 4194433) != 0) {
            ChallengeDetailsViewModel.loadCircleImage(this.avatarImage, imageUrl);
        }
        // Only bit 22 attaches the listeners, so this runs after invalidateAll but not after
        // setProfileItem. That is enough, because the listeners never hold an item.
        if ((dirtyFlags & 4194304) != 0) {
            this.headerLayout.setOnClickListener(this.mCallback3);
            this.topLayout.setOnClickListener(this.mCallback2);
            this.contentLayout.setOnClickListener(this.mCallback1);
            this.subtitleText.setOnClickListener(this.mCallback4);
        }
        // Both visibilities come from one isSponsored value under one mask, so the two views
        // always switch together.
        if ((dirtyFlags & 4194369) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
        if ((dirtyFlags & 4259841) != 0) {
            this.bodyLayout.setVisibility(bodyLayoutVisibility);
        }
        if ((dirtyFlags & 5242881) != 0) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
        // The two layouts share one visibility value and always show or hide together.
        if ((dirtyFlags & 4194817) != 0) {
            this.sectionLayout.setVisibility(scoringLayoutVisibility);
            this.bottomLayout.setVisibility(scoringLayoutVisibility);
        }
        if ((dirtyFlags & 4194307) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailImage, statusIcon);
        }
        // The judge adapter is handed to the view model's static setter with dividerLayout as the
        // target, and may be null.
        if ((dirtyFlags & 4194305) != 0) {
            ChallengeDetailsViewModel.setJudgeListAdapter(this.dividerLayout, judgeListAdapter);
        }
        if ((dirtyFlags & 4194337) != 0) {
            this.topLayout.setVisibility(topLayoutVisibility);
        }
        if ((dirtyFlags & 4194321) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        // Bit 14 drives titleText's visibility and likesText's color in one block.
        if ((dirtyFlags & 4210689) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.likesText.setTextColor(likesTextColor);
        }
        if ((dirtyFlags & 4194561) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, creatorName);
        }
        // dateText's text (bit 18) and color (bit 19) have separate masks. A change to one leaves
        // the other as last written.
        if ((dirtyFlags & 4456449) != 0) {
            TextViewBindingAdapter.setText(this.dateText, hostedAtText);
        }
        if ((dirtyFlags & 4718593) != 0) {
            this.dateText.setTextColor(dateTextColor);
        }
        if ((dirtyFlags & 4325377) != 0) {
            TextViewBindingAdapter.setText(this.countText, hostedByLabel);
        }
        // The same text is written to both views, and the visibility block below decides which one
        // is seen.
        if ((dirtyFlags & 4194309) != 0) {
            TextViewBindingAdapter.setText(this.ratingText, detailsText);
            TextViewBindingAdapter.setText(this.descriptionText, detailsText);
        }
        if ((dirtyFlags & 4194313) != 0) {
            this.ratingText.setVisibility(ratingTextVisibility);
            this.descriptionText.setVisibility(descriptionTextVisibility);
        }
        // Bit 21 alone, besides bits 0 and 22, updates authorText.
        if ((dirtyFlags & 6291457) != 0) {
            TextViewBindingAdapter.setText(this.authorText, organizerName);
        }
        if ((dirtyFlags & 4227073) != 0) {
            TextViewBindingAdapter.setText(this.viewsText, timeRemaining);
        }
        // likesText's text is updated here under bit 13. Its color was set above under bit 14.
        if ((dirtyFlags & 4202497) != 0) {
            TextViewBindingAdapter.setText(this.likesText, scoringClosesLabel);
        }
        // commentsText's text comes from bit 10 here, and its color from bit 11 in the next block.
        if ((dirtyFlags & 4195329) != 0) {
            TextViewBindingAdapter.setText(this.commentsText, videoDeadlineLabel);
        }
        if ((dirtyFlags & 4196353) != 0) {
            this.commentsText.setTextColor(commentsTextColor);
        }
        // Bit 12 updates timeText with the video deadline text.
        if ((dirtyFlags & 4198401) != 0) {
            TextViewBindingAdapter.setText(this.timeText, videoDeadlineText);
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
            // Assigns rather than ORs. Earlier pending bits are dropped, but bit 22 is in every
            // mask, so the next pass still rewrites all views.
            this.mDirtyFlags = 4194304;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered by setProfileItem, is observed. Any other index
        // is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ChallengeDetailsViewModel) object, fieldId);
    }

    @Override
    public void setProfileItem(@Nullable ChallengeDetailsViewModel profileItem) {
        // The observer moves to the new item before the field is stored. Later change reports then
        // come from the current item and reach onChangeViewModel through slot 0.
        updateRegistration(0, profileItem);
        this.item = profileItem;
        synchronized (this) {
            // Bit 0 is in every item-derived mask, so the next pass re-reads every value from the
            // new item, or clears them for null.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ChallengeDetailsViewModel challengeDetailsViewModel = this.item;
                        if ((challengeDetailsViewModel != null ? 1 : 0) != 0) {
                            challengeDetailsViewModel.onChallengerClicked();
                        }
                    }
                } else {
                    ChallengeDetailsViewModel challengeDetailsViewModel2 = this.item;
                    if ((challengeDetailsViewModel2 != null ? 1 : 0) != 0) {
                        challengeDetailsViewModel2.onChallengerClicked();
                    }
                }
            } else {
                ChallengeDetailsViewModel challengeDetailsViewModel3 = this.item;
                if ((challengeDetailsViewModel3 != null ? 1 : 0) != 0) {
                    challengeDetailsViewModel3.onShowDetails();
                }
            }
        } else {
            ChallengeDetailsViewModel challengeDetailsViewModel4 = this.item;
            if ((challengeDetailsViewModel4 != null ? 1 : 0) != 0) {
                challengeDetailsViewModel4.collapseDetails();
            }
        }
    }
}
