/*
 * Shows a pager of feature videos, one VideoView per page, each streamed through the app's proxy
 * cache. instantiateItem inflates a page and stores its VideoView in videoView, then calls
 * loadVideo, which reads that field, so the two steps must stay in that order. loadVideo registers
 * this adapter as a cache listener for the page's URL and starts muted playback. destroyItem
 * removes the page, unregisters with a URL built the same way and, below API 26, gives up the
 * audio focus that loadVideo requested.
 */
package com.velverix.app.adapter2

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.video.model3.FeatureVideo
import app.logging.AppLogger
import app.media.cache.DownloadListener
import com.facebook.FacebookSdk
import com.velverix.app.R
import com.velverix.app.application.ApplicationController
import java.io.File
import java.util.Timer
import java.util.TimerTask
import app.network.calls.Hosts

class VideoPagerAdapter(private val context: Context, private val data: List<FeatureVideo>) : PagerAdapter(), DownloadListener {

    private var layoutInflater: LayoutInflater? = null
    /**
     * Overwritten by every instantiateItem, so it holds the page created last, not necessarily the
     * one on screen.
     */
    var videoView: VideoView? = null
        private set

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, anyObj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view === anyObj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        /*inflating the custom_layout*/
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val view = layoutInflater!!.inflate(R.layout.custom_layout, null)
        videoView = view.findViewById(R.id.video_view)

        /*adding the view to the ViewPager*/
        (container as ViewPager).addView(view, 0)

        loadVideo(position)

        return view
    }

    private fun loadVideo(position: Int) {
        // Copied to a local so the prepared listener and the timer below keep this page's view
        // after a later page replaces the field; the !! calls below act on this local.
        val videoView = this.videoView!!
        // destroyItem rebuilds this exact string to unregister the listener, so both must stay
        // identical.
        val url = Hosts.muxStream() + data[position].muxVideoData.playbackId + "/low.mp4"

        // The listener is registered for the original URL before the proxy URL is taken, so cache
        // progress for this file reaches onDownloadProgress. A null proxy cache throws here.
        val proxyCache = ApplicationController.getProxyCache(context)!!
        proxyCache.registerListener(this, url)

        val proxyUrl = proxyCache.getProxyUrl(url)

        videoView!!.setVideoURI(Uri.parse(proxyUrl))
        val mediaController = MediaController(this.context)
        videoView!!.setMediaController(mediaController)
        videoView!!.setMediaController(null)

        // From API 26 the VideoView's own focus setting is used; older versions request transient,
        // duckable focus directly, which destroyItem abandons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           videoView!!.setAudioFocusRequest(0)
        } else {
            val mAudioManager = FacebookSdk.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        }

        mediaController.setAnchorView(videoView)
        videoView!!.start()
        AppLogger.log("Running feature video")

        videoView.setOnPreparedListener { mediaPlayer -> onVideoPrepared(mediaPlayer, videoView) }

        // Runs once, 10000 ms later, on the Timer's own thread: makes the view fully opaque and
        // restarts playback from 0; any exception from these calls is caught and only logged.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // this code will be executed after 10 seconds

                try {
                    videoView!!.animate().alpha(1.0f)

                    videoView!!.seekTo(0)
                    videoView!!.start()
                } catch (e: Exception) {
                    AppLogger.log("")
                }

            }
        }, 10000)
    }

    /**
     * Mutes the player and scales the view by the ratio of aspects. Example: a 1280x720 video in a
     * 1080x1920 view gives 1.778 / 0.5625, so scaleX = 3.16; a 720x1280 video in a 1080x1080 view
     * gives 0.5625, so scaleY becomes 1.778.
     */
    private fun onVideoPrepared(mp: MediaPlayer, view: VideoView) {
        mp.setVolume(0f, 0f)


        val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight.toFloat()
        val screenRatio = view.width.toFloat() / view.height
        val scaleX = videoRatio / screenRatio
        if (scaleX >= 1f) {
            view.scaleX = scaleX
        } else {
            view.scaleY = 1f / scaleX
        }
    }

    /**
     * Only the file is logged; percentsAvailable is not used.
     */
    override fun onDownloadProgress(file: File?, url: String?, percentsAvailable: Int) {
        AppLogger.log("" + file)

    }

    override fun destroyItem(container: ViewGroup, position: Int, anyObj: Any) {
        (container as ViewPager).removeView(anyObj as View)
        ApplicationController.getProxyCache(context)
            ?.unregisterListener(this, Hosts.muxStream() + data[position].muxVideoData.playbackId + "/low.mp4")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            (FacebookSdk.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
        }

    }

}
