/*
 * Wraps a value as a group key whose equality, hash and text follow it.
 */
package app.request.keys

class RequestGroup(@JvmField val value:Any)
{
    override fun equals(other:Any?)
        = other is RequestGroup && value == other.value

    override fun hashCode():Int = value.hashCode()

    override fun toString(): String =  "RequestGroup(value=$value)"
}
