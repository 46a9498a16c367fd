// Stand-in name for androidx.activity's ActivityResult under its shortened name.
package e

typealias b_2 = androidx.activity.result.ActivityResult
