/*
 * Contract for a service-loaded provider of the main coroutine dispatcher. createDispatcher
 * receives the full list of discovered factories.
 */
package app.dispatch;

import kotlinx.coroutines.MainCoroutineDispatcher;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface MainDispatcherFactory {
    MainCoroutineDispatcher createDispatcher(List allFactories) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException;

    String getName();

    /**
     * MainDispatcherLoader picks the factory with the highest value.
     */
    int getLoadPriority();
}
