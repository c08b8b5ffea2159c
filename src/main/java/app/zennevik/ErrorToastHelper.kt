package app.zennevik

import android.content.Context
import android.widget.Toast
import com.zhpan.idea.net.module.BasicResponse

/** Shows the message of an API answer that failed. */
object ErrorToastHelper {
    @JvmStatic
    fun showError(response: BasicResponse, context: Context, duration: Int) {
        Toast.makeText(context, response.msg ?: response.code ?: "", duration).show()
    }
}
