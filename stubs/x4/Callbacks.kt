// Stand-in for the Google Play services client's internal connection callbacks (one interface serves
// both the connection and the connection-failure callbacks) under the shortened name the compiled
// code uses.
package x4

interface k_2
