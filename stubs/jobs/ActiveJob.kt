// Stand-in for a running job tracked in a set (only its type is used).
package jobs

class ActiveJob
