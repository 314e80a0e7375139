/*
 * Exposes one column of the current result-set row as an InputStream whose bytes are pulled in
 * pieces through native calls on the owning LiteEmbResultSet. The constructor checks the
 * connection, stores the handles and asks for the column length; a length of -1 means SQL NULL and
 * raises POLJDBCNullException. Each bulk read asks for up to len units of the chosen kind, copies
 * them into the caller's array at off and lowers the remaining count. Unicode characters are
 * delivered as two bytes each, high byte first, which is why the Unicode length is doubled.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

class LiteEmbPartialInputStream extends InputStream
{
  /**
   * Kind codes that pick the native partial-read call; BINARYSTREAM also tells the length query
   * that the data is binary.
   */
  static final short ASCIISTREAM = 0;
  static final short UNICODESTREAM = 1;
  static final short BINARYSTREAM = 2;

  private LiteEmbResultSet  resultset;

  /**
   * Connection handle, re-read from the result set on every bulk read so that a closed connection
   * is noticed.
   */
  private int         jhdbc;
  private int         jhstmt;
  /**
   * Remaining byte count: starts at the native length and is lowered by each successful read.
   */
  private int available;
  private short         kind;
  private int columnIndex; 

  LiteEmbPartialInputStream(LiteEmbResultSet resultset, int columnIndex,short kind) throws SQLException
  {
    this.resultset = resultset;
    jhdbc = this.resultset.getConnectionHdl();
    if (jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
    jhstmt = this.resultset.getStatementHdl();
    this.columnIndex = columnIndex;
    this.kind = kind;
    // The last argument is true only for BINARYSTREAM.
    available = this.resultset.jniGetStreamLength(jhdbc, jhstmt, this.columnIndex,(BINARYSTREAM == kind));
    if (available == -1)
        throw new POLJDBCNullException();  // This means that the value is null.
    // The Unicode length counts characters, so it is turned into bytes, e.g. 10 characters give
    // available 20.
    if (kind == UNICODESTREAM)
        available *= 2;
  }   

  /**
   * Returns the tracked count with no native call.
   */
  public int available() throws IOException
  {
    return this.available;      
  }

  public int read() throws IOException
  {
    // In Unicode mode a single read takes two bytes and joins them high byte first, as the bulk
    // read stores them, so bytes 0x00, 0x41 give 0x0041.
    if (kind == UNICODESTREAM) {
      byte[] b = new byte[2];
      int len = read(b, 0, 2);
      if (len < 0)
        return len;
      else
        return b[0] << 8 & 0xFF00 | b[1] & 0xFF;
    } 
    else {
      byte[] b = new byte[1];
      int len = read(b, 0, 1);
      if (len < 0)
        return len;
      else
        return b[0] & 0xFF;
    } 
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    // A handle of 0 means the connection is closed; that case becomes a plain IOException.
    jhdbc = this.resultset.getConnectionHdl();
    if (jhdbc == 0)
      throw new IOException();

    try
    {
      switch (kind)
      {
      case ASCIISTREAM:  
      {
        // len is passed as the amount wanted; the returned array may be shorter, and only its
        // length is copied and reported.
        byte bb[] = this.resultset.jniGetPartialAscii(jhdbc, jhstmt, 
            columnIndex, len);
        int l = bb.length;
        for(int i = 0; i<l; ++i) 
          b[off+i] = bb[i];
        available -= l;
        return l; 
      }

      case UNICODESTREAM:  
      {
        // Each returned char becomes two bytes high first, e.g. 'A' (0x0041) is stored as 0x00 at
        // off and 0x41 at off+1, and the count returned is twice the number of characters.
        String s = this.resultset.jniGetPartialUnicode(jhdbc, jhstmt, 
            columnIndex,
            len);
        char[] c = s.toCharArray();
        for(int i = 0; i<c.length; ++i) {
          b[off+2*i] = (byte)((c[i] & 0xff00) >> 8);
          b[off+2*i+1] = (byte)(c[i] & 0xff);
        }
        available -= s.length() * 2;
        return s.length() * 2;
      }

      case BINARYSTREAM:  
      {
        byte bb[] = this.resultset.jniGetPartialBinary(jhdbc, jhstmt, 
            columnIndex, len);
        int l = bb.length;
        for(int i = 0; i<l; ++i) 
          b[off+i] = bb[i];
        available -= l;
        return l;
      }

      default:
        POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR);
      }
    }  
    catch (POLJDBCNullException e)
    {
        // A NULL reported while reading is treated as end of stream.
        return -1;
    }
    catch (SQLException sqle)
    {
      // SQL failures become an IOException that carries the SQL message.
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.READ_FAIL, sqle.getMessage());    
    }
    return -1;
  }
    
}
