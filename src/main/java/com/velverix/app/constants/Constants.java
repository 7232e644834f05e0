/*
 * Shared string, number and key values for the app, kept as static fields and also exposed through
 * getters on a single private-constructed instance. Most fields are final literals, but several
 * are mutable statics (file-path suffixes, filter and speed numbers, enabled and isSoundOn), so a
 * write from any code changes the value for every later reader.
 */
package com.velverix.app.constants;

import java.io.Serializable;

/**
 * Implements Serializable while holding no instance fields, so a serialized copy carries no state;
 * everything lives in the static fields.
 */
public final class Constants implements Serializable {
    public static final String emptyImplementationText = "Empty Implementation";

    /**
     * This holds the same text as emptyImplementationText, and each of the two has its own getter.
     */
    public static final String emptyImplementationMessage = "Empty Implementation";

    public static final String allFilter = "all";

    /**
     * This is the only instance, since the constructor is private. The getters are instance
     * methods, so callers use Constants.instance.getX() or read a public static field directly.
     */
    public static final Constants instance = new Constants();

    public static final String RequiredEmailID = "required.Email";

    public static final String RequiredFirstName = "required.FirstName";

    public static final String RequiredLastName = "required.LastName";

    public static final String emptyString = "";

    public static final String emptyStringAlt = "";

    private static final String justNowText = "Just now";

    /**
     * This is not final, so any code can reassign it. The same holds for lowQualityPath and the
     * cloudy, sunny and bnw filter names below.
     */
    public static String hlsExtension = ".m3u8";

    public static String lowQualityPath = "/low.mp4";

    /**
     * This is declared as Object even though it holds a String, so getThumbnailPathPrefix also
     * returns Object. Callers must cast it or rely on string concatenation. It ends with "time=",
     * so a time value is appended after it.
     */
    public static final Object thumbnailPathPrefix = "/thumbnail.jpg?time=";

    /**
     * Stored as a String but handed out as Object by getZeroOne.
     */
    public static final String zeroOne = "01";

    private static final String jpgExtension = ".jpg";

    private static final String mp4Extension = ".mp4";

    /**
     * typeA, typeB, typeV and typeB2 are reachable through getTypeA, getTypeB, getTypeV and
     * getTypeB2. typeB and typeB2 hold the same value "B".
     */
    private static final String typeA = "A";

    public static final String typeB = "B";

    private static final String typeV = "V";

    public static String cloudyFilter = "cloudy";

    public static String sunnyFilter = "sunny";

    public static String bnwFilter = "bnw";

    /**
     * The filter and speed numbers are plain mutable statics, so reassigning one affects every
     * later reader in the process.
     */
    public static int filterOne = 1;

    public static int filterTwo = 2;

    public static int filterThree = 3;

    public static int filterFour = 4;

    public static int speedOne = 1;

    public static int speedTwo = 2;

    public static int speedThree = 3;

    private static final String typeB2 = "B";

    public static final int code100 = 100;

    public static final int code102 = 102;

    public static final String httpsPrefix = "https://";

    public static final String wwwPrefix = "www";

    /**
     * This value is exposed through getValueThirty, while valueTwentyThree is exposed through
     * getMaxHourQuantity. Both are Strings, so callers that need numbers must parse them.
     */
    private static final String valueThirty = "30";

    private static final String valueTwentyThree = "23";

    public static final String releaseKey = "release";

    /**
     * As a date pattern this is a 12-hour hour, minutes, then an AM/PM marker: 15:07 gives "03:07
     * PM". timeFormatCompact drops the space and gives "03:07PM".
     */
    public static final String timeFormat12h = "hh:mm aa";

    /**
     * This field is private and returned as an int by getMaxTimeout.
     */
    private static final int maxTimeout = 10000;

    public static final String timeFormatCompact = "hh:mmaa";

    public static final String blockKey = "block";

    public static final String unblockKey = "unblock";

    /**
     * This and paymentFailUrl are private and exposed only through getPaymentSuccessUrl and
     * getPaymentFailUrl.
     */
    private static final String paymentSuccessUrl = "https://app.example/payment-success";

    private static final String paymentFailUrl = "https://app.example/payment-fail";

    /**
     * Ends with "code=", so the code goes right after it. paypalOAuthSuffix starts with "&" and ends
     * with "redirect_uri=", so the full string is this + code + paypalOAuthSuffix + redirect URI.
     */
    public static final String paypalConnectUrl = "https://app.example/paypal-connect?code=";

    private static final String paypalOAuthSuffix = "&response_type=code&scope=openid%20email&redirect_uri=";

    /**
     * Keys under the "profile.settings." prefix share one namespace, so a new key must not reuse
     * an existing suffix or it will read another setting's value.
     */
    public static final String userIdSettingKey = "profile.settings.userid";

    public static final String joinChallengeFlowKey = "join.challenge_flow";

    public static final String usernameSettingKey = "profile.settings.username";

    public static final String userLastNameSettingKey = "profile.settings.userlastname";

    public static final String userProfileSettingKey = "profile.settings.userprofile";

    public static final String topSportSettingKey = "profile.settings.topsport";

    /**
     * The sponsor, PayPal and user-accept keys that are private here are reachable only through
     * their getters.
     */
    private static final String sponsorAmountKey = "sponsor.amount";

    private static final String sponsorshipSettingKey = "profile.settings.issponsorship";

    public static final int zeroValue = 0;

    /**
     * Static and mutable, starting as true. setEnabled on any reference to the instance changes
     * the value that every later isEnabled call sees.
     */
    private static boolean enabled = true;

    private static final String paypalTokenUrlKey = "bundle.paypal.request.url.token";

    private static final String paypalOrderIdKey = "bundle.paypal.order.id";

    public static final String continueToSignupKey = "continue_to_signup";

    private static final String userAcceptKey = "user.accept";

    public static final String dialogContentKey = "dialog_content";

    /**
     * The NO_NEW_RELEASE, MANDATORY_RELEASE, OPTIONAL_RELEASE and UNSUPPORTED_RELEASE strings are
     * four distinct release states that callers compare by value.
     */
    public static final String noNewReleaseKey = "NO_NEW_RELEASE";

    public static final String learnMoreKey = "learnmore";

    public static final String mandatoryReleaseKey = "MANDATORY_RELEASE";

    public static final String optionalReleaseKey = "OPTIONAL_RELEASE";

    public static final String sponsorViewKey = "sponsorview";

    public static final String unsupportedReleaseKey = "UNSUPPORTED_RELEASE";

    public static final String pushNotificationModelKey = "PUSH_NOTIFICATION_MODEL";

    public static final String emailSettingKey = "profile.settings.email";

    public static final String searchVideoResponseKey = "search_video_response";

    public static final String eligibilityRulesKey = "rulesforeligibility";

    /**
     * Feed sound state shared by every player: the watch screen reads it for a new player and
     * writes it on each mute toggle.
     */
    public static boolean isSoundOn = true;

    /**
     * Private, so instance is the only object of this class and the getters below can only be
     * called through it.
     */
    private Constants() {}

    public final String getAllFilter() {
        return allFilter;
    }

    /**
     * Returns a literal that has no field of its own, so it cannot be read as a static constant.
     * getNotFoundVideoError works the same way.
     */
    public final String getDefaultKey() {
        return "default";
    }

    public final String getEligibilityRulesKey() {
        return eligibilityRulesKey;
    }

    public final String getEmailSettingKey() {
        return emailSettingKey;
    }

    public final String getEmptyImplementationMessage() {
        return emptyImplementationMessage;
    }

    public final String getEmptyImplementationText() {
        return emptyImplementationText;
    }

    public final String getEmptyString() {
        return emptyString;
    }

    public final String getEmptyStringAlt() {
        return emptyStringAlt;
    }

    public final String getJustNowText() {
        return justNowText;
    }

    public final String getNotFoundVideoError() {
        return "error.notFound.video";
    }

    public final String getRequiredEmailID() {
        return RequiredEmailID;
    }

    public final String getRequiredFirstName() {
        return RequiredFirstName;
    }

    public final String getRequiredLastName() {
        return RequiredLastName;
    }

    public final String getSearchVideoResponseKey() {
        return searchVideoResponseKey;
    }

    public final int getCode100() {
        return code100;
    }

    public final int getCode102() {
        return code102;
    }

    /**
     * Returns Object rather than String, matching thumbnailPathPrefix's style, so callers need a
     * cast to use String methods.
     */
    public final Object getZeroOne() {
        return zeroOne;
    }

    public final Object getThumbnailPathPrefix() {
        return thumbnailPathPrefix;
    }

    public final String getJpgExtension() {
        return jpgExtension;
    }

    public final String getMp4Extension() {
        return mp4Extension;
    }

    public final String getTypeA() {
        return typeA;
    }

    public final String getTypeB() {
        return typeB;
    }

    public final String getTypeV() {
        return typeV;
    }

    public final String getTypeB2() {
        return typeB2;
    }

    public final String getHttpsPrefix() {
        return httpsPrefix;
    }

    public final String getWwwPrefix() {
        return wwwPrefix;
    }

    public final String getValueThirty() {
        return valueThirty;
    }

    /**
     * Returns the String "23" from valueTwentyThree, not an int.
     */
    public final String getMaxHourQuantity() {
        return valueTwentyThree;
    }

    public final String getReleaseKey() {
        return releaseKey;
    }

    public final String getTimeFormat12h() {
        return timeFormat12h;
    }

    public final int getMaxTimeout() {
        return maxTimeout;
    }

    public final String getTimeFormatCompact() {
        return timeFormatCompact;
    }

    public final String getBlockKey() {
        return blockKey;
    }

    public final String getUnblockKey() {
        return unblockKey;
    }

    public final String getPaymentSuccessUrl() {
        return paymentSuccessUrl;
    }

    public final String getPaymentFailUrl() {
        return paymentFailUrl;
    }

    public final String getPaypalConnectUrl() {
        return paypalConnectUrl;
    }

    public final String getPaypalOAuthSuffix() {
        return paypalOAuthSuffix;
    }

    public final String getUserIdSettingKey() {
        return userIdSettingKey;
    }

    public final String getJoinChallengeFlowKey() {
        return joinChallengeFlowKey;
    }

    public final String getUsernameSettingKey() {
        return usernameSettingKey;
    }

    public final String getUserLastNameSettingKey() {
        return userLastNameSettingKey;
    }

    public final String getUserProfileSettingKey() {
        return userProfileSettingKey;
    }

    public final String getTopSportSettingKey() {
        return topSportSettingKey;
    }

    public final String getSponsorAmountKey() {
        return sponsorAmountKey;
    }

    public final String getSponsorshipSettingKey() {
        return sponsorshipSettingKey;
    }

    public final int getZeroValue() {
        return zeroValue;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes the shared static enabled field rather than per-instance state.
     */
    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final String getPaypalTokenUrlKey() {
        return paypalTokenUrlKey;
    }

    public final String getPaypalOrderIdKey() {
        return paypalOrderIdKey;
    }

    public final String getContinueToSignupKey() {
        return continueToSignupKey;
    }

    public final String getUserAcceptKey() {
        return userAcceptKey;
    }

    public final String getDialogContentKey() {
        return dialogContentKey;
    }

    public final String getNoNewReleaseKey() {
        return noNewReleaseKey;
    }

    public final String getLearnMoreKey() {
        return learnMoreKey;
    }

    public final String getMandatoryReleaseKey() {
        return mandatoryReleaseKey;
    }

    public final String getOptionalReleaseKey() {
        return optionalReleaseKey;
    }

    public final String getSponsorViewKey() {
        return sponsorViewKey;
    }

    public final String getUnsupportedReleaseKey() {
        return unsupportedReleaseKey;
    }

    public final String getPushNotificationModelKey() {
        return pushNotificationModelKey;
    }
}
