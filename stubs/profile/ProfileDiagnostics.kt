// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback.
package profile

interface ProfileDiagnostics {
    /**
     * Takes no code or data, unlike onDiagnosticReceived.
     */
    fun onDiagnostic()

    fun onResult(code: Int, data: Any?)
}
