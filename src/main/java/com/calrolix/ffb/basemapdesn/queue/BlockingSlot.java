/*
 * Wraps a one-item LimitedBlockingQueue as a hand-off slot: take waits for an item and returns
 * null if interrupted, and offer returns false when the queue throws.
 */
package com.calrolix.ffb.basemapdesn.queue;

import com.calrolix.ffb.basemapdesn.utils.LimitedBlockingQueue;

public class BlockingSlot<T> {
    //大小是1的队列
    LimitedBlockingQueue<T> queue = new LimitedBlockingQueue<>(1);

    public T take() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean offer(T item) {
        try {
            return queue.offer(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
