/*
 * Profile fields for a user; every string defaults to empty and unit defaults to 0.
 */
package report

data class AskUserInfo(val name: String = "", val gender: String = ""
,val headUrl: String = "", val birthDay: String = "",
                       val high: String = "", val weight: String = "", val unit: Int = 0)
