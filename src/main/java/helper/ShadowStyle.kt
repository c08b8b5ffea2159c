package helper

import app.helper.ViewUtils
import com.qmuiteam.qmui.layout.IQMUILayout

/** The detail cards' shadow and corners (ViewUtils.setShadowStyle). */
fun IQMUILayout.setShadowStyle() = ViewUtils.setShadowStyle(this)
