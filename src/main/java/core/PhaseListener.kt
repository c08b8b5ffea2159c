package core

/** The waiting step of a dialog task, resumed once with its result. */
typealias PhaseListener<T> = kotlinx.coroutines.CancellableContinuation<T>
