/*
 * Eases an animation up to 0.6 by the 0.3 mark, holds it there until 0.9, then rises linearly to
 * reach 1.0 at the end.
 */
package com.live.titi.ui.live.bean;

import android.view.animation.Interpolator;

public class CustomInterpolator implements Interpolator {
    //先快后慢升至0.6，停留一段时间，最后快速到达终点
    @Override
    public float getInterpolation(float input) {
        if (input == 0) {
            return 0f;
        }
        if (input <= 0.3) {
            float tmp = 0.6f / (input * 2);
            return (float) (input * 2f * Math.pow(tmp, 0.2));
        } else if (input < 0.9) {
            return 0.6f;
        } else {
            return 0.6f + (input - 0.9f) * 4;
        }
    }
}
