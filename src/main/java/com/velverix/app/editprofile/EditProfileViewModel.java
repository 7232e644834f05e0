/*
 * Backs an edit-profile form: text and focus callbacks write into one shared ProfileUpdateRequest
 * and reset the error flags, bindProfile fills the form and image views from a loaded UserProfile,
 * and onSubmitButton validates the fields and then saves. A save with a newly cropped profile or
 * cover bitmap first signs in to Firebase with a custom token kept in preferences. It then uploads
 * each pending bitmap under a fresh UUID, chaining one upload into the other, and finally sends
 * the update request. On success the image ids are written to the local user record and
 * preferences, and analytics are sent before the view is told. A country must be applied before
 * its city, because applying a country clears the city.
 */
package com.velverix.app.editprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.ImageUploader;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.updateprofile.UpdateProfileView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.event.model.ProfileUpdateEventModel;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import app.model.response.UserProfile;
import auth.proxy.AuthenticationApiProxy;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.metadata.country.model.CountryModel;
import app.account.request.ProfileUpdateRequest;
import profile.proxy.ProfileApiProxy;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.time.TimeZones;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.ErrorMessageFormatter;
import app.base.utils.validation.ValidationMessages;

import com.google.gson.Gson;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.network.calls.Hosts;

/**
 * View model behind the edit profile screen. The numeric arguments passed to notifyPropertyChanged(...)
 * are data binding property ids.
 */
public final class EditProfileViewModel extends BaseObservable {
    /**
     * All six field error flags are set together by showFieldError, so the screen never shows one
     * field flagged and another cleared. The two upload-pending flags are set when a picker opens
     * and cleared inside the upload chain. profileLoaded and coverChanged are set by applyCountry
     * and applyCity.
     */
    private boolean nameError, urlError, emailError, phoneError, locationError, bioError, profileLoaded, profilePicUploadPending, coverPicUploadPending,
            coverChanged, showErrors;
    private CircleImageView civProfile;
    private CircleImageView civProfileView;
    private AppCompatImageView civCover;
    private Bitmap croppedCoverBitmap, croppedProfileBitmap;
    /**
     * profileImageId and coverImageId are the ids sent with the request by buildProfileRequest.
     * They hold the ids from the loaded profile until an upload replaces them with a fresh UUID.
     * The url fields hold either a built storage URL, an EMPTY_ sentinel, or a download URL from
     * an upload.
     */
    private String profileImageUrl, coverImageUrl, profileInstruction, coverInstruction, profileImageId = "",
            coverImageId = "", userId = "", profileCategory = "";
    private String locationText = "";
    /**
     * Formatted error messages gathered by showFieldError. It is cleared on every call unless
     * showErrors is set and the list has entries.
     */
    private ArrayList<String> errorList = new ArrayList<>();
    /**
     * City currently chosen. applyCountry replaces it with an empty City, and applyCity stores the
     * picked one.
     */
    private City editModel = new City();
    /**
     * The one request object that every change handler, bindProfile and buildProfileRequest read
     * and write. buildProfileRequest trims and fills it in place and returns this same instance.
     */
    private ProfileUpdateRequest profileData;
    private FirebaseAuth firebaseAuth;
    private Context context;
    private String errorMessage = "";
    private UpdateProfileView view;
    /**
     * True when the stored ACCOUNT_TYPE equals Constants' type B. It switches isInputValid between
     * requiring a valid website and requiring a last name.
     */
    private Boolean businessAccount = false;

    public EditProfileViewModel(Context context, UpdateProfileView updateProfileView,
                                CircleImageView actualProfilePic, AppCompatImageView imgCustombuttonbackground,
                                CircleImageView ivProfileSample) {
        profileData = new ProfileUpdateRequest();
        this.context = context;
        view = updateProfileView;
        civProfile = actualProfilePic;
        civCover = imgCustombuttonbackground;
        civProfileView = ivProfileSample;
        firebaseAuth = FirebaseAuth.getInstance();
        // Any Firebase user left signed in is signed out at construction, so that a later sign-in
        // in signInWithCustomToken starts from no session.
        if (firebaseAuth.getCurrentUser() != null) {
            signOut();
        }
        // When the preference is missing, the default is used in the comparison, so the account is
        // treated as not business unless the stored value matches exactly.
        businessAccount = Objects.equals(DbPreferences.Companion.getInstance().getString(context,
                "ACCOUNT_TYPE", ""), Constants.instance.getTypeB());
        notifyPropertyChanged(53);
        // The token request starts here without waiting. signInWithCustomToken reads whatever
        // value is stored at the moment it runs.
        fetchAuthToken();

    }

    /**
     * Returns true only on the first rule that passes. A business account needs a first name, and
     * a website that is non-empty must pass both Patterns.WEB_URL and URLUtil.isValidUrl. Any
     * other account needs a first and last name. When a rule fails, the message is routed through
     * showFieldError with true, which raises all error flags, and false is returned.
     */
    private boolean isInputValid() {
        String errorMessage = "";
        if (businessAccount) {
            // String.valueOf is applied before length, so a null first name reaches this check as
            // the text "null" rather than throwing.
            if (String.valueOf(profileData.getFirstName()).length() == 0) {
                errorMessage = ValidationMessages.Companion.firstNameRequired();
            } else if (profileData.getWebsite() != null && profileData.getWebsite().length() != 0) {
                if (!Patterns.WEB_URL.matcher(profileData.getWebsite()).matches()
                        || !URLUtil.isValidUrl(profileData.getWebsite())) {
                    errorMessage = ValidationMessages.Companion.urlInvalid();
                } else return true;
            } else
                return true;
        } else {
            if (String.valueOf(profileData.getFirstName()).length() == 0) {
                errorMessage = ValidationMessages.Companion.firstNameRequired();
            } else if (!String.valueOf(profileData.getLastName()).equals("") && String.valueOf(profileData.getLastName()).length() != 0) {
                return true;
            } else {
                errorMessage = ValidationMessages.Companion.lastNameRequired();
            }
        }
        // Only failing paths reach here. Every passing branch returns true before this point.
        showFieldError(true, errorMessage);
        return false;
    }

    /**
     * Sets all six error flags to showErrorMessage. It appends a formatted message only when
     * errorString equals one of the three known validation messages. The change handlers pass
     * fieldInvalid or noError with false, which matches none of them: this clears the flags
     * without adding a message.
     */
    private void showFieldError(boolean showErrorMessage, String errorString) {
        nameError = urlError = emailError = phoneError = locationError = bioError = showErrorMessage;
        if (Objects.equals(errorString, ValidationMessages.Companion.firstNameRequired())) {
            setErrorMessage(ErrorMessageFormatter.Companion.format(context, ValidationMessages.Companion.firstNameRequired()));
            notifyPropertyChanged(625);
            errorList.add(errorMessage);

        } else if (Objects.equals(errorString, ValidationMessages.Companion.urlInvalid())) {
            setErrorMessage(ErrorMessageFormatter.Companion.format(context, ValidationMessages.Companion.urlInvalid()));
            notifyPropertyChanged(754);
            errorList.add(errorMessage);

        } else if (Objects.equals(errorString, ValidationMessages.Companion.lastNameRequired())) {
            setErrorMessage(ErrorMessageFormatter.Companion.format(context, ValidationMessages.Companion.lastNameRequired()));
            notifyPropertyChanged(648);
            errorList.add(errorMessage);
        }
        // With showErrors set, the first collected message is shown. Otherwise the list is
        // emptied, so messages do not pile up across the many calls made from the change handlers.
        if (showErrors && !errorList.isEmpty()) {
            setErrorMessage(errorList.get(0));
        } else {
            errorList.clear();
        }
        notifyPropertyChanged(189);
        notifyPropertyChanged(192);
        // Runs after every error update, so the website validity binding is refreshed on each
        // keystroke as well.
        validateFields();
    }

    /**
     * The EMPTY_COVER_IMAGE_ID sentinel from applyCoverData, matched without regard to case, means
     * there is no stored cover. In that case the default background is set only when no cropped
     * cover exists, so a freshly cropped cover stays visible. Any other value is loaded by Glide,
     * with the same background as placeholder and on error.
     */
    private void loadCoverImage(AppCompatImageView imageView, String url) {
        if (!"EMPTY_COVER_IMAGE_ID".equalsIgnoreCase(url)) {
            Glide.with(imageView.getContext()).load(url).apply(new RequestOptions())
                    .placeholder(R.drawable.user_profile_bg).error(R.drawable.user_profile_bg).into(imageView);
        } else {
            if (croppedCoverBitmap == null)
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.user_profile_bg));
        }

    }

    /**
     * The image is loaded into profileSampleImageView, and EMPTY_IMAGE_ID marks a profile without
     * a picture. The fallback drawable is applied only when croppedCoverBitmap is null.
     */
    public void loadProfileImage(CircleImageView imageView, String url, ImageView profileSampleImageView) {
        Log.e("loadImage", "--->" + url);
        if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
            Log.e("loadImage", "--->profileDownloadUrl" + url);
            Glide.with(context).load(url).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image)
                    .into(profileSampleImageView);
        } else {
            if (croppedCoverBitmap == null)
                profileSampleImageView.setImageDrawable(ContextCompat.getDrawable(profileSampleImageView.getContext(),
                        R.drawable.user_default_image));
        }
    }

    /**
     * Copies only non-empty first name, last name, website and image id into profileData, so
     * values already typed are not overwritten with blanks. It then fills the country, city and
     * both images. The method reads profile.getBio and getCity directly, so profile must be
     * non-null.
     */
    public void bindProfile(UserProfile profile, ImageView profilePictureView) {
        if (profile != null && profile.getFirstName() != null &&
                !profile.getFirstName().equals("")) {
            profileData.setFirstName(profile.getFirstName());
        }
        if (profile != null && profile.getLastName() != null &&
                !profile.getLastName().equals("")) {
            profileData.setLastName(profile.getLastName());
        }
        if (profile != null && profile.getWebsite() != null &&
                !profile.getWebsite().equals("")) {
            profileData.setWebsite(profile.getWebsite());
        }
        profileCategory = profile.getBio() != null &&
                !profile.getBio().equals("") ? profile.getBio() : "";
        // A profile without a city yet leaves its country and city for the user to pick.
        if (profile.getCity() != null) {
            CountryModel model = new CountryModel();
            model.setId(profile.getCity().getCountryId());
            model.setStateId(profile.getCity().getStateId());
            model.setName(profile.getCity().getCountryName());
            // Order matters here: applyCountry sets the city id to null and clears the location
            // text. applyCity must run after it to restore the saved city.
            applyCountry(model);
            applyCity(profile.getCity());
        }
        if (profile.getProfileImageFileId() != null &&
                !profile.getProfileImageFileId().equals("")) {
            profileData.setProfileImageFileId(profile.getProfileImageFileId());
        }
        applyProfileImage(profile, profilePictureView);
        applyCoverData(profile);
        notifyPropertyChanged(34);
        notifyPropertyChanged(853);
        notifyPropertyChanged(445);
    }

    /**
     * Builds the storage URL from the stored file id. For example, an id abc gives Hosts.storage()
     * + "o/images%2Fabc?alt=media", where %2F is an encoded slash. The instruction text switches
     * to the edit wording when an image exists. With no id, the url becomes the EMPTY_IMAGE_ID
     * sentinel that loadProfileImage checks for.
     */
    private void applyProfileImage(UserProfile profile, ImageView profilePictureView) {
        if (profile != null && profile.getProfileImageFileId() != null && !profile.getProfileImageFileId().equals("")) {
            profileImageUrl = profile.getProfileImageFileId();
            profileImageId = profile.getProfileImageFileId();
        }
        Log.e("loadImage", "url--->" + profileImageUrl);
        if (profile.getProfileImageFileId() != null && profile.getProfileImageFileId().length() > 0) {
            profileImageUrl = Hosts.storage() + "o/images%2F" + profile.getProfileImageFileId() + "?alt=media";
            profileInstruction = context.getString(R.string.profile_pic_edit_instruction);
        } else {
            profileImageUrl = "EMPTY_IMAGE_ID";
            profileInstruction = context.getString(R.string.profile_pic_instruction);
        }
        notifyPropertyChanged(446);
        notifyPropertyChanged(442);
        loadProfileImage(civProfile, profileImageUrl, profilePictureView);
    }

    /**
     * coverImageId is kept whenever the profile's cover id is non-null, even when empty. The URL
     * and instruction follow the same rule as the profile image, using the EMPTY_COVER_IMAGE_ID
     * sentinel when there is no cover. The profile instruction is also set to the edit wording
     * when a cover exists.
     */
    private void applyCoverData(UserProfile profile) {
        if (profile != null && profile.getProfileImageFileId() != null && !profile.getProfileImageFileId().equals("")) {
            coverImageUrl = profile.getCoverImageFileId();
        }
        if (profile != null && profile.getCoverImageFileId() != null) {
            coverImageId = profile.getCoverImageFileId();
        }
        if (profile.getCoverImageFileId() != null && profile.getCoverImageFileId().length() > 0) {
            coverImageUrl = Hosts.storage() + "o/images%2F" + profile.getCoverImageFileId() + "?alt=media";
            profileInstruction = context.getString(R.string.profile_pic_edit_instruction);
            coverInstruction = context.getString(R.string.cover_edit_instruction);
        } else {
            coverImageUrl = "EMPTY_COVER_IMAGE_ID";
            coverInstruction = context.getString(R.string.cover_pic_instruction);
        }
        notifyPropertyChanged(143);
        notifyPropertyChanged(441);
        loadCoverImage(civCover, coverImageUrl);
    }

    /**
     * Sends the same ProfileUpdateEventModel twice: first as an "Edit Profile" event, then as
     * people properties keyed by the user id. Null ids and location parts become empty strings.
     * The three booleans record whether a profile image, a cover image and a PayPal email are
     * present. The account type is read from the stored user, so a user must already be in
     * UsersDatabase.
     */
    public void updateUserInfo(final UserProfile userProfile) {
        String countryName = "";
        String cityName = "";
        String stateName = "";
        if (userProfile.getCity() != null) {
            countryName = userProfile.getCity().getCountryName() != null &&
                    !userProfile.getCity().getCountryName().equalsIgnoreCase("") ? userProfile.getCity().getCountryName() : "";
            cityName = userProfile.getCity().getName() != null &&
                    !userProfile.getCity().getName().equalsIgnoreCase("") ? userProfile.getCity().getName() : "";
            stateName = userProfile.getCity().getStateName() != null &&
                    !userProfile.getCity().getStateName().equalsIgnoreCase("") ? userProfile.getCity().getStateName() : "";
        }
        MixpanelTracker.Companion.getInstance().trackForUser(context,
                "Edit Profile", AnalyticsPayloads.Companion.profileUpdateEventJson(
                        new ProfileUpdateEventModel(userProfile.getId() != null ? userProfile.getId() : "",
                                userProfile.getProfileImageFileId() != null && !userProfile.getProfileImageFileId().equals(""),
                                countryName, stateName, cityName,
                                SportLabels.Companion.userTypeLabel(UsersDatabase.getInstance(context).getUser().getAccountType()),
                                userProfile.getBio() != null ? userProfile.getBio() : "",
                                userProfile.getCoverImageFileId() != null && !userProfile.getCoverImageFileId().equals(""),
                                userProfile.getPaypalAccountEmail() != null && !userProfile.getPaypalAccountEmail().equals("")
                        )));
        MixpanelTracker.Companion.getInstance().setPeopleProperties(context, userProfile.getId() != null ?
                userProfile.getId() : "", AnalyticsPayloads.Companion.profileUpdateEventJson(
                new ProfileUpdateEventModel(userProfile.getId() != null ?
                        userProfile.getId() : "",
                        userProfile.getProfileImageFileId() != null &&
                                !userProfile.getProfileImageFileId().equals(""),
                        countryName, stateName, cityName,
                        SportLabels.Companion.userTypeLabel(UsersDatabase.getInstance(context).getUser().getAccountType()),
                        userProfile.getBio() != null ? userProfile.getBio() : "",
                        userProfile.getCoverImageFileId() != null && !userProfile.getCoverImageFileId().equals(""),
                        userProfile.getPaypalAccountEmail() != null && !userProfile.getPaypalAccountEmail().equals("")
                )));
    }

    /**
     * Every error text change is announced through the same property id that showFieldError also
     * fires.
     */
    public void setErrorMessage(String value) {
        errorMessage = value;
        notifyPropertyChanged(189);
    }

    public ProfileUpdateRequest getProfileData() {
        return profileData;
    }

    /**
     * Set to true only by applyCountry.
     */
    public boolean getCoverChanged() {
        return coverChanged;
    }

    public UpdateProfileView getView() {
        return view;
    }

    public String getProfileCategory() {
        return profileCategory;
    }

    public Bitmap getCroppedProfileBitmap() {
        return croppedProfileBitmap;
    }

    public Bitmap getCroppedCoverBitmap() {
        return croppedCoverBitmap;
    }

    public String getLocationText() {
        return locationText;
    }

    public String getProfileInstruction() {
        return profileInstruction;
    }

    public String getCoverInstruction() {
        return coverInstruction;
    }

    public boolean getProfileLoaded() {
        return profileLoaded;
    }

    public boolean getBioError() {
        return bioError;
    }

    public boolean getPhoneError() {
        return phoneError;
    }

    public boolean getUrlError() {
        return urlError;
    }

    public boolean getNameError() {
        return nameError;
    }

    public boolean getEmailError() {
        return emailError;
    }

    public boolean getLocationError() {
        return locationError;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Holds the text from onCountryChange, or the country name set by applyCountry.
     */
    public String getUserId() {
        return userId;
    }

    public Boolean getBusinessAccount() {
        return businessAccount;
    }

    /**
     * Location focus is handled the same way as country focus.
     */
    public void onLocationFocusChange(View v, boolean hasFocus) {
        onCountryFocusChange(v, hasFocus);
    }

    /**
     * Each non-empty edit clears all error flags. The fieldInvalid message passed here adds
     * nothing to errorList.
     */
    public void onLocationChange(CharSequence s) {
        locationText = s.toString();
        if (locationText.length() > 0)
            showFieldError(false, ValidationMessages.Companion.fieldInvalid());
    }

    public void onCountryFocusChange(View v, boolean hasFocus) {
        AppCompatEditText editText = (AppCompatEditText) v;
        if (hasFocus)
            showFieldError(false, ValidationMessages.Companion.fieldInvalid());
    }

    /**
     * Stores the typed text in userId, and a non-empty value clears the error flags.
     */
    public void onCountryChange(CharSequence s) {
        userId = s.toString();
        if (userId.length() > 0)
            showFieldError(false, ValidationMessages.Companion.fieldInvalid());
    }

    public void onLastNameFocusChange(View v, boolean hasFocus) {
        onFieldFocusChanged(v, hasFocus);
    }

    /**
     * Every keystroke stores the raw text, untrimmed until buildProfileRequest, and clears all
     * error flags.
     */
    public void onLastNameChange(CharSequence s) {
        profileData.setLastName(String.valueOf(s.toString()));
        showFieldError(false, ValidationMessages.Companion.noError());
    }

    public void onNameChange(CharSequence s) {
        profileData.setFirstName(String.valueOf(s.toString()));
        showFieldError(false, ValidationMessages.Companion.noError());
    }

    public void onBioFocusChange(View v, boolean hasFocus) {
        onFieldFocusChanged(v, hasFocus);
    }

    public void onBioChange(CharSequence s) {
        profileData.setBio(String.valueOf(s.toString()));
        showFieldError(false, ValidationMessages.Companion.noError());
    }

    public void onWebsiteFocusChange(View v, boolean hasFocus) {
        onFieldFocusChanged(v, hasFocus);
    }

    /**
     * Gaining focus clears every error flag, and losing focus does nothing. The view must be an
     * AppCompatEditText or the cast throws.
     */
    private void onFieldFocusChanged(View v, boolean hasFocus) {
        AppCompatEditText editText = (AppCompatEditText) v;
        if (hasFocus)
            showFieldError(false, ValidationMessages.Companion.noError());
    }

    public void onNameFocusChange(View v, boolean hasFocus) {
        onFieldFocusChanged(v, hasFocus);
    }

    /**
     * Validation runs first. With no connection, a toast is shown and nothing is changed. The
     * context must be a BaseActivity, because both the connectivity check and the Firebase
     * listener cast it.
     */
    public void onSubmitButton() {
        if (isInputValid()) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                // Any existing Firebase session is ended before a new sign-in, so each save begins
                // its upload chain from a fresh sign-in.
                signOut();
                Log.e("onActivityResult", "onSaveButtonClicked" + croppedProfileBitmap);
                // The branches pair each cropped bitmap with its own pending flag. The upload
                // chain tests the same pairs, so both places must change together. With neither
                // pair set, the profile is sent without signing in.
                if (croppedProfileBitmap != null && profilePicUploadPending) {
                    Log.e("onSaveButtonClicked", "first");
                    civProfile.setImageBitmap(croppedProfileBitmap);
                    signInWithCustomToken();
                } else if (croppedCoverBitmap != null && coverPicUploadPending) {
                    Log.e("onSaveButtonClicked", "second");
                    signInWithCustomToken();
                } else {
                    Log.e("onSaveButtonClicked", "updateclick");
                    updateProfile(false);
                }
            } else {
                ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Opens the city picker only after a country id is set, and passes that id as text.
     */
    public void showCityPicker() {
        if (profileData.getCountryId() != null && view != null) {
            view.openCitySelection(String.valueOf(profileData.getCountryId()));
        }
    }

    /**
     * The country field's click: opens the country picker (its result goes to applyCountry).
     */
    public void showCountryPicker() {
        if (view != null)
            view.openCountrySelection();
    }

    /**
     * Stores the crop for the next save and shows it at once in both profile views. The upload
     * itself waits for onSubmitButton, which also needs profilePicUploadPending from pickPhoto.
     */
    public void onProfileCropped(Bitmap croppedBitmap) {
        profileInstruction = context.getString(R.string.profile_pic_edit_instruction);
        croppedProfileBitmap = croppedBitmap;
        notifyPropertyChanged(446);
        Log.e("onActivityResult", "bitmap->" + croppedProfileBitmap);
        showProfileBitmap(croppedProfileBitmap);
    }

    /**
     * Clearing the drawable first makes sure the new bitmap replaces whatever Glide placed in the
     * view.
     */
    public void onCoverCropped(Bitmap croppedBitmap) {
        coverInstruction = context.getString(R.string.cover_pic_edit_instruction);
        croppedCoverBitmap = croppedBitmap;
        notifyPropertyChanged(143);
        civCover.setImageDrawable(null);
        civCover.setImageBitmap(croppedCoverBitmap);
    }

    public void pickPhoto() {
        // The flag is set before the gallery opens and stays set even if no crop comes back.
        // onSubmitButton therefore also checks that the bitmap is non-null.
        profilePicUploadPending = true;
        if (view != null) {
            view.openGallery();
        }
    }

    public void setProfileImageUrl(String profileDownloadUrl) {
        this.profileImageUrl = profileDownloadUrl;
    }

    public void setCoverImageUrl(String coverDownloadUrl) {
        this.coverImageUrl = coverDownloadUrl;
    }

    public void pickCoverImage() {
        coverPicUploadPending = true;
        if (view != null) {
            view.openCoverPhotoPicker();
        }
    }

    /**
     * Each upload stores the bitmap under a new random UUID, which becomes the cover id later sent
     * by buildProfileRequest. On failure the progress is hidden and the session signed out, and no
     * profile update is sent.
     */
    public void uploadCoverImage() {
        coverImageId = UUID.randomUUID().toString();
        ImageUploader.Companion.getInstance().uploadBitmap(coverImageId, croppedCoverBitmap, new ImageUploader.ImageUploadListener() {
            @Override
            public void onFailure(final String errorMessage) {
                Log.e("onImageUpload", "Failure" + errorMessage);
                if (view != null) {
                    view.hideProgress();
                }
                signOut();
            }

            @Override
            public void onSuccess(final String downloadUrl) {
                Log.e("onImageUpload", "Success" + downloadUrl);
                setCoverImageUrl(downloadUrl);
                // When a profile upload is still pending, this clears coverPicUploadPending before
                // chaining into it. The profile upload's success then sees no pending cover and
                // ends in updateProfile, so the two callbacks don't call each other forever.
                if (croppedProfileBitmap != null && profilePicUploadPending) {
                    Log.e("signInWithCustomToken", "-->onImageUploadSuccessfirst");
                    coverPicUploadPending = false;
                    if (view != null) {
                        view.showProgress();
                    }
                    uploadProfileImage();
                } else {
                    Log.e("signInWithCustomToken", "-->startUpdateProfileAPIElse");
                    signOut();
                    updateProfile(true);
                }
            }
        });

    }

    /**
     * Mirrors uploadCoverImage for the profile picture. The new UUID replaces profileImageId and
     * becomes the file id sent with the request.
     */
    public void uploadProfileImage() {
        profileImageId = UUID.randomUUID().toString();
        ImageUploader.Companion.getInstance().uploadBitmap(profileImageId, croppedProfileBitmap, new ImageUploader.ImageUploadListener() {
            @Override
            public void onFailure(String errorMessage) {
                Log.e("signInWithCustomToken", "-->failupload" + errorMessage);
                if (view != null) {
                    view.hideProgress();
                }
                signOut();
            }

            @Override
            public void onSuccess(String downloadUrl) {
                Log.e("signInWithCustomToken", "-->success" + downloadUrl);
                setProfileImageUrl(downloadUrl);
                AppLogger.Companion.log("downloadUrl" + downloadUrl);
                // Trace with both pending: sign-in uploads the profile first. This branch clears
                // profilePicUploadPending and uploads the cover. The cover's success then finds no
                // pending profile, signs out and calls updateProfile(true).
                if (croppedCoverBitmap != null && coverPicUploadPending) {
                    if (view != null) {
                        view.showProgress();
                    }
                    profilePicUploadPending = false;
                    uploadCoverImage();
                    Log.e("signInWithCustomToken", "-->onImageUploadSuccess");
                } else {
                    signOut();
                    Log.e("signInWithCustomToken", "-->onImageUploadSuccessnot");
                    updateProfile(true);
                }
            }
        });
    }

    /**
     * Uses the token stored by fetchAuthToken, or an empty string when none is stored. The
     * listener is tied to the activity, so the cast requires a BaseActivity. On success the
     * profile upload is chosen over the cover when both are pending. On failure the progress is
     * hidden, and a null view throws here.
     */
    private void signInWithCustomToken() {
        if (view != null) {
            view.showProgress();
        }
        String token = DbPreferences.Companion.getInstance().getString(context, "USER_FIREBASE_AUTH_TOKEN", "");
        AppLogger.Companion.log("User firebaseToken " + (token == null || token.isEmpty() ? "missing" : "present"));
        firebaseAuth.signInWithCustomToken(token).addOnCompleteListener((BaseActivity) context, task -> {
            if (task.isSuccessful()) {
                Log.e("signInWithCustomToken", "-->" + task);
                if (getCroppedProfileBitmap() != null && profilePicUploadPending) {
                    uploadProfileImage();
                    Log.e("signInWithCustomToken", "-->actualCroppedImageBitmap");
                } else if (getCroppedCoverBitmap() != null && coverPicUploadPending) {
                    uploadCoverImage();
                    Log.e("signInWithCustomToken", "-->elseif");
                }
            } else {
                Objects.requireNonNull(view).hideProgress();
                Log.e("signInWithCustomToken", "-->error");
            }
            if (!task.isSuccessful())
                AppLogger.Companion.log("signInWithEmail:Auth Failed");
        });
    }

    /**
     * The flag is only logged. Both the upload path and the plain save path run the same request.
     */
    public void updateProfile(boolean profilePic) {
        AppLogger.Companion.log(String.valueOf(profilePic));
        if (view != null) {
            view.showProgress();
        }
        callUpdateProfileApi();
    }

    /**
     * The request is built when this call is made, after any uploads have already replaced the
     * image ids.
     */
    private void callUpdateProfileApi() {
        ProfileApiProxy.Companion.getInstance().updateProfile(context, new DataCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile response) {
                Log.e("callUpdateProfileAPI", "-->reponse" + new Gson().toJson(response));
                UsersDatabase database = UsersDatabase.getInstance(getContext());
                assert database != null;
                UserProfile user = database.getUser();
                // Non-empty image ids from the request are copied into the stored user and, for
                // the profile image, into USER_PROFILE_IMAGE. The user is then inserted again, so
                // local screens see the new images.
                if (getProfileData().getProfileImageFileId() != null && !getProfileData().getProfileImageFileId().isEmpty()) {
                    DbPreferences.Companion.getInstance().putString(getContext(), "USER_PROFILE_IMAGE"
                            , String.valueOf(getProfileData().getProfileImageFileId()));
                    user.setProfileImageFileId(getProfileData().getProfileImageFileId());
                }
                if (getProfileData().getCoverImageFileId() != null && !getProfileData().getCoverImageFileId().isEmpty()) {
                    user.setCoverImageFileId(getProfileData().getCoverImageFileId());
                }
                UsersDatabase.getInstance(getContext()).insert(user);
                // Analytics use the server's response rather than the request, so they report what
                // was saved.
                updateUserInfo(response);
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    view.onProfileUpdated();
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                Log.e("callUpdateProfileAPI", "-->reponse" + new Gson().toJson(errors));
                if (view != null) {
                    view.hideProgress();
                }
                if (view != null) {
                    // Only the first error's message is shown.
                    view.showToast(String.valueOf(errors != null && errors.get(0) != null ? errors.get(0).getMessage() : null));
                }
            }
        }, buildProfileRequest());
    }

    /**
     * Trims the first name, last name and bio in place, so profileData itself holds the trimmed
     * text afterward. It also stamps the device's default time zone id. Image ids are set from the
     * id fields, which bindProfile or an upload fill; after bindProfile both url fields are
     * non-null, so the ids are always included.
     */
    private ProfileUpdateRequest buildProfileRequest() {
        if (profileData.getFirstName() != null) profileData.setFirstName(StringsKt.trim(profileData.getFirstName()).toString());
        if (profileData.getLastName() != null) profileData.setLastName(StringsKt.trim(profileData.getLastName()).toString());
        if (profileData.getBio() != null) profileData.setBio(StringsKt.trim(profileData.getBio()).toString());
        profileData.setTimezone(TimeZones.getDefaultZoneId());
        if (profileImageUrl != null && profileImageId != null) {
            profileData.setProfileImageFileId(profileImageId);
        }
        if (coverImageUrl != null && coverImageId != null) {
            profileData.setCoverImageFileId(coverImageId);
        }
        return profileData;
    }

    /**
     * Calls refreshFirebaseToken and stores the returned string under USER_FIREBASE_AUTH_TOKEN, which
     * signInWithCustomToken reads later. A failure is only logged, so the stored value stays as it
     * was.
     */
    private void fetchAuthToken() {
        AuthenticationApiProxy.Companion.getInstance().refreshFirebaseToken(context, new DataCallback<String>() {
            @Override
            public void onSuccess(String token) {
                AppLogger.Companion.log("Firebase auth token received");
                DbPreferences.Companion.getInstance().putString(getContext(), "USER_FIREBASE_AUTH_TOKEN", token);
            }

            @Override
            public void onError(List<ApiError> errors) {
                AppLogger.Companion.log("" + errors);
            }

        });
    }

    private void signOut() {
        firebaseAuth.signOut();
    }

    public void onWebsiteChange(CharSequence s) {
        profileData.setWebsite(String.valueOf(s.toString()));
        showFieldError(false, ValidationMessages.Companion.noError());
    }

    /**
     * Whatever the match result, this fires the same property id that validateFields fires.
     */
    private void validateUrl() {
        Pattern url = Patterns.WEB_URL;
        if (url.matcher(String.valueOf(profileData.getWebsite())).matches())
            URLUtil.isValidUrl(profileData.getWebsite());
        notifyPropertyChanged(56);
    }

    /**
     * Only business accounts with both a first name and a website go through validateUrl. Every
     * other case fires the same property directly.
     */
    private void validateFields() {
        if (businessAccount) {
            if (profileData.getFirstName() != null && profileData.getFirstName().length() > 0
                    && profileData.getWebsite() != null && profileData.getWebsite().length() != 0) {
                validateUrl();
                return;
            }
        }
        notifyPropertyChanged(56);
    }

    /**
     * The same overlay background and bitmap go on both profile views, so the form and its preview
     * stay in step.
     */
    private void showProfileBitmap(Bitmap bitmap) {
        Log.e("onActivityResult-->", "getBitmap" + bitmap);
        civProfile.setImageDrawable(null);
        civProfile.setBackgroundResource(R.drawable.edit_profile_blue_background_overlay);
        civProfile.setImageBitmap(bitmap);
        civProfileView.setImageDrawable(null);
        civProfileView.setBackgroundResource(R.drawable.edit_profile_blue_background_overlay);
        civProfileView.setImageBitmap(bitmap);
    }

    /**
     * Does nothing unless the model has an id. Otherwise it stores the country id, drops any
     * earlier city id, empties editModel and the location text, and loads the flag. view and the
     * model's name must be non-null, or requireNonNull throws.
     */
    public void applyCountry(CountryModel model) {
        if (model.getId() != null) {
            coverChanged = true;
            userId = String.valueOf(model.getName());
            profileData.setCountryId(model.getId());
            profileData.setCityId(null);
            profileLoaded = true;
            Objects.requireNonNull(view).loadCountryFlag(Objects.requireNonNull(model.getName()));
            editModel = new City();
            locationText = "";
            notifyPropertyChanged(111);
            notifyPropertyChanged(603);
            notifyPropertyChanged(140);
            notifyPropertyChanged(589);
        }
    }

    /**
     * Needs the city name, state name and city id all to be non-null. Otherwise nothing changes
     * and any earlier city stays cleared.
     */
    public void applyCity(City model) {
        if ((model.getName() != null) && (model.getStateName() != null) && (model.getCityId() != null)) {
            editModel = model;
            if (model.getStateName() != null && !editModel.getStateName().equals("")) {
                // Each pass overwrites locationText, so only the last character of the state name
                // decides the result. For example, "Springfield" with "Illinois" ends on 's',
                // giving "Springfield, Illinois". With "Region 5" the last character '5' is a
                // digit, giving just "Springfield". An empty state name leaves locationText as it
                // was.
                for (char c : editModel.getStateName().toCharArray()) {
                    locationText = Character.isDigit(c) ? String.valueOf(editModel.getName()) : editModel.getName() + ", " + editModel.getStateName();
                }
            }
            profileData.setCityId(model.getCityId());
            profileLoaded = true;
            notifyPropertyChanged(111);
            notifyPropertyChanged(589);
        }
    }
}
