package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Lets the operator collect its upstream into the given collector
internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(downstream: FlowCollector<T>) {
    // Suspends until the delegated call finishes; nothing runs before or after it.
    flowCollect(downstream)
}
