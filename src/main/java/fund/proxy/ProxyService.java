/*
 * Subtype of ProxyInvoker that adds no methods, so it is invoked the same way.
 */
package fund.proxy;

public interface ProxyService extends ProxyInvoker {
}
