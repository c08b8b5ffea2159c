package decoder

import future.Mapper
import heat.HeatValues
import org.msgpack.value.Value

/** Turns the watch's read_heat_single answer [base, walk, sport] into today's calories. */
class HeatSingleDecoder : Mapper<Value, HeatValues> {
    override fun onResult(result: Value): HeatValues {
        val parts = result.asArrayValue()
        return HeatValues().apply {
            base = parts[0].asIntegerValue().toInt()
            walk = parts[1].asIntegerValue().toInt()
            sport = parts[2].asIntegerValue().toInt()
        }
    }
}
