/*
 * Element-wise helpers for float[] vectors of any length, plus a 3D cross product and a quaternion
 * rotation. Most operations pair an allocating form with an in-place form that writes into a
 * caller's res array; lengths come from the first argument and are not checked against the others.
 * rotate expands a w, x, y, z quaternion into a 3x3 matrix held in one static scratch array, then
 * applies it through MatrixF.multiply.
 */
package com.garviro.commons.maths;

/**
 * VectorF operations
 */

public class VectorF
{
    /**
     * Every rotate call reuses this scratch matrix instead of allocating; its contents are
     * meaningful only between being filled and the multiply within one call.
     */
    private static float[][] tmpMat = new float[3][3];

    /**
     * Iterates over u.length: a longer v has its extra entries ignored, and a shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float dot(final float[] u, final float[] v)
    {
        float d = 0;
        for (int i=0; i<u.length; i++)
        {
            d += u[i] * v[i];
        }
        return d;
    }

    public static float norm(final float[] u)
    {
        float s = 0;
        for (float component : u)
        {
            s += component * component;
        }
        return (float)Math.sqrt(s);
    }

    /**
     * Divides in place by the Euclidean length; a zero vector gives 0/0, so every component
     * becomes NaN.
     */
    public static void normalize(final float[] v)
    {
        final float norm = VectorF.norm(v);
        for (int i=0; i<v.length; i++)
        {
            v[i] = v[i] / norm;
        }
    }

    public static float[] divide(final float[] v, final float s)
    {
        float[] result = new float[v.length];
        divide(result, v, s);
        return result;
    }

    /**
     * Dividing by s = 0 follows float rules, giving infinities or NaN rather than an exception.
     */
    public static void divide(final float[] res, final float[] v, final float s)
    {
        for (int i=0; i<v.length; i++)
        {
            res[i] = v[i] / s;
        }
    }

    public static float[] multiply(final float[] v, final float s)
    {
        float[] result = new float[v.length];
        multiply(result, v, s);
        return result;
    }

    public static void multiply(final float[] res, final float[] v, final float s)
    {
        for (int i=0; i<v.length; i++)
        {
            res[i] = v[i] * s;
        }
    }

    public static float[] sum(final float[] a, final float[] b)
    {
        float[] result = new float[a.length];
        sum(result, a, b);
        return result;
    }

    public static void sum(final float[] res, final float[] a, final float[] b)
    {
        for (int i=0; i<a.length; i++)
        {
            res[i] = a[i] + b[i];
        }
    }

    public static float[] subtract(final float[] a, final float[] b)
    {
        float[] result = new float[a.length];
        for (int i = 0; i < a.length ; i++)
        {
            result[i] = a[i] - b[i];
        }
        return result;
    }

    public static void subtract(final float[] res, final float[] a, final float[] b)
    {
        for (int i = 0; i < a.length ; i++)
        {
            res[i] = a[i] - b[i];
        }
    }

    public static float[] rotate(final float[] q, final float[] v)
    {
        float[] result = new float[3];
        rotate(result, q, v);
        return result;
    }

    /**
     * The matrix rows are built from q in w, x, y, z order, and for a unit q the product with v
     * equals QuaternionF.rotate. res must not be v, since MatrixF.multiply overwrites res[i] while
     * still reading v.
     */
    public static void rotate(final float[] res, final float[] q, final float[] v)
    {
        // create the rotation matrix
        tmpMat[0][0] = q[0]*q[0]+q[1]*q[1]-q[2]*q[2]-q[3]*q[3];
        tmpMat[0][1] = 2*(q[1]*q[2]+q[0]*q[3]);
        tmpMat[0][2] = 2*(q[1]*q[3]-q[0]*q[2]);
        tmpMat[1][0]= 2*(q[1]*q[2]-q[0]*q[3]);
        tmpMat[1][1]=q[0]*q[0]-q[1]*q[1]+q[2]*q[2]-q[3]*q[3];
        tmpMat[1][2]= 2*(q[2]*q[3]+q[0]*q[1]);
        tmpMat[2][0]= 2*(q[1]*q[3]+q[0]*q[2]);
        tmpMat[2][1]= 2*(q[2]*q[3]-q[0]*q[1]);
        tmpMat[2][2]=q[0]*q[0]-q[1]*q[1]-q[2]*q[2]+q[3]*q[3];

        MatrixF.multiply(res, tmpMat, v);
    }

    public static float[] cross(float[] a, float[] b)
    {
        float[] resultVector = new float[3];
        cross(resultVector, a, b);
        return resultVector;
    }

    /**
     * Only the first three components are used; res must differ from a and b, since res[0] is
     * written before res[1] and res[2] read a[0] and b[0].
     */
    public static void cross(float[] res, float[] a, float[] b)
    {
        res[0] = a[1] * b[2] - a[2] * b[1];
        res[1] = a[2] * b[0] - a[0] * b[2];
        res[2] = a[0] * b[1] - a[1] * b[0];
    }
}
