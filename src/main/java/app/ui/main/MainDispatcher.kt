package app.ui.main

import Tb.I0_2
import Tb.U_2

/**
 * Sealed, so every subtype is known at compile time and a when over it can be exhaustive.
 */
sealed class MainDispatcher private constructor() : I0_2(), U_2
