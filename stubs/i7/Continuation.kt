// Stand-in for kotlin.coroutines.Continuation under the shortened name the compiled code uses.
package i7

typealias c_2 = kotlin.coroutines.Continuation<Any?>
