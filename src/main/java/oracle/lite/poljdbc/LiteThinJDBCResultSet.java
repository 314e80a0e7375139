/*
 * Reads a remote statement's results by sending numbered requests through the connection's request
 * object and parsing the reply from its result object. Each public call locks the request object
 * and then the result object, in that order, so one call's send and parse cannot interleave with
 * another of these calls. call() sends the request and checks the status; getVal and
 * getColAttribute then read their values from the result object in the order the reply lays them
 * out. Warnings from replies gather on this result set.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.Vector;

/**
 * The rows of a remote statement, read through its statement handle: fetch (request 22),
 * extended fetch (21), get data (29), column attributes (8).
 */
class LiteThinJDBCResultSet implements LiteJDBCResultSet
{
  LiteThinJDBCConnection conn;
  private LiteThinJDBCStatement stmt;
  private LiteThinRequest lt_req;
  private LiteThinResult lt_res;
  private SQLWarning warning;

  /** Get data with this length reads a value whole, apart from the column streams' position. */
  static final int WHOLE_VALUE = -1;

  LiteThinJDBCResultSet(LiteThinJDBCStatement stmt) throws SQLException
  {
    this.stmt = stmt;
    conn = stmt.getConnection();
    lt_req = conn.getRequestObject();
    // Fetched once from the connection and locked around each request below.
    lt_res = conn.getResultObject();
  }

  public int getConnectionHdl()
  {
    return stmt.getConnectionHdl();
  }

  public int getStatementHdl()
  {
    return stmt.getStatementHdl();
  }

  LiteThinRequest getRequestObject()
  {
    return lt_req;
  }

  LiteThinResult getResultObject()
  {
    return lt_res;
  }

  /**
   * Sends the call and reads its reply: answers true on success, false on status 100 (no data);
   * an error is thrown with the server's diagnostic, a warning is kept on this result set.
   */
  private boolean call(short function, Vector args) throws SQLException
  {
    // A freed statement has handle 0, and the request is refused before anything is sent.
    if (getStatementHdl() == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid Statement Handle");
    try
    {
      if (!lt_req.prepareRequest(function, args))
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Prepare Request Failed");
      lt_req.sendRequest();
      lt_res.readResult();
    }
    catch (IOException e)
    {
      // Both objects are reset after a failed send or read so that a half-written request or
      // half-read reply does not carry into the next call.
      lt_req.reset();
      lt_res.reset();
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Communication Failed");
    }
    switch (lt_res.getStatus())
    {
      // Falls through on purpose: the warning is fetched and appended, and the call still counts
      // as success.
      case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
        appendWarning(conn.thinSQLWarning(conn.jhenv, getConnectionHdl(), getStatementHdl()));
      case POLJDBCConst.SQL_SUCCESS:
        return true;
      case POLJDBCConst.SQL_NO_DATA_FOUND:
        return false;
      case POLJDBCConst.SQL_INVALID_HANDLE:
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid Handle");
      default:
        // Any other status asks the connection for the server's diagnostic.
        conn.thinSQLError(conn.jhenv, getConnectionHdl(), getStatementHdl());
        return false;
    }
  }

  private Vector args(Object[] values)
  {
    // The statement handle always goes first, so extendedFetch(1, 5) sends [handle, (short)1, 5].
    Vector v = new Vector(values.length + 1);
    v.addElement(new Integer(getStatementHdl()));
    for (int i = 0; i < values.length; i++)
      v.addElement(values[i]);
    return v;
  }

  public boolean fetch() throws SQLException
  {
    synchronized (lt_req)
    {
      synchronized (lt_res)
      {
        return call((short)22, args(new Object[0]));
      }
    }
  }

  public boolean extendedFetch(int fetchType, int offset) throws SQLException
  {
    synchronized (lt_req)
    {
      synchronized (lt_res)
      {
        // fetchType is narrowed to short for the request, so values beyond the short range wrap.
        return call((short)21, args(new Object[] { new Short((short)fetchType), new Integer(offset) }));
      }
    }
  }

  public int getColumnCount() throws SQLException
  {
    return stmt.thinNumResultCols();
  }

  /** The ODBC C type get data converts to for a value type. */
  private static short cType(int type) throws SQLException
  {
    switch (type)
    {
      case Types.BIT: case LiteJDBCStmt.BOOLEAN: return -7;
      case Types.TINYINT: case LiteJDBCStmt.BYTE: return -6;
      case Types.SMALLINT: case LiteJDBCStmt.SHORT: return 5;
      case Types.INTEGER: case LiteJDBCStmt.INT: return 4;
      case Types.REAL: case LiteJDBCStmt.FLOAT: return 7;
      case Types.FLOAT: case Types.DOUBLE: case LiteJDBCStmt.DOUBLE: return 8;
      // BIGINT and the decimal types fall through to the character C type 1 and are parsed from
      // text afterwards. Both LOB kinds ask for type 99, a locator.
      case Types.BIGINT: case LiteJDBCStmt.LONG:
      case Types.NUMERIC: case Types.DECIMAL: case LiteJDBCStmt.BIGDECIMAL:
      case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case LiteJDBCStmt.STRING: return 1;
      case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case LiteJDBCStmt.BYTES: return -2;
      case Types.DATE: case LiteJDBCStmt.DATE: return 9;
      case Types.TIME: case LiteJDBCStmt.TIME: return 10;
      case Types.TIMESTAMP: case LiteJDBCStmt.TIMESTAMP: return 11;
      case Types.BLOB: case LiteJDBCStmt.BLOB: case Types.CLOB: case LiteJDBCStmt.CLOB: return 99;
      // An unknown type throws before any request is sent, because getVal calls cType before it
      // takes the locks.
      default:
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        return 0;
    }
  }

  /**
   * The column's value converted by the server to the C type of the requested type; the reply
   * holds the length indicator (-1 for NULL) and the value. LOBs come as locators.
   */
  public Object getVal(int colIdx, int type) throws SQLException
  {
    short c = cType(type);
    synchronized (lt_req)
    {
      synchronized (lt_res)
      {
        call((short)29, args(new Object[] { new Short((short)colIdx), new Short(c), new Integer(WHOLE_VALUE) }));
        try
        {
          // The first int of the reply is the length indicator. A value of -1 is reported as NULL
          // by throwing POLJDBCNullException; otherwise the value follows.
          if (lt_res.getInt() == -1)
            throw new POLJDBCNullException();
          switch (c)
          {
            // Each fixed-size value is read straight after the indicator, and a BIT is true for
            // any nonzero byte.
            case -7: return Boolean.valueOf(lt_res.getByte() != 0);
            case -6: return new Byte(lt_res.getByte());
            case 5: return new Short(lt_res.getShort());
            case 4: return new Integer(lt_res.getInt());
            case 7: return new Float(lt_res.getFloat());
            case 8: return new Double(lt_res.getDouble());
            case 9: return new LiteJdbcDate(lt_res.getShort(), lt_res.getShort(), lt_res.getShort()).toJdbcDate();
            case 10: return new LiteJdbcTime(lt_res.getShort(), lt_res.getShort(), lt_res.getShort()).toJdbcTime();
            // A timestamp arrives as six shorts, year through second with a 1-based month,
            // followed by an int of nanoseconds, in the order LiteJdbcTimeStamp takes them.
            case 11: return new LiteJdbcTimeStamp(lt_res.getShort(), lt_res.getShort(), lt_res.getShort(),
                lt_res.getShort(), lt_res.getShort(), lt_res.getShort(), lt_res.getInt()).toJdbcTimestamp();
            // The int read here is the LOB locator, wrapped so that later reads go through the
            // same connection.
            case 99: return new LiteThinJDBCLob(conn, lt_res.getInt());
            case -2:
            {
              // A second int, the byte count, comes before the binary data.
              byte[] b = new byte[lt_res.getInt()];
              lt_res.getBytes(b);
              return b;
            }
            default:
            {
              int len = lt_res.getInt();
              byte[] b = new byte[len];
              lt_res.getBytes(b);
              // The text is decoded with the database's character encoding, looked up by name. An
              // unknown name throws UnsupportedEncodingException, which is an IOException and is
              // caught below as a communication failure.
              String s = new String(b, conn.getDBCharEncoding());
              if (type == Types.BIGINT || type == LiteJDBCStmt.LONG)
                return new Long(s);
              // For example, the text "12.50" requested as DECIMAL becomes BigDecimal 12.50, while
              // requested as STRING it stays "12.50". Text that does not parse throws
              // NumberFormatException, which is turned into CONV_ERR.
              if (type == Types.NUMERIC || type == Types.DECIMAL || type == LiteJDBCStmt.BIGDECIMAL)
                return new BigDecimal(s);
              return s;
            }
          }
        }
        catch (NumberFormatException e)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
        }
        catch (IOException e)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "getVal: Result Communication Failed");
        }
        return null;
      }
    }
  }

  /**
   * SQLColAttributes: text for fields 1 and 14 to 18, a number for 2 to 7 and 13, a flag (1
   * true) for 8 to 12.
   */
  public Object getColAttribute(short field, int colIdx) throws SQLException
  {
    synchronized (lt_req)
    {
      synchronized (lt_res)
      {
        call((short)8, args(new Object[] { new Short((short)colIdx), new Short(field) }));
        try
        {
          switch (field)
          {
            case 1: case 14: case 15: case 16: case 17: case 18:
              // A text attribute arrives as an int length, narrowed to short, followed by the
              // text.
              return lt_res.getString((short)lt_res.getInt());
            case 2: case 3: case 4: case 5: case 6: case 7: case 13:
              return new Integer(lt_res.getInt());
            case 8: case 9: case 10: case 11: case 12:
              // Only the value 1 counts as true; any other integer gives false.
              return Boolean.valueOf(lt_res.getInt() == 1);
            default:
              // An unknown field throws only after the request has already been sent and answered.
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
          }
        }
        catch (IOException e)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "getColAttribute: Result Communication Failed");
        }
        return null;
      }
    }
  }

  /** Closes the cursor; a dropped statement has none left. */
  public void close() throws SQLException
  {
    // Skips the request when the statement handle is already 0, so closing after the statement is
    // dropped sends nothing.
    if (getStatementHdl() != 0)
      stmt.freeStmt((short)0);
  }

  public void appendWarning(SQLWarning w)
  {
    // Further warnings go to the end of the first warning's chain.
    if (warning == null)
      warning = w;
    else
      warning.setNextWarning(w);
  }

  public SQLWarning getWarnings() throws SQLException
  {
    return warning;
  }

  public void clearWarnings() throws SQLException
  {
    warning = null;
  }
}
