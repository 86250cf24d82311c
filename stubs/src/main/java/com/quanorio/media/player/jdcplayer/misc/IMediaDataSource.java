// Stand-in for the QuanoRio (ijkplayer-based) player engine (com.quanorio.media.player.jdcplayer.misc), which
// can't be had: a source of media bytes that the app supplies itself.
package com.quanorio.media.player.jdcplayer.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
