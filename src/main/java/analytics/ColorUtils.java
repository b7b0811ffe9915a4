/*
 * Holds one shared ArgbEvaluator, created once when the class loads.
 */
package analytics;

import android.animation.ArgbEvaluator;

public abstract class ColorUtils
{
    public static final ArgbEvaluator argbEvaluator;
    
    static {
        argbEvaluator = new ArgbEvaluator();
    }
}
