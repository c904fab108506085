/*
 * Interface for handing playback parameters and a silence-skip flag to an audio path, scaling
 * timestamps, and reading its processors and duration.
 */
package app.audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.PlaybackParameters;

public interface PlaybackAudioControl {
    PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);
    AudioProcessor[] getAudioProcessors();
    long getDurationUs();
    long scaleTimeUs(long timeUs);
    boolean setSkipSilenceEnabled(boolean enabled);
}
