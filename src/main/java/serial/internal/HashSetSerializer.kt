/*
 * Gives the inherited collection serializer the fixed serial name kotlin.collections.HashSet.
 */
package serial.internal

import descriptors.SerialDescriptor

internal class HashSetSerializer(elementDesc: SerialDescriptor) : CollectionSerializer(elementDesc) {
    override fun serialName(): String = "kotlin.collections.HashSet"
}
