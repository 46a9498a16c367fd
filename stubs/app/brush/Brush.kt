// Stand-in for Compose text's TextForegroundStyle (the colour or brush a text is drawn with), under
// the name the code uses in app.brush.
package app.brush

interface Brush {
    val alpha: Float

    fun color(): Long

    fun fill(): graphics.Fill?
}
