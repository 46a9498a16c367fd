// Stand-in for Compose foundation's bring-into-view types (androidx.compose.foundation.relocation)
// under the shortened names the compiled code uses. The stand-in has no scrolling containers, so a
// queued request is done as soon as the responder runs.
package y

import kotlin.coroutines.Continuation

/** BringIntoViewParent. */
interface a_2 {
    /** bringChildIntoView(coordinates, boundsProvider), called with its continuation. */
    fun j(coordinates: v1.a1_2, boundsProvider: a0.n_2, continuation: Continuation<Any?>): Any?
}

/** The view's own bring-into-view parent: the view shows all of itself, so nothing moves. */
class h(node: v1.l_2) : a_2 {
    /**
     * Returns at once and moves nothing, while Compose's Android parent asks the view to bring the
     * rectangle on screen.
     */
    override fun j(coordinates: v1.a1_2, boundsProvider: a0.n_2, continuation: Continuation<Any?>): Any? = Unit
}

/** localRect(owner, child, provider) as a Function0: the child's bounds from its provider. */
class e_2(owner: g_2, child: v1.a1_2, private val provider: () -> Any?) : Function0<Any?> {
    override fun invoke(): Any? = provider.invoke()
}

/** BringIntoViewResponderNode: [n] is its responder. */
class g_2(@JvmField val n: Responder) {
    /** The responder: viewport size [u], the queue [q] of pending requests, [v] while it runs. */
    class Responder {
        @JvmField var u: Long = 0L
        @JvmField val q = Queue()
        @JvmField var v: Boolean = false

        /** isMaxVisible(rect, size): the rectangle fits in the viewport. */
        fun B0(rect: e1.d_2, size: Long): Boolean {
            val width = (size ushr 32).toInt()
            val height = size.toInt()
            return rect.left >= 0f && rect.top >= 0f && rect.right <= width && rect.bottom <= height
        }

        /** Runs the queue: every pending request is done. */
        fun C0() {
            v = true
            val requests = q.a
            while (requests.c > 0) {
                val request = requests.a[requests.c - 1] as t.h
                requests.remove(request)
                request.b.resumeWith(Result.success(Unit))
            }
            v = false
        }
    }

    /** The responder's request queue: [a] holds the requests in order. */
    class Queue {
        @JvmField val a = Requests()
    }

    /** A growable array: [a] the content, [c] the size. */
    class Requests {
        @JvmField var a: Array<Any?> = arrayOfNulls(16)
        @JvmField var c: Int = 0

        /** add(index, element). */
        fun a(index: Int, element: Any?) {
            if (c == a.size) a = a.copyOf(c * 2)
            System.arraycopy(a, index, a, index + 1, c - index)
            a[index] = element
            c++
        }

        fun remove(element: Any?): Boolean {
            val index = a.indexOf(element)
            if (index < 0 || index >= c) return false
            System.arraycopy(a, index + 1, a, index, c - index - 1)
            a[--c] = null
            return true
        }
    }

    companion object {
        /** The traverse key under which the responder node is found. */
        @JvmField val p: Any = "androidx.compose.foundation.relocation.BringIntoViewResponderNode"
    }
}
