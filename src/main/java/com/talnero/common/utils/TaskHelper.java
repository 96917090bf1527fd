/*
 * Runs background work on a set of static thread pools and hands results back to the Android main
 * thread. Task2 jobs go through submit or submitDelayed: the chosen pool runs run2 on a worker
 * thread and stores any exception on the task. It then posts message 1, holding a TaskHolder, to
 * mainHandler, which calls onError with that exception (null on success) unless the task was
 * cancelled. NamedRunnable jobs take a fire-and-forget path through the run* helpers, where a
 * rejected submission is only logged. BoundedExecutor caps its queue by discarding queued work,
 * and NamedExecutor can log task names by id when its debug flag is set.
 */
package com.talnero.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import app.pay.sdk.common.Logger;
import base.module.core.util.Preconditions;
import base.module.core.ref.TaskHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskHelper {
	// Delivers finished tasks (message 1, obj = TaskHolder) to their callback on the main thread.
	public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				TaskHolder holder = (TaskHolder) msg.obj;
				Task2 task = (Task2) holder.get();
				holder.release();
				
				if (task.isCancelled()) {
					return;
				}
				
				
				try {
					// onError is the only completion callback: it gets null after a successful
					// run2 and the stored exception after a failed one. Exceptions from it are
					// logged, not rethrown, so the handler keeps processing messages.
					task.onError(task.exception);
					
				} catch (Exception e) {
					Logger.error("TaskHelper", e.toString(), e);
					if (Logger.debug) {
						e.printStackTrace();
					}
				} catch (Throwable e) {
					Logger.error("TaskHelper", e);
				}
				
				// Only the debug log below uses this executor, and taskNames is static, so which
				// executor is picked does not change the name that is found.
				NamedExecutor executor;
				
				if (task.singleThread) {
					executor = getSingleExecutor();
				} else {
					executor = getMultiExecutor();
				}
				
				if (NamedExecutor.isDebugEnabled()) {
					executor.afterExecute(Task2.getTaskId(task), task.exception);
				}
				
			} else {
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * One worker thread, so SINGLE tasks run one at a time in due order.
	 */
	public static NamedExecutor singleExecutor = new NamedExecutor(1);
	
	
	public static NamedExecutor multiExecutor = new NamedExecutor(5);
		
	
	/**
	 * The four cached pools create threads on demand with no queue limit, and shutdownAll does not
	 * stop them.
	 */
	public static ExecutorService commonPool = Executors.newCachedThreadPool();

	
	public static ExecutorService ioPool = Executors.newCachedThreadPool();
	
	
	public static ExecutorService fastPool = Executors.newCachedThreadPool();
	
	
	public static ExecutorService slowPool = Executors.newCachedThreadPool();
	
	
	/**
	 * Two threads and a queue cap of 24; setQueueLimit can change the cap later.
	 */
	public static BoundedExecutor ploaderExecutor = new BoundedExecutor(2, 24);

    
    public static BoundedExecutor gloaderExecutor = new BoundedExecutor(2, 24);

    
    public static BoundedExecutor oloaderExecutor = new BoundedExecutor(2, 48);
    
    
    /**
     * Backs execute and executeDelayed with one thread, so their work runs one at a time;
     * setQueueLimit sets its cap to twice the given limit.
     */
    public static BoundedExecutor limitedExecutor = new BoundedExecutor(1, 48);
	
	
	public static NamedExecutor sequentialExecutor = new NamedExecutor(1);
	
	
	public static NamedExecutor workerExecutor = new NamedExecutor(5);
	
	
	public static NamedExecutor cloaderExecutor = new NamedExecutor(5);
	
	
	public static NamedExecutor aloaderExecutor = new NamedExecutor(5);
	
	
	/**
	 * Single-thread scheduler used only by scheduleDelayed.
	 */
	public static ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
	
	
	public static Handler bgHandler;
	
	static {
		// Started during class initialization and never quit, so its looper thread lives as long
		// as the process.
		HandlerThread handlerThread = new HandlerThread("TaskHelper.BgHandlerThread");
		handlerThread.start();
		bgHandler = new Handler(handlerThread.getLooper());
	}
	
	public static Handler getMainHandler() {
		return mainHandler;
	}
	
	public static NamedExecutor getSingleExecutor() {
		return singleExecutor;
	}
	
	public static NamedExecutor getMultiExecutor() {
		return multiExecutor;
	}
	
	public static void clearLimitedQueue() {
		limitedExecutor.clearQueue();
	}
	
	/**
	 * Only the PLOADER and OLOADER queues are cleared, and GLOADER work stays queued. Cleared
	 * tasks never run, and Task2 jobs among them never get onError.
	 */
	public static void clearLoaderQueues() {
		ploaderExecutor.clearQueue();
		oloaderExecutor.clearQueue();
	}
	
	/**
	 * Rejection is only logged; the caller gets no signal that the work will not run.
	 */
	public static void runOnFastPool(NamedRunnable task) {
        Preconditions.checkNotNull(task);
		try {
		    fastPool.submit(task.getRunnable());
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static void runOnCommonPool(NamedRunnable task) {
        Preconditions.checkNotNull(task);
		try {
		    commonPool.submit(task.getRunnable());
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	/**
	 * Every submit overload ends in the five-argument form, with missing values defaulting to
	 * MULTIPLE, zero delays and no name.
	 */
	public static Task2 submit(Task2 task) {
		return submit(ConcurrencyType.MULTIPLE, task, 0, 0, null);
	}
	
	public static void runOnSlowPool(NamedRunnable task) {
        Preconditions.checkNotNull(task);
		try {
		    slowPool.submit(task.getRunnable());
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	/**
	 * This goes through limitedExecutor, so each call may evict an earlier queued task from that
	 * bounded queue.
	 */
	public static void execute(NamedRunnable task) {
		executeDelayed(task, 0);
	}
	
	/**
	 * Unlike the other run helpers, this catches every Exception from submission, not only
	 * rejection.
	 */
	public static void runSequential(NamedRunnable r) {
        Preconditions.checkNotNull(r);
		try {
		    sequentialExecutor.submit(r.getRunnable());
		} catch (Exception e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static void runOnWorkerPool(NamedRunnable r) {
        Preconditions.checkNotNull(r);
		try {
		    workerExecutor.submit(r.getRunnable());
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static void runOnIoPool(NamedRunnable r) {
        Preconditions.checkNotNull(r);
		try {
		    ioPool.submit(r.getRunnable());
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static Handler getBgHandler() {
		return bgHandler;
	}
	
	/**
	 * shutdownNow stops the listed executors and discards their queued work. Later submissions to
	 * them are rejected and only logged, and submit returns null for non-main-thread tasks.
	 * cloaderExecutor, aloaderExecutor, the cached pools, scheduledExecutor and bgHandler are left
	 * running. Clearing mainHandler drops callbacks already posted.
	 */
	public static void shutdownAll() {
		singleExecutor.shutdownNow();
		multiExecutor.shutdownNow();
        ploaderExecutor.shutdownNow();
        gloaderExecutor.shutdownNow();
		oloaderExecutor.shutdownNow();
		limitedExecutor.shutdownNow();
		sequentialExecutor.shutdownNow();
		workerExecutor.shutdownNow();
		mainHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * maxdelay is the delay in milliseconds before the runnable becomes due. Id 0 and no name mean
	 * nothing is recorded for debug logging.
	 */
	public static void executeDelayed(NamedRunnable task, long maxdelay) {
        Preconditions.checkNotNull(task);
		try {
		    limitedExecutor.schedule(task.getRunnable(), maxdelay, 0, null);
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static void scheduleDelayed(NamedRunnable task, long delay) {
        Preconditions.checkNotNull(task);
		try {
			scheduledExecutor.schedule(task.getRunnable(), delay, TimeUnit.MILLISECONDS);
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
	}
	
	public static Task2 submitIo(Task2 task) {
		return submitDelayed(task, 0);
	}
	
	/**
	 * With limit 10, PLOADER caps at 10 queued tasks and limitedExecutor at 20; the GLOADER and
	 * OLOADER caps are left unchanged.
	 */
	public static void setQueueLimit(int limit) {
		ploaderExecutor.setMaxQueueSize(limit);

        limitedExecutor.setMaxQueueSize(limit * 2);
	}

	/**
	 * Runs on ioPool, so the delay is spent sleeping on a pool thread rather than in a scheduler
	 * queue, and an interrupt just ends the sleep early. task.future is not set and singleThread
	 * is not changed here. Returns the same task, or null if ioPool rejects it.
	 */
	public static Task2 submitDelayed(final Task2 task, final long delay) {
		Preconditions.checkNotNull(task);
		try {
			final TaskHolder holder = new TaskHolder(task);

			ioPool.submit(new Runnable() {
				public void run() {
					if (delay > 0) {
						try {
							Thread.sleep(delay);
						} catch (InterruptedException e2) {
						}
					}
					
					Task2 task = (Task2) holder.get();
					if (task.isCancelled()) {
						return;
					}
					
					try {
						task.run2();
						
					} catch (Exception e) {
						task.exception = e;
						Logger.error("TaskHelper", e.toString(), e);
						if (Logger.debug) {
							e.printStackTrace();
						}
					} catch (Throwable e) {
						// Errors and other non-Exception Throwables are wrapped so that the
						// Exception-typed field can hold them.
						task.exception = new RuntimeException(e);
						Logger.error("TaskHelper", e);
					}

					// Checked again after run2 so that a task cancelled while running posts no
					// callback; mainHandler checks once more on delivery.
					if (task.isCancelled()) {
						return;
					}
					
					Message msg = getMainHandler().obtainMessage(1, holder);
					getMainHandler().sendMessage(msg);
				}
			});
			
			return task;
			
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		    return null;
		}
	}
	
	public static Task2 submit(ConcurrencyType type, Task2 task) {
		return submit(type, task, 0, 0, null);
	}
	
	public static Task2 submit(ConcurrencyType type, Task2 task, String name) {
		return submit(type, task, 0, 0, name);
	}
	
	public static Task2 submit(Task2 task, String name) {
		return submit(ConcurrencyType.MULTIPLE, task, 0, 0, name);
	}


	public static Task2 submit(Task2 task, long delay) {
		return submit(ConcurrencyType.MULTIPLE, task, delay, 0, null);
	}

	public static Task2 submit(ConcurrencyType type, Task2 task, long delay) {
		return submit(type, task, delay, 0, null);
	}
	
	public static Task2 submit(Task2 task, long workDelay, String name) {
		return submit(ConcurrencyType.MULTIPLE, task, workDelay, 0, name);
	}
	
	public static Task2 submit(ConcurrencyType type, Task2 task, long workDelay, String name) {
		return submit(type, task, workDelay, 0, name);
	}
	
	public static Task2 submit(Task2 task, long workDelay, long callbackDelay) {
		return submit(ConcurrencyType.MULTIPLE, task, workDelay, callbackDelay, null);
	}
	
	public static Task2 submit(ConcurrencyType type, Task2 task, long workDelay, long callbackDelay) {
		return submit(type, task, workDelay, callbackDelay, null);
	}
	
	// The background work waits workDelay; the main-thread callback then waits callbackDelay.
	public static Task2 submit(ConcurrencyType type, final Task2 task, final long workDelay, final long callbackDelay, final String name) {
		Preconditions.checkNotNull(task);
		// Negative delays are rejected here, before anything is queued.
		Preconditions.checkArgument((workDelay >= 0) && (callbackDelay >= 0));
		
		final TaskHolder holder = new TaskHolder(task);
		final boolean single = type == ConcurrencyType.SINGLE;
		// Recorded so that mainHandler can pick the matching executor for its debug log.
		task.singleThread = single;
		
		// A MainThreadTask never reaches an executor: run2 is skipped and task.future stays unset.
		if (task instanceof MainThreadTask) {
			if (task.isCancelled()) {
				return task;
			}
			// When callbackDelay is 0 and the caller is on the main thread, onError(null) runs
			// synchronously, whatever workDelay is. Exceptions it throws are swallowed without
			// logging; other Throwables are logged.
			if (callbackDelay == 0 && Looper.myLooper() == Looper.getMainLooper()) {
				try {
					task.onError(null);
				} catch (Exception e) {
				} catch (Throwable e) {
					Logger.error("TaskHelper", e);
				}
			} else {
				Message msg = mainHandler.obtainMessage(1, holder);
				// Off the main thread, or with a callback delay, both delays add up. workDelay =
				// 200 and callbackDelay = 100 post the callback after 300 ms.
				mainHandler.sendMessageDelayed(msg, callbackDelay + workDelay);
			}
			
			return task;
		}
		
		try {
			NamedExecutor selectedExecutor;
			
			// SINGLE maps to the one-thread executor; MULTIPLE and any unlisted type fall through
			// to multiExecutor.
			if (single) {
				selectedExecutor = singleExecutor;
			
		    } else if (type == ConcurrencyType.PLOADER) {
		        selectedExecutor = ploaderExecutor;

            } else if (type == ConcurrencyType.GLOADER) {
                selectedExecutor = gloaderExecutor;

		    } else if (type == ConcurrencyType.OLOADER) {
				selectedExecutor = oloaderExecutor;
				
			} else if (type == ConcurrencyType.CLOADER) {
				selectedExecutor = cloaderExecutor;
				
			} else if (type == ConcurrencyType.ALOADER) {
				selectedExecutor = aloaderExecutor;
			
			} else {
				selectedExecutor = multiExecutor;
			}
			
			final NamedExecutor executor = selectedExecutor;
			// Storing the Future lets cancel stop the task while it is still waiting for workDelay
			// or a free thread.
			task.future = executor.schedule(new Runnable() {
				public void run() {
					Task2 task = (Task2) holder.get();
					if (NamedExecutor.isDebugEnabled()) {
						executor.beforeExecute(Task2.getTaskId(task));
					}
					if (task.isCancelled()) {
						return;
					}
					try {
						task.run2();
						
					} catch (Exception e) {
						task.exception = e;
						Logger.error("TaskHelper", e.toString(), e);
						if (Logger.debug) {
							e.printStackTrace();
						}
					} catch (Throwable e) {
						task.exception = new RuntimeException(e);
						Logger.error("TaskHelper", e);
					}
					if (task.isCancelled()) {
						return;
					}
					
					Message msg = getMainHandler().obtainMessage(1, holder);
					// callbackDelay counts from the end of run2, not from submission. With
					// workDelay = 200 and callbackDelay = 100, work starts after 200 ms and the
					// callback comes 100 ms after it ends.
					getMainHandler().sendMessageDelayed(msg, callbackDelay);
				}
			}, workDelay, Task2.getTaskId(task), name);
			
			return task;
			
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		    // A rejected task gets no callback, so callers must handle the null return.
		    return null;
		}
	}
	
	public static void post(Runnable r) {
		postDelayed(r, 0);
    }
    
    /**
     * Runs r on a multiExecutor worker thread after delay milliseconds, not on the main thread.
     */
    public static void postDelayed(Runnable r, long delay) {
		Preconditions.checkNotNull(r);
		try {
		    multiExecutor.schedule(r, delay, 0, null);
		} catch (RejectedExecutionException e) {
		    Logger.warn("TaskHelper", e.toString());
		}
    }
    
	// Drops the oldest queued task once the queue grows beyond maxQueueSize.
	public static class BoundedExecutor extends NamedExecutor {
		/**
		 * Replaced by the constructor, so 100 is only a field default.
		 */
		public int maxQueueSize = 100;
		
		public BoundedExecutor(int corePoolSize, int maxQueueSize) {
			super(corePoolSize);
			
			this.maxQueueSize = maxQueueSize;
		}
		
		@Override
		public Future<?> schedule(Runnable r, long delay, int id, String name) {
			// The check uses >, so the queue holds up to maxQueueSize + 1 before a drop. With 24,
			// the 26th queued task removes one. The queue is ordered by due time, so the drop
			// removes the earliest-due task, which is the oldest only when delays are equal.
			// The caller does not wait for that task to become due. The dropped task never runs,
			// its Future never completes, and a Task2 in it never gets onError.
			if (this.getQueue().size() > maxQueueSize) {
				try {
					this.getQueue().remove(this.getQueue().peek());
					
				} catch (RuntimeException e) {
				    Logger.warn("TaskHelper", e.toString());
				}
			}
			
			return super.schedule(r, delay, id, name);
		}
		
		/**
		 * Cleared tasks never run; tasks already running are not affected.
		 */
		public void clearQueue() {
			this.getQueue().clear();
		}
		
		public void setMaxQueueSize(int size) {
		    this.maxQueueSize = size;
		}
	}
	
	/**
	 * A fixed pool of corePoolSize threads over an unbounded delay queue, plus optional name
	 * logging keyed by task id.
	 */
	public static class NamedExecutor extends ScheduledThreadPoolExecutor {
		public static boolean debugEnabled = false;
		/**
		 * Shared by every executor, so a name recorded by one is found by any other.
		 */
		public static SparseArray<String> taskNames = new SparseArray<>();
		
		static {
			// taskNames is created when this class initializes, so the flag may be set later.
			if (debugEnabled) {
				taskNames = new SparseArray<>();
			}
		}
		
		public NamedExecutor(int corePoolSize) {
			super(corePoolSize);
		}
		
		public static boolean isDebugEnabled() {
			return debugEnabled;
		}

		/**
		 * delay is in milliseconds. The name is kept only while debug logging is on and a name is
		 * given.
		 */
		public Future<?> schedule(Runnable r, long delay, int id, String name) {
			if (debugEnabled) {
				if (name != null) {
					taskNames.put(id, name);
				}
			}
			
			return super.schedule(r, delay, TimeUnit.MILLISECONDS);
		}
		
		/**
		 * These overloads take a task id and are called explicitly by submit's runnable and by
		 * mainHandler, not by the pool's own execution hooks.
		 */
		public void beforeExecute(int id) {
			if (!debugEnabled) {
				return;
			}
			Preconditions.checkNotNull(taskNames);
			String name = taskNames.get(id);
			Logger.error("TaskHelper", "before execute: " + name);
		}
		
		public void afterExecute(int id, Throwable e) {
			if (!debugEnabled) {
				return;
			}
			Preconditions.checkNotNull(taskNames);
			String name = taskNames.get(id);
			Logger.error("TaskHelper", "before execute: " + name);
			if (e != null) {
				Logger.warn("TaskHelper", "after execute: " + name + ", e = " + e.toString());
			} else {
				Logger.error("TaskHelper", "after execute: " + name);
			}
			// Removing the entry after the callback keeps taskNames from growing with finished
			// tasks.
			taskNames.delete(id);
		}
	}
	
	public static enum ConcurrencyType {
		SINGLE, MULTIPLE, PLOADER, GLOADER, OLOADER, CLOADER, ALOADER
	}
	
	public static abstract class Task2 {
		/**
		 * Ids come from one counter shared by all tasks, but only when debug is on at
		 * construction. Otherwise taskId stays 0, and all such tasks share key 0 in taskNames.
		 */
		public static AtomicInteger idCounter = new AtomicInteger(0);
		public int taskId;
		public Object payload;
		public boolean singleThread = false;
		/**
		 * Set only by submit's executor path.
		 */
		public Future<?> future = null;
		/**
		 * Read on the worker thread before and after run2, and on the main thread before onError.
		 */
		public boolean cancelled = false;
		/**
		 * Written by the worker before the message is posted, then passed to onError; null means
		 * success.
		 */
		public Exception exception = null;

		public Task2() {
			if (NamedExecutor.isDebugEnabled()) {
				taskId = idCounter.incrementAndGet();
			}
		}
		
		public Task2(Object payload) {
			this.payload = payload;
			if (NamedExecutor.isDebugEnabled()) {
				taskId = idCounter.incrementAndGet();
			}
		}
		
		public static int getTaskId(Task2 task) {
			return task.taskId;
		}
		
		public abstract void run2() throws Exception;
		
		public abstract void onError(Exception exception2);
		
		public final boolean isCancelled() {
			return this.cancelled;
		}
		
		/**
		 * The flag is set first, so a task already running skips its callback at the post-run
		 * check even when the future cannot stop it. Failures from future.cancel are logged and
		 * ignored.
		 */
		public final void cancel(boolean mayInterruptIfRunning) {
			cancelled = true;
			try {
				if (future != null) {
					future.cancel(mayInterruptIfRunning);
				}
			} catch (Exception e) {
			    Logger.warn("TaskHelper", e.toString());
			}
			getMainHandler().removeMessages(1, this);
		}
	}
	
	// Task whose callback runs on the main thread without background work.
	public static abstract class MainThreadTask extends Task2 {

		public MainThreadTask() {
		}
		
		public MainThreadTask(Object payload) {
			super(payload);
		}
		
		/**
		 * Empty because submit never calls run2 for this type; only onError(null) runs.
		 */
		@Override
		public void run2() {
		}
	}
	
	public static abstract class NamedRunnable {
		public String name;
		public Runnable runnable;
		
		public NamedRunnable(String name) {
			this.name = name;
			// The wrapper renames the pool thread before execute and does not restore the name, so
			// the thread keeps it until another named task replaces it.
			runnable = new Runnable() {
			    @Override
			    public void run() {
			        if (getName(NamedRunnable.this) != null) {
	                    Thread.currentThread().setName(getName(NamedRunnable.this));
	                }
	                execute();
			    }
			};
		}
		
		public static String getName(NamedRunnable task) {
			return task.name;
		}
		
		public abstract void execute();
		
		public Runnable getRunnable() {
		    return runnable;
		}
	}
}
