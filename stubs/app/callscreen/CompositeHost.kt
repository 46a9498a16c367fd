// Stand-in for the library classes the shortener merged behind MultiAdapter's kind 4 target: the
// view-model provider over a store and a factory, and a draw scope's size and transform.
package app.callscreen

import android.graphics.Matrix
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

class CompositeHost(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    private var size: Long = 0L
    private val transform = Transform()

    /** The store's view model under [key]; one is made by the factory when the store has none of [modelClass]. */
    fun obtainViewModel(modelClass: KClass<*>, key: String): ViewModel {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing!!
        val extras = MutableCreationExtras(defaultExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        @Suppress("UNCHECKED_CAST")
        val created = factory.create((modelClass as KClass<ViewModel>).java, extras)
        store.put(key, created)
        return created
    }

    /** The packed size (width's Float bits high, height's low). */
    fun size(): Long = size

    fun setSize(size: Long) {
        this.size = size
    }

    fun transform(): Transform = transform

    /** The draw transform: translations and scales applied in order. */
    class Transform {
        private val matrix = Matrix()

        fun translate(left: Float, top: Float) {
            matrix.preTranslate(left, top)
        }

        fun scale(scaleX: Float, scaleY: Float) {
            matrix.preScale(scaleX, scaleY)
        }
    }
}

/** Which text handles show. */
enum class HandleState { Cursor, Selection }
