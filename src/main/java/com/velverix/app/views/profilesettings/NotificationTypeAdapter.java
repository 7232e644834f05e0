/*
 * Lists notification setting types in a RecyclerView, building a fresh UserSettingViewModel with
 * the settings listener for each bound row. Holders bind their row view once at construction,
 * re-register the view model when attached and unbind when detached. replaceSettings swaps in the
 * caller's list by reference and redraws all rows.
 */
package com.velverix.app.views.profilesettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CheckableItemBinding;
import com.velverix.app.model.confirm.UserSettingViewModel;

import app.model.response.UserSettings;

import java.util.List;

public final class NotificationTypeAdapter extends RecyclerView.Adapter<NotificationTypeAdapter.NotificationTypeViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes to this list show up in
     * getItemCount and binding. The adapter is only notified through replaceSettings.
     */
    private List<UserSettings> notificationTypes;
    private ProfileSettingsListener listener;

    public NotificationTypeAdapter(
            @NonNull Context context,
            @NonNull List<UserSettings> mList,
            @NonNull ProfileSettingsListener profileSettingsViewModelListener
    ) {
        this.context = context;
        this.notificationTypes = mList;
        this.listener = profileSettingsViewModelListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationTypeViewHolder holder, int position) {
        holder.bindViewModel(new UserSettingViewModel(context, notificationTypes.get(position), listener));
    }

    @NonNull
    @Override
    public NotificationTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_type_layout, parent, false);
        return new NotificationTypeViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NotificationTypeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.bindItem();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NotificationTypeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final void replaceSettings(@NonNull List<UserSettings> userSettings) {
        // Unlike the blocked-users adapter, the old list is left untouched; the adapter only
        // switches to the new reference.
        this.notificationTypes = userSettings;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notificationTypes.size();
    }

    public final class NotificationTypeViewHolder extends RecyclerView.ViewHolder {

        private CheckableItemBinding binding;

        public NotificationTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binds at creation so bindViewModel, called later from onBindViewHolder, has a
            // binding to set.
            bindItem();
        }

        public final void bindItem() {
            // Unlike the blocked-users holder, the else branch runs even when no view model has
            // been set yet, passing null back in.
            if (this.binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else {
                // Registers the current view model again after an earlier unbind.
                binding.setViewModel(binding.getViewModel());
            }
        }

        public final void bindViewModel(@NonNull UserSettingViewModel viewModel) {
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }

        /**
         * Leaves the field set, so a later attach re-registers the same view model instead of
         * binding the view again.
         */
        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
