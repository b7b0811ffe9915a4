/*
 * Holds a state together with its command list and output event list; both type parameters are
 * covariant.
 */
package mvi

data class StateTransition2<out STATE : Any, out OUTPUT>(
    val state: STATE,
    val cmdList: List<Cmd>,
    val outputEventList: List<OUTPUT>
) {
    override fun toString(): String =
        "Next3(state=$state, cmdList=$cmdList, outputEventList=$outputEventList)"
}
