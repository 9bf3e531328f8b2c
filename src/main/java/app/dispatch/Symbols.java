/*
 * Holds a single named Symbol instance whose identity serves as a marker distinct from ordinary
 * values.
 */
package app.dispatch;

import kotlinx.coroutines.internal.Symbol;

public abstract class Symbols {
    private static final Object conditionFalse = new Symbol("CONDITION_FALSE");

    public static final Object getConditionFalse() {
        return conditionFalse;
    }
}
