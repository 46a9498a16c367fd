// Stand-in names for androidx.lifecycle's CreationExtras and CreationExtras.Empty (the real classes).
package extras

import androidx.lifecycle.viewmodel.CreationExtras

typealias ExtrasBundle = CreationExtras

object EmptyExtrasBundle {
    @JvmField val INSTANCE: ExtrasBundle = CreationExtras.Empty
}
