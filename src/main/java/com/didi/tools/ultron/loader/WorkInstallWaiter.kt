/*
 * Turns the state of a WorkManager unique work, watched as LiveData, into a suspending call. await
 * registers a WorkObserver forever on the work's info list. The observer resumes with
 * success(true) on success, or throws on failure, cancellation or a missing entry. It detaches
 * itself once the work is finished, and cancelling the wait removes it on the main thread.
 */
package com.didi.tools.ultron.loader

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class WorkInstallWaiter(private val uniqueWorkName: String) {
    // Suspends until the unique work finishes successfully or fails.
    suspend fun await(): Result<Boolean> = suspendCancellableCoroutine {
        val workLiveData = SoInstaller.workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        val observer = WorkObserver(it, workLiveData)
        workLiveData.observeForever(observer)
        it.invokeOnCancellation {
            // LiveData observers must be removed on the main thread, and the cancellation handler
            // may run on any thread, so the removal is posted.
            Handler(Looper.getMainLooper()).post { workLiveData.removeObserver(observer) }
        }
    }

    private class WorkObserver(
        val cont: CancellableContinuation<Result<Boolean>>,
        val workLiveData: LiveData<List<WorkInfo>>
    ) : Observer<List<WorkInfo>> {
        @Suppress("TooGenericExceptionThrown")
        override fun onChanged(workInfos: List<WorkInfo>) {
            // Only the first WorkInfo for the unique name is inspected, and an empty list fails
            // the wait.
            val workInfo = workInfos.firstOrNull()
            if (workInfo == null) {
                workLiveData.removeObserver(this)
                cont.resumeWithException(RuntimeException("Download err: can't find workInfo"))
                return
            }
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                cont.resume(Result.success(true))
            }
            if (workInfo.state == WorkInfo.State.FAILED) {
                val err = workInfo.outputData.getString("err")
                cont.resumeWithException(RuntimeException("Download err $err"))
            }
            if (workInfo.state == WorkInfo.State.CANCELLED) {
                cont.resumeWithException(RuntimeException("Download err: work cancelled"))
            }
            val finished = workInfo.state.isFinished
            if (finished) {
                workLiveData.removeObserver(this)
            }
        }
    }

}
