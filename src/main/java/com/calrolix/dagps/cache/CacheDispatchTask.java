/*
 * Carries a DataCache and a list so that DataCache.dispatch can post the delivery as a task; run
 * hands the list to notifyCallbacks on the handler's thread.
 */
package com.calrolix.dagps.cache;

import java.util.List;

class CacheDispatchTask implements Runnable {
        final DataCache cache;
        final List list;

        CacheDispatchTask(DataCache _cache, List list) {
            this.cache = _cache;
            this.list = list;
        }

        @Override
        public void run() {
            cache.notifyCallbacks(list);
        }
}
