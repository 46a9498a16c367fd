// Stand-in for Gson's JsonIOException.
package json

class JsonFailure(message: String) : RuntimeException(message)
