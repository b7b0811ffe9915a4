package app.rx.observers

import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.LambdaObserver

/**
 * An observer that hands each value to [onNext] and a failure to [onError]; disposing it ends the
 * subscription.
 */
class ConsumerObserver(onNext: Consumer<Any?>, onError: Consumer<in Throwable>) :
    Observer<Any?>, app.rx.disposables.Disposable {

    private val observer = LambdaObserver<Any?>(onNext, onError, Action {}, Consumer {})

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) = observer.onSubscribe(d)
    override fun onNext(t: Any) = observer.onNext(t)
    override fun onError(e: Throwable) = observer.onError(e)
    override fun onComplete() = observer.onComplete()
    override fun dispose() = observer.dispose()
}
