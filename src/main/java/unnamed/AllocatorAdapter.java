/*
 * Forwards bitmap requests to the bitmap pool every time. Array requests go to the array pool only
 * when one was given. With a null array pool, gets fall back to plain allocation and puts drop the
 * array.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Adapts a {@link BitmapPool} and an optional {@link ArrayPool} to {@link Allocation.Allocator}.
 */
public final class AllocatorAdapter implements Allocation.Allocator {
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public AllocatorAdapter(BitmapPool pool, ArrayPool arrayPool) {
        this.bitmapPool = pool;
        this.arrayPool = arrayPool;
    }

    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return bitmapPool.getBitmap(width, height, config);
    }

    @Override
    public void putBitmap(Bitmap bitmap) {
        bitmapPool.putBitmap(bitmap);
    }

    @Override
    public void putByteArray(byte[] bytes) {
        // With no array pool, a returned array is not kept anywhere and is left for the garbage
        // collector.
        if (arrayPool != null) {
            arrayPool.put(bytes);
        }
    }

    @Override
    public void putIntArray(int[] intArray) {
        if (arrayPool != null) {
            arrayPool.put(intArray);
        }
    }

    @Override
    public int[] getIntArray(int elements) {
        // Without a pool, each call allocates a new zero-filled array of exactly the requested
        // length, so nothing is ever reused.
        if (arrayPool != null) {
            return arrayPool.get(elements, int[].class);
        } else {
            return new int[elements];
        }
    }

    @Override
    public byte[] getByteArray(int elements) {
        if (arrayPool != null) {
            return arrayPool.get(elements, byte[].class);
        } else {
            return new byte[elements];
        }
    }
}
