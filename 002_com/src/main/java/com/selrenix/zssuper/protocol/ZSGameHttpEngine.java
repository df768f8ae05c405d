/*
 * Base class for HTTP clients that run POST requests on a thread pool and track them by task id.
 * post wraps the caller's handler in HttpResponseInterceptor, builds a task and hands it to
 * submitTask, which stores it in tasks and queues it. On success, cancel or exception, the
 * interceptor first removes the task through cancelTask and then forwards the event, so a task
 * leaves the map once its outcome is delivered. After shutdown the pool field is null, and
 * submitTask returns -1 from then on.
 */
package com.selrenix.zssuper.protocol;

import com.selrenix.zssuper.protocol.utils.ZSLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ZSGame put new http task to queue.
 * 
 */
public abstract class ZSGameHttpEngine {

    private static final String TAG = ZSGameHttpEngine.class.getSimpleName();

    /**
     * Maps task id to task. Pool threads remove entries through the interceptor while callers add
     * and cancel, so the map must be concurrent.
     */
    ConcurrentHashMap<Integer, ZSGameHttpEngineTask> tasks;

    ExecutorService httpThreadPool;


    protected ZSGameHttpEngine(int threadPoolSize) {
        // A size of 1 or less, including 0 and negative values, gets a single-thread executor.
        // newFixedThreadPool would throw for sizes of 0 or less.
        if (threadPoolSize <= 1) {
            httpThreadPool = Executors.newSingleThreadExecutor();
        } else {
            httpThreadPool = Executors.newFixedThreadPool(threadPoolSize);
        }
        tasks = new ConcurrentHashMap<Integer, ZSGameHttpEngineTask>();
    }


    public void shutdown() {
        if (httpThreadPool != null && !httpThreadPool.isShutdown()) {
            // shutdown lets queued and running tasks finish. Nulling the field makes isShutdown
            // and submitTask treat the engine as stopped.
            httpThreadPool.shutdown();
            httpThreadPool = null;
            ZSLog.d(TAG, "Destroy ZSGameHttpEngine thread pool");
        }
    }


    public boolean isShutdown() {
        return httpThreadPool == null || httpThreadPool.isShutdown();
    }

    protected int submitTask(ZSGameHttpEngineTask task) {
        // -1 means nothing was queued; ids from EngineTaskCount are never negative, so callers can
        // tell the two apart.
        if (httpThreadPool == null || httpThreadPool.isShutdown()) {
            return -1;
        }
        int taskId = task.getCurrentTaskId();
        // The task goes into the map before execute, so its removal on completion always finds the
        // entry.
        tasks.put(taskId, task);
        httpThreadPool.execute(task);
        ZSLog.d(TAG, "Submit new task, id: " + taskId);
        return taskId;
    }


    public void cancelTask(int taskId) {
        ZSLog.d(TAG, "Cancel old task, id: " + taskId);
        // Because the entry is removed first, a second cancel for the same id finds nothing and
        // does nothing. A running task only sees the flag at its next check, so it does not stop
        // at once.
        ZSGameHttpEngineTask task = tasks.remove(taskId);
        if (task != null && !task.isCancelledTask())
            task.cancel();

    }


    /**
     * A null handler is allowed; the interceptor still cleans up the map but delivers no events.
     */
    protected int post(String url, ZSGameHttpSignGenerator generator, ZSGameHttpResponseHander responseHander) {
        ZSGameHttpResponseInterface responseInterface = responseHander == null ? null : responseHander
                .getHttpResponseInterface();
        ZSGameHttpEngineTask httpPostEngineTask = ZSGameHttpEngineTask.createHttpPostEngineTask(url, generator,
                new HttpResponseInterceptor(responseInterface));
        return submitTask(httpPostEngineTask);
    }


    private class HttpResponseInterceptor implements ZSGameHttpResponseInterface {

        private final ZSGameHttpResponseInterface responseInterface;


        HttpResponseInterceptor(ZSGameHttpResponseInterface responseInterface) {
            this.responseInterface = responseInterface;
        }


        @Override
        public void onSendRequest(int taskId) {
            if (responseInterface != null) {
                responseInterface.onSendRequest(taskId);
            }
        }


        @Override
        public void onResponseSuccess(int taskId, String response) {
            // For a finished task this only drops the map entry and sets a flag no one reads
            // again; it stops nothing.
            cancelTask(taskId);
            if (responseInterface != null) {
                responseInterface.onResponseSuccess(taskId, response);
            }
        }


        @Override
        public void onCancel(int taskId) {
            cancelTask(taskId);
            if (responseInterface != null) {
                responseInterface.onCancel(taskId);
            }
        }


        @Override
        public void onException(int taskId, Exception e) {
            cancelTask(taskId);
            if (responseInterface != null) {
                responseInterface.onException(taskId, e);
            }
        }

    }

}
