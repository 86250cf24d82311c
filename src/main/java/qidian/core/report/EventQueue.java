/*
 * Holds file paths waiting for another upload attempt in a shared LinkedList. push inserts at the
 * head and poll removes from the head, so the newest path is retried first. poll yields null on an
 * empty queue, and callers treat that as empty text.
 */
package qidian.core.report;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import qidian.sdk.analysis.core.event.log.Logger;

/**
 * 描述：发送奇点队列
 */
public class EventQueue {
    public static EventQueue instance;
    public static LinkedList<String> queue;

    public EventQueue() {
        queue = new LinkedList<String>();
    }

    public static EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    public void push(String file) {
        try {
            queue.push(file);
        } catch (Exception e) {
            Logger.e("奇点数据push", "失败文件push异常");
        }
    }

    public void add(String file) {
        instance.push(file);
    }

    public String poll() {
        return instance.pollSafely();
    }

    public final String pollSafely() {
        String result = "";
        try {
            // LinkedList.poll returns null instead of throwing when the list is empty, so result
            // becomes null here.
            result = queue.poll();
        } catch (NoSuchElementException e) {
            Logger.e("奇点数据poll", "失败文件poll异常");
        }
        return result;
    }
}
