package app.calls.ui

/** The settings screen's fixed contents as composable lambdas: button labels and the phone field's label. */
object ComposableLambdas {
    /**
     * Each field is built once, on first use of this object, then shared by every composition that
     * reads it.
     */
    @JvmField val apiFieldLabel: u0.b_2 = u0.b_2(false, -1120340561, SlotLambda(0))
    @JvmField val overlayTestButtonLabel: u0.b_2 = u0.b_2(false, 1885924140, ButtonLambda.testPopupButton)
    @JvmField val settingsButtonLabel: u0.b_2 = u0.b_2(false, -292546323, ButtonLambda.openSettingsTextButton)
    @JvmField val batteryButtonLabel: u0.b_2 = u0.b_2(false, 1524637486, ButtonLambda.backgroundWorkButton)
}
