/*
 * Maps animation progress onto a curve given as evenly spaced sample values, interpolating
 * linearly between the two samples around the input.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Distance between samples on the input axis; for example, 5 values give a step of 0.25.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        // Inputs at or past the ends return exactly 0 or 1, whatever the first and last samples
        // are.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // The cap keeps index+1 in range. For example, 5 values and input 0.6 give index
        // (int)(4*0.6)=2 and fraction (0.6-0.5)/0.25=0.4, between values[2] and values[3].
        int index = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float start = values[index];
        return AnimationUtils.lerp(start, values[index + 1], (input - (index * step)) / step);
    }
}
