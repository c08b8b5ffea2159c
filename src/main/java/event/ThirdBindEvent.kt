package event

/**
 * Carries an Int thirdType and four Strings, each empty by default, so named arguments can fill
 * just one of them.
 */
data class ThirdBindEvent(
    val thirdType:Int = 0,
    val wxCode:String = "",
    val insCode:String = "",
    val faceBookCode:String = "",
    val insName:String = ""
)
