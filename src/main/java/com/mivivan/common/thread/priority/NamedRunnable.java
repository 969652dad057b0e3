/*
 * Template runnable: run is final and sets the executing thread's name to name around the
 * subclass's execute, restoring the old name even if execute throws.
 */
package com.mivivan.common.thread.priority;

/**
 * 带名字的任务：执行期间把线程名设为该名字，便于日志和排查，结束后还原。
 */
public abstract class NamedRunnable implements Runnable {

    protected final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    protected abstract void execute();
}
