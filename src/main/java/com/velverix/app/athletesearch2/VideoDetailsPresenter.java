/*
 * Keeps the whole state of the video details form as an observable object: setters and click
 * handlers change fields and call notifyChange, after which the binding re-reads every getter, and
 * anything that needs another screen or picker is handed to the VideoDetailsViewer. A save starts
 * in onPrimaryButtonClick, which either hands off to the screen for challenge creation, parks the
 * submit until the thumbnail step finishes (markSubmitPending, then resumeUpload), or calls
 * submitUpload directly. submitUpload validates the form, checks a face-to-face challenge's place,
 * needs a stored session token, and can create a challenge first; postVideo then builds the
 * request from the current fields. The saving flag keeps a second save from starting while one
 * call is in flight. When a new record is saved before the uploaded file's id is known, the
 * pending mapping is written to DbPreferences.
 */
package com.velverix.app.athletesearch2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Hashtag;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.model.LocationInfo;
import com.google.gson.Gson;
import app.challenge.model.request.CreateChallengeBody;
import app.core.network.calls.api.mux.model.request.UploadRequest;
import app.database.DbPreferences;
import app.model.user.User;
import app.network.calls.DataCallback;
import app.network.calls.Hosts;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.spotify.model.Playlist;
import app.video.model2.VideoCreateResponse;
import app.video.request.HashTagRequest;
import app.video.request.LocationRequest;
import app.video.request.VideoAthleteRequest;
import app.video.request.UploadFileItem;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import challenge.proxy.ChallengeApiProxy;
import network.proxy.mux.MuxApiProxy;

import com.app.core.data.remote.video.model.response.VideoAsset;
import com.app.core.data.remote.video.model.response.VideoSource;
import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.model.items.CountedSelectableItem;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.MuxThumbnailAdapter;
import com.velverix.app.views.upload.SportsAdapter;
import com.velverix.app.views.upload.UserDetailsAdapter;
import com.velverix.app.views.upload.VideoDetailsViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * The add/edit video details form: title, description, sport, hashtags,
 * location, primary and secondary athletes, videographer credit, privacy, thumbnail and playlist.
 * The binding reads its getters and calls its click handlers; primaryButton saves the video
 * record (POST videos, or PUT videos/{id} when editing), which the upload service later maps to
 * the uploaded file.
 */
public class VideoDetailsPresenter extends BaseObservable {

    /** Flow ids of the upload screens: 1 post, 2 challenge, 3/4 post variants, 5/6 edit. */
    private static final int FLOW_EDIT_CHALLENGE_VIDEO = 5;
    /**
     * isEditing treats both of these ids as editing: submit becomes PUT videos/{id}, the secondary
     * button deletes, and the public-info row hides. Any other flow id creates a new record.
     */
    private static final int FLOW_EDIT_VIDEO = 6;
    /** In sport-id order: each item's position is its sport id, 1 to 4 (0 = no sport chosen yet). */
    private static final String[] SPORTS = {"Surf", "Skate", "Snow", "Extreme"};
    /**
     * Only the getters use this: at 5 or more hashtags the limit note shows and the tag input is
     * disabled. For example, 4 tags leaves input enabled and 5 disables it.
     */
    private static final int MAX_TAGS = 5;

    private final Activity activity;
    private final VideoDetailsViewer viewer;
    private final AutoLabelUI tagGroup;
    /**
     * Fixed at construction; isEditing and every getter derived from it read this value.
     */
    private final int flowId;
    /**
     * A post that also creates a challenge. It sends the primary button through the screen
     * (viewer.onSubmitClicked) and shows the challenge notes.
     */
    private final boolean postWithCreateChallenge;
    private boolean canEditVideo;

    /**
     * Each item's selected flag is changed in place by setSportId, which then tells sportsAdapter
     * to redraw.
     */
    private final ArrayList<CountedSelectableItem> sports = new ArrayList<>();
    private final SportsAdapter sportsAdapter;
    /**
     * Secondary athletes. getProfileList returns this same list, and setSecondaryAthletes refills
     * it in place and passes it to the adapter again. buildRequest sends these after the primary
     * athlete, each with the primary flag false.
     */
    private final ArrayList<User> taggedUsers = new ArrayList<>();
    private final UserDetailsAdapter userDetailsAdapter;
    /**
     * Cleared by setThumbnails. onThumbnailSelected marks exactly one item enabled.
     */
    private final ArrayList<PhotoItem> thumbnails = new ArrayList<>();
    private MuxThumbnailAdapter thumbnailAdapter;

    private String title = "";
    private String description = "";
    private int sportId;
    /**
     * Replaced by a copy in setHashtags, so later changes to the caller's list do not reach the
     * form. removeHashtag edits this copy in place.
     */
    private ArrayList<Hashtag> hashtags = new ArrayList<>();
    private String locationAddress = "";
    /**
     * Null until a place is picked or after clearLocation. buildRequest sends it as it is, so null
     * means no location on the record.
     */
    private LocationRequest location;
    private User primaryAthlete;
    private User videographer;
    private boolean videographerChecked;
    private boolean privacyChecked;
    /**
     * A new video starts public. The edit flow and setVideoPrivacy treat a null value as public;
     * only an explicit false makes it private.
     */
    private boolean publicChecked = true;
    private boolean moreExpanded;
    /**
     * true sends challenge type "V" and false sends "FF". While face to face is selected on a
     * post-with-challenge, the red note shows.
     */
    private boolean virtualSelected = true;
    /**
     * Only 5, 8 or 15 are set, by the three duration tiles.
     */
    private int challengeDays = 5;
    private boolean visibleFlag;
    private CreateChallengeBody createChallengeBody;
    private boolean athleteError;
    private Challenge challenge;
    /**
     * When set, this wins over challenge as the target in buildRequest, submitUpload and
     * storePendingUpload. After a challenge is created in submitUpload, this holds that challenge,
     * so a later retry does not create another one.
     */
    private Challenge selectedChallenge;
    private VideoCreateResponse editedVideo;
    private String selectedPlaylist = "";
    private String playlistName = "";
    private boolean spotifyMusicEnabled;
    private Bitmap customThumbnail;
    /**
     * The thumbnail the user picked from the shown list. buildRequest uses it as the active
     * thumbnail only when customBitmapFileId is null.
     */
    private String selectedBitmapFileId;
    private String firstDefaultBitmapFileId;
    private String secondDefaultBitmapFileId;
    private String customBitmapFileId;
    /**
     * Null while the uploaded file's id is unknown. A new record saved in that state writes the
     * pending-upload keys so that the mapping can be done later.
     */
    private String videoFileId;
    private int uploadProgress;
    private boolean uploadCompleted;
    /**
     * Set just before the save calls and cleared in each of their result callbacks. While it is
     * true, submitUpload returns at once and the primary button is disabled.
     */
    private boolean saving;
    /**
     * A submit that is waiting for the thumbnail step; resumeUpload runs it and clears this flag.
     */
    private boolean pendingSubmit;
    /**
     * Once true, submitUpload skips the face-to-face place check for every later submit on this
     * form.
     */
    private boolean faceToFaceConfirmed;
    /**
     * Starts true and becomes false only through hideThumbProgress. While it is true, the primary
     * button on a new upload parks the submit instead of saving.
     */
    private boolean thumbProgressVisible = true;
    private String videographerName = "";

    public VideoDetailsPresenter(Activity activity, int sportsContainerWidth, VideoDetailsViewer viewer, AutoLabelUI tagGroup,
                                 int flowId, Challenge challenge, boolean postWithCreateChallenge, boolean canEditVideo) {
        this.activity = activity;
        this.viewer = viewer;
        this.tagGroup = tagGroup;
        this.flowId = flowId;
        this.challenge = challenge;
        this.postWithCreateChallenge = postWithCreateChallenge;
        this.canEditVideo = canEditVideo;
        // Sport ids are the array index plus 1. For example, "Snow" at index 2 gets position and
        // id 3, so setSportId(3) selects it.
        for (int i = 0; i < SPORTS.length; i++) {
            sports.add(new CountedSelectableItem(SPORTS[i], i + 1, false));
        }
        sportsAdapter = new SportsAdapter(sports, sportsContainerWidth, viewer, activity, 0);
        userDetailsAdapter = new UserDetailsAdapter(taggedUsers, activity, viewer);
        // Taps on a thumbnail reach onThumbnailSelected through this method reference.
        thumbnailAdapter = new MuxThumbnailAdapter(thumbnails, sportsContainerWidth, this::onThumbnailSelected, activity, false);
        if (tagGroup != null) {
            // Removing a chip from the tag group also drops the hashtag with that text from the
            // list sent on save.
            tagGroup.setOnRemoveLabelListener((label, position) -> removeHashtag(label.getText()));
        }
    }

    // ---- image loaders the binding calls --------------------------------------------------

    @BindingAdapter("athleteImage")
    public static void loadAthleteImage(ImageView view, String url) {
        loadAvatar(view, url);
    }

    @BindingAdapter("videoUserImage")
    public static void loadVideoUserImage(ImageView view, String url) {
        loadAvatar(view, url);
    }

    private static void loadAvatar(ImageView view, String url) {
        // A null or empty URL shows the placeholder directly with no Glide request. Otherwise the
        // same drawable is used while the image loads and if loading fails.
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.skull_overlay);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.skull_overlay).error(R.drawable.skull_overlay).into(view);
        }
    }

    private static String imageUrl(String fileId) {
        // Builds a storage download URL for images/<fileId>; the %2F is an encoded slash. For
        // example, fileId "abc" gives Hosts.storage() + "o/images%2Fabc?alt=media". A null or
        // empty id gives "", which loadAvatar turns into the placeholder.
        return fileId == null || fileId.isEmpty() ? "" : Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
    }

    // ---- what the screen sets ---------------------------------------------------------------

    public void setSportId(int sportId) {
        this.sportId = sportId;
        // Selects only the item whose position equals the id. An id of 0 or one outside 1 to 4
        // leaves every item unselected, and validate then fails on the sport check.
        for (CountedSelectableItem sport : sports) {
            sport.setSelected(sport.getPosition() == sportId);
        }
        sportsAdapter.notifyDataSetChanged();
        notifyChange();
    }

    public int getSportId() {
        return sportId;
    }

    public ArrayList<CountedSelectableItem> getSportsItems() {
        return sports;
    }

    public void clearSportSelection() {
        setSportId(0);
    }

    public void updateSportsAdapter() {
        sportsAdapter.notifyDataSetChanged();
    }

    public void setHashtags(ArrayList<Hashtag> hashtags) {
        // A null list becomes an empty one.
        this.hashtags = hashtags == null ? new ArrayList<>() : new ArrayList<>(hashtags);
        if (tagGroup != null) {
            // The chips are rebuilt from the list, so they always match what will be sent.
            tagGroup.clear();
            for (Hashtag hashtag : this.hashtags) {
                tagGroup.addLabel(hashtag.getHashTagName());
            }
        }
        notifyChange();
    }

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }

    private void removeHashtag(String name) {
        // The first name that matches, ignoring case, is removed and the loop stops, so with
        // duplicates one entry goes per removed chip. Entries with a null name never match.
        for (int i = 0; i < hashtags.size(); i++) {
            if (hashtags.get(i).getHashTagName() != null && hashtags.get(i).getHashTagName().equalsIgnoreCase(name)) {
                hashtags.remove(i);
                break;
            }
        }
        notifyChange();
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress == null ? "" : locationAddress;
        notifyChange();
    }

    /** The place chosen in the location picker: "lat,lng", its address, time zone and country. */
    public void setLocationData(String latLong, String address, String timezoneId, String countryCode) {
        LocationRequest request = new LocationRequest();
        // Expects exactly two comma-separated numbers. For example, "34.05, -118.24" splits into
        // "34.05" and " -118.24", and trim lets both parse. Any other number of parts leaves the
        // coordinates unset. If only the second part fails to parse, the latitude stays set
        // without a longitude.
        String[] parts = latLong == null ? new String[0] : latLong.split(",");
        if (parts.length == 2) {
            try {
                request.setLatitude(Double.parseDouble(parts[0].trim()));
                request.setLongitude(Double.parseDouble(parts[1].trim()));
            } catch (NumberFormatException ignored) {
                // no coordinates: the address alone is kept
            }
        }
        // The same address is used as both the long and the short location name.
        request.setLocationName(address);
        request.setLocationShortName(address);
        request.setTimezone(timezoneId);
        request.setCountryCode(countryCode);
        location = request;
        // Also calls notifyChange, so the location text and its icon refresh.
        setLocationAddress(address);
    }

    public void clearLocation() {
        // Without this, buildRequest would still send the old place after the text is cleared.
        location = null;
        setLocationAddress("");
    }

    public void setPrimaryAthlete(User primaryAthlete) {
        this.primaryAthlete = primaryAthlete;
        // Any choice, including clearing to null, hides the athlete error.
        athleteError = false;
        notifyChange();
    }

    /** The signed-in user as stored at sign-in, offered to the athlete pickers. */
    public User getLoggedInUser() {
        // Builds a new User on each call from the values stored at sign-in; the defaults passed
        // for missing keys are "".
        User user = new User();
        user.setUserId(DbPreferences.Companion.getInstance().getString(activity, "USER_ID", ""));
        user.setName(DbPreferences.Companion.getInstance().getString(activity, "USER_NAME", ""));
        user.setProfileImageId(DbPreferences.Companion.getInstance().getString(activity, "USER_PROFILE_IMAGE", ""));
        return user;
    }

    public User getPrimaryAthlete() {
        return primaryAthlete;
    }

    public void addAthleteTag(User user) {
        setPrimaryAthlete(user);
    }

    public void setSecondaryAthletes(List<User> athletes) {
        taggedUsers.clear();
        if (athletes != null) {
            taggedUsers.addAll(athletes);
        }
        // The adapter is handed the refilled list so its rows follow the new content.
        userDetailsAdapter.setTagsItems(taggedUsers);
        notifyChange();
    }

    public ArrayList<User> getProfileList() {
        return taggedUsers;
    }

    public void setVideographer(User videographer) {
        this.videographer = videographer;
        // Choosing a user ticks the credit box and passing null unticks it. That is why
        // onRemoveVideoUserClick also turns the credit off.
        videographerChecked = videographer != null;
        notifyChange();
    }

    public void setSelectedChallenge(Challenge selectedChallenge, boolean notify) {
        this.selectedChallenge = selectedChallenge;
        // With notify false the binding is not refreshed; the new target still applies to the next
        // save.
        if (notify) {
            notifyChange();
        }
    }

    public Challenge getSelectedChallenge() {
        return selectedChallenge;
    }

    public void setChallengeResponse(Challenge challenge) {
        this.challenge = challenge;
        notifyChange();
    }

    /** Fills the form from the video being edited (flows 5 and 6). */
    public void setupEditFlow(VideoCreateResponse video, int flowId) {
        // Stored even when null. In that case the form keeps its current values, postVideo creates
        // a new record instead of updating, and deleteVideo does nothing.
        editedVideo = video;
        if (video == null) {
            return;
        }
        title = video.getTitle() == null ? "" : video.getTitle();
        description = video.getDescription() == null ? "" : video.getDescription();
        // A null getPublic() counts as public; only Boolean.FALSE makes the video private.
        publicChecked = !Boolean.FALSE.equals(video.getPublic());
        videoFileId = video.getMuxVideoData() == null ? null : video.getMuxVideoData().getUploadId();
        selectedBitmapFileId = video.getActiveThumbnailFileId();
        if (video.getSportId() != null) {
            try {
                // For example, "2" selects Skate. A value that is not a number leaves the current
                // sport unchanged.
                setSportId(Integer.parseInt(video.getSportId()));
            } catch (NumberFormatException ignored) {
                // a sport id that is not a number leaves no sport chosen
            }
        }
        if (video.getLocation() != null) {
            setLocationAddress(video.getLocation().getLocationName());
        }
        notifyChange();
    }

    /** A profile video posted to a challenge (flow 5): the form starts from the video. */
    public void setupVideoFlow(VideoCreateResponse video, int flowId) {
        setupEditFlow(video, flowId);
    }

    /** Posting to this challenge (flows 2 and 5). */
    public void setupChallengeFlow(Challenge challenge, int flowId) {
        setChallengeResponse(challenge);
    }

    public void setCanEditVideo(boolean canEditVideo) {
        this.canEditVideo = canEditVideo;
        notifyChange();
    }

    public void setEditThumbnails(Bitmap first, Bitmap second) {
        setThumbnails(first, second);
    }

    public void setVideographerName(String name) {
        videographerName = name == null ? "" : name;
        notifyChange();
    }

    /** The upload service's asset: the record is mapped to this upload. */
    public void setMuxData(VideoAsset asset) {
        // The upload id is taken only when the asset carries one, but uploadCompleted is set in
        // every case, so isVideoSelected becomes true even for a null asset.
        if (asset != null && asset.getUploadId() != null) {
            videoFileId = asset.getUploadId();
        }
        uploadCompleted = true;
        notifyChange();
    }

    public void hideThumbProgress() {
        thumbProgressVisible = false;
        notifyChange();
    }

    public boolean isThumbProgressVisible() {
        return thumbProgressVisible;
    }

    /** Submit was pressed before the thumbnail ids arrived: it runs once they are in. */
    public void markSubmitPending() {
        pendingSubmit = true;
    }

    public void resumeUpload() {
        if (pendingSubmit) {
            // The flag is cleared before submitting, so a second resumeUpload does nothing. If
            // submitUpload then returns early (for example, while saving or on a validation
            // error), the parked submit is not restored.
            pendingSubmit = false;
            submitUpload();
        }
    }

    /** Posts the video to the face-to-face challenge chosen after the location check. */
    public void submitFaceToFaceVideo(String challengeId) {
        // If no challenge was picked and the confirmed id is the one this form was opened with,
        // that challenge becomes the picked target.
        if (selectedChallenge == null && challenge != null && challengeId != null && challengeId.equals(challenge.getId())) {
            selectedChallenge = challenge;
        }
        // Marks the place check as answered, so the submitUpload that follows saves without asking
        // again.
        faceToFaceConfirmed = true;
        submitUpload();
    }

    public void setSpotifyEditAudio(boolean editAudio, String playlistId) {
        setSpotifyMusicState(editAudio, playlistId);
    }

    public void loadSpotifyPlaylist(String playlistId) {
        setSpotifyPlaylistId(playlistId);
    }

    public void closeFlow() {
        viewer.onFinished();
    }

    public void finishFlow() {
        viewer.onFinished();
    }

    /**
     * Asks the backend for a signed upload target for this file (its duration in seconds); the
     * screen then starts the upload service with it.
     */
    public void uploadVideoFile(String videoPath) {
        long seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds and is rounded down to whole seconds, with
            // a minimum of 1. For example, "12500" gives 12 and "400" gives 1. A missing value
            // gives 0, and a failed parse (NumberFormatException is a RuntimeException) also gives
            // 0 through the catch.
            seconds = duration == null ? 0 : Math.max(1, Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            seconds = 0;
        } finally {
            try {
                // Released in finally so that it is freed on both the success and failure paths;
                // any error from release itself is ignored.
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        // With no usable duration, no signed URL is requested and the user sees the upload-failed
        // message.
        if (seconds <= 0) {
            viewer.showToast(activity.getString(R.string.video_upload_failed_message));
            return;
        }
        UploadRequest request = new UploadRequest();
        request.setDuration(seconds);
        request.setPassthrough("");
        MuxApiProxy.getInstance().requestMuxSignedUrl(activity, new DataCallback<VideoSource>() {
            @Override
            public void onSuccess(VideoSource body) {
                // The screen receives both the local path and the signed target, so it can start
                // the upload.
                viewer.onSignedUrlReady(videoPath, body);
            }

            @Override
            public void onError(List<ApiError> errors) {
                // Only the first error's message is shown, and only when it exists; otherwise the
                // failure is silent.
                if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
                    viewer.showToast(errors.get(0).getMessage());
                }
            }
        }, request);
    }

    /** A shown thumbnail is tapped: it becomes the active one (its caption is its file id). */
    private void onThumbnailSelected(PhotoItem photo) {
        for (PhotoItem item : thumbnails) {
            // Enables only the item whose id equals the tapped one, so exactly one thumbnail is
            // marked.
            item.setEnabled(item.getId() == photo.getId());
        }
        selectedBitmapFileId = photo.getCaption();
        // Clearing the custom id makes the tapped thumbnail the active one in buildRequest,
        // because a custom id always wins there.
        customBitmapFileId = null;
        thumbnailAdapter.updateThumbnails(thumbnails);
        notifyChange();
    }

    public void setCustomThumbnail(Bitmap bitmap) {
        customThumbnail = bitmap;
        notifyChange();
    }

    public void setThumbnails(Bitmap first, Bitmap second) {
        thumbnails.clear();
        notifyChange();
    }

    public void setSelectedBitmapFileId(String id) {
        selectedBitmapFileId = id;
    }

    public void setFirstDefaultBitmapFileId(String id) {
        firstDefaultBitmapFileId = id;
    }

    public void setSecondDefaultBitmapFileId(String id) {
        secondDefaultBitmapFileId = id;
    }

    public void setCustomBitmapFileId(String id) {
        customBitmapFileId = id;
    }

    /** The uploaded file's id (the Mux upload) that the record is mapped to. */
    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public void setUploadProgress(int progress) {
        uploadProgress = progress;
        notifyChange();
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setMuxUploadCompleted(boolean completed) {
        uploadCompleted = completed;
        notifyChange();
    }

    public void setSpotifyMusicState(boolean enabled, String playlistId) {
        spotifyMusicEnabled = enabled;
        selectedPlaylist = playlistId == null ? "" : playlistId;
        notifyChange();
    }

    public void setSpotifyPlaylistId(String playlistId) {
        selectedPlaylist = playlistId == null ? "" : playlistId;
        notifyChange();
    }

    /** The playlist picked on the Spotify playlist screen becomes the video's soundtrack. */
    public void setSpotifyPlaylist(Playlist playlist) {
        spotifyMusicEnabled = true;
        // A playlist with a null id leaves an empty selection, so isSpotifyPlaylistVisible is
        // false and buildRequest sends no playlist id.
        selectedPlaylist = playlist.getId() == null ? "" : playlist.getId();
        setPlaylistName(playlist.getName());
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName == null ? "" : playlistName;
        notifyChange();
    }

    public void setVideoPrivacy(Boolean isPublic) {
        // Same rule as the edit flow: only an explicit false makes the video private.
        publicChecked = !Boolean.FALSE.equals(isPublic);
        notifyChange();
    }

    // ---- two-way fields ---------------------------------------------------------------------

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // The setters in this section only store the value and never call notifyChange. Getters
        // that must react to typing are refreshed through onTitleTextChanged instead.
        this.title = title == null ? "" : title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void setPrivacyChecked(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
    }

    public String getSelectedPlaylist() {
        return selectedPlaylist;
    }

    public void setSelectedPlaylist(String selectedPlaylist) {
        this.selectedPlaylist = selectedPlaylist == null ? "" : selectedPlaylist;
    }

    public void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        // Notifies on every keystroke, so the primary button's enabled state follows the title as
        // it is typed.
        title = s == null ? "" : s.toString();
        notifyChange();
    }

    public void onDescriptionTextChanged(CharSequence s, int start, int before, int count) {
        // Does not notify, because no getter here depends on the description.
        description = s == null ? "" : s.toString();
    }

    public void onTitleFocusChange(View view, boolean hasFocus) {
        notifyChange();
    }

    public void onVideographerCheckedChanged(CompoundButton button, boolean checked) {
        videographerChecked = checked;
        // Unticking credit also drops the chosen user; a videographerName set earlier still shows
        // as the name.
        if (!checked) {
            videographer = null;
        }
        notifyChange();
    }

    public void onPrivacyCheckedChanged(CompoundButton button, boolean checked) {
        privacyChecked = checked;
        notifyChange();
    }

    public void onPublicCheckedChanged(CompoundButton button, boolean checked) {
        publicChecked = checked;
        notifyChange();
    }

    // ---- clicks ------------------------------------------------------------------------------

    public void onTagsClick() {
        viewer.openTagsPicker();
    }

    public void onAthleteClick() {
        viewer.openAthletePicker();
    }

    public void onAthleteActionClick() {
        // The same button clears a chosen athlete or, when none is chosen, opens the picker.
        if (primaryAthlete != null) {
            setPrimaryAthlete(null);
        } else {
            viewer.openAthletePicker();
        }
    }

    /** The chosen primary athlete's row: tag the video's other athletes. */
    public void onSecondaryAthleteClick() {
        viewer.openSecondaryAthletePicker();
    }

    public void onVideographerClick() {
        viewer.openVideographerPicker();
    }

    public void onRemoveVideoUserClick() {
        setVideographer(null);
    }

    public void onCustomThumbnailClick() {
        viewer.openCustomThumbnailPicker();
    }

    public void onEditVideoClick() {
        viewer.openVideoEditor();
    }

    public void onVideoEditOptionClick() {
        viewer.openVideoEditor();
    }

    public void onUpdateAudioClick() {
        viewer.openPlaylistPicker();
    }

    public void onAddPlaylistClick() {
        viewer.openPlaylistPicker();
    }

    public void onPlaylistContainerClick() {
        viewer.openPlaylistPicker();
    }

    public void onTitleActionClick() {
        viewer.openLocationPicker();
    }

    public void onVideoClick() {
        viewer.openVideoPreview();
    }

    public void onMoreArrowClick() {
        moreExpanded = !moreExpanded;
        notifyChange();
    }

    /*
     * The three duration tiles of a post-and-challenge are 5, 8 and 15 days (their labels are
     * five_days, eight_days and fiftheen_days); binding layouts are named ten, fifteen and thirty.
     */
    public void onFiveDaysClick() {
        challengeDays = 5;
        notifyChange();
    }

    public void onEightDaysClick() {
        challengeDays = 8;
        notifyChange();
    }

    public void onFifteenDaysClick() {
        challengeDays = 15;
        notifyChange();
    }

    /** The challenge's length in days. */
    public long getDuration() {
        return challengeDays;
    }

    public String getChallengeName() {
        return title.trim();
    }

    /** "V" for a virtual challenge, "FF" for face to face. */
    public String getChallengeType() {
        // Sent as the challenge type. The face-to-face place check in isAwayFromFaceToFace
        // compares the target challenge's type with "FF".
        return virtualSelected ? "V" : "FF";
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    /** The challenge to create together with the post (post + challenge). */
    public void setCreateChallengeBody(CreateChallengeBody createChallengeBody) {
        this.createChallengeBody = createChallengeBody;
    }

    public CreateChallengeBody getCreateChallengeBody() {
        return createChallengeBody;
    }

    public void onVirtualClick() {
        virtualSelected = true;
        notifyChange();
    }

    public void onFaceToFaceClick() {
        virtualSelected = false;
        notifyChange();
    }

    public void onSecondaryButtonClick() {
        // In the edit flows the secondary button deletes at once through deleteVideo, without
        // going through onDeleteVideoRequested.
        if (isEditing()) {
            deleteVideo();
        } else {
            viewer.onCancelClicked();
        }
    }

    /**
     * A post that also creates a challenge goes through the screen first (onSubmitClicked): it
     * fills the challenge (CreateChallengeBody) from the form, then calls submitUpload.
     */
    public void onPrimaryButtonClick() {
        // Three paths. A new post-with-challenge whose visibleFlag is false is validated and then
        // handed to the screen. A new upload whose thumbnail step is still showing is validated
        // and parked. Everything else, including every edit, goes straight to submitUpload, which
        // validates again.
        if (postWithCreateChallenge && !isEditing() && !visibleFlag) {
            if (validate()) {
                viewer.onSubmitClicked();
            }
        } else if (!isEditing() && thumbProgressVisible) {
            if (validate()) {
                markSubmitPending(); // the thumbnail step's file ids are not in yet: resumeUpload posts once they are
            }
        } else {
            submitUpload();
        }
    }

    // ---- saving ------------------------------------------------------------------------------

    private boolean isEditing() {
        return flowId == FLOW_EDIT_CHALLENGE_VIDEO || flowId == FLOW_EDIT_VIDEO;
    }

    /** Checks the form; on an error tells the screen and returns false. */
    private boolean validate() {
        // The title is checked before the sport, so a form missing both shows only the title
        // toast.
        if (title.trim().isEmpty()) {
            viewer.showToast(activity.getString(R.string.select_thumbnail_title_error));
            return false;
        }
        if (sportId == 0) {
            viewer.onValidationFailed();
            return false;
        }
        return true;
    }

    private VideoRequest buildRequest() {
        VideoRequest request = new VideoRequest();
        // The title is sent trimmed (for example, "  Drop in " becomes "Drop in"); the description
        // is sent as typed.
        request.setTitle(title.trim());
        request.setDescription(description);
        request.setSportId(String.valueOf(sportId));
        request.setPublic(publicChecked);
        request.setLocation(location);
        request.setVideoFileId(videoFileId);
        // The custom upload wins over a picked thumbnail. If neither id is set, the active
        // thumbnail id is null.
        String thumbnailId = customBitmapFileId != null ? customBitmapFileId : selectedBitmapFileId;
        request.setActiveThumbnailId(thumbnailId);
        ArrayList<UploadFileItem> thumbnailFiles = new ArrayList<>();
        // Each non-null id becomes one entry. For example, first "a", second null and custom "c"
        // give [a with custom false, c with custom true]. An entry is marked custom whenever its
        // id equals customBitmapFileId. With no ids at all, setVideoThumbnails is not called.
        for (String id : new String[]{firstDefaultBitmapFileId, secondDefaultBitmapFileId, customBitmapFileId}) {
            if (id != null) {
                UploadFileItem file = new UploadFileItem();
                file.setThumbnailFileId(id);
                file.setCustom(id.equals(customBitmapFileId));
                thumbnailFiles.add(file);
            }
        }
        if (!thumbnailFiles.isEmpty()) {
            request.setVideoThumbnails(thumbnailFiles);
        }
        Challenge target = selectedChallenge != null ? selectedChallenge : challenge;
        if (target != null) {
            request.setChallengeId(target.getId());
        }
        // Only each hashtag's id is sent; names are not included.
        ArrayList<HashTagRequest> tags = new ArrayList<>();
        for (Hashtag hashtag : hashtags) {
            HashTagRequest tag = new HashTagRequest();
            tag.setHashTagId(hashtag.getId());
            tags.add(tag);
        }
        request.setVideoHashTags(tags);
        // The primary athlete comes first with the primary flag true, followed by the secondary
        // athletes in list order.
        ArrayList<VideoAthleteRequest> athletes = new ArrayList<>();
        if (primaryAthlete != null) {
            VideoAthleteRequest athlete = new VideoAthleteRequest();
            athlete.setAthleteUserId(primaryAthlete.getUserId());
            athlete.setPrimaryAthlete(true);
            athletes.add(athlete);
        }
        for (User user : taggedUsers) {
            VideoAthleteRequest athlete = new VideoAthleteRequest();
            athlete.setAthleteUserId(user.getUserId());
            athlete.setPrimaryAthlete(false);
            athletes.add(athlete);
        }
        request.setVideoAthletes(athletes);
        // Credit is true only when the box is ticked and a user is chosen. The credit user id is
        // sent whenever a videographer is set.
        request.setVideoCredit(videographerChecked && videographer != null);
        if (videographer != null) {
            request.setVideoCreditUserId(videographer.getUserId());
        }
        // An empty selection is sent as null. Original audio is kept exactly when Spotify music is
        // off.
        request.setSpotifyPlaylistId(selectedPlaylist.isEmpty() ? null : selectedPlaylist);
        request.setOriginalAudio(!spotifyMusicEnabled);
        return request;
    }

    /**
     * Saves the video record: POST videos, or PUT videos/{id} when editing. A post that creates
     * its challenge first creates it (POST challenges) and is then posted into it.
     */
    public void submitUpload() {
        if (saving || !validate()) {
            return;
        }
        Challenge target = selectedChallenge != null ? selectedChallenge : challenge;
        // The screen decides what happens next. A confirmation comes back through
        // submitFaceToFaceVideo, which sets faceToFaceConfirmed and calls this method again.
        if (!faceToFaceConfirmed && isAwayFromFaceToFace(target)) {
            viewer.onFaceToFaceSubmitWithCancel(target);
            return;
        }
        String token = DbPreferences.Companion.getInstance().getString(activity, "SESSION_TOKEN", "");
        // With no stored token this returns before saving is set and without any message, so the
        // button stays usable.
        if (token.isEmpty()) {
            return;
        }
        // Set before any network call so that repeated taps are ignored until a callback clears
        // it.
        saving = true;
        viewer.showLoading();
        // A challenge is created only for a new post-with-challenge that has a body and no
        // challenge yet. On success, selectedChallenge is filled, so this branch is skipped on any
        // later submit.
        if (postWithCreateChallenge && !isEditing() && createChallengeBody != null && challenge == null && selectedChallenge == null) {
            ChallengeApiProxy.Companion.getInstance().startChallenge(activity, new DataCallback<ChallengeDetails>() {
                @Override
                public void onSuccess(ChallengeDetails created) {
                    // the video goes into the created challenge, as into one chosen after posting
                    selectedChallenge = new Gson().fromJson(new Gson().toJson(created), Challenge.class);
                    postVideo();
                }

                @Override
                public void onError(List<ApiError> errors) {
                    // After a failed challenge creation the form can be submitted again; no video
                    // was saved.
                    saving = false;
                    viewer.hideLoading();
                    if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
                        viewer.showToast(errors.get(0).getMessage());
                    }
                }
            }, createChallengeBody);
        } else {
            postVideo();
        }
    }

    /**
     * A face-to-face challenge whose place is not the video's location, by the rule of
     * ChallengeViewModel.updateChallengeState: the same place when either coordinate matches.
     */
    private boolean isAwayFromFaceToFace(Challenge target) {
        // Only a face-to-face challenge that has a location can stop a submit; every other target
        // passes.
        if (target == null || !"FF".equals(target.getChallengeType()) || target.getLocation() == null) {
            return false;
        }
        LocationInfo place = target.getLocation();
        // The video's position comes from the picked place or, failing that, from the edited
        // video's stored location. If neither exists, both values are null.
        Double lat = location != null ? location.getLatitude()
                : editedVideo != null && editedVideo.getLocation() != null ? editedVideo.getLocation().getLatitude() : null;
        Double lng = location != null ? location.getLongitude()
                : editedVideo != null && editedVideo.getLocation() != null ? editedVideo.getLocation().getLongitude() : null;
        // The place counts as the same when either coordinate is exactly equal. For example, place
        // (10.0, 20.0) and video (10.0, 99.0) match on latitude, so the submit proceeds. With no
        // coordinates at all, both are null and the screen is asked. Double.equals compares exact
        // values, so 10.0 and 10.00001 differ.
        return !(lat != null && lat.equals(place.getLatitude()) || lng != null && lng.equals(place.getLongitude()));
    }

    private void postVideo() {
        DataCallback<VideoCreateResponse> callback = new DataCallback<VideoCreateResponse>() {
            @Override
            public void onSuccess(VideoCreateResponse body) {
                saving = false;
                viewer.hideLoading();
                // Only a new record whose file id is still unknown needs the pending mapping;
                // edits and already-mapped uploads skip it.
                if (!isEditing() && videoFileId == null) {
                    storePendingUpload(body);
                }
                viewer.onVideoSaved(body);
            }

            @Override
            public void onError(List<ApiError> errors) {
                saving = false;
                viewer.hideLoading();
                if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
                    viewer.showToast(errors.get(0).getMessage());
                }
            }
        };
        // Editing with no loaded video falls through to create.
        if (isEditing() && editedVideo != null) {
            VideosApiProxy.getInstance().updateVideo(activity, callback, editedVideo.getId(), buildRequest());
        } else {
            VideosApiProxy.getInstance().createVideo(activity, callback, buildRequest());
        }
    }

    /**
     * The record is saved before its file has finished uploading: the upload service maps it to
     * the upload (PUT videos/{id}/map) once the asset is ready, from this pending state.
     */
    private void storePendingUpload(VideoCreateResponse video) {
        DbPreferences prefs = DbPreferences.Companion.getInstance();
        // The status marks that the record exists and is waiting to be mapped to its file. The
        // stored response, video id, thumbnail id, progress and challenge id are what the mapping
        // step reads back.
        prefs.putString(activity, "user.upload.video.status", "UPLOADED_AND_UPDATE_TO_DB_PENDING");
        prefs.putString(activity, "VIDEO_RESPONSE_MODEL", new Gson().toJson(video));
        prefs.putString(activity, "user.upload.to.video.id", video.getId());
        prefs.putString(activity, "user.upload.to.video.thumb.fileId",
                video.getActiveThumbnailFileId() == null ? "" : video.getActiveThumbnailFileId());
        prefs.putInt(activity, "upload.progress.status.percentage", uploadProgress);
        Challenge target = selectedChallenge != null ? selectedChallenge : challenge;
        // Uses the same target rule as buildRequest; with no challenge, an empty string is stored.
        prefs.putString(activity, "user.upload.to.challenge.id", target == null ? "" : target.getId());
    }

    /** Deletes the edited video (DELETE videos/{id}). */
    public void deleteVideo() {
        if (editedVideo == null) {
            return;
        }
        // Unlike a save, deleting does not set saving, so the primary button stays enabled while
        // the call runs.
        viewer.showLoading();
        VideosApiProxy.getInstance().deleteVideo(activity, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 body) {
                viewer.hideLoading();
                viewer.onVideoDeleted();
            }

            @Override
            public void onError(List<ApiError> errors) {
                viewer.hideLoading();
                if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
                    viewer.showToast(errors.get(0).getMessage());
                }
            }
        }, editedVideo.getId());
    }

    // ---- what the binding reads --------------------------------------------------------------

    public SportsAdapter getSportsAdapter() {
        return sportsAdapter;
    }

    public UserDetailsAdapter getUserDetailsAdapter() {
        return userDetailsAdapter;
    }

    public MuxThumbnailAdapter getThumbnailAdapter() {
        return thumbnailAdapter;
    }

    public void setThumbnailAdapter(MuxThumbnailAdapter thumbnailAdapter) {
        this.thumbnailAdapter = thumbnailAdapter;
        notifyChange();
    }

    public Drawable getAthleteActionDrawable() {
        // The athlete row's action icon switches to a cancel button once an athlete is chosen,
        // matching onAthleteActionClick.
        return ContextCompat.getDrawable(activity, primaryAthlete != null ? R.drawable.white_cancel_button_selector : R.drawable.small_down_arrow);
    }

    public String getAthleteName() {
        return primaryAthlete == null ? "" : primaryAthlete.getName();
    }

    public String getAthleteImageUrl() {
        return primaryAthlete == null ? "" : imageUrl(primaryAthlete.getProfileImageId());
    }

    public String getVideoUserName() {
        // A name set through setVideographerName shows only while no User is chosen.
        return videographer == null ? videographerName : videographer.getName();
    }

    public String getVideoUserImageUrl() {
        return videographer == null ? "" : imageUrl(videographer.getProfileImageId());
    }

    public String getLocationText() {
        return locationAddress;
    }

    // ---- header toolbar ---------------------------------------------------------------------

    /** New upload (flows 1, 3, 4): "Add details", no options menu. */
    public void setupDefaultHeader(ToolbarView toolbar) {
        toolbar.setMainHeaderTitle(getHeaderTitle());
        toolbar.setToolbarRightView(false);
    }

    /** Upload into a challenge (flow 2): the challenge's name when it has one. */
    public void setupChallengeHeader(Challenge challenge, ToolbarView toolbar) {
        String name = challenge == null ? null : challenge.getChallengeName();
        // A challenge with a null or empty name falls back to the generic header title.
        toolbar.setMainHeaderTitle(name == null || name.isEmpty() ? getHeaderTitle() : name);
        toolbar.setToolbarRightView(false);
    }

    /** Editing a posted video (flow 5): the video's title, no options menu. */
    public void setupVideoHeader(VideoCreateResponse video, ToolbarView toolbar) {
        toolbar.setMainHeaderTitle(videoHeaderTitle(video));
        toolbar.setToolbarRightView(false);
    }

    /**
     * Editing one's own video (flow 6): as flow 5, plus the right section with the overflow icon,
     * whose click reaches {@link #onHeaderOptionsClicked()}.
     */
    public void setupVideoHeaderWithOptions(VideoCreateResponse video, ToolbarView toolbar) {
        toolbar.setMainHeaderTitle(videoHeaderTitle(video));
        toolbar.setToolbarRightView(true);
    }

    private String videoHeaderTitle(VideoCreateResponse video) {
        String title = video == null ? null : video.getTitle();
        return title == null || title.isEmpty() ? getHeaderTitle() : title;
    }

    /** The overflow menu of the edit flows has one entry, delete; the screen asks before deleting. */
    public void onHeaderOptionsClicked() {
        // Outside the edit flows the overflow click does nothing.
        if (isEditing()) {
            viewer.onDeleteVideoRequested();
        }
    }

    public String getHeaderTitle() {
        return activity.getString(R.string.hint_add_details);
    }

    public String getPrimaryButtonText() {
        return activity.getString(R.string.submit_video_label);
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getSelectedDurationText() {
        // Any value other than 15 or 8 shows the five-days label.
        int label = challengeDays == 15 ? R.string.fiftheen_days : challengeDays == 8 ? R.string.eight_days : R.string.five_days;
        return activity.getString(label);
    }

    public boolean isTagLimitVisible() {
        return hashtags.size() >= MAX_TAGS;
    }

    public Boolean isTagInputDisabled() {
        return hashtags.size() >= MAX_TAGS;
    }

    public Boolean isTagsVisible() {
        return !hashtags.isEmpty();
    }

    public boolean isFiveDaysSelected() {
        return challengeDays == 5;
    }

    public boolean isEightDaysSelected() {
        return challengeDays == 8;
    }

    public boolean isFifteenDaysSelected() {
        return challengeDays == 15;
    }

    public boolean isVirtualSelected() {
        return virtualSelected;
    }

    public Boolean isVideoSelected() {
        // A known file id (for example, from an edited video) or a finished upload both count as a
        // selected video.
        return videoFileId != null || uploadCompleted;
    }

    public Boolean isVideographerSelected() {
        return videographer != null;
    }

    public boolean isVideographerChecked() {
        return videographerChecked;
    }

    public boolean isVideographerCheckVisible() {
        return videographer != null;
    }

    public boolean isVideographerNoteVisible() {
        // Shows the note when credit is ticked but no videographer has been picked yet.
        return videographerChecked && videographer == null;
    }

    public boolean isAthleteSelected() {
        return primaryAthlete != null;
    }

    public Boolean isAthleteErrorVisible() {
        return athleteError;
    }

    public boolean isPrimaryButtonEnabled() {
        // Uses the same two checks as validate, without messages. For example, a title of only
        // spaces keeps the button disabled.
        return !saving && !title.trim().isEmpty() && sportId != 0;
    }

    public boolean isMoreExpanded() {
        return moreExpanded;
    }

    public boolean isThumbnailListVisible() {
        // A custom thumbnail bitmap hides the list of generated thumbnails.
        return !thumbnails.isEmpty() && customThumbnail == null;
    }

    public boolean isCustomThumbnailSelected() {
        // Either a custom bitmap on screen or an uploaded custom id counts as selected.
        return customThumbnail != null || customBitmapFileId != null;
    }

    public boolean isPublicInfoVisible() {
        return !isEditing();
    }

    public boolean isPublicChecked() {
        return publicChecked;
    }

    public Boolean isPlaylistContainerClickable() {
        return !spotifyMusicEnabled;
    }

    public boolean isSpotifyPlaylistVisible() {
        return !selectedPlaylist.isEmpty();
    }

    public boolean isAudioDetailsVisible() {
        return spotifyMusicEnabled;
    }

    public boolean isAudioSectionVisible() {
        // New uploads always show the audio section; in the edit flows it shows only when
        // canEditVideo is true.
        return !isEditing() || canEditVideo;
    }

    public boolean isUpdateAudioVisible() {
        return isEditing() && canEditVideo;
    }

    public boolean isVideoEditOptionVisible() {
        return isEditing() && canEditVideo;
    }

    public boolean isBottomButtonsVisible() {
        return true;
    }

    public boolean isRedNoteVisible() {
        return postWithCreateChallenge && !virtualSelected;
    }

    public boolean isNoteVisible() {
        return postWithCreateChallenge;
    }

    public boolean isHeaderVisible() {
        // The header shows only when the form was not opened with a challenge.
        return challenge == null;
    }

    public boolean isLocationIconVisible() {
        return !locationAddress.isEmpty();
    }

    public boolean isTitleActionVisible() {
        return true;
    }

    public boolean isChallenge() {
        return postWithCreateChallenge;
    }

    /** The form with its post button, also in a challenge's own flow (2), whose video is posted with it. */
    public boolean isFullFormVisible() {
        return true;
    }
}
