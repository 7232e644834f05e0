/*
 * Shows trending videos and search results in a two-column grid by handing both to a
 * PopularVideosViewModel, which onCreateView creates and binds to the layout. setPopularVideos
 * stores a list and listener and shows them, refreshPopularVideos reloads from that stored pair,
 * and showSearchResults shows results for a query. All of these need onCreateView to have run
 * first. Channel-open requests to this fragment, as a SearchChannelsNavigationListener, go to
 * ChannelDetailsLauncher. Instances are made through Companion.newInstance with an argument
 * bundle.
 */
package com.velverix.app.views.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ImageListBinding;
import com.velverix.app.bindings.PopularVideosViewModel;

import app.search.model.challenge.SearchAllResponse;
import app.video.model3.TrendingVideo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchVideoFragment extends VideoUploadFragment implements SearchChannelsNavigationListener {

   /**
    * Static holder for the newInstance factory.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private ImageListBinding binding;
   /**
    * Created in onCreateView; until then every method that uses it fails its checkNotNull.
    */
   private PopularVideosViewModel searchVideoViewModel;
   private SearchViewModelListener searchViewModelListener;
   /**
    * Set by setPopularVideos and read back by refreshPopularVideos.
    */
   private ArrayList<TrendingVideo> popularVideoItemsList;
   /**
    * Passes the flag straight to the view model's setExpanded; this fragment keeps no copy of it.
    */
   public final void setPlaybackEnabled(boolean enabled) {
      PopularVideosViewModel viewModel = this.searchVideoViewModel;
      Intrinsics.checkNotNull((Object)viewModel);
      viewModel.setExpanded(enabled);
   }

   /**
    * Reloads with the list and listener last given to setPopularVideos; calling it before that
    * throws UninitializedPropertyAccessException.
    */
   public final void refreshPopularVideos() {
      PopularVideosViewModel viewModel = this.searchVideoViewModel;
      Intrinsics.checkNotNull((Object)viewModel);
      ArrayList<TrendingVideo> items = this.popularVideoItemsList;
      if (items == null) {
         Intrinsics.throwUninitializedPropertyAccessException("popularVideoItemsList");
      }

      SearchViewModelListener listener = this.searchViewModelListener;
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("searchViewModelListener");
      }

      viewModel.loadPopularVideos(items, listener);
   }

   /**
    * Only passes the values through; the listener and query are not stored, so a later
    * refreshPopularVideos still reloads the popular list.
    */
   public final void showSearchResults(
           SearchAllResponse searchResponseModel,
           SearchViewModelListener searchViewModelListener,
           String query
   ) {
      Intrinsics.checkNotNullParameter(searchResponseModel, "searchResponseModel");
      Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
      Intrinsics.checkNotNullParameter(query, "projection");
      PopularVideosViewModel viewModel = this.searchVideoViewModel;
      Intrinsics.checkNotNull((Object)viewModel);
      viewModel.showSearchResults(searchResponseModel, searchViewModelListener, query);
   }

   public final void setPopularVideos(
           ArrayList<TrendingVideo> popularVideoItemsList,
           SearchViewModelListener searchViewModelListener) {
      Intrinsics.checkNotNullParameter((Object)popularVideoItemsList, "popularVideoItemsList");
      Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
      // Stored before showing, so a later refreshPopularVideos can reload the same data.
      this.popularVideoItemsList = popularVideoItemsList;
      this.searchViewModelListener = searchViewModelListener;
      PopularVideosViewModel viewModel = this.searchVideoViewModel;
      Intrinsics.checkNotNull((Object)viewModel);
      viewModel.showPopularVideos(popularVideoItemsList, searchViewModelListener);
   }

   @Override
   public void openChannelWithCountry(String channelId, String channelName, String countryFlag) {
      Intrinsics.checkNotNullParameter(channelId, "channelId");
      Intrinsics.checkNotNullParameter(channelName, "channelName");
      Intrinsics.checkNotNullParameter(countryFlag, "countryFlag");
      // requireActivity throws if the fragment is not attached to an activity.
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(activity, channelId, channelName, countryFlag);
   }

   @Override
   public void openChannel(String channelName, String channelId) {
      // The interface gives the name first and then the id, while navigateToChannelById takes the
      // id first, so the arguments are passed in reverse order.
      Intrinsics.checkNotNullParameter(channelName, "channelName");
      Intrinsics.checkNotNullParameter(channelId, "channelId");
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ChannelDetailsLauncher.Companion.navigateToChannelById(activity, channelId, channelName);
   }


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The super call's return value is ignored; the view returned is the data-binding root of
      // fragment_search_video.
      super.onCreateView(inflater, container, savedInstanceState);
      ViewDataBinding
              inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_search_video, container, false);

      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.fragment_search_video, container, false)");
      this.binding = (ImageListBinding)inflated;
      this.getActivity();
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ImageListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }

      RecyclerView recyclerView = currentBinding.recyclerView;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "fragmentSearchVideoBinding.recycleViewPopularVideo");
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }
      // Read straight after inflation, before any layout pass has run on the view.
      int width = currentBinding.recyclerView.getWidth();
      // The view model receives the activity, the recycler view and that width, and is then set as
      // the layout's item variable.
      searchVideoViewModel = new PopularVideosViewModel(activity, recyclerView, width);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }

      currentBinding.setItem(searchVideoViewModel);
      ViewDataBinding dataBinding = this.binding;
      if (dataBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }

      // Pushes the item variable into the views now rather than on the next frame.
      dataBinding.executePendingBindings();
      dataBinding = this.binding;
      if (dataBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }

      View root = dataBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "fragmentSearchVideoBinding.root");
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Two columns per row; this runs after onCreateView, so the binding already exists.
      GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
      ImageListBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentSearchVideoBinding");
      }

      currentBinding.recyclerView.setLayoutManager(layoutManager);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The bundle becomes the fragment's arguments, which Android keeps when it recreates the
       * fragment.
       */
      public final SearchVideoFragment newInstance(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         SearchVideoFragment searchVideoFragment = new SearchVideoFragment();
         searchVideoFragment.setArguments(bundle);
         return searchVideoFragment;
      }

      /**
       * Called with null by the Companion field's initializer, and forwards to the private
       * constructor.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

   }
}
