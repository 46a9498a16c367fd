// Stand-in for the Google Play services ClientSettings under the shortened name the compiled code uses.
package k

open class r_2
