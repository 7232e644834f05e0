/*
 * Shows a video's comments as RecyclerView rows, each a CardStatsBinding bound to a new
 * UserCommentViewModel. Tapping a row's more button marks the row selected and opens a popup
 * placed next to that button. When the logged-in user wrote the comment, the popup offers delete;
 * otherwise it shows the flag and offers report. A touch on the popup reports the choice through
 * the listener as onDeleteComment or onReportComment with the comment id as a string. Every way of
 * closing the popup clears the row's selected state, and holders rebind on attach and unbind on
 * detach as in AthleteAdapter.
 */
package com.velverix.app.views.ratingcommentvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.binding.CardStatsBinding;
import com.velverix.app.ratingcards.UserCommentViewModel;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import app.model.user.User;
import app.video.model.VideoComment;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder>
        implements AthleteItemListener {
    private Context context;
    /**
     * Compared with each comment's createdBy to decide ownership, which picks the popup's label
     * and action and the horizontal offset divisor.
     */
    private String loggedInUserId;
    private RatingCommentVideoListener listener;
    private ArrayList<VideoComment> items;

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private CardStatsBinding binding;
        private UserCommentViewModel viewModel;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (binding == null) {
                binding = (CardStatsBinding) DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (viewModel != null) {
                binding.setViewModel(viewModel);
            }

        }

        public final CardStatsBinding getBinding() {
            return binding;
        }

        public final void bind(UserCommentViewModel viewModel) {
            this.viewModel = viewModel;
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }

    // Horizontal shift of the popup from the more button; own comments are shifted less.
    private double computeHorizontalOffset(
            int x,
            View contentView,
            AppCompatImageView anchorView,
            String createdBy
    ) {
        // Measuring with UNSPECIFIED specs gives the natural sizes of the views, because the popup
        // content has not been laid out yet.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Integer division, so an odd anchor width rounds down, for example 41 / 2 = 20.
        int anchorCenter = x + anchorView.getMeasuredWidth() / 2;
        // Example: x 900, anchor width 40, content width 330 give anchorCenter 920 and 920 - 300 =
        // 620. An own comment returns 310, so showMenu places the popup at 590. Any other comment
        // returns about 413.3, which gives 486 after the int cast.
        if (Objects.equals(loggedInUserId, createdBy))
            return (anchorCenter - contentView.getMeasuredWidth() / 1.1) / 2;
        else
            return (anchorCenter - contentView.getMeasuredWidth() / 1.1) / 1.5;
    }

    private int computeVerticalOffset(
            int y,
            View contentView,
            AppCompatImageView anchorView
    ) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: y 1200 and anchor height 48 give 1200 + 12 + 50 = 1262, which puts the popup
        // below the button's top edge.
        return y + anchorView.getMeasuredHeight() / 4 + 50;
    }

    @Override
    public void onAthleteSelected(
            User userShortProfile,
            int position
    ) {
        AppLogger.Companion.log("");
    }

    public final String getLoggedInUserId() {
        return loggedInUserId;
    }

    public final RatingCommentVideoListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        VideoComment item = items.get(position);

        holder.bind(
                new UserCommentViewModel(
                        this.context,
                        item,
                        holder.getBinding().imgUser,
                        listener
                )
        );

        // A new listener is set on each bind and replaces the one left on a recycled holder. It
        // uses the position passed to this bind when it indexes items.
        holder.getBinding().imgMoreButton.setOnClickListener(clickedView -> {
            // The row stays marked as selected while the popup is open. The touch, intercept and
            // dismiss handlers in showMenu clear the mark.
            holder.getBinding().getViewModel().setSelected(true);
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent because the PopupWindow owns the content view.
            View contentView = inflater.inflate(R.layout.report_popup_window, null);
            PopupWindow popupWindow = new PopupWindow(
                    contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            );

            // The same ownership test is repeated in showMenu's touch handler, so the label shown
            // and the action taken agree.
            if (Objects.equals(getLoggedInUserId(), items.get(position).getCreatedBy())) {
                ((AppCompatImageView) contentView.findViewById(R.id.img_flag_button)).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.tv_delete)).setText(
                        context.getString(R.string.delete_comment_label));
            } else {
                ((AppCompatImageView) contentView.findViewById(R.id.img_flag_button)).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_delete)).setText(
                        context.getString(R.string.report_comment_label));
            }

            int[] location = new int[2];

            // Fills location with the more button's top-left screen coordinates; showMenu receives
            // x as location[0] and y as location[1].
            holder.getBinding().imgMoreButton.getLocationOnScreen(location);

            showMenu(popupWindow, holder, location[0], contentView, position, location[1]);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showMenu(
            PopupWindow popupWindow,
            CommentViewHolder holder,
            int x,
            View contentView,
            int position,
            int y
    ) {
        // The x coordinate is the button's left edge minus computeHorizontalOffset, and the y
        // coordinate comes from computeVerticalOffset.
        popupWindow.showAtLocation(
                holder.getBinding().imgMoreButton,
                Gravity.NO_GRAVITY,
                (int) (x - computeHorizontalOffset(
                        x,
                        contentView,
                        holder.getBinding().imgMoreButton,
                        items.get(position).getCreatedBy()
                )),
                computeVerticalOffset(y, contentView, holder.getBinding().imgMoreButton)
        ); //Initial position of the window

        // A touch anywhere on the content runs one action: it clears the selection, dismisses the
        // popup, then deletes or reports. Delete needs a non-empty id string. Report needs a
        // logged-in session and a connection.
        contentView.setOnTouchListener((touchedView, touchEvent) -> {
            holder.getBinding().getViewModel().setSelected(false);
            popupWindow.dismiss();
            if (Objects.equals(getLoggedInUserId(), items.get(position).getCreatedBy())) {
                if (String.valueOf(items.get(position).getId()).length() > 0) {
                    getListener().onDeleteComment(String.valueOf(items.get(position).getId()));
                }
            } else {
                if (SessionGuard.Companion.isLoggedIn(context)
                        && NetworkUtils.Companion.isConnected((Activity) context)) {
                    getListener().onReportComment(String.valueOf(items.get(position).getId()));
                }
            }
            // Returning true consumes the touch, so each touch runs the action.
            return true;
        });
        popupWindow.setOutsideTouchable(true);
        // Because the popup is outside-touchable, a press outside it also reaches here. Returning
        // false keeps normal handling, so the window can still dismiss itself.
        popupWindow.setTouchInterceptor((touchedView, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.getBinding().getViewModel().setSelected(false);
            }
            return false;
        });
        // Covers dismissals that bypass the touch handlers, such as the back key.
        popupWindow.setOnDismissListener(() -> holder.getBinding().getViewModel().setSelected(false));
    }

    @Override
    public CommentViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_layout_comment, parent, false);

        return new CommentViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(CommentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(CommentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * The list is held by reference, not copied; loggedInUserId may be null, and it then equals
     * only a null createdBy.
     */
    public CommentAdapter(
            Context context,
            ArrayList<VideoComment> mList,
            String loggedInUserId,
            RatingCommentVideoListener ratingCommentVideoViewModelListener
    ) {
        super();
        this.context = context;
        this.items = mList;
        this.listener = ratingCommentVideoViewModelListener;
        this.loggedInUserId = loggedInUserId;
    }

}
