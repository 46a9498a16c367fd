// Stand-in for Play services' ApiException and its Status.
package api

class Status(val statusCode: Int)

class ServiceException(val status: Status) : Exception("${status.statusCode}: ")
