/*
 * Holds a list of challenges for a RecyclerView and turns a click on the chosen challenge into one
 * ChallengeDetailsActions callback. The constructor copies the given challenges into the list the
 * adapter shows. selectChallenge records the chosen challenge and refreshes the adapter.
 * onChallengeClicked then routes by challenge type, checking FF challenges against the stored
 * position. onChallengeClicked needs selectChallenge to have run first, because a null selection
 * fails its not-null check with a NullPointerException. The static binder attaches a given adapter
 * to a RecyclerView.
 */
package com.velverix.app.search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.views.videographer.ChallengeListAdapter;

import app.challenge.model.Challenge;
import app.challenge.model.LatLng2;
import app.challenge.model.LocationInfo;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeViewModel extends BaseObservable {

  private Context context;
  private ChallengeDetailsActions
      listener;
  private ArrayList<Challenge> challengeList;
  private ChallengeListAdapter adapter;
  /**
   * This list backs the adapter and is filled once in the constructor with the contents of
   * challengeList, so adding to or removing from the caller's list later does not change it.
   */
  private ArrayList<Challenge> displayedChallenges;
  /**
   * This position is compared with the locations of FF challenges and may be null; with a null
   * position, every FF click goes to onLocationNotMatched.
   */
  private LatLng2 progress;
  /**
   * This is set by selectChallenge; every branch of onChallengeClicked throws while it is still
   * null.
   */
  private Challenge selectedChallenge;
  /**
   * The flag turns true on the first selectChallenge call and is never set back to false in this
   * class; isSelectionMade reads it.
   */
  private boolean selected;
  /**
   * A single shared instance, created in the static block, that bindAdapter delegates to.
   */
  public static final ChallengeBinding binder;

  public ChallengeViewModel(
      Context context,
      ChallengeDetailsActions whichChallengeViewModelListener,
      int profileIndex,
      ArrayList<Challenge> activeChallengeList,
      LatLng2 progress
  ) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(
        whichChallengeViewModelListener,
        "whichChallengeViewModelListener"
    );
    Intrinsics.checkNotNullParameter(activeChallengeList, "activeChallengeList");
    this.context = context;
    this.listener = whichChallengeViewModelListener;
    this.challengeList = activeChallengeList;
    this.progress = progress;
    this.displayedChallenges = new ArrayList<>();
    this.displayedChallenges.addAll(this.challengeList);
    this.adapter = new ChallengeListAdapter(
        this.context, true, this.displayedChallenges, this.listener
    );
    ChallengeListAdapter createdAdapter = this.adapter;
    Intrinsics.checkNotNull(createdAdapter);
    // Stable ids depend on the adapter's item ids, so each challenge must keep the same unique id
    // across updateChallenges calls.
    createdAdapter.setHasStableIds(true);
  }

  public static final void bindAdapter(
      RecyclerView recyclerView,
      ChallengeListAdapter adapter
  ) {
    binder.bind(recyclerView, adapter);
  }

  public final ChallengeListAdapter getAdapter() {
    ChallengeListAdapter current = this.adapter;
    Intrinsics.checkNotNull(current);
    return current;
  }

  public final boolean isSelectionMade() {
    return this.selected;
  }

  /**
   * The type is compared case-sensitively: "V" calls onChallengePicked, "FF" runs the location
   * checks, and any other type, including "v", makes no callback.
   */
  public final void onChallengeClicked() {
    Challenge challenge = this.selectedChallenge;
    Intrinsics.checkNotNull(challenge);
    if (StringsKt.equals(
        challenge.getChallengeType(), "V", false
    )) {
      this.listener.onChallengePicked(this.selectedChallenge);
    } else {
      challenge = this.selectedChallenge;
      Intrinsics.checkNotNull(challenge);
      if (StringsKt.equals(
          challenge.getChallengeType(), "FF", false
      )) {
        // With a position, a missing location, latitude or longitude ends the click with no
        // callback. With a null position, the click goes straight to onLocationNotMatched.
        if (this.progress != null) {
          challenge = this.selectedChallenge;
          Intrinsics.checkNotNull(challenge);
          if (challenge.getLocation() == null) {
            return;
          }

          challenge = this.selectedChallenge;
          Intrinsics.checkNotNull(challenge);
          LocationInfo location = challenge.getLocation();
          Intrinsics.checkNotNull(location);
          if (location.getLatitude() == null) {
            return;
          }

          challenge = this.selectedChallenge;
          Intrinsics.checkNotNull(challenge);
          location = challenge.getLocation();
          Intrinsics.checkNotNull(location);
          if (location.getLongitude() == null) {
            return;
          }

          // Coordinates are compared with exact double equality, and a latitude match alone is
          // enough: a position of 12.5, 3.0 against a location of 12.5, 7.0 fires
          // onLocationMatched.
          LatLng2 position = this.progress;
          Intrinsics.checkNotNull(position);
          double lat = position.getLat();
          challenge = this.selectedChallenge;
          Intrinsics.checkNotNull(challenge);
          location = challenge.getLocation();
          Intrinsics.checkNotNull(location);
          Double latitude = location.getLatitude();
          Intrinsics.checkNotNull(latitude);
          if (lat == latitude.doubleValue()) {
            this.listener.onLocationMatched(this.selectedChallenge);
            return;
          }

          // This is reached only when the latitudes differ; equal longitudes alone fire
          // onLocationMatched, and unequal ones fall through to onLocationNotMatched below.
          position = this.progress;
          Intrinsics.checkNotNull(position);
          double lng = position.getLng();
          challenge = this.selectedChallenge;
          Intrinsics.checkNotNull(challenge);
          location = challenge.getLocation();
          Intrinsics.checkNotNull(location);
          Double longitude = location.getLongitude();
          Intrinsics.checkNotNull(longitude);
          if (lng == longitude.doubleValue()) {
            this.listener.onLocationMatched(this.selectedChallenge);
            return;
          }
        }

        // This is reached with a null position, or with a position whose latitude and longitude
        // both differ from the location's.
        ChallengeDetailsActions actions = this.listener;
        challenge = this.selectedChallenge;
        Intrinsics.checkNotNull(challenge);
        actions.onLocationNotMatched(challenge);
      }
    }
  }

  /**
   * A match on either latitude or longitude fires onChallengePicked, and no match fires
   * onLocationNotMatched. The caller has already checked the location and both coordinates.
   */
  private final void updateChallengeState(LatLng2 position) {
    Intrinsics.checkNotNull(position);
    double lat = position.getLat();
    Challenge challenge = this.selectedChallenge;
    Intrinsics.checkNotNull(challenge);
    LocationInfo location = challenge.getLocation();
    Intrinsics.checkNotNull(location);
    Double coordinate = location.getLatitude();
    Intrinsics.checkNotNull(coordinate);
    boolean matches;
    if (lat == coordinate) {
      matches = true;
    } else {
      matches = false;
    }

    if (!matches) {
      double lng = position.getLng();
      challenge = this.selectedChallenge;
      Intrinsics.checkNotNull(challenge);
      location = challenge.getLocation();
      Intrinsics.checkNotNull(location);
      coordinate = location.getLongitude();
      Intrinsics.checkNotNull(coordinate);
      if (lng == coordinate) {
        matches = true;
      } else {
        matches = false;
      }

      if (!matches) {
        ChallengeDetailsActions actions = this.listener;
        challenge = this.selectedChallenge;
        Intrinsics.checkNotNull(challenge);
        actions.onLocationNotMatched(challenge);
        return;
      }
    }

    // This is reached when the latitudes match, or when they differ and the longitudes match;
    // unlike onChallengeClicked, this path reports onChallengePicked rather than
    // onLocationMatched.
    this.listener.onChallengePicked(this.selectedChallenge);
  }

  public final void selectChallenge(Challenge model) {
    Intrinsics.checkNotNullParameter(model, "model");
    // The adapter gets a fresh copy of the full challengeList here, not its own
    // displayedChallenges list, along with the model to mark.
    ArrayList<Challenge> challenges = new ArrayList<>(
        this.challengeList
    );
    ChallengeListAdapter current = this.adapter;
    Intrinsics.checkNotNull(current);
    current.updateChallenges(challenges, model);
    this.selected = true;
    // The property event fires after selected becomes true, so observers reading isSelectionMade
    // see true; selectedChallenge is assigned only after the event.
    this.notifyPropertyChanged(56);
    this.selectedChallenge = model;
  }

  static {
    // Built through the constructor that takes the marker, which only delegates to the private
    // one.
    binder = new ChallengeBinding((DefaultConstructorMarker) null);
  }

  /**
   * Holds no state; its one job is to set the adapter on a RecyclerView for bindAdapter.
   */
  public static final class ChallengeBinding {

    private ChallengeBinding() {
    }

    public final void bind(
        RecyclerView recyclerView,
        ChallengeListAdapter adapter
    ) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      recyclerView.setAdapter(adapter);
    }

    public ChallengeBinding(DefaultConstructorMarker marker) {
      this();
    }
  }
}
