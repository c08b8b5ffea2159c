package mvpbase

/** The screens' presenter base, under the name the Y001 device page uses. */
typealias BasePresenter = mvp.BasePresenter
