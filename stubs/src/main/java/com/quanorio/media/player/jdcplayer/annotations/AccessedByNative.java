// Stand-in for the QuanoRio (ijkplayer-based) player engine (com.quanorio.media.player.jdcplayer.annotations),
// which can't be had: marks fields that the native engine reads and writes.
package com.quanorio.media.player.jdcplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AccessedByNative {
}
