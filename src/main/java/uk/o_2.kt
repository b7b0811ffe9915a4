package uk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/** kotlinx.coroutines' onCompletion flow under the name R8 gave it: [flow], then [action] once it ends, however it ends. */
class o_2<T>(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable?) -> Unit) : Flow<T> by flow.onCompletion(action)
