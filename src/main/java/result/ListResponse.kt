package result

/** A list the watch answered with, as a task's result. */
class ListResponse(val list: List<Any?>)
