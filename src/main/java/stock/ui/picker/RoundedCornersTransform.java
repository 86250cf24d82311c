package stock.ui.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import h.c.a.o.p.a0.e_2;
import h.c.a.o.r.d.f_2;

import java.security.MessageDigest;

/**
 * 自定义的圆角显示
 */
public class RoundedCornersTransform extends f_2 {

    public float radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    /**
     * outWidth and outHeight are ignored; the output always keeps the source bitmap's size.
     */
    @Override
    public Bitmap a(@NonNull e_2 pool, @NonNull Bitmap toTransform,
                    int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    public final Bitmap roundCorners(e_2 pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = null;
        try {
            result = pool.a(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // These two squares redraw the bottom corners unrounded, so only the top two stay
            // rounded. With radius 10 on a 100x80 bitmap they cover (0,70)-(10,80) and
            // (90,70)-(100,80).
            canvas.drawRect(0f, rectF.bottom - radius, radius, rectF.bottom, paint);
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        } catch (Exception ex) {
            // On failure the partly drawn bitmap, or null, is returned as is.
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
    }
}
