/*
 * Holds an hour, minute and second, accepting only valid clock values, and converts them to
 * java.sql.Time anchored on 1 January 1970 in the default time zone.
 */
package oracle.lite.poljdbc;

import java.sql.Time;

class LiteJdbcTime {
        
    private short hour;
    private short minute;
    private short sec;
    LiteJdbcTime(short hour, short minute, short sec) throws 
                                                IllegalArgumentException {
        // Hour must be 0..23 and minute and second 0..59; for example, hour 24 or second 60
        // throws.
        if ( hour < 0 || hour > 23 || 
             minute < 0 || minute > 59 ||
             sec < 0 || sec > 59 ) {
            throw new IllegalArgumentException();
        }
        this.hour = hour;
        this.minute = minute;
        this.sec = sec;
    }
        
    public short getHour() {
        return this.hour;
    }
        
    public short getMinute() {
        return this.minute;
    }
        
    public short getSecond() {
        return this.sec;
    }
        
    public Time toJdbcTime() {
        long time = 0;
        // Month 0 is January, so the Time carries only the clock part on the epoch date;
        // nanoseconds are 0.
        time = (new LiteThinCalendar(1970, 0, 1, hour, minute, 
                                     sec, 0)).getTimeInMillis(); 
        return new Time(time);
    }
}
