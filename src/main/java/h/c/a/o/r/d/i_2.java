package h.c.a.o.r.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import h.c.a.o.n_2;

/** Crops a bitmap to the centre of the target size. */
public class i_2 extends CenterCrop implements n_2<Bitmap> {
}
