/*
 * Registers the account handlers on a Router and runs them against the user store that each
 * Exchange exposes. A handler reads the JSON body, checks it field by field and throws Reply.fail
 * with a status, field, error code and message at the first problem. The handlers here check
 * everything before they change a User, so a refused request changes none of its fields. Routes
 * with {userId} either act only on the caller's own account through self(), or look another user
 * up through existing(). Work that belongs to other areas (Apple identities, countries and cities,
 * PayPal codes) goes through backend.area.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, account area (AuthApi and UserApi routes): sign-up,
 * the email and username checks, login and social login, logout, verification mail, forgot and
 * change password, email and PayPal email, profile read/update/delete, settings, device token,
 * Firebase token, block/unblock and the blocked-users list.
 */
public final class AccountRoutes implements Area {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /**
     * Shared by sign-up and change-password and counted in chars, so "abcde" (5) is refused and
     * "abcdef" passes.
     */
    static final int MIN_PASSWORD = 6;

    private final Backend backend;

    public AccountRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Router r) {
        // Auth.NONE routes run with no session; only Auth.REQUIRED handlers may call ex.user() and
        // ex.session().
        r.api("POST", "users", Router.Auth.NONE, this::signUp);
        r.api("POST", "users/emailcheck", Router.Auth.NONE, this::checkEmail);
        r.api("POST", "users/usernamecheck", Router.Auth.NONE, this::checkUsername);
        r.api("POST", "users/session", Router.Auth.NONE, this::login);
        // Both providers share one handler; the name picks the body field, e.g. "google" reads
        // googleId.
        r.api("POST", "users/session/facebook", Router.Auth.NONE, ex -> socialLogin(ex, "facebook"));
        r.api("POST", "users/session/google", Router.Auth.NONE, ex -> socialLogin(ex, "google"));
        r.api("DELETE", "users/session", Router.Auth.REQUIRED, this::logout);
        r.api("POST", "resent-verify-email", Router.Auth.NONE, this::resendVerifyEmail);
        r.api("POST", "forgot-password", Router.Auth.NONE, this::forgotPassword);

        // The caller's own profile, so subject and viewer are the same user.
        r.api("GET", "users/self", Router.Auth.REQUIRED, ex -> Reply.ok(profile(ex.user(), ex.user())));
        r.api("GET", "users/{userId}", Router.Auth.REQUIRED, this::getUser);
        r.api("PUT", "users/{userId}", Router.Auth.REQUIRED, this::updateProfile);
        r.api("DELETE", "users/{userId}", Router.Auth.REQUIRED, this::deleteAccount);
        r.api("PUT", "users/{userId}/settings", Router.Auth.REQUIRED, this::updateSettings);
        r.api("PUT", "users/{userId}/email", Router.Auth.REQUIRED, this::updateEmail);
        r.api("POST", "users/{userId}/change-password", Router.Auth.REQUIRED, this::changePassword);
        r.api("POST", "users/{userId}/paypal-connect", Router.Auth.REQUIRED, this::connectPaypal);
        r.api("PUT", "users/{userId}/paypal-email", Router.Auth.REQUIRED, this::updatePaypalEmail);
        r.api("PUT", "users/refresh-device-token", Router.Auth.REQUIRED, this::refreshDeviceToken);
        r.api("GET", "users/{userId}/refresh-token", Router.Auth.REQUIRED, this::refreshFirebaseToken);
        r.api("POST", "users/{userId}/action", Router.Auth.REQUIRED, this::userAction);
        // Served only when the query has projection=blocked.
        r.api("GET", "users", Router.Auth.REQUIRED, this::blockedUsers).whenQuery("projection", "blocked");
    }

    // ---- sign-up and login ----------------------------------------------------------------

    /**
     * POST users (RegisterRequest). With a facebookId, googleId or appleId it is a social sign-up:
     * the account is made verified and signed in. Otherwise an email sign-up: the account waits for
     * its verification mail and no session is issued.
     */
    private Reply signUp(Exchange ex) {
        JsonObject req = ex.json();
        Users users = ex.users();
        String facebookId = Json.text(req, "facebookId");
        String googleId = Json.text(req, "googleId");
        String appleId = Json.text(req, "appleId");
        // Any one provider id makes the whole request a social sign-up, even when a password is
        // also sent.
        boolean social = facebookId != null || googleId != null || appleId != null;
        String email = Users.normalEmail(Json.text(req, "email"));
        String firstName = Json.text(req, "firstName");
        String lastName = Json.text(req, "lastName");
        String password = Json.str(req, "password");
        // An Apple sign-up may come without an email; the email is then taken from SignInRoutes'
        // identity for the request's token, but only when that identity's id equals appleId;
        // otherwise it stays null and the required-email check below refuses the request.
        if (appleId != null && email == null) {
            // Apple's sign-in code (the request's token) tells the server the account's email
            SignInRoutes.Identity apple = backend.area(SignInRoutes.class).signedIn(SignInRoutes.APPLE, Json.text(req, "token"));
            email = apple != null && appleId.equals(apple.id) ? Users.normalEmail(apple.email) : null;
        }

        if (social) {
            // The already-linked check comes before the required-field checks, so a user who signs
            // up again with a linked provider gets 409 rather than a missing-field error.
            if (users.byProvider("facebook", facebookId) != null || users.byProvider("google", googleId) != null
                    || users.byProvider("apple", appleId) != null) {
                throw Reply.fail(409, "socialUser", "error.socialuser.alreadyExist",
                        "An account is already linked to this sign-in. Please log in.");
            }
            if (firstName == null) {
                throw Reply.fail(400, "firstName", "required.FirstName", "Please enter your first name.");
            }
            if (lastName == null) {
                throw Reply.fail(400, "lastName", "required.LastName", "Please enter your last name.");
            }
            if (email == null) {
                throw Reply.fail(400, "email", "required.Email", "Please enter your email.");
            }
        } else {
            // For an email sign-up the order is email, then firstName (the username), then
            // password; lastName is optional and is stored as "" at the next step.
            if (email == null) {
                throw Reply.fail(400, "email", "required.Email", "Please enter your email.");
            }
            if (firstName == null) {
                throw Reply.fail(400, "firstName", "required.FirstName", "Please enter a username.");
            }
            if (password == null || password.length() < MIN_PASSWORD) {
                throw Reply.fail(400, "password", "invalid.Password",
                        "The password must be at least " + MIN_PASSWORD + " characters.");
            }
        }
        // Both kinds reach this point with a non-null email, so the format check and then the
        // duplicate check apply to social sign-ups too.
        if (!EMAIL.matcher(email).matches()) {
            throw Reply.fail(400, "email", "invalid.Email", "Please enter a valid email.");
        }
        if (users.byEmail(email) != null) {
            throw Reply.fail(409, "email", "error.email.alreadyExists",
                    "Looks like you already have an account with this email. Please log in.");
        }

        // The account is created only after every check has passed.
        User u = users.create(email);
        u.firstName = firstName;
        u.lastName = lastName == null ? "" : lastName;
        u.timezone = Json.text(req, "timeZone") == null ? "" : Json.text(req, "timeZone");
        // Social ids that were not sent are stored as "", and the account is marked verified at
        // once and gets a session for the sent deviceInfo.
        if (social) {
            u.facebookId = facebookId == null ? "" : facebookId;
            u.googleId = googleId == null ? "" : googleId;
            u.appleId = appleId == null ? "" : appleId;
            u.emailVerified = true;
            return Reply.ok(loginResponse(u, users.open(u, Json.child(req, "deviceInfo"))));
        }
        // An email sign-up keeps the password and mails a verification link, but answers only the
        // user with no session token; login refuses the account until it is verified.
        u.password = password;
        users.send(u, Users.VERIFY_EMAIL);
        return Reply.ok(Json.obj("user", profile(u, u)));
    }

    /** POST users/emailcheck {email}: success.EmailAvailable, or an error when taken. */
    private Reply checkEmail(Exchange ex) {
        String email = Json.text(ex.json(), "email");
        // Order: required, then format, then taken.
        if (email == null) {
            throw Reply.fail(400, "email", "required.Email", "Please enter your email.");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw Reply.fail(400, "email", "invalid.Email", "Please enter a valid email.");
        }
        if (ex.users().byEmail(email) != null) {
            throw Reply.fail(409, "email", "error.email.alreadyExists", "This email is already registered.");
        }
        return Reply.ok(Json.obj("code", "success.EmailAvailable"));
    }

    /** POST users/usernamecheck {firstName}: the sign-up form's username must be unused (any case). */
    private Reply checkUsername(Exchange ex) {
        String name = Json.text(ex.json(), "firstName");
        if (name == null) {
            throw Reply.fail(400, "firstName", "required.FirstName", "Please enter a username.");
        }
        // A linear scan over every user with a case-insensitive compare, so "Ann" clashes with an
        // existing "ann"; users with no firstName are skipped.
        for (User u : ex.users().all()) {
            if (u.firstName != null && u.firstName.equalsIgnoreCase(name)) {
                throw Reply.fail(409, "firstName", "error.username.alreadyExists", "This username is taken.");
            }
        }
        return Reply.ok(Json.obj("code", "success.UsernameAvailable"));
    }

    /** POST users/session {email, password, deviceInfo}. */
    private Reply login(Exchange ex) {
        JsonObject req = ex.json();
        User u = ex.users().byEmail(Json.text(req, "email"));
        String password = Json.str(req, "password");
        // One message covers an unknown email, an account with no password (social sign-ups never
        // get one) and a wrong password.
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw Reply.fail(400, "general", "error.invalid.credentials", "The email or password is incorrect.");
        }
        // Verification is checked only after the password matched, so this message is shown only
        // to someone who knows the password.
        if (!u.emailVerified) {
            throw Reply.fail(400, "email", "error.email.notVerified",
                    "Please verify your email first. We sent a link to " + u.email + ".");
        }
        return Reply.ok(loginResponse(u, ex.users().open(u, Json.child(req, "deviceInfo"))));
    }

    /** POST users/session/facebook|google (SocialLoginRequest): the account linked to that provider id. */
    private Reply socialLogin(Exchange ex, String provider) {
        JsonObject req = ex.json();
        // The body field and the error field are the provider plus "Id", e.g. a facebook login
        // with an unlinked id fails with 404 on facebookId.
        String providerId = Json.text(req, provider + "Id");
        User u = ex.users().byProvider(provider, providerId);
        if (u == null) {
            throw Reply.fail(404, provider + "Id", "error.notFound.socialUser",
                    "No account is linked to this sign-in yet.");
        }
        return Reply.ok(loginResponse(u, ex.users().open(u, Json.child(req, "deviceInfo"))));
    }

    /** LoginResponse: user, sessionToken, firebaseToken, chatAuthKey. */
    private JsonObject loginResponse(User u, Users.Session s) {
        // The session token and chat key come from the session just opened; the Firebase token
        // comes from the backend's user store.
        return Json.obj("user", profile(u, u), "sessionToken", s.token,
                "firebaseToken", backend.users().firebaseToken(u), "chatAuthKey", s.chatAuthKey);
    }

    /** DELETE users/session: ends this device's session. */
    private Reply logout(Exchange ex) {
        // Only the calling session is closed; the user's sessions on other devices stay open.
        ex.users().close(ex.session());
        return Reply.ok();
    }

    /** POST resent-verify-email {email}: a new verification mail; MessageResponse{message}. */
    private Reply resendVerifyEmail(Exchange ex) {
        User u = knownEmail(ex);
        // An account that is already verified is refused rather than sent another mail.
        if (u.emailVerified) {
            throw Reply.fail(400, "email", "error.email.alreadyVerified", "This email is already verified. Please log in.");
        }
        ex.users().send(u, Users.VERIFY_EMAIL);
        return Reply.ok(Json.obj("message", "We sent a new verification link to " + u.email + "."));
    }

    /** POST forgot-password {email}: mails a password-reset link. */
    private Reply forgotPassword(Exchange ex) {
        User u = knownEmail(ex);
        // Sent whether or not the account is verified.
        ex.users().send(u, Users.RESET_PASSWORD);
        return Reply.ok(Json.obj("message", "We sent a password reset link to " + u.email + "."));
    }

    /**
     * Shared by the resend and forgot routes: a missing email gives 400, an unknown one 404.
     */
    private static User knownEmail(Exchange ex) {
        String email = Json.text(ex.json(), "email");
        if (email == null) {
            throw Reply.fail(400, "email", "required.Email", "Please enter your email.");
        }
        User u = ex.users().byEmail(email);
        if (u == null) {
            throw Reply.fail(404, "email", "error.notFound.user", "No account uses this email.");
        }
        return u;
    }

    // ---- profile ---------------------------------------------------------------------------

    JsonObject profile(User subject, User viewer) {
        // The viewer may differ from the subject, as in getUser, where the caller sees another
        // user's profile.
        return backend.users().profile(subject, viewer, backend.area(MetadataRoutes.class));
    }

    /** GET users/{userId}: any user's profile as the signed-in user sees it. */
    private Reply getUser(Exchange ex) {
        return Reply.ok(profile(existing(ex, ex.path("userId")), ex.user()));
    }

    /**
     * Package-visible so that other areas can use it; an unknown id gives 404 on userId.
     */
    static User existing(Exchange ex, String userId) {
        User u = ex.users().get(userId);
        if (u == null) {
            throw Reply.fail(404, "userId", "error.notFound.user", "This user no longer exists.");
        }
        return u;
    }

    /** The signed-in user, who must be the {userId} of the path: one changes only one's own account. */
    static User self(Exchange ex) {
        User u = ex.user();
        // For another user's id, existing() runs first, so an unknown id gives 404 and a known one
        // gives 400 notAllowed.
        if (!u.id.equals(ex.path("userId"))) {
            existing(ex, ex.path("userId"));
            throw Reply.fail(400, "userId", "error.notAllowed", "You can only change your own account.");
        }
        return u;
    }

    /**
     * PUT users/{userId} (ProfileUpdateRequest): fields sent replace the stored ones, absent or null
     * ones stay. Answers the updated profile.
     */
    private Reply updateProfile(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        MetadataRoutes metadata = backend.area(MetadataRoutes.class);
        // A firstName key that is present but empty or null is refused; when the key is absent the
        // stored name is kept.
        if (req.has("firstName") && Json.text(req, "firstName") == null) {
            throw Reply.fail(400, "firstName", "required.FirstName", "Please enter your first name.");
        }
        String countryId = Json.str(req, "countryId");
        String cityId = Json.str(req, "cityId");
        // An empty countryId skips this check; a non-empty one must be a known country.
        if (countryId != null && !countryId.isEmpty() && !metadata.hasCountry(countryId)) {
            throw Reply.fail(400, "countryId", "error.notFound.country", "This country is not in the list.");
        }
        // The country in effect is the one sent, or else the stored one.
        String country = countryId != null ? countryId : u.countryId;
        if (cityId != null && !cityId.isEmpty()) {
            String cityCountry = metadata.countryOfCity(cityId);
            if (cityCountry == null) {
                throw Reply.fail(400, "cityId", "error.notFound.city", "This city is not in the list.");
            }
            // When a country is in effect, the city must belong to it: countryId "FR" with a city
            // of "DE" is refused. With no country, the city's own country is adopted.
            if (!country.isEmpty() && !cityCountry.equals(country)) {
                throw Reply.fail(400, "cityId", "error.city.notInCountry", "This city is not in the chosen country.");
            }
            country = cityCountry;
        }
        String website = Json.text(req, "website");
        if (website != null && !website.matches("^(https?://)?[^\\s/.]+(\\.[^\\s/.]+)+(/\\S*)?$")) {
            throw Reply.fail(400, "website", "invalid.Website", "Please enter a valid website.");
        }
        if (req.has("firstName")) {
            u.firstName = Json.text(req, "firstName");
        }
        // Values that are sent are trimmed, so "  " clears a field to ""; absent ones keep their
        // stored value.
        u.lastName = orKeep(req, "lastName", u.lastName);
        u.bio = orKeep(req, "bio", u.bio);
        u.website = orKeep(req, "website", u.website);
        u.profileImageFileId = orKeep(req, "profileImageFileId", u.profileImageFileId);
        u.coverImageFileId = orKeep(req, "coverImageFileId", u.coverImageFileId);
        u.timezone = orKeep(req, "timezone", u.timezone);
        if (countryId != null || cityId != null) {
            // Location changes only when countryId or cityId was sent. For example, with a stored
            // city in "DE", a request with countryId "FR" and no cityId gives cityId "", while
            // sending "DE" again keeps the city.
            u.countryId = country;
            // A new country without a city clears the city of the old one.
            u.cityId = cityId != null ? cityId : (country.equals(metadata.countryOfCity(u.cityId)) ? u.cityId : "");
        }
        u.updatedAt = Users.now();
        return Reply.ok(profile(u, u));
    }

    /**
     * Trims what was sent; a null from Json.str keeps the current value.
     */
    private static String orKeep(JsonObject req, String key, String current) {
        String v = Json.str(req, key);
        return v == null ? current : v.trim();
    }

    /** DELETE users/{userId}: deletes one's own account and ends all its sessions. */
    private Reply deleteAccount(Exchange ex) {
        // self() runs first, so only one's own account can be deleted.
        ex.users().delete(self(ex));
        return Reply.ok();
    }

    /**
     * PUT users/{userId}/settings (UserSettingsRequest): account type, the notification preferences,
     * open to sponsor, video auto-eligibility and Wi-Fi-only upload.
     */
    private Reply updateSettings(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        String type = Json.text(req, "accountType");
        // Must be the single letter A, V or B; "AB" fails because matches() needs the whole
        // string.
        if (type != null && !type.matches("[AVB]")) {
            throw Reply.fail(400, "accountType", "invalid.AccountType", "Unknown account type.");
        }
        // Preference changes are collected first and written only after every id has been checked,
        // so an unknown id leaves the account type and all preferences unchanged.
        List<String[]> changes = new ArrayList<>();
        JsonElement prefs = req.get("emailNotifications");
        if (prefs != null && prefs.isJsonArray()) {
            for (JsonElement e : prefs.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String id = Json.text(p, "notificationPreferenceId");
                // Only ids already in the user's preference map are accepted; an element without
                // an id fails with "Unknown notification preference null.".
                if (id == null || !u.preferences.containsKey(id)) {
                    throw Reply.fail(400, "emailNotifications", "error.notFound.notificationPreference",
                            "Unknown notification preference " + id + ".");
                }
                Boolean enable = Json.bool(p, "enable");
                // A missing or null enable counts as true; the value is kept as a string and
                // parsed back when it is applied.
                changes.add(new String[] {id, String.valueOf(enable == null || enable)});
            }
        }
        if (type != null) {
            u.accountType = type;
        }
        for (String[] c : changes) {
            u.preferences.put(c[0], Boolean.parseBoolean(c[1]));
        }
        // This is the boolean overload: an absent key keeps the stored flag.
        u.openToSponsor = orKeep(req, "openToSponsor", u.openToSponsor);
        u.videoAutoEligible = orKeep(req, "videoAutoEligible", u.videoAutoEligible);
        u.wifiUpload = orKeep(req, "wifiUpload", u.wifiUpload);
        u.updatedAt = Users.now();
        return Reply.ok();
    }

    private static boolean orKeep(JsonObject req, String key, boolean current) {
        Boolean v = Json.bool(req, key);
        return v == null ? current : v;
    }

    /** PUT users/{userId}/email {oldEmail, newEmail, password}: changes the login email. */
    private Reply updateEmail(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        String oldEmail = Users.normalEmail(Json.text(req, "oldEmail"));
        String newEmail = Users.normalEmail(Json.text(req, "newEmail"));
        // Checked in this order: the old email must match the stored one after normalising, then
        // the password, then the new email's format, then whether it is taken.
        if (oldEmail == null || !oldEmail.equals(u.email)) {
            throw Reply.fail(400, "oldEmail", "error.email.mismatch", "The current email is not the one on your account.");
        }
        checkPassword(u, Json.str(req, "password"));
        if (newEmail == null || !EMAIL.matcher(newEmail).matches()) {
            throw Reply.fail(400, "newEmail", "invalid.Email", "Please enter a valid email.");
        }
        User holder = ex.users().byEmail(newEmail);
        // The holder may be the user themself, so sending the current email again succeeds.
        if (holder != null && holder != u) {
            throw Reply.fail(409, "newEmail", "error.email.alreadyExists", "This email is already registered.");
        }
        // emailVerified is left as it was and no mail is sent.
        u.email = newEmail;
        u.updatedAt = Users.now();
        return Reply.ok();
    }

    private static void checkPassword(User u, String password) {
        // An account with no password, such as a social sign-up, never passes, so it cannot change
        // its email or PayPal email.
        if (u.password == null || !u.password.equals(password)) {
            throw Reply.fail(400, "password", "error.password.incorrect", "The password is incorrect.");
        }
    }

    /** POST users/{userId}/change-password {oldPassword, newPassword}. */
    private Reply changePassword(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        // A social account, which has no password, always fails here on oldPassword.
        if (u.password == null || !u.password.equals(Json.str(req, "oldPassword"))) {
            throw Reply.fail(400, "oldPassword", "error.password.incorrect", "The current password is incorrect.");
        }
        String newPassword = Json.str(req, "newPassword");
        // The same minimum as at sign-up.
        if (newPassword == null || newPassword.length() < MIN_PASSWORD) {
            throw Reply.fail(400, "newPassword", "invalid.Password",
                    "The new password must be at least " + MIN_PASSWORD + " characters.");
        }
        u.password = newPassword;
        u.updatedAt = Users.now();
        return Reply.ok();
    }

    /**
     * POST users/{userId}/paypal-connect (PayPalEmailRequest {paypalEmail, email}): the PayPal
     * email that payouts go to; email is the re-entered address and must match. A body {code}
     * (PaypalConnectRequest, from PayPal's connect page) is PayPalRoutes' to answer.
     */
    private Reply connectPaypal(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        // A body with code goes to PayPalRoutes after the self() check; the null guard keeps a
        // request with no body on this path, where it fails the email check.
        if (req != null && req.has("code")) {
            return backend.area(PayPalRoutes.class).connectByCode(ex, u, Json.text(req, "code"));
        }
        String paypal = Users.normalEmail(Json.text(req, "paypalEmail"));
        if (paypal == null || !EMAIL.matcher(paypal).matches()) {
            throw Reply.fail(400, "paypalEmail", "invalid.Email", "Please enter a valid PayPal email.");
        }
        String again = Users.normalEmail(Json.text(req, "email"));
        // The repeated email is optional: when it is absent the match check is skipped.
        if (again != null && !again.equals(paypal)) {
            throw Reply.fail(400, "email", "error.email.notMatch", "The emails do not match.");
        }
        u.paypalEmail = paypal;
        u.updatedAt = Users.now();
        return Reply.ok();
    }

    /** PUT users/{userId}/paypal-email {paypalEmail, email, password}: changes it, confirmed by password. */
    private Reply updatePaypalEmail(Exchange ex) {
        User u = self(ex);
        JsonObject req = ex.json();
        String paypal = Users.normalEmail(Json.text(req, "paypalEmail"));
        // Here the email format is checked before the password, the reverse of updateEmail.
        if (paypal == null || !EMAIL.matcher(paypal).matches()) {
            throw Reply.fail(400, "paypalEmail", "invalid.Email", "Please enter a valid PayPal email.");
        }
        checkPassword(u, Json.str(req, "password"));
        u.paypalEmail = paypal;
        u.updatedAt = Users.now();
        return Reply.ok();
    }

    /** PUT users/refresh-device-token (DeviceInfo): the push token of this session's device. */
    private Reply refreshDeviceToken(Exchange ex) {
        JsonObject req = ex.json();
        // Only deviceToken is required; the whole body is stored on the calling session, and the
        // path has no {userId} to check.
        if (Json.text(req, "deviceToken") == null) {
            throw Reply.fail(400, "deviceToken", "required.DeviceToken", "The device token is required.");
        }
        Users.setDevice(ex.session(), req);
        return Reply.ok();
    }

    /** GET users/{userId}/refresh-token: a new Firebase custom token, as a JSON string. */
    private Reply refreshFirebaseToken(Exchange ex) {
        // self() limits this to one's own id; the body is a bare JSON string, not an object.
        return Reply.ok(new JsonPrimitive(ex.users().mintFirebaseToken(self(ex))));
    }

    /** POST users/{userId}/action {action: block|unblock}: {userId} is the other user. */
    private Reply userAction(Exchange ex) {
        User me = ex.user();
        // An unknown id gives 404 before the self-block and action checks run.
        User other = existing(ex, ex.path("userId"));
        if (other == me) {
            throw Reply.fail(400, "userId", "error.notAllowed", "You can't block yourself.");
        }
        String action = Json.text(ex.json(), "action");
        if ("block".equals(action)) {
            me.blocked.add(other.id);
        } else if ("unblock".equals(action)) {
            // Unblocking someone who is not blocked succeeds and changes nothing.
            me.blocked.remove(other.id);
        } else {
            // A missing action fails too, with the message "Unknown action null.".
            throw Reply.fail(400, "action", "invalid.Action", "Unknown action " + action + ".");
        }
        return Reply.ok();
    }

    /** GET users?projection=blocked&limit&offset&search: the users the signed-in user blocked. */
    private Reply blockedUsers(Exchange ex) {
        User me = ex.user();
        // With no search, the empty string matches every name.
        String search = ex.query("search") == null ? "" : ex.query("search").trim();
        List<JsonObject> list = new ArrayList<>();
        for (String id : me.blocked) {
            // Blocked ids that no longer resolve to a user are skipped.
            User b = ex.users().get(id);
            // A case-insensitive substring match in the root locale: "an" matches "Anna".
            if (b != null && b.name().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                list.add(ex.users().summary(b));
            }
        }
        // Sorted by the summary's name, ignoring case, before paging.
        list.sort((a, b) -> Json.str(a, "name").compareToIgnoreCase(Json.str(b, "name")));
        // limit and offset default to 0; the page also carries back the search, the projection and
        // the name ASC sort.
        return Reply.ok(Json.page(list, ex.intQuery("limit", 0), ex.intQuery("offset", 0), search,
                "blocked", "name", "ASC"));
    }
}
