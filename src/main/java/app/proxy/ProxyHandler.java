/*
 * Reflective proxy handler that keeps a class, a map, two Lazy values and a list, and hands every
 * proxied call to ProxyDispatcher.dispatch together with that state.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

class ProxyHandler implements InvocationHandler {
    private final Class type;
    private final Map cache;
    private final Lazy firstLazy;
    private final Lazy secondLazy;
    private final List lazyMap;

    public ProxyHandler(Class type, Map cache, Lazy firstLazy, Lazy secondLazy, List lazyMap) {
        this.type = type;
        this.cache = cache;
        this.firstLazy = firstLazy;
        this.secondLazy = secondLazy;
        this.lazyMap = lazyMap;
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        // No logic lives here; the five stored fields go first, then the proxy, method and
        // argument array exactly as received.
        return ProxyDispatcher.dispatch(this.type, this.cache, this.firstLazy, this.secondLazy, this.lazyMap, proxy, method, methodArgs);
    }
}
