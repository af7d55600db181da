/*
 * tick adds one to the first counter that CounterStore keeps and ignores the new total.
 */
package app.log.counter

class CounterHolder {

    companion object {

        fun tick() {
            CounterStore.incrementFirstCounter(true)
        }

    }

}
