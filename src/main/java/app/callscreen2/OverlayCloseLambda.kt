package app.callscreen2

import com.zalrinex.nomernoi.OverlayService

// Kind 0 closes the overlay, any other kind saves its vertical position
class OverlayCloseLambda(
    val overlay: OverlayService,
    val kind: Int,
) : () -> Any {
    /**
     * Both kinds always return Unit.
     */
    override fun invoke(): Any {
        if (kind == 0) {
            overlay.stopSelf()
            return Unit
        }
        val currentParams = overlay.layoutParams
        if (currentParams != null) {
            // Saving is skipped when the overlay has no layout params yet.
            overlay.prefsManager.overlayPosY = currentParams.y
        }
        return Unit
    }
}
