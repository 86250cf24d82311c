// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco), whose image pipeline needs
// native libraries that this JVM build cannot load: hands out controller builders; the drawee
// view (PhotoDraweeView stand-in) loads the picture itself.
package com.facebook.drawee.backends.pipeline;

public final class Fresco {
    private Fresco() {
    }

    /** Called once by the Application; the drawee views need no pipeline set-up here. */
    public static void initialize(android.content.Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
