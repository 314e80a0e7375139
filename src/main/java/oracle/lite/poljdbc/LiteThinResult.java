package oracle.lite.poljdbc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one reply of the server from the channel: a 4-byte length and that many bytes, the
 * status as a short followed by the values the call answers, all little-endian; the getters read
 * those values in order.
 */
class LiteThinResult
{
    private LiteJdbcDataInputStream channel;
    private LiteJdbcDataInputStream data;
    /**
     * Stays SQL_ERROR until a reply is read, and returns to SQL_ERROR after reset.
     */
    private short status = POLJDBCConst.SQL_ERROR;

    LiteThinResult(InputStream is) throws IOException
    {
        channel = new LiteJdbcDataInputStream(is);
    }

    void readResult() throws IOException
    {
        int length = channel.readInt();
        // A reply must hold at least the 2-byte status. A shorter or negative length throws before
        // any buffer is allocated.
        if (length < 2)
            throw new IOException("Invalid reply length " + length);
        byte[] frame = new byte[length];
        channel.readFully(frame);
        data = new LiteJdbcDataInputStream(new ByteArrayInputStream(frame));
        // The status is read at once, so the first getter call reads the first value the call
        // answers.
        status = data.readShort();
    }

    short getStatus()
    {
        return status;
    }

    private LiteJdbcDataInputStream data() throws IOException
    {
        // A getter called before readResult or after reset throws IOException instead of reading a
        // stale reply.
        if (data == null)
            throw new IOException("No reply read");
        return data;
    }

    int getInt() throws IOException
    {
        return data().readInt();
    }

    short getShort() throws IOException
    {
        return data().readShort();
    }

    byte getByte() throws IOException
    {
        return data().readByte();
    }

    float getFloat() throws IOException
    {
        return data().readFloat();
    }

    double getDouble() throws IOException
    {
        return data().readDouble();
    }

    /** Fills b with the next bytes of the reply. */
    void getBytes(byte[] b) throws IOException
    {
        data().readFully(b);
    }

    /** The next length bytes of the reply as latin1 text. */
    String getString(short length) throws IOException
    {
        // A negative length reads no bytes and gives an empty string.
        byte[] b = new byte[Math.max(length, 0)];
        data().readFully(b);
        // latin1 maps each byte to exactly one character, so the string length equals length.
        return new String(b, "latin1");
    }

    /** Drops what is left of the last reply. */
    void reset()
    {
        data = null;
        status = POLJDBCConst.SQL_ERROR;
    }
}
