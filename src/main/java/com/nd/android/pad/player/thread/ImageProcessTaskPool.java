/*
 * Runs queued BasicPoolTask objects with at most maxNum running at once, using each task's step as
 * its state: 0 waiting, 1 running, 2 finished. addTask queues a task under the tasks lock and
 * notifies the pool thread. The loop sleeps a second, waits on the pool object while the queue is
 * empty, then drops finished tasks, counts running ones and starts waiting ones up to the limit.
 * stopPool sets the volatile flag and notifies so that a waiting loop returns. The tasks list
 * guards the queue, and the pool object itself is the wait/notify monitor.
 */
package com.nd.android.pad.player.thread;

import com.nd.android.pad.player.task.BasicPoolTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图像处理任务池
 */
public class ImageProcessTaskPool extends Thread {
    private List<BasicPoolTask> tasks = new ArrayList<BasicPoolTask>();
    /**
     * Default limit of concurrently running tasks when the no-argument constructor is used.
     */
    private int maxNum = 10;
    private volatile boolean stop = false;

    public ImageProcessTaskPool() {

    }

    public ImageProcessTaskPool(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * 当任务数为0时，程序将等待线程执行，只有当addTask时才将唤醒，进行新一轮的任务扫描。否则系统将一直循环，大量占用资源
     */
    public void run() {
        while (!this.stop) {
            try {
                // The one-second sleep paces the scan, so step changes made by tasks are picked up
                // at most once per pass.
                sleep(1000);
                // 等待任务
                if (taskCount() == 0) {
                    synchronized (this) {
                        // The count is checked while holding this monitor, and addTask must take
                        // the same monitor to notify, so a task added between the check and wait
                        // cannot have its wakeup lost.
                        while (!this.stop && taskCount() == 0)
                            wait();
                    }
                    // 如果程序关闭，结束自身
                    if (stop)
                        return;
                }

                // 统计正在执行的线程数，并删除结束的任务
                int activeThreadNum = 0;
                synchronized (this.tasks) {
                    Iterator<BasicPoolTask> it = this.tasks.iterator();

                    while (it.hasNext()) {
                        BasicPoolTask bpt = it.next();
                        // 正在执行的任务计数，已结束的任务移除
                        if (bpt.getStep() == 1) {
                            activeThreadNum++;
                        } else if (bpt.getStep() == 2) {
                            it.remove();
                        }
                    }
                }

                // 开始任务
                if (activeThreadNum < this.maxNum) {
                    synchronized (this.tasks) {
                        Iterator<BasicPoolTask> it = this.tasks.iterator();

                        while (it.hasNext()) {
                            BasicPoolTask bpt = it.next();
                            // 只要是未被激活就可启动
                            if (bpt.getStep() == 0) {
                                // The step is set to 1 before execute, so the next pass counts the
                                // task as running even if execute returns at once.
                                bpt.setStep(1);
                                bpt.execute();// 启动加入线程池
                                activeThreadNum++;
                                if (activeThreadNum >= this.maxNum)
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Exceptions, including an InterruptedException from sleep or wait, are printed
                // and the loop goes on; only the stop flag ends it.
                ex.printStackTrace();
            }
        }
    }

    /**
     * <pre>
     * 方法描述：添加一个任务进线程池，已存在相同id的任务时不添加
     * @param task
     * </pre>
     */
    public void addTask(BasicPoolTask task) {
        // Null tasks and tasks without an id are ignored.
        if (task == null || task.getId() == null)
            return;
        synchronized (tasks) {
            for(BasicPoolTask bt : tasks){
                // A task with a duplicate id is rejected even if the existing one is finished
                // (step 2) but not yet removed by the loop.
                if (bt.getId().equals(task.getId()))
                    return;
            }
            tasks.add(task);
        }
        
        synchronized (this) {
            this.notify();
        }
    }

    private int taskCount() {
        synchronized (this.tasks) {
            return this.tasks.size();
        }
    }

    /**
     * 方法描述：关闭线程池
     */
    public void stopPool() {
        // The flag is set before notify so the woken loop sees it and returns; a loop in mid-pass
        // finishes that pass and exits at the while check.
        this.stop = true;
        synchronized (this) {
            this.notify();
        }
    }

}
