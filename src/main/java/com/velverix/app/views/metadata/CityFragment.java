/*
 * Implements a city search list for one country. onCreateView inflates the toolbar-and-list layout
 * and creates a CitySearchViewModel bound to it, with this fragment as both its view and the
 * toolbar listener. onViewCreated attaches a vertical layout manager, passes the COUNTRY_ID
 * argument to the view model and adds a scroll listener that asks for more cities when the last
 * loaded item comes into view. Toolbar text goes to the view model's search. Choosing a city
 * returns it to the calling activity as a result and finishes it, while back navigation finishes
 * without one.
 */
package com.velverix.app.views.metadata;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ToolbarListBinding;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.location.CitySearchViewModel;
import common.core.data.network.api.metadata.model.city.City;
import app.ui.toast.ToastUtils;
import app.logging.AppLogger;
import app.core.utils.navigation.NavigationHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityFragment extends VideoUploadFragment implements CityFragmentView, ToolbarEventListener {
    private CitySearchViewModel viewModel;
    private ToolbarListBinding binding;
    /**
     * Creates instances with the given arguments; CitySelectionActivity passes its intent extras
     * here.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Created in onViewCreated and read by the scroll listener through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    private String countryId;

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    /**
     * Shows the progress bar in the layout; if onCreateView has not yet set the binding, it throws
     * instead.
     */
    public void showLoading() {
        ToolbarListBinding cityBinding = binding;
        if (cityBinding != null) {
            cityBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
        }
    }

    public void hideLoading() {
        ToolbarListBinding cityBinding = binding;
        if (cityBinding != null) {
            cityBinding.progressBar.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
        }
    }

    /**
     * Hides the keyboard, then returns the chosen city as a serializable extra under
     * CITY_MODEL_KEY with result code 2 and finishes the host activity.
     */
    public void onCitySelected(City cityResponseModel) {
        Intrinsics.checkNotNullParameter(cityResponseModel, "cityResponseModel");
        View rootView = this.requireView();
        Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
        hideKeyboard(rootView);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CITY_MODEL_KEY", cityResponseModel);
        intent.putExtras(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            // The result has to be set before finish for the caller to receive it.
            activity.setResult(2, intent);
        }

        activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Goes back through NavigationHelper with the context cast to Activity, then finishes the
     * host; no result is set on this path.
     */
    public void onToolbarBackClicked() {
        Activity context = (Activity) getContext();
        Intrinsics.checkNotNull(context);
        NavigationHelper.Companion.navigateBack(context);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public void onSearchClicked() {
    }

    public void onCloseClicked() {
        onToolbarBackClicked();
    }

    /**
     * This toolbar action clears the current search in the view model.
     */
    public void onHelpClicked2() {
        if (viewModel != null) {
            viewModel.resetSearch();
        }
    }

    public void onNotificationsClicked() {
        AppLogger.Companion.log("TODO");
    }

    /**
     * Each edit of the toolbar text is passed to the view model's search.
     */
    public void onToolbarTextChanged(Editable text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (viewModel != null) {
            viewModel.onSearchTextChanged(text);
        }
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_city, container, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layout.fragment_city, container, false)");
        binding = (ToolbarListBinding) viewDataBinding;
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The view model receives this fragment as its CityFragmentView for loading state,
        // messages and selection.
        viewModel = new CitySearchViewModel(fragmentActivity, this);
        ToolbarListBinding cityBinding = binding;
        if (cityBinding != null) {
            cityBinding.setViewModel(viewModel);
            cityBinding = binding;
            if (cityBinding != null) {
                // Registers this fragment for the toolbar's back, close, text and other events
                // handled above.
                cityBinding.toolbar.setToolbarListener(this);
                cityBinding = binding;
                if (cityBinding != null) {
                    cityBinding.executePendingBindings();
                    ToolbarListBinding rootBinding = binding;
                    if (rootBinding != null) {
                        View rootView = rootBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(rootView, "fragmentCityBinding.root");
                        return rootView;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
            throw null;
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        ToolbarListBinding cityBinding = binding;
        // A null binding throws here, so the lines below always see it set.
        if (cityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCityBinding");
        }

        cityBinding.recyclerView.setLayoutManager(layoutManager);
        // Without a COUNTRY_ID argument, setCountryId is not called.
        if (requireArguments().containsKey("COUNTRY_ID")) {
            Bundle arguments = getArguments();
            // The value is read with get and cast to String, so a non-String value under this key
            // would throw ClassCastException.
            countryId = (String)(arguments !=null?arguments.get("COUNTRY_ID"):null);
            if (viewModel != null) {
                viewModel.setCountryId(String.valueOf(countryId));
            }
        }

        hideKeyboard(view);

        // Load the next page once the last item becomes visible
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on every scroll step and compares the position after the last visible row with
            // the view model's city count. For example, with 20 cities loaded, last visible index
            // 19 gives 20 and calls loadMore, while index 15 gives 16 and does nothing.
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = getLayoutManager();
                Intrinsics.checkNotNull(manager);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                CitySearchViewModel cityModel = viewModelOf(CityFragment.this);
                Integer cityCount;

             if(cityModel != null && cityModel.getCities() != null){
                  cityCount = cityModel.getCities().size();
               }else{
                 cityCount = null;
                }

                // An empty list skips the check. An unknown (null) count passes this test but
                // fails the equality check below, so no load happens.
                if(cityCount == null || (int) cityCount != 0){
                    lastVisibleItem++;
                    CitySearchViewModel cityModel2 = viewModelOf(CityFragment.this);
                    if (cityModel2 != null && cityModel2.getCities() !=null) {
                        cityCount = cityModel2.getCities().size();
                    }else{
                        cityCount = null;
                    }
                    // Uses equality, not greater-or-equal, so a load starts only when the last
                    // visible row is exactly the last loaded city.
                    if(cityCount != null && lastVisibleItem == (int) cityCount){
                        CitySearchViewModel viewModel = viewModelOf(CityFragment.this);
                        if(viewModel!= null) viewModel.loadMore();
                    }

                }
            }
        });
    }
    /**
     * Static accessor that the anonymous scroll listener uses to read the current view model,
     * which may be null.
     */
    public static final CitySearchViewModel viewModelOf(CityFragment fragment){
        return fragment.viewModel;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * The arguments bundle is attached before return so onViewCreated can read COUNTRY_ID.
         */
        public final CityFragment newInstance(Bundle args) {
            CityFragment cityViewModelFragment = new CityFragment();
            cityViewModelFragment.setArguments(args);
            return cityViewModelFragment;
        }

    }
}
