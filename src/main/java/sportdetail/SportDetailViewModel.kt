/*
 * Mavericks view model over SportDetailState that declares no members beyond its base class's.
 */
package sportdetail

import com.airbnb.mvrx.MavericksViewModel

class SportDetailViewModel(initialState: SportDetailState) :
    MavericksViewModel<SportDetailState> (initialState) {

}
