// Stand-in for androidx.core's ContextCompat (checkSelfPermission) under the shortened name the code uses.
package compat

typealias PermissionHelper = androidx.core.content.ContextCompat
