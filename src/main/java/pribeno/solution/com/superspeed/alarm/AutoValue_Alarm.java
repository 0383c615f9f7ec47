/*
 * Immutable value type that holds an alarm's hour, minutes, label, ringtone and vibrate flag, with
 * equality, hashing and toString based on those five values. Instances come only from the nested
 * Builder. The Builder keeps every property as a nullable box so that autoBuild can report which
 * ones were never set. The label and ringtone setters reject null right away, so a built object
 * never holds a null string and equals and hashCode can call methods on them directly. toBuilder
 * seeds a new Builder with the current values for making modified copies.
 */
package pribeno.solution.com.superspeed.alarm;

final class AutoValue_Alarm extends Alarm {

  private final int hour;
  private final int minutes;
  private final String label;
  private final String ringtone;
  private final boolean vibrates;

  /**
   * Private, so the only way in is Builder.autoBuild after its checks.
   */
  private AutoValue_Alarm(
      int hour,
      int minutes,
      String label,
      String ringtone,
      boolean vibrates) {
    this.hour = hour;
    this.minutes = minutes;
    this.label = label;
    this.ringtone = ringtone;
    this.vibrates = vibrates;
  }

  @Override
  public int hour() {
    return hour;
  }

  @Override
  public int minutes() {
    return minutes;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String ringtone() {
    return ringtone;
  }

  @Override
  public boolean vibrates() {
    return vibrates;
  }

  @Override
  public String toString() {
    return "Alarm{"
        + "hour=" + hour + ", "
        + "minutes=" + minutes + ", "
        + "label=" + label + ", "
        + "ringtone=" + ringtone + ", "
        + "vibrates=" + vibrates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Alarm through its accessors, not just this class, so another implementation with
    // the same five values compares equal.
    if (o instanceof Alarm) {
      Alarm that = (Alarm) o;
      return (this.hour == that.hour())
          && (this.minutes == that.minutes())
          && (this.label.equals(that.label()))
          && (this.ringtone.equals(that.ringtone()))
          && (this.vibrates == that.vibrates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by the prime 1000003 and XORs in each field that equals compares. Booleans map to
    // 1231 or 1237, the same values Boolean.hashCode uses. Any field added to equals must be added
    // here too.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= hour;
    h$ *= 1000003;
    h$ ^= minutes;
    h$ *= 1000003;
    h$ ^= label.hashCode();
    h$ *= 1000003;
    h$ ^= ringtone.hashCode();
    h$ *= 1000003;
    h$ ^= vibrates ? 1231 : 1237;
    return h$;
  }

  @Override
  public Alarm.Builder toBuilder() {
    return new AutoValue_Alarm.Builder(this);
  }

  static final class Builder extends Alarm.Builder {
    /**
     * Boxed types, so null means the property has not been set yet.
     */
    private Integer hour;
    private Integer minutes;
    private String label;
    private String ringtone;
    private Boolean vibrates;
    Builder() {
    }
    /**
     * Used by toBuilder; copying all five values lets autoBuild succeed without further calls.
     */
    private Builder(Alarm source) {
      this.hour = source.hour();
      this.minutes = source.minutes();
      this.label = source.label();
      this.ringtone = source.ringtone();
      this.vibrates = source.vibrates();
    }
    @Override
    public Alarm.Builder hour(int hour) {
      this.hour = hour;
      return this;
    }
    @Override
    public Alarm.Builder minutes(int minutes) {
      this.minutes = minutes;
      return this;
    }
    @Override
    public Alarm.Builder label(String label) {
      if (label == null) {
        throw new NullPointerException("Null label");
      }
      this.label = label;
      return this;
    }
    @Override
    public Alarm.Builder ringtone(String ringtone) {
      if (ringtone == null) {
        throw new NullPointerException("Null ringtone");
      }
      this.ringtone = ringtone;
      return this;
    }
    @Override
    public Alarm.Builder vibrates(boolean vibrates) {
      this.vibrates = vibrates;
      return this;
    }
    @Override
    Alarm autoBuild() {
      // Collects the name of every unset property so that one exception lists them all. For
      // example, with only hour and label set, the message is "Missing required properties:
      // minutes ringtone vibrates".
      String missing = "";
      if (this.hour == null) {
        missing += " hour";
      }
      if (this.minutes == null) {
        missing += " minutes";
      }
      if (this.label == null) {
        missing += " label";
      }
      if (this.ringtone == null) {
        missing += " ringtone";
      }
      if (this.vibrates == null) {
        missing += " vibrates";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing hour, minutes and vibrates cannot hit null here, since the checks above have
      // already thrown for any unset value.
      return new AutoValue_Alarm(
          this.hour,
          this.minutes,
          this.label,
          this.ringtone,
          this.vibrates);
    }
  }

}
