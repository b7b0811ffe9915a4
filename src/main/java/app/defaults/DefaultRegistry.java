/*
 * Builds one Koin module at class load by applying DispatchFunction kind 7 to an empty module.
 */
package app.defaults;

import app.core.DispatchFunction;

public abstract class DefaultRegistry {
    public static final org.koin.core.module.Module registry;

    static {
        DispatchFunction declaration = new DispatchFunction(7);
        org.koin.core.module.Module moduleBuilder = new org.koin.core.module.Module();
        declaration.invoke(moduleBuilder);
        registry = moduleBuilder;
    }
}
