// The readable name under which the app's code reaches the composable-lambda stand-in u0.b_2.
package lambdas

typealias ComposableLambda = u0.b_2
