// Stand-in for a text field's decoration box type (only passed through).
package decor

class DecorationBox
