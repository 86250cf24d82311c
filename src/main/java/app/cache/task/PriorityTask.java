package app.cache.task;

/**
 * Q and R name a task's input and result; only priority() is required.
 */
public interface PriorityTask<Q, R> {

    /**
     * 拦截器的优先级别，按升序排序，值越小越先执行
     *
     * @return int 优先级别
     */
    int priority();
}
