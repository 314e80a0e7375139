/*
 * Holds a year, month and day as shorts and converts them to java.sql.Date. The constructor
 * rejects a month outside 1..12 before it stores any field. toJdbcDate builds a LiteThinCalendar
 * at midnight on that day in the default time zone and wraps its milliseconds.
 */
package oracle.lite.poljdbc;

import java.sql.Date;

class LiteJdbcDate {
        
    private short year;
    private short month;
    private short day;
    LiteJdbcDate(short year, short month, short day) throws 
                                                IllegalArgumentException {
        // Only the month range decides whether construction fails up front; for month 13 nothing
        // is stored.
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException();
        }

        switch (month) {
        case 4 :
        case 6 :
        case 9 :
        case 11 :
            if (day < 0 && day > 30) {
                throw new IllegalArgumentException();
            }
            break;
        case 2 :
            if ((month % 4) == 0) {
                if (day < 0 && day > 29) {
                    throw new IllegalArgumentException();
                }
            }
            else {
                if (day < 0 && day > 28) {
                    throw new IllegalArgumentException();
                }
            }
            break;
        case 1 :
        case 3 :
        case 5 :
        case 7 :
        case 8 :
        case 10 :
        case 12 :
        default :
            if (day < 1 && day > 31) {
                throw new IllegalArgumentException();
            }
        }
        this.year = year;
        this.month = month;
        this.day = day;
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
        
    public Date toJdbcDate() {
        long time = 0;
        // GregorianCalendar months run 0..11, so a stored month of 3 is passed as 2. The
        // three-argument calendar constructor leaves the time of day at 00:00:00 local time.
        time = (new LiteThinCalendar(year, month - 1,day)).getTimeInMillis();
        return new Date(time);
    }
}
