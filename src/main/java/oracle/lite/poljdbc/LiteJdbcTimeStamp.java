package oracle.lite.poljdbc;

import java.sql.Timestamp;

/**
 * Holds a timestamp as year, 1-based month, day, hour, minute, second and a fraction in
 * nanoseconds, the form a timestamp value takes on the wire.
 */
class LiteJdbcTimeStamp {

    private short year;
    private short month;
    private short day;
    private short hour;
    private short minute;
    private short second;
    private int fraction;

    /**
     * Values are stored exactly as given; no range is checked until toJdbcTimestamp.
     */
    LiteJdbcTimeStamp(short year, short month, short day, short hour, short minute,
                      short second, int fraction) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.fraction = fraction;
    }

    public short getYear() {
        return this.year;
    }

    public short getMonth() {
        return this.month;
    }

    public short getDay() {
        return this.day;
    }

    public short getHour() {
        return this.hour;
    }

    public short getMinute() {
        return this.minute;
    }

    public short getSecond() {
        return this.second;
    }

    public int getFraction() {
        return this.fraction;
    }

    public Timestamp toJdbcTimestamp() {
        // The calendar takes 0-based months; the nanoseconds are set whole afterwards.
        long time = (new LiteThinCalendar(year, month - 1, day, hour, minute, second, 0)).getTimeInMillis();
        Timestamp ts = new Timestamp(time);
        // setNanos replaces the sub-second part, so fraction must lie in 0 to 999999999 or
        // Timestamp throws. For example, 500000000 reads as half a second.
        ts.setNanos(fraction);
        return ts;
    }
}
