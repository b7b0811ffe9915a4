/*
 * Decides whether a named feature is available by calling ModelRunner.predict for it with one
 * input row of 30 zero floats. A null result array or a null first prediction counts as "none",
 * and "none" gives false. Any other string gives true. When CrashShield.isTracked is true, or the
 * check itself throws, the answer is false. The checked and enabled flags are not used here.
 */
package app.analytics2;

import app.crash2.CrashShield;

import ml.ModelRunner;

public final class FeatureChecker {
    public static final FeatureChecker INSTANCE = new FeatureChecker();
    public static boolean checked = false;
    public static boolean enabled = false;

    public final boolean hasFeature(String feature) {
        if (CrashShield.isTracked(this)) {
            return false;
        }
        boolean tracked;
        try {
            // The tracking check is repeated inside a try, so a Throwable from it is reported and
            // turned into false.
            tracked = CrashShield.isTracked(this);
        } catch (Throwable error) {
            CrashShield.reportCrash(this, error);
            return false;
        }
        String value = null;
        if (!tracked) {
            try {
                float[] sample = new float[30];
                for (int i = 0; i < 30; i++) {
                    sample[i] = 0.0f;
                }
                // One feature name is paired with the single sample row, and only the first
                // prediction is read.
                String[] predictions = ModelRunner.predict(1, new float[][]{sample}, new String[]{feature});
                if (predictions != null) {
                    // For example, {"x"} gives "x" and thus true, while {null} becomes "none" and
                    // thus false.
                    value = predictions[0];
                    if (value == null) {
                        value = "none";
                    }
                } else {
                    value = "none";
                }
            } catch (Throwable err) {
                try {
                    CrashShield.reportCrash(this, err);
                } catch (Throwable error2) {
                    CrashShield.reportCrash(this, error2);
                    return false;
                }
            }
        }
        return !"none".equals(value);
    }
}
