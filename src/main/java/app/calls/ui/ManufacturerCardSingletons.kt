package app.calls.ui

/** The manufacturer card's button contents as composable lambdas. */
object ManufacturerCardSingletons {
    @JvmField val openSettingsButtonContent: u0.b_2 = u0.b_2(false, 1179213581, ButtonLambda.openSettingsButton)
    /**
     * SlotLambda(1) is the close icon. NumberCardContent reuses this as its close button.
     */
    @JvmField val dismissButtonContent: u0.b_2 = u0.b_2(false, -1703529972, SlotLambda(1))
}
