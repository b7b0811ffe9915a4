/*
 * Adapts a bitmap, a byte array or any other object to the Resource interface, records which
 * constructor was used in kind, and reports class and byte size from that kind.
 */
package app.resource.wrapper;

import android.graphics.Bitmap;

import app.resource.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

// kind: 0 = any object, 1 = bitmap, 2 = byte array
public class ResourceWrapper implements Resource {
    public final int kind;
    public final Object value;

    public ResourceWrapper(Bitmap bitmap) {
        this.kind = 1;
        this.value = bitmap;
    }

    public ResourceWrapper(Object obj) {
        this.kind = 0;
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    public ResourceWrapper(byte[] bArr) {
        this.kind = 2;
        Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.value = bArr;
    }

    private final void recycleObject() {
    }

    private final void recycleBitmap() {
    }

    private final void recycleBytes() {
    }

    @Override
    public final Class getResourceClass() {
        // For a plain object, the runtime class of the held value is reported, so wrappers of
        // different subclasses report different classes.
        switch (this.kind) {
            case 0:
                return this.value.getClass();
            case 1:
                return Bitmap.class;
            default:
                return byte[].class;
        }
    }

    @Override
    public final int size() {
        // A plain object counts as size 1 whatever it holds; bitmaps use Glide's byte-size helper
        // and arrays their length, for example 4096 for a 4096-byte array.
        switch (this.kind) {
            case 0:
                return 1;
            case 1:
                return Util.getBitmapByteSize((Bitmap) this.value);
            default:
                return ((byte[]) this.value).length;
        }
    }

    @Override
    public final void recycle() {
        int kind = this.kind;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
