package org.lasque.tusdk.core.media.codec.audio;

/**
 * Stand-in for the TuSDK core class TuSdkAudioInfo, which can't be had: the format of an audio
 * stream, only named by the audio engine's interface.
 */
public class TuSdkAudioInfo {
}
