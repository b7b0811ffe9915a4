/*
 * Quaternion helpers on float[4] arrays in w, x, y, z order, the layout used by identity,
 * fromAxisAngle and the Hamilton product, with conversions to and from x, y, z, w order.
 * Quaternions are built from an axis and angle or from two directions, combined by multiplication,
 * interpolated with slerp and applied to 3-vectors. As in MatrixF, allocating forms wrap in-place
 * forms that write into a caller's array. fromTwoVectors and slerp rely on VectorF for dot
 * products, cross products and normalization.
 */
package com.garviro.commons.maths;

public class QuaternionF {

    public static float[] identity ()
    {
        return new float[]{1, 0, 0, 0};
    }

    /**
     * u should be a unit axis for the result to be a unit quaternion; e.g. theta=π gives
     * w=cos(π/2)=0 and (x,y,z)=u.
     */
    public static void fromAxisAngle(float[] res, float[] u, float theta)
    {
        // angle comes in radians
        // q0 corresponds to w, q1 to x, q2 to y and q3 to z
        float theta2 = theta / 2;
        res[0] = (float)Math.cos(theta2);
        float b = (float)Math.sin(theta2);
        res[1] = u[0] * b;
        res[2] = u[1] * b;
        res[3] = u[2] * b;
    }

    public static float[] fromAxisAngle(final float[] u, float theta)
    {
        float res[] = new float[4];
        fromAxisAngle(res, u, theta);
        return res;
    }

    /**
     * Folds left to right, q0·q1·q2…, allocating at each step; fewer than two quaternions throws.
     */
    public static float[] multiply(float[]... q)
    {
        if (q.length < 2)
            throw new RuntimeException("Illegal size");
        float[] result = multiply(q[0], q[1]);
        for (int i = 2; i < q.length; i++)
        {
            result = multiply(result, q[i]);
        }
        return result;
    }

    public static float[] multiply(float[] q1, float[] q2)
    {
        float[] res = new float[4];
        multiply(res, q1, q2);
        return res;
    }

    /**
     * Hamilton product q1·q2, which is not commutative. res must differ from q1 and q2, because
     * res[0] is written before later lines read the inputs again.
     */
    public static void multiply(float[] res, final float[] q1, final float[] q2)
    {
        res[0] = q1[0] * q2[0] - q1[1] * q2[1] - q1[2] * q2[2] - q1[3] * q2[3];
        res[1] = q1[0] * q2[1] + q1[1] * q2[0] + q1[2] * q2[3] - q1[3] * q2[2];
        res[2] = q1[0] * q2[2] - q1[1] * q2[3] + q1[2] * q2[0] + q1[3] * q2[1];
        res[3] = q1[0] * q2[3] + q1[1] * q2[2] - q1[2] * q2[1] + q1[3] * q2[0];
    }

    public static float[] multiply(float[] q, float a)
    {
        return new float[]{q[0] * a, q[1] * a, q[2] * a, q[3] * a};
    }

    /**
     * Each output component is a row of q's rotation matrix dotted with v, with the factor 2
     * folded into every term. q is taken to be unit, and res must not be v, since res[0] is
     * written before v[0] is read again.
     */
    public static void multiplyVector(final float[] res, final float[] q, final float[] v)
    {
        res[0] = v[1] * (q[0] *2* q[3] + q[1] *2* q[2])
                - v[0] * (q[2] *2* q[2] + q[3] *2* q[3] - 1)
                - v[2] * (q[0] *2* q[2] - q[1] *2* q[3]);
        res[1] = v[2] * (q[0] *2* q[1] + q[2] *2* q[3])
                - v[0] *(q[0] *2* q[3] - q[1] *2* q[2])-
                v[1] * (q[1]*2  * q[1] + q[3] *2* q[3]-1);
        res[2] = v[0] * ( q[0] *2* q[2] + q[1] *2* q[3])
                - v[2] * (q[1] *2* q[1] +  q[2] *2* q[2] - 1)
                - v[1] * ( q[0] *2* q[1] - q[2] *2* q[3]);
    }

    /**
     * Component-wise sum; the result is generally not a unit quaternion.
     */
    public static float[] add(float[] q1, float[] q2)
    {
        return new float[]{q1[0] + q2[0], q1[1] + q2[1], q1[2] + q2[2], q1[3] + q2[3]};
    }

    public static void conjugate(float[] res, final float[] q)
    {
        res[0] = q[0];
        res[1] = -q[1];
        res[2] = -q[2];
        res[3] = -q[3];
    }

    public static float[] conjugate(final float[] q)
    {
        return new float[]{q[0],-q[1],-q[2],-q[3]};
    }

    /**
     * xyzw and wxyz must be separate arrays; in place, slot 0 would be overwritten before it is
     * copied to slot 3.
     */
    public static void wxyz2xyzw(final float[] xyzw, final float[] wxyz)
    {
        xyzw[0] = wxyz[1];
        xyzw[1] = wxyz[2];
        xyzw[2] = wxyz[3];
        xyzw[3] = wxyz[0];
    }

    /**
     * The arrays must also be separate here, since slot 0 is overwritten before it is copied to
     * slot 1.
     */
    public static void xyzw2wxyz(final float[] wxyz, final float[] xyzw)
    {
        wxyz[0] = xyzw[3];
        wxyz[1] = xyzw[0];
        wxyz[2] = xyzw[1];
        wxyz[3] = xyzw[2];
    }

    /**
     * Threshold on 1 − cos(half angle) below which slerp falls back to linear weights.
     */
    private static final float SLERP_EPSILON = 0.0001f;

    public static float[] slerp(float b, float[] q0, final float[] q1)
    {
        float[] q = new float[4];
        slerp(q, b, q0, q1);
        return q;
    }

    /**
     * b is the interpolation fraction: b=0 gives q0 and b=1 gives q1, or −q1 after the sign flip.
     * q0 and q1 are expected to be unit, so their dot product is the cosine of the half-angle
     * between them.
     */
    public static void slerp(float[] res, float b, float[] q0, final float[] q1)
    {
        // Calculate angle between them.
        float cosHalftheta = VectorF.dot(q0, q1);
        float q1w = q1[0], q1x = q1[1], q1y = q1[2], q1z = q1[3];
        float q0w = q0[0], q0x = q0[1], q0y = q0[2], q0z = q0[3];

        // negate q1 so that the interpolation takes the shorter path
        if (cosHalftheta < 0) {
            q1w = -q1w; q1x = -q1x; q1y = -q1y; q1z = -q1z;
            // The dot product's sign must follow q1's flip so that acos yields the half-angle to
            // the negated q1.
            cosHalftheta = -cosHalftheta;
        }
        float beta;
        float alpha;
        // When the quaternions are nearly equal, sinHalftheta approaches zero; the linear weights
        // 1−b and b avoid dividing by it.
        if (1 - cosHalftheta > SLERP_EPSILON)
        {
            double halftheta = Math.acos(cosHalftheta);
            double sinHalftheta = Math.sin(halftheta);
            // With halftheta=π/4 and b=0.5, this gives alpha=beta=sin(π/8)/sin(π/4)≈0.541.
            alpha = (float)(Math.sin((1-b)*halftheta)/sinHalftheta);
            beta = (float)(Math.sin(b*halftheta)/sinHalftheta);
        }
        else
        {
            alpha = 1- b;
            beta = b;
        }

        res[0] = alpha*q0w + beta*q1w;
        res[1] = alpha*q0x + beta*q1x;
        res[2] = alpha*q0y + beta*q1y;
        res[3] = alpha*q0z + beta*q1z;
    }

    public static float[] rotate(final float[] q, final float[] v)
    {
        float[] res = new float[3];
        rotate(res, q, v);
        return res;
    }

    /**
     * Gives the same result as multiplyVector, with the 2 factored out of the paired products; res
     * must be a different array from v.
     */
    public static void rotate(final float[] res, final float[] q, final float[] v)
    {
        res[0] =  v[1] *2*(q[0]*q[3] + q[1]* q[2])
                -  v[0] *(q[2] *2* q[2] + q[3]*2* q[3]-1)
                -  v[2] *2*(q[0]* q[2] - q[1]*q[3]);
        res[1] =  v[2] *2*(q[0]* q[1] + q[2]* q[3])
                -  v[0]*2*(q[0]*q[3] - q[1] *q[2])-
               v[1]* (q[1] *2* q[1] + q[3]*2* q[3] -1);
        res[2] = v[0] *2* (q[0]* q[2] + q[1]*q[3])
                -   v[2]* (q[1] *2* q[1] +  q[2]*2* q[2] -1)
                -  v[1] *2*(q[0]* q[1] - q[2]*q[3]);
    }

    /**
     * The computed quaternion will be (1 + u dot v, u cross v) then normalized
     */
    public static float[] fromTwoVectors(final float[] u, final float[] v)
    {

        // it is important that the inputs are of equal length when
        // calculating the half-way vector.
        VectorF.normalize(u);
        // Both inputs are normalized in place, so the caller's u and v change; a zero-length input
        // becomes NaN components.
        VectorF.normalize(v);

        float[] xaxis = {1f,0f,0f};
        float[] yaxis = {0f, 1f,0f};
        // unit vectors so we can skip sqrt
        float c = VectorF.dot(u,v);
        // check for degenerate case of 180 degree rotation
        if (c < -0.999999)
        {
            // Opposite vectors make u × v zero, so any axis perpendicular to u will do; crossing
            // with the x axis gives one unless u lies almost along x.
            float[] res = VectorF.cross(xaxis,u);
            // try again
            if (VectorF.norm(res) < 0.000001)
            {
                // u is nearly parallel to x, so the y axis gives a nonzero perpendicular instead.
                res = VectorF.cross(yaxis,u);
            }
            VectorF.normalize(res);
            return fromAxisAngle(res, (float)Math.PI);
        }
        else if (c > 0.999999)
        {
            // Nearly identical directions need no rotation.
            return identity();
        }

        float[] res = VectorF.cross(u,v);
        float[] qres = new float[4];
        // Using 1 + c as w yields the half-angle after normalizing; e.g. u=(1,0,0) and v=(0,1,0)
        // give c=0 and cross (0,0,1), hence (1,0,0,1)/√2, a 90° turn about z.
        qres[0] = 1 + c;
        qres[1] = res[0];
        qres[2] = res[1];
        qres[3] = res[2];
        VectorF.normalize(qres);
        return qres;
    }
}
