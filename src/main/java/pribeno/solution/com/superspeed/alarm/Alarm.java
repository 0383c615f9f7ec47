package pribeno.solution.com.superspeed.alarm;

/**
 * An alarm's time, label, ringtone and vibration, read through abstract getters.
 */
public abstract class Alarm {

    public abstract int hour();

    public abstract int minutes();

    public abstract String label();

    public abstract String ringtone();

    public abstract boolean vibrates();

    /**
     * Starts a Builder holding this alarm's values, for making an altered copy.
     */
    public abstract Builder toBuilder();

    public abstract static class Builder {

        public abstract Builder hour(int hour);

        public abstract Builder minutes(int minutes);

        public abstract Builder label(String label);

        public abstract Builder ringtone(String ringtone);

        public abstract Builder vibrates(boolean vibrates);

        /**
         * Package-private, so only classes in this package can build an Alarm.
         */
        abstract Alarm autoBuild();
    }
}
