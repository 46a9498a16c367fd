// Stand-in for androidx.collection's MutableScatterMap, MutableScatterSet and EmptyGroup: an open
// addressing hash map whose keys, values and control bytes (metadata) the caller reads directly.
// Metadata: 8 control bytes per Long, low byte first; a byte below 0x80 marks a full slot, 0x80 an
// empty one, 0xFE a deleted one and 0xFF the sentinel after the last slot. Capacity is 2^n - 1.
package collection

object MapConstants {
    @JvmField val emptyGroup: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L)
}

class OpenHashMap {
    @JvmField var metadata: LongArray = MapConstants.emptyGroup
    @JvmField var keys: Array<Any?> = arrayOfNulls(0)
    @JvmField var values: Array<Any?> = arrayOfNulls(0)
    private var capacity = 0
    private var count = 0
    private var deleted = 0

    private fun control(slot: Int): Int = ((metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL).toInt()

    private fun setControl(slot: Int, value: Int) {
        val shift = (slot and 7) shl 3
        val i = slot shr 3
        metadata[i] = (metadata[i] and (0xffL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun hash(key: Any?): Int {
        val h = key.hashCode() * -0x3361d2af
        return h xor (h shl 16)
    }

    /** The slot holding [key], or -1. */
    private fun find(key: Any?): Int {
        if (capacity == 0) return -1
        val h = hash(key)
        var slot = (h ushr 7) % capacity
        repeat(capacity) {
            val c = control(slot)
            if (c == 0x80) return -1
            if (c < 0x80 && keys[slot] == key) return slot
            slot = (slot + 1) % capacity
        }
        return -1
    }

    /** findInsertIndex: the slot of [key], or the inverse of a free slot now reserved for it. */
    fun findIndex(key: Any?): Int {
        val found = find(key)
        if (found >= 0) return found
        if ((count + deleted + 1) * 8 > capacity * 7) resize(if (count * 8 < capacity * 7 / 2) capacity else capacity * 2 + 1)
        val h = hash(key)
        var slot = (h ushr 7) % capacity
        // Probes one slot at a time; androidx probes 8-slot groups with a growing step, so keys
        // land in other slots.
        while (control(slot) < 0x80) slot = (slot + 1) % capacity
        if (control(slot) == 0xFE) deleted--
        setControl(slot, h and 0x7f)
        count++
        return slot.inv()
    }

    private fun resize(newCapacity: Int) {
        val capacity = maxOf(newCapacity, 7)
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = this.capacity
        val oldMetadata = metadata
        this.capacity = capacity
        metadata = LongArray((capacity + 15) / 8) { -0x7f7f7f7f7f7f7f80L }
        setControl(capacity, 0xFF)
        keys = arrayOfNulls(capacity)
        values = arrayOfNulls(capacity)
        count = 0
        deleted = 0
        for (slot in 0 until oldCapacity) {
            val c = ((oldMetadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL).toInt()
            if (c < 0x80) {
                val i = findIndex(oldKeys[slot]).inv()
                keys[i] = oldKeys[slot]
                values[i] = oldValues[slot]
            }
        }
    }

    /** get. */
    fun valueFor(key: Any?): Any? {
        val slot = find(key)
        return if (slot >= 0) values[slot] else null
    }

    /** remove: the value that was stored, or null. */
    fun removeKey(key: Any?): Any? {
        val slot = find(key)
        if (slot < 0) return null
        val old = values[slot]
        removeAt(slot)
        return old
    }

    /** removeValueAt. */
    fun removeAt(slot: Int) {
        count--
        deleted++
        setControl(slot, 0xFE)
        keys[slot] = null
        values[slot] = null
    }
}

class ValueSet {
    private val items = LinkedHashSet<Any?>()

    fun add(element: Any?): Boolean = items.add(element)

    fun remove(element: Any?): Boolean = items.remove(element)

    fun isEmpty(): Boolean = items.isEmpty()
}
