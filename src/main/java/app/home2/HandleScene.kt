/*
 * Carries a state update that HomeReducer applies unchanged, emitting no events.
 */
package app.home2

internal data class HandleScene(
  val delegate: (InStadiaHomeState) -> InStadiaHomeState,
) : HomeAction
