package com.jd.jrapp.library.longconnection.alarm;

/**
 * A one-shot task for {@link AlarmWrapper}: run action once period milliseconds after it is
 * scheduled. wakeup asks for the device to be woken for it.
 */
public class Timer {

    public final long period;
    public final Runnable action;
    public final boolean wakeup;

    public Timer(Builder builder) {
        this.period = builder.period;
        this.action = builder.action;
        this.wakeup = builder.wakeup;
    }

    public static class Builder {
        public long period;
        public Runnable action;
        public boolean wakeup;

        public Builder period(long period) {
            this.period = period;
            return this;
        }

        public Builder action(Runnable action) {
            this.action = action;
            return this;
        }

        public Builder wakeup(boolean wakeup) {
            this.wakeup = wakeup;
            return this;
        }

        public Timer build() {
            if (action == null) throw new IllegalStateException("action == null");
            return new Timer(this);
        }
    }
}
