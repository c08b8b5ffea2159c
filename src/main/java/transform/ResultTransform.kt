package transform

import future.Mapper
import org.msgpack.value.Value

/** Turns the watch's array answer (version numbers ...) into the list of its integers. */
class ResultTransform : Mapper<Value, List<Int>> {
    override fun onResult(result: Value): List<Int> = result.asArrayValue().map { it.asIntegerValue().toInt() }
}
