/*
 * Grows a short buffer on demand; build returns a copy cut to position, which starts at the given
 * array's size.
 */
package serial.internal

import kotlin.math.max

internal class ShortArrayBuilder(bufferWithData: ShortArray) : HeatTask<ShortArray>() {
    var buffer: ShortArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init { ensureCapacity(10) }
    override fun build(): ShortArray = buffer.copyOf(position)

    override fun ensureCapacity(requestedSize: Int) {
        val oldBuffer = buffer
        if (oldBuffer.size < requestedSize) {
            // Growth at least doubles: asking for 10 from a 4-slot buffer gives 10, and from an
            // 8-slot buffer gives 16.
            buffer = oldBuffer.copyOf(max(requestedSize, oldBuffer.size * 2))
        }
    }
    
}
