/*
 * Lists cities in a RecyclerView. Each row's holder creates its binding once, at construction, and
 * every bind gives it a new CityItemViewModel pairing the row's city with the listener, so
 * selecting a row reaches CityFragmentView. Detaching a row unbinds its binding, and attaching it
 * again restores the last view model. setCities replaces the list and addCities extends it; both
 * redraw all rows.
 */
package com.velverix.app.views.metadata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.SingleTextBinding;
import com.velverix.app.location.CityItemViewModel;
import common.core.data.network.api.metadata.model.city.City;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    /**
     * May be null, which the adapter treats as an empty list; addCities appends to this same list
     * object in place.
     */
    private ArrayList<City> cities;
    private CityFragmentView listener;

    /**
     * Appends to the current list, e.g. 10 shown plus 5 new gives 15 rows. A null argument adds
     * nothing but still refreshes, and a null current list makes checkNotNull throw.
     */
    public final void addCities(ArrayList<City> cities) {
        if(cities!=null) {
            ArrayList<City> currentCities = this.cities;
            Intrinsics.checkNotNull(currentCities);
            currentCities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(CityAdapter.CityViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CityFragmentView cityListener = listener;
        // cities is null only when it was constructed or set with null. In that case getItemCount
        // reports no rows, so none is bound.
        ArrayList<City> currentCities = cities;
        City city;
        if (currentCities == null) {
            city = null;
        } else {
            city = currentCities.get(position);
        }

        Intrinsics.checkNotNull(city);
        // Each bind builds a fresh view model from the row's city and the shared listener.
        holder.bind(new CityItemViewModel(cityListener, city));
    }

    public CityAdapter.CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_city, parent, false);


        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new CityViewHolder(view);
    }

    /**
     * initBinding creates a binding only once per holder. Later attaches keep the existing
     * binding and restore its view model.
     */
    public void onViewAttachedToWindow(CityAdapter.CityViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.initBinding();
    }

    public void onViewDetachedFromWindow(CityAdapter.CityViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Releases the binding on detach; initBinding reapplies the view model on the next attach.
        holder.unbind();
    }

    public int getItemCount() {
        ArrayList<City> currentCities = cities;
        Integer count;
        if (currentCities == null) {
            count = 0;
        } else {
            count = currentCities.size();
        }

        // A null list shows no rows.
        return count.intValue();
    }

    public CityAdapter(ArrayList<City> cities, CityFragmentView citySelectionViewModelListener) {

        Intrinsics.checkNotNullParameter(citySelectionViewModelListener, "citySelectionViewModelListener");
        this.cities = cities;
        this.listener = citySelectionViewModelListener;
    }

    public final void setCities(ArrayList<City> cities) {
        // Keeps the caller's list object itself, so later addCities calls grow that same list;
        // null empties the display.
        this.cities = cities;
        notifyDataSetChanged();
    }


    public final class CityViewHolder extends RecyclerView.ViewHolder {
        private SingleTextBinding binding;
        /**
         * Last view model passed to bind, kept so initBinding can reapply it after the binding was
         * unbound.
         */
        private CityItemViewModel viewModel;

        /**
         * The first call creates the binding for itemView; later calls, made on each attach, only
         * reapply the stored view model.
         */
        public final void initBinding() {
            if (binding == null) {
                binding = (SingleTextBinding) DataBindingUtil.bind(itemView);
                SingleTextBinding newBinding = binding;
                Intrinsics.checkNotNull(newBinding);
                newBinding.executePendingBindings();
            } else if (viewModel != null) {
                binding.setViewModel(viewModel);
            }

        }

        public final void bind(CityItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.viewModel = viewModel;
            SingleTextBinding currentBinding = binding;
            if (currentBinding != null) {
                currentBinding.setViewModel(viewModel);
            }

        }

        public final void unbind() {
            ViewDataBinding currentBinding = binding;
            if (currentBinding != null) {
                currentBinding.unbind();
            }

        }

        public CityViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Creating the binding here means bind can set the view model at once, before the
            // holder is first attached.
            this.initBinding();
        }
    }
}
