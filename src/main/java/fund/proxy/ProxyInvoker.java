/*
 * Callback contract that receives any number of arguments through one invoke call.
 */
package fund.proxy;

import org.jetbrains.annotations.NotNull;

public interface ProxyInvoker {
    void invoke(@NotNull Object... args);
}
