package app.dispatch;

import coroutine.DelaySupport;
import coroutine.MainDispatcher;

/**
 * Placeholder type; isMissing checks for it to detect an absent main dispatcher.
 */
abstract class MissingMainDispatcher extends MainDispatcher implements DelaySupport {
}
