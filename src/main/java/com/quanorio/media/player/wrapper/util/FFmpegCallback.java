package com.quanorio.media.player.wrapper.util;

/**
 * What FFmpegExecutor hands to the native ffmpeg runner to hear how a command goes. The native
 * library calls it back; no Java code of the app calls its methods, so none are declared here.
 */
public interface FFmpegCallback {
}
