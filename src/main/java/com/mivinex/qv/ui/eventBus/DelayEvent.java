/*
 * Holds one delay value, which CeSuFragment shows with an ms suffix.
 */
package com.mivinex.qv.ui.eventBus;

public class DelayEvent {

    private long time = 1000L;

    public DelayEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
