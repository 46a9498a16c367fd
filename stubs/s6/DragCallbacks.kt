// Stand-in for the small lambda classes the shortener put in package s6: the callbacks the overlay
// card's vertical drag hands to detectDragGestures.
package s6

/** Kind 0: { onDragEnd() }. */
class d_2(kind: Int, private val onDragEnd: Function0<Any?>) : Function0<Any?> {
    override fun invoke(): Any? {
        onDragEnd.invoke()
        return Unit
    }
}

/** onDrag(change, dragAmount): passes the vertical amount on and consumes the change. */
class e_2(private val onDrag: Function1<Any?, Any?>) : Function2<Any?, Any?, Any?> {
    override fun invoke(change: Any?, dragAmount: Any?): Any? {
        (change as app.pointer.PointerInputChange).consume()
        onDrag.invoke(t.Offsets.y((dragAmount as e1.c_2).packed))
        return Unit
    }
}
