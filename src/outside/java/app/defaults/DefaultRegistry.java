package app.defaults;

import app.core.DispatchFunction;

public abstract class DefaultRegistry {
    public static final um.a_2 registry;

    static {
        // The builder is fully populated before it is published as registry, once per class load.
        DispatchFunction declaration = new DispatchFunction(7);
        um.a_2 moduleBuilder = new um.a_2();
        declaration.invoke(moduleBuilder);
        registry = moduleBuilder;
    }
}
