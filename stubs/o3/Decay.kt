// Stand-in for SplineBasedFloatDecayAnimationSpec under its shortened name: it keeps the density.
package o3

class c_2(val density: q2.b_2)
