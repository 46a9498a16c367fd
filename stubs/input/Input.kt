// Stand-in for Compose text input types: TextFieldValue (text and packed selection range),
// OffsetMapping and ImeOptions.
package input

/** TextFieldValue: the text and its selection, a packed TextRange (start in the high 32 bits). */
class TextValue(val text: String, val selection: Long)

class OffsetMap

class InputOptions
