/*
 * Keeps a key-to-value map, seeded from initialState, that the SavedStateRegistry provider turns
 * into a Bundle. putValue writes the map and pushes the value into any flow under the same key.
 * Saving first copies the current flow values and each provider's saved state into the map.
 */
package app.state

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(initialState: Map<String, Any?> = emptyMap()) {

    private val state = initialState.toMutableMap()
    private val providers = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    private val liveValues = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val secondaryLiveValues = mutableMapOf<String, MutableStateFlow<Any?>>()

    private val savedStateProvider = SavedStateRegistry.SavedStateProvider {

        // 각 라이브 값을 해당 상태 필드에 덤프합니다.
        secondaryLiveValues.toMap().forEach { (key, liveValue) ->
            putValue(key, liveValue.value)
        }

        // 각 공급자를 상태 필드로 변환
        providers.toMap().forEach { (key, value) ->
            putValue(key, value.saveState())
        }

        // Providers are copied after the flows, so a key in both keeps the provider's Bundle;
        // bundleOf throws for value types a Bundle cannot hold.
        bundleOf(*state.toList().toTypedArray())
    }

    fun getSavedStateProvider(): SavedStateRegistry.SavedStateProvider = savedStateProvider

    fun putValue(key: String, value: Any?) {
        state[key] = value

        // 해당 라이브 값이 있는지 확인하고 필요한 경우 업데이트합니다.
        liveValues[key]?.run {
            this.value = value
        }
        secondaryLiveValues[key]?.run {
            this.value = value
        }
    }
}
