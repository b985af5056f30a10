/*
 * Bridges jdeferred promises and data-binding fields into RxJava 2 streams. asRx calls the
 * supplier once per subscription, so each subscriber starts its own promise. It uses tryOnError,
 * so a failure after disposal is dropped rather than sent to the global error handler. toRx
 * registers one property callback per subscriber.
 */
package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.Single
import org.jdeferred.Promise

/**
 * A Single that calls for the promise when subscribed: its value is the promise's, its error the
 * promise's failure (wrapped in an Exception when that is no Throwable, or when the promise
 * resolves with null).
 */
fun <T : Any> asRx(promise: () -> Promise<T, *, *>): Single<T> = Single.create { emitter ->
    @Suppress("UNCHECKED_CAST")
    (promise() as Promise<T?, Any?, Any?>)
        .done { value ->
            if (value != null) emitter.onSuccess(value)
            else emitter.tryOnError(NullPointerException("The promise resolved with no value"))
        }
        .fail { failure -> emitter.tryOnError(failure as? Throwable ?: Exception(failure.toString())) }
}

/**
 * The field's values from now on, one for each change ("" for null).
 */
fun toRx(field: ObservableField<String>): Observable<String> = Observable.create { emitter ->
    val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            emitter.onNext(field.get() ?: "")
        }
    }
    // Nothing is emitted at subscription; the first item comes with the first change.
    field.addOnPropertyChangedCallback(callback)
    // Removing the callback on dispose keeps the field from holding the emitter and calling it
    // after unsubscribe.
    emitter.setCancellable { field.removeOnPropertyChangedCallback(callback) }
}
