/*
 * Watches a verification code field. Once the text is exactly four characters, it passes
 * confirmCode a copy of the fragment's loginInfo that carries the code. Email flows put the code
 * in code and phone flows put it in phoneCode. CHANGE_EMAIL and any unlisted type do nothing.
 */
package login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.health.yanhe.login2.CodeConfirmFragment
import com.health.yanhe.login2.LoginInfo

class CodeConfirmWatcher(private val fragment: CodeConfirmFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Edits made while loginInfo is null are ignored.
        fragment.loginInfo?.let {
            when {
                it.dataType() === LoginInfo.DataType.EMAIL -> {
                    // The check is for exactly four characters: typing a fifth character does not
                    // confirm, but deleting back to four confirms again.
                    if (s.toString().length == 4) {
                        Log.d("dbgtestcode email", "code entered")
                        fragment.confirmCode(
                            it.copy(code = s.toString())
                        )
                    }
                }
                // PHONE and PHONE_REGISTER are handled the same way.
                it.dataType() === LoginInfo.DataType.PHONE -> {
                    if (s.toString().length == 4) {
                        Log.d("dbgtestcode phone", "code entered")
                        fragment.confirmCode(
                            it.copy(phoneCode = s.toString())
                        )
                    }
                }
                it.dataType() === LoginInfo.DataType.PHONE_REGISTER -> {
                    if (s.toString().length == 4) {
                        Log.d("dbgtestcode phone", "code entered")
                        fragment.confirmCode(
                            it.copy(phoneCode = s.toString())
                        )
                    }
                }
                it.dataType() === LoginInfo.DataType.EMAIL_REGISTER -> {
                    if (s.toString().length == 4) {
                        Log.d("dbgtestcode email", "code entered")
                        fragment.confirmCode(
                            it.copy(code = s.toString())
                        )
                    }
                }
                // CHANGE_EMAIL is matched but does nothing, even at four characters.
                it.dataType() === LoginInfo.DataType.CHANGE_EMAIL -> {
                }
            }
        }
    }
}
