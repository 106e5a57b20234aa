/*
 * Plays short raw sounds through one shared static SoundPool of at most four streams. voiceList
 * maps a resource id to its loaded sample id, and streamList maps a sample id to its latest stream
 * id. This lets playVoice reuse a loaded sample and lets stopVoice find the stream to stop. A
 * first play loads the resource and starts it from the load-complete listener, because loading is
 * asynchronous. destoy releases the pool, and the next play builds a new one.
 */
package com.live.titi.global;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.live.titi.R;

import java.util.HashMap;

public class VoicePlayUtils {
    private static boolean isPlayVoice = true;
    private static SoundPool pool;
    private static HashMap<Integer, Integer> voiceList;
    /**
     * Created eagerly, unlike voiceList, which playVoice creates on first use.
     */
    private static HashMap<Integer, Integer> streamList = new HashMap<>();

    /**
     * Loads R.raw.win again on every call and ignores isPlayVoice and the maps; its listener
     * replaces any listener playVoice set, since the pool holds only one.
     */
    public static void playWinVoice(Context context) {
        if (pool == null) {
            pool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        }
        pool.load(context, R.raw.win, 0);
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (pool == null) {
                    return;
                }
                // Full volume on both channels, priority 0, no loop, normal rate.
                pool.play(sampleId, 1, 1, 0, 0, 1);
            }
        });
    }

    public static void playVoice(Context context, int resRaw) {
        if (!isPlayVoice) {
            return;
        }
        if (pool == null) {
            pool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 5);
        }
        if (voiceList == null) {
            voiceList = new HashMap<>();
        }
        if (voiceList.containsKey(resRaw) && pool != null) {
            Integer id = voiceList.get(resRaw);
            int streamId = pool.play(id, 1, 1, 0, 0, 1);
            // play returns 0 when it cannot start, for example if the sample was unloaded; the
            // code then falls through and loads the resource again, overwriting its map entry.
            if (streamId != 0) {
                streamList.put(id, streamId);
                return;
            }
        }
        // load returns the sample id at once, before the sound is ready, so it is recorded now for
        // later calls to reuse.
        final int sourceid = pool.load(context, resRaw, 0);
        voiceList.put(resRaw, sourceid);
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (pool == null) {
                    return;
                }
                // Plays whichever sample finished loading, including loads started before this
                // listener was set.
                int streamId = pool.play(sampleId, 1, 1, 0, 0, 1);
                streamList.put(sampleId, streamId);
            }
        });
    }

    public static void stopVoice(int resRaw){
        if (pool != null &&  voiceList!=null && voiceList.containsKey(resRaw)){
            // The map holds sample ids; the stream id recorded for that sample is passed to stop.
            Integer streamId = streamList.remove(voiceList.get(resRaw));
            if (streamId != null) {
                pool.stop(streamId);
            }
            // Dropping the entry makes the next playVoice for this resource load it again instead
            // of reusing the sample.
            voiceList.remove(resRaw);
        }
    }

    public static void stopAllVoice(){
        // Stops every recorded stream but keeps the samples loaded, so later plays need no reload;
        // it does nothing while voiceList is empty.
        if (pool != null && voiceList!=null && voiceList.size()>0){
            for (int id : streamList.values()){
                pool.stop(id);
            }
            streamList.clear();
        }
    }

    /**
     * The pool is rebuilt on the next play, and voiceList is emptied of its old ids.
     */
    public static void destoy(){
        if (pool != null && voiceList!=null && voiceList.size()>0){
            // Each sample is unloaded before the pool is released.
            for (int i: voiceList.values()){
                pool.unload(i);
            }
            voiceList.clear();
            streamList.clear();
        }
        if (pool != null){
            pool.release();
            pool = null;
        }
    }

    public static void setPlayVoice(boolean isPlay){
        isPlayVoice = isPlay;
    }
}
