package app.calls.ui

/** The update card's button contents as composable lambdas. */
object UpdateCardSingletons {
    /**
     * Both fields are built once, on first use of this object, then shared by every reader.
     */
    @JvmField val updateButtonContent: u0.b_2 = u0.b_2(false, -1634921472, ButtonLambda.downloadButton)
    @JvmField val installButtonContent: u0.b_2 = u0.b_2(false, 1740652831, ButtonLambda.installButton)
}
