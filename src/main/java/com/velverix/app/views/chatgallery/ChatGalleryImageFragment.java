/*
 * Lets the user pick a gallery item and returns its path to the activity that opened this screen.
 * The layout is inflated and a VideoGalleryViewModel is created with this fragment as its callback
 * target. In onViewCreated the two lists get their layout managers before the view model is asked
 * to load videos and then directories. When a path is reported through onImageSelected, it goes
 * into a result intent and the hosting activity finishes. Most toolbar callbacks only log.
 */
package com.velverix.app.views.chatgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ChatBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.gallery.VideoGalleryViewModel;

import org.jetbrains.annotations.NotNull;

import app.logging.AppLogger;

/**
 * This class is responsible for controle the choose image or video fragment with ui recyclerview and performs the operation
 */
public final class ChatGalleryImageFragment extends VideoUploadFragment implements ToolbarEventListener,
    ChatGalleryImageListener {


    /**
     * A single shared factory object; its private constructor means no other instance can be made.
     */
    public static final Companion Companion = new Companion();
    private ChatBinding binding;
    private VideoGalleryViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chat_gallery_image,
            container,
            false
        );
        this.binding = (ChatBinding) binding;
        // The view model receives the fragment both as a listener and as a
        // ChatGalleryImageListener.
        viewModel = new VideoGalleryViewModel(this.requireActivity(), this);
        this.binding.setItem(viewModel);
        this.binding.executePendingBindings();
        return this.binding.getRoot();
    }

    /**
     * This method is responsible for setting up the list layout managers and loading the gallery data
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The attachment list is a grid of three columns, and the message list is a single
        // vertical column that is not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        binding.attachmentList.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.messageList.setLayoutManager(linearLayoutManager);
        // The loads start only after both lists have their layout managers.
        viewModel.loadVideos();
        viewModel.loadDirectories();
    }


    @Override
    public void onClose() {
        requireActivity().finish();
    }

    @Override
    public void onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationMessage);


    }

    @Override
    public void onToolbarTextChanged(Editable s) {
        AppLogger.log(s.toString());
    }

    @Override
    public void onToolbarBackClicked() {
        AppLogger.log("");
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.log("TODO");
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.log("TODO");
    }

    @Override
    public void onCloseClicked() {
        // Goes through the activity's back handling. When the host is ChatGalleryImageActivity,
        // that finishes the activity without a result.
        ComponentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.onBackPressed();
        }
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.log("");
    }

    @Override
    public void onImageSelected(@NotNull String path) {
        // requireView throws IllegalStateException if the fragment no longer has a view.
        hideKeyboard(requireView());
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        // The path is stored under the key PROFILE_PIC_KEY, and the receiving screen must read it
        // with that same key.
        extras.putString("PROFILE_PIC_KEY", path);
        returnIntent.putExtras(extras);
        Activity activity = getActivity();
        if (activity != null) {
            // Result code 2 is passed as given. It differs from RESULT_OK (-1), so the caller has
            // to compare against 2.
            activity.setResult(2, returnIntent);
        }

        Activity currentActivity = getActivity();
        if (currentActivity != null) {
            // Finishing sends the result set above back to the caller.
            currentActivity.finish();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The given extras become the fragment's arguments unchanged, and null is allowed.
         */
        public final ChatGalleryImageFragment newInstance(@Nullable Bundle extras) {
            ChatGalleryImageFragment fragment = new ChatGalleryImageFragment();
            fragment.setArguments(extras);
            return fragment;
        }
    }
}
