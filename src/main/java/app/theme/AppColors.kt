package app.theme

/**
 * The app's own colours, packed as Compose packs a colour: the ARGB value in the high 32 bits.
 * High spam is red, low spam orange, useful green.
 */
object AppColors {
    /** Background of the overlay's number card. */
    val cardBackground: Long = 0xFFFFFFFFL shl 32

    /** The dislike ("Спам") button once it has votes or the user's vote. */
    val SpamColor: Long = 0xFFD32F2FL shl 32

    /** The like ("Полезный") button once it has votes or the user's vote. */
    val UsefulColor: Long = 0xFF388E3CL shl 32

    /** Name and badge text of a number scored above 50. */
    val HighSpamText: Long = 0xFFC62828L shl 32
    /**
     * 0xFFFFEBEEL shl 32 gives 0xFFFFEBEE_00000000: the ARGB value sits in the high half and the
     * low 32 bits are zero. It pairs with HighSpamText.
     */
    val HighSpamBackground: Long = 0xFFFFEBEEL shl 32

    /** Badge text and background of a number scored 1 to 50. */
    val LowSpamText: Long = 0xFFE65100L shl 32
    /**
     * The background pairs with LowSpamText, packed the same way.
     */
    val LowSpamBackground: Long = 0xFFFFF3E0L shl 32
}
