// Stand-in for kotlin.jvm.functions Function0..3 under the shortened names the compiled code uses
// (a_2 = Function0, c_2 = Function1, e_2 = Function2, the compiled form of a suspend lambda with a
// receiver, and f_2 = Function3).
package p7

typealias a_2 = Function0<Any?>

typealias c_2 = Function1<Any?, Any?>

typealias e_2 = Function2<Any?, Any?, Any?>

typealias f_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
