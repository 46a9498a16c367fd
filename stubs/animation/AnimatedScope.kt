// Stand-in for Compose animation's AnimatedContentScope: the receiver a navigation destination's
// content gets (it has no members the code uses).
package animation

class AnimatedScope
