package router

import app.util.SportHelpers

/** Opens a screen by its route (the report actions' form of SportHelpers.navigateToRoute). */
object RouteNavigator {
    fun navigate(path: String) = SportHelpers.navigateToRoute(path)
}
