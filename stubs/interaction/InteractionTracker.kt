// Stand-in for Compose's MutableInteractionSource (only passed through).
package interaction

class InteractionTracker
