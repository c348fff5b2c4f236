/*
 * Wraps an unbounded LinkedBlockingQueue and caps it by dropping the oldest element in offer(E),
 * so offer keeps only the most recent items. Most other methods pass straight through to the inner
 * queue.
 */
package com.calrolix.ffb.basemapdesn.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LimitedBlockingQueue<E> implements BlockingQueue<E> {
    /**
     * The inner queue has no bound of its own. The cap is applied in offer(E), while add, addAll
     * and put pass straight through without checking it.
     */
    BlockingQueue<E> queue = new LinkedBlockingQueue<>();

    private int capacity;

    /**
     * A capacity of 0 or less still lets offer keep one element. The size check always passes,
     * poll removes the only element (or returns null when the queue is empty), and then the new
     * element is added.
     */
    public LimitedBlockingQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(E e) {
        return queue.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return queue.addAll(c);
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean contains(Object o) {
        return queue.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return queue.containsAll(c);
    }

    @Override
    public int drainTo(Collection<? super E> c) {
        return 0;
    }

    @Override
    public int drainTo(Collection<? super E> c, int maxElements) {
        return 0;
    }

    @Override
    public E element() {
        return queue.element();
    }

    @Override
    public boolean isEmpty() {
        return queue.size() == 0;
    }

    @Override
    public Iterator<E> iterator() {
        return queue.iterator();
    }

    @Override
    public synchronized boolean offer(E e) {
        // E.g. with capacity 3 holding a,b,c, offer(d) removes a and leaves b,c,d. Concurrent
        // offers do not interleave the size check and the poll.
        if (queue.size() >= capacity) {
            queue.poll();
        }
        return queue.offer(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) {
        return false;
    }

    @Override
    public E peek() {
        return queue.peek();
    }

    @Override
    public E poll() {
        return queue.poll();
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        // Waits on the inner queue for up to the timeout and returns null if nothing arrives.
        return queue.poll(timeout, unit);
    }

    @Override
    public void put(E e) throws InterruptedException {
        queue.put(e);
    }

    /**
     * The max keeps the result at 0 when add or put have grown the queue past capacity: capacity 3
     * with 5 elements gives 0, not -2.
     */
    @Override
    public int remainingCapacity() {
        // Returns the space left before capacity is reached.
        return Math.max(0, capacity - queue.size());
    }

    @Override
    public E remove() {
        return queue.remove();
    }

    @Override
    public boolean remove(Object o) {
        return queue.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return queue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return queue.retainAll(c);
    }

    @Override
    public int size() {
        return queue.size();
    }

    @Override
    public E take() throws InterruptedException {
        // Blocks until the inner queue has an element.
        return queue.take();
    }

    @Override
    public Object[] toArray() {
        return queue.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return queue.toArray(a);
    }
}
