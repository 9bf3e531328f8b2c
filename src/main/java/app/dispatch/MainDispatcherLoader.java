/*
 * Loads the main dispatcher exactly once, during class initialization, and stores it in
 * mainDispatcher. All MainDispatcherFactory services visible to the interface's class loader are
 * collected into a list. The factory with the highest load priority is chosen and asked to build
 * the dispatcher, with the whole list passed along. Every failure path goes through
 * MainDispatcherHelper and ends in a throw, so a failure here surfaces as an error while this
 * class is being initialized.
 */
package app.dispatch;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();
    public static final MainCoroutineDispatcher mainDispatcher;

    private MainDispatcherLoader() {
    }

    static {
        SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);
        // INSTANCE is declared first, so it is already assigned when this line runs.
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }

    private final MainCoroutineDispatcher loadMainDispatcher() {
        try {
            Iterator iterator = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();

            Collection destination = new ArrayList();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                destination.add(element);
            }

            List factories = (List) destination;

            List list = factories;

            // Pick the factory with the highest load priority.
            Iterator it = list.iterator();
            MainDispatcherFactory mainDispatcherFactory;
            if (!it.hasNext()) {
                mainDispatcherFactory = null;
            } else {
                Object maxElem = it.next();
                if (!it.hasNext()) {
                    mainDispatcherFactory = (MainDispatcherFactory) maxElem;
                } else {
                    MainDispatcherFactory firstFactory = (MainDispatcherFactory) maxElem;
                    int maxValue = firstFactory.getLoadPriority();

                    do {
                        Object e = it.next();
                        MainDispatcherFactory factory = (MainDispatcherFactory) e;
                        int v = factory.getLoadPriority();
                        // The comparison is strict, so ties keep the earliest factory. For
                        // example, priorities 1, 3, 3 select the second factory.
                        if (maxValue < v) {
                            maxElem = e;
                            maxValue = v;
                        }
                    } while (it.hasNext());

                    mainDispatcherFactory = (MainDispatcherFactory) maxElem;
                }
            }

            MainDispatcherFactory actualFactory = mainDispatcherFactory;
            if (mainDispatcherFactory != null) {
                MainCoroutineDispatcher dispatcher = MainDispatcherHelper.tryCreateDispatcher(actualFactory, factories);
                if (dispatcher != null)
                    return dispatcher;
            }
            // Reached with no factories, or when the chosen factory returned null; this call
            // throws IllegalStateException.
            return MainDispatcherHelper.createMissingDispatcherError(null, null);
        } catch (Throwable error) {
            return MainDispatcherHelper.createMissingDispatcherError(error, null);
        }
    }
}
