// Stand-in for the QuanoRio (ijkplayer-based) player engine (com.quanorio.media.player.jdcplayer.MediaInfo),
// which can't be had: what the engine knows of the playing media.
package com.quanorio.media.player.jdcplayer;

public class MediaInfo {
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mAudioDecoder;
}
