/*
 * A data-binding view model for a profile setup screen. Text-change and focus handlers write into
 * a ProfileUpdateRequest form and reset the shared error flags. The country and city pickers
 * report back through applyCountry and applyCity, which set the form's ids and the displayed
 * location. onNextClicked checks the first name and connectivity. It then either saves directly
 * or, when a cropped image is present, signs in with a stored custom token, uploads the bitmap
 * under a fresh UUID and then saves. A successful save passes the returned profile to the
 * analytics tracker and tells the view, and loadProfile pre-fills the form from an existing
 * profile.
 */
package com.velverix.app.profile.setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.SportLabels;
import app.analytics.events.MixpanelTracker;
import app.event.model.ProfileUpdateEventModel;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.metadata.country.model.CountryModel;
import profile.proxy.ProfileApiProxy;
import app.account.request.ProfileUpdateRequest;
import app.model.response.UserProfile;
import app.network.errors.ApiError;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.time.TimeZones;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.ErrorMessageFormatter;
import app.base.utils.validation.ValidationMessages;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.ImageUploader;
import com.velverix.app.R;
import com.velverix.app.views.updateprofile.UpdateProfileView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ProfileSetupViewModel extends BaseObservable {
    private final Context appContext;
    private FirebaseAuth auth;
    /**
     * The image chosen by the user, set by setCroppedImage; when non-null, onNextClicked takes the
     * sign-in and upload path instead of saving directly.
     */
    private Bitmap croppedBitmap;
    /**
     * Set only by a successful upload through storeDownloadUrl; buildUserProfile checks it before
     * attaching the image id.
     */
    private String downloadUrl;
    /**
     * Messages formatted by setError; while showErrors is false, every setError call ends by
     * clearing this list.
     */
    private ArrayList<String> errorList;
    private ProfileUpdateRequest form;
    private final UpdateProfileView view;
    /**
     * The last city accepted by applyCity; applyCountry replaces it with an empty City so a city
     * from another country is not kept.
     */
    private City userModel;
    /**
     * Regenerated as a random UUID on each upload and reused as the profile image file id in the
     * request.
     */
    private String uploadId;
    private boolean showErrors;
    private String errorMessage;
    private String location;
    private String country;
    private String bio;
    private boolean errorVisible;
    private boolean firstNameError;
    private boolean lastNameError;
    private boolean emailError;
    /**
     * Set to true whenever a country or city is applied.
     */
    private boolean dirty;
    /**
     * True while the form's first name is non-empty; recomputed by updateNameState at the end of
     * every setError call.
     */
    private boolean filled;
    private boolean hasCountry;
    /**
     * Starts true and is cleared once setCroppedImage stores a bitmap.
     */
    private boolean noAvatar;

    public ProfileSetupViewModel(Context context, UpdateProfileView view) {
        super();
        this.appContext = context;
        this.view = view;
        this.uploadId = "";
        this.errorList = new ArrayList<String>();
        this.userModel = new City();
        this.country = "";
        this.noAvatar = true;
        this.location = "";
        this.bio = "";
        this.form = new ProfileUpdateRequest();
        this.errorMessage = "";
        // The same FirebaseAuth instance is later used by signInWithToken and signed out again
        // after the upload finishes.
        FirebaseAuth instance = FirebaseAuth.getInstance();
        this.auth = instance;
        // signOut() runs here whenever auth.getCurrentUser() returns non-null, before any field can be edited.
        if (this.auth.getCurrentUser() != null) {
            signOut();
        }
    }

    /**
     * All four error flags get the same value whatever the field key, and only the two name keys
     * produce a message. For example, setError(true, firstNameRequired()) formats that message and
     * appends it. With showErrors false the list is then cleared, but errorMessage keeps the text.
     * Keys such as noError or fieldInvalid change only the flags.
     */
    private final void setError(boolean isError, String fieldKey) {
        errorVisible = isError;
        firstNameError = isError;
        lastNameError = isError;
        emailError = isError;
        ValidationMessages.Companion messages = ValidationMessages.Companion;
        if (Intrinsics.areEqual(fieldKey, messages.firstNameRequired())) {
            setErrorMessage(ErrorMessageFormatter.Companion.format(appContext, messages.firstNameRequired()));
            notifyPropertyChanged(625);
            errorList.add(errorMessage);
        } else if (Intrinsics.areEqual(fieldKey, messages.lastNameRequired())) {
            setErrorMessage(ErrorMessageFormatter.Companion.format(appContext, messages.lastNameRequired()));
            notifyPropertyChanged(648);
            errorList.add(errorMessage);
        }
        // With showErrors on, the oldest queued message is shown rather than the one just added.
        if (showErrors && !errorList.isEmpty()) {
            setErrorMessage(errorList.get(0));
        } else {
            errorList.clear();
        }
        notifyPropertyChanged(189);
        notifyPropertyChanged(192);
        // Because every handler goes through setError, typing in any field also refreshes the
        // filled state.
        updateNameState();
    }

    /**
     * Static helpers let the anonymous upload listener reach this instance's private state.
     */
    public static final void storeDownloadUrl(ProfileSetupViewModel viewModel, String url) {
        viewModel.downloadUrl = url;
    }

    public static final void signOutQuietly(ProfileSetupViewModel viewModel) {
        viewModel.signOut();
    }

    private final ProfileUpdateRequest buildUserProfile() {
        // The device's default zone id is written on every build, overwriting any earlier value.
        form.setTimezone(TimeZones.getDefaultZoneId());
        // The image id is only sent once the upload has produced a download url
        if (croppedBitmap != null && downloadUrl != null) {
            // uploadId is the same UUID passed to uploadBitmap, so the request refers to the file
            // by the id it was uploaded under.
            form.setProfileImageFileId(uploadId);
        }
        return form;
    }

    private final void uploadImage() {
        String uuid = UUID.randomUUID().toString();
        uploadId = uuid;
        ImageUploader uploader = ImageUploader.Companion.getInstance();
        Bitmap bitmap = croppedBitmap;
        // Callers reach this only after onNextClicked found croppedBitmap non-null; a null bitmap
        // would throw here.
        Intrinsics.checkNotNull(bitmap);
        final ProfileSetupViewModel profileSetupViewModel = this;
        uploader.uploadBitmap(uploadId, bitmap, new ImageUploader.ImageUploadListener() {
            @Override
            public void onFailure(String error) {
                UpdateProfileView updateProfileView = profileSetupViewModel.getView();
                if (updateProfileView != null) {
                    updateProfileView.hideProgress();
                }
                // On failure, progress is hidden and the session is signed out, and no profile
                // save is attempted.
                signOutQuietly(profileSetupViewModel);
            }

            @Override
            public void onSuccess(String downloadUrl) {
                Log.e("callImageUpload", Intrinsics.stringPlus("-->success", downloadUrl));
                storeDownloadUrl(profileSetupViewModel, downloadUrl);
                AppLogger.Companion.log(Intrinsics.stringPlus("downloadUrl", downloadUrl));
                // The session is signed out before saving. Passing true skips showing progress
                // again, since signInWithToken already showed it.
                signOutQuietly(profileSetupViewModel);
                profileSetupViewModel.uploadOrSave(true);
            }
        });
    }

    private final void saveProfile() {
        // The request body is built by buildUserProfile at call time, so it reflects the form and
        // upload state as they are when the save starts.
        ProfileApiProxy.Companion.getInstance().updateProfile(this.appContext, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> list) {
                UpdateProfileView updateProfileView = ProfileSetupViewModel.this.getView();
                if (updateProfileView != null) {
                    updateProfileView.hideProgress();
                }
                // Only the first error's message is shown, and only when that message is non-null.
                if ((list == null ? null : list.get(0)) != null && list.get(0).getMessage() != null) {
                    UpdateProfileView updateProfileView2 = ProfileSetupViewModel.this.getView();
                    Intrinsics.checkNotNull(updateProfileView2);
                    updateProfileView2.showToast(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(UserProfile userProfile) {
                UpdateProfileView updateProfileView = ProfileSetupViewModel.this.getView();
                if (updateProfileView != null) {
                    updateProfileView.hideProgress();
                }
                ProfileSetupViewModel profileSetupViewModel2 = ProfileSetupViewModel.this;
                Intrinsics.checkNotNull(userProfile);
                // Analytics are recorded from the server's returned profile before the view is
                // told the update finished.
                profileSetupViewModel2.saveUserProfile(userProfile);
                UpdateProfileView updateProfileView2 = ProfileSetupViewModel.this.getView();
                if (updateProfileView2 != null) {
                    updateProfileView2.onProfileUpdated();
                }
            }
        }, buildUserProfile());
    }

    /**
     * Gaining focus on a bound field clears every error flag; losing focus changes nothing.
     */
    private final void onFieldFocus(View view, boolean hasFocus) {
        AppCompatEditText view2 = (AppCompatEditText) view;
        if (hasFocus) {
            setError(false, ValidationMessages.Companion.noError());
        }
    }

    /**
     * Only the first name is required. A null or empty value raises the first-name error and stops
     * onNextClicked before any network work.
     */
    private final boolean isFormValid() {
        if (form.getFirstName() == null || form.getFirstName().length() == 0) {
            setError(true, ValidationMessages.Companion.firstNameRequired());
            return false;
        }
        return true;
    }

    /**
     * Records the cancel event for the current user with an empty payload; navigation is done by
     * onCancelClicked afterwards.
     */
    private final void showCancelDialog() {
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        tracker.trackForUser(appContext, "Cancel Profile Setup", AnalyticsPayloads.Companion.emptyJson());
    }

    private final void signInWithToken() {
        UpdateProfileView updateProfileView = this.view;
        if (updateProfileView != null) {
            updateProfileView.showProgress();
        }
        // The custom auth token comes from stored preferences under a fixed key.
        String token = DbPreferences.Companion.getInstance().getString(appContext, "USER_FIREBASE_AUTH_TOKEN", "");
        AppLogger.Companion.log("User firebaseToken loaded");
        final ProfileSetupViewModel profileSetupViewModel = this;
        // The listener is tied to the activity's lifecycle, which requires appContext to be a
        // BaseActivity; any other Context type throws ClassCastException here.
        this.auth.signInWithCustomToken(token).addOnCompleteListener((BaseActivity) this.appContext, task -> onSignInComplete(profileSetupViewModel, task));
    }

    // The image is uploaded only after the stored token has signed the user in
    private static final void onSignInComplete(ProfileSetupViewModel viewModel, Task<?> task) {
        // On success, progress stays visible while the upload and then the save run; it is hidden
        // by the upload failure or by the save callbacks.
        if (task.isSuccessful()) {
            AppLogger.Companion.log("signInWithEmail:success");
            viewModel.uploadImage();
        } else {
            AppLogger.Companion.log(Intrinsics.stringPlus("signInWithEmail:failure", task.getException()));
            UpdateProfileView updateProfileView = viewModel.getView();
            if (updateProfileView != null) {
                updateProfileView.hideProgress();
                if (task.getException() != null && task.getException().getMessage() != null) {
                    updateProfileView.showToast(String.valueOf(task.getException().getMessage()));
                }
            }
        }
        if (!task.isSuccessful()) {
            AppLogger.Companion.log("signInWithEmail:Auth Failed");
        }
    }

    private final void signOut() {
        // Called from the constructor and from both upload callbacks, so no signed-in session is
        // left behind by this screen.
        this.auth.signOut();
    }

    private final void updateNameState() {
        // Any non-empty first name counts, including one made only of spaces.
        filled = form.getFirstName() != null && form.getFirstName().length() > 0;
        notifyPropertyChanged(56);
    }

    /**
     * The country field's click: opens the country picker (its result goes to applyCountry).
     */
    public final void showCountryPicker() {
        UpdateProfileView updateProfileView = this.view;
        if (updateProfileView != null) {
            updateProfileView.openCountrySelection();
        }
    }

    public final String getBio() {
        return this.bio;
    }

    public final boolean getFilled() {
        return this.filled;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getCountry() {
        return this.country;
    }

    public final boolean getFirstNameError() {
        return this.firstNameError;
    }

    public final boolean getDirty() {
        return this.dirty;
    }

    public final boolean getLastNameError() {
        return this.lastNameError;
    }

    public final boolean getHasCountry() {
        return this.hasCountry;
    }

    public final boolean getNoAvatar() {
        return this.noAvatar;
    }

    public final boolean getEmailError() {
        return this.emailError;
    }

    public final boolean getErrorVisible() {
        return this.errorVisible;
    }

    public final ProfileUpdateRequest getForm() {
        return this.form;
    }

    public final UpdateProfileView getView() {
        return this.view;
    }

    /**
     * Builds two analytics payloads from the saved profile: an event for this profile setup and
     * the user's people properties, with the same fields in both. Country, city and state names
     * fall back to empty strings when the profile has no city or the name is null or empty. The
     * account type is read from the local users database, and a missing database or account type
     * throws.
     */
    public final void saveUserProfile(UserProfile userProfile) {
        String countryName = "";
        if (userProfile.getCity() != null) {
            City city = userProfile.getCity();
            Intrinsics.checkNotNull(city);
            CharSequence countryName2 = city.getCountryName();
            if (!(countryName2 == null || countryName2.length() == 0)) {
                City city2 = userProfile.getCity();
                Intrinsics.checkNotNull(city2);
                countryName = city2.getCountryName();
                Intrinsics.checkNotNull(countryName);
            }
        } else {
            countryName = "";
        }
        String cityName = "";
        if (userProfile.getCity() != null) {
            City city3 = userProfile.getCity();
            Intrinsics.checkNotNull(city3);
            CharSequence cityName2 = city3.getName();
            if (!(cityName2 == null || cityName2.length() == 0)) {
                City city4 = userProfile.getCity();
                Intrinsics.checkNotNull(city4);
                cityName = city4.getName();
                Intrinsics.checkNotNull(cityName);
            }
        } else {
            cityName = "";
        }
        String stateName = "";
        if (userProfile.getCity() != null) {
            City city5 = userProfile.getCity();
            Intrinsics.checkNotNull(city5);
            CharSequence stateName2 = city5.getStateName();
            if (!(stateName2 == null || stateName2.length() == 0)) {
                City city6 = userProfile.getCity();
                Intrinsics.checkNotNull(city6);
                stateName = city6.getStateName();
                Intrinsics.checkNotNull(stateName);
            }
        } else {
            stateName = "";
        }
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        Context appContext2 = this.appContext;
        AnalyticsPayloads.Companion jsonBuilder = AnalyticsPayloads.Companion;
        String id2 = userProfile.getId();
        if (id2 == null) {
            id2 = "";
        }
        // Starts true and is cleared below under the same rule that gives hasProfileImage.
        boolean peopleHasProfileImage = true;
        boolean hasProfileImage = !(userProfile.getProfileImageFileId() == null || userProfile.getProfileImageFileId().length() == 0);
        SportLabels.Companion labels = SportLabels.Companion;
        UsersDatabase db = UsersDatabase.getInstance(this.appContext);
        Intrinsics.checkNotNull(db);
        String accountType = db.getUser().getAccountType();
        Intrinsics.checkNotNull(accountType);
        String userTypeLabel = labels.userTypeLabel(accountType);
        String bio = userProfile.getBio();
        if (bio == null) {
            bio = "";
        }
        String peopleBio = "";
        String cityName2 = cityName;
        // The cover image id and payout email are reduced to presence flags; only the profile id,
        // names, bio and account label go out as text.
        tracker.trackForUser(appContext2, "Profile Setup", jsonBuilder.profileUpdateEventJson(new ProfileUpdateEventModel(id2, hasProfileImage, countryName, stateName, cityName, userTypeLabel, bio, !(userProfile.getCoverImageFileId() == null || userProfile.getCoverImageFileId().length() == 0), !(userProfile.getPaypalAccountEmail() == null || userProfile.getPaypalAccountEmail().length() == 0))));
        MixpanelTracker tracker2 = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker2);
        Context appContext3 = this.appContext;
        String id3 = userProfile.getId();
        if (id3 == null) {
            id3 = "";
        }
        String id4 = userProfile.getId();
        if (id4 == null) {
            id4 = "";
        }
        if (userProfile.getProfileImageFileId() == null || userProfile.getProfileImageFileId().length() == 0) {
            peopleHasProfileImage = false;
        }
        UsersDatabase db2 = UsersDatabase.getInstance(this.appContext);
        Intrinsics.checkNotNull(db2);
        String accountType2 = db2.getUser().getAccountType();
        Intrinsics.checkNotNull(accountType2);
        String userTypeLabel2 = labels.userTypeLabel(accountType2);
        String bio2 = userProfile.getBio();
        if (bio2 != null) {
            peopleBio = bio2;
        }
        // Sets the user's people properties, keyed by the profile id, to the same data as the
        // event above.
        tracker2.setPeopleProperties(appContext3, id3, jsonBuilder.profileUpdateEventJson(new ProfileUpdateEventModel(id4, peopleHasProfileImage, countryName, stateName, cityName2, userTypeLabel2, peopleBio, !(userProfile.getCoverImageFileId() == null || userProfile.getCoverImageFileId().length() == 0), !(userProfile.getPaypalAccountEmail() == null || userProfile.getPaypalAccountEmail().length() == 0))));
    }

    /**
     * The text goes into the form's bio; the bio returned by getBio is set only by loadProfile.
     */
    public final void onBioChanged(CharSequence s) {
        form.setBio(s.toString());
        setError(false, ValidationMessages.Companion.noError());
    }

    public final void onBioFocus(View view, boolean hasFocus) {
        onFieldFocus(view, hasFocus);
    }

    /**
     * The location text is kept for display only; the form's city id changes only through
     * applyCity. Clearing the field leaves the error flags as they were.
     */
    public final void onLocationChanged(CharSequence s) {
        String text = s.toString();
        this.location = text;
        if (text.length() > 0) {
            setError(false, ValidationMessages.Companion.fieldInvalid());
        }
    }

    public final void onLocationFocus(View view, boolean hasFocus) {
        // Location focus is handled exactly like country focus.
        onCountryFocus(view, hasFocus);
    }

    public final void onCancelClicked() {
        showCancelDialog();
        UpdateProfileView updateProfileView = this.view;
        if (updateProfileView != null) {
            updateProfileView.navigateToHome();
        }
    }

    /**
     * Typed text changes only the displayed country; the form's country id is set only by
     * applyCountry.
     */
    public final void onCountryChanged(CharSequence s) {
        String text = s.toString();
        this.country = text;
        if (text.length() > 0) {
            setError(false, ValidationMessages.Companion.fieldInvalid());
        }
    }

    public final void onCountryFocus(View view, boolean hasFocus) {
        AppCompatEditText view2 = (AppCompatEditText) view;
        if (hasFocus) {
            setError(false, ValidationMessages.Companion.fieldInvalid());
        }
    }

    public final void onLastNameFocus(View view, boolean hasFocus) {
        onFieldFocus(view, hasFocus);
    }

    public final void onFirstNameChanged(CharSequence s) {
        form.setFirstName(s.toString());
        setError(false, ValidationMessages.Companion.noError());
    }

    public final void onLastNameChanged(CharSequence s) {
        form.setLastName(s.toString());
        setError(false, ValidationMessages.Companion.noError());
    }

    /**
     * For example, with first name "Ana", a connection and a cropped image, the flow is
     * signInWithToken, uploadImage, uploadOrSave(true) and saveProfile. Without an image,
     * uploadOrSave(false) shows progress and saves at once.
     */
    public final void onNextClicked() {
        if (isFormValid()) {
            // The connectivity check also casts appContext to BaseActivity, so a non-activity
            // context throws here.
            if (!NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
                Context context = this.appContext;
                String string = context.getString(R.string.no_internet_connection);
                ToastUtils.Companion.showShortToast(context, string);
                return;
            }
            if (croppedBitmap != null) {
                signInWithToken();
            } else {
                uploadOrSave(false);
            }
        }
    }

    /**
     * Does nothing until a country id has been set through applyCountry.
     */
    public final void showCityPicker() {
        if (form.getCountryId() != null) {
            UpdateProfileView updateProfileView = this.view;
            if (updateProfileView != null) {
                updateProfileView.openCitySelection(String.valueOf(form.getCountryId()));
            }
        }
    }

    public final void showAvatarPicker() {
        UpdateProfileView updateProfileView = this.view;
        if (updateProfileView != null) {
            updateProfileView.openGallery();
        }
    }

    /**
     * Notifies the same property id that setError raises after its own message change.
     */
    public final void setErrorMessage(String value) {
        this.errorMessage = value;
        notifyPropertyChanged(189);
    }

    /**
     * The flag only decides whether progress is shown here; on the image path signInWithToken has
     * already shown it.
     */
    public final void uploadOrSave(boolean includeImage) {
        if (!includeImage) {
            UpdateProfileView updateProfileView = this.view;
            if (updateProfileView != null) {
                updateProfileView.showProgress();
            }
        }
        saveProfile();
    }

    public final void applyCity(City city) {
        // A pick lacking a name, state name or city id is ignored entirely.
        if (city.getName() != null && city.getStateName() != null && city.getCityId() != null) {
            this.userModel = city;
            if (city.getStateName() != null && city.getStateName().length() > 0) {
                // Only the last character of the state name decides the shown text
                for (char character : city.getStateName().toCharArray()) {
                    // The loop overwrites location on every character. For state "Ohio" the last
                    // character is a letter, giving "Springfield, Ohio"; for state "Region 7" it
                    // is a digit, giving just "Springfield".
                    this.location = Character.isDigit(character) ? this.userModel.getName() : this.userModel.getName() + ", " + this.userModel.getStateName();
                }
            }
            form.setCityId(city.getCityId());
            this.dirty = true;
            notifyPropertyChanged(111);
            notifyPropertyChanged(589);
        }
    }

    public final void applyCountry(CountryModel detailModel) {
        // Requires both name and id. Picking a new one clears the city chosen before it, so the
        // old city is neither shown as the location nor saved with the new country.
        if (detailModel.getName() != null && detailModel.getId() != null) {
            this.hasCountry = true;
            this.country = String.valueOf(detailModel.getName());
            // The stored country id is what showCityPicker requires before opening the city list.
            form.setCountryId(detailModel.getId());
            this.dirty = true;
            UpdateProfileView updateProfileView = this.view;
            // Unlike the other view calls, a null view throws here rather than being skipped.
            Intrinsics.checkNotNull(updateProfileView);
            String flagImage = detailModel.getImage();
            // A country rebuilt from the user's city carries no flag image.
            if (flagImage != null) {
                updateProfileView.loadCountryFlag(flagImage);
            }
            this.userModel = new City();
            form.setCityId(null);
            this.location = "";
            notifyPropertyChanged(111);
            notifyPropertyChanged(603);
            notifyPropertyChanged(140);
            notifyPropertyChanged(589);
        }
    }

    /**
     * A null profile throws at once. Names go into the form, while the bio goes only to the
     * displayed bio field, not into the form.
     */
    public final void loadProfile(UserProfile userProfile) {
        ProfileUpdateRequest profileUpdateRequest = form;
        Intrinsics.checkNotNull(userProfile);
        profileUpdateRequest.setFirstName(userProfile.getFirstName());
        form.setLastName(userProfile.getLastName());
        ProfileSetupViewModel profileSetupViewModel = this;
        profileSetupViewModel.bio = userProfile.getBio() != null ? userProfile.getBio() : "";
        City city = userProfile.getCity();
        // A new account has no city yet; its country and city are then left for the user to pick.
        if (city == null) {
            notifyPropertyChanged(34);
            notifyPropertyChanged(853);
            return;
        }
        // The country is rebuilt from the city's country id, name and state id.
        CountryModel countryModel = new CountryModel();
        countryModel.setStateId(city.getStateId());
        City city2 = userProfile.getCity();
        Intrinsics.checkNotNull(city2);
        countryModel.setId(city2.getCountryId());
        City city3 = userProfile.getCity();
        Intrinsics.checkNotNull(city3);
        countryModel.setName(city3.getCountryName());
        // applyCountry must run before applyCity, because it resets userModel and
        // location; in the reverse order the city just applied would be wiped again.
        profileSetupViewModel.applyCountry(countryModel);
        City city4 = userProfile.getCity();
        Intrinsics.checkNotNull(city4);
        profileSetupViewModel.applyCity(city4);
        notifyPropertyChanged(34);
        notifyPropertyChanged(853);
    }

    /**
     * Storing a bitmap switches onNextClicked to the sign-in and upload path and hides the
     * empty-avatar state.
     */
    public final void setCroppedImage(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
        this.noAvatar = false;
        notifyPropertyChanged(636);
    }
}
