/*
 * Maps Android layout resource ids to data binding objects, and maps binding tag strings back to
 * layout ids. The static SparseIntArray turns an R.layout id into a local id from 1 to 278, and
 * getDataBinder uses that id to pick one of six createBindingsPart methods, fifty ids each. The
 * chosen method checks the root view's tag against the one accepted string and builds the matching
 * binding class. getLayoutId goes the other way, from tag string to R.layout id, through a HashMap
 * in a nested holder class that is filled on first use. The local constants, the SparseIntArray
 * entries, the case labels and the tag strings in both the switches and the map must agree, and
 * collectDependencies names one more mapper for layouts outside this set.
 */
package com.velverix.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.binding.ActionBinding;
import com.velverix.app.binding.ActionButtonsBinding;
import com.velverix.app.binding.ActionButtonsBinding2;
import com.velverix.app.binding.ActionCardBinding;
import com.velverix.app.binding.ActivityRecordVideoBinding;
import com.velverix.app.binding.AmountSelectionBindingImpl;
import com.velverix.app.binding.ApiProgressBinding;
import com.velverix.app.binding.AthleteAndFollowersBindingImpl;
import com.velverix.app.binding.AvatarBinding3;
import com.velverix.app.binding.AvatarBinding7;
import com.velverix.app.binding.AvatarItemBinding;
import com.velverix.app.binding.BlockedUsersBinding;
import com.velverix.app.binding.BookingFormBindingImpl;
import com.velverix.app.binding.BrandProfileBinding;
import com.velverix.app.binding.CardAltBinding;
import com.velverix.app.binding.CardBinding2;
import com.velverix.app.binding.CardItemBinding;
import com.velverix.app.binding.CardItemBinding5;
import com.velverix.app.binding.CardListBinding3;
import com.velverix.app.binding.ChallengeActionBinding;
import com.velverix.app.binding.ChallengeActionBindingImpl;
import com.velverix.app.binding.ChallengeActionsBinding;
import com.velverix.app.binding.ChallengeActionsBinding2;
import com.velverix.app.binding.ChallengeButtonsBinding;
import com.velverix.app.binding.ChallengeCardBinding;
import com.velverix.app.binding.ChallengeCardBinding3;
import com.velverix.app.binding.ChallengeCardBindingImpl;
import com.velverix.app.binding.ChallengeCardItemBinding;
import com.velverix.app.binding.ChallengeDetailBinding3;
import com.velverix.app.binding.ChallengeDetailsBinding;
import com.velverix.app.binding.ChallengeDetailsBindingImpl;
import com.velverix.app.binding.ChallengeDoneBinding;
import com.velverix.app.binding.ChallengeHeaderBindingImpl;
import com.velverix.app.binding.ChallengeInviteBinding;
import com.velverix.app.binding.ChallengeItemBinding;
import com.velverix.app.binding.ChallengeListBinding;
import com.velverix.app.binding.ChallengeResultBinding;
import com.velverix.app.binding.ChallengeSettingsBinding;
import com.velverix.app.binding.ChallengeTabsBinding;
import com.velverix.app.binding.ChallengeTabsBindingImpl;
import com.velverix.app.binding.ChallengerTabsBinding;
import com.velverix.app.binding.ChannelDetailsBinding;
import com.velverix.app.binding.ChatDetailsBinding;
import com.velverix.app.binding.ChatImageItemBinding;
import com.velverix.app.binding.ChatItemBinding;
import com.velverix.app.binding.ChatListBinding;
import com.velverix.app.binding.ChatShareBinding;
import com.velverix.app.binding.ChatTextBinding;
import com.velverix.app.binding.CircleAvatarItemBinding;
import com.velverix.app.binding.ClickableImageBinding;
import com.velverix.app.binding.ClickableTextBinding;
import com.velverix.app.binding.CommentInputBinding;
import com.velverix.app.binding.CommentInputBindingImpl;
import com.velverix.app.binding.ConfirmDialogBindingImpl;
import com.velverix.app.binding.ContainerBinding;
import com.velverix.app.binding.ContainerBinding2;
import com.velverix.app.binding.CountBadgeBinding;
import com.velverix.app.binding.DeleteCardBinding;
import com.velverix.app.binding.DeleteChallengeConfirmationBinding;
import com.velverix.app.binding.DeleteConfirmBinding;
import com.velverix.app.binding.DeleteItemBinding;
import com.velverix.app.binding.DialogBinding2;
import com.velverix.app.binding.DividerAvatarBinding;
import com.velverix.app.binding.EmailFormBindingImpl;
import com.velverix.app.binding.EmailVerifyDialogBinding;
import com.velverix.app.binding.EmptyStateBinding;
import com.velverix.app.binding.EventCardBinding;
import com.velverix.app.binding.FeedItemBinding;
import com.velverix.app.binding.FindFriendsBinding;
import com.velverix.app.binding.FlagItemBinding;
import com.velverix.app.binding.FollowButtonBinding;
import com.velverix.app.binding.FollowButtonBinding2;
import com.velverix.app.binding.FollowButtonBinding3;
import com.velverix.app.binding.FollowButtonBinding4;
import com.velverix.app.binding.FollowButtonBinding5;
import com.velverix.app.binding.FollowButtonBinding6;
import com.velverix.app.binding.FollowButtonItemBinding;
import com.velverix.app.binding.FollowCountBinding;
import com.velverix.app.binding.FollowItemBinding;
import com.velverix.app.binding.FollowUserBinding;
import com.velverix.app.binding.FollowUserBinding2;
import com.velverix.app.binding.FollowUserBinding3;
import com.velverix.app.binding.FollowUserItemBinding;
import com.velverix.app.binding.FollowingBindingImpl;
import com.velverix.app.binding.FollowingCardBinding;
import com.velverix.app.binding.FollowingCardBinding2;
import com.velverix.app.binding.FollowingChannelDetailsBinding;
import com.velverix.app.binding.FollowingItemBinding;
import com.velverix.app.binding.FollowingSectionBinding;
import com.velverix.app.binding.FollowingTabBinding;
import com.velverix.app.binding.FragmentUserProfileBinding;
import com.velverix.app.binding.FullscreenVideoBinding2;
import com.velverix.app.binding.GalleryBinding;
import com.velverix.app.binding.GalleryBinding3;
import com.velverix.app.binding.GalleryDropDownBinding;
import com.velverix.app.binding.GoogleLoginDialogBinding;
import com.velverix.app.binding.GoogleSignInDialogBinding;
import com.velverix.app.binding.HeaderBinding;
import com.velverix.app.binding.HomeHeaderBindingImpl;
import com.velverix.app.binding.HourglassCardBinding;
import com.velverix.app.binding.ImageLocationBinding;
import com.velverix.app.binding.ImageTextBinding;
import com.velverix.app.binding.InfoDialogBinding;
import com.velverix.app.binding.InviteFriendsBinding;
import com.velverix.app.binding.InviteFriendsBindingImpl;
import com.velverix.app.binding.InviteUserBinding;
import com.velverix.app.binding.ItemCountBinding;
import com.velverix.app.binding.ItemLayoutCommentBinding;
import com.velverix.app.binding.ItemLeaderboardHashtagAllTimeBinding;
import com.velverix.app.binding.ItemNotificationTypeLayoutBinding;
import com.velverix.app.binding.ItemQuantityBinding;
import com.velverix.app.binding.ItemRecommendedSignleViewBinding;
import com.velverix.app.binding.ItemRecyclerviewChatGalleryImageBinding;
import com.velverix.app.binding.ItemRecyclerviewCityBinding;
import com.velverix.app.binding.ItemRecyclerviewGalleryListImagesBinding;
import com.velverix.app.binding.ItemRecyclerviewProfileTopRatedBinding;
import com.velverix.app.binding.ItemRecyclerviewRecentVideoBinding;
import com.velverix.app.binding.ItemRecyclerviewSurfTypeBinding;
import com.velverix.app.binding.ItemRecyclerviewUserVideoBinding;
import com.velverix.app.binding.ItemSponsoredByViewBinding;
import com.velverix.app.binding.ItemTimeViewBinding;
import com.velverix.app.binding.JoinChallengeBinding;
import com.velverix.app.binding.JudgeBinding;
import com.velverix.app.binding.JudgeCardBinding;
import com.velverix.app.binding.JudgeInviteBinding;
import com.velverix.app.binding.LeaderBoardAllTimeBinding;
import com.velverix.app.binding.LeaderBoardBinding3;
import com.velverix.app.binding.LeaderBoardBinding5;
import com.velverix.app.binding.LeaderBoardBinding7;
import com.velverix.app.binding.LeaderBoardBinding8;
import com.velverix.app.binding.LeaderBoardBinding9;
import com.velverix.app.binding.LeaderBoardFragmentBinding;
import com.velverix.app.binding.LeaderboardBinding;
import com.velverix.app.binding.LeftChatLinkBinding;
import com.velverix.app.binding.ListItemBinding;
import com.velverix.app.binding.LocationDateBinding;
import com.velverix.app.binding.LocationDetailsBinding;
import com.velverix.app.binding.LocationFilterBinding;
import com.velverix.app.binding.LocationItemBinding;
import com.velverix.app.binding.LocationSearchBinding;
import com.velverix.app.binding.LoginBinding;
import com.velverix.app.binding.LuckDialogBinding;
import com.velverix.app.binding.MediaItemBinding;
import com.velverix.app.binding.NewChatBinding;
import com.velverix.app.binding.NotificationSettingsBinding;
import com.velverix.app.binding.PeopleItemBinding;
import com.velverix.app.binding.PlayerStatsBindingImpl;
import com.velverix.app.binding.PopupCardBinding;
import com.velverix.app.binding.PopupCardBinding2;
import com.velverix.app.binding.PostDetailsBinding;
import com.velverix.app.binding.ProductDetailsBinding;
import com.velverix.app.binding.ProfileAvatarBinding;
import com.velverix.app.binding.ProfileBinding2;
import com.velverix.app.binding.ProfileBinding3;
import com.velverix.app.binding.ProfileBinding5;
import com.velverix.app.binding.ProfileBinding8;
import com.velverix.app.binding.ProfileCardBinding2;
import com.velverix.app.binding.ProfileCountBinding;
import com.velverix.app.binding.ProfileFollowBinding;
import com.velverix.app.binding.ProfileFollowingBinding;
import com.velverix.app.binding.ProfileHeaderBinding;
import com.velverix.app.binding.ProfileHeaderBinding2;
import com.velverix.app.binding.ProfileHeaderBinding4;
import com.velverix.app.binding.ProfileHeaderBinding7;
import com.velverix.app.binding.ProfileHeaderBinding8;
import com.velverix.app.binding.ProfileImageBinding;
import com.velverix.app.binding.ProfileItemBinding2;
import com.velverix.app.binding.ProfileSettingsBinding2;
import com.velverix.app.binding.ProfileSummaryBinding;
import com.velverix.app.binding.ProfileTabsBinding;
import com.velverix.app.binding.ProfileThumbBinding;
import com.velverix.app.binding.ProfileVideoBinding;
import com.velverix.app.binding.QuadTileBinding;
import com.velverix.app.binding.RatingCommentVideoBinding;
import com.velverix.app.binding.RatingLayoutBinding;
import com.velverix.app.binding.RatingSheetBinding;
import com.velverix.app.binding.RecentVideosBinding;
import com.velverix.app.binding.RecentVideosBindingImpl;
import com.velverix.app.binding.RecentVideosFragmentBinding;
import com.velverix.app.binding.RecommendedVideoBinding;
import com.velverix.app.binding.ReelRatingsBinding;
import com.velverix.app.binding.ReelsBinding2;
import com.velverix.app.binding.ReelsBinding4;
import com.velverix.app.binding.ReelsItemBinding;
import com.velverix.app.binding.ReelsItemBinding2;
import com.velverix.app.binding.ReportBinding;
import com.velverix.app.binding.ReportBindingImpl;
import com.velverix.app.binding.ReportContentBinding;
import com.velverix.app.binding.ResetPasswordBinding;
import com.velverix.app.binding.RightChatTextItemBinding;
import com.velverix.app.binding.RightChatWebLinkBinding;
import com.velverix.app.binding.RivalsListBinding;
import com.velverix.app.binding.RivalsSearchBinding;
import com.velverix.app.binding.SearchBinding3;
import com.velverix.app.binding.SearchBinding7;
import com.velverix.app.binding.SearchChallengeItemBinding;
import com.velverix.app.binding.SearchResultBinding;
import com.velverix.app.binding.SearchResultBinding2;
import com.velverix.app.binding.SearchResultsBinding;
import com.velverix.app.binding.SearchResultsBinding2;
import com.velverix.app.binding.SearchRivalsBinding;
import com.velverix.app.binding.SearchScreenBinding;
import com.velverix.app.binding.SearchToolbarBinding2;
import com.velverix.app.binding.SetLocationBindingImpl;
import com.velverix.app.binding.SettingsListBinding;
import com.velverix.app.binding.SignInBinding;
import com.velverix.app.binding.SignInDialogBinding;
import com.velverix.app.binding.SignInFormBindingImpl;
import com.velverix.app.binding.SignUpBinding;
import com.velverix.app.binding.SimpleLayoutBinding;
import com.velverix.app.binding.SplashBinding;
import com.velverix.app.binding.SponsorBannerBinding;
import com.velverix.app.binding.SponsorBinding;
import com.velverix.app.binding.SponsorBinding2;
import com.velverix.app.binding.SponsorBindingImpl;
import com.velverix.app.binding.SponsoredByFragmentBinding;
import com.velverix.app.binding.SportCardBindingImpl;
import com.velverix.app.binding.SportChallengeBinding;
import com.velverix.app.binding.SportItemBinding;
import com.velverix.app.binding.SportItemBinding2;
import com.velverix.app.binding.SportItemBinding3;
import com.velverix.app.binding.SportTypeBinding;
import com.velverix.app.binding.SpotifyConnectBinding;
import com.velverix.app.binding.SpotifyConnectBinding2;
import com.velverix.app.binding.StartChallengeBinding;
import com.velverix.app.binding.SubmitButtonBindingImpl;
import com.velverix.app.binding.TabContainerBindingImpl;
import com.velverix.app.binding.TabHeaderBinding;
import com.velverix.app.binding.TabsBinding3;
import com.velverix.app.binding.TaskItemBinding;
import com.velverix.app.binding.ThumbnailBinding;
import com.velverix.app.binding.ThumbnailBinding2;
import com.velverix.app.binding.ThumbnailBinding3;
import com.velverix.app.binding.ThumbnailBinding4;
import com.velverix.app.binding.ThumbnailCardBinding;
import com.velverix.app.binding.ThumbnailImageBinding;
import com.velverix.app.binding.ThumbnailItemBinding;
import com.velverix.app.binding.ThumbnailUploadBinding;
import com.velverix.app.binding.ThumbnailUploadBindingImpl;
import com.velverix.app.binding.ThumbnailViewBinding;
import com.velverix.app.binding.ToolbarBinding;
import com.velverix.app.binding.ToolbarListBinding2;
import com.velverix.app.binding.ToolbarProgressBinding;
import com.velverix.app.binding.ToolbarScrollBinding2;
import com.velverix.app.binding.TutorialPagerBinding;
import com.velverix.app.binding.TvChannelBinding;
import com.velverix.app.binding.UploadDetailsBinding;
import com.velverix.app.binding.UploadSearchBinding;
import com.velverix.app.binding.UploadStatusBindingImpl;
import com.velverix.app.binding.UserBinding2;
import com.velverix.app.binding.UserCardBinding2;
import com.velverix.app.binding.UserCardBinding3;
import com.velverix.app.binding.UserProfileBinding;
import com.velverix.app.binding.UserProfileBinding2;
import com.velverix.app.binding.VideoCardBinding;
import com.velverix.app.binding.VideoCardCompactBinding;
import com.velverix.app.binding.VideoChallengeBinding;
import com.velverix.app.binding.VideoChannelBinding;
import com.velverix.app.binding.VideoChatBinding;
import com.velverix.app.binding.VideoContainerBindingImpl;
import com.velverix.app.binding.VideoDetailBinding;
import com.velverix.app.binding.VideoDetailsBindingImpl;
import com.velverix.app.binding.VideoEditorBinding;
import com.velverix.app.binding.VideoItemBinding;
import com.velverix.app.binding.VideoItemBinding2;
import com.velverix.app.binding.VideoPlayerItemBindingImpl;
import com.velverix.app.binding.VideoSliderBinding;
import com.velverix.app.binding.VideoTrimBinding;
import com.velverix.app.binding.ViewContainerBinding;
import com.velverix.app.binding.WalkThroughBinding2;
import com.velverix.app.binding.WalkthroughBinding;
import com.velverix.app.binding.WatchHomeBinding;
import com.velverix.app.binding.WatchViewPagerBinding;
import com.velverix.app.binding.WebPageBinding;
import com.velverix.app.binding.WebViewBinding3;
import com.velverix.app.binding.WebViewBindingImpl;
import com.velverix.app.binding.WelcomeBinding;
import com.velverix.app.binding.WelcomeBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. getDataBinder returns null for layouts not in
 * its table and throws for a listed layout whose root view has no tag or the wrong tag. All lookup
 * state is static and filled in class initialisers, so instances have no fields and every instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 278 with no gaps, in the sort order of the layout file names. 0 is
   * never used because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads
   * that as "not ours". Adding a layout in the middle renumbers every later constant. Dispatch
   * uses (id - 1) / 50, so any case whose new number crosses a multiple of 50 must move to the
   * neighbouring createBindingsPart method, or it falls through to that method's final return
   * null.
   */
  private static final int LAYOUT_ACTIVITYCHANNELDETAILSLEADERBOARD = 1;

  private static final int LAYOUT_ACTIVITYCODECOVERAGEUTILITY = 2;

  private static final int LAYOUT_ACTIVITYCOMMONLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCOMPITITOR = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYFEEDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYRECORDVIDEO = 8;

  private static final int LAYOUT_ACTIVITYWALKTHROUGH = 9;

  private static final int LAYOUT_CHALLENGEDETAILSCONTAINER = 10;

  private static final int LAYOUT_CHALLENGEHEADERCONTAINER = 11;

  private static final int LAYOUT_CHALLENGEHEADERFOLLOWCONTAINER = 12;

  private static final int LAYOUT_CHANNELDETAILSHEADERCONTAINER = 13;

  private static final int LAYOUT_CONTENTBRANDRECENTVIDEOS = 14;

  private static final int LAYOUT_CONTENTCATEGORY = 15;

  private static final int LAYOUT_CONTENTCHALLENGETABINVITATION = 16;

  private static final int LAYOUT_CONTENTFOLLOWING = 17;

  private static final int LAYOUT_CONTENTMOSTPOPULARVIDEO = 18;

  private static final int LAYOUT_CONTENTRATINGCUSTOMVIEW = 19;

  private static final int LAYOUT_CONTENTRATINGLANDSCAPECUSTOMVIEW = 20;

  private static final int LAYOUT_CONTENTRATINGPOPUPCUSTOMVIEW = 21;

  private static final int LAYOUT_CONTENTRECENTVIDEOS = 22;

  private static final int LAYOUT_CONTENTRECOMMENDEDVIDEO = 23;

  private static final int LAYOUT_CONTENTREELSDUMMYITEM = 24;

  private static final int LAYOUT_CONTENTREELSITEM = 25;

  private static final int LAYOUT_CONTENTSEARCHHEADER = 26;

  private static final int LAYOUT_CONTENTSPONSORVIEW = 27;

  private static final int LAYOUT_CONTENTTABBAR = 28;

  private static final int LAYOUT_CONTENTTOOLBAR = 29;

  private static final int LAYOUT_CONTENTTOOLBARPROFILE = 30;

  private static final int LAYOUT_CONTENTVICTORIES = 31;

  private static final int LAYOUT_CONTENTVIEWPAGER = 32;

  /**
   * Local id 33 is the only layout that the View[] overload of getDataBinder also handles; its
   * binding class is built from an array of root views.
   */
  private static final int LAYOUT_CONTENTWALKTHROUGH = 33;

  private static final int LAYOUT_CONTENTWATCHREELSSECTION = 34;

  private static final int LAYOUT_CUSTOMCOMMENTVIDEOCONTAINER = 35;

  private static final int LAYOUT_CUSTOMLAYOUT = 36;

  private static final int LAYOUT_FOLLOWINGCHANNELDETAILSTABSCONTAINER = 37;

  private static final int LAYOUT_FRAGMENTADDTAGS = 38;

  private static final int LAYOUT_FRAGMENTADDVIDEODETAILS = 39;

  private static final int LAYOUT_FRAGMENTATHLETE = 40;

  private static final int LAYOUT_FRAGMENTBRAND = 41;

  private static final int LAYOUT_FRAGMENTBRANDEDITVIDEO = 42;

  private static final int LAYOUT_FRAGMENTBRANDPROFILE = 43;

  private static final int LAYOUT_FRAGMENTBRANDSELECTTHUMBNAIL = 44;

  private static final int LAYOUT_FRAGMENTCANCELUPLOADDIALOGSCREEN = 45;

  private static final int LAYOUT_FRAGMENTCHALLENGEDETAILS = 46;

  private static final int LAYOUT_FRAGMENTCHALLENGES = 47;

  private static final int LAYOUT_FRAGMENTCHANNELDETAILS = 48;

  private static final int LAYOUT_FRAGMENTCHANNELLEADER = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so createBindingsPart0 owns it.
   */
  private static final int LAYOUT_FRAGMENTCHATDETAILS = 50;

  /**
   * (51 - 1) / 50 = 1, so this is the first id handled by createBindingsPart1; one lower stays in
   * createBindingsPart0.
   */
  private static final int LAYOUT_FRAGMENTCHATGALLERYIMAGE = 51;

  private static final int LAYOUT_FRAGMENTCHATUSERLIST = 52;

  private static final int LAYOUT_FRAGMENTCHOOSEALOCATION = 53;

  private static final int LAYOUT_FRAGMENTCITY = 54;

  private static final int LAYOUT_FRAGMENTCOMPETITORPROFILEPOPUP = 55;

  private static final int LAYOUT_FRAGMENTCONNECTSPOTIFY = 56;

  private static final int LAYOUT_FRAGMENTCOUNTRY = 57;

  private static final int LAYOUT_FRAGMENTCUSTOMWEBVIEW = 58;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNTPERMANANTLYPOPUP = 59;

  private static final int LAYOUT_FRAGMENTDELETECREATEDCHALLENGECONFIRMATIONSCREEN = 60;

  private static final int LAYOUT_FRAGMENTDISCONNECTSPOTIFY = 61;

  private static final int LAYOUT_FRAGMENTDUMMYWATCH = 62;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 63;

  private static final int LAYOUT_FRAGMENTEDITVIDEO = 64;

  private static final int LAYOUT_FRAGMENTELIGIBILITYPRIZEMONEYPOPUP = 65;

  private static final int LAYOUT_FRAGMENTEMAILPOPUP = 66;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 67;

  private static final int LAYOUT_FRAGMENTENTERLOCATION = 68;

  private static final int LAYOUT_FRAGMENTERRORPOSITIVENEGATIVEBUTTONSCREEN = 69;

  private static final int LAYOUT_FRAGMENTEXTREMELEADERBOARD = 70;

  private static final int LAYOUT_FRAGMENTFAVORITEVIDEOS = 71;

  private static final int LAYOUT_FRAGMENTFFVIDEOSUBMITSCREEN = 72;

  private static final int LAYOUT_FRAGMENTFINDINVITEFRIENDS = 73;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 74;

  private static final int LAYOUT_FRAGMENTFOLLOWING = 75;

  private static final int LAYOUT_FRAGMENTGALLERYIMAGE = 76;

  private static final int LAYOUT_FRAGMENTGALLERYVIDEO = 77;

  private static final int LAYOUT_FRAGMENTHASHTAGSLEADERBOARD = 78;

  private static final int LAYOUT_FRAGMENTHOME = 79;

  private static final int LAYOUT_FRAGMENTINAPPNOTIFICATIONLIST = 80;

  private static final int LAYOUT_FRAGMENTINVITATIONLIST = 81;

  private static final int LAYOUT_FRAGMENTINVITE = 82;

  private static final int LAYOUT_FRAGMENTJOINCHALLENGESUCCESS = 83;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 84;

  private static final int LAYOUT_FRAGMENTLOCATIONSLEADERBOARD = 85;

  private static final int LAYOUT_FRAGMENTLOGIN = 86;

  private static final int LAYOUT_FRAGMENTLOGOUTPOPUP = 87;

  private static final int LAYOUT_FRAGMENTMESSAGEVIDEOFULLSCREEN = 88;

  private static final int LAYOUT_FRAGMENTNEWCHATUSER = 89;

  private static final int LAYOUT_FRAGMENTONBOARDING = 90;

  private static final int LAYOUT_FRAGMENTPAYWITHPAYPAL = 91;

  private static final int LAYOUT_FRAGMENTPAYPAL = 92;

  private static final int LAYOUT_FRAGMENTPAYPALPOPUP = 93;

  private static final int LAYOUT_FRAGMENTPAYPALREMINDERPOPUP = 94;

  private static final int LAYOUT_FRAGMENTPROFILE = 95;

  private static final int LAYOUT_FRAGMENTPROFILEBLOCKED = 96;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 97;

  private static final int LAYOUT_FRAGMENTRATINGCOMMENTVIDEO = 98;

  private static final int LAYOUT_FRAGMENTRECOVERY = 99;

  /**
   * 99 / 50 = 1, so this is the last id createBindingsPart1 owns.
   */
  private static final int LAYOUT_FRAGMENTREPORT = 100;

  /**
   * 100 / 50 = 2, so this id opens createBindingsPart2.
   */
  private static final int LAYOUT_FRAGMENTREPORTUSERSCREEN = 101;

  private static final int LAYOUT_FRAGMENTRESETPOPUP = 102;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 103;

  private static final int LAYOUT_FRAGMENTREVIEWCHALLENGE = 104;

  private static final int LAYOUT_FRAGMENTSCORINGCLOSES = 105;

  private static final int LAYOUT_FRAGMENTSEARCH = 106;

  private static final int LAYOUT_FRAGMENTSEARCHATHLETE = 107;

  private static final int LAYOUT_FRAGMENTSEARCHCHALLENGES = 108;

  private static final int LAYOUT_FRAGMENTSEARCHLOCATIONS = 109;

  private static final int LAYOUT_FRAGMENTSEARCHPEOPLE = 110;

  private static final int LAYOUT_FRAGMENTSEARCHTAG = 111;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 112;

  private static final int LAYOUT_FRAGMENTSELECTDATETIME = 113;

  private static final int LAYOUT_FRAGMENTSELECTSPOTIFYPLAYLIST = 114;

  private static final int LAYOUT_FRAGMENTSELECTTHUMBNAIL = 115;

  private static final int LAYOUT_FRAGMENTSELECTVIDEO = 116;

  private static final int LAYOUT_FRAGMENTSETCUSTOMTHUMBNAIL = 117;

  private static final int LAYOUT_FRAGMENTSETNEWPHOTO = 118;

  private static final int LAYOUT_FRAGMENTSIGNUP = 119;

  private static final int LAYOUT_FRAGMENTSKATELEADERBOARD = 120;

  private static final int LAYOUT_FRAGMENTSNOWLEADERBOARD = 121;

  private static final int LAYOUT_FRAGMENTSPLASH = 122;

  private static final int LAYOUT_FRAGMENTSPONSORSHIPACCOUNTCONNECTEDPOPUP = 123;

  private static final int LAYOUT_FRAGMENTSPONSORSHIPPOPUP = 124;

  private static final int LAYOUT_FRAGMENTSPONSORSHIPSUCCESSPOPUP = 125;

  private static final int LAYOUT_FRAGMENTSTARTCHALLENGE = 126;

  private static final int LAYOUT_FRAGMENTSUCCESSPOSITIVEDIALOGSCREEN = 127;

  private static final int LAYOUT_FRAGMENTSURFLEADERBOARD = 128;

  private static final int LAYOUT_FRAGMENTTAGATHLETE = 129;

  private static final int LAYOUT_FRAGMENTTAGVIDEOGRAPHER = 130;

  private static final int LAYOUT_FRAGMENTTAGSSECONDARYATHLETE = 131;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 132;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 133;

  private static final int LAYOUT_FRAGMENTUSERVIDEOFULLSCREEN = 134;

  private static final int LAYOUT_FRAGMENTUSERVIDEOS = 135;

  private static final int LAYOUT_FRAGMENTVIDEOLOCATION = 136;

  private static final int LAYOUT_FRAGMENTVIDEOPROCESSINGDIALOG = 137;

  private static final int LAYOUT_FRAGMENTVIDEOSUBMITTEDTOCHALLENGESUCCESSSCREEN = 138;

  private static final int LAYOUT_FRAGMENTVIDEOSUBMITTEDTOPROFILESUCCESSSCREEN = 139;

  private static final int LAYOUT_FRAGMENTVIDEOTUTORIAL = 140;

  private static final int LAYOUT_FRAGMENTVIDEOUPLOADERRORSCREEN = 141;

  private static final int LAYOUT_FRAGMENTVIDEOUPLOADSUBMITSCREEN = 142;

  private static final int LAYOUT_FRAGMENTWATCH = 143;

  private static final int LAYOUT_FRAGMENTWHICHCHALLENGE = 144;

  private static final int LAYOUT_FRAGMENTWHOTOFOLLOW = 145;

  private static final int LAYOUT_HEADERTOOLBAR = 146;

  private static final int LAYOUT_INVITEFRIENDSHEADERCONTAINER = 147;

  private static final int LAYOUT_ITEMBLOCKEDUSERLAYOUT = 148;

  private static final int LAYOUT_ITEMCHALLENGEDETAILSCOMPETITOR = 149;

  /**
   * 149 / 50 = 2, so this is the last id of createBindingsPart2.
   */
  private static final int LAYOUT_ITEMCHALLENGEDETAILSVIDEOSECTION = 150;

  /**
   * 150 / 50 = 3, so this is the first id sent to createBindingsPart3.
   */
  private static final int LAYOUT_ITEMCHALLENGEJUDGE = 151;

  private static final int LAYOUT_ITEMCHALLENGEVIEWFFWITHVIDEO = 152;

  private static final int LAYOUT_ITEMCHALLENGEVIEWFFWITHOUTVIDEO = 153;

  private static final int LAYOUT_ITEMCHALLENGEVIEWSECOND = 154;

  private static final int LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHVIDEO = 155;

  private static final int LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO = 156;

  private static final int LAYOUT_ITEMCHANNELTOPRATEDVIDEO = 157;

  private static final int LAYOUT_ITEMCHATIMAGEVIDEO = 158;

  private static final int LAYOUT_ITEMCHATUSERVIEW = 159;

  private static final int LAYOUT_ITEMCOMMENTRATINGVIDEO = 160;

  private static final int LAYOUT_ITEMDETAILSATHELETE = 161;

  private static final int LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHVIDEO = 162;

  private static final int LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHOUTVIDEO = 163;

  private static final int LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHVIDEO = 164;

  private static final int LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHOUTVIDEO = 165;

  private static final int LAYOUT_ITEMFOLLOWINGCHANNELSLOCATIONS = 166;

  private static final int LAYOUT_ITEMFOLLOWINGCHANNELSPEOPLE = 167;

  private static final int LAYOUT_ITEMFOLLOWINGCHANNELSTAGS = 168;

  private static final int LAYOUT_ITEMIAMFOLLOWING = 169;

  private static final int LAYOUT_ITEMIMAGECIRCULERSECOND = 170;

  private static final int LAYOUT_ITEMINAPPNOTIFICATIONVIEW = 171;

  private static final int LAYOUT_ITEMINVITATIONVIEW = 172;

  private static final int LAYOUT_ITEMLAYOUTATHELETE = 173;

  private static final int LAYOUT_ITEMLAYOUTCOMMENT = 174;

  private static final int LAYOUT_ITEMLAYOUTVIDEOCARD = 175;

  private static final int LAYOUT_ITEMLEADERPARTICIPANTIMAGE = 176;

  private static final int LAYOUT_ITEMLEADERBOARDALLTIME = 177;

  private static final int LAYOUT_ITEMLEADERBOARDHASHTAGALLTIME = 178;

  private static final int LAYOUT_ITEMLEADERBOARDRECYCLERVIEWSPORT = 179;

  private static final int LAYOUT_ITEMLEFTCHATIMAGEVIEW = 180;

  private static final int LAYOUT_ITEMLEFTCHATTEXTVIEW = 181;

  private static final int LAYOUT_ITEMLEFTCHATVIDEOVIEW = 182;

  private static final int LAYOUT_ITEMLEFTCHATWEBLINKVIEW = 183;

  private static final int LAYOUT_ITEMLEFTCHATYOURIPSHARELINKVIEW = 184;

  private static final int LAYOUT_ITEMMUXTHUMBNAIL = 185;

  private static final int LAYOUT_ITEMNEWCHATUSER = 186;

  private static final int LAYOUT_ITEMNOTIFICATIONTYPELAYOUT = 187;

  private static final int LAYOUT_ITEMPARTICIPANTIMAGE = 188;

  private static final int LAYOUT_ITEMPRIZESVIEW = 189;

  private static final int LAYOUT_ITEMRECOMMENDEDFOURVIEW = 190;

  private static final int LAYOUT_ITEMRECOMMENDEDSIGNLEVIEW = 191;

  private static final int LAYOUT_ITEMRECOMMENDEDTWOVIEW = 192;

  private static final int LAYOUT_ITEMRECYCLERVIEWACTIVECHALLENGE = 193;

  private static final int LAYOUT_ITEMRECYCLERVIEWADDHASHTAGS = 194;

  private static final int LAYOUT_ITEMRECYCLERVIEWADDVIDEODETAILSSPORT = 195;

  private static final int LAYOUT_ITEMRECYCLERVIEWATHLETE = 196;

  private static final int LAYOUT_ITEMRECYCLERVIEWCATEGORIES = 197;

  private static final int LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSMOSTRECENTVIDEO = 198;

  private static final int LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSTOPRATEDVIDEO = 199;

  /**
   * 199 / 50 = 3, so this is the last id of createBindingsPart3.
   */
  private static final int LAYOUT_ITEMRECYCLERVIEWCHATGALLERYIMAGE = 200;

  /**
   * 200 / 50 = 4, so this is the first id for createBindingsPart4.
   */
  private static final int LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTIMAGES = 201;

  private static final int LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTVIDEO = 202;

  private static final int LAYOUT_ITEMRECYCLERVIEWCHATGALLERYVIDEO = 203;

  private static final int LAYOUT_ITEMRECYCLERVIEWCITY = 204;

  private static final int LAYOUT_ITEMRECYCLERVIEWCONTACT = 205;

  private static final int LAYOUT_ITEMRECYCLERVIEWCOUNTRY = 206;

  private static final int LAYOUT_ITEMRECYCLERVIEWENTERLOCATION = 207;

  private static final int LAYOUT_ITEMRECYCLERVIEWFAVORITEVIDEO = 208;

  private static final int LAYOUT_ITEMRECYCLERVIEWFOLLOWERS = 209;

  private static final int LAYOUT_ITEMRECYCLERVIEWFOLLOWINGS = 210;

  private static final int LAYOUT_ITEMRECYCLERVIEWFOLLOWINGSCHANNELRECENTVIDEO = 211;

  private static final int LAYOUT_ITEMRECYCLERVIEWGALLERYIMAGE = 212;

  private static final int LAYOUT_ITEMRECYCLERVIEWGALLERYLISTIMAGES = 213;

  private static final int LAYOUT_ITEMRECYCLERVIEWGALLERYLISTVIDEO = 214;

  private static final int LAYOUT_ITEMRECYCLERVIEWGALLERYVIDEO = 215;

  private static final int LAYOUT_ITEMRECYCLERVIEWHASHTAGS = 216;

  private static final int LAYOUT_ITEMRECYCLERVIEWLEADERBOARDVIDEO = 217;

  private static final int LAYOUT_ITEMRECYCLERVIEWONBAORD = 218;

  private static final int LAYOUT_ITEMRECYCLERVIEWPLAYLIST = 219;

  private static final int LAYOUT_ITEMRECYCLERVIEWPOPULARTAGS = 220;

  private static final int LAYOUT_ITEMRECYCLERVIEWPOPULARVIDEO = 221;

  private static final int LAYOUT_ITEMRECYCLERVIEWPRIMARYATHLETE = 222;

  private static final int LAYOUT_ITEMRECYCLERVIEWPROFILETAGGED = 223;

  private static final int LAYOUT_ITEMRECYCLERVIEWPROFILETOPRATED = 224;

  private static final int LAYOUT_ITEMRECYCLERVIEWRECENTUPLOAD = 225;

  private static final int LAYOUT_ITEMRECYCLERVIEWRECENTVIDEO = 226;

  private static final int LAYOUT_ITEMRECYCLERVIEWREVIEWCHALLENGESELECTEDCOMPETITOR = 227;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHCHALLENGES = 228;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHLOCATIONS = 229;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHPEOPLE = 230;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHRESULTVIDEO = 231;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHTAGS = 232;

  private static final int LAYOUT_ITEMRECYCLERVIEWSEARCHVIDEOS = 233;

  private static final int LAYOUT_ITEMRECYCLERVIEWSECONDARYATHLETE = 234;

  private static final int LAYOUT_ITEMRECYCLERVIEWSPORT = 235;

  private static final int LAYOUT_ITEMRECYCLERVIEWSPORTTYPE = 236;

  private static final int LAYOUT_ITEMRECYCLERVIEWSURFTYPE = 237;

  private static final int LAYOUT_ITEMRECYCLERVIEWTAGSELECTEDATHLETE = 238;

  private static final int LAYOUT_ITEMRECYCLERVIEWUSERVIDEO = 239;

  private static final int LAYOUT_ITEMRECYCLERVIEWVICTORIES = 240;

  private static final int LAYOUT_ITEMRECYCLERVIEWVIDEOLOCATION = 241;

  private static final int LAYOUT_ITEMRECYCLERVIEWWATCHRECENTVIDEO = 242;

  private static final int LAYOUT_ITEMREPORTLAYOUT = 243;

  private static final int LAYOUT_ITEMRIGHTCHATIMAGEVIEW = 244;

  private static final int LAYOUT_ITEMRIGHTCHATTEXTVIEW = 245;

  private static final int LAYOUT_ITEMRIGHTCHATUNKNOWNMESSAGETYPEVIEW = 246;

  private static final int LAYOUT_ITEMRIGHTCHATVIDEOVIEW = 247;

  private static final int LAYOUT_ITEMRIGHTCHATWEBLINKVIEW = 248;

  private static final int LAYOUT_ITEMRIGHTCHATYOURIPSHARELINKVIEW = 249;

  /**
   * 249 / 50 = 4, so this is the last id createBindingsPart4 handles.
   */
  private static final int LAYOUT_ITEMSPONSOREDBYVIEW = 250;

  /**
   * 250 / 50 = 5, so this id starts the final block, handled by createBindingsPart5.
   */
  private static final int LAYOUT_ITEMTHUMBNAIL = 251;

  private static final int LAYOUT_ITEMTIMEVIEW = 252;

  private static final int LAYOUT_ITEMTRENDINGRECYCLERVIEWPOPULARVIDEO = 253;

  private static final int LAYOUT_ITEMUPLOADPROFILEVIDEO = 254;

  private static final int LAYOUT_ITEMWHOFOLLOWUSERVIEW = 255;

  private static final int LAYOUT_LEADERBOARDALLTIMECONTAINER = 256;

  private static final int LAYOUT_LEADERBOARDHEADERCONTAINER = 257;

  private static final int LAYOUT_MYPROFILETABSCONTAINER = 258;

  private static final int LAYOUT_POPUPDISCONNECTWINDOW = 259;

  private static final int LAYOUT_POPUPWINDOW = 260;

  private static final int LAYOUT_PROFILEBLOCKUSERSETTINGSLAYOUT = 261;

  private static final int LAYOUT_PROFILEDELETESETTINGSLAYOUT = 262;

  private static final int LAYOUT_PROFILEDETAILSCONTAINER = 263;

  private static final int LAYOUT_PROFILENOTIFICATIONSETTINGSLAYOUT = 264;

  private static final int LAYOUT_RATINGCOMMENTVIDEOCONTAINER = 265;

  private static final int LAYOUT_REPORTPOPUPWINDOW = 266;

  private static final int LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHVIDEO = 267;

  private static final int LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHOUTVIDEO = 268;

  private static final int LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHVIDEO = 269;

  private static final int LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO = 270;

  private static final int LAYOUT_SEARCHITEMLEADERPARTICIPANTIMAGE = 271;

  private static final int LAYOUT_SEARCHITEMPARTICIPANTIMAGE = 272;

  private static final int LAYOUT_SEARCHSPONSORVIEWCONTAINER = 273;

  private static final int LAYOUT_SPONSORDETAILSVIEWCONTAINER = 274;

  private static final int LAYOUT_SPONSOREXPANDEDVIEWCONTAINER = 275;

  private static final int LAYOUT_SPONSORVIEWCONTAINER = 276;

  private static final int LAYOUT_VIDEOEDITVIEW = 277;

  /**
   * Highest id. 277 / 50 = 5, so createBindingsPart5 holds only the 28 ids from 251 to 278. The
   * same count of 278 is the initial capacity of both lookup tables.
   */
  private static final int LAYOUT_VIEWMESSAGEINPUT = 278;

  /**
   * Keys are R.layout resource ids and values are local ids. The initial capacity of 278 matches
   * the number of puts below, so filling it needs no growth. Looking up a layout that is not
   * listed returns 0, which getDataBinder reads as "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(278);

  static {
    // Each put pairs a build-generated resource id with its local constant. The static block runs
    // once, at class initialisation, before any getDataBinder call can read the table.
    // SparseIntArray keeps one value per key, so if two layouts ever shared a resource id, the
    // later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_details_leaderboard, LAYOUT_ACTIVITYCHANNELDETAILSLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_coverage_utility, LAYOUT_ACTIVITYCODECOVERAGEUTILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_layout, LAYOUT_ACTIVITYCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compititor, LAYOUT_ACTIVITYCOMPITITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_web_view, LAYOUT_ACTIVITYCUSTOMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_detail, LAYOUT_ACTIVITYFEEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_video, LAYOUT_ACTIVITYRECORDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through, LAYOUT_ACTIVITYWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_details_container, LAYOUT_CHALLENGEDETAILSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_header_container, LAYOUT_CHALLENGEHEADERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.challenge_header_follow_container, LAYOUT_CHALLENGEHEADERFOLLOWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_details_header_container, LAYOUT_CHANNELDETAILSHEADERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_brand_recent_videos, LAYOUT_CONTENTBRANDRECENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_category, LAYOUT_CONTENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_challenge_tab_invitation, LAYOUT_CONTENTCHALLENGETABINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_following, LAYOUT_CONTENTFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_most_popular_video, LAYOUT_CONTENTMOSTPOPULARVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_rating_custom_view, LAYOUT_CONTENTRATINGCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_rating_landscape_custom_view, LAYOUT_CONTENTRATINGLANDSCAPECUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_rating_popup_custom_view, LAYOUT_CONTENTRATINGPOPUPCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_recent_videos, LAYOUT_CONTENTRECENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_recommended_video, LAYOUT_CONTENTRECOMMENDEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_reels_dummy_item, LAYOUT_CONTENTREELSDUMMYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_reels_item, LAYOUT_CONTENTREELSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_search_header, LAYOUT_CONTENTSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sponsor_view, LAYOUT_CONTENTSPONSORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_tabbar, LAYOUT_CONTENTTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_toolbar, LAYOUT_CONTENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_toolbar_profile, LAYOUT_CONTENTTOOLBARPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_victories, LAYOUT_CONTENTVICTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_view_pager, LAYOUT_CONTENTVIEWPAGER);
    // content_walk_through's resource id maps to local id 33, which both getDataBinder overloads
    // recognise.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_walk_through, LAYOUT_CONTENTWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_watch_reels_section, LAYOUT_CONTENTWATCHREELSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_comment_video_container, LAYOUT_CUSTOMCOMMENTVIDEOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_layout, LAYOUT_CUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.following_channel_details_tabs_container, LAYOUT_FOLLOWINGCHANNELDETAILSTABSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_tags, LAYOUT_FRAGMENTADDTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_video_details, LAYOUT_FRAGMENTADDVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete, LAYOUT_FRAGMENTATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand, LAYOUT_FRAGMENTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_edit_video, LAYOUT_FRAGMENTBRANDEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_profile, LAYOUT_FRAGMENTBRANDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_select_thumbnail, LAYOUT_FRAGMENTBRANDSELECTTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cancel_upload_dialog_screen, LAYOUT_FRAGMENTCANCELUPLOADDIALOGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_details, LAYOUT_FRAGMENTCHALLENGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenges, LAYOUT_FRAGMENTCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_details, LAYOUT_FRAGMENTCHANNELDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_leader, LAYOUT_FRAGMENTCHANNELLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_details, LAYOUT_FRAGMENTCHATDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_gallery_image, LAYOUT_FRAGMENTCHATGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_user_list, LAYOUT_FRAGMENTCHATUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_a_location, LAYOUT_FRAGMENTCHOOSEALOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city, LAYOUT_FRAGMENTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_competitor_profile_popup, LAYOUT_FRAGMENTCOMPETITORPROFILEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_spotify, LAYOUT_FRAGMENTCONNECTSPOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country, LAYOUT_FRAGMENTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_web_view, LAYOUT_FRAGMENTCUSTOMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account_permanantly_popup, LAYOUT_FRAGMENTDELETEACCOUNTPERMANANTLYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_created_challenge_confirmation_screen, LAYOUT_FRAGMENTDELETECREATEDCHALLENGECONFIRMATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disconnect_spotify, LAYOUT_FRAGMENTDISCONNECTSPOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dummy_watch, LAYOUT_FRAGMENTDUMMYWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_video, LAYOUT_FRAGMENTEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eligibility_prize_money_popup, LAYOUT_FRAGMENTELIGIBILITYPRIZEMONEYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_popup, LAYOUT_FRAGMENTEMAILPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_location, LAYOUT_FRAGMENTENTERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_positive_negative_button_screen, LAYOUT_FRAGMENTERRORPOSITIVENEGATIVEBUTTONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extreme_leaderboard, LAYOUT_FRAGMENTEXTREMELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_videos, LAYOUT_FRAGMENTFAVORITEVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ff_video_submit_screen, LAYOUT_FRAGMENTFFVIDEOSUBMITSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_invite_friends, LAYOUT_FRAGMENTFINDINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_following, LAYOUT_FRAGMENTFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_image, LAYOUT_FRAGMENTGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_video, LAYOUT_FRAGMENTGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hashtags_leaderboard, LAYOUT_FRAGMENTHASHTAGSLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_notification_list, LAYOUT_FRAGMENTINAPPNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitation_list, LAYOUT_FRAGMENTINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite, LAYOUT_FRAGMENTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_challenge_success, LAYOUT_FRAGMENTJOINCHALLENGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_locations_leaderboard, LAYOUT_FRAGMENTLOCATIONSLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logout_popup, LAYOUT_FRAGMENTLOGOUTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_video_fullscreen, LAYOUT_FRAGMENTMESSAGEVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_chat_user, LAYOUT_FRAGMENTNEWCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_with_paypal, LAYOUT_FRAGMENTPAYWITHPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paypal, LAYOUT_FRAGMENTPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paypal_popup, LAYOUT_FRAGMENTPAYPALPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paypal_reminder_popup, LAYOUT_FRAGMENTPAYPALREMINDERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_blocked, LAYOUT_FRAGMENTPROFILEBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating_comment_video, LAYOUT_FRAGMENTRATINGCOMMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovery, LAYOUT_FRAGMENTRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user_screen, LAYOUT_FRAGMENTREPORTUSERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_popup, LAYOUT_FRAGMENTRESETPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resetpassword, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_challenge, LAYOUT_FRAGMENTREVIEWCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scoring_closes, LAYOUT_FRAGMENTSCORINGCLOSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_athlete, LAYOUT_FRAGMENTSEARCHATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_challenges, LAYOUT_FRAGMENTSEARCHCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_locations, LAYOUT_FRAGMENTSEARCHLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_people, LAYOUT_FRAGMENTSEARCHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_tag, LAYOUT_FRAGMENTSEARCHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_date_time, LAYOUT_FRAGMENTSELECTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_spotify_playlist, LAYOUT_FRAGMENTSELECTSPOTIFYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_thumbnail, LAYOUT_FRAGMENTSELECTTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_video, LAYOUT_FRAGMENTSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_custom_thumbnail, LAYOUT_FRAGMENTSETCUSTOMTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_new_photo, LAYOUT_FRAGMENTSETNEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skate_leaderboard, LAYOUT_FRAGMENTSKATELEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snow_leaderboard, LAYOUT_FRAGMENTSNOWLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sponsorship_account_connected_popup, LAYOUT_FRAGMENTSPONSORSHIPACCOUNTCONNECTEDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sponsorship_popup, LAYOUT_FRAGMENTSPONSORSHIPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sponsorship_success_popup, LAYOUT_FRAGMENTSPONSORSHIPSUCCESSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_challenge, LAYOUT_FRAGMENTSTARTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success_positive_dialog_screen, LAYOUT_FRAGMENTSUCCESSPOSITIVEDIALOGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_surf_leaderboard, LAYOUT_FRAGMENTSURFLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_athlete, LAYOUT_FRAGMENTTAGATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_videographer, LAYOUT_FRAGMENTTAGVIDEOGRAPHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tags_secondary_athlete, LAYOUT_FRAGMENTTAGSSECONDARYATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_video_fullscreen, LAYOUT_FRAGMENTUSERVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_videos, LAYOUT_FRAGMENTUSERVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_location, LAYOUT_FRAGMENTVIDEOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_processing_dialog, LAYOUT_FRAGMENTVIDEOPROCESSINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_submitted_to_challenge_success_screen, LAYOUT_FRAGMENTVIDEOSUBMITTEDTOCHALLENGESUCCESSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_submitted_to_profile_success_screen, LAYOUT_FRAGMENTVIDEOSUBMITTEDTOPROFILESUCCESSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_tutorial, LAYOUT_FRAGMENTVIDEOTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_upload_error_screen, LAYOUT_FRAGMENTVIDEOUPLOADERRORSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_upload_submit_screen, LAYOUT_FRAGMENTVIDEOUPLOADSUBMITSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_which_challenge, LAYOUT_FRAGMENTWHICHCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_who_to_follow, LAYOUT_FRAGMENTWHOTOFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_toolbar, LAYOUT_HEADERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_friends_header_container, LAYOUT_INVITEFRIENDSHEADERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user_layout, LAYOUT_ITEMBLOCKEDUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_details_competitor, LAYOUT_ITEMCHALLENGEDETAILSCOMPETITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_details_video_section, LAYOUT_ITEMCHALLENGEDETAILSVIDEOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_judge, LAYOUT_ITEMCHALLENGEJUDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_view_ff_with_video, LAYOUT_ITEMCHALLENGEVIEWFFWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_view_ff_without_video, LAYOUT_ITEMCHALLENGEVIEWFFWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_view_second, LAYOUT_ITEMCHALLENGEVIEWSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_view_virtual_with_video, LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_view_virtual_without_video, LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_top_rated_video, LAYOUT_ITEMCHANNELTOPRATEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_image_video, LAYOUT_ITEMCHATIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user_view, LAYOUT_ITEMCHATUSERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_rating_video, LAYOUT_ITEMCOMMENTRATINGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details_athelete, LAYOUT_ITEMDETAILSATHELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_challenge_view_ff_with_video, LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_challenge_view_ff_without_video, LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_challenge_view_virtual_with_video, LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_challenge_view_virtual_without_video, LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_channels_locations, LAYOUT_ITEMFOLLOWINGCHANNELSLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_channels_people, LAYOUT_ITEMFOLLOWINGCHANNELSPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_channels_tags, LAYOUT_ITEMFOLLOWINGCHANNELSTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_i_am_following, LAYOUT_ITEMIAMFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_circuler_second, LAYOUT_ITEMIMAGECIRCULERSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_in_app_notification_view, LAYOUT_ITEMINAPPNOTIFICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_view, LAYOUT_ITEMINVITATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_athelete, LAYOUT_ITEMLAYOUTATHELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_comment, LAYOUT_ITEMLAYOUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_video_card, LAYOUT_ITEMLAYOUTVIDEOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leader_participant_image, LAYOUT_ITEMLEADERPARTICIPANTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_all_time, LAYOUT_ITEMLEADERBOARDALLTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_hashtag_all_time, LAYOUT_ITEMLEADERBOARDHASHTAGALLTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_recyclerview_sport, LAYOUT_ITEMLEADERBOARDRECYCLERVIEWSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat_image_view, LAYOUT_ITEMLEFTCHATIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat_text_view, LAYOUT_ITEMLEFTCHATTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat_video_view, LAYOUT_ITEMLEFTCHATVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat_web_link_view, LAYOUT_ITEMLEFTCHATWEBLINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_chat_yourip_share_link_view, LAYOUT_ITEMLEFTCHATYOURIPSHARELINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mux_thumbnail, LAYOUT_ITEMMUXTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_chat_user, LAYOUT_ITEMNEWCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_type_layout, LAYOUT_ITEMNOTIFICATIONTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_participant_image, LAYOUT_ITEMPARTICIPANTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prizes_view, LAYOUT_ITEMPRIZESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommended_four_view, LAYOUT_ITEMRECOMMENDEDFOURVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommended_signle_view, LAYOUT_ITEMRECOMMENDEDSIGNLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommended_two_view, LAYOUT_ITEMRECOMMENDEDTWOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_active_challenge, LAYOUT_ITEMRECYCLERVIEWACTIVECHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_add_hash_tags, LAYOUT_ITEMRECYCLERVIEWADDHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_add_video_details_sport, LAYOUT_ITEMRECYCLERVIEWADDVIDEODETAILSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_athlete, LAYOUT_ITEMRECYCLERVIEWATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_categories, LAYOUT_ITEMRECYCLERVIEWCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_channel_details_most_recent_video, LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSMOSTRECENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_channel_details_top_rated_video, LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSTOPRATEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_chat_gallery_image, LAYOUT_ITEMRECYCLERVIEWCHATGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_chat_gallery_list_images, LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_chat_gallery_list_video, LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_chat_gallery_video, LAYOUT_ITEMRECYCLERVIEWCHATGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_city, LAYOUT_ITEMRECYCLERVIEWCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_contact, LAYOUT_ITEMRECYCLERVIEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_country, LAYOUT_ITEMRECYCLERVIEWCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_enter_location, LAYOUT_ITEMRECYCLERVIEWENTERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_favorite_video, LAYOUT_ITEMRECYCLERVIEWFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_followers, LAYOUT_ITEMRECYCLERVIEWFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_followings, LAYOUT_ITEMRECYCLERVIEWFOLLOWINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_followings_channel_recent_video, LAYOUT_ITEMRECYCLERVIEWFOLLOWINGSCHANNELRECENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_gallery_image, LAYOUT_ITEMRECYCLERVIEWGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_gallery_list_images, LAYOUT_ITEMRECYCLERVIEWGALLERYLISTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_gallery_list_video, LAYOUT_ITEMRECYCLERVIEWGALLERYLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_gallery_video, LAYOUT_ITEMRECYCLERVIEWGALLERYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_hash_tags, LAYOUT_ITEMRECYCLERVIEWHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_leaderboard_video, LAYOUT_ITEMRECYCLERVIEWLEADERBOARDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_onbaord, LAYOUT_ITEMRECYCLERVIEWONBAORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_playlist, LAYOUT_ITEMRECYCLERVIEWPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_popular_tags, LAYOUT_ITEMRECYCLERVIEWPOPULARTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_popular_video, LAYOUT_ITEMRECYCLERVIEWPOPULARVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_primary_athlete, LAYOUT_ITEMRECYCLERVIEWPRIMARYATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_profile_tagged, LAYOUT_ITEMRECYCLERVIEWPROFILETAGGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_profile_top_rated, LAYOUT_ITEMRECYCLERVIEWPROFILETOPRATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_recent_upload, LAYOUT_ITEMRECYCLERVIEWRECENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_recent_video, LAYOUT_ITEMRECYCLERVIEWRECENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_review_challenge_selected_competitor, LAYOUT_ITEMRECYCLERVIEWREVIEWCHALLENGESELECTEDCOMPETITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_challenges, LAYOUT_ITEMRECYCLERVIEWSEARCHCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_locations, LAYOUT_ITEMRECYCLERVIEWSEARCHLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_people, LAYOUT_ITEMRECYCLERVIEWSEARCHPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_result_video, LAYOUT_ITEMRECYCLERVIEWSEARCHRESULTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_tags, LAYOUT_ITEMRECYCLERVIEWSEARCHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_search_videos, LAYOUT_ITEMRECYCLERVIEWSEARCHVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_secondary_athlete, LAYOUT_ITEMRECYCLERVIEWSECONDARYATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_sport, LAYOUT_ITEMRECYCLERVIEWSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_sport_type, LAYOUT_ITEMRECYCLERVIEWSPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_surf_type, LAYOUT_ITEMRECYCLERVIEWSURFTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_tag_selected_athlete, LAYOUT_ITEMRECYCLERVIEWTAGSELECTEDATHLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_user_video, LAYOUT_ITEMRECYCLERVIEWUSERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_victories, LAYOUT_ITEMRECYCLERVIEWVICTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_video_location, LAYOUT_ITEMRECYCLERVIEWVIDEOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_watch_recent_video, LAYOUT_ITEMRECYCLERVIEWWATCHRECENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_layout, LAYOUT_ITEMREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_image_view, LAYOUT_ITEMRIGHTCHATIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_text_view, LAYOUT_ITEMRIGHTCHATTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_unknown_message_type_view, LAYOUT_ITEMRIGHTCHATUNKNOWNMESSAGETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_video_view, LAYOUT_ITEMRIGHTCHATVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_web_link_view, LAYOUT_ITEMRIGHTCHATWEBLINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_right_chat_yourip_share_link_view, LAYOUT_ITEMRIGHTCHATYOURIPSHARELINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sponsored_by_view, LAYOUT_ITEMSPONSOREDBYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thumbnail, LAYOUT_ITEMTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_view, LAYOUT_ITEMTIMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trending_recyclerview_popular_video, LAYOUT_ITEMTRENDINGRECYCLERVIEWPOPULARVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_profile_video, LAYOUT_ITEMUPLOADPROFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_who_follow_user_view, LAYOUT_ITEMWHOFOLLOWUSERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_all_time_container, LAYOUT_LEADERBOARDALLTIMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_header_container, LAYOUT_LEADERBOARDHEADERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_tabs_container, LAYOUT_MYPROFILETABSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_disconnect_window, LAYOUT_POPUPDISCONNECTWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window, LAYOUT_POPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_blockuser_settings_layout, LAYOUT_PROFILEBLOCKUSERSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_delete_settings_layout, LAYOUT_PROFILEDELETESETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_details_container, LAYOUT_PROFILEDETAILSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_notification_settings_layout, LAYOUT_PROFILENOTIFICATIONSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_comment_video_container, LAYOUT_RATINGCOMMENTVIDEOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_popup_window, LAYOUT_REPORTPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_challenge_view_ff_with_video, LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_challenge_view_ff_without_video, LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_challenge_view_virtual_with_video, LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_challenge_view_virtual_without_video, LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_leader_participant_image, LAYOUT_SEARCHITEMLEADERPARTICIPANTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_participant_image, LAYOUT_SEARCHITEMPARTICIPANTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_sponsor_view_container, LAYOUT_SEARCHSPONSORVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_details_view_container, LAYOUT_SPONSORDETAILSVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_expanded_view_container, LAYOUT_SPONSOREXPANDEDVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsor_view_container, LAYOUT_SPONSORVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_edit_view, LAYOUT_VIDEOEDITVIEW);
    // Last of 278 entries. A layout with a case below but no put here is invisible to
    // getDataBinder, which returns null for it even though a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_input, LAYOUT_VIEWMESSAGEINPUT);
  }

  /**
   * Handles local ids 1 to 50; the caller has already checked that the tag is non-null. Every case
   * either returns a new binding built from the component and the single root view, or throws
   * IllegalArgumentException naming the layout and the received tag. No case returns null, so the
   * final return is reached only for an id outside 1 to 50.
   */
  private final ViewDataBinding createBindingsPart0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 1, the lowest: (1 - 1) / 50 = 0 routes it here. Starting at 1 keeps 0 free as the
      // table's miss value.
      case  LAYOUT_ACTIVITYCHANNELDETAILSLEADERBOARD: {
        // Calling equals on the string literal rather than on tag means a tag of any other type
        // simply compares false and reaches the throw, with no ClassCastException.
        if ("layout/activity_channel_details_leaderboard_0".equals(tag)) {
          return new LeaderBoardFragmentBinding(component, view);
        }
        // Reached for every non-null tag other than the accepted string, for example a tag naming
        // another layout.
        throw new IllegalArgumentException("The tag for activity_channel_details_leaderboard is invalid. Received: " + tag);
      }
      // Local id 2; (2 - 1) / 50 = 0 sends it to this method.
      case  LAYOUT_ACTIVITYCODECOVERAGEUTILITY: {
        if ("layout/activity_code_coverage_utility_0".equals(tag)) {
          return new ReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_coverage_utility is invalid. Received: " + tag);
      }
      // Local id 3, block (3 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYCOMMONLAYOUT: {
        if ("layout/activity_common_layout_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_layout is invalid. Received: " + tag);
      }
      // Local id 4; (4 - 1) / 50 = 0, so only createBindingsPart0 can reach this case.
      case  LAYOUT_ACTIVITYCOMPITITOR: {
        if ("layout/activity_compititor_0".equals(tag)) {
          return new VideoContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compititor is invalid. Received: " + tag);
      }
      // Local id 5, block 0, since 4 / 50 = 0.
      case  LAYOUT_ACTIVITYCUSTOMWEBVIEW: {
        if ("layout/activity_custom_web_view_0".equals(tag)) {
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_web_view is invalid. Received: " + tag);
      }
      // Local id 6; (6 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYFEEDDETAIL: {
        if ("layout/activity_feed_detail_0".equals(tag)) {
          return new VideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_detail is invalid. Received: " + tag);
      }
      // Local id 7, routed here by (7 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new TabContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Local id 8; 7 / 50 = 0.
      case  LAYOUT_ACTIVITYRECORDVIDEO: {
        if ("layout/activity_record_video_0".equals(tag)) {
          return new ActivityRecordVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_video is invalid. Received: " + tag);
      }
      // Local id 9, block (9 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYWALKTHROUGH: {
        if ("layout/activity_walk_through_0".equals(tag)) {
          return new WalkthroughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walk_through is invalid. Received: " + tag);
      }
      // Local id 10; (10 - 1) / 50 = 0.
      case  LAYOUT_CHALLENGEDETAILSCONTAINER: {
        if ("layout/challenge_details_container_0".equals(tag)) {
          return new SportCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for challenge_details_container is invalid. Received: " + tag);
      }
      // Local id 11; 10 / 50 = 0 keeps it in this method.
      case  LAYOUT_CHALLENGEHEADERCONTAINER: {
        if ("layout/challenge_header_container_0".equals(tag)) {
          return new ChallengerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for challenge_header_container is invalid. Received: " + tag);
      }
      // Local id 12, block 0.
      case  LAYOUT_CHALLENGEHEADERFOLLOWCONTAINER: {
        if ("layout/challenge_header_follow_container_0".equals(tag)) {
          return new FollowUserBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for challenge_header_follow_container is invalid. Received: " + tag);
      }
      // Local id 13; (13 - 1) / 50 = 0.
      case  LAYOUT_CHANNELDETAILSHEADERCONTAINER: {
        if ("layout/channel_details_header_container_0".equals(tag)) {
          return new UserProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_details_header_container is invalid. Received: " + tag);
      }
      // Local id 14; 13 / 50 = 0.
      case  LAYOUT_CONTENTBRANDRECENTVIDEOS: {
        if ("layout/content_brand_recent_videos_0".equals(tag)) {
          return new RecentVideosFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_brand_recent_videos is invalid. Received: " + tag);
      }
      // Local id 15, routed by (15 - 1) / 50 = 0.
      case  LAYOUT_CONTENTCATEGORY: {
        if ("layout/content_category_0".equals(tag)) {
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_category is invalid. Received: " + tag);
      }
      // Local id 16; 15 / 50 = 0.
      case  LAYOUT_CONTENTCHALLENGETABINVITATION: {
        if ("layout/content_challenge_tab_invitation_0".equals(tag)) {
          return new ChallengeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_challenge_tab_invitation is invalid. Received: " + tag);
      }
      // Local id 17, block 0.
      case  LAYOUT_CONTENTFOLLOWING: {
        if ("layout/content_following_0".equals(tag)) {
          return new FollowingSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_following is invalid. Received: " + tag);
      }
      // Local id 18; (18 - 1) / 50 = 0.
      case  LAYOUT_CONTENTMOSTPOPULARVIDEO: {
        if ("layout/content_most_popular_video_0".equals(tag)) {
          return new FollowingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_most_popular_video is invalid. Received: " + tag);
      }
      // Local id 19; 18 / 50 = 0.
      case  LAYOUT_CONTENTRATINGCUSTOMVIEW: {
        if ("layout/content_rating_custom_view_0".equals(tag)) {
          return new RatingSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_rating_custom_view is invalid. Received: " + tag);
      }
      // Local id 20, block (20 - 1) / 50 = 0.
      case  LAYOUT_CONTENTRATINGLANDSCAPECUSTOMVIEW: {
        if ("layout/content_rating_landscape_custom_view_0".equals(tag)) {
          return new RatingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_rating_landscape_custom_view is invalid. Received: " + tag);
      }
      // Local id 21; 20 / 50 = 0.
      case  LAYOUT_CONTENTRATINGPOPUPCUSTOMVIEW: {
        if ("layout/content_rating_popup_custom_view_0".equals(tag)) {
          return new ReelRatingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_rating_popup_custom_view is invalid. Received: " + tag);
      }
      // Local id 22, block 0.
      case  LAYOUT_CONTENTRECENTVIDEOS: {
        if ("layout/content_recent_videos_0".equals(tag)) {
          return new RecentVideosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_recent_videos is invalid. Received: " + tag);
      }
      // Local id 23; (23 - 1) / 50 = 0.
      case  LAYOUT_CONTENTRECOMMENDEDVIDEO: {
        if ("layout/content_recommended_video_0".equals(tag)) {
          return new RecommendedVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_recommended_video is invalid. Received: " + tag);
      }
      // Local id 24; 23 / 50 = 0.
      case  LAYOUT_CONTENTREELSDUMMYITEM: {
        if ("layout/content_reels_dummy_item_0".equals(tag)) {
          return new ReelsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_reels_dummy_item is invalid. Received: " + tag);
      }
      // Local id 25, which is id 24 plus one; block 0.
      case  LAYOUT_CONTENTREELSITEM: {
        if ("layout/content_reels_item_0".equals(tag)) {
          return new ReelsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_reels_item is invalid. Received: " + tag);
      }
      // Local id 26; (26 - 1) / 50 = 0.
      case  LAYOUT_CONTENTSEARCHHEADER: {
        if ("layout/content_search_header_0".equals(tag)) {
          return new SearchBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for content_search_header is invalid. Received: " + tag);
      }
      // Local id 27; 26 / 50 = 0.
      case  LAYOUT_CONTENTSPONSORVIEW: {
        if ("layout/content_sponsor_view_0".equals(tag)) {
          return new SponsoredByFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sponsor_view is invalid. Received: " + tag);
      }
      // Local id 28, block 0.
      case  LAYOUT_CONTENTTABBAR: {
        if ("layout/content_tabbar_0".equals(tag)) {
          return new ProfileSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_tabbar is invalid. Received: " + tag);
      }
      // Local id 29; (29 - 1) / 50 = 0.
      case  LAYOUT_CONTENTTOOLBAR: {
        if ("layout/content_toolbar_0".equals(tag)) {
          return new HomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_toolbar is invalid. Received: " + tag);
      }
      // Local id 30; 29 / 50 = 0.
      case  LAYOUT_CONTENTTOOLBARPROFILE: {
        if ("layout/content_toolbar_profile_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_toolbar_profile is invalid. Received: " + tag);
      }
      // Local id 31, block 0.
      case  LAYOUT_CONTENTVICTORIES: {
        if ("layout/content_victories_0".equals(tag)) {
          return new RecentVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_victories is invalid. Received: " + tag);
      }
      // Local id 32; (32 - 1) / 50 = 0.
      case  LAYOUT_CONTENTVIEWPAGER: {
        if ("layout/content_view_pager_0".equals(tag)) {
          return new WatchViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_view_pager is invalid. Received: " + tag);
      }
      // Local id 33; (33 - 1) / 50 = 0. Unlike every other case, the single view is wrapped in a
      // new one-element array, because WalkThroughBinding2 is built from View[]. The View[]
      // overload of getDataBinder calls the same constructor with the caller's whole array.
      case  LAYOUT_CONTENTWALKTHROUGH: {
        if ("layout/content_walk_through_0".equals(tag)) {
          return new WalkThroughBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for content_walk_through is invalid. Received: " + tag);
      }
      // Local id 34; 33 / 50 = 0.
      case  LAYOUT_CONTENTWATCHREELSSECTION: {
        if ("layout/content_watch_reels_section_0".equals(tag)) {
          return new ReelsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for content_watch_reels_section is invalid. Received: " + tag);
      }
      // Local id 35, block 0.
      case  LAYOUT_CUSTOMCOMMENTVIDEOCONTAINER: {
        if ("layout/custom_comment_video_container_0".equals(tag)) {
          return new CommentInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_comment_video_container is invalid. Received: " + tag);
      }
      // Local id 36; (36 - 1) / 50 = 0.
      case  LAYOUT_CUSTOMLAYOUT: {
        if ("layout/custom_layout_0".equals(tag)) {
          return new VideoSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_layout is invalid. Received: " + tag);
      }
      // Local id 37; 36 / 50 = 0.
      case  LAYOUT_FOLLOWINGCHANNELDETAILSTABSCONTAINER: {
        if ("layout/following_channel_details_tabs_container_0".equals(tag)) {
          return new FollowingTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for following_channel_details_tabs_container is invalid. Received: " + tag);
      }
      // Local id 38, the first fragment_ layout in name order; block 0.
      case  LAYOUT_FRAGMENTADDTAGS: {
        if ("layout/fragment_add_tags_0".equals(tag)) {
          return new PostDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_tags is invalid. Received: " + tag);
      }
      // Local id 39; (39 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTADDVIDEODETAILS: {
        if ("layout/fragment_add_video_details_0".equals(tag)) {
          return new UploadDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_video_details is invalid. Received: " + tag);
      }
      // Local id 40; 39 / 50 = 0.
      case  LAYOUT_FRAGMENTATHLETE: {
        if ("layout/fragment_athlete_0".equals(tag)) {
          return new AthleteAndFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_athlete is invalid. Received: " + tag);
      }
      // Local id 41, block 0.
      case  LAYOUT_FRAGMENTBRAND: {
        if ("layout/fragment_brand_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand is invalid. Received: " + tag);
      }
      // Local id 42; (42 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTBRANDEDITVIDEO: {
        if ("layout/fragment_brand_edit_video_0".equals(tag)) {
          return new VideoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_edit_video is invalid. Received: " + tag);
      }
      // Local id 43; 42 / 50 = 0.
      case  LAYOUT_FRAGMENTBRANDPROFILE: {
        if ("layout/fragment_brand_profile_0".equals(tag)) {
          return new BrandProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_profile is invalid. Received: " + tag);
      }
      // Local id 44, block 0.
      case  LAYOUT_FRAGMENTBRANDSELECTTHUMBNAIL: {
        if ("layout/fragment_brand_select_thumbnail_0".equals(tag)) {
          return new ThumbnailUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_select_thumbnail is invalid. Received: " + tag);
      }
      // Local id 45; (45 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTCANCELUPLOADDIALOGSCREEN: {
        if ("layout/fragment_cancel_upload_dialog_screen_0".equals(tag)) {
          return new InfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancel_upload_dialog_screen is invalid. Received: " + tag);
      }
      // Local id 46; 45 / 50 = 0.
      case  LAYOUT_FRAGMENTCHALLENGEDETAILS: {
        if ("layout/fragment_challenge_details_0".equals(tag)) {
          return new ChallengeDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_details is invalid. Received: " + tag);
      }
      // Local id 47, block 0.
      case  LAYOUT_FRAGMENTCHALLENGES: {
        if ("layout/fragment_challenges_0".equals(tag)) {
          return new ChallengeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenges is invalid. Received: " + tag);
      }
      // Local id 48; (48 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTCHANNELDETAILS: {
        if ("layout/fragment_channel_details_0".equals(tag)) {
          return new FollowingChannelDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_details is invalid. Received: " + tag);
      }
      // Local id 49; 48 / 50 = 0.
      case  LAYOUT_FRAGMENTCHANNELLEADER: {
        if ("layout/fragment_channel_leader_0".equals(tag)) {
          return new ChallengeActionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_leader is invalid. Received: " + tag);
      }
      // Local id 50, the last this method owns: 49 / 50 = 0, while id 51 gives 1 and goes to
      // createBindingsPart1.
      case  LAYOUT_FRAGMENTCHATDETAILS: {
        if ("layout/fragment_chat_details_0".equals(tag)) {
          return new ChatDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_details is invalid. Received: " + tag);
      }
    }
    // Reached only if the dispatcher sends an id this switch does not list, which happens only
    // when the block arithmetic and the case lists stop matching.
    return null;
  }

  /**
   * Handles local ids 51 to 100, the ids for which (id - 1) / 50 = 1, and follows the same
   * tag-or-throw pattern as createBindingsPart0.
   */
  private final ViewDataBinding createBindingsPart1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first of this block: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTCHATGALLERYIMAGE: {
        if ("layout/fragment_chat_gallery_image_0".equals(tag)) {
          return new GalleryDropDownBinding(component, view);
        }
        // The null-tag check in getDataBinder throws RuntimeException, while a wrong tag throws
        // IllegalArgumentException, so callers can tell the two failures apart by type.
        throw new IllegalArgumentException("The tag for fragment_chat_gallery_image is invalid. Received: " + tag);
      }
      // Local id 52; 51 / 50 = 1.
      case  LAYOUT_FRAGMENTCHATUSERLIST: {
        if ("layout/fragment_chat_user_list_0".equals(tag)) {
          return new ChatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_user_list is invalid. Received: " + tag);
      }
      // Local id 53, block 1.
      case  LAYOUT_FRAGMENTCHOOSEALOCATION: {
        if ("layout/fragment_choose_a_location_0".equals(tag)) {
          return new SetLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_a_location is invalid. Received: " + tag);
      }
      // Local id 54; (54 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTCITY: {
        if ("layout/fragment_city_0".equals(tag)) {
          return new ToolbarProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city is invalid. Received: " + tag);
      }
      // Local id 55; 54 / 50 = 1.
      case  LAYOUT_FRAGMENTCOMPETITORPROFILEPOPUP: {
        if ("layout/fragment_competitor_profile_popup_0".equals(tag)) {
          return new ProfileCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_competitor_profile_popup is invalid. Received: " + tag);
      }
      // Local id 56, block 1.
      case  LAYOUT_FRAGMENTCONNECTSPOTIFY: {
        if ("layout/fragment_connect_spotify_0".equals(tag)) {
          return new SpotifyConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_spotify is invalid. Received: " + tag);
      }
      // Local id 57; (57 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTCOUNTRY: {
        if ("layout/fragment_country_0".equals(tag)) {
          return new ApiProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country is invalid. Received: " + tag);
      }
      // Local id 58; 57 / 50 = 1.
      case  LAYOUT_FRAGMENTCUSTOMWEBVIEW: {
        if ("layout/fragment_custom_web_view_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_web_view is invalid. Received: " + tag);
      }
      // Local id 59, block 1.
      case  LAYOUT_FRAGMENTDELETEACCOUNTPERMANANTLYPOPUP: {
        if ("layout/fragment_delete_account_permanantly_popup_0".equals(tag)) {
          return new DialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account_permanantly_popup is invalid. Received: " + tag);
      }
      // Local id 60; (60 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTDELETECREATEDCHALLENGECONFIRMATIONSCREEN: {
        if ("layout/fragment_delete_created_challenge_confirmation_screen_0".equals(tag)) {
          return new DeleteChallengeConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_created_challenge_confirmation_screen is invalid. Received: " + tag);
      }
      // Local id 61; 60 / 50 = 1.
      case  LAYOUT_FRAGMENTDISCONNECTSPOTIFY: {
        if ("layout/fragment_disconnect_spotify_0".equals(tag)) {
          return new SpotifyConnectBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disconnect_spotify is invalid. Received: " + tag);
      }
      // Local id 62, block 1.
      case  LAYOUT_FRAGMENTDUMMYWATCH: {
        if ("layout/fragment_dummy_watch_0".equals(tag)) {
          return new ReelsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dummy_watch is invalid. Received: " + tag);
      }
      // Local id 63; (63 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // Local id 64; 63 / 50 = 1.
      case  LAYOUT_FRAGMENTEDITVIDEO: {
        if ("layout/fragment_edit_video_0".equals(tag)) {
          return new VideoTrimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_video is invalid. Received: " + tag);
      }
      // Local id 65, block 1.
      case  LAYOUT_FRAGMENTELIGIBILITYPRIZEMONEYPOPUP: {
        if ("layout/fragment_eligibility_prize_money_popup_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eligibility_prize_money_popup is invalid. Received: " + tag);
      }
      // Local id 66; (66 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTEMAILPOPUP: {
        if ("layout/fragment_email_popup_0".equals(tag)) {
          return new EmailFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_popup is invalid. Received: " + tag);
      }
      // Local id 67; 66 / 50 = 1.
      case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
        if ("layout/fragment_email_verification_0".equals(tag)) {
          return new EmailVerifyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
      }
      // Local id 68, block 1.
      case  LAYOUT_FRAGMENTENTERLOCATION: {
        if ("layout/fragment_enter_location_0".equals(tag)) {
          return new LocationSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_location is invalid. Received: " + tag);
      }
      // Local id 69; (69 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTERRORPOSITIVENEGATIVEBUTTONSCREEN: {
        if ("layout/fragment_error_positive_negative_button_screen_0".equals(tag)) {
          return new ChallengeActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_positive_negative_button_screen is invalid. Received: " + tag);
      }
      // Local id 70; 69 / 50 = 1.
      case  LAYOUT_FRAGMENTEXTREMELEADERBOARD: {
        if ("layout/fragment_extreme_leaderboard_0".equals(tag)) {
          return new LeaderBoardBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extreme_leaderboard is invalid. Received: " + tag);
      }
      // Local id 71, block 1.
      case  LAYOUT_FRAGMENTFAVORITEVIDEOS: {
        if ("layout/fragment_favorite_videos_0".equals(tag)) {
          return new ChannelDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_videos is invalid. Received: " + tag);
      }
      // Local id 72; (72 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTFFVIDEOSUBMITSCREEN: {
        if ("layout/fragment_ff_video_submit_screen_0".equals(tag)) {
          return new LocationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ff_video_submit_screen is invalid. Received: " + tag);
      }
      // Local id 73; 72 / 50 = 1.
      case  LAYOUT_FRAGMENTFINDINVITEFRIENDS: {
        if ("layout/fragment_find_invite_friends_0".equals(tag)) {
          return new ChallengeInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_invite_friends is invalid. Received: " + tag);
      }
      // Local id 74, block 1.
      case  LAYOUT_FRAGMENTFOLLOWERS: {
        if ("layout/fragment_followers_0".equals(tag)) {
          return new InviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
      }
      // Local id 75; (75 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTFOLLOWING: {
        if ("layout/fragment_following_0".equals(tag)) {
          return new FindFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
      }
      // Local id 76; 75 / 50 = 1.
      case  LAYOUT_FRAGMENTGALLERYIMAGE: {
        if ("layout/fragment_gallery_image_0".equals(tag)) {
          return new GalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_image is invalid. Received: " + tag);
      }
      // Local id 77, block 1.
      case  LAYOUT_FRAGMENTGALLERYVIDEO: {
        if ("layout/fragment_gallery_video_0".equals(tag)) {
          return new GalleryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_video is invalid. Received: " + tag);
      }
      // Local id 78; (78 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTHASHTAGSLEADERBOARD: {
        if ("layout/fragment_hashtags_leaderboard_0".equals(tag)) {
          return new LeaderBoardBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hashtags_leaderboard is invalid. Received: " + tag);
      }
      // Local id 79; 78 / 50 = 1.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new SubmitButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // Local id 80, block 1.
      case  LAYOUT_FRAGMENTINAPPNOTIFICATIONLIST: {
        if ("layout/fragment_in_app_notification_list_0".equals(tag)) {
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_notification_list is invalid. Received: " + tag);
      }
      // Local id 81; (81 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTINVITATIONLIST: {
        if ("layout/fragment_invitation_list_0".equals(tag)) {
          return new ToolbarListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitation_list is invalid. Received: " + tag);
      }
      // Local id 82; 81 / 50 = 1.
      case  LAYOUT_FRAGMENTINVITE: {
        if ("layout/fragment_invite_0".equals(tag)) {
          return new InviteFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
      }
      // Local id 83, block 1.
      case  LAYOUT_FRAGMENTJOINCHALLENGESUCCESS: {
        if ("layout/fragment_join_challenge_success_0".equals(tag)) {
          return new JoinChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_challenge_success is invalid. Received: " + tag);
      }
      // Local id 84; (84 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTLEADERBOARD: {
        if ("layout/fragment_leaderboard_0".equals(tag)) {
          return new LeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
      }
      // Local id 85; 84 / 50 = 1.
      case  LAYOUT_FRAGMENTLOCATIONSLEADERBOARD: {
        if ("layout/fragment_locations_leaderboard_0".equals(tag)) {
          return new LeaderBoardBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_locations_leaderboard is invalid. Received: " + tag);
      }
      // Local id 86: (86 - 1) / 50 = 1 sends fragment_login here.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // Local id 87, block 1.
      case  LAYOUT_FRAGMENTLOGOUTPOPUP: {
        if ("layout/fragment_logout_popup_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_popup is invalid. Received: " + tag);
      }
      // Local id 88; (88 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMESSAGEVIDEOFULLSCREEN: {
        if ("layout/fragment_message_video_fullscreen_0".equals(tag)) {
          return new FullscreenVideoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_video_fullscreen is invalid. Received: " + tag);
      }
      // Local id 89; 88 / 50 = 1.
      case  LAYOUT_FRAGMENTNEWCHATUSER: {
        if ("layout/fragment_new_chat_user_0".equals(tag)) {
          return new NewChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_chat_user is invalid. Received: " + tag);
      }
      // Local id 90, block 1.
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new WelcomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      // Local id 91; (91 - 1) / 50 = 1. Its name sorts before fragment_paypal because '_' precedes
      // 'p'.
      case  LAYOUT_FRAGMENTPAYWITHPAYPAL: {
        if ("layout/fragment_pay_with_paypal_0".equals(tag)) {
          return new WebViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_with_paypal is invalid. Received: " + tag);
      }
      // Local id 92; 91 / 50 = 1.
      case  LAYOUT_FRAGMENTPAYPAL: {
        if ("layout/fragment_paypal_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paypal is invalid. Received: " + tag);
      }
      // Local id 93, block 1.
      case  LAYOUT_FRAGMENTPAYPALPOPUP: {
        if ("layout/fragment_paypal_popup_0".equals(tag)) {
          return new SignInDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paypal_popup is invalid. Received: " + tag);
      }
      // Local id 94; (94 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTPAYPALREMINDERPOPUP: {
        if ("layout/fragment_paypal_reminder_popup_0".equals(tag)) {
          return new GoogleLoginDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paypal_reminder_popup is invalid. Received: " + tag);
      }
      // Local id 95; 94 / 50 = 1.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // Local id 96, block 1.
      case  LAYOUT_FRAGMENTPROFILEBLOCKED: {
        if ("layout/fragment_profile_blocked_0".equals(tag)) {
          return new ToolbarScrollBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_blocked is invalid. Received: " + tag);
      }
      // Local id 97; (97 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTPROFILESETTINGS: {
        if ("layout/fragment_profile_settings_0".equals(tag)) {
          return new ProfileSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
      }
      // Local id 98; 97 / 50 = 1.
      case  LAYOUT_FRAGMENTRATINGCOMMENTVIDEO: {
        if ("layout/fragment_rating_comment_video_0".equals(tag)) {
          return new RatingCommentVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rating_comment_video is invalid. Received: " + tag);
      }
      // Local id 99, block 1.
      case  LAYOUT_FRAGMENTRECOVERY: {
        if ("layout/fragment_recovery_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recovery is invalid. Received: " + tag);
      }
      // Local id 100, the last of this block: 99 / 50 = 1, whereas 101 gives 2.
      case  LAYOUT_FRAGMENTREPORT: {
        if ("layout/fragment_report_0".equals(tag)) {
          return new ReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
    }
    // Unreachable for ids 51 to 100 while every one of them has a case above.
    return null;
  }

  /**
   * Handles local ids 101 to 150, the ids for which (id - 1) / 50 = 2.
   */
  private final ViewDataBinding createBindingsPart2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101, the first of block 2: 100 / 50 = 2.
      case  LAYOUT_FRAGMENTREPORTUSERSCREEN: {
        if ("layout/fragment_report_user_screen_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        // The layout name in the message is a fixed literal, so it still names the expected layout
        // even when the received tag names another one.
        throw new IllegalArgumentException("The tag for fragment_report_user_screen is invalid. Received: " + tag);
      }
      // Local id 102; (102 - 1) / 50 = 2. Its name sorts before fragment_resetpassword because '_'
      // precedes 'p'.
      case  LAYOUT_FRAGMENTRESETPOPUP: {
        if ("layout/fragment_reset_popup_0".equals(tag)) {
          return new SignInFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_popup is invalid. Received: " + tag);
      }
      // Local id 103; 102 / 50 = 2.
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_resetpassword_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resetpassword is invalid. Received: " + tag);
      }
      // Local id 104, block 2.
      case  LAYOUT_FRAGMENTREVIEWCHALLENGE: {
        if ("layout/fragment_review_challenge_0".equals(tag)) {
          return new ChallengeDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_challenge is invalid. Received: " + tag);
      }
      // Local id 105; (105 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSCORINGCLOSES: {
        if ("layout/fragment_scoring_closes_0".equals(tag)) {
          return new ChallengeSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scoring_closes is invalid. Received: " + tag);
      }
      // Local id 106; 105 / 50 = 2.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Local id 107, block 2.
      case  LAYOUT_FRAGMENTSEARCHATHLETE: {
        if ("layout/fragment_search_athlete_0".equals(tag)) {
          return new SearchToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_athlete is invalid. Received: " + tag);
      }
      // Local id 108; (108 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSEARCHCHALLENGES: {
        if ("layout/fragment_search_challenges_0".equals(tag)) {
          return new RivalsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_challenges is invalid. Received: " + tag);
      }
      // Local id 109; 108 / 50 = 2.
      case  LAYOUT_FRAGMENTSEARCHLOCATIONS: {
        if ("layout/fragment_search_locations_0".equals(tag)) {
          return new ChallengeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_locations is invalid. Received: " + tag);
      }
      // Local id 110, block 2.
      case  LAYOUT_FRAGMENTSEARCHPEOPLE: {
        if ("layout/fragment_search_people_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_people is invalid. Received: " + tag);
      }
      // Local id 111; (111 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSEARCHTAG: {
        if ("layout/fragment_search_tag_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_tag is invalid. Received: " + tag);
      }
      // Local id 112; 111 / 50 = 2.
      case  LAYOUT_FRAGMENTSEARCHVIDEO: {
        if ("layout/fragment_search_video_0".equals(tag)) {
          return new SearchResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
      }
      // Local id 113, block 2.
      case  LAYOUT_FRAGMENTSELECTDATETIME: {
        if ("layout/fragment_select_date_time_0".equals(tag)) {
          return new BookingFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_date_time is invalid. Received: " + tag);
      }
      // Local id 114; (114 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSELECTSPOTIFYPLAYLIST: {
        if ("layout/fragment_select_spotify_playlist_0".equals(tag)) {
          return new SearchScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_spotify_playlist is invalid. Received: " + tag);
      }
      // Local id 115; 114 / 50 = 2.
      case  LAYOUT_FRAGMENTSELECTTHUMBNAIL: {
        if ("layout/fragment_select_thumbnail_0".equals(tag)) {
          return new ThumbnailUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_thumbnail is invalid. Received: " + tag);
      }
      // Local id 116, block 2.
      case  LAYOUT_FRAGMENTSELECTVIDEO: {
        if ("layout/fragment_select_video_0".equals(tag)) {
          return new ProfileVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
      }
      // Local id 117; (117 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSETCUSTOMTHUMBNAIL: {
        if ("layout/fragment_set_custom_thumbnail_0".equals(tag)) {
          return new ProfileThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_custom_thumbnail is invalid. Received: " + tag);
      }
      // Local id 118; 117 / 50 = 2.
      case  LAYOUT_FRAGMENTSETNEWPHOTO: {
        if ("layout/fragment_set_new_photo_0".equals(tag)) {
          return new ProfileImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_new_photo is invalid. Received: " + tag);
      }
      // Local id 119, block 2.
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new SignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      // Local id 120; (120 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSKATELEADERBOARD: {
        if ("layout/fragment_skate_leaderboard_0".equals(tag)) {
          return new LeaderBoardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skate_leaderboard is invalid. Received: " + tag);
      }
      // Local id 121; 120 / 50 = 2.
      case  LAYOUT_FRAGMENTSNOWLEADERBOARD: {
        if ("layout/fragment_snow_leaderboard_0".equals(tag)) {
          return new LeaderBoardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_snow_leaderboard is invalid. Received: " + tag);
      }
      // Local id 122, block 2.
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      // Local id 123; (123 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSPONSORSHIPACCOUNTCONNECTEDPOPUP: {
        if ("layout/fragment_sponsorship_account_connected_popup_0".equals(tag)) {
          return new GoogleSignInDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sponsorship_account_connected_popup is invalid. Received: " + tag);
      }
      // Local id 124; 123 / 50 = 2.
      case  LAYOUT_FRAGMENTSPONSORSHIPPOPUP: {
        if ("layout/fragment_sponsorship_popup_0".equals(tag)) {
          return new AmountSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sponsorship_popup is invalid. Received: " + tag);
      }
      // Local id 125, block 2.
      case  LAYOUT_FRAGMENTSPONSORSHIPSUCCESSPOPUP: {
        if ("layout/fragment_sponsorship_success_popup_0".equals(tag)) {
          return new LuckDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sponsorship_success_popup is invalid. Received: " + tag);
      }
      // Local id 126; (126 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSTARTCHALLENGE: {
        if ("layout/fragment_start_challenge_0".equals(tag)) {
          return new StartChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_challenge is invalid. Received: " + tag);
      }
      // Local id 127; 126 / 50 = 2.
      case  LAYOUT_FRAGMENTSUCCESSPOSITIVEDIALOGSCREEN: {
        if ("layout/fragment_success_positive_dialog_screen_0".equals(tag)) {
          return new ItemQuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_success_positive_dialog_screen is invalid. Received: " + tag);
      }
      // Local id 128, block 2.
      case  LAYOUT_FRAGMENTSURFLEADERBOARD: {
        if ("layout/fragment_surf_leaderboard_0".equals(tag)) {
          return new LeaderBoardAllTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surf_leaderboard is invalid. Received: " + tag);
      }
      // Local id 129; (129 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTTAGATHLETE: {
        if ("layout/fragment_tag_athlete_0".equals(tag)) {
          return new SearchRivalsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_athlete is invalid. Received: " + tag);
      }
      // Local id 130; 129 / 50 = 2.
      case  LAYOUT_FRAGMENTTAGVIDEOGRAPHER: {
        if ("layout/fragment_tag_videographer_0".equals(tag)) {
          return new UploadSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_videographer is invalid. Received: " + tag);
      }
      // Local id 131, block 2. "tags_" sorts after "tag_" because '_' precedes 's', so this
      // follows ids 129 and 130.
      case  LAYOUT_FRAGMENTTAGSSECONDARYATHLETE: {
        if ("layout/fragment_tags_secondary_athlete_0".equals(tag)) {
          return new RivalsSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tags_secondary_athlete is invalid. Received: " + tag);
      }
      // Local id 132; (132 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTUPDATEPROFILE: {
        if ("layout/fragment_update_profile_0".equals(tag)) {
          return new ProfileBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
      }
      // Local id 133; 132 / 50 = 2.
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      // Local id 134, block 2.
      case  LAYOUT_FRAGMENTUSERVIDEOFULLSCREEN: {
        if ("layout/fragment_user_video_fullscreen_0".equals(tag)) {
          return new VideoPlayerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_video_fullscreen is invalid. Received: " + tag);
      }
      // Local id 135; (135 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTUSERVIDEOS: {
        if ("layout/fragment_user_videos_0".equals(tag)) {
          return new ChallengeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_videos is invalid. Received: " + tag);
      }
      // Local id 136; 135 / 50 = 2.
      case  LAYOUT_FRAGMENTVIDEOLOCATION: {
        if ("layout/fragment_video_location_0".equals(tag)) {
          return new LocationFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_location is invalid. Received: " + tag);
      }
      // Local id 137, block 2.
      case  LAYOUT_FRAGMENTVIDEOPROCESSINGDIALOG: {
        if ("layout/fragment_video_processing_dialog_0".equals(tag)) {
          return new UploadStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_processing_dialog is invalid. Received: " + tag);
      }
      // Local id 138; (138 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVIDEOSUBMITTEDTOCHALLENGESUCCESSSCREEN: {
        if ("layout/fragment_video_submitted_to_challenge_success_screen_0".equals(tag)) {
          return new ActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_submitted_to_challenge_success_screen is invalid. Received: " + tag);
      }
      // Local id 139; 138 / 50 = 2.
      case  LAYOUT_FRAGMENTVIDEOSUBMITTEDTOPROFILESUCCESSSCREEN: {
        if ("layout/fragment_video_submitted_to_profile_success_screen_0".equals(tag)) {
          return new ChallengeButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_submitted_to_profile_success_screen is invalid. Received: " + tag);
      }
      // Local id 140, block 2.
      case  LAYOUT_FRAGMENTVIDEOTUTORIAL: {
        if ("layout/fragment_video_tutorial_0".equals(tag)) {
          return new TutorialPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_tutorial is invalid. Received: " + tag);
      }
      // Local id 141; (141 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTVIDEOUPLOADERRORSCREEN: {
        if ("layout/fragment_video_upload_error_screen_0".equals(tag)) {
          return new ChallengeActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_upload_error_screen is invalid. Received: " + tag);
      }
      // Local id 142; 141 / 50 = 2.
      case  LAYOUT_FRAGMENTVIDEOUPLOADSUBMITSCREEN: {
        if ("layout/fragment_video_upload_submit_screen_0".equals(tag)) {
          return new ActionButtonsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_upload_submit_screen is invalid. Received: " + tag);
      }
      // Local id 143, block 2.
      case  LAYOUT_FRAGMENTWATCH: {
        if ("layout/fragment_watch_0".equals(tag)) {
          return new WatchHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch is invalid. Received: " + tag);
      }
      // Local id 144; (144 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTWHICHCHALLENGE: {
        if ("layout/fragment_which_challenge_0".equals(tag)) {
          return new ChallengeDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_which_challenge is invalid. Received: " + tag);
      }
      // Local id 145; 144 / 50 = 2.
      case  LAYOUT_FRAGMENTWHOTOFOLLOW: {
        if ("layout/fragment_who_to_follow_0".equals(tag)) {
          return new ViewContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_who_to_follow is invalid. Received: " + tag);
      }
      // Local id 146, block 2.
      case  LAYOUT_HEADERTOOLBAR: {
        if ("layout/header_toolbar_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_toolbar is invalid. Received: " + tag);
      }
      // Local id 147; (147 - 1) / 50 = 2.
      case  LAYOUT_INVITEFRIENDSHEADERCONTAINER: {
        if ("layout/invite_friends_header_container_0".equals(tag)) {
          return new ChallengeTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_friends_header_container is invalid. Received: " + tag);
      }
      // Local id 148; 147 / 50 = 2.
      case  LAYOUT_ITEMBLOCKEDUSERLAYOUT: {
        if ("layout/item_blocked_user_layout_0".equals(tag)) {
          return new ProfileItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user_layout is invalid. Received: " + tag);
      }
      // Local id 149, block 2.
      case  LAYOUT_ITEMCHALLENGEDETAILSCOMPETITOR: {
        if ("layout/item_challenge_details_competitor_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_details_competitor is invalid. Received: " + tag);
      }
      // Local id 150, the last of this block: 149 / 50 = 2, while 151 goes to createBindingsPart3.
      case  LAYOUT_ITEMCHALLENGEDETAILSVIDEOSECTION: {
        if ("layout/item_challenge_details_video_section_0".equals(tag)) {
          return new JudgeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_details_video_section is invalid. Received: " + tag);
      }
    }
    // Returned only for an id between 101 and 150 that has no case here, which the current table
    // does not produce.
    return null;
  }

  /**
   * Handles local ids 151 to 200, the ids for which (id - 1) / 50 = 3.
   */
  private final ViewDataBinding createBindingsPart3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 151, the first of block 3: 150 / 50 = 3.
      case  LAYOUT_ITEMCHALLENGEJUDGE: {
        if ("layout/item_challenge_judge_0".equals(tag)) {
          return new JudgeBinding(component, view);
        }
        // An exception here leaves getDataBinder immediately, so unlike a null result it cannot be
        // mistaken for "layout not handled".
        throw new IllegalArgumentException("The tag for item_challenge_judge is invalid. Received: " + tag);
      }
      // Local id 152; 151 / 50 = 3.
      case  LAYOUT_ITEMCHALLENGEVIEWFFWITHVIDEO: {
        if ("layout/item_challenge_view_ff_with_video_0".equals(tag)) {
          return new UserCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_view_ff_with_video is invalid. Received: " + tag);
      }
      // Local id 153, block 3.
      case  LAYOUT_ITEMCHALLENGEVIEWFFWITHOUTVIDEO: {
        if ("layout/item_challenge_view_ff_without_video_0".equals(tag)) {
          return new ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_view_ff_without_video is invalid. Received: " + tag);
      }
      // Local id 154; (154 - 1) / 50 = 3.
      case  LAYOUT_ITEMCHALLENGEVIEWSECOND: {
        if ("layout/item_challenge_view_second_0".equals(tag)) {
          return new ChallengeCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_view_second is invalid. Received: " + tag);
      }
      // Local id 155; 154 / 50 = 3.
      case  LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHVIDEO: {
        if ("layout/item_challenge_view_virtual_with_video_0".equals(tag)) {
          return new ProfileHeaderBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_view_virtual_with_video is invalid. Received: " + tag);
      }
      // Local id 156, block 3.
      case  LAYOUT_ITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO: {
        if ("layout/item_challenge_view_virtual_without_video_0".equals(tag)) {
          return new CardItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_view_virtual_without_video is invalid. Received: " + tag);
      }
      // Local id 157; (157 - 1) / 50 = 3.
      case  LAYOUT_ITEMCHANNELTOPRATEDVIDEO: {
        if ("layout/item_channel_top_rated_video_0".equals(tag)) {
          return new ProfileAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel_top_rated_video is invalid. Received: " + tag);
      }
      // Local id 158; 157 / 50 = 3.
      case  LAYOUT_ITEMCHATIMAGEVIDEO: {
        if ("layout/item_chat_image_video_0".equals(tag)) {
          return new FollowingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image_video is invalid. Received: " + tag);
      }
      // Local id 159, block 3.
      case  LAYOUT_ITEMCHATUSERVIEW: {
        if ("layout/item_chat_user_view_0".equals(tag)) {
          return new TaskItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_user_view is invalid. Received: " + tag);
      }
      // Local id 160; (160 - 1) / 50 = 3.
      case  LAYOUT_ITEMCOMMENTRATINGVIDEO: {
        if ("layout/item_comment_rating_video_0".equals(tag)) {
          return new ChallengeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_rating_video is invalid. Received: " + tag);
      }
      // Local id 161; 160 / 50 = 3.
      case  LAYOUT_ITEMDETAILSATHELETE: {
        if ("layout/item_details_athelete_0".equals(tag)) {
          return new ProfileHeaderBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_athelete is invalid. Received: " + tag);
      }
      // Local id 162, block 3.
      case  LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHVIDEO: {
        if ("layout/item_following_challenge_view_ff_with_video_0".equals(tag)) {
          return new EventCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_challenge_view_ff_with_video is invalid. Received: " + tag);
      }
      // Local id 163; (163 - 1) / 50 = 3.
      case  LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWFFWITHOUTVIDEO: {
        if ("layout/item_following_challenge_view_ff_without_video_0".equals(tag)) {
          return new LocationDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_challenge_view_ff_without_video is invalid. Received: " + tag);
      }
      // Local id 164; 163 / 50 = 3.
      case  LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHVIDEO: {
        if ("layout/item_following_challenge_view_virtual_with_video_0".equals(tag)) {
          return new ProfileBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_challenge_view_virtual_with_video is invalid. Received: " + tag);
      }
      // Local id 165, block 3.
      case  LAYOUT_ITEMFOLLOWINGCHALLENGEVIEWVIRTUALWITHOUTVIDEO: {
        if ("layout/item_following_challenge_view_virtual_without_video_0".equals(tag)) {
          return new HourglassCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_challenge_view_virtual_without_video is invalid. Received: " + tag);
      }
      // Local id 166; (166 - 1) / 50 = 3.
      case  LAYOUT_ITEMFOLLOWINGCHANNELSLOCATIONS: {
        if ("layout/item_following_channels_locations_0".equals(tag)) {
          return new FollowUserBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_channels_locations is invalid. Received: " + tag);
      }
      // Local id 167; 166 / 50 = 3.
      case  LAYOUT_ITEMFOLLOWINGCHANNELSPEOPLE: {
        if ("layout/item_following_channels_people_0".equals(tag)) {
          return new FollowUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_channels_people is invalid. Received: " + tag);
      }
      // Local id 168, block 3.
      case  LAYOUT_ITEMFOLLOWINGCHANNELSTAGS: {
        if ("layout/item_following_channels_tags_0".equals(tag)) {
          return new FollowButtonBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_following_channels_tags is invalid. Received: " + tag);
      }
      // Local id 169; (169 - 1) / 50 = 3.
      case  LAYOUT_ITEMIAMFOLLOWING: {
        if ("layout/item_i_am_following_0".equals(tag)) {
          return new FollowButtonBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_i_am_following is invalid. Received: " + tag);
      }
      // Local id 170; 169 / 50 = 3.
      case  LAYOUT_ITEMIMAGECIRCULERSECOND: {
        if ("layout/item_image_circuler_second_0".equals(tag)) {
          return new ProfileCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_circuler_second is invalid. Received: " + tag);
      }
      // Local id 171, block 3.
      case  LAYOUT_ITEMINAPPNOTIFICATIONVIEW: {
        if ("layout/item_in_app_notification_view_0".equals(tag)) {
          return new ProfileHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_in_app_notification_view is invalid. Received: " + tag);
      }
      // Local id 172; (172 - 1) / 50 = 3.
      case  LAYOUT_ITEMINVITATIONVIEW: {
        if ("layout/item_invitation_view_0".equals(tag)) {
          return new JudgeInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_view is invalid. Received: " + tag);
      }
      // Local id 173; 172 / 50 = 3.
      case  LAYOUT_ITEMLAYOUTATHELETE: {
        if ("layout/item_layout_athelete_0".equals(tag)) {
          return new ChallengeActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_athelete is invalid. Received: " + tag);
      }
      // Local id 174, block 3.
      case  LAYOUT_ITEMLAYOUTCOMMENT: {
        if ("layout/item_layout_comment_0".equals(tag)) {
          return new ItemLayoutCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_comment is invalid. Received: " + tag);
      }
      // Local id 175; (175 - 1) / 50 = 3.
      case  LAYOUT_ITEMLAYOUTVIDEOCARD: {
        if ("layout/item_layout_video_card_0".equals(tag)) {
          return new FollowButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_video_card is invalid. Received: " + tag);
      }
      // Local id 176; 175 / 50 = 3. item_leader_ sorts before item_leaderboard_ because '_'
      // precedes 'b'.
      case  LAYOUT_ITEMLEADERPARTICIPANTIMAGE: {
        if ("layout/item_leader_participant_image_0".equals(tag)) {
          return new CountBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_participant_image is invalid. Received: " + tag);
      }
      // Local id 177, block 3.
      case  LAYOUT_ITEMLEADERBOARDALLTIME: {
        if ("layout/item_leaderboard_all_time_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_all_time is invalid. Received: " + tag);
      }
      // Local id 178; (178 - 1) / 50 = 3.
      case  LAYOUT_ITEMLEADERBOARDHASHTAGALLTIME: {
        if ("layout/item_leaderboard_hashtag_all_time_0".equals(tag)) {
          return new ItemLeaderboardHashtagAllTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_hashtag_all_time is invalid. Received: " + tag);
      }
      // Local id 179; 178 / 50 = 3.
      case  LAYOUT_ITEMLEADERBOARDRECYCLERVIEWSPORT: {
        if ("layout/item_leaderboard_recyclerview_sport_0".equals(tag)) {
          return new SportItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_recyclerview_sport is invalid. Received: " + tag);
      }
      // Local id 180, block 3.
      case  LAYOUT_ITEMLEFTCHATIMAGEVIEW: {
        if ("layout/item_left_chat_image_view_0".equals(tag)) {
          return new ChatImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_chat_image_view is invalid. Received: " + tag);
      }
      // Local id 181; (181 - 1) / 50 = 3.
      case  LAYOUT_ITEMLEFTCHATTEXTVIEW: {
        if ("layout/item_left_chat_text_view_0".equals(tag)) {
          return new ChatTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_chat_text_view is invalid. Received: " + tag);
      }
      // Local id 182; 181 / 50 = 3.
      case  LAYOUT_ITEMLEFTCHATVIDEOVIEW: {
        if ("layout/item_left_chat_video_view_0".equals(tag)) {
          return new VideoItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_chat_video_view is invalid. Received: " + tag);
      }
      // Local id 183, block 3.
      case  LAYOUT_ITEMLEFTCHATWEBLINKVIEW: {
        if ("layout/item_left_chat_web_link_view_0".equals(tag)) {
          return new LeftChatLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_chat_web_link_view is invalid. Received: " + tag);
      }
      // Local id 184; (184 - 1) / 50 = 3.
      case  LAYOUT_ITEMLEFTCHATYOURIPSHARELINKVIEW: {
        if ("layout/item_left_chat_yourip_share_link_view_0".equals(tag)) {
          return new ChatShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_chat_yourip_share_link_view is invalid. Received: " + tag);
      }
      // Local id 185; 184 / 50 = 3.
      case  LAYOUT_ITEMMUXTHUMBNAIL: {
        if ("layout/item_mux_thumbnail_0".equals(tag)) {
          return new ThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mux_thumbnail is invalid. Received: " + tag);
      }
      // Local id 186, block 3.
      case  LAYOUT_ITEMNEWCHATUSER: {
        if ("layout/item_new_chat_user_0".equals(tag)) {
          return new ChallengeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_chat_user is invalid. Received: " + tag);
      }
      // Local id 187; (187 - 1) / 50 = 3.
      case  LAYOUT_ITEMNOTIFICATIONTYPELAYOUT: {
        if ("layout/item_notification_type_layout_0".equals(tag)) {
          return new ItemNotificationTypeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_type_layout is invalid. Received: " + tag);
      }
      // Local id 188; 187 / 50 = 3.
      case  LAYOUT_ITEMPARTICIPANTIMAGE: {
        if ("layout/item_participant_image_0".equals(tag)) {
          return new AvatarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_participant_image is invalid. Received: " + tag);
      }
      // Local id 189, block 3.
      case  LAYOUT_ITEMPRIZESVIEW: {
        if ("layout/item_prizes_view_0".equals(tag)) {
          return new SponsorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prizes_view is invalid. Received: " + tag);
      }
      // Local id 190; (190 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECOMMENDEDFOURVIEW: {
        if ("layout/item_recommended_four_view_0".equals(tag)) {
          return new QuadTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommended_four_view is invalid. Received: " + tag);
      }
      // Local id 191; 190 / 50 = 3.
      case  LAYOUT_ITEMRECOMMENDEDSIGNLEVIEW: {
        if ("layout/item_recommended_signle_view_0".equals(tag)) {
          return new ItemRecommendedSignleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommended_signle_view is invalid. Received: " + tag);
      }
      // Local id 192, block 3.
      case  LAYOUT_ITEMRECOMMENDEDTWOVIEW: {
        if ("layout/item_recommended_two_view_0".equals(tag)) {
          return new TvChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommended_two_view is invalid. Received: " + tag);
      }
      // Local id 193; (193 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECYCLERVIEWACTIVECHALLENGE: {
        if ("layout/item_recyclerview_active_challenge_0".equals(tag)) {
          return new ChallengeCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_active_challenge is invalid. Received: " + tag);
      }
      // Local id 194; 193 / 50 = 3.
      case  LAYOUT_ITEMRECYCLERVIEWADDHASHTAGS: {
        if ("layout/item_recyclerview_add_hash_tags_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_add_hash_tags is invalid. Received: " + tag);
      }
      // Local id 195, block 3.
      case  LAYOUT_ITEMRECYCLERVIEWADDVIDEODETAILSSPORT: {
        if ("layout/item_recyclerview_add_video_details_sport_0".equals(tag)) {
          return new SportItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_add_video_details_sport is invalid. Received: " + tag);
      }
      // Local id 196; (196 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECYCLERVIEWATHLETE: {
        if ("layout/item_recyclerview_athlete_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_athlete is invalid. Received: " + tag);
      }
      // Local id 197; 196 / 50 = 3.
      case  LAYOUT_ITEMRECYCLERVIEWCATEGORIES: {
        if ("layout/item_recyclerview_categories_0".equals(tag)) {
          return new SportTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_categories is invalid. Received: " + tag);
      }
      // Local id 198, block 3.
      case  LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSMOSTRECENTVIDEO: {
        if ("layout/item_recyclerview_channel_details_most_recent_video_0".equals(tag)) {
          return new CardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_channel_details_most_recent_video is invalid. Received: " + tag);
      }
      // Local id 199; (199 - 1) / 50 = 3.
      case  LAYOUT_ITEMRECYCLERVIEWCHANNELDETAILSTOPRATEDVIDEO: {
        if ("layout/item_recyclerview_channel_details_top_rated_video_0".equals(tag)) {
          return new FollowUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_channel_details_top_rated_video is invalid. Received: " + tag);
      }
      // Local id 200, the last of block 3: 199 / 50 = 3. The related chat gallery ids 201 to 203
      // go to createBindingsPart4.
      case  LAYOUT_ITEMRECYCLERVIEWCHATGALLERYIMAGE: {
        if ("layout/item_recyclerview_chat_gallery_image_0".equals(tag)) {
          return new ItemRecyclerviewChatGalleryImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_chat_gallery_image is invalid. Received: " + tag);
      }
    }
    // Not reached for any id from 151 to 200, since all fifty have cases above.
    return null;
  }

  /**
   * Returns the one other mapper this module relies on, the base adapters mapper from the androidx
   * library, so that layouts outside this table can be resolved by it. A new list of capacity 1
   * and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps: map the R.layout id to a local id, require a tag on the
   * root view, then pick the part method by (id - 1) / 50. For example, fragment_login has local
   * id 86 and (86 - 1) / 50 = 1, so createBindingsPart1 builds LoginBinding if the tag is
   * layout/fragment_login_0. An unknown layout id yields 0 and the method returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default value returns 0 for an absent key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids start at 1, so > 0 means exactly "listed in the table".
    if(localizedLayoutId > 0) {
      // A missing tag is a hard error here rather than a null result, so a listed layout whose
      // root view has no tag fails at once instead of being skipped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each createBindingsPart method handles a block of 50 consecutive layout ids.
      switch ((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50; the edge case 50 gives 49 / 50 = 0.
        case 0: {
          return createBindingsPart0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100; (51 - 1) / 50 = 1.
        case 1: {
          return createBindingsPart1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150.
        case 2: {
          return createBindingsPart2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200.
        case 3: {
          return createBindingsPart3(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 250. Its method is declared after the View[] overload; declaration order has
        // no effect on dispatch.
        case 4: {
          return createBindingsPart4(component, view, localizedLayoutId, tag);
        }
        // Ids 251 to 278, the last, partial block. No case 6 exists because the highest id, 278,
        // gives 277 / 50 = 5.
        case 5: {
          return createBindingsPart5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP. For listed ids the switch covers
    // every quotient from 0 to 5, so it does not fall through to this line.
    return null;
  }

  /**
   * Used for layouts whose binding covers several root views. Only content_walk_through, local id
   * 33, is handled here. Any other listed layout, even with a valid tag, returns null, as do a
   * null or empty array and an unlisted layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, so a 0 here means the layout is not in this
    // module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the tags of the other views in the array are never
      // compared.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A plain switch on the local id with no block split, because there is a single case.
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTWALKTHROUGH: {
          if ("layout/content_walk_through_0".equals(tag)) {
            // Passes the caller's whole array through, while the single-view path wraps its one
            // view in a one-element array for the same constructor.
            return new WalkThroughBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for content_walk_through is invalid. Received: " + tag);
        }
      }
    }
    // Covers every listed layout other than content_walk_through, without throwing even if the
    // first view's tag is wrong.
    return null;
  }

  /**
   * Handles local ids 201 to 250, the ids for which (id - 1) / 50 = 4.
   */
  private final ViewDataBinding createBindingsPart4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 201, the first of block 4: 200 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTIMAGES: {
        if ("layout/item_recyclerview_chat_gallery_list_images_0".equals(tag)) {
          return new ThumbnailBinding2(component, view);
        }
        // The received tag is joined by string concatenation, so a non-String tag appears in the
        // message through its toString.
        throw new IllegalArgumentException("The tag for item_recyclerview_chat_gallery_list_images is invalid. Received: " + tag);
      }
      // Local id 202; 201 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWCHATGALLERYLISTVIDEO: {
        if ("layout/item_recyclerview_chat_gallery_list_video_0".equals(tag)) {
          return new ThumbnailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_chat_gallery_list_video is invalid. Received: " + tag);
      }
      // Local id 203, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWCHATGALLERYVIDEO: {
        if ("layout/item_recyclerview_chat_gallery_video_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_chat_gallery_video is invalid. Received: " + tag);
      }
      // Local id 204; (204 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWCITY: {
        if ("layout/item_recyclerview_city_0".equals(tag)) {
          return new ItemRecyclerviewCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_city is invalid. Received: " + tag);
      }
      // Local id 205; 204 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWCONTACT: {
        if ("layout/item_recyclerview_contact_0".equals(tag)) {
          return new InviteUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_contact is invalid. Received: " + tag);
      }
      // Local id 206, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWCOUNTRY: {
        if ("layout/item_recyclerview_country_0".equals(tag)) {
          return new CircleAvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_country is invalid. Received: " + tag);
      }
      // Local id 207; (207 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWENTERLOCATION: {
        if ("layout/item_recyclerview_enter_location_0".equals(tag)) {
          return new ImageLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_enter_location is invalid. Received: " + tag);
      }
      // Local id 208; 207 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWFAVORITEVIDEO: {
        if ("layout/item_recyclerview_favorite_video_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_favorite_video is invalid. Received: " + tag);
      }
      // Local id 209, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWFOLLOWERS: {
        if ("layout/item_recyclerview_followers_0".equals(tag)) {
          return new FollowButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_followers is invalid. Received: " + tag);
      }
      // Local id 210; (210 - 1) / 50 = 4. Its name is a prefix of id 211's name, so it sorts
      // first.
      case  LAYOUT_ITEMRECYCLERVIEWFOLLOWINGS: {
        if ("layout/item_recyclerview_followings_0".equals(tag)) {
          return new FollowingCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_followings is invalid. Received: " + tag);
      }
      // Local id 211; 210 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWFOLLOWINGSCHANNELRECENTVIDEO: {
        if ("layout/item_recyclerview_followings_channel_recent_video_0".equals(tag)) {
          return new CardAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_followings_channel_recent_video is invalid. Received: " + tag);
      }
      // Local id 212, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWGALLERYIMAGE: {
        if ("layout/item_recyclerview_gallery_image_0".equals(tag)) {
          return new ClickableImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_gallery_image is invalid. Received: " + tag);
      }
      // Local id 213; (213 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWGALLERYLISTIMAGES: {
        if ("layout/item_recyclerview_gallery_list_images_0".equals(tag)) {
          return new ItemRecyclerviewGalleryListImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_gallery_list_images is invalid. Received: " + tag);
      }
      // Local id 214; 213 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWGALLERYLISTVIDEO: {
        if ("layout/item_recyclerview_gallery_list_video_0".equals(tag)) {
          return new ThumbnailViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_gallery_list_video is invalid. Received: " + tag);
      }
      // Local id 215, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWGALLERYVIDEO: {
        if ("layout/item_recyclerview_gallery_video_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_gallery_video is invalid. Received: " + tag);
      }
      // Local id 216; (216 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWHASHTAGS: {
        if ("layout/item_recyclerview_hash_tags_0".equals(tag)) {
          return new UserBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_hash_tags is invalid. Received: " + tag);
      }
      // Local id 217; 216 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWLEADERBOARDVIDEO: {
        if ("layout/item_recyclerview_leaderboard_video_0".equals(tag)) {
          return new FollowingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_leaderboard_video is invalid. Received: " + tag);
      }
      // Local id 218, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWONBAORD: {
        if ("layout/item_recyclerview_onbaord_0".equals(tag)) {
          return new FollowCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_onbaord is invalid. Received: " + tag);
      }
      // Local id 219; (219 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWPLAYLIST: {
        if ("layout/item_recyclerview_playlist_0".equals(tag)) {
          return new ThumbnailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_playlist is invalid. Received: " + tag);
      }
      // Local id 220; 219 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWPOPULARTAGS: {
        if ("layout/item_recyclerview_popular_tags_0".equals(tag)) {
          return new ProfileFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_popular_tags is invalid. Received: " + tag);
      }
      // Local id 221, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWPOPULARVIDEO: {
        if ("layout/item_recyclerview_popular_video_0".equals(tag)) {
          return new ThumbnailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_popular_video is invalid. Received: " + tag);
      }
      // Local id 222; (222 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWPRIMARYATHLETE: {
        if ("layout/item_recyclerview_primary_athlete_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_primary_athlete is invalid. Received: " + tag);
      }
      // Local id 223; 222 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWPROFILETAGGED: {
        if ("layout/item_recyclerview_profile_tagged_0".equals(tag)) {
          return new PopupCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_profile_tagged is invalid. Received: " + tag);
      }
      // Local id 224, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWPROFILETOPRATED: {
        if ("layout/item_recyclerview_profile_top_rated_0".equals(tag)) {
          return new ItemRecyclerviewProfileTopRatedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_profile_top_rated is invalid. Received: " + tag);
      }
      // Local id 225; (225 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWRECENTUPLOAD: {
        if ("layout/item_recyclerview_recent_upload_0".equals(tag)) {
          return new PopupCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_recent_upload is invalid. Received: " + tag);
      }
      // Local id 226; 225 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWRECENTVIDEO: {
        if ("layout/item_recyclerview_recent_video_0".equals(tag)) {
          return new ItemRecyclerviewRecentVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_recent_video is invalid. Received: " + tag);
      }
      // Local id 227, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWREVIEWCHALLENGESELECTEDCOMPETITOR: {
        if ("layout/item_recyclerview_review_challenge_selected_competitor_0".equals(tag)) {
          return new AvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_review_challenge_selected_competitor is invalid. Received: " + tag);
      }
      // Local id 228; (228 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHCHALLENGES: {
        if ("layout/item_recyclerview_search_challenges_0".equals(tag)) {
          return new SearchChallengeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_challenges is invalid. Received: " + tag);
      }
      // Local id 229; 228 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHLOCATIONS: {
        if ("layout/item_recyclerview_search_locations_0".equals(tag)) {
          return new FollowButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_locations is invalid. Received: " + tag);
      }
      // Local id 230, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHPEOPLE: {
        if ("layout/item_recyclerview_search_people_0".equals(tag)) {
          return new PeopleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_people is invalid. Received: " + tag);
      }
      // Local id 231; (231 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHRESULTVIDEO: {
        if ("layout/item_recyclerview_search_result_video_0".equals(tag)) {
          return new FollowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_result_video is invalid. Received: " + tag);
      }
      // Local id 232; 231 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHTAGS: {
        if ("layout/item_recyclerview_search_tags_0".equals(tag)) {
          return new FollowButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_tags is invalid. Received: " + tag);
      }
      // Local id 233, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWSEARCHVIDEOS: {
        if ("layout/item_recyclerview_search_videos_0".equals(tag)) {
          return new VideoChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_search_videos is invalid. Received: " + tag);
      }
      // Local id 234; (234 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSECONDARYATHLETE: {
        if ("layout/item_recyclerview_secondary_athlete_0".equals(tag)) {
          return new DividerAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_secondary_athlete is invalid. Received: " + tag);
      }
      // Local id 235; 234 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSPORT: {
        if ("layout/item_recyclerview_sport_0".equals(tag)) {
          return new SportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_sport is invalid. Received: " + tag);
      }
      // Local id 236, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWSPORTTYPE: {
        if ("layout/item_recyclerview_sport_type_0".equals(tag)) {
          return new ThumbnailCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_sport_type is invalid. Received: " + tag);
      }
      // Local id 237; (237 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWSURFTYPE: {
        if ("layout/item_recyclerview_surf_type_0".equals(tag)) {
          return new ItemRecyclerviewSurfTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_surf_type is invalid. Received: " + tag);
      }
      // Local id 238; 237 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWTAGSELECTEDATHLETE: {
        if ("layout/item_recyclerview_tag_selected_athlete_0".equals(tag)) {
          return new UserCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_tag_selected_athlete is invalid. Received: " + tag);
      }
      // Local id 239, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWUSERVIDEO: {
        if ("layout/item_recyclerview_user_video_0".equals(tag)) {
          return new ItemRecyclerviewUserVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_user_video is invalid. Received: " + tag);
      }
      // Local id 240; (240 - 1) / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWVICTORIES: {
        if ("layout/item_recyclerview_victories_0".equals(tag)) {
          return new VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_victories is invalid. Received: " + tag);
      }
      // Local id 241; 240 / 50 = 4.
      case  LAYOUT_ITEMRECYCLERVIEWVIDEOLOCATION: {
        if ("layout/item_recyclerview_video_location_0".equals(tag)) {
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_video_location is invalid. Received: " + tag);
      }
      // Local id 242, block 4.
      case  LAYOUT_ITEMRECYCLERVIEWWATCHRECENTVIDEO: {
        if ("layout/item_recyclerview_watch_recent_video_0".equals(tag)) {
          return new ProfileFollowingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_watch_recent_video is invalid. Received: " + tag);
      }
      // Local id 243; (243 - 1) / 50 = 4.
      case  LAYOUT_ITEMREPORTLAYOUT: {
        if ("layout/item_report_layout_0".equals(tag)) {
          return new ReportContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_layout is invalid. Received: " + tag);
      }
      // Local id 244; 243 / 50 = 4.
      case  LAYOUT_ITEMRIGHTCHATIMAGEVIEW: {
        if ("layout/item_right_chat_image_view_0".equals(tag)) {
          return new ChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_image_view is invalid. Received: " + tag);
      }
      // Local id 245, block 4.
      case  LAYOUT_ITEMRIGHTCHATTEXTVIEW: {
        if ("layout/item_right_chat_text_view_0".equals(tag)) {
          return new RightChatTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_text_view is invalid. Received: " + tag);
      }
      // Local id 246; (246 - 1) / 50 = 4.
      case  LAYOUT_ITEMRIGHTCHATUNKNOWNMESSAGETYPEVIEW: {
        if ("layout/item_right_chat_unknown_message_type_view_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_unknown_message_type_view is invalid. Received: " + tag);
      }
      // Local id 247; 246 / 50 = 4.
      case  LAYOUT_ITEMRIGHTCHATVIDEOVIEW: {
        if ("layout/item_right_chat_video_view_0".equals(tag)) {
          return new VideoChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_video_view is invalid. Received: " + tag);
      }
      // Local id 248, block 4.
      case  LAYOUT_ITEMRIGHTCHATWEBLINKVIEW: {
        if ("layout/item_right_chat_web_link_view_0".equals(tag)) {
          return new RightChatWebLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_web_link_view is invalid. Received: " + tag);
      }
      // Local id 249; (249 - 1) / 50 = 4.
      case  LAYOUT_ITEMRIGHTCHATYOURIPSHARELINKVIEW: {
        if ("layout/item_right_chat_yourip_share_link_view_0".equals(tag)) {
          return new VideoChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_right_chat_yourip_share_link_view is invalid. Received: " + tag);
      }
      // Local id 250, the last of block 4: 249 / 50 = 4, while 251 gives 5.
      case  LAYOUT_ITEMSPONSOREDBYVIEW: {
        if ("layout/item_sponsored_by_view_0".equals(tag)) {
          return new ItemSponsoredByViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsored_by_view is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 201 to 250 while each of them keeps its case above.
    return null;
  }

  /**
   * Handles local ids 251 to 278, the final partial block of 28 ids for which (id - 1) / 50 = 5.
   */
  private final ViewDataBinding createBindingsPart5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 251, the first of block 5: 250 / 50 = 5.
      case  LAYOUT_ITEMTHUMBNAIL: {
        if ("layout/item_thumbnail_0".equals(tag)) {
          return new ThumbnailImageBinding(component, view);
        }
        // Every case in this method ends in a return or a throw like this one, so no case falls
        // through into the next label.
        throw new IllegalArgumentException("The tag for item_thumbnail is invalid. Received: " + tag);
      }
      // Local id 252; 251 / 50 = 5.
      case  LAYOUT_ITEMTIMEVIEW: {
        if ("layout/item_time_view_0".equals(tag)) {
          return new ItemTimeViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_view is invalid. Received: " + tag);
      }
      // Local id 253, block 5.
      case  LAYOUT_ITEMTRENDINGRECYCLERVIEWPOPULARVIDEO: {
        if ("layout/item_trending_recyclerview_popular_video_0".equals(tag)) {
          return new VideoCardCompactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_recyclerview_popular_video is invalid. Received: " + tag);
      }
      // Local id 254; (254 - 1) / 50 = 5.
      case  LAYOUT_ITEMUPLOADPROFILEVIDEO: {
        if ("layout/item_upload_profile_video_0".equals(tag)) {
          return new SportChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_profile_video is invalid. Received: " + tag);
      }
      // Local id 255; 254 / 50 = 5.
      case  LAYOUT_ITEMWHOFOLLOWUSERVIEW: {
        if ("layout/item_who_follow_user_view_0".equals(tag)) {
          return new FollowButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_who_follow_user_view is invalid. Received: " + tag);
      }
      // Local id 256, block 5.
      case  LAYOUT_LEADERBOARDALLTIMECONTAINER: {
        if ("layout/leaderboard_all_time_container_0".equals(tag)) {
          return new TabsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_all_time_container is invalid. Received: " + tag);
      }
      // Local id 257; (257 - 1) / 50 = 5.
      case  LAYOUT_LEADERBOARDHEADERCONTAINER: {
        if ("layout/leaderboard_header_container_0".equals(tag)) {
          return new TabHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_header_container is invalid. Received: " + tag);
      }
      // Local id 258; 257 / 50 = 5.
      case  LAYOUT_MYPROFILETABSCONTAINER: {
        if ("layout/my_profile_tabs_container_0".equals(tag)) {
          return new ProfileTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_tabs_container is invalid. Received: " + tag);
      }
      // Local id 259, block 5.
      case  LAYOUT_POPUPDISCONNECTWINDOW: {
        if ("layout/popup_disconnect_window_0".equals(tag)) {
          return new DeleteCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_disconnect_window is invalid. Received: " + tag);
      }
      // Local id 260; (260 - 1) / 50 = 5.
      case  LAYOUT_POPUPWINDOW: {
        if ("layout/popup_window_0".equals(tag)) {
          return new DeleteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window is invalid. Received: " + tag);
      }
      // Local id 261; 260 / 50 = 5.
      case  LAYOUT_PROFILEBLOCKUSERSETTINGSLAYOUT: {
        if ("layout/profile_blockuser_settings_layout_0".equals(tag)) {
          return new BlockedUsersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_blockuser_settings_layout is invalid. Received: " + tag);
      }
      // Local id 262, block 5.
      case  LAYOUT_PROFILEDELETESETTINGSLAYOUT: {
        if ("layout/profile_delete_settings_layout_0".equals(tag)) {
          return new DeleteConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_delete_settings_layout is invalid. Received: " + tag);
      }
      // Local id 263; (263 - 1) / 50 = 5.
      case  LAYOUT_PROFILEDETAILSCONTAINER: {
        if ("layout/profile_details_container_0".equals(tag)) {
          return new PlayerStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_details_container is invalid. Received: " + tag);
      }
      // Local id 264; 263 / 50 = 5.
      case  LAYOUT_PROFILENOTIFICATIONSETTINGSLAYOUT: {
        if ("layout/profile_notification_settings_layout_0".equals(tag)) {
          return new NotificationSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_notification_settings_layout is invalid. Received: " + tag);
      }
      // Local id 265, block 5.
      case  LAYOUT_RATINGCOMMENTVIDEOCONTAINER: {
        if ("layout/rating_comment_video_container_0".equals(tag)) {
          return new ChallengeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_comment_video_container is invalid. Received: " + tag);
      }
      // Local id 266; (266 - 1) / 50 = 5.
      case  LAYOUT_REPORTPOPUPWINDOW: {
        if ("layout/report_popup_window_0".equals(tag)) {
          return new FlagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_popup_window is invalid. Received: " + tag);
      }
      // Local id 267; 266 / 50 = 5.
      case  LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHVIDEO: {
        if ("layout/search_item_challenge_view_ff_with_video_0".equals(tag)) {
          return new FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_challenge_view_ff_with_video is invalid. Received: " + tag);
      }
      // Local id 268, block 5.
      case  LAYOUT_SEARCHITEMCHALLENGEVIEWFFWITHOUTVIDEO: {
        if ("layout/search_item_challenge_view_ff_without_video_0".equals(tag)) {
          return new SearchResultsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_challenge_view_ff_without_video is invalid. Received: " + tag);
      }
      // Local id 269; (269 - 1) / 50 = 5.
      case  LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHVIDEO: {
        if ("layout/search_item_challenge_view_virtual_with_video_0".equals(tag)) {
          return new ProfileHeaderBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_challenge_view_virtual_with_video is invalid. Received: " + tag);
      }
      // Local id 270; 269 / 50 = 5.
      case  LAYOUT_SEARCHITEMCHALLENGEVIEWVIRTUALWITHOUTVIDEO: {
        if ("layout/search_item_challenge_view_virtual_without_video_0".equals(tag)) {
          return new CardListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_challenge_view_virtual_without_video is invalid. Received: " + tag);
      }
      // Local id 271, block 5.
      case  LAYOUT_SEARCHITEMLEADERPARTICIPANTIMAGE: {
        if ("layout/search_item_leader_participant_image_0".equals(tag)) {
          return new ItemCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_leader_participant_image is invalid. Received: " + tag);
      }
      // Local id 272; (272 - 1) / 50 = 5.
      case  LAYOUT_SEARCHITEMPARTICIPANTIMAGE: {
        if ("layout/search_item_participant_image_0".equals(tag)) {
          return new AvatarBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item_participant_image is invalid. Received: " + tag);
      }
      // Local id 273; 272 / 50 = 5.
      case  LAYOUT_SEARCHSPONSORVIEWCONTAINER: {
        if ("layout/search_sponsor_view_container_0".equals(tag)) {
          return new SponsorBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_sponsor_view_container is invalid. Received: " + tag);
      }
      // Local id 274, block 5.
      case  LAYOUT_SPONSORDETAILSVIEWCONTAINER: {
        if ("layout/sponsor_details_view_container_0".equals(tag)) {
          return new SponsorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsor_details_view_container is invalid. Received: " + tag);
      }
      // Local id 275; (275 - 1) / 50 = 5.
      case  LAYOUT_SPONSOREXPANDEDVIEWCONTAINER: {
        if ("layout/sponsor_expanded_view_container_0".equals(tag)) {
          return new ChallengeResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsor_expanded_view_container is invalid. Received: " + tag);
      }
      // Local id 276; 275 / 50 = 5.
      case  LAYOUT_SPONSORVIEWCONTAINER: {
        if ("layout/sponsor_view_container_0".equals(tag)) {
          return new SponsorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsor_view_container is invalid. Received: " + tag);
      }
      // Local id 277, block 5.
      case  LAYOUT_VIDEOEDITVIEW: {
        if ("layout/video_edit_view_0".equals(tag)) {
          return new VideoEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_edit_view is invalid. Received: " + tag);
      }
      // Local id 278, the highest of all: 277 / 50 = 5. A layout added after it would take 279,
      // and 278 / 50 = 5 still lands here until id 301.
      case  LAYOUT_VIEWMESSAGEINPUT: {
        if ("layout/view_message_input_0".equals(tag)) {
          return new CommentInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_input is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 251 to 300 with no case above. The table currently stops at 278,
    // so that does not happen.
    return null;
  }

  /**
   * Works in the opposite direction, from a tag string such as layout/fragment_login_0 back to
   * R.layout.fragment_login. Returns 0 for null or for any string not in the map, the same "no
   * layout" value used on the other side.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is handled before InnerLayoutIdLookup is touched, so a null tag never causes the
    // 278-entry map to be built.
    if (tag == null) {
      return 0;
    }
    // The first access here initialises the nested class and runs its static block. getDataBinder
    // never touches it, so code that only binds views never builds this map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional mixes int 0 with Integer, so its type is int and tmpVal is unboxed only on
    // the non-null branch; a missing key cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the JVM initialises it only when sKeys is first used, which puts off building
   * the string map until getLayoutId needs it. Class initialisation also guarantees the map is
   * filled exactly once, even with concurrent callers.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 278 rounds up to a 512-slot table with a resize threshold of 0.75 ×
     * 512 = 384, so the 278 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(278);

    static {
      // Keys are the same strings the case blocks compare tags against. A typo in either place
      // makes getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_channel_details_leaderboard_0", R.layout.activity_channel_details_leaderboard);
      sKeys.put("layout/activity_code_coverage_utility_0", R.layout.activity_code_coverage_utility);
      sKeys.put("layout/activity_common_layout_0", R.layout.activity_common_layout);
      sKeys.put("layout/activity_compititor_0", R.layout.activity_compititor);
      sKeys.put("layout/activity_custom_web_view_0", R.layout.activity_custom_web_view);
      sKeys.put("layout/activity_feed_detail_0", R.layout.activity_feed_detail);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_record_video_0", R.layout.activity_record_video);
      sKeys.put("layout/activity_walk_through_0", R.layout.activity_walk_through);
      sKeys.put("layout/challenge_details_container_0", R.layout.challenge_details_container);
      sKeys.put("layout/challenge_header_container_0", R.layout.challenge_header_container);
      sKeys.put("layout/challenge_header_follow_container_0", R.layout.challenge_header_follow_container);
      sKeys.put("layout/channel_details_header_container_0", R.layout.channel_details_header_container);
      sKeys.put("layout/content_brand_recent_videos_0", R.layout.content_brand_recent_videos);
      sKeys.put("layout/content_category_0", R.layout.content_category);
      sKeys.put("layout/content_challenge_tab_invitation_0", R.layout.content_challenge_tab_invitation);
      sKeys.put("layout/content_following_0", R.layout.content_following);
      sKeys.put("layout/content_most_popular_video_0", R.layout.content_most_popular_video);
      sKeys.put("layout/content_rating_custom_view_0", R.layout.content_rating_custom_view);
      sKeys.put("layout/content_rating_landscape_custom_view_0", R.layout.content_rating_landscape_custom_view);
      sKeys.put("layout/content_rating_popup_custom_view_0", R.layout.content_rating_popup_custom_view);
      sKeys.put("layout/content_recent_videos_0", R.layout.content_recent_videos);
      sKeys.put("layout/content_recommended_video_0", R.layout.content_recommended_video);
      sKeys.put("layout/content_reels_dummy_item_0", R.layout.content_reels_dummy_item);
      sKeys.put("layout/content_reels_item_0", R.layout.content_reels_item);
      sKeys.put("layout/content_search_header_0", R.layout.content_search_header);
      sKeys.put("layout/content_sponsor_view_0", R.layout.content_sponsor_view);
      sKeys.put("layout/content_tabbar_0", R.layout.content_tabbar);
      sKeys.put("layout/content_toolbar_0", R.layout.content_toolbar);
      sKeys.put("layout/content_toolbar_profile_0", R.layout.content_toolbar_profile);
      sKeys.put("layout/content_victories_0", R.layout.content_victories);
      sKeys.put("layout/content_view_pager_0", R.layout.content_view_pager);
      // Maps the content_walk_through tag back to its resource id, regardless of which
      // getDataBinder overload later consumes that id.
      sKeys.put("layout/content_walk_through_0", R.layout.content_walk_through);
      sKeys.put("layout/content_watch_reels_section_0", R.layout.content_watch_reels_section);
      sKeys.put("layout/custom_comment_video_container_0", R.layout.custom_comment_video_container);
      sKeys.put("layout/custom_layout_0", R.layout.custom_layout);
      sKeys.put("layout/following_channel_details_tabs_container_0", R.layout.following_channel_details_tabs_container);
      sKeys.put("layout/fragment_add_tags_0", R.layout.fragment_add_tags);
      sKeys.put("layout/fragment_add_video_details_0", R.layout.fragment_add_video_details);
      sKeys.put("layout/fragment_athlete_0", R.layout.fragment_athlete);
      sKeys.put("layout/fragment_brand_0", R.layout.fragment_brand);
      sKeys.put("layout/fragment_brand_edit_video_0", R.layout.fragment_brand_edit_video);
      sKeys.put("layout/fragment_brand_profile_0", R.layout.fragment_brand_profile);
      sKeys.put("layout/fragment_brand_select_thumbnail_0", R.layout.fragment_brand_select_thumbnail);
      sKeys.put("layout/fragment_cancel_upload_dialog_screen_0", R.layout.fragment_cancel_upload_dialog_screen);
      sKeys.put("layout/fragment_challenge_details_0", R.layout.fragment_challenge_details);
      sKeys.put("layout/fragment_challenges_0", R.layout.fragment_challenges);
      sKeys.put("layout/fragment_channel_details_0", R.layout.fragment_channel_details);
      sKeys.put("layout/fragment_channel_leader_0", R.layout.fragment_channel_leader);
      sKeys.put("layout/fragment_chat_details_0", R.layout.fragment_chat_details);
      sKeys.put("layout/fragment_chat_gallery_image_0", R.layout.fragment_chat_gallery_image);
      sKeys.put("layout/fragment_chat_user_list_0", R.layout.fragment_chat_user_list);
      sKeys.put("layout/fragment_choose_a_location_0", R.layout.fragment_choose_a_location);
      sKeys.put("layout/fragment_city_0", R.layout.fragment_city);
      sKeys.put("layout/fragment_competitor_profile_popup_0", R.layout.fragment_competitor_profile_popup);
      sKeys.put("layout/fragment_connect_spotify_0", R.layout.fragment_connect_spotify);
      sKeys.put("layout/fragment_country_0", R.layout.fragment_country);
      sKeys.put("layout/fragment_custom_web_view_0", R.layout.fragment_custom_web_view);
      sKeys.put("layout/fragment_delete_account_permanantly_popup_0", R.layout.fragment_delete_account_permanantly_popup);
      sKeys.put("layout/fragment_delete_created_challenge_confirmation_screen_0", R.layout.fragment_delete_created_challenge_confirmation_screen);
      sKeys.put("layout/fragment_disconnect_spotify_0", R.layout.fragment_disconnect_spotify);
      sKeys.put("layout/fragment_dummy_watch_0", R.layout.fragment_dummy_watch);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_edit_video_0", R.layout.fragment_edit_video);
      sKeys.put("layout/fragment_eligibility_prize_money_popup_0", R.layout.fragment_eligibility_prize_money_popup);
      sKeys.put("layout/fragment_email_popup_0", R.layout.fragment_email_popup);
      sKeys.put("layout/fragment_email_verification_0", R.layout.fragment_email_verification);
      sKeys.put("layout/fragment_enter_location_0", R.layout.fragment_enter_location);
      sKeys.put("layout/fragment_error_positive_negative_button_screen_0", R.layout.fragment_error_positive_negative_button_screen);
      sKeys.put("layout/fragment_extreme_leaderboard_0", R.layout.fragment_extreme_leaderboard);
      sKeys.put("layout/fragment_favorite_videos_0", R.layout.fragment_favorite_videos);
      sKeys.put("layout/fragment_ff_video_submit_screen_0", R.layout.fragment_ff_video_submit_screen);
      sKeys.put("layout/fragment_find_invite_friends_0", R.layout.fragment_find_invite_friends);
      sKeys.put("layout/fragment_followers_0", R.layout.fragment_followers);
      sKeys.put("layout/fragment_following_0", R.layout.fragment_following);
      sKeys.put("layout/fragment_gallery_image_0", R.layout.fragment_gallery_image);
      sKeys.put("layout/fragment_gallery_video_0", R.layout.fragment_gallery_video);
      sKeys.put("layout/fragment_hashtags_leaderboard_0", R.layout.fragment_hashtags_leaderboard);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_in_app_notification_list_0", R.layout.fragment_in_app_notification_list);
      sKeys.put("layout/fragment_invitation_list_0", R.layout.fragment_invitation_list);
      sKeys.put("layout/fragment_invite_0", R.layout.fragment_invite);
      sKeys.put("layout/fragment_join_challenge_success_0", R.layout.fragment_join_challenge_success);
      sKeys.put("layout/fragment_leaderboard_0", R.layout.fragment_leaderboard);
      sKeys.put("layout/fragment_locations_leaderboard_0", R.layout.fragment_locations_leaderboard);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_logout_popup_0", R.layout.fragment_logout_popup);
      sKeys.put("layout/fragment_message_video_fullscreen_0", R.layout.fragment_message_video_fullscreen);
      sKeys.put("layout/fragment_new_chat_user_0", R.layout.fragment_new_chat_user);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_pay_with_paypal_0", R.layout.fragment_pay_with_paypal);
      sKeys.put("layout/fragment_paypal_0", R.layout.fragment_paypal);
      sKeys.put("layout/fragment_paypal_popup_0", R.layout.fragment_paypal_popup);
      sKeys.put("layout/fragment_paypal_reminder_popup_0", R.layout.fragment_paypal_reminder_popup);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_blocked_0", R.layout.fragment_profile_blocked);
      sKeys.put("layout/fragment_profile_settings_0", R.layout.fragment_profile_settings);
      sKeys.put("layout/fragment_rating_comment_video_0", R.layout.fragment_rating_comment_video);
      sKeys.put("layout/fragment_recovery_0", R.layout.fragment_recovery);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_report_user_screen_0", R.layout.fragment_report_user_screen);
      sKeys.put("layout/fragment_reset_popup_0", R.layout.fragment_reset_popup);
      sKeys.put("layout/fragment_resetpassword_0", R.layout.fragment_resetpassword);
      sKeys.put("layout/fragment_review_challenge_0", R.layout.fragment_review_challenge);
      sKeys.put("layout/fragment_scoring_closes_0", R.layout.fragment_scoring_closes);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_athlete_0", R.layout.fragment_search_athlete);
      sKeys.put("layout/fragment_search_challenges_0", R.layout.fragment_search_challenges);
      sKeys.put("layout/fragment_search_locations_0", R.layout.fragment_search_locations);
      sKeys.put("layout/fragment_search_people_0", R.layout.fragment_search_people);
      sKeys.put("layout/fragment_search_tag_0", R.layout.fragment_search_tag);
      sKeys.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      sKeys.put("layout/fragment_select_date_time_0", R.layout.fragment_select_date_time);
      sKeys.put("layout/fragment_select_spotify_playlist_0", R.layout.fragment_select_spotify_playlist);
      sKeys.put("layout/fragment_select_thumbnail_0", R.layout.fragment_select_thumbnail);
      sKeys.put("layout/fragment_select_video_0", R.layout.fragment_select_video);
      sKeys.put("layout/fragment_set_custom_thumbnail_0", R.layout.fragment_set_custom_thumbnail);
      sKeys.put("layout/fragment_set_new_photo_0", R.layout.fragment_set_new_photo);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_skate_leaderboard_0", R.layout.fragment_skate_leaderboard);
      sKeys.put("layout/fragment_snow_leaderboard_0", R.layout.fragment_snow_leaderboard);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_sponsorship_account_connected_popup_0", R.layout.fragment_sponsorship_account_connected_popup);
      sKeys.put("layout/fragment_sponsorship_popup_0", R.layout.fragment_sponsorship_popup);
      sKeys.put("layout/fragment_sponsorship_success_popup_0", R.layout.fragment_sponsorship_success_popup);
      sKeys.put("layout/fragment_start_challenge_0", R.layout.fragment_start_challenge);
      sKeys.put("layout/fragment_success_positive_dialog_screen_0", R.layout.fragment_success_positive_dialog_screen);
      sKeys.put("layout/fragment_surf_leaderboard_0", R.layout.fragment_surf_leaderboard);
      sKeys.put("layout/fragment_tag_athlete_0", R.layout.fragment_tag_athlete);
      sKeys.put("layout/fragment_tag_videographer_0", R.layout.fragment_tag_videographer);
      sKeys.put("layout/fragment_tags_secondary_athlete_0", R.layout.fragment_tags_secondary_athlete);
      sKeys.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_user_video_fullscreen_0", R.layout.fragment_user_video_fullscreen);
      sKeys.put("layout/fragment_user_videos_0", R.layout.fragment_user_videos);
      sKeys.put("layout/fragment_video_location_0", R.layout.fragment_video_location);
      sKeys.put("layout/fragment_video_processing_dialog_0", R.layout.fragment_video_processing_dialog);
      sKeys.put("layout/fragment_video_submitted_to_challenge_success_screen_0", R.layout.fragment_video_submitted_to_challenge_success_screen);
      sKeys.put("layout/fragment_video_submitted_to_profile_success_screen_0", R.layout.fragment_video_submitted_to_profile_success_screen);
      sKeys.put("layout/fragment_video_tutorial_0", R.layout.fragment_video_tutorial);
      sKeys.put("layout/fragment_video_upload_error_screen_0", R.layout.fragment_video_upload_error_screen);
      sKeys.put("layout/fragment_video_upload_submit_screen_0", R.layout.fragment_video_upload_submit_screen);
      sKeys.put("layout/fragment_watch_0", R.layout.fragment_watch);
      sKeys.put("layout/fragment_which_challenge_0", R.layout.fragment_which_challenge);
      sKeys.put("layout/fragment_who_to_follow_0", R.layout.fragment_who_to_follow);
      sKeys.put("layout/header_toolbar_0", R.layout.header_toolbar);
      sKeys.put("layout/invite_friends_header_container_0", R.layout.invite_friends_header_container);
      sKeys.put("layout/item_blocked_user_layout_0", R.layout.item_blocked_user_layout);
      sKeys.put("layout/item_challenge_details_competitor_0", R.layout.item_challenge_details_competitor);
      sKeys.put("layout/item_challenge_details_video_section_0", R.layout.item_challenge_details_video_section);
      sKeys.put("layout/item_challenge_judge_0", R.layout.item_challenge_judge);
      sKeys.put("layout/item_challenge_view_ff_with_video_0", R.layout.item_challenge_view_ff_with_video);
      sKeys.put("layout/item_challenge_view_ff_without_video_0", R.layout.item_challenge_view_ff_without_video);
      sKeys.put("layout/item_challenge_view_second_0", R.layout.item_challenge_view_second);
      sKeys.put("layout/item_challenge_view_virtual_with_video_0", R.layout.item_challenge_view_virtual_with_video);
      sKeys.put("layout/item_challenge_view_virtual_without_video_0", R.layout.item_challenge_view_virtual_without_video);
      sKeys.put("layout/item_channel_top_rated_video_0", R.layout.item_channel_top_rated_video);
      sKeys.put("layout/item_chat_image_video_0", R.layout.item_chat_image_video);
      sKeys.put("layout/item_chat_user_view_0", R.layout.item_chat_user_view);
      sKeys.put("layout/item_comment_rating_video_0", R.layout.item_comment_rating_video);
      sKeys.put("layout/item_details_athelete_0", R.layout.item_details_athelete);
      sKeys.put("layout/item_following_challenge_view_ff_with_video_0", R.layout.item_following_challenge_view_ff_with_video);
      sKeys.put("layout/item_following_challenge_view_ff_without_video_0", R.layout.item_following_challenge_view_ff_without_video);
      sKeys.put("layout/item_following_challenge_view_virtual_with_video_0", R.layout.item_following_challenge_view_virtual_with_video);
      sKeys.put("layout/item_following_challenge_view_virtual_without_video_0", R.layout.item_following_challenge_view_virtual_without_video);
      sKeys.put("layout/item_following_channels_locations_0", R.layout.item_following_channels_locations);
      sKeys.put("layout/item_following_channels_people_0", R.layout.item_following_channels_people);
      sKeys.put("layout/item_following_channels_tags_0", R.layout.item_following_channels_tags);
      sKeys.put("layout/item_i_am_following_0", R.layout.item_i_am_following);
      sKeys.put("layout/item_image_circuler_second_0", R.layout.item_image_circuler_second);
      sKeys.put("layout/item_in_app_notification_view_0", R.layout.item_in_app_notification_view);
      sKeys.put("layout/item_invitation_view_0", R.layout.item_invitation_view);
      sKeys.put("layout/item_layout_athelete_0", R.layout.item_layout_athelete);
      sKeys.put("layout/item_layout_comment_0", R.layout.item_layout_comment);
      sKeys.put("layout/item_layout_video_card_0", R.layout.item_layout_video_card);
      sKeys.put("layout/item_leader_participant_image_0", R.layout.item_leader_participant_image);
      sKeys.put("layout/item_leaderboard_all_time_0", R.layout.item_leaderboard_all_time);
      sKeys.put("layout/item_leaderboard_hashtag_all_time_0", R.layout.item_leaderboard_hashtag_all_time);
      sKeys.put("layout/item_leaderboard_recyclerview_sport_0", R.layout.item_leaderboard_recyclerview_sport);
      sKeys.put("layout/item_left_chat_image_view_0", R.layout.item_left_chat_image_view);
      sKeys.put("layout/item_left_chat_text_view_0", R.layout.item_left_chat_text_view);
      sKeys.put("layout/item_left_chat_video_view_0", R.layout.item_left_chat_video_view);
      sKeys.put("layout/item_left_chat_web_link_view_0", R.layout.item_left_chat_web_link_view);
      sKeys.put("layout/item_left_chat_yourip_share_link_view_0", R.layout.item_left_chat_yourip_share_link_view);
      sKeys.put("layout/item_mux_thumbnail_0", R.layout.item_mux_thumbnail);
      sKeys.put("layout/item_new_chat_user_0", R.layout.item_new_chat_user);
      sKeys.put("layout/item_notification_type_layout_0", R.layout.item_notification_type_layout);
      sKeys.put("layout/item_participant_image_0", R.layout.item_participant_image);
      sKeys.put("layout/item_prizes_view_0", R.layout.item_prizes_view);
      sKeys.put("layout/item_recommended_four_view_0", R.layout.item_recommended_four_view);
      sKeys.put("layout/item_recommended_signle_view_0", R.layout.item_recommended_signle_view);
      sKeys.put("layout/item_recommended_two_view_0", R.layout.item_recommended_two_view);
      sKeys.put("layout/item_recyclerview_active_challenge_0", R.layout.item_recyclerview_active_challenge);
      sKeys.put("layout/item_recyclerview_add_hash_tags_0", R.layout.item_recyclerview_add_hash_tags);
      sKeys.put("layout/item_recyclerview_add_video_details_sport_0", R.layout.item_recyclerview_add_video_details_sport);
      sKeys.put("layout/item_recyclerview_athlete_0", R.layout.item_recyclerview_athlete);
      sKeys.put("layout/item_recyclerview_categories_0", R.layout.item_recyclerview_categories);
      sKeys.put("layout/item_recyclerview_channel_details_most_recent_video_0", R.layout.item_recyclerview_channel_details_most_recent_video);
      sKeys.put("layout/item_recyclerview_channel_details_top_rated_video_0", R.layout.item_recyclerview_channel_details_top_rated_video);
      sKeys.put("layout/item_recyclerview_chat_gallery_image_0", R.layout.item_recyclerview_chat_gallery_image);
      sKeys.put("layout/item_recyclerview_chat_gallery_list_images_0", R.layout.item_recyclerview_chat_gallery_list_images);
      sKeys.put("layout/item_recyclerview_chat_gallery_list_video_0", R.layout.item_recyclerview_chat_gallery_list_video);
      sKeys.put("layout/item_recyclerview_chat_gallery_video_0", R.layout.item_recyclerview_chat_gallery_video);
      sKeys.put("layout/item_recyclerview_city_0", R.layout.item_recyclerview_city);
      sKeys.put("layout/item_recyclerview_contact_0", R.layout.item_recyclerview_contact);
      sKeys.put("layout/item_recyclerview_country_0", R.layout.item_recyclerview_country);
      sKeys.put("layout/item_recyclerview_enter_location_0", R.layout.item_recyclerview_enter_location);
      sKeys.put("layout/item_recyclerview_favorite_video_0", R.layout.item_recyclerview_favorite_video);
      sKeys.put("layout/item_recyclerview_followers_0", R.layout.item_recyclerview_followers);
      sKeys.put("layout/item_recyclerview_followings_0", R.layout.item_recyclerview_followings);
      sKeys.put("layout/item_recyclerview_followings_channel_recent_video_0", R.layout.item_recyclerview_followings_channel_recent_video);
      sKeys.put("layout/item_recyclerview_gallery_image_0", R.layout.item_recyclerview_gallery_image);
      sKeys.put("layout/item_recyclerview_gallery_list_images_0", R.layout.item_recyclerview_gallery_list_images);
      sKeys.put("layout/item_recyclerview_gallery_list_video_0", R.layout.item_recyclerview_gallery_list_video);
      sKeys.put("layout/item_recyclerview_gallery_video_0", R.layout.item_recyclerview_gallery_video);
      sKeys.put("layout/item_recyclerview_hash_tags_0", R.layout.item_recyclerview_hash_tags);
      sKeys.put("layout/item_recyclerview_leaderboard_video_0", R.layout.item_recyclerview_leaderboard_video);
      sKeys.put("layout/item_recyclerview_onbaord_0", R.layout.item_recyclerview_onbaord);
      sKeys.put("layout/item_recyclerview_playlist_0", R.layout.item_recyclerview_playlist);
      sKeys.put("layout/item_recyclerview_popular_tags_0", R.layout.item_recyclerview_popular_tags);
      sKeys.put("layout/item_recyclerview_popular_video_0", R.layout.item_recyclerview_popular_video);
      sKeys.put("layout/item_recyclerview_primary_athlete_0", R.layout.item_recyclerview_primary_athlete);
      sKeys.put("layout/item_recyclerview_profile_tagged_0", R.layout.item_recyclerview_profile_tagged);
      sKeys.put("layout/item_recyclerview_profile_top_rated_0", R.layout.item_recyclerview_profile_top_rated);
      sKeys.put("layout/item_recyclerview_recent_upload_0", R.layout.item_recyclerview_recent_upload);
      sKeys.put("layout/item_recyclerview_recent_video_0", R.layout.item_recyclerview_recent_video);
      sKeys.put("layout/item_recyclerview_review_challenge_selected_competitor_0", R.layout.item_recyclerview_review_challenge_selected_competitor);
      sKeys.put("layout/item_recyclerview_search_challenges_0", R.layout.item_recyclerview_search_challenges);
      sKeys.put("layout/item_recyclerview_search_locations_0", R.layout.item_recyclerview_search_locations);
      sKeys.put("layout/item_recyclerview_search_people_0", R.layout.item_recyclerview_search_people);
      sKeys.put("layout/item_recyclerview_search_result_video_0", R.layout.item_recyclerview_search_result_video);
      sKeys.put("layout/item_recyclerview_search_tags_0", R.layout.item_recyclerview_search_tags);
      sKeys.put("layout/item_recyclerview_search_videos_0", R.layout.item_recyclerview_search_videos);
      sKeys.put("layout/item_recyclerview_secondary_athlete_0", R.layout.item_recyclerview_secondary_athlete);
      sKeys.put("layout/item_recyclerview_sport_0", R.layout.item_recyclerview_sport);
      sKeys.put("layout/item_recyclerview_sport_type_0", R.layout.item_recyclerview_sport_type);
      sKeys.put("layout/item_recyclerview_surf_type_0", R.layout.item_recyclerview_surf_type);
      sKeys.put("layout/item_recyclerview_tag_selected_athlete_0", R.layout.item_recyclerview_tag_selected_athlete);
      sKeys.put("layout/item_recyclerview_user_video_0", R.layout.item_recyclerview_user_video);
      sKeys.put("layout/item_recyclerview_victories_0", R.layout.item_recyclerview_victories);
      sKeys.put("layout/item_recyclerview_video_location_0", R.layout.item_recyclerview_video_location);
      sKeys.put("layout/item_recyclerview_watch_recent_video_0", R.layout.item_recyclerview_watch_recent_video);
      sKeys.put("layout/item_report_layout_0", R.layout.item_report_layout);
      sKeys.put("layout/item_right_chat_image_view_0", R.layout.item_right_chat_image_view);
      sKeys.put("layout/item_right_chat_text_view_0", R.layout.item_right_chat_text_view);
      sKeys.put("layout/item_right_chat_unknown_message_type_view_0", R.layout.item_right_chat_unknown_message_type_view);
      sKeys.put("layout/item_right_chat_video_view_0", R.layout.item_right_chat_video_view);
      sKeys.put("layout/item_right_chat_web_link_view_0", R.layout.item_right_chat_web_link_view);
      sKeys.put("layout/item_right_chat_yourip_share_link_view_0", R.layout.item_right_chat_yourip_share_link_view);
      sKeys.put("layout/item_sponsored_by_view_0", R.layout.item_sponsored_by_view);
      sKeys.put("layout/item_thumbnail_0", R.layout.item_thumbnail);
      sKeys.put("layout/item_time_view_0", R.layout.item_time_view);
      sKeys.put("layout/item_trending_recyclerview_popular_video_0", R.layout.item_trending_recyclerview_popular_video);
      sKeys.put("layout/item_upload_profile_video_0", R.layout.item_upload_profile_video);
      sKeys.put("layout/item_who_follow_user_view_0", R.layout.item_who_follow_user_view);
      sKeys.put("layout/leaderboard_all_time_container_0", R.layout.leaderboard_all_time_container);
      sKeys.put("layout/leaderboard_header_container_0", R.layout.leaderboard_header_container);
      sKeys.put("layout/my_profile_tabs_container_0", R.layout.my_profile_tabs_container);
      sKeys.put("layout/popup_disconnect_window_0", R.layout.popup_disconnect_window);
      sKeys.put("layout/popup_window_0", R.layout.popup_window);
      sKeys.put("layout/profile_blockuser_settings_layout_0", R.layout.profile_blockuser_settings_layout);
      sKeys.put("layout/profile_delete_settings_layout_0", R.layout.profile_delete_settings_layout);
      sKeys.put("layout/profile_details_container_0", R.layout.profile_details_container);
      sKeys.put("layout/profile_notification_settings_layout_0", R.layout.profile_notification_settings_layout);
      sKeys.put("layout/rating_comment_video_container_0", R.layout.rating_comment_video_container);
      sKeys.put("layout/report_popup_window_0", R.layout.report_popup_window);
      sKeys.put("layout/search_item_challenge_view_ff_with_video_0", R.layout.search_item_challenge_view_ff_with_video);
      sKeys.put("layout/search_item_challenge_view_ff_without_video_0", R.layout.search_item_challenge_view_ff_without_video);
      sKeys.put("layout/search_item_challenge_view_virtual_with_video_0", R.layout.search_item_challenge_view_virtual_with_video);
      sKeys.put("layout/search_item_challenge_view_virtual_without_video_0", R.layout.search_item_challenge_view_virtual_without_video);
      sKeys.put("layout/search_item_leader_participant_image_0", R.layout.search_item_leader_participant_image);
      sKeys.put("layout/search_item_participant_image_0", R.layout.search_item_participant_image);
      sKeys.put("layout/search_sponsor_view_container_0", R.layout.search_sponsor_view_container);
      sKeys.put("layout/sponsor_details_view_container_0", R.layout.sponsor_details_view_container);
      sKeys.put("layout/sponsor_expanded_view_container_0", R.layout.sponsor_expanded_view_container);
      sKeys.put("layout/sponsor_view_container_0", R.layout.sponsor_view_container);
      sKeys.put("layout/video_edit_view_0", R.layout.video_edit_view);
      // Last of the 278 keys. Each key here needs a matching case tag and SparseIntArray entry, or
      // the round trip from tag to layout id to binding breaks.
      sKeys.put("layout/view_message_input_0", R.layout.view_message_input);
    }
  }
}
