// Stand-in for Play services' app set ID sources: the primary source delegates to a fallback, the
// fallback to an executor; a FetchTask completes a task with the fallback's app-scoped ID.
package appsetid

import java.util.UUID

class AppSetIdSource(@JvmField val delegate: Any?) {
    val appSetId: String by lazy { UUID.randomUUID().toString() }
}

class FetchTask(val kind: Int, val source: AppSetIdSource, val sink: taskimpl.TaskSource) : Runnable {
    override fun run() {
        sink.task.setResult(source.appSetId)
    }
}
