/*
 * Creates a SearchViewModel with SearchBleState. It wraps the activity and the intent's
 * "mavericks:arg" extra in ActivityArgs and passes both view-model class references.
 */
package com.health.yanhe.search

import androidx.activity.ComponentActivity
import args.ActivityArgs
import app.sytatia.SearchBleState
import kotlin.reflect.KClass
import app.gartaro.ota.OtaUtils

internal class SearchViewModelFactory(
    private val viewModelClass: KClass<SearchViewModel>,
    private val activity: ComponentActivity,
    private val viewModelClassInlined: KClass<SearchViewModel>,
) : Function0<SearchViewModel?> {

    override fun invoke():SearchViewModel? {
        val c = viewModelClass.java
        // This is null when the intent has no extras or no such key.
        val a = activity.intent.extras?.get("mavericks:arg")
        val arg = ActivityArgs(activity, a)
       return OtaUtils.createViewModel(viewModelClassInlined, c, SearchBleState::class.java, arg)
    }
}
