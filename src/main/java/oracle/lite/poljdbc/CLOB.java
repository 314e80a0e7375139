/*
 * Implements java.sql.Clob by mapping each character to one byte with ISO-8859-1 in both
 * directions, so a string's length in characters equals its byte count on the LOB. The whole-value
 * readers and the searches fetch the full text through getSubString first, and the 1-based
 * positions become 0-based offsets.
 */
package oracle.lite.poljdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * java.sql.Clob over a LiteJDBCLob holding latin1 text, one byte a character; positions are
 * 1-based here and 0-based offsets on the LOB.
 */
class CLOB implements Clob
{
  private LiteJDBCLob lob;

  CLOB(LiteJDBCLob lob)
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

  public String getSubString(long pos, int length) throws SQLException
  {
    byte[] b = new byte[length];
    int n = lob.getLobVal(pos - 1, length, b);
    // A negative byte count from the LOB yields an empty string rather than an exception.
    return new String(b, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
  }

  public Reader getCharacterStream() throws SQLException
  {
    return new StringReader(getSubString(1, (int)length()));
  }

  public InputStream getAsciiStream() throws SQLException
  {
    return new ByteArrayInputStream(getSubString(1, (int)length()).getBytes(StandardCharsets.ISO_8859_1));
  }

  public long position(String searchstr, long start) throws SQLException
  {
    // String.indexOf works 0-based and treats a negative start as 0; for example, "banana"
    // searched for "an" from start 3 begins at index 2, finds index 3 and returns 4.
    int i = getSubString(1, (int)length()).indexOf(searchstr, (int)start - 1);
    return i < 0 ? -1 : i + 1;
  }

  public long position(Clob searchstr, long start) throws SQLException
  {
    return position(searchstr.getSubString(1, (int)searchstr.length()), start);
  }

  public int setString(long pos, String str) throws SQLException
  {
    // String.getBytes encodes characters outside ISO-8859-1 as '?', so such characters are stored
    // changed.
    byte[] b = str.getBytes(StandardCharsets.ISO_8859_1);
    return lob.setLobVal(pos - 1, b.length, b);
  }

  public int setString(long pos, String str, int offset, int len) throws SQLException
  {
    // substring throws StringIndexOutOfBoundsException when offset plus len runs past the end of
    // the string.
    return setString(pos, str.substring(offset, offset + len));
  }

  public void truncate(long len) throws SQLException
  {
    lob.setLobSize(len);
  }

  // Not supported
  public OutputStream setAsciiStream(long pos) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public Writer setCharacterStream(long pos) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public void free() throws SQLException { POLJDBCConnection.unimp(); }
  public Reader getCharacterStream(long pos, long length) throws SQLException { POLJDBCConnection.unimp(); return null; }
}
