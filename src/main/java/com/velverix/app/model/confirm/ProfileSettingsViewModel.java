/*
 * Backs a data-bound profile settings screen. It loads the user's profile through ProfileApiProxy,
 * copies its fields into bindable properties, and fills a RecyclerView adapter with the
 * notification preferences. Each switch and account-type handler updates a property and then calls
 * saveUserSettings, which builds a UserSettingsRequest from the current fields and the cached
 * profile's preference list and sends it. At construction, Spotify state is restored from
 * DbPreferences; if the stored token has not expired, the Spotify profile is fetched to fill
 * spotifyId and imageUrl. Clicks, progress, errors and save results all go through
 * ProfileSettingsListener.
 */
package com.velverix.app.model.confirm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.profilesettings.BlockedUsersAdapter;
import com.velverix.app.views.profilesettings.NotificationTypeAdapter;
import com.velverix.app.views.profilesettings.ProfileSettingsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.calls.DataCallback;
import app.model.user.User;
import app.model.response.UserProfile;
import app.model.response.UserSettings;
import profile.proxy.ProfileApiProxy;
import app.account.request.NotificationPreferenceRequest;
import app.account.request.UserSettingsRequest;
import app.video.response.ListResponse;
import app.spotify.SpotifyApiProxy;
import app.spotify.model.user.SpotifyUser;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.currency.CurrencyFormatter;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ProfileSettingsViewModel extends BaseObservable {
    public static final BindingAdapters Companion = new BindingAdapters();
    private ProfileSettingsListener listener;
    private BlockedUsersAdapter profileAdapter;
    private NotificationTypeAdapter settingsAdapter;
    /**
     * Handed to NotificationTypeAdapter in the constructor; applySettingItems refills it from the
     * profile, leaving out the "1001" entry.
     */
    private ArrayList<UserSettings> settingItems;

    /**
     * Last profile received. saveUserSettings and updateSettingItem read its preference list,
     * which still holds the "1001" entry that settingItems drops.
     */
    private UserProfile userSettings = new UserProfile();
    private Context context;
    private ArrayList<User> adapterItems;
    private String accessToken, spotifyId, imageUrl;
    private String userName = "";
    private String accountType = "";
    /**
     * All stay false until a profile arrives in applyUserSettings or a switch handler sets them.
     */
    private Boolean accountAdmin = false,
            accountVerified = false, sponsorEnabled = false, uploadOnWifiOnly = false,
            uploadEnabled = false;
    private String sponsorEmail = "";
    /**
     * Set once in the constructor from the stored ACCOUNT_TYPE. When true, applyUserSettings
     * forces the admin flag and shows the sponsor section whatever the profile says.
     */
    private Boolean loggedIn = false;
    private boolean shouldShowSponsor, hasResults, hasEmail, sponsorSelected, spotifyConnected,
            spotifyChecked;
    private String profileId = "";
    private String displayName = "", priceLabel = "", appVersion = "";

    /**
     * Fixed string exposed through getMaskedValue; nothing in this class changes it.
     */
    private String maskedValue = "*********";

    /**
     * The context must be a BaseActivity, because every connectivity check casts it to one.
     */
    public ProfileSettingsViewModel(Context context, ProfileSettingsListener profileSettingsViewModelListener) {
        this.settingItems = new ArrayList<>();
        this.adapterItems = new ArrayList<>();

        this.spotifyId = "";
        this.imageUrl = "";


        this.context = context;
        this.listener = profileSettingsViewModelListener;
        this.appVersion = context.getString(R.string.label_app_version_label) + " 2.5.4";
        notifyPropertyChanged(BR.appVersion);
        notifyPropertyChanged(BR.hasEmail);

        // adapterItems is replaced before the adapter is built, so BlockedUsersAdapter receives
        // this second list.
        this.adapterItems = new ArrayList<>();

        this.profileAdapter = new BlockedUsersAdapter(context, adapterItems, listener);
        this.settingsAdapter = new NotificationTypeAdapter(context, settingItems, listener);

        // Must run after context and listener are assigned, since it reads preferences and may
        // call listener.showProgress through loadSpotifyAccess.
        restoreSpotifyState();

        // Case-sensitive match of the stored ACCOUNT_TYPE against Constants type A; a missing key
        // reads as "".
        setLoggedIn(StringsKt.equals(DbPreferences.Companion.getInstance().getString(context, "ACCOUNT_TYPE", ""), Constants.instance.getTypeA(), false));
    }

    /**
     * Most popup handlers pass userName, which applyUserSettings fills from the profile's email,
     * together with profileId.
     */
    public void onDeleteAccountClick() {
        listener.openDeleteAccountPopup(this.userName, this.profileId);
    }

    public void onEmailClick() {
        listener.openEmailPopup(this.userName, this.profileId);

    }

    /**
     * Unlike the other popups, this one gets sponsorEmail; onSponsorTap opens the same popup with
     * the same values.
     */
    public void onSponsorClick() {
        listener.openSponsorshipEmailPopup(this.sponsorEmail, this.profileId);


    }

    public void onChangePasswordClick() {
        listener.openResetPasswordPopup(this.userName, this.profileId);
    }

    public void onSupportClick() {
        listener.onSupportClicked();
    }

    public void onLogoutClick() {
        listener.openLogoutPopup(this.userName, this.profileId);

    }


    /**
     * A null profile is ignored and the previous state stays shown. The account type must be
     * stored before setAccountTypeFlags reads it in the else branch.
     */
    private void applyUserSettings(UserProfile userSettings) {
        if (userSettings == null) {
            return;
        }
        this.userSettings = userSettings;
        setUserName(this.userSettings.getEmail());
        setAccountType(this.userSettings.getAccountType());
        setUploadEnabled(this.userSettings.getVideoAutoEligible());

        setSettingsVisible(userSettings.getSettingsCount() > 0);
        setSponsorEnabled(this.userSettings.getOpenToSponsor());
        setUploadOnWifiOnly(this.userSettings.getWifiUpload());
        setSponsorEmail(this.userSettings.getPaypalAccountEmail());
        // hasEmail has no setter, so it is assigned directly and notified further down.
        this.hasEmail = !TextUtils.isEmpty(this.userSettings.getPaypalAccountEmail());
        // Logged-in users get the "A" flags and a visible sponsor section. Otherwise the flags
        // follow the profile's account type, and visibility follows its openToSponsor value.
        if (this.loggedIn) {
            setAccountTypeFlags("A");
            shouldShowSponsor = true;

        } else {
            setAccountTypeFlags(getAccountType());
            shouldShowSponsor = getSponsorEnabled();

        }
        updatePriceLabels(userSettings);
        notifyPropertyChanged(BR.userName);
        notifyPropertyChanged(BR.accountType);
        notifyPropertyChanged(BR.uploadEnabled);
        notifyPropertyChanged(BR.settingsVisible);
        notifyPropertyChanged(BR.sponsorEnabled);
        notifyPropertyChanged(BR.uploadOnWifiOnly);
        notifyPropertyChanged(BR.hasEmail);
        // If the profile has no preferences, applySettingItems returns early and the adapter keeps
        // its previous items.
        applySettingItems(this.userSettings.getUserSettings());
        notifyPropertyChanged(BR.sponsorEmail);
        notifyPropertyChanged(BR.shouldShowSponsor);

    }

    /**
     * Fills priceLabel from the price and displayName from the sponsorship amount. A null or
     * non-positive value formats as 0.0. For example, a null price gives two spaces plus the
     * formatted zero, while a positive price gets one leading space.
     */
    private void updatePriceLabels(UserProfile userSettings) {
        if (userSettings.getPriceMoney() != null && userSettings.getPriceMoney() > 0) {
            setPriceLabel(" " + CurrencyFormatter.Companion.format(userSettings.getPriceMoney()));
        } else {
            setPriceLabel("  " + CurrencyFormatter.Companion.format(0.0));
        }


        String paymentText = "";

        if (userSettings.getSponsorshipAmount() != null && userSettings.getSponsorshipAmount() > 0) {
            paymentText = CurrencyFormatter.Companion.format(userSettings.getSponsorshipAmount());
        } else {
            paymentText = CurrencyFormatter.Companion.format(0.0);

        }
        setDisplayName(" " + paymentText);
    }

    /**
     * Copies the preferences, takes the "1001" entry's enabled flag into sponsorSelected, removes
     * that entry, and hands the rest to the adapter.
     */
    private void applySettingItems(List<UserSettings> userSettingItems) {
        if (userSettingItems == null || userSettingItems.isEmpty()) {
            return;
        }
        settingItems.clear();
        settingItems.addAll(userSettingItems);


        // The "1001" preference is shown as the sponsor switch, not in the list
        int index = -1, i = 0;
        // i tracks the position because the for-each loop gives no index. If several "1001"
        // entries exist, only the last one's index is kept, and its flag wins.
        for (UserSettings userSettings : settingItems) {
            AppLogger.Companion.log(String.valueOf(userSettings));

            if (StringsKt.equals(settingItems.get(i).getNotificationPreferenceId(), "1001", true)) {
                index = i;
                setSponsorSelected(settingItems.get(index).isEnabled());
                notifyPropertyChanged(BR.sponsorSelected);
            }
            i++;
        }
        // The removal happens after the loop; removing inside the for-each would throw
        // ConcurrentModificationException.
        if (index != -1) {
            settingItems.remove(index);
        }
        settingsAdapter.replaceSettings(settingItems);
    }

    /**
     * The stored expiry is in epoch milliseconds. The token counts only if its expiry is strictly
     * later than now; otherwise all three Spotify preferences are reset and the state is marked
     * disconnected. For example, an expiry one second in the past clears everything.
     */
    private void restoreSpotifyState() {
        setSpotifyConnected(DbPreferences.Companion.getInstance().getBoolean(context, "spotify.connected", false));

        if (spotifyConnected) {
            this.accessToken = DbPreferences.Companion.getInstance().getString(context, "spotify.access.token", "");
            long timeInMillis = DbPreferences.Companion.getInstance().getLong(context, "spotify.access.token.expiry.time", 0L);
            if (timeInMillis == 0 || !(timeInMillis > Calendar.getInstance().getTimeInMillis())) {
                setSpotifyConnected(false);

                DbPreferences.Companion.getInstance().putBoolean(context, "spotify.connected", false);
                DbPreferences.Companion.getInstance().putString(context, "spotify.access.token", "");
                DbPreferences.Companion.getInstance().putLong(context, "spotify.access.token.expiry.time", 0L);
            } else {
                loadSpotifyAccess();
            }
        }
    }

    /**
     * Stores the new checked state first, so the listener receives the value just set.
     */
    private void syncSpotifyEnabled(boolean isChecked) {
        setSpotifyChecked(isChecked);
        listener.onSpotifyCheckChanged(spotifyChecked);
    }


    public void toggleSpotify() {

        // When not connected, the state is always set unchecked. When connected, it flips:
        // connected and checked gives false, connected and unchecked gives true.
        syncSpotifyEnabled(spotifyConnected ? !spotifyChecked : false);

    }

    /**
     * The listener gets openSpotifyDisconnect first, then a second callback,
     * onSpotifyCheckChanged, through toggleSpotify.
     */
    public void onSpotifyDisconnect() {
        AppLogger.Companion.log("#===>Spotify Disconnect button clicked");
        listener.openSpotifyDisconnect();
        toggleSpotify();
    }

    public void onSpotifyConnectClick() {
        AppLogger.Companion.log("#===>Spotify Connect button clicked");
        listener.openSpotifyConnect();
    }

    /**
     * On success, only the new account type is written into the locally stored user, then the
     * listener is told the save finished. On error, progress is hidden and only the first error's
     * message is shown; String.valueOf turns a null message into the text "null".
     */
    private void updateUserSettings(final UserSettingsRequest userSettingsRequest) {
        ProfileApiProxy.Companion.getInstance().updateProfileSetting(context, new DataCallback<ApiError>() {
            @Override
            public void onError(List<ApiError> errors) {
                listener.hideProgress();
                if (errors != null && !errors.isEmpty()) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ApiError data) {
                UsersDatabase usersDatabase = UsersDatabase.getInstance(getContext());
                // The database instance may be null; the insert below fetches the instance again.
                UserProfile user = usersDatabase == null ? null : usersDatabase.getUser();
                if (user != null && user.getId() != null) {
                    user.setAccountType(userSettingsRequest.getAccountType());
                    UsersDatabase.getInstance(getContext()).insert(user);
                }
                listener.onSettingsSaved();
                listener.hideProgress();
            }
        }, userSettingsRequest);


    }

    /**
     * When offline, this does nothing: no request is sent, no preference is written and no toast
     * appears, unlike loadProfile.
     */
    private void saveUserSettings() {

        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {

            List<NotificationPreferenceRequest> prefs = new ArrayList<>();
            NotificationPreferenceRequest preferenceRequest;
            UserSettingsRequest userSettingsRequest = new UserSettingsRequest();
            userSettingsRequest.setAccountType(this.accountType);
            userSettingsRequest.setOpenToSponsor(this.sponsorEnabled);
            userSettingsRequest.setVideoAutoEligible(this.uploadEnabled);
            userSettingsRequest.setWifiUpload(this.uploadOnWifiOnly);
            // The list comes from the cached profile, not from settingItems, so the "1001" entry
            // is still there and is sent with the sponsorSelected value. Every other entry sends
            // its own enabled flag, which updateSettingItem may have changed.
            if (userSettings.getUserSettings() != null) {
                for (UserSettings settingsModel : userSettings.getUserSettings()) {


                    preferenceRequest = new NotificationPreferenceRequest();


                    if (StringsKt.equals(settingsModel.getNotificationPreferenceId(), "1001", true)) {
                        preferenceRequest.setNotificationPreferenceId(settingsModel.getNotificationPreferenceId());
                        preferenceRequest.setEnable(sponsorSelected);
                    } else {
                        preferenceRequest.setNotificationPreferenceId(settingsModel.getNotificationPreferenceId());
                        preferenceRequest.setEnable(settingsModel.isEnabled());
                    }
                    prefs.add(preferenceRequest);
                }
            }

            userSettingsRequest.setEmailNotifications(prefs);
            // Both local preferences are written before the request, so they hold the new values
            // even if the server call fails.
            DbPreferences.Companion.getInstance().putBoolean(context, "USER_CHECK_UPLOAD_ON_WIFE_ONLY", this.uploadOnWifiOnly);
            DbPreferences.Companion.getInstance().putBoolean(context, "user.open.sponsor", this.sponsorEnabled);

            updateUserSettings(userSettingsRequest);

        }
    }

    /**
     * s must be non-null, because toString is called on it.
     */
    public void onUserNameChanged(CharSequence s) {
        setUserName(s.toString());
        notifyPropertyChanged(BR.userName);
    }

    public void setProfileAndLoad(String userName, String profileId) {
        setUserName(userName);
        this.profileId = profileId;
        notifyPropertyChanged(BR.profileId);
        notifyPropertyChanged(BR.userName);
        notifyPropertyChanged(BR.sponsorEmail);
        loadProfile();
    }

    /**
     * When offline, a toast is shown and no progress indicator starts.
     */
    private void loadProfile() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            loadUserProfile(profileId);
        } else {
            ToastUtils.Companion.showShortToast(this.context, context.getString(R.string.no_internet_connection));
        }
    }

    private void loadUserProfile(String id) {
        ProfileApiProxy.Companion.getInstance().getUser(context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> errors) {
                listener.hideProgress();
                if (errors != null && !errors.isEmpty()) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(UserProfile data) {
                // Progress is hidden before the data is applied, so it also goes away when data is
                // null and applyUserSettings returns early.
                listener.hideProgress();
                applyUserSettings(data);

            }
        }, id);
    }


    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getAccountType() {
        return accountType;
    }


    public void setAccountType(String accountType) {
        this.accountType = accountType;

        notifyPropertyChanged(BR.accountType);
    }

    @Bindable
    public Boolean isAccountAdmin() {
        return accountAdmin;
    }


    /**
     * A brand (business) account is one whose stored ACCOUNT_TYPE is type B.
     */
    public Boolean getIsBrand() {
        return StringsKt.equals(DbPreferences.Companion.getInstance().getString(context, "ACCOUNT_TYPE", ""), Constants.instance.getTypeB(), false);
    }

    @Bindable
    public BlockedUsersAdapter getProfileAdapterView() {
        return profileAdapter;
    }

    public BlockedUsersAdapter getProfileAdapter() {
        return profileAdapter;
    }


    public Boolean getSponsorEnabled() {
        return sponsorEnabled;
    }


    public void setSponsorEnabled(Boolean sponsorEnabled) {
        this.sponsorEnabled = sponsorEnabled;
        notifyPropertyChanged(BR.sponsorEnabled);
    }

    @Bindable
    public Boolean getUploadEnabled() {
        return uploadEnabled;
    }


    public void setUploadEnabled(Boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
        notifyPropertyChanged(BR.uploadEnabled);

    }

    @Bindable
    public Boolean getUploadOnWifiOnly() {
        return uploadOnWifiOnly;
    }


    public void setUploadOnWifiOnly(Boolean uploadOnWifiOnly) {
        this.uploadOnWifiOnly = uploadOnWifiOnly;
        notifyPropertyChanged(BR.uploadOnWifiOnly);

    }

    @Bindable
    public Boolean getLoggedIn() {
        return loggedIn;
    }

    @Bindable
    public NotificationTypeAdapter getSettingsAdapter() {
        return settingsAdapter;
    }

    @Bindable
    public String getSponsorEmail() {
        return sponsorEmail;
    }

    public void setSponsorEmail(String sponsorEmail) {
        this.sponsorEmail = sponsorEmail;
        notifyPropertyChanged(BR.sponsorEmail);
    }

    public void setSettingsVisible(Boolean showSettings) {
        notifyPropertyChanged(BR.settingsVisible);
    }

    @Bindable
    public String getAppVersion() {
        return appVersion;
    }

    @Bindable
    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
        notifyPropertyChanged(BR.priceLabel);
    }

    @Bindable
    public Context getContext() {
        return context;
    }

    public ProfileSettingsListener getListener() {
        return listener;
    }


    @Bindable
    public boolean getShouldShowSponsor() {
        return shouldShowSponsor;
    }

    @Bindable
    public boolean getSponsorSelected() {
        return sponsorSelected;
    }

    public void setSponsorSelected(boolean sponsorSelected) {
        this.sponsorSelected = sponsorSelected;
        notifyPropertyChanged(BR.sponsorSelected);

    }

    @Bindable
    public boolean getHasEmail() {
        return hasEmail;
    }


    @Bindable
    public boolean getSpotifyConnected() {
        return spotifyConnected;
    }

    public void setSpotifyConnected(boolean spotifyConnected) {
        this.spotifyConnected = spotifyConnected;
        notifyPropertyChanged(BR.spotifyConnected);

    }

    @Bindable
    public boolean getSpotifyChecked() {
        return spotifyChecked;
    }

    public void setSpotifyChecked(boolean spotifyChecked) {
        this.spotifyChecked = spotifyChecked;
        notifyPropertyChanged(BR.spotifyChecked);

    }

    @Bindable
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Bindable
    public String getSpotifyId() {
        return spotifyId;
    }


    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        notifyPropertyChanged(BR.displayName);
    }

    public String getMaskedValue() {
        return maskedValue;
    }


    /**
     * When offline, this silently skips the request, unlike loadSpotifyAccess, which shows a
     * toast.
     */
    public void loadSponsorsIfConnected() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            loadSponsors();
        }
    }

    public void loadSpotifyAccess() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            listener.showProgress();
            loadSpotifyProfile();
        } else {
            ToastUtils.Companion.showShortToast(this.context, context.getString(R.string.no_internet_connection));
        }
    }

    public void loadSpotifyProfile() {
        SpotifyApiProxy.Companion.getInstance().getCurrentUser(context, new DataCallback<SpotifyUser>() {
            @Override
            public void onError(List<ApiError> errors) {
                // On error, applySpotifyProfile(null) clears spotifyId and sets the sentinel image
                // before any message is shown.
                listener.hideProgress();
                applySpotifyProfile(null);

                if (errors != null && !errors.isEmpty()) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(SpotifyUser data) {
                listener.hideProgress();
                applySpotifyProfile(data);
            }
        });
    }

    /**
     * Fills spotifyId from the Spotify display name. "EMPTY_IMAGE_ID" is the sentinel that
     * bindImage turns into the default drawable. A null user or a null or empty first URL gives
     * the sentinel. A non-null user with no images leaves imageUrl as it was, which is "" after
     * construction.
     */
    public void applySpotifyProfile(SpotifyUser spotifyUser) {
        if (spotifyUser != null) {
            this.spotifyId = spotifyUser.getDisplayName();
            if (spotifyUser.getImages() != null && spotifyUser.getImages().size() != 0) {
                this.imageUrl = spotifyUser.getImages().get(0).getUrl() != null ? spotifyUser.getImages().get(0).getUrl().isEmpty() ? "EMPTY_IMAGE_ID" : spotifyUser.getImages().get(0).getUrl() : "EMPTY_IMAGE_ID";
            }
        } else {
            this.spotifyId = "";
            this.imageUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(BR.imageUrl);
        notifyPropertyChanged(BR.spotifyId);
    }

    @Bindable
    public Boolean getAccountVerified() {
        return accountVerified;
    }

    public void setAccountVerified(Boolean accountVerified) {
        this.accountVerified = accountVerified;
        notifyPropertyChanged(BR.accountVerified);

    }

    @Bindable
    public boolean getHasResults() {
        return hasResults;
    }

    public void setHasResults(boolean hasResults) {
        this.hasResults = hasResults;
        notifyPropertyChanged(BR.hasResults);
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
        notifyPropertyChanged(BR.loggedIn);

    }

    public void setAccountAdmin(Boolean accountAdmin) {
        this.accountAdmin = accountAdmin;
        notifyPropertyChanged(BR.accountAdmin);
    }

    /**
     * The match is case-insensitive, and any other type clears both flags: "v" sets verified only,
     * "a" sets admin only, "x" sets neither.
     */
    private void setAccountTypeFlags(String type) {
        setAccountAdmin(StringsKt.equals(type, "A", true));
        setAccountVerified(StringsKt.equals(type, "V", true));
        notifyPropertyChanged(BR.accountAdmin);
        notifyPropertyChanged(BR.accountVerified);
    }


    /**
     * Fills profileAdapter through getBlockedUsers. hasResults becomes true when the response has
     * no data and false when it has data, in which case the adapter's users are replaced.
     * listResponse itself is assumed non-null.
     */
    private void loadSponsors() {
        ProfileApiProxy.Companion.getInstance().getBlockedUsers(context, new DataCallback<ListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                listener.hideProgress();
                if (errors != null && !errors.isEmpty()) {
                    listener.showError(errors.get(0).getMessage());
                }
            }

            @Override
            public void onSuccess(ListResponse listResponse) {

                listener.hideProgress();
                if (listResponse.getData() == null || listResponse.getData().isEmpty()) {
                    setHasResults(true);

                } else {
                    setHasResults(false);
                    getProfileAdapterView().replaceUsers(listResponse.getData());
                }
                notifyPropertyChanged(BR.hasResults);
            }
        }, "100", "0", "", "");
    }

    public void onConnectPayPalClick() {
        listener.onPayPalConnectClicked();
    }

    /**
     * sponsorBind selects the target: true updates the sponsor email, false updates userName,
     * which holds the account email.
     */
    public void updateSponsorEmail(String email, Boolean sponsorBind) {
        if (sponsorBind) {
            setSponsorEmail(email);
            notifyPropertyChanged(BR.sponsorEmail);
        } else {
            setUserName(email);

            notifyPropertyChanged(BR.userName);
        }
    }

    /**
     * Only the literals 1 and 2 set a type ("A" and "V"). Any other id leaves accountType
     * unchanged but still triggers a save.
     */
    public void onAccountTypeSelected(int checkedId) {
        String type = "";


        switch (checkedId) {

            case 1:
                type = "A";
                setAccountType(type);
                break;

            case 2:
                type = "V";
                setAccountType(type);

                break;
        }
        notifyPropertyChanged(BR.accountType);

        saveUserSettings();
    }

    /**
     * Lets the caller set hasEmail directly, for example after an email popup, without reloading
     * the profile.
     */
    public void setSponsorDetails(boolean hasEmail, String email) {
        this.hasEmail = hasEmail;
        setSponsorEmail(email);
        notifyPropertyChanged(BR.sponsorEmail);
        notifyPropertyChanged(BR.hasEmail);
    }

    /**
     * sponsorEnabled and shouldShowSponsor take the same value. shouldShowSponsor has no setter,
     * so it is notified by hand after the save request starts.
     */
    public void onSponsorSwitchChanged(CompoundButton completeView, boolean isChecked) {
        AppLogger.Companion.log(String.valueOf(completeView));

        setSponsorEnabled(isChecked);
        notifyPropertyChanged(BR.sponsorEnabled);
        shouldShowSponsor = isChecked;
        saveUserSettings();
        notifyPropertyChanged(BR.shouldShowSponsor);
    }

    public void onSponsorTap() {
        listener.openSponsorshipEmailPopup(this.sponsorEmail, this.profileId);
    }

    /**
     * sponsorSelected is sent as the "1001" preference by saveUserSettings.
     */
    public void onSponsorSelectedChanged(CompoundButton completeView, boolean isChecked) {
        AppLogger.Companion.log(String.valueOf(completeView));

        setSponsorSelected(isChecked);
        notifyPropertyChanged(BR.sponsorSelected);
        saveUserSettings();

    }

    public void onUploadSwitchChanged(CompoundButton completeView, boolean isChecked) {
        AppLogger.Companion.log(String.valueOf(completeView));

        setUploadEnabled(isChecked);
        notifyPropertyChanged(BR.uploadEnabled);
        saveUserSettings();
    }

    public void onWifiSwitchChanged(CompoundButton completeView, boolean isChecked) {
        AppLogger.Companion.log(String.valueOf(completeView));

        setUploadOnWifiOnly(isChecked);
        notifyPropertyChanged(BR.uploadOnWifiOnly);
        saveUserSettings();
    }

    /**
     * Matches entries in the cached profile list by preference id, ignoring case, sets enabled on
     * every match, then saves once. A save still happens when nothing matches, but not when the
     * list is empty. getUserSettings must return non-null here.
     */
    public void updateSettingItem(UserSettings userSettingList) {
        int index = -1, i = 0;
        if (!userSettings.getUserSettings().isEmpty()) {
            for (UserSettings settings : userSettings.getUserSettings()) {
                AppLogger.Companion.log(String.valueOf(settings));

                if (StringsKt.equals(userSettings.getUserSettings().get(i).getNotificationPreferenceId(), userSettingList.getNotificationPreferenceId(), true)) {
                    index = i;

                    userSettings.getUserSettings().get(index).setEnabled(userSettingList.isEnabled());

                }
                i++;

            }
            saveUserSettings();

        }
    }

    /**
     * Data binding calls these static methods when the layout sets the matching attributes; each
     * one delegates to Companion.
     */
    @BindingAdapter("bind:imageUrl")
    public static void loadProfileImage(CircleImageView view, String imageUrl) {
        Companion.bindImage(view, imageUrl);
    }

    @BindingAdapter("bind:profileAdapter")
    public static void setProfileAdapter(RecyclerView recyclerView, BlockedUsersAdapter adapter) {
        Companion.bindProfileAdapter(recyclerView, adapter);
    }


    @BindingAdapter("bind:settingsAdapter")
    public static void setSettingsAdapter(RecyclerView recyclerView, NotificationTypeAdapter adapter) {
        Companion.bindSettingsAdapter(recyclerView, adapter);
    }

   public static final class BindingAdapters {
        private BindingAdapters() {
        }

        public final void bindProfileAdapter(RecyclerView recyclerView, BlockedUsersAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        public final void bindSettingsAdapter(RecyclerView recyclerView, NotificationTypeAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }

        /**
         * The sentinel check ignores case. Any other value, including "", is handed to Glide with
         * a circle crop, the default image as both placeholder and error drawable, and full disk
         * caching.
         */
        public final void bindImage(CircleImageView view, String imageUrl) {
            if (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
                RequestBuilder requestBuilder =
                        Glide.with(view.getContext())
                                .load(imageUrl)
                                .apply(new RequestOptions().circleCrop()).placeholder(R.drawable.spotify_user_default_image).error(R.drawable.spotify_user_default_image).diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.into(view);
            } else {
                Drawable drawable;
                drawable = view.getContext().getDrawable(R.drawable.spotify_user_default_image);
                view.setImageDrawable(drawable);
            }
        }
    }


}
