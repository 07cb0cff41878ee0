/*
 * Drives a custom control overlay for a YouTubePlayer by finding the overlay's views in playerUi,
 * turning their taps into player calls, and reacting to player events by swapping icons, showing
 * buffering and resizing the window. The constructor registers playbackTracker, then binds views,
 * builds the speed list and attaches listeners, in that order, because the speed popup built last
 * needs the list and its default selection. The play, seek and end-of-video logic reads the
 * tracker's state, current second and duration rather than the values passed to callbacks. Playing
 * changes are reported to the ControlsVisibilityListener, and fullscreen events arrive through the
 * overridden fullscreen callbacks.
 */
package app.batchdetails.youtube

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.valmera.app.R
import app.ui.popupmenu.MenuEntry
import app.ui.popupmenu.MenuItemClickListener
import app.inject.payactivity.visibilityFromBoolean
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as BaseYouTubeView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener as YouTubeListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker as ValueUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper as AutoHider
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener
import app.batchdetails.youtube.PlayerControls.ControlsVisibilityListener
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity

/**
 * context must be a YTPlayerActivity, since the back button and both fullscreen callbacks cast it
 * to one. speedEnabled only decides whether ll_speed is visible; the speed popup is built either
 * way.
 */
class PlayerControls(
    private val context: Context,
    private val playerUi: View,
    private val youTubePlayer: YouTubePlayer,
    private val youTubePlayerView: YouTubePlayerView,
    private val listner: ControlsVisibilityListener,
    private val speedEnabled: Boolean
) :
    BaseYouTubeView(),
    YouTubeListener {
    /**
     * Registered with the player in init, so the click handlers attached in bindViews can read its
     * state, second and duration.
     */
    private val playbackTracker = ValueUtils()
    private var speedOptions: ArrayList<MenuEntry> = arrayListOf()
    /**
     * Holds the chosen speed but never less than 1, so picking 0.5X stores 1.
     */
    private var currentSpeed = 1f
    /**
     * Starts as the 1X entry from initSpeedOptions; showSpeedMenu replays a click on whichever
     * entry this holds.
     */
    private var selectedSpeed: MenuEntry? = null
    private var autoHider: AutoHider? = null
    /**
     * Stays null until showSpeedMenu runs, and a tap on the speed container does nothing while it
     * is null.
     */
    private var speedPopup: PopupWindow? = null

    /**
     * Flipped by the three fullscreen click handlers after each enter or exit call, so it records
     * the mode last requested here rather than whether the controls are visible; the back button
     * asks isFullScreen() instead.
     */
    var controlsShown: Boolean = false
    private var speedContainer: LinearLayout? = null
    private var fullscreenContainer: LinearLayout? = null
    private var panelView: View? = null
    private var fullscreenIcon: ImageView? = null
    private var fullscreenLabel: TextView? = null
    private var forwardButton: ImageView? = null
    private var rewindButton: ImageView? = null
    private var speedLabel: TextView? = null
    private var playPauseButton: ImageView? = null
    private var fullscreenButton: ImageView? = null
    private var seekBar: YouTubePlayerSeekBar? = null

    companion object {
    }

    init {
        youTubePlayer.addListener(playbackTracker)
        bindViews(playerUi)
    }

    private fun bindViews(view: View) {
        panelView = view.findViewById(R.id.panel)
        fullscreenIcon = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.iv_fullscreen)
        fullscreenLabel = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.tv_fullscreen_state)

        // The fade helper is registered with the player so it receives the same events as this
        // class; its fade timing is set later in bindListeners.
        autoHider = AutoHider(view.findViewById(R.id.controls_container)).also { hider ->
            youTubePlayer.addListener(hider)
        }
        seekBar = view.findViewById(R.id.youtube_player_seekbar)
        forwardButton = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.exo_ffwd)
        rewindButton = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.exo_rew)
        speedLabel = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.tv_speed)
        speedContainer = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.ll_speed)
        playPauseButton = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.play_pause_button)
        fullscreenButton = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.iv_fullscreen)
        fullscreenContainer = view.findViewById<View>(R.id.controls_container)
            .findViewById(R.id.ll_fullscreen)

        view.findViewById<View>(R.id.controls_container)
            .findViewById<LinearLayout>(R.id.ll_speed)
            .visibility = speedEnabled.visibilityFromBoolean()

        // Must run before bindListeners, which ends by calling showSpeedMenu; that loop iterates
        // speedOptions and matches selectedSpeed, so reversing the calls would build an empty
        // menu.
        initSpeedOptions()

        bindListeners()
    }

    /**
     * Maps the entry's value to the nearest lower supported rate: 1.25 is below 1.5 and becomes
     * RATE_1, 1.75 becomes RATE_1_5, anything from 2 up becomes RATE_2, and a null value is
     * treated as 1.
     */
    private fun applySpeed(speed: MenuEntry?) = speed?.let {
        val value = speed.alpha ?: 1f
        youTubePlayer.setPlaybackRate(when { value <= 0.5f -> PlaybackRate.RATE_0_5; value < 1.5f -> PlaybackRate.RATE_1; value < 2f -> PlaybackRate.RATE_1_5; else -> PlaybackRate.RATE_2 })
        currentSpeed = if (value <= 1f) 1f else value
        // Only the first word of the label reaches the string, so "1X NORMAL" shows as "1X"; a
        // null label passes null.
        speedLabel?.text = context.getString(
                R.string.speed,
            speed.label?.split(" ")?.getOrNull(0)
            )
        selectedSpeed = speed
    }

    // Base id for the views of the speed menu items
    private fun randomId(): Int =  (100.let { (Math.random() * it) } + 7).toInt()

    /**
     * Builds a new popup each time it runs, and it runs once, at the end of bindListeners. Without
     * a speed container it returns before creating a popup, which leaves speed taps inert.
     */
    private fun showSpeedMenu() {
        if (speedContainer == null) return
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.horizontal_popup_menu, null)
        // Focusable, so the popup takes touches while open; the transparent background leaves only
        // the inflated menu visible.
        speedPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        speedPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // randomId yields 7 to 106, so the five item ids span 7 to 110; the listener receives this
        // base together with a lookup by position and the applySpeed callback.
        val pushId = randomId()
        var selectedView: View? = null
        val listener =
            MenuItemClickListener({ pos -> speedOptions.getOrNull(pos) }, { speed -> applySpeed(speed) }, pushId, speedPopup)
        // Clears the container so only the entries added below are present.
        view.findViewById<LinearLayout>(R.id.menu_container)?.removeAllViews()
        for ((index, speed) in speedOptions.withIndex()) {
            val view1: View = inflater.inflate(
                R.layout.menu_item_simple_tv, view.findViewById(R.id.menu_container), false
            )
            // The id is the base plus the list index, so with base 40 the view with id 42 is the
            // 1.25X entry.
            view1.id = pushId.plus(index)
            (view1 as? TextView)?.text = speed.label
            view1.setOnClickListener(listener)
            view.findViewById<LinearLayout>(R.id.menu_container)?.addView(view1)
            if (speed == selectedSpeed) selectedView = view1
        }
        // Fires the shared listener for the current entry, the same as a user tap on it.
        selectedView?.performClick()
    }

    private fun bindListeners() {
        autoHider?.apply {
            // Sets the helper's fade animation to 50 and its fade-out delay to 3000.
            animationDuration = 50
            fadeOutDelay = 3000
        }

        playPauseButton?.setOnClickListener {
            // Acts only in PLAYING or PAUSED, so taps while buffering or unstarted are ignored.
            // The play icon is set right away on pause, but the pause icon waits for onStateChange
            // to see PLAYING.
            if (playbackTracker.state == PlayerState.PLAYING) {
                playPauseButton?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_exo_play_48
                )
                youTubePlayer.pause()
            } else if (playbackTracker.state == PlayerState.PAUSED) {
                youTubePlayer.play()
            }
        }

        // The icon, the label and their container share identical toggle handlers, so a tap on any
        // of them flips the same flag.
        fullscreenButton?.setOnClickListener {
            if (controlsShown) youTubePlayerView.exitFullScreen() else youTubePlayerView.enterFullScreen()
            controlsShown = !controlsShown
        }

        fullscreenLabel?.setOnClickListener {
            if (controlsShown) youTubePlayerView.exitFullScreen() else youTubePlayerView.enterFullScreen()
            controlsShown = !controlsShown
        }

        fullscreenContainer?.setOnClickListener {
            if (controlsShown) youTubePlayerView.exitFullScreen() else youTubePlayerView.enterFullScreen()
            controlsShown = !controlsShown
        }

        forwardButton?.setOnClickListener {
            if (playbackTracker.state == PlayerState.PLAYING) {
                // Jumps 10 seconds ahead but stops one second before the end: at 95 s of a 100 s
                // video it seeks to 99, not 105.
                youTubePlayer.seekTo(
                    (playbackTracker.currentSecond + 10).coerceAtMost(
                        playbackTracker.videoDuration - 1
                    )
                )
            }
        }

        rewindButton?.setOnClickListener {
            if (playbackTracker.state == PlayerState.PLAYING) {
                // Jumps 10 seconds back without going below zero: at 4 s it seeks to 0.
                youTubePlayer.seekTo(
                    (playbackTracker.currentSecond - 10).coerceAtLeast(
                        0f
                    )
                )
            }
        }

        // A tap anywhere on the panel shows or hides the control container through the fade
        // helper.
        panelView?.setOnClickListener {
            autoHider?.toggleVisibility()
        }

        playerUi.findViewById<View>(R.id.controls_container)
            .findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                // Back first leaves fullscreen and only closes the activity when the player is
                // already out of it.
                if (youTubePlayerView.isFullScreen()) {
                    youTubePlayerView.exitFullScreen()
                } else {
                    (context as YTPlayerActivity).onBackPressed()
                }
            }

        // The seek bar listens to the player for progress, and drags on it are forwarded to
        // youTubePlayer.seekTo.
        seekBar?.let { youTubePlayer.addListener(it) }
        seekBar?.youtubePlayerSeekBarListener = (object :
                YouTubePlayerSeekBarListener {
                override fun seekTo(time: Float) =
                    youTubePlayer.seekTo(time)
            }
        )
        // The popup built by showSpeedMenu is shown at the bottom of the window, with the seek bar
        // used for its window token.
        speedContainer?.setOnClickListener { speedPopup?.showAtLocation(seekBar, Gravity.BOTTOM, 0, 0) }

        showSpeedMenu()
    }

    /**
     * Five rates, with index 1 (1X) chosen as the default selection.
     */
    private fun initSpeedOptions() {
        speedOptions = ArrayList()
        speedOptions.add(MenuEntry(0.5F, "0.5X"))
        speedOptions.add(MenuEntry(1.0F, "1X NORMAL"))
        speedOptions.add(MenuEntry(1.25F, "1.25X"))
        speedOptions.add(MenuEntry(1.5F, "1.5X"))
        speedOptions.add(MenuEntry(2.0F, "2X"))

        selectedSpeed = speedOptions.getOrNull(1)
    }

    // Youtube Listener
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // The buffering overlay is cleared first, because setBuffering(false) makes forward and
        // rewind visible and the next two lines must then hide them again when the state is not
        // PLAYING.
        if (state != PlayerState.BUFFERING) {
            setBuffering(false)
        }
        rewindButton?.visibility = (state == PlayerState.PLAYING).visibilityFromBoolean()
        forwardButton?.visibility = (state == PlayerState.PLAYING).visibilityFromBoolean()

        // BUFFERING and UNSTARTED show the spinner and report not playing, PAUSED and PLAYING swap
        // the button icon, and any other state only gets the visibility updates above.
        when (state) {
            PlayerState.BUFFERING -> {
                listner.onPlayingChanged(false)
                setBuffering(true)
            }
            PlayerState.PAUSED -> {
                listner.onPlayingChanged(false)
                playPauseButton?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_exo_play_48
                )
                // Focus goes back to the panel while paused.
                panelView?.requestFocus()
            }
            PlayerState.PLAYING -> {
                listner.onPlayingChanged(true)
                playPauseButton?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_exo_pause_48
                )
                panelView?.setBackgroundColor(
                    ContextCompat.getColor(context, android.R.color.transparent)
                )
            }
            PlayerState.UNSTARTED -> {
                listner.onPlayingChanged(false)
                setBuffering(true)
            }
            else -> {}
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // When the tracker already reads PAUSED at ready time, the listener is told playback is on
        // and play is started.
        if (playbackTracker.state == PlayerState.PAUSED) {
            listner.onPlayingChanged(true)
            youTubePlayer.play()
        }
    }

    // Leaves the player once playback reaches the last second of the video
    @SuppressLint("SetTextI18n")
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Leaves once one second or less remains: with a 120 s video, second 119.2 leaves 0.8 and
        // triggers back.
        if (playbackTracker.videoDuration - second <= 1) {
            (context as Activity).onBackPressed()
        }
    }

    /**
     * Sets the enter icon and the fullscreen label, stretches both playerUi and the player view to
     * fill their parent, sets FLAG_FORCE_NOT_FULLSCREEN on the window and requests portrait.
     */
    override fun onYouTubePlayerEnterFullScreen() {
        fullscreenIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.exo_controls_fullscreen_enter
            )
        )
        playerUi.findViewById<View>(R.id.controls_container)
            .findViewById<TextView>(R.id.tv_fullscreen_state).text = context.getString(R.string.fullscreen)
        playerUi.layoutParams.also {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerUi.layoutParams = it
        }

        youTubePlayerView.layoutParams.also {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            youTubePlayerView.layoutParams = it
        }

        (context as YTPlayerActivity).window.setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        )
        context.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * Sets the exit icon and label, keeps playerUi filling its parent without touching the player
     * view's size, sets FLAG_FULLSCREEN and requests landscape.
     */
    override fun onYouTubePlayerExitFullScreen() {
        fullscreenIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.exo_controls_fullscreen_exit
            )
        )
        playerUi.findViewById<View>(R.id.controls_container)
            .findViewById<TextView>(R.id.tv_fullscreen_state).text =
            context.getString(R.string.exit_fullscreen)
        playerUi.layoutParams.also {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerUi.layoutParams = it
        }
        (context as YTPlayerActivity).window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        context.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }
    /**
     * Shows the buffer spinner. Hidden buttons use INVISIBLE, so they keep their space and the row
     * does not shift when they come back.
     */
    private fun setBuffering(buffering: Boolean) {
        playerUi.findViewById<View>(R.id.controls_container)
            .findViewById<ProgressBar>(R.id.pb_buffer).visibility = (buffering.visibilityFromBoolean())

        if (buffering) {
            forwardButton?.visibility = View.INVISIBLE
            rewindButton?.visibility = View.INVISIBLE
            playPauseButton?.visibility = View.INVISIBLE
            // Buffering progress on the seek bar is only ever switched on here.
            seekBar?.showBufferingProgress = true
        } else {
            forwardButton?.visibility = View.VISIBLE
            rewindButton?.visibility = View.VISIBLE
            playPauseButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Told true or false whenever onStateChange or onReady decides playback started or stopped.
     */
    interface ControlsVisibilityListener {
        fun onPlayingChanged(isPlaying: Boolean)
    }
}
