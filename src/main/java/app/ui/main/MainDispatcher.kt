package app.ui.main

import kotlinx.coroutines.Delay as U_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as I0_2

/**
 * Sealed, so every subtype is known at compile time and a when over it can be exhaustive.
 */
@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : I0_2(), U_2
