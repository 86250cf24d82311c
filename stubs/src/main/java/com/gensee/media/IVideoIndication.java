// Stand-in for the Gensee live-video SDK's video indication (com.gensee.media.IVideoIndication),
// of which only the render modes of a video view are used.
package com.gensee.media;

public interface IVideoIndication {

    enum RenderMode {
        /** stretch the frame over the whole view */
        RM_FILL_XY,
        /** keep the frame's aspect ratio inside the view */
        RM_ADPT_XY
    }
}
