/*
 * A q_2 adapter that reads with nullBinding and writes with binding, and uses fallbackAdapter for
 * whichever of the two is null. Unless that binding's g flag is set, nulls are handled here and
 * never reach it. On a read, an I() value of 9 is consumed with C() and gives null; on a write, a
 * null value is written with n(). Failures inside the bound method arrive as
 * InvocationTargetException. An IOException cause is rethrown as is, and any other cause is
 * wrapped in f1_2 with the reader's m() or writer's k() text appended.
 */
package app.json2;

import app.dispatch.f1_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Set;

import app.json2.d_2;
import app.json2.f0_2;
import app.json2.q_2;
import app.json2.t_2;
import app.json2.y_2;

public final class ReflectiveJsonAdapter extends q_2 {
    public final d_2 binding;
    public final q_2 fallbackAdapter;
    public final d_2 nullBinding;
    public final Set annotations;
    public final Type type;

    public ReflectiveJsonAdapter(d_2 jsonBinding, q_2 eventFactory, f0_2 jsonBuilder, d_2 jsonBinding2, Set set, Type type) {
        this.binding = jsonBinding;
        this.fallbackAdapter = eventFactory;
        this.nullBinding = jsonBinding2;
        this.annotations = set;
        this.type = type;
    }

    @Override
    public final Object b(t_2 jsonReader) throws IOException {
        d_2 jsonBinding = this.nullBinding;
        if (jsonBinding == null) {
            return this.fallbackAdapter.b(jsonReader);
        }
        // With g set, the binding receives the 9 token itself and must consume it.
        if (!jsonBinding.g && jsonReader.I() == 9) {
            jsonReader.C();
            return null;
        }
        try {
            return jsonBinding.b(jsonReader);
        } catch (InvocationTargetException e) {
            // The exception is unwrapped so callers see the bound method's own IOException, not
            // the reflection wrapper.
            Throwable targetException = e.getCause();
            if (!(targetException instanceof IOException)) {
                throw new f1_2(targetException + " at " + jsonReader.m(), targetException);
            }
            throw (IOException) targetException;
        }
    }

    @Override
    public final void e(y_2 jsonWriter, Object value) throws IOException {
        d_2 jsonBindingBinding = this.binding;
        if (jsonBindingBinding == null) {
            this.fallbackAdapter.e(jsonWriter, value);
            return;
        }
        // With g set, a null value is passed on to the binding's d.
        if (!jsonBindingBinding.g && value == null) {
            jsonWriter.n();
            return;
        }
        try {
            jsonBindingBinding.d(jsonWriter, value);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getCause();
            if (!(targetException instanceof IOException)) {
                throw new f1_2(targetException + " at " + jsonWriter.k(), targetException);
            }
            throw (IOException) targetException;
        }
    }

    @Override
    public final String toString() {
        // For a standard empty set and the type String this prints JsonAdapter[](class
        // java.lang.String).
        return "JsonAdapter" + this.annotations + "(" + this.type + ")";
    }
}
