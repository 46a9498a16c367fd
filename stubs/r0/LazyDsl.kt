// Stand-in for LazyColumn and LazySaveableStateHolderProvider under their shortened names. The first
// commit carries both bodies in LayoutHelpers (drawScrollable, provideTheme); these entries call them.
package r0

object o_2 {
    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content). */
    @JvmStatic fun d(
        modifier: y0.o_2, state: w.u_2?, contentPadding: v.f0?, verticalArrangement: v.h, horizontalAlignment: y0.e_2?,
        flingBehavior: t.k_2?, userScrollEnabled: Boolean, content: (Any?) -> Any?, composer: m0.p_2, changed: Int,
    ) = app.ui.util.LayoutHelpers.drawScrollable(
        modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled,
        content, composer, changed
    )

    /** LazySaveableStateHolderProvider(content). */
    @JvmStatic fun e(content: u0.b_2, composer: m0.p_2, changed: Int) =
        app.ui.util.LayoutHelpers.provideTheme(content, composer, changed)
}
