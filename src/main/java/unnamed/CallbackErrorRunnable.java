/*
 * Defers a failure to an FAQ callback: when run, it passes the stored throwable as the error and
 * null as the result.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.network.FaqCallback;

public final class CallbackErrorRunnable implements Runnable
{
	public final FaqCallback callback;

	public final Throwable error;

	public CallbackErrorRunnable( FaqCallback faqCallback, Throwable throwable )
	{
		this.callback = faqCallback;
		this.error = throwable;
	}

	@Override
	public final void run()
	{
		callback.onResult(error, null);
	}
}
