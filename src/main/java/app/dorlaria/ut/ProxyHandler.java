/*
 * Base dynamic-proxy handler that returns null for every call; createProxy builds a proxy for the
 * given interfaces using this class's loader.
 */
package app.dorlaria.ut;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyHandler implements InvocationHandler {

	public static Object createProxy(Class[] clazz, ProxyHandler ph) {
		return Proxy.newProxyInstance(ProxyHandler.class.getClassLoader(), clazz, ph);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		return null;
	}

}
