/*
 * Implements DataOutput on top of a caller-supplied OutputStream, writing every multi-byte number
 * in little-endian order, lowest byte first, which is the reverse of java.io.DataOutputStream.
 * Floats and doubles go out as their IEEE bit patterns through writeInt and writeLong. Strings go
 * out as latin1 bytes, and writeBytes wraps them in length fields built by the static
 * getBytesFromShort and getBytesFromInt helpers, which use the same little-endian order. writeUTF
 * is not supported and always throws.
 */
package oracle.lite.poljdbc;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

class LiteJdbcDataOutputStream implements DataOutput {

    OutputStream    os = null;
    byte    mask = (byte)0xFF;

    /**
     * The stream must be supplied here; a null argument throws IOException, so every later write
     * can use os without a check.
     */
    LiteJdbcDataOutputStream(OutputStream os) throws IOException {
        if(os != null) {
            this.os = os;
        }
        else {
            throw new IOException("InputStream is null");
        }
    }
    /**
     * A null array writes nothing and raises no error.
     */
    public void write(byte[] b) throws IOException {
        if(b !=null)
            os.write(b);
        //else do nothing
    }
    public void write(byte[] b, int off, int len) throws IOException {
        if(b!=null)
            os.write(b,off,len);
        //else do nothing
    }
    public void write(int b) throws IOException {
        os.write(b);
    }
    public void writeBoolean(boolean v) throws IOException {
        if(v)
            os.write(1);
        else
            os.write(0);
    }
    /**
     * Only the low eight bits of v reach the stream, because OutputStream.write keeps only those.
     */
    public void writeByte(int v) throws IOException {
        os.write(v);
    }
    public void writeShort(int v) throws IOException {
        // Little-endian: the low byte goes first, so 0x1234 goes out as 0x34 then 0x12.
        os.write(v & mask);
        os.write((v >>> 8) & mask);
    }
    public void writeChar(int v) throws IOException {
        // The decimal digits of the int value are written, not the character itself: v = 65 goes
        // out as the two latin1 bytes for "6" and "5".
        String s = "" + v; //get the string representation
        byte[] a = null;
        a = s.getBytes("latin1");//always latin1
        //write it out
        os.write(a);
    }
    /**
     * Four bytes, least significant first: 0x12345678 goes out as 78 56 34 12.
     */
    public void writeInt(int v) throws IOException {
        os.write(v & mask);
        os.write((v >>> 8) & mask);
        os.write((v >>> 16) & mask);
        os.write((v >>> 24) & mask);
    }
    /**
     * Eight bytes, least significant first; each (int) cast followed by write keeps only the byte
     * shifted into the lowest position.
     */
    public void writeLong(long v) throws IOException {
        os.write((int)(v & mask));
        os.write((int)((v >>> 8) & mask));
        os.write((int)((v >>> 16) & mask));
        os.write((int)((v >>> 24) & mask));
        os.write((int)((v >>> 32) & mask));
        os.write((int)((v >>> 40) & mask));
        os.write((int)((v >>> 48) & mask));
        os.write((int)((v >>> 56) & mask));
    }
    public void writeFloat(float v) throws IOException {
        writeInt(Float.floatToIntBits(v));
    }

    public void writeDouble(double v) throws IOException {
        writeLong(Double.doubleToLongBits(v));
    }

    /**
     * The data is framed as a 2-byte length, a 4-byte length, the latin1 bytes, then the 2-byte
     * length again. For a 3-character string that is 03 00, 03 00 00 00, three data bytes, 03 00,
     * which is 11 bytes in all.
     */
    public void writeBytes(String s) throws IOException {
        byte[] a = null;
        a = s.getBytes("latin1");
        int len = a.length;
        // The (short) cast keeps only the low 16 bits of the length for both 2-byte fields.
        os.write(LiteJdbcDataOutputStream.getBytesFromShort((short)len));
        os.write(LiteJdbcDataOutputStream.getBytesFromInt(len));
        //write bytes
        os.write(a);
        //the length is written again at the end.
        os.write(LiteJdbcDataOutputStream.getBytesFromShort((short)len));
    } 
    /**
     * Writes one latin1 byte per character, with no length prefix, unlike writeBytes.
     */
    public void writeChars(String s) throws IOException {
        byte[] a = null;
        a = s.getBytes("latin1");//always latin1
        //write it out
        os.write(a);
    } 
    /**
     * Any call fails, so callers must not rely on writeUTF.
     */
    public void writeUTF(String str) throws IOException {
        //not supported.
        throw new IOException("Unimplemented function") ;
    } 
    public void flush() throws IOException {
        if(os !=null)
            os.flush();
    }

    /**
     * Compound |= on a byte narrows each shifted value to its low eight bits, so a[0] gets the
     * lowest byte and a[3] the highest: 0x12345678 gives {78, 56, 34, 12}.
     */
    public static byte[] getBytesFromInt(int val) {
        byte[] a = new byte[4];
        a[3] |= val >>> 24;
        a[2] |= val >>> 16;
        a[1] |= val >>> 8;
        a[0] |= val & 0xFF;
        return a;
    }

    /**
     * Same layout as getBytesFromInt for two bytes: 0x1234 gives {34, 12}.
     */
    public static byte[] getBytesFromShort(short val) {
        byte[] a = new byte[2];
        a[1] |= val >>> 8;
        a[0] |= val & 0xFF;
        return a;
    }
}
