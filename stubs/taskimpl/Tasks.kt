// Stand-in for Play services' task implementation and TaskCompletionSource.
package taskimpl

import com.google.android.gms.tasks.Task

class TaskResult : Task<Any?>() {
    @Volatile var canceled: Boolean = false
    @Volatile private var complete = false
    @Volatile private var exception: Exception? = null
    @Volatile private var result: Any? = null

    fun setResult(value: Any?) {
        synchronized(this) {
            check(!complete) { "Task is already complete" }
            result = value
            complete = true
        }
    }

    fun setException(e: Exception) {
        synchronized(this) {
            check(!complete) { "Task is already complete" }
            exception = e
            complete = true
        }
    }

    override fun c(): Boolean = complete && !canceled && exception == null

    override fun a(): Exception? = exception
}

/**
 * Unlike Play services' TaskCompletionSource, this stub has no setResult or setException; callers
 * complete task directly.
 */
class TaskSource {
    val task = TaskResult()
}
