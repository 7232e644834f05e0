/*
 * Shows a challenge's competitors in a RecyclerView, binding each row to a
 * ChallengeCompetitorViewModel built from the participant, its position, the shared Challenge
 * model and the editable flag. The owner supplies the list at construction and replaces or extends
 * it with updateCompetitors and appendCompetitors. setModel must be called before delete actions
 * can run, because they need the challenge id. Each row colours the avatar border, hides the last
 * divider, opens a delete-submission popup from the arrow and reports star taps to the listener.
 * Bindings are dropped when rows leave the window and restored when they return.
 */
package com.velverix.app.views.challengedetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.ItemDetailBinding2;
import com.velverix.app.adapter.ChallengeCompetitorViewModel;
import com.velverix.app.views.deletecreatedchallenge.DeleteCreatedChallengeNavigation;

import de.hdodenhof.circleimageview.CircleImageView;

import app.logging.AppLogger;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;
import app.database.DbPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class CompetitorAdapter extends RecyclerView.Adapter<CompetitorAdapter.CompetitorViewHolder> {
    private Context context;
    /**
     * Starts true in the constructor and is replaced by updateCompetitors.
     */
    private boolean isEditable;
    /**
     * Holds the caller's list itself, so appendCompetitors also grows that list.
     */
    private ArrayList<ChallengeParticipant> competitors;
    /**
     * An empty Challenge until setModel is called, so the delete popup does nothing while its id
     * is null.
     */
    private Challenge model;
    private ChallengeDetailsListener listener;

    public final class CompetitorViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailBinding2 binding;

        /**
         * Binds as soon as the holder is created, so getBinding() is available in
         * onBindViewHolder.
         */
        public CompetitorViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Binds only once. Later calls set the current item again so its observers are registered.
         */
        public final void ensureBinding() {
            if (binding == null) {
                binding = (ItemDetailBinding2) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (binding.getItem() != null) {
                binding.setItem(binding.getItem());
                binding.executePendingBindings();
            }
        }

        public final ItemDetailBinding2 getBinding() {
            return binding;
        }

        public final void bindViewModel(ChallengeCompetitorViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (binding != null) {
                binding.setItem(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }

    /**
     * Ends up as isUserEligible AND isEditable. For example, eligible=true with editable=false
     * gives false. A null list fails the check before anything changes.
     */
    public final void updateCompetitors(boolean isUserEligible, ArrayList<ChallengeParticipant> competitors, boolean isEditable) {
        Intrinsics.checkNotNull(competitors);
        this.competitors = competitors;
        this.isEditable = isUserEligible;
        if (!isEditable) {
            this.isEditable = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged, so every row is rebound and gets a fresh view model, not only
     * the appended rows.
     */
    public final void appendCompetitors(ArrayList<ChallengeParticipant> competitors) {
        this.competitors.addAll(competitors);
        notifyDataSetChanged();
    }

    public final void setModel(Challenge model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
    }

    public final ChallengeDetailsListener getListener() {
        return listener;
    }

    public CompetitorAdapter(Context context, ArrayList<ChallengeParticipant> mList, ChallengeDetailsListener challengeDetailsViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(challengeDetailsViewModelListener, "challengeDetailsViewModelListener");
        this.isEditable = true;
        this.context = context;
        this.competitors = mList;
        this.listener = challengeDetailsViewModelListener;
        this.model = new Challenge();
    }

    @Override
    public int getItemCount() {
        return competitors.size();
    }

    /**
     * Measures both views with UNSPECIFIED specs because the popup has not been laid out yet. For
     * example, posX=600 with anchor 48 wide and popup 300 wide gives (600+24-150)/1.9+10 ≈ 259.5,
     * so showPopupMenu places the popup at x=340.
     */
    private double getPopupXOffset(int posX, View popupView, AppCompatImageView anchorView) {
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int popupWidth = popupView.getMeasuredWidth();
        int anchorWidth = anchorView.getMeasuredWidth();

        double xOffset = (posX + (anchorWidth / 2) - (popupWidth / 2)) / 1.9 + 10;

        return xOffset;
    }

    /**
     * Only the anchor's height is used. For example, posY=1000 with a 48px anchor gives
     * 1000+12+60=1072.
     */
    private int getPopupYOffset(int posY, View popupView, AppCompatImageView anchorView) {
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int anchorHeight = anchorView.getMeasuredHeight();
        int yOffset = posY + (anchorHeight / 4) + 60;
        return yOffset;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopupMenu(int position, CompetitorViewHolder holder) {
        // Read once when the arrow is tapped, so the delete action targets this video even if the
        // list changes while the popup is open.
        String videoId = competitors.get(position).getVideoId();
        ChallengeCompetitorViewModel viewModel = holder.getBinding().getItem();
        // Marks the row's divider while the popup is showing. Both the touch listener and the
        // outside-touch interceptor set it back to false.
        viewModel.updateDivider(true);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);
        // The last argument makes the popup focusable, and together with setOutsideTouchable it
        // lets a tap outside dismiss it.
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        int[] location = new int[2];
        holder.getBinding().arrow.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int newX = (int) (x - getPopupXOffset(x, popupView, holder.getBinding().arrow));
        int finalY = getPopupYOffset(y, popupView, holder.getBinding().arrow);
        popupWindow.showAtLocation(holder.getBinding().arrow, Gravity.NO_GRAVITY, newX, finalY);
        // Any touch on the popup, not only a click, dismisses it and opens the delete
        // confirmation. Returning true consumes the event.
        popupView.setOnTouchListener((v, event) -> {
            holder.getBinding().getItem().updateDivider(false);
            popupWindow.dismiss();
            AppLogger.Companion.log(String.valueOf(v.toString() + event));
            // The dialog opens only when both the challenge id and the video id are known.
            if (model.getId() != null && videoId != null) {
                DeleteCreatedChallengeNavigation.launcher.openVideoDeleteDialog(
                        (BaseActivity) context,
                        context.getResources().getString(R.string.are_you_sure_you_want_to_delete_your_submission_label),
                        context.getResources().getString(R.string.this_action_cannot_be_undone_but_you_will_be_able_to_submit_another_video_label),
                        context.getResources().getString(R.string.edit_video_delete_video_positive_button_label),
                        model.getId(),
                        videoId
                );
            }
            return true;
        });
        popupWindow.setOutsideTouchable(true);
        // Returning false lets the popup go on handling the touch. The interceptor only resets the
        // divider on ACTION_DOWN.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.getBinding().getItem().updateDivider(false);
            }
            return false;
        });
    }

    @Override
    public void onBindViewHolder(CompetitorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new view model is built on every bind, from the current model and isEditable.
        holder.bindViewModel(new ChallengeCompetitorViewModel(
                context,
                listener,
                competitors.get(position),
                position,
                model,
                isEditable
        ));

        // The else branch is needed because recycled rows may carry the hidden state from an
        // earlier last row.
        if (position == (competitors.size() - 1)) {
            holder.getBinding().divider1.setVisibility(View.INVISIBLE);
        } else {
            holder.getBinding().divider1.setVisibility(View.VISIBLE);
        }
        String userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");

        CircleImageView imageView;
        int colorResource;
        // Checked in order: the first row with a non-empty thumbnail and a rating above 0 is green
        // even if it belongs to the user. Otherwise the user's own row (case-insensitive id match)
        // is blue, and every other row is reset to transparent for recycling.
        if (position == 0 && competitors.get(position).getVideoThumbnailFileId() != null && !competitors.get(position).getVideoThumbnailFileId().isEmpty() && competitors.get(position).getAverageRating() != null && competitors.get(position).getAverageRating() > 0.0) {
            imageView = holder.getBinding().avatar;
            colorResource = R.color.positiveGreen;
        } else if (StringsKt.equals(competitors.get(position).getUserId(), userId, true)) {
            imageView = holder.getBinding().avatar;
            colorResource = R.color.brandBlue;
        } else {
            imageView = holder.getBinding().avatar;
            colorResource = R.color.transparent;
        }
        imageView.setBorderColor(context.getColor(colorResource));


        String videoId = competitors.get(position).getVideoId();

        // Captures the bind-time position. A rebind after notifyDataSetChanged installs a new
        // listener.
        holder.getBinding().arrow.setOnClickListener(view -> {
            showPopupMenu(position, holder);
        });

        // Acts only when the competitor has a thumbnail. videoId is then required to be non-null
        // and throws otherwise.
        holder.getBinding().star.setOnClickListener(view -> {
            if (competitors.get(position).getVideoThumbnailFileId() != null) {
                Intrinsics.checkNotNull(videoId);
                listener.onItemSelected(videoId, position);
            }
        });
    }

    @Override
    public CompetitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_details_competitor, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new CompetitorViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(CompetitorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Sets the current item again after the unbind done on detach, so the row updates again.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(CompetitorViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }
}
