// Stand-in for Compose foundation's selection gesture block (selectionGestureInput's awaitEachGesture
// body) under the shortened name the compiled code uses. The stand-in's pointer events carry no
// mouse buttons or click counts, so each gesture is followed to its end without selecting.
package b0

import app.pointer.PointerEventPass
import t.awaitFirstDown
import t.waitForUpOrCancellation

class a_2(
    mouseObserver: a0.n1_2, clicksCounter: e0.k_2, textDragObserver: a0.e2_2,
    completion: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = t.startGesture(scope, continuation) {
        it.awaitFirstDown(PointerEventPass.Main)
        it.waitForUpOrCancellation()
    }
}
