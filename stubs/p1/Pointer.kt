// Stand-in for Compose UI's pointer-input names (androidx.compose.ui.input.pointer) under the
// shortened names the compiled code uses. The event, change and pass are the classes PointerInputNode
// works with (app.pointer); the scope is what a pointerInput block receives.
package p1

/** PointerInputScope. */
interface z_2

/** PointerInputChange: d is pressed, c the packed position. */
typealias r_2 = app.pointer.PointerInputChange

/** PointerEvent: a is its changes. */
typealias i_2 = app.pointer.PointerEvent

/** PointerEventPass. */
typealias j_2 = app.pointer.PointerEventPass
