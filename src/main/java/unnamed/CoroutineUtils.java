package unnamed;

public class CoroutineUtils extends CoroutineBase
{
	/**
	 * Exposes CoroutineSingleton.COROUTINE_SUSPENDED through a static accessor.
	 */
	public static final Object getCoroutineSuspended()
	{
		return CoroutineSingleton.COROUTINE_SUSPENDED;
	}
}
