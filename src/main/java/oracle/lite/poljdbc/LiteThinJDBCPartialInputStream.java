/*
 * Delivers one column of a result set's current row as an InputStream by fetching it from the
 * server piece by piece. The constructor sends an SQLGETDATA request with buffer size 1 for the
 * character kinds, or 0 for binary, to learn the column's length and seed available. Every read
 * then sends another SQLGETDATA request for the next piece and decodes it by kind: ascii drops a
 * trailing terminator byte, unicode decodes through the connection's database charset into two
 * bytes per character with the high byte first, and binary copies the bytes as they are. Handles
 * and request and result objects come from the result set, and server warnings are appended to it.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

class LiteThinJDBCPartialInputStream extends InputStream
{

  private int jhdbc;    
  private int jhstmt;
  private int columnIndex;     /* Column Index of Source */
  private short kind;          /* ascii, uni-code or binary */
  /**
   * Bytes left to read: the length reported at construction, doubled for unicode, minus what each
   * read returns.
   */
  private int available;     /* Bytes available */
  private LiteThinJDBCResultSet resultset; 
  private LiteThinRequest  lt_req;
  private LiteThinResult   lt_res;

  /**
   * Kind codes; the constructor's length request only separates binary from the two character
   * kinds.
   */
  static final short ASCIISTREAM          = 0x00;
  static final short UNICODESTREAM        = 0x01;
  static final short BINARYSTREAM         = 0x02;

  LiteThinJDBCPartialInputStream(LiteThinJDBCResultSet res, int colidx, short kind)
    throws SQLException
  {

    this.resultset = res;
    this.jhdbc = resultset.getConnectionHdl();
    this.jhstmt = resultset.getStatementHdl();
    this.lt_req = resultset.getRequestObject();
    this.lt_res = resultset.getResultObject();
    columnIndex = colidx;
    this.kind = kind;

    // A length of -1 marks a null column and raises POLJDBCNullException, so a stream object
    // exists only for a non-null value.
    available = thinGetStreamLength(kind == BINARYSTREAM);
    if(available == -1)    //might be null
      throw new POLJDBCNullException();
    // Doubled because read delivers two bytes for each unicode character.
    if(kind == UNICODESTREAM)
      available *= 2;
  }

  /**
   * Returns one byte as 0 to 255, or for unicode one whole character as 0 to 65535: the bytes 0x01
   * and 0x41 give 0x0141.
   */
  public int read()
    throws IOException
  {

    int value = 0;
    byte[] cb = null;

    if(kind == UNICODESTREAM)
    {
      cb = new byte[2];
      value = read(cb, 0, 2);
      if(value < 0) 
	return (value);
      // Combines cb[0] as the high byte with cb[1] as the low byte, as the multi-byte read stores
      // them; a negative count from read(byte[],int,int) passes through unchanged.
      return (((cb[0] << 8) & 0xFF00) | (cb[1] & 0xFF));
    }
    else
    {
      cb = new byte[1];
      value = read(cb, 0, 1);
      if (value < 0)
	return (value);
      return (cb[0] & 0xFF);
    }
  }


  /**
   * The length argument is the requested byte count; the return value is the number of bytes
   * placed in buf, or -1 at the end of the data.
   */
  public int read(byte[] buf, int offset, int length)
    throws IOException
  {
    byte[] value = null;
    char[] cvalue = null;
    String strvalue = null;
    int tlen = 0;
    int readlen = 0;

    if((buf == null) || (offset < 0) || (length < 0))
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "read: Invalid Argument");

    // The requested length is turned into a request size per kind in thinGetPartialData; a null
    // result means the no-data status, reported as -1.
    value = thinGetPartialData(columnIndex, length, kind);
    if(value == null)
      return(-1);
    tlen   = value.length;
    int i = 0, j = 0;
    switch(kind)
    {
    case ASCIISTREAM:
      // The last byte of an ascii piece is a terminator and is not copied: asking for 10 bytes
      // requests 11 and places at most 10 in buf.
      System.arraycopy(value, 0, buf, offset, tlen - 1);
      readlen = tlen - 1;
      break;

    case UNICODESTREAM:
      String locale = resultset.conn.getDBCharEncoding();
      // Decodes with the charset the connection reports; the final character is the terminator and
      // is left out below.
      strvalue = new String(value, locale);
      cvalue = strvalue.toCharArray();
      byte hb = 0, lb = 0;

      for(j = 0; j < cvalue.length - 1; j++) // exclude the null byte
      {
	hb = (byte) ((cvalue[j] & 0xFF00) >> 8);
	lb = (byte) (cvalue[j] & 0xFF);

	// High byte at the even position and low byte after it, the order that read() combines.
	buf[offset + 2 * j] = hb;
	buf[offset + 2 * j + 1] = lb;
      }

      readlen = 2 * (cvalue.length - 1);
      break;

    case BINARYSTREAM:
      System.arraycopy(value, 0, buf, offset, tlen);
      readlen = tlen;
      break;

    default:
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid Stream Kind");
    }
    available -= readlen;
    return(readlen);
  }
  
  public int available() 
    throws IOException
  {
    return(available);
  }

  /**
   * fl is true for binary columns. Sends the statement handle, the column index as a Short, the
   * destination type (1, or -2 for binary) and a buffer size (1, or 0 for binary), and returns the
   * length the server reports. A -1 from the server is passed through as the null marker.
   */
  private int thinGetStreamLength(boolean fl)
    throws SQLException
  {
    short sfl = -1;
    int size0 = -1, size1 = -1;
    int size = 0;
    Object ret_args[] = null;
    Vector req_args;

    // Get Stream Length
    req_args = new Vector(4);

    req_args.addElement(new Integer(jhstmt));

    req_args.addElement(new Short((short)columnIndex));
    if(fl == false) // ASCII or Unicode stream
    {
      req_args.addElement(new Short((short)1));
      req_args.addElement(new Integer(1));
    }
    else
    {
      req_args.addElement(new Short((short) -2));
      req_args.addElement(new Integer(0));
    }

    try
    {
      if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETDATA, req_args) == true)
      {
        lt_req.sendRequest();
      }
      else
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                        "thinGetStreamLength: Prepare Request Failed");
    }
    catch(IOException i)
    {
      lt_req.reset();
      lt_res.reset();
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                              "thinGetStreamLength: Request Communication Failed");
    }
    try
    {
      lt_res.readResult();
      sfl = lt_res.getStatus();
      // The int is read for every status but used as the size only on success or success with
      // info.
      int readval = lt_res.getInt();

      if(sfl == POLJDBCConst.SQL_SUCCESS || sfl == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
      {
        if(readval == -1)
          size = -1;                    //Blob is NULL
        else
          size = readval;
      }

      switch(sfl)
      {
      case POLJDBCConst.SQL_ERROR:
        //error thinSQLError
        resultset.conn.thinSQLError(resultset.conn.jhenv, jhdbc, jhstmt);
        break;
      case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
        //warning thinSQLWarning
        SQLWarning w = resultset.conn.thinSQLWarning(resultset.conn.jhenv, jhdbc, jhstmt);
        resultset.appendWarning(w);
        break;
      case POLJDBCConst.SQL_INVALID_HANDLE:
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                                        "thinGetStreamLength: Invalid Handle");
        break;
      case POLJDBCConst.SQL_STILL_EXECUTING:
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                                        "thinGetStreamLength: Still Executing");
        break;

      // No data reports a length of 0 rather than null.
      case POLJDBCConst.SQL_NO_DATA_FOUND:
        size = 0;
        break;

      default:
      }
    }
    catch(IOException i)
    {
      /* data communication error */
      lt_req.reset();
      lt_res.reset();
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                  "thinGetStreamLength: Result Communication Failed");
    }
    return(size);
  }
  
  /**
   * offset here carries the byte count asked for and becomes the request size: ascii offset + 1,
   * unicode offset / 2 + 1 characters, binary offset. For offset 10 that is 11, 6 and 10. Returns
   * the fetched bytes, or null on the no-data status or when the server's length indicator is -1.
   */
  private byte[] thinGetPartialData(int col, int offset, int kind)
    throws IOException
  {
    short sfl = -1;
    int readlen = -1;
    int size = 0;
    int desttype = 1;
    int ncols = 0;
    byte buf[] = null;
    Vector req_args;
    Object ret_args[] = null;

    if((col < 0) || (offset < 0))
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "thinGetPartialData: Invalid col index/length");

    switch(kind)
    {
    case ASCIISTREAM: //ascii
      desttype = 1;
      size = offset + 1;
      break;
    case UNICODESTREAM: 
      desttype = 1;
      size = (offset / 2) + 1;    //one more char for null byte
      break;
    case BINARYSTREAM:
      desttype = -2;
      size = offset;
      break;
    default:
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "thinGetPartialData: Invalid Stream Kind");
    }

    req_args = new Vector(4);
    req_args.addElement(new Integer(jhstmt));
    req_args.addElement(new Short((short)col));
    req_args.addElement(new Short((short)desttype));
    req_args.addElement(new Integer(size));

    try
    {
      if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETDATA, req_args) == true )
        lt_req.sendRequest();
      else
        POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR,
                                  "thinGetPartialData: Prepare Request Failed");
    }
    catch(IOException i)
    {
      lt_req.reset();
      lt_res.reset();
      // The original IOException is thrown again after the reset, since this method may only throw
      // IOException.
      throw (i);
    }
  
    try
    {
      lt_res.readResult();   
      sfl = lt_res.getStatus();

      // The first int is the length indicator, and -1 leaves buf null; the second int is the
      // number of bytes fetched, which sizes buf.
      if(lt_res.getInt() != -1) // read length
      {
        buf = new byte[(int)lt_res.getInt()]; //bytesFetched
        lt_res.getBytes(buf);
      }
    }
    catch(IOException i)
    {
      lt_req.reset();
      lt_res.reset();
      /* data communication error */
      throw (i);
    }
    switch(sfl)
    {
    // InputStream methods may only throw IOException, so an SQLException from thinSQLError is
    // thrown again as an IOException with the same message.
    case POLJDBCConst.SQL_ERROR:
      //error thinSQLError
      try
      {
        resultset.conn.thinSQLError(resultset.conn.jhenv, jhdbc, jhstmt);
      }
      catch(SQLException s)
      {
        String message = s.getMessage();
        throw new IOException(message);
      }
      break;
    case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
      //warning thinSQLWarning
      SQLWarning w = resultset.conn.thinSQLWarning(resultset.conn.jhenv, jhdbc, jhstmt);
      resultset.appendWarning(w);
      break;
    case POLJDBCConst.SQL_INVALID_HANDLE:
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, 
                                     "thinGetStreamLength: Invalid Handle");
      break;
    case POLJDBCConst.SQL_STILL_EXECUTING:
      POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR,
                                     "thinGetStreamLength: Still Executing");
      break;
    case POLJDBCConst.SQL_NO_DATA_FOUND:
      // Status 100 means no more data: the stream has ended.
      return(null);
    default:
    }
    return(buf);
  }

}
