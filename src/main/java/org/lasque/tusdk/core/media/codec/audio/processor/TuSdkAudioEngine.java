package org.lasque.tusdk.core.media.codec.audio.processor;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import org.lasque.tusdk.core.media.codec.audio.TuSdkAudioInfo;

/**
 * PCM 数据处理
 */
public interface TuSdkAudioEngine {

    /**
     * 处理音频数据
     *
     * @param inputBuffer           输入数据
     * @param inputBufferInfo       输入数据描述
     */
    void processInputBuffer(ByteBuffer inputBuffer, MediaCodec.BufferInfo inputBufferInfo);

    /**
     * 重置
     */
    void reset();

    /**
     * 切换输入信息
     *
     * @param newInputInfo  新的输入信息
     */
    void changeAudioInfo(TuSdkAudioInfo newInputInfo);

    /**
     * 释放资源
     */
    void release();

    /**
     * 音频引擎数据代理
     */
    interface TuSdKAudioEngineOutputBufferDelegate{

        /**
         * 处理输出音频数据
         *
         * @param dstAudioFrame     输出数据
         * @param dstBufferInfo     输出数据描述
         */
        void onProcess(ByteBuffer dstAudioFrame, MediaCodec.BufferInfo dstBufferInfo);
    }
}
