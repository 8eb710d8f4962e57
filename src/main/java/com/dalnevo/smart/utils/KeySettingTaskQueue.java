package com.dalnevo.smart.utils;

import java.util.concurrent.LinkedBlockingQueue;

/** Runs key-setting tasks one after another on its own worker thread. */
public class KeySettingTaskQueue {

    private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private Thread worker;

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    tasks.take().run();
                }
            } catch (InterruptedException ignored) {
                // stopped
            }
        }, "key-setting-queue");
        worker.start();
    }

    public void addTask(Runnable task) {
        tasks.add(task);
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        tasks.clear();
    }
}
