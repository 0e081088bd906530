/*
 * Checks the extension helpers that wrap lambdas, Callable and Runnable into call and job wrappers
 * whose realCall and realRun run the wrapped code, and the helpers that swap out numbers failing a
 * condition.
 */
package com.didi.sdk.the_one_executors

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable

class ExecutorUtilsTest {
    @Test
    fun wrapsTasksAndGuardsNumbers() {
        assertEquals(42, { 42 }.toCall().realCall())
        assertEquals("c", Callable { "c" }.toCall().realCall())
        var ran = 0
        val job: () -> Unit = { ran += 1 }
        job.toJob().realRun()
        Runnable { ran += 10 }.toJob().realRun()
        assertEquals(11, ran)
        // -1 is replaced by the fallback 5, but 0 is kept as 0 rather than replaced by 7.
        assertEquals(5L, (-1L).safeNumLargeThan0(5L))
        assertEquals(0, 0.safeNumLargeThan0(7))
        assertEquals(3, (-3).replaceIfMatchesInt({ it < 0 }, 3))
    }
}
