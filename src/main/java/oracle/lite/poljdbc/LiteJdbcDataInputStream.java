/*
 * Reads primitive values and date and time records from a wrapped stream in little-endian order,
 * the reverse of the big-endian order DataInput describes. Multi-byte readers pull single bytes
 * and throw EOFException if any of them hit end of stream. The date, time and timestamp readers
 * are built on readShort and readInt, so the fields in the stream must come in the order they are
 * read. readLine, readUTF and skipBytes always throw.
 */
package oracle.lite.poljdbc;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

class LiteJdbcDataInputStream implements DataInput
{
    InputStream is;
    /**
     * Rejects a null stream here, so later reads never dereference null.
     */
    LiteJdbcDataInputStream(InputStream is) throws IOException
    {
        super();

        if(is != null)
            this.is = is;
        else
            throw new IOException("InputStream is null");
    }

    public boolean readBoolean() throws IOException
    {
        int ch = 0;
        ch = is.read();
        if (ch < 0)
            throw new EOFException();
        // Only a zero byte gives false; any other byte, such as 0x01 or 0xFF, gives true.
        if (ch == 0) return false;
        return true;
    }

    public byte readByte() throws IOException
    {
        int ch = 0;
        ch = is.read();
        if (ch < 0)
            throw new EOFException();
        return (byte)ch;
    }

    /**
     * Fills the whole array through readByte, so a short stream throws EOFException after the
     * earlier elements have already been written; an empty array reads nothing.
     */
    public void readBytes(byte[] bytes) throws IOException
    {
        int len = bytes.length;
        if(len > 0)
        {
            for(int i = 0; i < len; i++)
            {
                bytes[i] = readByte();
            }
        }
    }

    /**
     * Reads six 2-byte fields and then a 4-byte fraction, 16 bytes in all, into the driver's own
     * timestamp type with no calendar conversion.
     */
    public LiteJdbcTimeStamp readInternalTimeStamp() throws IOException
    {
        short year = readShort();
        short month = readShort();
        short day = readShort();
        short hour = readShort();
        short minute = readShort();
        short second = readShort();
        int fraction = readInt();

        return new LiteJdbcTimeStamp(year, month, day, hour, minute, second, fraction);
    }

    /**
     * Reads three 2-byte fields, 6 bytes in all, into the driver's own date type.
     */
    public LiteJdbcDate readInternalDate() throws IOException
    {
        short year = readShort();
        short month = readShort();
        short day = readShort();

        return new LiteJdbcDate(year, month, day);
    }

    /**
     * Uses the same 16-byte layout as readInternalTimeStamp, but converts the fields to
     * milliseconds through LiteThinCalendar.
     */
    public Timestamp readTimeStamp() throws IOException
    {
        short year = readShort();
        short month = readShort();
        short day = readShort();
        short hour = readShort();
        short minute = readShort();
        short second = readShort();
        int fraction = readInt();

        long mSec = 0;

        LiteThinCalendar caldr = new LiteThinCalendar(year, month, day, hour, minute, second, fraction);
        mSec = caldr.getTimeInMillis();

        return new Timestamp(mSec);
    }

    public Date readDate() throws IOException
    {
        short year = readShort();
        short month = readShort();
        short day = readShort();

        long mSec = 0;

        LiteThinCalendar caldr = new LiteThinCalendar(year, month, day);
        mSec = caldr.getTimeInMillis();

        return new Date(mSec);
    }

    /**
     * Reads hour, minute and second as 2-byte fields, 6 bytes in all, with no date part.
     */
    public Time readTime() throws IOException
    {
        short hour = readShort();
        short minute = readShort();
        short second = readShort();

        return new Time(hour, minute, second);
    }

    public final int readUnsignedByte() throws IOException
    {
        int ch = 0;
        ch = is.read();
        if (ch < 0)
            throw new EOFException();
        return ch;
    }

    // reads a single byte as a char
    public char readChar() throws IOException
    {
        int ch1 = 0;
        char ch2 = 0;
        // Reads one byte, not two as DataInput specifies; end of stream (-1) is tested before the
        // cast to char.
        ch1 = is.read();
        ch2 = (char)ch1;
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        return ch2;
    }

    // little-endian
    public short readShort() throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        // A byte of -1 makes the OR negative, so end of stream on either read is caught, though
        // only after both reads have been attempted.
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        // Example: bytes 0x34 then 0x12 give 0x1234, which is 4660; bytes 0xFF then 0xFF give
        // 65535, which the short cast turns into -1.
        return (short)((ch2 << 8) + (ch1 << 0));
    }

    public int readUnsignedShort() throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        // Uses the same byte order as readShort but has no cast, so bytes 0xFF then 0xFF give
        // 65535.
        return (ch2 << 8) + (ch1 << 0);
    }

    public int skipBytes(int n) throws IOException
    {
        throw new IOException("Unimplemented");
    }

    public long readLong() throws IOException
    {
        long ch1 = -1;
        ch1 = is.read();
        long ch2 = is.read();
        long ch3 = is.read();
        long ch4 = is.read();
        long ch5 = is.read();
        long ch6 = is.read();
        long ch7 = is.read();
        long ch8 = is.read();

        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0)
            throw new EOFException();
        // Low byte first.
        return ((ch8 << 56) + (ch7 << 48)
            + (ch6 << 40) + (ch5 << 32) +
           (ch4 << 24) + (ch3 << 16)
           + (ch2 << 8) + (ch1 << 0));
    }

    public double readDouble() throws IOException
    {
        // Reinterprets the eight little-endian bytes as IEEE 754 double bits.
        return Double.longBitsToDouble(readLong());
    }

    public float readFloat() throws IOException
    {
        return Float.intBitsToFloat(readInt());
    }

    public void readFully(byte[] bytes) throws IOException
    {
        readFully(bytes, 0, bytes.length);
    }

    public void readFully(byte[] bytes, int off, int len) throws IOException
    {
        int n = 0;
        int readed = 0;
        // Loops because a single read may return fewer bytes than requested; when len is 0,
        // nothing is read.
        while(n < len)
        {
            readed = is.read(bytes, off + n, len - n);
            if (readed < 0)
                throw new EOFException();
            n += readed;
        }
    }

    public int readInt() throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        int ch3 = is.read();
        int ch4 = is.read();

        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();
        // Example: bytes 0x78, 0x56, 0x34 then 0x12 give 0x12345678.
        return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
    }

    public String readLine() throws IOException
    {
        throw new IOException("Unimplemented");
    }

    public String readUTF() throws IOException
    {
        throw new IOException("Unimplemented");
    }

}
