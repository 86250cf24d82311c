// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco), whose image pipeline needs
// native libraries that this JVM build cannot load: hands out controller builders; the drawee
// view (PhotoDraweeView stand-in) loads the picture itself.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private Fresco() {
    }

    /** Fresco starts its image pipeline here; the stand-in has none to start. */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
