// Stand-in for a fixed-capacity buffer (only constructed).
package buffers

class SizedBuffer(val capacity: Int)
