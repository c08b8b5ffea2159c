package app.collect

/** A byte array read as a list of its bytes (to cut a payload into records: windowed). */
class ByteArrayChunks(private val bytes: ByteArray) : AbstractList<Byte>() {
    override val size: Int get() = bytes.size

    override fun get(index: Int): Byte = bytes[index]
}
