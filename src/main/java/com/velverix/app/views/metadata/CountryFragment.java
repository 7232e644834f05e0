/*
 * Shows a searchable list of countries under a toolbar and returns the one the user picks to the
 * calling activity. onCreateView inflates the layout, creates a CountrySearchViewModel with this
 * fragment as its CountrySelectionListener, and wires the toolbar to this fragment; onViewCreated
 * then gives the list a layout manager. Toolbar text changes and the help button go to the view
 * model. The view model reports back through showMessage, showLoading, hideLoading and
 * onCountrySelected. A selection is packed into the activity result, and then the activity
 * finishes.
 */
package com.velverix.app.views.metadata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ToolbarRecyclerBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.location.CountrySearchViewModel;

import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import app.core.utils.navigation.NavigationHelper;

import network.proxy.metadata.country.model.CountryModel;

import java.util.Objects;

public final class CountryFragment extends VideoUploadFragment
        implements CountrySelectionListener, ToolbarEventListener {
    private ToolbarRecyclerBinding2 binding;
    private CountrySearchViewModel viewModel;

    public static final class Companion {
        private Companion() {

        }

        /**
         * Creates a fragment with no arguments, so nothing has to be passed in before it is
         * attached.
         */
        public final CountryFragment newInstance() {
            return new CountryFragment();
        }
    }

    public static final CountryFragment.Companion Companion = new CountryFragment.Companion();

    @Override
    public void onToolbarTextChanged(@NonNull Editable text) {
        // The view model is null until onCreateView runs, so text changes that arrive earlier are
        // dropped.
        if (viewModel != null) {
            viewModel.onSearchTextChanged(text);
        }
    }

    @Override
    public void onSearchClicked() {
        AppLogger.log(
                Constants.instance.getEmptyImplementationText()
        );
    }

    @Override
    public void onCloseClicked() {
        // Closing works the same as back: navigate back, then finish the activity.
        onToolbarBackClicked();
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.log("TODO");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    @Override
    public void onCountrySelected(@NonNull CountryModel countryModel) {
        // requireView throws when the fragment has no view, so selection must happen while the
        // view exists; the keyboard is hidden before the activity closes.
        View v = requireView();
        hideKeyboard(v);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller must read the country back from the result extras under this exact key, as a
        // Serializable.
        bundle.putSerializable("COUNTRY_MODEL_KEY", countryModel);
        intent.putExtras(bundle);

        Activity activity = getActivity();
        if (activity != null) {
            // The result code is one above RESULT_FIRST_USER, and the launching screen has to
            // check for this same code.
            activity.setResult(Activity.RESULT_FIRST_USER + 1, intent);
        }

        Activity a = getActivity();
        if (a != null) {
            a.finish();
        }
    }

    @Override
    public void showLoading() {
        // Loading hides the list rather than showing an indicator; binding is only set in
        // onCreateView, so these calls must come after it.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.log(
                Constants.instance.getEmptyImplementationText()
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country,
                container, false);

        // Passing this fragment as the listener is what routes the view model's callbacks into
        // this class.
        viewModel = new CountrySearchViewModel(requireActivity(), this);
        binding.setViewModel(viewModel);

        binding.toolbar.setToolbarListener(this);

        // Flushes pending bindings so the first frame already shows the view model's values.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A RecyclerView lays out nothing until it has a layout manager.
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onToolbarBackClicked() {
        // getContext is cast to Activity and checked for null, so this throws if the fragment is
        // detached or hosted outside an Activity.
        NavigationHelper.Companion.navigateBack(Objects.requireNonNull((Activity) getContext()));

        Activity a = getActivity();
        if (a != null) {
            a.finish();
        }
    }

    @Override
    public void onHelpClicked2() {
        // Reloads the country data through the view model; before onCreateView it does nothing.
        if (viewModel != null) {
            viewModel.refresh();
        }
    }
}
