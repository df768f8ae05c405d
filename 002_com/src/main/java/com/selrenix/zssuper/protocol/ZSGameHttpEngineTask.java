/*
 * Runnable that performs one HTTP request and delivers the response text to a response interface.
 * A static counter gives each task its id at construction. run calls onSendRequest, opens the
 * stream through the requester in the engine info, and reads it as UTF-8 in 1024-char chunks,
 * checking for cancellation after each. It then reports success, exception or cancel. The cancel
 * flag is atomic so another thread can set it while run reads, and a thread interrupt counts the
 * same as a cancel.
 */
package com.selrenix.zssuper.protocol;

import com.selrenix.zssuper.protocol.utils.IoUtils;
import com.selrenix.zssuper.protocol.utils.ZSLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ZSGame http engine task, executes http post request and return callback.
 * 
 */
public final class ZSGameHttpEngineTask implements Runnable {

    private static final String TAG = ZSGameHttpEngineTask.class.getSimpleName();

    private final ZSGameHttpRequester httpRequester;

    private final ZSGameHttpResponseInterface handler;

    private final ZSGameHttpEngineInfo engineInfo;

    private final int taskCount;

    /**
     * Set by cancel from other threads and read by run between chunks.
     */
    private AtomicBoolean isCanceled = new AtomicBoolean(false);


    private ZSGameHttpEngineTask(ZSGameHttpEngineInfo engineInfo) {
        httpRequester = engineInfo.requester;
        handler = engineInfo.handler;
        this.engineInfo = engineInfo;
        // Ids follow construction order, 1, 2, 3 and so on, and stay fixed for the task's life.
        taskCount = EngineTaskCount.init();
    }


    public static ZSGameHttpEngineTask createHttpPostEngineTask(String url, ZSGameHttpSignGenerator signProvider,
            ZSGameHttpResponseInterface handler) {
        ZSGameHttpEngineInfo engineInfo = new ZSGameHttpEngineInfo(url, ZSGameHttpMethod.POST, signProvider, handler);
        return new ZSGameHttpEngineTask(engineInfo);
    }


    public final int getCurrentTaskId() {
        return taskCount;
    }


    public final void cancel() {
        isCanceled.set(true);
    }


    /**
     * Either an interrupt or the cancel flag ends the read through the TaskCancelledException
     * catch, which calls onCancel rather than onException.
     */
    private void checkTaskCancelled() throws TaskCancelledException {
        if (isTaskInterrupted() || isCancelledTask()) {
            throw new TaskCancelledException();
        }
    }


    private boolean isTaskInterrupted() {
        // Thread.interrupted clears the interrupt status, so after this returns true the pool
        // thread is no longer marked interrupted.
        if (Thread.interrupted()) {
            ZSLog.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            return true;
        }
        return false;
    }


    boolean isCancelledTask() {
        return isCanceled.get();
    }


    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        InputStream fis = null;
        InputStreamReader isr = null;
        try {
            if (handler != null) {
                // Fires before any network work, even for a task cancelled before it started,
                // because the first cancel check comes after the stream is open.
                handler.onSendRequest(taskCount);
            }

            fis = httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod, engineInfo.requestParams);
            isr = new InputStreamReader(fis, "utf-8");
            checkTaskCancelled();

            char[] buf = new char[1024];
            int len = -1;
            // Each chunk of up to 1024 chars is appended and then checked. A cancel that arrives
            // after the last chunk is not checked again, so success is still delivered.
            while ((len = isr.read(buf)) != -1) {
                builder.append(buf, 0, len);
                checkTaskCancelled();
            }

            if (this.handler != null) {
                // The whole body is delivered as one string, and only after the stream ends.
                this.handler.onResponseSuccess(taskCount, builder.toString());
            }
            ZSLog.i(TAG, "run ---> response result: " + builder.toString());

        } catch (UnsupportedEncodingException e) {
            ZSLog.e(TAG, "run ---> UnsupportedEncodingException");
            if (this.handler != null) {
                this.handler.onException(taskCount, e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ZSLog.e(TAG, "run ---> IOException");
            if (this.handler != null) {
                this.handler.onException(taskCount, e);
            }
        } catch (TaskCancelledException e) {
            ZSLog.e(TAG, "run ---> TaskCancelledException");
            if (this.handler != null) {
                this.handler.onCancel(taskCount);
            }
        } finally {
            // Closing the reader also closes the stream it wraps. Closing fis afterwards covers
            // the case where the reader was never created.
            IoUtils.closeSilently(isr);
            IoUtils.closeSilently(fis);
        }

    }


    static class TaskCancelledException extends Exception {
    }


    private static class EngineTaskCount {

        private static int count;


        public static int init() {
            count++;
            // Once count passes Integer.MAX_VALUE it wraps negative and is reset, so the id after
            // 2147483647 is 0, then 1, 2 and on.
            if (count < 0) {
                count = 0;
            }
            return count;
        }

    }

}
