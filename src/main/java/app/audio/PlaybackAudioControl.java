package app.audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.n_2;

/**
 * All times here are in microseconds, as the Us suffixes mark.
 */
public interface PlaybackAudioControl {
    n_2 applyPlaybackParameters(n_2 playbackParameters);
    AudioProcessor[] getAudioProcessors();
    long getDurationUs();
    long scaleTimeUs(long timeUs);
    boolean setSkipSilenceEnabled(boolean enabled);
}
