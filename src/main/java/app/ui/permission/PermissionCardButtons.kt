package app.ui.permission

/** The permission card's button labels (PermissionButtons) as composable lambdas. */
object PermissionCardButtons {
    /**
     * first, second and third hold the role, contacts and overlay labels, in that order.
     */
    @JvmField val firstButtonContent: u0.b_2 = u0.b_2(false, -1271585562, PermissionButtons.ROLE_BUTTON)
    @JvmField val secondButtonContent: u0.b_2 = u0.b_2(false, 1030612207, PermissionButtons.CONTACTS_BUTTON)
    @JvmField val thirdButtonContent: u0.b_2 = u0.b_2(false, -962157520, PermissionButtons.OVERLAY_BUTTON)
}
