// Stand-in for a listener interface under the shortened name the compiled code uses (the parameter of
// SettingsUi.setListener).
package a8

interface n_2
