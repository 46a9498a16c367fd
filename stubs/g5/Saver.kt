// Stand-in for Compose's Saver (save and restore functions) under its shortened name.
package g5

class g_2(
    kind: Int,
    val save: Function2<Any?, Any?, Any?>,
    val restore: Function1<Any?, Any?>,
)
