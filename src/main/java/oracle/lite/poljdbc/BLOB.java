/*
 * Adapts java.sql.Blob calls onto a LiteJDBCLob, turning each 1-based position into a 0-based
 * offset before it reads or writes. Reads fill byte arrays, so the stream and the searches load
 * the whole value into memory first.
 */
package oracle.lite.poljdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * java.sql.Blob over a LiteJDBCLob; positions are 1-based here and 0-based offsets on the LOB.
 */
class BLOB implements Blob
{
  private LiteJDBCLob lob;

  BLOB(LiteJDBCLob lob)
  {
    this.lob = lob;
  }

  /** The locator the setters bind. */
  int getLocator() throws SQLException
  {
    return lob.getLocator();
  }

  public long length() throws SQLException
  {
    return lob.getLobSize();
  }

  public byte[] getBytes(long pos, int length) throws SQLException
  {
    byte[] b = new byte[length];
    // The LOB returns how many bytes it filled. A negative count is treated as none, and a short
    // read is trimmed, so asking for 10 bytes when 4 come back returns a 4-byte array.
    int n = lob.getLobVal(pos - 1, length, b);
    if (n < 0)
      n = 0;
    if (n == length)
      return b;
    byte[] part = new byte[n];
    System.arraycopy(b, 0, part, 0, n);
    return part;
  }

  public InputStream getBinaryStream() throws SQLException
  {
    return new ByteArrayInputStream(getBytes(1, (int)length()));
  }

  public long position(byte[] pattern, long start) throws SQLException
  {
    byte[] all = getBytes(1, (int)length());
    // Scans by brute force from index start-1, so a match at 0-based index 3 is reported as
    // position 4. A start of 0 or less makes i negative, so the loop never runs and -1 is
    // returned; an empty pattern matches at start at once.
    for (int i = (int)start - 1; i >= 0 && i + pattern.length <= all.length; i++)
    {
      int j = 0;
      while (j < pattern.length && all[i + j] == pattern[j])
        j++;
      if (j == pattern.length)
        return i + 1;
    }
    return -1;
  }

  public long position(Blob pattern, long start) throws SQLException
  {
    return position(pattern.getBytes(1, (int)pattern.length()), start);
  }

  public int setBytes(long pos, byte[] bytes) throws SQLException
  {
    return lob.setLobVal(pos - 1, bytes.length, bytes);
  }

  public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
  {
    // Copies the slice so that the single-array setter writes exactly len bytes taken from offset.
    byte[] part = new byte[len];
    System.arraycopy(bytes, offset, part, 0, len);
    return setBytes(pos, part);
  }

  public void truncate(long len) throws SQLException
  {
    lob.setLobSize(len);
  }

  // Not supported
  public OutputStream setBinaryStream(long pos) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public void free() throws SQLException { POLJDBCConnection.unimp(); }
  public InputStream getBinaryStream(long pos, long length) throws SQLException { POLJDBCConnection.unimp(); return null; }
}
