package app.auth;

import l.o_2;
import l.v.c.l_2;

import org.jetbrains.annotations.NotNull;

/**
 * Registers func, which takes a String, with whatever supplies values to this callback.
 */
public interface TokenCallback {
    void observe(@NotNull l_2<? super String, o_2> func);
}
