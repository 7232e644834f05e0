/*
 * Opens ChannelDetailsActivity with a Folder under CHANNEL_INTENT_MODEL, in four kinds that differ
 * only in the count set on the Folder and in which of its fields carry the channel id and name.
 * Each kind has two variants. The navigate variant casts context to BaseActivity and calls
 * navigateReplacing. The start variant starts a plain intent from the given context. No method
 * here checks for an empty or null id.
 */
package com.telrilio.uiutils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velverix.app.model.folder.Folder
import com.velverix.app.views.channeldetails.ChannelDetailsActivity

class ChannelDetailsLauncher {
    companion object {
        /**
         * Opens by name alone: count 4, with the name in thumbnail and the Folder's name left
         * unset.
         */
        fun navigateToChannelByName(context: Context, channelName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(4)
            folder.setThumbnail(channelName)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            (context as BaseActivity).navigateReplacing(context, ChannelDetailsActivity::class.java, bundle)
        }

        /**
         * Start twin of navigateToChannelByName, with the same Folder sent through startActivity.
         */
        fun startChannelByName(context: Context, channelName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(4)
            folder.setThumbnail(channelName)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            val intent = Intent(context, ChannelDetailsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens by id: count 2, with the id in name and the channel name after a '#' in thumbnail.
         * For example, channelId "42" and channelName "running" give name "42" and thumbnail
         * "#running". A null channelName becomes "#null" through the string template.
         */
        fun startChannelById(context: Context, channelId: String?, channelName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(2)
            folder.setName(channelId)
            folder.setThumbnail("#$channelName")
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            val intent = Intent(context, ChannelDetailsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Navigate twin of startChannelById; keep the two Folder setups alike when either changes.
         */
        fun navigateToChannelById(context: Context, channelId: String?, channelName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(2)
            folder.setName(channelId)
            folder.setThumbnail("#$channelName")
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            (context as BaseActivity).navigateReplacing(context, ChannelDetailsActivity::class.java, bundle)
        }

        /**
         * Uses count 3, and thumbnail holds the plain channel name. The country flag goes to
         * Folder.clearName, which keeps nothing; no channel screen reads a flag.
         */
        fun navigateToChannelWithCountry(context: Context, channelId: String?, channelName: String?, countryFlag: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(3)
            folder.setName(channelId)
            folder.setThumbnail(channelName)

            folder.clearName(countryFlag)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            (context as BaseActivity).navigateReplacing(context, ChannelDetailsActivity::class.java, bundle)
        }

        /**
         * Start twin of navigateToChannelWithCountry; here too the flag goes only to clearName.
         */
        fun startChannelWithCountry(context: Context, channelId: String?, channelName: String?, countryFlag: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(3)
            folder.setName(channelId)
            folder.setThumbnail(channelName)
            folder.clearName(countryFlag)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            val intent = Intent(context, ChannelDetailsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens a sports channel: count 1, with the id in name and the sport name in thumbnail
         * without a '#' prefix.
         */
        fun navigateToSportsChannel(context: Context, channelId: String?, sportsName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(1)
            folder.setName(channelId)
            folder.setThumbnail(sportsName)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            (context as BaseActivity).navigateReplacing(context, ChannelDetailsActivity::class.java, bundle)
        }

        /**
         * Start twin of navigateToSportsChannel.
         */
        fun startSportsChannel(context: Context, channelId: String?, sportsName: String?) {
            val bundle = Bundle()
            val folder = Folder()
            folder.setCount(1)
            folder.setName(channelId)
            folder.setThumbnail(sportsName)
            bundle.putSerializable("CHANNEL_INTENT_MODEL", folder)
            val intent = Intent(context, ChannelDetailsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
