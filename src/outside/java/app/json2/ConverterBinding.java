/*
 * A d_2 binding whose mode decides which of its two operations it overrides. In mode 0, writing
 * calls the reflected method d on the object c, passing the writer, the value and then the extra
 * arguments in f; other modes use the inherited write. In mode 1, reading returns c(reader); other
 * modes use the inherited read.
 */
package app.json2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

import app.json2.d_2;
import app.json2.t_2;
import app.json2.y_2;

public final class ConverterBinding extends d_2 {
    // 0 writes through the reflected method, 1 reads through c()
    public final int mode;

    public ConverterBinding(Type type, Set set, Method method, int i, int i1, boolean z, int mode) {
        super(type, set, method, i, i1, z);
        this.mode = mode;
    }

    @Override
    public void d(y_2 jsonWriter, Object obj) throws IOException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                // The argument array holds the writer, then the value, then f; an f of length 1
                // gives a 3-element array.
                Object[] objArr = new Object[this.f.length + 2];
                objArr[0] = jsonWriter;
                objArr[1] = obj;
                System.arraycopy(this.f, 0, objArr, 2, this.f.length);
                try {
                    this.d.invoke(this.c, objArr);
                    return;
                } catch (IllegalAccessException unused) {
                    throw new AssertionError();
                }
            default:
                super.d(jsonWriter, obj);
                return;
        }
    }

    @Override
    public Object b(t_2 jsonReader) throws InvocationTargetException {
        switch (this.mode) {
            case 1:
                return c(jsonReader);
            default:
                return super.b(jsonReader);
        }
    }
}
