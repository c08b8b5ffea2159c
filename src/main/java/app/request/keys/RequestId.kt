/*
 * Wraps a value as a request id whose equality, hash and text follow it.
 */
package app.request.keys

class RequestId(@JvmField val value:Any)
{
    override fun equals(other:Any?):Boolean = other is RequestId && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "RequestId(value=$value)"
}
