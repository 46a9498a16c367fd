// Stand-in for an argument-less composable slot: it composes an empty group.
package slot

object SlotContent {
    @JvmStatic fun render(changed: Int, composer: runtime.Composer) {
        composer.startGroup(0)
        composer.endGroup()
    }
}
