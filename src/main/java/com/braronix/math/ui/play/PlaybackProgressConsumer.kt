/*
 * Checks player progress on each emitted tick, ignoring the tick value itself. Past 30 seconds it
 * pauses a player that is still set to play, and within one second of the end it finishes
 * playback. A null player ends the check early, and any exception thrown is swallowed.
 */
package com.braronix.math.ui.play

import io.reactivex.functions.Consumer

class PlaybackProgressConsumer internal constructor(private val activity: PlayerActivity) :
    Consumer<Long> {

    override fun accept(aLong: Long?) {
        try {
            val currentPosition = activity.player?.currentPosition ?: return
            // Past 30 seconds of playback, pause if still playing
            if (currentPosition > 30000) {
                if (activity.player != null) {
                    val playWhenReady =
                        activity.player?.playWhenReady ?: return
                    if (playWhenReady) {
                        activity.pausePlayback()
                    }
                }
            }
            // Duration and position are read again after any pause, so a pause does not prevent
            // the end-of-playback check on the same tick.
            val duration = activity.player?.duration ?: return
            val position = activity.player?.currentPosition ?: return
            // Within a second of the end counts as finished
            if (Math.abs(duration) - position <= 1000) {
                activity.finishPlayback()
                return
            }
        } catch (e: Exception) {
        }
    }


}
