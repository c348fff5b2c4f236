/*
 * Runnable with an empty body, which MapMessageHandler starts on a new thread when it handles
 * message 100.
 */
package com.example.BaiduMap;

class EmptyTask implements Runnable {
    final MapMessageHandler owner;

    EmptyTask(MapMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

    }
}
