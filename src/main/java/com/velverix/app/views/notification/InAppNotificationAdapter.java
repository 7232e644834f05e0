/*
 * Shows a list of Notification objects as RecyclerView rows, each with an AvatarBinding whose view
 * model is a NotificationItemViewModel built at bind time. That view model gets the row's two
 * avatar views, its badge and the one listener the adapter shares. The holder creates its binding
 * once. Attaching a row sets its current view model again, and detaching unbinds it. The adapter
 * keeps the caller's list object, so setNotifications swaps it and removeItem changes it in place.
 */
package com.velverix.app.views.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.data.remote.notification.model.response.Notification;
import com.velverix.app.R;
import com.velverix.app.binding.AvatarBinding;
import com.velverix.app.notifications.NotificationItemViewModel;
import app.logging.AppLogger;

import java.util.ArrayList;

public final class InAppNotificationAdapter extends RecyclerView.Adapter<InAppNotificationAdapter.InAppNotificationViewHolder> {

    /**
     * The constructor and setNotifications store the given list object itself, so removeItem also
     * shrinks the list the caller passed in.
     */
    private ArrayList<Notification> notifications;
    private InAppNotificationListener listener;

    public InAppNotificationAdapter(ArrayList<Notification> mList,
                                    InAppNotificationListener inAppNotificationListViewModelListener) {
        super();
        notifications = mList;
        listener = inAppNotificationListViewModelListener;
    }

    /**
     * There is no diff, so every row is redrawn after the list is replaced.
     */
    public void setNotifications(ArrayList<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public InAppNotificationViewHolder onCreateViewHolder(ViewGroup
                                                                  parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_in_app_notification_view, parent, false);
        return new InAppNotificationViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull InAppNotificationViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The constructor usually bound the row already, so this only binds when the binding is
        // still null.
        holder.initBinding();
        // Detach unbinds the row, so setting the current view model again restores its listeners.
        holder.bindViewModel(holder.getBinding().getViewModel());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull InAppNotificationViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // This pairs with the rebind in onViewAttachedToWindow, so a row scrolled off and back
        // keeps its view model.
        holder.unbindViewModel();
    }

    @Override
    public void onBindViewHolder(InAppNotificationViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Notification notification = notifications.get(position);
        // A new view model is made on each bind, so a recycled row never keeps the previous
        // notification's state.
        holder.bindViewModel(new NotificationItemViewModel(context, notification, holder.getBinding().avatarThree, holder.getBinding().avatarTwo, holder.getBinding().badge, listener));

    }

    /**
     * The position must be from 0 to size minus 1, or ArrayList throws. The notification is only
     * logged, and the index alone picks what is removed. notifyItemRemoved animates just that row
     * instead of redrawing all of them.
     */
    public void removeItem(int position, Notification notificationResponseModel) {
        AppLogger.Companion.log(notificationResponseModel + "");
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public final class InAppNotificationViewHolder extends RecyclerView.ViewHolder {

        private AvatarBinding binding;

        public InAppNotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            initBinding();
        }

        public void initBinding() {
            if (binding == null) {
                // DataBindingUtil.bind attaches the generated binding to the inflated row.
                // executePendingBindings then applies it at once, not on the next frame.
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }
        }

        public AvatarBinding getBinding() {
            return binding;
        }

        public void bindViewModel(NotificationItemViewModel itemViewModel) {
            if (binding != null) {
                binding.setViewModel(itemViewModel);
            }
        }

        public void unbindViewModel() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
