/*
 * Static helpers for dense float matrices stored as row-major float[row][column] arrays, with
 * vectors as plain float[]. Most operations come in pairs: an allocating form sizes a new result
 * from its inputs and hands it to an in-place form that writes into a caller-supplied array, so
 * repeated work can reuse buffers. Dimensions are read from the first row, so every row is taken
 * to have the length of row 0. The class also flattens 3x3 and 4x4 matrices to and from row-major
 * float[] buffers, and builds skew-symmetric and single-axis rotation matrices.
 */
package com.garviro.commons.maths;

public class MatrixF
{
    // 3x3 matrix
    public static float[][] IDENTITY3 = MatrixF.identity(3);

    /**
     * Java zero-fills new arrays, so only the diagonal needs setting; a size of 0 gives an empty
     * array.
     */
    public static float[][] identity(int size)
    {
        float[][] R = new float[size][size];
        for(int i=0; i < size; ++i)
        {
            R[i][i] = 1;
        }
        return R;
    }

    /**
     * Builds a square matrix with d on the diagonal, e.g. {2,3} gives {{2,0},{0,3}}.
     */
    public static float[][] diag(final float[] d)
    {
        float[][] diagM = new float[d.length][d.length];
        for(int i = 0; i < d.length; i++)
        {
            diagM[i][i] = d[i];
        }
        return diagM;
    }

    /**
     * Unlike VectorF.dot, this rejects vectors of different lengths instead of iterating over the
     * first one's length.
     */
    public static  float dot(final float[] a, final float[] b)
    {
        if (a.length != b.length)
        {
            throw new RuntimeException("Illegal vector dimensions.");
        }

        float result = 0;
        for (int i = 0; i < a.length; i++)
        {
            result += a[i] * b[i];
        }

        return result;
    }

    public static float[][] transpose(final float[][] m)
    {
        // The result is columns × rows, e.g. a 2x3 input gives a 3x2 matrix.
        float[][] res = new float[m[0].length][m.length];
        transpose(res, m);
        return res;
    }

    /**
     * res must be at least m[0].length × m.length and must be a different array from m, since
     * writing res[j][i] into a square m would overwrite entries not yet read.
     */
    public static void transpose(final float[][] res, final float[][] m)
    {
        int m_n = m.length;
        int m_m = m[0].length;

        for (int i = 0; i < m_n; i++)
        {
            for (int j = 0; j < m_m; j++)
            {
                res[j][i] = m[i][j];
            }
        }
    }

    public static float[][] add(final float[][] a, final float[][] b)
    {
        float[][] res = new float[a.length][a[0].length];
        add(res, a, b);
        return res;
    }

    /**
     * b and res must have at least a's shape; nothing is checked, so a smaller one throws
     * ArrayIndexOutOfBoundsException. res may be a or b, because each cell is read and written
     * only at the same index.
     */
    public static void add(final float[][] res, final  float[][] a, final float[][] b)
    {
        int n = a.length ;
        int m = a[0].length;

        for (int i = 0; i < n; i++)
        {
            for (int j = 0; j < m; j++)
            {
                res[i][j] = a[i][j] + b[i][j];
            }
        }
    }

    public static float[][] subtract(float[][] a, float[][] b)
    {
        int n = a.length ;
        int m = a[0].length;
        float[][] result = new float[n][m];

        for (int i = 0; i < n ; i++)
        {
            for (int j = 0; j < m ; j++)
            {
                result[i][j] = a[i][j] - b[i][j];
            }
        }

        return result;
    }

    /**
     * Folds left to right, ((m0·m1)·m2)…, allocating a new matrix at each step; fewer than two
     * matrices throws.
     */
    public static float[][] multiply(float[][]... m)
    {
        if (m.length < 2)
            throw new RuntimeException("Illegal size");

        float[][] result = multiply(m[0], m[1]);
        for (int i = 2; i < m.length; i++)
        {
            result = multiply(result, m[i]);
        }
        return result;
    }

    public static float[][] multiply(float[][] a, float[][] b)
    {
        // An n×m matrix times an m×k matrix gives an n×k result.
        float[][] res = new float[a.length][b[0].length];
        multiply(res, a, b);
        return res;
    }

    /**
     * res must be distinct from a and b, because res[i][j] is zeroed and then accumulated while a
     * row of a or a column of b is still being read.
     */
    public static void multiply(float[][] res, final float[][] a, final float[][] b)
    {
        int n = a.length;
        int m = a[0].length;
        int m2 = b.length;
        int k = b[0].length;

        if (m != m2)
        {
            throw new RuntimeException("Illegal matrix dimensions.");
        }

        for (int i = 0; i < n; i++)
        {
            for (int j = 0; j < k; j++)
            {
                // The reset is required because res may hold stale values from an earlier use.
                res[i][j] = 0;
                for (int r = 0; r < m; r++)
                    res[i][j] += a[i][r] * b[r][j];
            }
        }
    }

    /**
     * Treats X as a column vector and returns a·X, with one entry per row of a.
     */
    public static float[] multiply(float[][] a, float[] X)
    {
        float[] res = new float[a.length];
        multiply(res, a, X);
        return res;
    }

    /**
     * res must not be X, since res[i] is overwritten while later rows still read all of X.
     */
    public static void multiply(float[] res, final float[][] a, final float[] X)
    {
        int n = a.length;
        int m = a[0].length;

        if (X.length != m)
        {
            throw new RuntimeException("Illegal matrix dimensions. X:" + X.length  + ", A:" + m);
        }

        for (int i = 0; i < n; i++)
        {
            res[i] = 0;
            for (int j = 0; j < m; j++)
                res[i] += a[i][j] * X[j];
        }
    }

    /**
     * Treats X as a row vector and returns X·a, with one entry per column of a.
     */
    public static float[] multiply(float[] X, float[][] a)
    {
        float[] res = new float[a[0].length];
        multiply(res, X, a);
        return res;
    }

    public static void multiply(float[] res, final float[] X, final float[][] a)
    {
        int n = a.length;
        int m = a[0].length;

        if (X.length != n)
        {
            throw new RuntimeException("Illegal matrix dimensions.");
        }

        for (int i = 0; i < m; i++)
        {
            res[i] = 0;
            // Walks column i of a, so res[i] is the sum over j of X[j]·a[j][i].
            for (int j = 0; j < n; j++)
                res[i] += a[j][i] * X[j];
        }
    }

    public static float[][] multiply(float[][] a, float b)
    {
        float[][] res = new float[a.length][a[0].length];
        multiply(res, a, b);
        return res;
    }

    /**
     * res may be a itself, since each cell is read once before it is written.
     */
    public static void multiply(float[][] res, final float[][] a, final float b)
    {
        int n = a.length;
        int m = a[0].length;

        for (int i = 0; i < n; i++)
        {
            for (int j = 0; j < m; j++)
            {
                res[i][j] = a[i][j] * b;
            }
        }
    }

    // NOTE: careful with this method, it allocates memory for the returned matrix
    public static float[][] skew(final  float[] v)
    {
        // The result S satisfies S·w = v × w for any 3-vector w, e.g. v=(0,0,1) and w=(1,0,0) give
        // (0,1,0).
        return new float[][]{{0.0f, -v[2], v[1]}, {v[2], 0.0f, -v[0]}, {-v[1], v[0], 0.0f}};
    }

    /**
     * In-place form of skew; res must be at least 3x3, and only v's first three components are
     * read.
     */
    public static void skew(final float[][] res, final float[] v)
    {
        res[0][0] = 0.0f;
        res[0][1] = -v[2];
        res[0][2] = v[1];
        res[1][0] = v[2];
        res[1][1] = 0.0f;
        res[1][2] = -v[0];
        res[2][0] = -v[1];
        res[2][1] = v[0];
        res[2][2] = 0.0f;

    }

    public static float[] convertToMatrixVector(float[][] mat)
    {
        float[] vec = new float[mat.length * mat[0].length];
        MatrixF.convertToMatrixVector(vec, mat);
        return vec;
    }

    public static void convertToMatrixVector(float[] vec, float[][] mat)
    {
        int N = mat.length;
        int M = mat[0].length;

        for (int i = 0; i < N; i++)
        {
            for (int j = 0; j < M; j++)
            {
                // Row-major flattening: in a 3x3 matrix, element [1][2] lands at 1·3+2 = 5.
                vec[i * M + j] = mat[i][j];
            }
        }
    }

    public static float[][] convertToMatrix(final float[] mat)
    {
        float[][] resMat = new float[3][3];
        MatrixF.convertToMatrix(resMat, mat);
        return resMat;
    }

    public static void convertToMatrix(final float[][] resMat, final float[] mat)
    {
        // convert matrix vectorized to matrix
        for (int i = 0; i < 3; i++)
        {
            // Row i comes from mat[i*3 .. i*3+2], so mat must hold at least nine values; the fixed
            // size 3 ignores resMat's actual shape.
            System.arraycopy(mat,i*3,resMat[i],0,3);
        }
    }

    public static float[][] convertToMatrix4(final float[] mat)
    {
        float[][] resMat = new float[4][4];
        MatrixF.convertToMatrix4(resMat, mat);
        return resMat;
    }

    public static void convertToMatrix4(final float[][] resMat, final float[] mat)
    {
        // convert matrix vectorized to matrix
        for (int i = 0; i < 4; i++)
        {
            // Uses the same row-major layout with a stride of 4, reading sixteen values.
            System.arraycopy(mat,i*4,resMat[i],0,4);
        }
    }


    public static void convertToInlineMatrix4(final float[] resMat, final float[][] mat)
    {
        // write the 3x3 matrix into a vectorized 4x4 matrix
        for (int i = 0; i < 3; i++)
        {
            // Row i of the 3x3 goes to indices 4i..4i+2, e.g. mat[1][2] lands at index 6.
            System.arraycopy(mat[i],0,resMat,i*4,3);
        }

        // The rest of the fourth column (3, 7, 11) and fourth row (12–14) are zeroed and index 15
        // is set to 1, so the 3x3 becomes the upper-left block of an otherwise identity 4x4.
        resMat[14] = 0;
        resMat[13] = 0;
        resMat[12] = 0;
        resMat[11] = 0;
        resMat[7] = 0;
        resMat[3] = 0;
        resMat[15] = 1;
    }


    /**
     * phi is in radians; this is the right-handed rotation about the x axis, e.g. phi=π/2 maps
     * (0,1,0) to (0,0,1).
     */
    public static float[][] rotX(double phi)
    {
        float s = (float)Math.sin(phi);
        float c = (float)Math.cos(phi);

        return new float[][]{{1,0,0},{0,c,-s},{0,s,c}};
    }

    /**
     * About y the -s term sits in the bottom-left rather than the top-right, so phi=π/2 maps
     * (0,0,1) to (1,0,0).
     */
    public static float[][] rotY(double phi)
    {
        float s = (float)Math.sin(phi);
        float c = (float)Math.cos(phi);

        return new float[][]{{c,0,s},{0,1,0},{-s,0,c}};
    }

    /**
     * Rotation about z, e.g. phi=π/2 maps (1,0,0) to (0,1,0).
     */
    public static float[][] rotZ(double phi)
    {
        float s = (float)Math.sin(phi);
        float c = (float)Math.cos(phi);

        return new float[][]{{c,-s,0},{s,c,0},{0,0,1}};
    }
}
