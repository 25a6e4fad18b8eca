/*
 * Sets the music stream's volume index to 100 with the play-sound flag, through the system
 * AudioManager.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {

    public static void setMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                100, AudioManager.FLAG_PLAY_SOUND);
    }

}
