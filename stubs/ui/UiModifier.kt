// Stand-in for Compose UI's Modifier under the readable name: the same class as y0.o_2.
package ui

typealias UiModifier = y0.o_2
