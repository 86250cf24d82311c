package com.jd.jt2;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideModule;

import g.c.a.c_2;
import g.c.a.i_2;
import g.c.a.r.a;
import g.d.a.g_2;
import g.core.app.common.image.DrawableTranscoder;
import g.core.app.common.image.StreamDecoder;

import java.io.InputStream;

@GlideModule
public class CustomModule  extends a {


    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(@NonNull Context context, @NonNull c_2 glide, @NonNull i_2 registry) {
        // The two registrations share g_2. One pairs g_2 with PictureDrawable through
        // DrawableTranscoder. The next pairs InputStream with g_2 through StreamDecoder.
        registry.a(g_2.class, PictureDrawable.class, new DrawableTranscoder());
        registry.a(InputStream.class, g_2.class, new StreamDecoder());

    }
}
