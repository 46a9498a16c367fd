// Stand-in for the Google Play services API client types under the shortened names the compiled code
// uses: GoogleApiClient.ConnectionCallbacks (g_2), OnConnectionFailedListener (h) and Api.Client (c_2).
package w4

interface g_2

interface h

interface c_2
