package app.settings

/**
 * What the main screen's status card reports: OK once the app holds the call-screening role and
 * has the call-log/contacts and overlay permissions; otherwise the first of those still missing.
 */
enum class ServiceStatus {
    OK,
    /**
     * refreshPermissions checks role, then permissions, then overlay. The first one missing
     * decides the status.
     */
    NO_ROLE,
    NO_PERMISSIONS,
    NO_OVERLAY,
}
