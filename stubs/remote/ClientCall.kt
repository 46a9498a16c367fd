// Stand-in for Play services' RemoteCall<client, TaskCompletionSource>: a call run against a
// connected client that completes the given task source.
package remote

interface ClientCall {
    fun accept(client: Any?, completion: Any?)
}
