/*
 * Single-method callback: observe takes a Kotlin function from String to Unit.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TokenCallback {
    void observe(@NotNull Function1<? super String, Unit> func);
}
