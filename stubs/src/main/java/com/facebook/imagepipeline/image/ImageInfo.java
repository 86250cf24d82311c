// Stand-in for Fresco's ImageInfo (com.facebook.imagepipeline.image): the size of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
