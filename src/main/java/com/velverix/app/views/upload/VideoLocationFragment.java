/*
 * Hosts the place search for a video. It inflates the search layout, builds a
 * VideoLocationViewModel from the activity, the result list and the search field, and binds it as
 * the layout's model. Launch arguments can preselect either a place prediction or plain text, and
 * the prediction wins if both are given. A row's choice arrives through onPredictionSelected and
 * goes to the view model. Once onLocationPicked is called, the place details go back to the
 * launching activity as result extras and the activity finishes, while many of the toolbar and tab
 * callbacks only write a log line.
 */
package com.velverix.app.views.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.model.LatLng2;
import app.challenge.model.PlacePrediction2;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.athletesearch2.VideoLocationViewModel;
import com.velverix.app.binding.ToolbarListBinding4;
import com.velverix.app.views.toolbar.TabEventListener;
import com.velverix.app.views.toolbar.ToolbarEventListener;

public final class VideoLocationFragment extends VideoUploadFragment implements TabEventListener, ToolbarEventListener, VideoLocationViewModelListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the factory and is reached through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * onCreateView later reads this bundle for LOCATION_ADDRESS_KEY or
         * PRESELECTED_LOCATION_TEXT.
         */
        public final VideoLocationFragment newInstance(final Bundle args) {
            final VideoLocationFragment fragment = new VideoLocationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Companion Companion;
    private ToolbarListBinding4 binding;
    /**
     * Created in onCreateView, and onPredictionSelected uses it, so that callback must not come
     * before the view exists.
     */
    private VideoLocationViewModel locationPresenter;

    static {
        Companion = new Companion();
    }

    @Override
    public void onToolbarTextChanged(final Editable text) {
        AppLogger.Companion.log("onTextChangeWatch");
    }

    @Override
    public void dismissKeyboard() {
        // requireView throws when the fragment has no view, so this works only while the view
        // exists.
        hideKeyboard(this.requireView());
    }

    @Override
    public void showMessage(final String message) {
        ToastUtils.Companion.showShortToast(this.getActivity(), message);
    }

    @Override
    public void hideProgress() {
        AppLogger.Companion.log("hideProgressBar");
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.Companion.log("TODO");
    }

    @Override
    public void onNotificationIconClicked() {
        AppLogger.Companion.log("bell click");
    }

    @Override
    public void onSearchIconClicked() {
    }

    @Override
    public void onSearchClicked() {
    }

    @Override
    public void onCloseClicked() {
        AppLogger.Companion.log("onToolbarCloseClick");
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onLoadMore() {
        AppLogger.Companion.log("clearClick");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_video_location, container, false);
        binding = (ToolbarListBinding4)inflated;
        final FragmentActivity requireActivity = this.requireActivity();
        final RecyclerView recycleViewLocation = binding.recyclerView;
        final AppCompatAutoCompleteTextView edtLocation = binding.searchInput;
        // The view model gets this fragment as its VideoLocationViewModelListener and holds the
        // recycler view and search field directly.
        locationPresenter = new VideoLocationViewModel(requireActivity, this, recycleViewLocation, edtLocation);
        binding.setModel(locationPresenter);
        binding.toolbar.setToolbarListener(this);
        // When both keys are present, only the prediction is applied and the text is ignored.
        if (this.getArguments() != null && this.requireArguments().containsKey("LOCATION_ADDRESS_KEY")) {
            // The cast throws if the stored value is not a PlacePrediction2.
            final PlacePrediction2 selectedPrediction = (PlacePrediction2) this.requireArguments().getSerializable("LOCATION_ADDRESS_KEY");
            final VideoLocationViewModel locationPresenter = this.locationPresenter;
            locationPresenter.setSelectedPrediction(selectedPrediction);
        }
        else if (this.getArguments() != null && this.requireArguments().containsKey("PRESELECTED_LOCATION_TEXT")) {
            final String displayText = this.requireArguments().getString("PRESELECTED_LOCATION_TEXT");
            final VideoLocationViewModel locationPresenter = this.locationPresenter;
            locationPresenter.setDisplayText(displayText);
        }
        // Pushes the model and any preset values into the views before the root is returned.
        this.binding.executePendingBindings();
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        // Vertical, and false means items are not reversed.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onToolbarBackClicked() {
        // The keyboard is hidden first because dismissKeyboard needs the view, which leaving the
        // screen can remove.
        dismissKeyboard();
        requireActivity().onBackPressed();
    }

    @Override
    public void onPredictionSelected(final PlacePrediction2 prediction) {
        final VideoLocationViewModel locationPresenter = this.locationPresenter;
        locationPresenter.selectPrediction(prediction);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        // The failure is only logged; nothing retries or tells the user.
        AppLogger.Companion.log("" + result);
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("onClearClick");
    }

    @Override
    public void onLocationPicked(final LatLng2 location, final PlacePrediction2 predictionModel, final String timezoneID, final String countryCode, final String placeShortName) {
        final Intent intent = new Intent();
        final Bundle extras = new Bundle();
        // Any reader of this result must use these same five key strings.
        extras.putSerializable("LOCATION_ADDRESS_KEY", predictionModel);
        extras.putSerializable("LATLONG_KEY", location);
        extras.putString("TIMEZONE_ID_KEY", timezoneID);
        extras.putString("COUNTRY_CODE_KEY", countryCode);
        extras.putString("LOCATION_SHORT_NAME", placeShortName);
        intent.putExtras(extras);
        // Result code 2 and the extras are set before finish so the launching activity receives
        // them; finish closes the whole activity, not only this fragment.
        this.requireActivity().setResult(2, intent);
        this.requireActivity().finish();
    }
}
