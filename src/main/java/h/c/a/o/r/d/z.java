package h.c.a.o.r.d;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import h.c.a.o.n_2;

/** Rounds the corners of a bitmap with the given radius in pixels. */
public class z extends BitmapTransformation implements n_2<Bitmap> {

    private static final byte[] ID_BYTES = "h.c.a.o.r.d.z".getBytes(Charset.forName("UTF-8"));

    private final int roundingRadius;

    public z(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    public z(float roundingRadius) {
        this((int) roundingRadius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof z && ((z) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID_BYTES.length * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
