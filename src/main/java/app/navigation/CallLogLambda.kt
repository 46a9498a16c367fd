/*
 * Holds two unrelated lambda bodies chosen by kind: kind 0 renders slot content with the composer
 * from the first argument, and kind 1 returns the date of the call log item in the second
 * argument.
 */
package app.navigation

import com.zalrinex.nomernoi.model.CallLogItem
import runtime.ChangedFlags
import runtime.Composer
import slot.SlotContent

class CallLogLambda : (Any?, Any?) -> Any? {
    val kind: Int

    constructor() {
        kind = 1
    }

    /**
     * The marker value is ignored, so the choice of constructor alone decides the kind.
     */
    constructor(marker: Int) {
        kind = 0
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = first as Composer
                SlotContent.render(ChangedFlags.update(1), composer)
                Unit
            }
            else -> {
                // The call log entry's date serves as its key.
                val item = second as CallLogItem
                item.date
            }
        }
    }
}
