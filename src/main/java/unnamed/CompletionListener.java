package unnamed;

/**
 * 任务完成后调用
 *
 */
public interface CompletionListener<TResult> {
	/**
	 * 任务完成后调用
	 * @param task 已结束的任务
	 */
	void onComplete(Task<TResult> task);
}
