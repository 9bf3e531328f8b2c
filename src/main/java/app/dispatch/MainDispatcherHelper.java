/*
 * Helpers for building the main dispatcher and for handling its absence.
 * createMissingDispatcherError never returns normally. With a cause it rethrows that cause, and
 * without one it throws the IllegalStateException from throwMissingMainDispatcher. As a result,
 * tryCreateDispatcher passes on any failure from the factory instead of returning a fallback.
 */
package app.dispatch;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.KotlinNothingValueException;

import java.util.List;

public abstract class MainDispatcherHelper {
    static final MissingMainDispatcher createMissingDispatcherError(Throwable cause, String energy) {
        try {
            if (cause != null) {
                throw cause;
            } else {
                throwMissingMainDispatcher();
                // Unreachable, because the previous call always throws; it only satisfies the
                // compiler's need for a terminating statement.
                throw new KotlinNothingValueException();
            }
        } catch (Throwable thr) {
            throw sneakyThrow(thr);
        }
    }

    public static final boolean isMissing(MainCoroutineDispatcher dispatcher) {
        // A dispatcher counts as missing only if its immediate variant is a MissingMainDispatcher.
        return dispatcher.getImmediate() instanceof MissingMainDispatcher;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory factory, List allFactories) {
        Object result;
        try {
            result = factory.createDispatcher(allFactories);
        } catch (Throwable error) {
            result = MainDispatcherHelper.createMissingDispatcherError(error, factory.getName());
        }

        return (MainCoroutineDispatcher) result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
