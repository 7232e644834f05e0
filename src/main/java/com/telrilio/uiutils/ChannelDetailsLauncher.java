package com.telrilio.uiutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velverix.app.model.folder.Folder;
import com.velverix.app.views.channeldetails.ChannelDetailsActivity;

/**
 * Each channel kind is sent as a Folder under "CHANNEL_INTENT_MODEL". Kinds are told apart by
 * count and by which fields carry the inputs. The navigate and start variants of a kind must build
 * identical Folders.
 */
public final class ChannelDetailsLauncher {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Uses count 4 with the channel name in thumbnail. context must be a BaseActivity, or the
         * cast throws.
         */
        public final void navigateToChannelByName(Context context, String channelName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(4);
            folder.setThumbnail(channelName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            ((BaseActivity) context).navigateReplacing((Activity) context, ChannelDetailsActivity.class, bundle);
        }

        /**
         * Unlike the navigate variants, this works with any Context that can start an activity.
         */
        public final void startChannelByName(Context context, String channelName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(4);
            folder.setThumbnail(channelName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            Intent intent = new Intent(context, ChannelDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /**
         * Uses count 2 with the id in name and a "#" prefix on thumbnail. For example, "news"
         * becomes "#news" and a null name becomes "#null".
         */
        public final void startChannelById(Context context, String channelId, String channelName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(2);
            folder.setName(channelId);
            folder.setThumbnail("#" + channelName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            Intent intent = new Intent(context, ChannelDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        public final void navigateToChannelById(Context context, String channelId, String channelName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(2);
            folder.setName(channelId);
            folder.setThumbnail("#" + channelName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            ((BaseActivity) context).navigateReplacing((Activity) context, ChannelDetailsActivity.class, bundle);
        }

        /**
         * Uses count 3 with the country flag carried in clearName, and thumbnail holds the plain
         * channel name.
         */
        public final void navigateToChannelWithCountry(Context context, String channelId, String channelName, String countryFlag) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(3);
            folder.setName(channelId);
            folder.setThumbnail(channelName);

            folder.setClearName(countryFlag);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            ((BaseActivity) context).navigateReplacing((Activity) context, ChannelDetailsActivity.class, bundle);
        }

        public final void startChannelWithCountry(Context context, String channelId, String channelName, String countryFlag) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(3);
            folder.setName(channelId);
            folder.setThumbnail(channelName);
            folder.setClearName(countryFlag);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            Intent intent = new Intent(context, ChannelDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /**
         * Uses count 1 with sportsName in thumbnail. None of these methods checks for empty or
         * null ids, unlike BrandProfileLauncher.
         */
        public final void navigateToSportsChannel(Context context, String channelId, String sportsName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(1);
            folder.setName(channelId);
            folder.setThumbnail(sportsName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            ((BaseActivity) context).navigateReplacing((Activity) context, ChannelDetailsActivity.class, bundle);
        }

        public final void startSportsChannel(Context context, String channelId, String sportsName) {
            Bundle bundle = new Bundle();
            Folder folder = new Folder();
            folder.setCount(1);
            folder.setName(channelId);
            folder.setThumbnail(sportsName);
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder);
            Intent intent = new Intent(context, ChannelDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
