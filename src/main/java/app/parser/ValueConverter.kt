package app.parser

import app.data.StepData
import future.Mapper
import org.msgpack.value.Value

/** Turns the watch's read_step_single answer [steps so far, goal] into today's steps. */
class ValueConverter : Mapper<Value, StepData> {
    override fun onResult(result: Value): StepData {
        val parts = result.asArrayValue()
        return StepData().apply {
            current = parts[0].asIntegerValue().toInt()
            target = parts[1].asIntegerValue().toInt()
        }
    }
}
