package feedbackui

/** A picture of the feedback: its file ([url]), or the add tile ([isAdd]) that ends the row. */
data class FeedBackPic(
    val id: Int = 0,
    val url: String = "",
    val isAdd: Boolean = false
)
