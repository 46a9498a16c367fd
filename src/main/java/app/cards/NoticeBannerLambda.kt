/*
 * Re-runs SettingsUi.ShowNoticeBanner with the stored onOpenSettings and ignores invoke's own
 * changed argument.
 */
package app.cards

import app.ui.SettingsUi
import m0.p_2

/** Restart lambda of SettingsUi.ShowNoticeBanner (the battery card). */
class NoticeBannerLambda(
    val changedFlags: Int,
    val onOpenSettings: () -> Any?,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        // Bit 0 is set first, so changedFlags = 0 reaches adjustChangedFlags as 1.
        SettingsUi.ShowNoticeBanner(onOpenSettings, composer, runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1))
        return Unit
    }
}
