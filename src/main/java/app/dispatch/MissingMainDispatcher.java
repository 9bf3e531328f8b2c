/*
 * Marker dispatcher type; MainDispatcherHelper.isMissing checks a dispatcher's immediate variant
 * against it.
 */
package app.dispatch;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

abstract class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {
}
