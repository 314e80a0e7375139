/*
 * A GregorianCalendar that also carries a nanosecond count, which getTimeInMillis folds in as
 * whole milliseconds.
 */
package oracle.lite.poljdbc;

import java.util.GregorianCalendar;

class LiteThinCalendar extends GregorianCalendar {

    private int nano = 0;

    LiteThinCalendar(int year, int month, int day, int hour, int minute, 
                                                int second, int nanoSecond) {
        super(year, month, day, hour, minute, second);
        this.nano = nanoSecond;
    }
    LiteThinCalendar(int year, int month, int day) {
        super(year, month, day);
    }
    public long getTimeInMillis() {
        // Integer division drops the part below a millisecond: nano 1,500,000 adds 1 ms. The
        // three-argument constructor leaves nano at 0.
        return ((super.getTimeInMillis()) + (nano/1000000));
    }
}
