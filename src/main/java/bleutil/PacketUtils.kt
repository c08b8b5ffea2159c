package bleutil

/** Frames for the watch link. */
object PacketUtils {
    /** data in whole packets of mtu bytes: padded with zeros to the next multiple of mtu. */
    fun packData(data: ByteArray, mtu: Int): ByteArray {
        val packets = (data.size + mtu - 1) / mtu
        return data.copyOf(maxOf(packets, 1) * mtu)
    }
}
