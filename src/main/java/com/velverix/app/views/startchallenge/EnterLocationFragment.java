/*
 * Screen where the user picks a location. onCreateView inflates the layout, builds
 * EnterLocationViewModel2 from the activity, the binding and this fragment, and attaches the view
 * model and the toolbar listener. onViewCreated then passes a coordinate string to the view model
 * and puts an address in the search box, but only when the arguments carry them, and gives the
 * suggestion list a vertical layout. A tapped prediction goes to the view model through
 * onPredictionSelected. returnLocation packs the chosen place into an Intent, sets result code 2
 * and finishes the host activity, while most toolbar, tab and connection callbacks only write a
 * log line.
 */
package com.velverix.app.views.startchallenge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.CountrySelectBinding;
import com.velverix.app.challenge.viewmodel.EnterLocationViewModel2;
import com.velverix.app.views.toolbar.TabEventListener;
import com.velverix.app.views.toolbar.ToolbarEventListener;

import app.challenge.model.LatLng2;
import app.challenge.model.PlacePrediction2;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookSdk;

public final class EnterLocationFragment extends VideoUploadFragment
        implements TabEventListener, ToolbarEventListener, EnterLocationView, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Shared entry point for creating the fragment with its arguments; the null marker argument only
   * selects the public constructor.
   */
  public static final Factory FACTORY = new Factory(null);
  /**
   * Address read from the MARKER_ADDRESS argument in onViewCreated; it stays null when that key is
   * absent.
   */
  private String markerAddress;
  private CountrySelectBinding binding;
  /**
   * Created in onCreateView, so it is null before then; onViewCreated and onPredictionSelected
   * assert that it is set.
   */
  private EnterLocationViewModel2 viewModel;
  /**
   * Coordinate string read from the LATLONG_KEY argument and handed on to the view model.
   */
  private String latLong;

  /**
   * The toolbar and tab callbacks from here on only log; the Editable is null-checked, but its
   * text is never read.
   */
  @Override
  public void onToolbarTextChanged(Editable editable) {
     Intrinsics.checkNotNullParameter( editable, "text");
    AppLogger.Companion.log("onTextChangeWatch");
  }

  @Override
  public void onNotificationIconClicked() {
    AppLogger.Companion.log("bell click");
  }

  @Override
  public void onSearchClicked() {
  }

  @Override
  public void onSearchIconClicked() {
    AppLogger.Companion.log("bell click");
  }

  @Override
  public void onCloseClicked() {
    AppLogger.Companion.log("onToolbarCloseClick");
  }

  @Override
  public void onNotificationsClicked() {
    AppLogger.Companion.log("TODO");
  }

  @Override
  public void showMessage(String message) {
     Intrinsics.checkNotNullParameter( message, "message");
    ToastUtils.Companion.showShortToast(getActivity(), message);
  }

  @Override
  public void hideProgressBar() {
    AppLogger.Companion.log("hideProgressBar");
  }


  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
     Intrinsics.checkNotNullParameter( connectionResult, "p0");
    AppLogger.Companion.log(connectionResult + "");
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
  public void onHelpClicked2() {
    AppLogger.Companion.log("onClearClick");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     Intrinsics.checkNotNullParameter( inflater, "inflater");
    // The superclass's returned view is discarded, and this fragment's own binding root is
    // returned instead.
    super.onCreateView(inflater, container, savedInstanceState);

    // Not attached to the container, because the fragment framework adds the returned root itself.
    ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_location, container, false);
     Intrinsics.checkNotNullExpressionValue( inflatedBinding, "inflate(inflater, R.layout.fragment_enter_location, container, false)");
    // The cast assumes the layout's generated binding is a CountrySelectBinding; any other type
    // throws ClassCastException.
    binding = (CountrySelectBinding) inflatedBinding;

    FragmentActivity requireActivity = requireActivity();
     Intrinsics.checkNotNullExpressionValue( requireActivity, "requireActivity()");
    CountrySelectBinding currentBinding = binding;

    // The field is set here because onViewCreated and onPredictionSelected read it later.
    EnterLocationViewModel2 enterLocationViewModel = viewModel = new EnterLocationViewModel2(requireActivity, currentBinding, this);


    CountrySelectBinding modelBinding = binding;
    modelBinding.setViewModel(enterLocationViewModel);

    binding.toolbar.setToolbarListener(this);
    ViewDataBinding pendingBinding = binding;
    // Forces the new view model assignment to be applied now, so the layout shows bound values
    // before the root is returned.
    pendingBinding.executePendingBindings();

    ViewDataBinding rootBinding = binding;
    View root = rootBinding.getRoot();
     Intrinsics.checkNotNullExpressionValue( root, "fragmentEnterLocationBinding.root");
    return root;
  }

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
   Intrinsics.checkNotNullParameter( view, "view");
  super.onViewCreated(view, savedInstanceState);
  // requireArguments throws IllegalStateException when the fragment has no arguments, so create it
  // through Factory.newInstance with a non-null bundle.
  if (requireArguments().containsKey("LATLONG_KEY")) {
    Bundle arguments = getArguments();
    // A non-String value under this key throws ClassCastException, and a stored null fails the
    // checkNotNull below.
    latLong = arguments == null ? null : (String) arguments.get("LATLONG_KEY");
    EnterLocationViewModel2 locationViewModel = viewModel;
    Intrinsics.checkNotNull(locationViewModel);
    String latLong = this.latLong;
    Intrinsics.checkNotNull(latLong);
    locationViewModel.setLatLong(latLong);
  }
  if (requireArguments().containsKey("MARKER_ADDRESS")) {
    Bundle arguments = getArguments();
    // The address is kept in the field and also becomes the starting text of the search box.
    String markerAddress = this.markerAddress = arguments == null ? null : (String) arguments.get("MARKER_ADDRESS");

    binding.searchInput.setText(markerAddress);
  }

  new LinearLayoutManager(getActivity());
  // The suggestion list uses the application context from FacebookSdk rather than the activity,
  // with vertical, non-reversed order.
  binding.suggestionList.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
}

  @Override
  public void onToolbarBackClicked() {
    // Hands back navigation to the activity instead of popping the fragment here.
    requireActivity().onBackPressed();
  }

  @Override
  public void onPredictionSelected(PlacePrediction2 prediction) {
     Intrinsics.checkNotNullParameter( prediction, "enterLocationItems");
    EnterLocationViewModel2 locationViewModel = viewModel;
    Intrinsics.checkNotNull(locationViewModel);
    locationViewModel.onPredictionClicked(prediction);
  }

  @Override
  public void returnLocation(LatLng2 locationModel, PlacePrediction2 predictionModel, String locationShortName, String countryShortCode,String timeZoneId) {
     Intrinsics.checkNotNullParameter( locationModel, "locationModel");
     Intrinsics.checkNotNullParameter( predictionModel, "predictionModel");
     Intrinsics.checkNotNullParameter( locationShortName, "locationShortName");
     Intrinsics.checkNotNullParameter( countryShortCode, "countryShortCode");
    // Five extras are returned: the prediction, the coordinates, the short name, the country code
    // and the time zone id. Of these, only timeZoneId is not null-checked, so it can arrive as
    // null.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("LOCATION_ADDRESS_KEY", predictionModel);
    bundle.putSerializable("LATLONG_KEY", locationModel);
    bundle.putString("LOCATION_SHORT_NAME", locationShortName);
    bundle.putString("LOCATION_COUNTRY_SHORT_NAME", countryShortCode);
    bundle.putString("TIMEZONE_ID_KEY",timeZoneId);
    intent.putExtras(bundle);
    // The calling activity receives code 2 with these extras once finish runs.
    requireActivity().setResult(2, intent);
    requireActivity().finish();
  }

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * The bundle becomes the fragment's arguments; onViewCreated reads the optional LATLONG_KEY
     * and MARKER_ADDRESS entries from it.
     */
    public final EnterLocationFragment newInstance(Bundle bundle) {
      EnterLocationFragment enterLocationFragment = new EnterLocationFragment();
      enterLocationFragment.setArguments(bundle);
      return enterLocationFragment;
    }
  }


}
