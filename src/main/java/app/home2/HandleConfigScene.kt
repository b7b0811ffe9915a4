/*
 * Carries a state update; HomeReducer applies it, then reacts to configuration changes.
 */
package app.home2

internal data class HandleConfigScene(
  val delegate: (InStadiaHomeState) -> InStadiaHomeState,
) : HomeAction
