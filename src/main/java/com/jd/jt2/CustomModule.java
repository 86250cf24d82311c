/*
 * Configures Glide so that an InputStream holding SVG data is decoded into an SVG object, which is
 * then transcoded into a PictureDrawable that views can draw.
 */
package com.jd.jt2;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import g.core.app.common.image.DrawableTranscoder;
import g.core.app.common.image.StreamDecoder;

import java.io.InputStream;

@GlideModule
public class CustomModule  extends AppGlideModule {


    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules declared in the manifest, so
        // registrations come from annotated modules such as this one rather than from manifest
        // entries.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new DrawableTranscoder());
        // append puts this decoder after any already registered for InputStream. The chain is then
        // InputStream to SVG here, and SVG to PictureDrawable through the transcoder above.
        registry.append(InputStream.class, SVG.class, new StreamDecoder());

    }
}
