package com.velverix.app.views.metadata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.AvatarItemBinding2;
import com.velverix.app.location.CountryItemViewModel;

import network.proxy.metadata.country.model.CountryModel;

import java.util.ArrayList;

/* RecyclerView adapter for items of type CountryItemViewModel.
 * It keeps track of data binding instances */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    private ArrayList<CountryModel> countries = null;
    private CountrySelectionListener listener;
    private Context context;

    public CountryAdapter(Context context, ArrayList<CountryModel> countries,
                   CountrySelectionListener countrySelectionViewModelListener) {
        this.context = context;
        // The list is kept by reference, not copied.
        this.countries = countries;
        this.listener = countrySelectionViewModelListener;
    }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      final AvatarItemBinding2 binding = holder.getBinding();
      assert binding != null;
      // A recycled holder would otherwise keep showing the avatar from the row it last displayed
      // until the new image is set.
      binding.avatarImage.setImageDrawable(null);

      // A new view model is made on every bind, so no per-row state carries over between recycled
      // rows.
      holder.bindViewModel(
              new CountryItemViewModel(context, listener, countries.get(position)));
    }

    @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_recyclerview_country, parent, false);
      return new ViewHolder(itemView);
  }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // bind() creates the binding only while it is null. After unbind() the field stays set, so
        // reattaching does not call DataBindingUtil.bind again; it sets the view model again.
        holder.bind();
    }

    @Override
  public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Replaces the List of Country in the Adapter.
     */
    public final void setCountries(ArrayList<CountryModel> countries) {
        // The caller's list is shared, not copied. Changes made to it later only show after
        // another notify.
        this.countries = countries;
        notifyDataSetChanged();
    }

  @Override
  public int getItemCount() {
    return countries == null ? 0 : countries.size();
  }

  /* RecyclerView view holder that contains a databinding */
  public final class ViewHolder extends RecyclerView.ViewHolder {

    private AvatarItemBinding2 binding;
    private CountryItemViewModel viewModel;

      public ViewHolder(View itemView) {
          super(itemView);
          bind();
      }

      /**
       * Binds at most once per holder. Later calls set the last view model again while the binding field is set.
       */
      public final void bind() {
          if (binding == null) {
              binding = DataBindingUtil.bind(itemView);
              binding.executePendingBindings();
          } else if (viewModel != null) {
              binding.setViewModel(viewModel);
          }
      }

      public final AvatarItemBinding2 getBinding() {
          return binding;
      }

      /**
       * Does nothing if the item view had no binding.
       */
      public final void bindViewModel(CountryItemViewModel viewModel) {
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
}
