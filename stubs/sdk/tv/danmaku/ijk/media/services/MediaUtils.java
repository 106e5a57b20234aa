package tv.danmaku.ijk.media.services;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for ijkplayer's MediaUtils: muteAudioFocus takes the audio focus from other players
 * (mute) or gives it back, through the AudioManager.
 */
public class MediaUtils {

    /** Returns whether the AudioManager granted the request. */
    public static boolean muteAudioFocus(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = mute
                ? am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                : am.abandonAudioFocus(null);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
