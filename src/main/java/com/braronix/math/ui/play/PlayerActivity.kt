/*
 * Plays a playlist of video URLs with ExoPlayer, starting at the passed position. A one-second
 * ticker feeds PlaybackProgressConsumer on the main thread. pausePlayback stops a course that is
 * not free for a non-VIP user and opens BuyActivity. finishPlayback moves to the next URL or
 * closes the screen. onDestroy stops the ticker before releasing the player.
 */
package com.braronix.math.ui.play

import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import com.braronix.math.R
import com.braronix.math.bean.CourseDo
import com.braronix.math.manager.AccountManager
import com.braronix.math.ui.BaseActivity
import com.braronix.math.ui.pay.BuyActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Plays urls[position] and moves on through the list; a locked course stops after the trial.
 */
class PlayerActivity : BaseActivity() {
    interface JumpPlayerListener

    /**
     * Readable from outside but set only here; it is null before onCreate and after onDestroy.
     */
    var player: SimpleExoPlayer? = null
        private set
    private lateinit var course: CourseDo
    private var position = 0
    private var urls = ArrayList<String>()
    private var progress: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        course = intent.getSerializableExtra("course") as CourseDo
        position = intent.getIntExtra("position", 0)
        // Without a urls extra, the playlist is only this course's own video.
        urls = intent.getStringArrayListExtra("urls") ?: arrayListOf(course.courseVideoUrl)
        findViewById<View>(R.id.player_back).setOnClickListener(BackClickListener(this))
        player = SimpleExoPlayer.Builder(this).build()
        player?.setVideoSurfaceView(findViewById<SurfaceView>(R.id.player_surface))
        player?.playWhenReady = true
        // playWhenReady is set before the first prepare, so playback starts once the first item is
        // ready.
        play()
        // observeOn the main thread keeps each tick on the thread the player was built on, where
        // ExoPlayer expects to be called.
        progress = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlaybackProgressConsumer(this))
    }

    private fun play() {
        // setMediaItem replaces the current item, so each call plays exactly urls[position].
        player?.setMediaItem(MediaItem.fromUri(urls[position]))
        player?.prepare()
    }

    /**
     * The trial ends here: a course that is not free stops for a user who is not VIP.
     */
    fun pausePlayback() {
        // Example: a user in LOGIN or UNLOGIN watching a course whose free is false gets paused
        // and sent to BuyActivity.
        if (!course.isFree && AccountManager.getInstance().loginState != AccountManager.LoginStateEnum.VIP) {
            player?.pause()
            startActivity(Intent(this, BuyActivity::class.java))
        }
    }

    fun finishPlayback() {
        // Example: with 3 urls, finishing position 2 closes the activity instead of advancing.
        if (position + 1 < urls.size) {
            position++
            play()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Disposed first so that no tick reaches a released player.
        progress?.dispose()
        player?.release()
        player = null
        super.onDestroy()
    }
}
