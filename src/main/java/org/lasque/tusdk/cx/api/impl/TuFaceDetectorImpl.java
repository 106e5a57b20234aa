/*
 * Face landmark detection front end. The constructor hands three model names to native code, and
 * each mark method validates its input before asking native code for an array of FaceAligment
 * results. Bitmaps are first resized by scaleForDetection, while raw buffers are passed through as
 * given, with width and height, plus row stride and orientation for the BGRA and gray variants.
 * Invalid input yields null rather than an exception. No native handle is kept in a field: each
 * jni call receives only its arguments.
 */
package org.lasque.tusdk.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.nio.Buffer;

import org.lasque.tusdk.core.face.FaceAligment;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.utils.image.BitmapHelper;

/**
 * TuFaceDetector public api implement
 */

public class TuFaceDetectorImpl
{
    private static final boolean sdkValid = SdkValid.isInit;

    public TuFaceDetectorImpl()
    {
        // The landmark, eye and mouth model names are passed in the order the native signature
        // lists them.
        jniInit("lsq_tutucloud_dl_landmark_6.0.0.dpm",
                "lsq_tutucloud_dl_eye_1.0.0.dpm",
                "lsq_tutucloud_dl_mouth_1.0.0.dpm");
    }

    /**
     * 人脸识别 (自动处理输入图片的宽度和高度)
     *
     * @param image 输入图片
     * @return 人脸关键点数组
     */
    public FaceAligment[] markImage(Bitmap image)
    {
        // Null or recycled bitmaps return null before any scaling work is done.
        if (image == null || image.isRecycled()) return null;
        Bitmap buffer = scaleForDetection(image);
        // Smoothing is always on for bitmap input. The bitmap handed over may be the caller's own
        // image or a scaled copy.
        FaceAligment[] result = jniMarkImage(buffer, true);
        // 仅回收缩放生成的临时图片
        if (buffer != image) BitmapHelper.recycled(buffer);
        return result;
    }

    /**
     * 人脸识别
     *
     * @param data      输入图像数据
     * @param width     此输入图像宽度
     * @param height    此输入图像高度
     * @param minRate   最小人脸宽度占屏幕宽度比例
     * @return 人脸关键点数组
     */
    public FaceAligment[] markBuffer(Buffer data, int width, int height,
                                     float minRate)
    {
        // Only the dimensions are checked here, and images smaller than 4 pixels on a side return
        // null. Smoothing is always on for this path.
        if (width < 4 || height < 4) return null;
        FaceAligment[] result = jniMarkBuffer(data, width, height, minRate, true);
        return result;
    }

    /**
     * 人脸识别
     *
     * @param data        数据缓冲区
     * @param width       图像宽度
     * @param height      图像高度
     * @param stride      输入图像每一行所占的字节数
     * @param orientation 输入图像的显示方向(数据本身方向)
     * @param minRate     最小人脸宽度占屏幕宽度比例
     * @param smooth      是否平滑输出
     * @return 人脸关键点数组
     */
    public FaceAligment[] markBGRABuffer(Buffer data, int width, int height,
                                         int stride,
                                         int orientation,
                                         float minRate,
                                         boolean smooth)
    {
        // The buffer capacity must be at least stride * height. For example, a 720x1280 BGRA frame
        // with stride 2880 needs 3,686,400 bytes. Capacity is compared, not the bytes remaining
        // from the buffer's position.
        if (width < 1 || height < 1 || data == null || data.capacity() < stride * height) return null;
        FaceAligment[] result = jniMarkBGRABuffer(data, width, height, stride, orientation, minRate, smooth);
        return result;
    }


    /**
     * 输入单通道图像数据进行人脸检测识别
     *
     * @param data        数据缓冲区
     * @param width       图像宽度
     * @param height      图像高度
     * @param stride      输入图像每一行所占的字节数
     * @param orientation 输入图像的显示方向(数据本身方向)
     * @param minRate     最小人脸宽度占屏幕宽度比例
     * @param smooth      是否平滑输出
     * @return 人脸关键点数组
     */
    public FaceAligment[] markGrayBuffer(Buffer data, int width, int height,
                                         int stride,
                                         int orientation,
                                         float minRate,
                                         boolean smooth)
    {
        // Same check as the BGRA path. A 720x1280 gray frame with stride 720 needs at least
        // 921,600 bytes.
        if (width < 1 || height < 1 || data == null || data.capacity() < stride * height) return null;
        FaceAligment[] result = jniMarkGrayBuffer(data, width, height, stride, orientation, minRate, smooth);
        return result;
    }

    ////////////////////////////////// jni ///////////////////////////

    private native void jniInit(String landMarkDetectModel, String eyeDetectModel, String mouthDetectModel);
    private native FaceAligment[] jniMarkImage(Bitmap image, boolean enableSmooth);
    private native FaceAligment[] jniMarkBuffer(Buffer buffer, int width, int height, float minRate, boolean enableSmooth);
    private native FaceAligment[] jniMarkBGRABuffer(Buffer buffer, int width, int height, int stride, int orientation, float minRate, boolean enableSmooth);
    private native FaceAligment[] jniMarkGrayBuffer(Buffer buffer, int width, int height, int stride, int orientation, float minRate, boolean enableSmooth);
    //////////////////////////////////////////////////////////////////

    /**
     * 缩放检测图片(最长边 512, ARGB_8888); RGB_565 且不超过 512 的图片直接返回
     * @param image 原始图片
     * @return 缩放图片
     */
    private Bitmap scaleForDetection(Bitmap image)
    {
        // A small RGB_565 bitmap is returned unchanged, which is why markImage compares references
        // before recycling. Every other bitmap is redrawn into a new ARGB_8888 bitmap.
        if (image.getConfig() == Bitmap.Config.RGB_565
            && image.getWidth() <= 512
            && image.getHeight() <= 512)
        {
            return image;
        }

        // The scale makes the longer side exactly 512, and it also enlarges smaller images that
        // are not RGB_565. For example, 2048x1536 gives 0.25 and a 512x384 result, while 256x200
        // gives 2.0 and a 512x400 result.
        float scaleRate = 512f / Math.max(image.getWidth(), image.getHeight());
        // The (int) casts truncate. For example, 1000x333 at scale 0.512 becomes 512x170, because
        // 170.496 is cut down.
        Bitmap buffer = Bitmap.createBitmap((int)(image.getWidth() * scaleRate), (int)(image.getHeight() * scaleRate), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        // Drawing through a scale matrix onto a canvas over the new bitmap changes size and pixel
        // format in one step.
        matrix.postScale(scaleRate, scaleRate);
        canvas.drawBitmap(image, matrix, paint);
        return buffer;
    }
}
