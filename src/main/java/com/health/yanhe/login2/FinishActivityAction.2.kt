package com.health.yanhe.login2

/**
 * Does nothing when the fragment is detached, because activity is then null.
 */
internal class FinishActivityAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        fragment.activity?.finish()
    }

}
