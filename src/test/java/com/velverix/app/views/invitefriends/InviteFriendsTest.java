/*
 * Runs the invite flow on Robolectric against a stub backend that each test starts and points the
 * app at, and that teardown shuts down after AppStart has closed its screens. The test seeds three
 * accounts and one follow, then stores Lou as the device's only account. It installs a fake
 * contacts provider and grants contact permission, opens Home's profile tab, and follows the
 * started intent to the invite screen to walk its three tabs in turn. The helpers find fragments
 * at most one level deep, force a list to lay out at phone size so its view holders exist, and
 * read the current session's following list straight from the API proxy.
 */
package com.velverix.app.views.invitefriends;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.velverix.app.binding.FollowButtonBinding4;
import com.velverix.app.binding.TabbedPagerBinding;
import com.velverix.app.follow.suggestions.WhoToFollowFragment;
import testsupport.Athletes;
import com.velverix.app.adapters.profile.ProfileFragment;
import com.velverix.app.binding.ProfileFragmentBinding2;
import com.velverix.app.views.home.HomeActivity;

import app.db.ContactsDatabase;
import app.db.UsersDatabase;
import app.model.response.UserProfile;
import app.model.user.User;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.video.response.ListResponse;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.findList;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invite tabs, opened from the followers entry of Home's my-profile tab. A phone
 * contact is invited by SMS with the invite link, a suggested athlete is followed from "who to
 * follow", and a follower shows in the followers tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts: one person with a mobile number. */
    public static final class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers by URI prefix: any URI under ContactsContract.Data gets data-table columns, and
         * any other URI gets the contact list with the single contact whose _id is 7. Projection
         * and sort are ignored. The phone row is added only when the selection string is exactly
         * "contact_id = 7", so any other selection text, or one that passes the id in args, gets
         * an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
                MatrixCursor data = new MatrixCursor(new String[]{"display_name", "mimetype", "data1", "data2", "data15"});
                if ("contact_id = 7".equals(selection)) {
                    // The phone mimetype's columns: data1 holds the number the SMS intent later
                    // targets, data2 its phone type, and data15 is left null.
                    data.addRow(new Object[]{"Ana Surfer", "vnd.android.cursor.item/phone_v2", "+15550100", 2, null});
                }
                return data;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name"});
            contacts.addRow(new Object[]{7L, "Ana Surfer"});
            return contacts;
        }

        /**
         * The provider only serves queries: getType and insert return null, and delete and update
         * report zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // The device boots first, then the stub starts, and only then are the app's endpoints
        // aimed at it, so each test begins on a fresh backend.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** The screen's fragment of that type: the tabs host, or a tab in the host's own manager. */
    private <T extends Fragment> T tab(FragmentActivity host, Class<T> type) {
        // Each top-level fragment is checked before its own children, so a host of the requested
        // type wins over a child of the same type, and fragments nested deeper than that are never
        // found. It returns null when nothing matches yet, which is why callers poll it inside
        // Await.until.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An unlaid list in a test has no attached rows, so findViewHolderForAdapterPosition would
        // return null. Measuring and laying it out at an exact 1080 by 1920 pixels attaches the
        // visible rows. The same list is returned for chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private List<String> followingNames() {
        // Asks the profile proxy the app itself uses for the current session's following list and
        // collects each user's name. Each call inside Await.until makes a fresh request.
        Athletes.Answer<ListResponse> list = new Athletes.Answer<>();
        ProfileApiProxy.getInstance().getFollowing(app, list, "10", "0", "", "");
        List<String> names = new ArrayList<>();
        for (User u : list.ok().getData()) {
            names.add(u.getName());
        }
        return names;
    }

    @Test
    public void inviteByTextFollowSuggestedAndSeeFollowers() throws Exception {
        // Only Lou's id is kept; Mia is later found by name among the suggestions and Kai only by
        // the followers count.
        String louId = Athletes.logIn(app, "lou@example.org", "Lou");
        Athletes.logIn(app, "mia@example.org", "Mia");
        Athletes.logIn(app, "kai@example.org", "Kai");
        // The request names Lou's id as both entity and user and is sent right after Kai's login;
        // it is the follow the followers tab later expects to show. followed.ok() is read before
        // the next login.
        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(louId);
        follow.setUserId(louId);
        follow.setFollowed(true);
        Athletes.Answer<ApiError2> followed = new Athletes.Answer<>();
        WatchApiProxy.Companion.getInstance().updateFollow(app, followed, follow);
        followed.ok();
        // Lou logs in last, so his is the latest session when the screens open and when
        // followingNames runs.
        Athletes.logIn(app, "lou@example.org", "Lou");
        // Home's profile tab reads the account the login screen stores (the device's earlier one logged out).
        UserProfile lou = new UserProfile();
        lou.setId(louId);
        lou.setAccountType("A");
        // Clearing the table first leaves exactly one stored user, Lou's profile.
        UsersDatabase.getInstance(app).deleteAll();
        UsersDatabase.getInstance(app).insert(lou);

        // The fake provider is registered under the real contacts authority, and the permission is
        // granted before Home opens, so the invite tab can read the one contact.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        // Home's my-profile tab: its followers entry opens the invite tabs.
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        // tab() returns null until the fragment is added, and getBinding needs an inflated view,
        // so both are polled before the binding's menuButton is clicked.
        Await.until(() -> tab(home, ProfileFragment.class) != null && tab(home, ProfileFragment.class).getView() != null);
        ((ProfileFragmentBinding2) DataBindingUtil.getBinding(tab(home, ProfileFragment.class).requireView())).menuButton.performClick();
        // Robolectric records started intents instead of launching them, so the test checks the
        // target class and then opens the intent itself.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity host = (FragmentActivity) AppStart.open(opened);

        // Invite: the phone contact is listed; its button texts the invite link and marks it invited.
        Await.until(() -> tab(host, InviteFriendsFragment.class) != null && tab(host, InviteFriendsFragment.class).getView() != null);
        InviteFriendsFragment invite = tab(host, InviteFriendsFragment.class);
        // The row count is polled rather than just the list's presence, because the list may be
        // attached before the contact is loaded into it.
        Await.until(() -> findList(invite.requireView(), InviteFriendsAdapter.class) != null
                && findList(invite.requireView(), InviteFriendsAdapter.class).getAdapter().getItemCount() == 1);
        RecyclerView contacts = laidOut(findList(invite.requireView(), InviteFriendsAdapter.class));
        // Position 0 is the only row; its holder exists because laidOut attached it.
        InviteFriendsAdapter.ContactViewHolder ana = (InviteFriendsAdapter.ContactViewHolder) contacts.findViewHolderForAdapterPosition(0);
        ana.binding.button.performClick();
        // The SENDTO intent must target the number from data1 and end its body with the invite
        // link. getAll().get(0) below relies on the contacts table holding just this contact.
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+15550100", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("https://invite-host.example/home/about?isAppInvited=true"));
        assertEquals(1, ContactsDatabase.getInstance(app).getAll().get(0).getInviteFlag());

        // Who to follow: Mia and Kai are suggested; following Mia reaches the backend.
        WhoToFollowFragment who = tab(host, WhoToFollowFragment.class);
        Await.until(() -> who.getSuggestions().getItems().size() == 2);
        // The order of the two suggestions is not fixed, so the index is chosen by name and then
        // used as the adapter position whose row is clicked.
        int mia = "Mia Rider".equals(who.getSuggestions().getItems().get(0).getName()) ? 0 : 1;
        RecyclerView suggestions = laidOut(findList(who.requireView(), com.velverix.app.follow.suggestions.WhoInviteAdapter.class));
        FollowButtonBinding4 row = DataBindingUtil.getBinding(suggestions.findViewHolderForAdapterPosition(mia).itemView);
        row.actionButton.performClick();
        // The follow counts as reaching the backend once a fresh following request for Lou's
        // session lists that name.
        Await.until(() -> followingNames().contains("Mia Rider"));

        // Followers: Kai, who follows Lou.
        TabbedPagerBinding pager = DataBindingUtil.getBinding(tab(host, InviteFriendsFragment2.class).requireView());
        // Page index 2 of InviteFriendsFragment2's pager is the followers tab. The fragment may
        // not exist before the switch, so it is polled afterwards.
        pager.viewPager.setCurrentItem(2);
        Await.until(() -> tab(host, FollowersFragment.class) != null && tab(host, FollowersFragment.class).getView() != null);
        FollowersFragment followers = tab(host, FollowersFragment.class);
        RecyclerView list = findList(followers.requireView(), FollowersAdapter.class);
        // The wait itself is this step's check: the followers list must reach exactly one row,
        // Kai.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
    }
}
