/*
 * Turns callback-style ApiCall requests into suspend functions: each await variant suspends
 * cancellably, passes the continuation to a callback object given to enqueue, and cancels the call
 * if the coroutine is cancelled. failLater suspends, then throws its exception from a task run on
 * Dispatchers.Default.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ApiCall<T>.await(): T {
  return suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(AwaitCallback(continuation))
  }
}

// 先挂起，再在默认调度器上以该异常恢复调用方
suspend fun failLater(f: Exception) {
  suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable {
      // Going through intercepted() makes the caller resume on its own dispatcher rather than
      // directly on the Default thread.
      continuation.intercepted().resumeWithException(f)
    })
    COROUTINE_SUSPENDED
  }
}

suspend fun <T> ApiCall<T>.awaitNullable(): T? {
  return suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(AwaitNullableCallback(continuation))
  }
}

suspend fun <T> ApiCall<T>.awaitResponse(): ApiResponse<T> {
  return suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(AwaitResponseCallback(continuation))
  }
}
