/*
 * Wraps a legacy camera object (TuCameraImpl) so that its preview frames feed the base class's
 * filter engine. The constructor hands the camera the base class's surface holder, which is how
 * frames reach the engine. Each draw call passes the current display aspect ratio to the camera
 * before it renders. A successful prepare() attaches the base class's rotation listener.
 */
package org.lasque.tusdk.cx.api.impl;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.ContextUtils;
import org.lasque.tusdk.cx.api.TuCamera1Shower;
import org.lasque.tusdk.cx.hardware.camera.TuCamera;
import org.lasque.tusdk.cx.hardware.camera.impl.TuCameraImpl;

/**
 * SDK Camera 1.0 控制器
 */
public class TuCamera1ShowerImpl extends TuCameraShowerBase implements TuCamera1Shower
{
    private final TuCamera cameraImpl = new TuCameraImpl();

    /**
     * 构造函数
     */
    public TuCamera1ShowerImpl()
    {
        super();

        // The camera talks to the engine only through mCameraHolder, so it must be wired up here,
        // before any prepare().
        cameraImpl.setSurfaceHolder(mCameraHolder);
    }

    @Override
    public TuCamera camera()
    {
        return cameraImpl;
    }

    @Override
    public void destroy()
    {
        // This runs before super.destroy() sets mReleased, so the camera is released before the
        // engine it feeds is destroyed, and only once.
        if (mReleased) return;

        cameraImpl.release();

        super.destroy();
    }

    @Override
    protected int deviceAngle()
    {
        if (cameraImpl.cameraOrient() == null) return 0;
        return cameraImpl.cameraOrient().deviceAngle();
    }

    @Override
    public void onDrawFrame(int width, int height)
    {
        float ratio;
        // When the interface is rotated sideways the sides are swapped, so a 1080x1920 surface
        // gives 1920/1080 ≈ 1.78 instead of 0.5625.
        if (ContextUtils.getInterfaceRotation(TuSdkContext.context()).isTransposed())
        {
            ratio = (float) height / width;
        }
        else
        {
            ratio = (float) width / height;
        }
        cameraImpl.setDefaultRatio(ratio);

        super.onDrawFrame(width, height);
    }

    @Override
    public boolean prepare()
    {
        boolean result = camera().prepare();

        if (result)
        {
            // The listener is attached only after the camera prepares successfully; orientation
            // changes then rotate the filter chain.
            camera().cameraOrient().setDeviceOrientListener(mRotationlistener, null);
        }

        return result;
    }
}
