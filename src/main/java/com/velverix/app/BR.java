/*
 * Holds one int id per bindable property name, for view models to pass to notifyPropertyChanged
 * and for bindings to compare against when deciding which views to refresh. The fields are plain
 * constants with no behaviour: a notification reaches a binding only when both sides use the same
 * number. No two fields here share a value, so each name reaches only the bindings that check its
 * own id.
 */
package com.velverix.app;

/**
 * Field ids of the bindable properties (what the data-binding compiler generates as BR). The ids
 * that bindings compare as literals keep those values, so a view model notifying BR.x reaches the
 * binding that checks the same number; 0 (_all) means every property. profileImageUrl keeps the
 * chat's 262 (ProfileBinding5 compares against BR.profileImageUrl). Names that no binding checks
 * get ids of their own above the literals used in the code.
 */
public class BR {
  /**
   * Notifying this id makes a binding re-read every property it uses, which is the same effect as
   * BaseObservable.notifyChange().
   */
  public static final int _all = 0;

  /**
   * The ids from 1000 up are not a dense run: numbers such as 1004, 1008 and 1009 are held by no
   * field here. A new name that no binding checks as a literal can take any number that no field
   * uses; reusing a taken one would make a notification for one name also refresh views bound to
   * the other.
   */
  public static final int accountAdmin = 1000;

  public static final int accountType = 1001;

  public static final int accountVerified = 1002;

  public static final int adapterView = 1003;

  public static final int allPhotosActive = 592;

  public static final int appVersion = 1005;

  public static final int arrowDown = 1006;

  public static final int arrowDrawable = 19;

  public static final int attachmentMenuVisible = 402;

  public static final int bio = 32;

  public static final int blocked = 1007;

  public static final int cameraRollActive = 579;

  public static final int coverImageUrl = 441;

  /**
   * dirAdapter (247) and directoryAdapter (252) are separate ids, so notifying one never refreshes
   * a view bound to the other.
   */
  public static final int dirAdapter = 247;

  public static final int directoryAdapter = 252;

  public static final int displayName = 25;

  public static final int empty = 383;

  public static final int emptyMessage = 386;

  public static final int fanbaseText = 1010;

  public static final int folderPanelOpen = 1012;

  public static final int hasBio = 1014;

  public static final int hasEmail = 1015;

  public static final int hasMoreRecent = 660;

  public static final int hasMoreTagged = 662;

  public static final int hasMoreTopRated = 663;

  public static final int hasPendingImages = 277;

  public static final int hasPrizeMoney = 1016;

  public static final int hasProfileLink = 604;

  public static final int hasQuery = 591;

  public static final int hasRating = 1018;

  public static final int hasRecentPosts = 581;

  public static final int hasRecordContent = 1019;

  public static final int hasResults = 1020;

  public static final int hasTaggedAdapter = 1021;

  public static final int hasTaggedSection = 1022;

  public static final int imageAdapter = 246;

  public static final int imageUrl = 1024;

  public static final int interactionDisabled = 166;

  /**
   * loading (388) and showLoading (1045) are distinct, as are showSponsor (400) and
   * shouldShowSponsor (1043): each binding reacts only to the exact name it checks.
   */
  public static final int loading = 388;

  public static final int loadingMore = 384;

  public static final int locationText = 140;

  public static final int loggedIn = 1025;

  public static final int messageText = 287;

  public static final int noDataVisible = 1026;

  public static final int optionsVisible = 429;

  public static final int otherUserName = 264;

  public static final int priceLabel = 1027;

  public static final int prizeMoneyText = 1028;

  public static final int prizeMoneyValue = 1029;

  public static final int profileId = 1030;

  public static final int profileImageUrl = 262;

  /**
   * query (537) and searchQuery (540) are different properties; a view model that changes the
   * search text must notify the one its layout binds.
   */
  public static final int query = 537;

  public static final int ratingText = 1032;

  public static final int recentLabel = 525;

  public static final int recentMode = 1033;

  public static final int recordContent = 1034;

  public static final int recordEmptyText = 1035;

  public static final int recordLabel = 1036;

  public static final int reportIcon = 35;

  public static final int reportLabel = 423;

  public static final int screenModel = 118;

  public static final int screenWidth = 1038;

  public static final int searchActive = 593;

  public static final int searchQuery = 540;

  public static final int searching = 1040;

  public static final int sendButtonVisible = 420;

  public static final int sendEnabled = 562;

  public static final int settingsVisible = 1042;

  public static final int shouldShowSponsor = 1043;

  public static final int showChallenges = 1044;

  public static final int showDirectories = 747;

  public static final int showLoading = 1045;

  public static final int showSponsor = 400;

  public static final int showVideos = 745;

  public static final int sponsorEmail = 1046;

  public static final int sponsorEnabled = 1047;

  public static final int sponsorSelected = 458;

  public static final int sportIcon = 1049;

  public static final int sportLevel = 1050;

  public static final int sportName = 1051;

  public static final int spotifyChecked = 1052;

  public static final int spotifyConnected = 1053;

  public static final int spotifyId = 1054;

  public static final int taggedMode = 1055;

  public static final int title = 58;

  public static final int topRatedMode = 1056;

  public static final int uploadEnabled = 1057;

  public static final int uploadOnWifiOnly = 1058;

  public static final int userName = 872;

  public static final int videoAdapter = 251;
}
