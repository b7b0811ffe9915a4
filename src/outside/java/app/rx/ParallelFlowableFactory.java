/*
 * Passes parallelism and prefetch, each with its name, to i_2.d, then returns a new a_2.
 */
package app.rx;

import io.reactivex.g_2;

import bj.a_2;

import app.rx.util.i_2;

public abstract class ParallelFlowableFactory {
    public static a_2 parallelize(g_2 source, int parallelism, int prefetch) {
        i_2.d(parallelism, "parallelism");
        i_2.d(prefetch, "prefetch");
        return new a_2();
    }
}
