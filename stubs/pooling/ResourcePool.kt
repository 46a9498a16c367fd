// Stand-in for a connection/resource pool (only constructed).
package pooling

class ResourcePool
