// Stand-in for Compose UI's LayoutDirection and Density as a Shape receives them.
package dimension

enum class LayoutDir { Ltr, Rtl }

typealias ScreenDensity = ui.unit.Density
