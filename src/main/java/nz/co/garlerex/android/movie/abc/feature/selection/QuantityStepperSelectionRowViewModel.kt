/*
 * Pairs the detail lines with quantity and maxReached fields that the owner writes back after
 * handling each stepper event, so the view only shows what the owner set.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A row with detail lines and a -/+ stepper; the stepper's taps come out of decrementEvent and
 * incrementEvent, and the owner decides the new quantity.
 */
class QuantityStepperSelectionRowViewModel<T>(val item: T?) : IDetailRowViewModel {
    override val title = ObservableField<String?>()
    override val primaryDetail = ObservableField<String?>()
    override val secondaryDetail = ObservableField<String?>()
    /**
     * Starts at 0.
     */
    val quantity = ObservableInt()
    val maxReached = ObservableBoolean()
    /**
     * Private subjects expose only Observable outward, so nothing outside can emit a tap; a tap
     * with no subscriber is lost.
     */
    private val increments = PublishSubject.create<Unit>()
    private val decrements = PublishSubject.create<Unit>()
    val incrementEvent: Observable<Unit> = increments
    val decrementEvent: Observable<Unit> = decrements

    fun onIncrement() = increments.onNext(Unit)

    fun onDecrement() = decrements.onNext(Unit)
}
