package binding

/** The Health tab's report tip: item is the id of the unread health report it opens (ReportDetailClick). */
class PlaceholderModel(val item: String)
