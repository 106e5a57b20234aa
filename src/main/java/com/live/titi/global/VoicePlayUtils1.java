/*
 * Preloads a list of raw sounds into a static SoundPool on the music stream, then plays or stops
 * them by resource id. loadVoice must run first, and each call replaces voiceList with a fresh
 * map, so ids from an earlier list are forgotten. Unlike VoicePlayUtils, playVoice never loads on
 * demand, and streams are keyed by resource id rather than sample id.
 */
package com.live.titi.global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

public class VoicePlayUtils1 {
    /**
     * Gates only playVoice; stopVoice and destoy work whatever its value.
     */
    private static boolean isPlayVoice = true;
    private static SoundPool pool;
    private static HashMap<Integer, Integer> voiceList;
    private static HashMap<Integer, Integer> streamList = new HashMap<>();

    public static void loadVoice(Context context, ArrayList<Integer> intList){
        if (pool == null) {
            pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 5);
        }
        voiceList = new HashMap<>();

        for (Integer i : intList){
            // Loading is asynchronous, so a play issued right after loadVoice may find the sample
            // not yet ready.
            int  sourceid = pool.load(context, i, 0);
            voiceList.put(i, sourceid);
        }

    }


    public static void playVoice(int resRaw) {
        // Throws if loadVoice was never called, because voiceList is null.
        if (isPlayVoice && voiceList.containsKey(resRaw) && pool != null) {
            Integer id = voiceList.get(resRaw);
            // The new stream id replaces any earlier one for this resource, so stopVoice stops
            // only the most recent stream of that sound.
            streamList.put(resRaw, pool.play(id, 1, 1, 0, 0, 1));
        }
    }

    public static void stopVoice(int resRaw){
        if (pool != null &&  voiceList!=null && voiceList.containsKey(resRaw)){
            Integer streamId = streamList.remove(resRaw);
            if (streamId != null) {
                pool.stop(streamId);
            }
        }
    }

    /**
     * voiceList is kept, but after release playVoice sees a null pool and does nothing until
     * loadVoice builds a new pool.
     */
    public static void destoy(){
        if (pool != null){
            if (pool != null && voiceList!=null && voiceList.size()>0){
                for (int i: voiceList.values()){
                    pool.unload(i);
                }
            }
            pool.release();
            pool = null;
        }
    }

    public static void setPlayVoice(boolean isPlay){
        isPlayVoice = isPlay;
    }
}
