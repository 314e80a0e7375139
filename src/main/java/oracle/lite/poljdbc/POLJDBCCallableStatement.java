/*
 * Implements callable statements for the driver by extending OraclePreparedStatement: input values
 * go through the inherited setters, while output parameters are registered with, and read back
 * from, impStmt cast to LiteJDBCCallableStmt. Three per-parameter arrays, indexed by
 * parameterIndex - 1, record the bound input SQL type, the registered output SQL type and the type
 * code handed to getVal and the POLJDBC conversion helpers. Each index-based setter and
 * registerOutParameter checks its type against the opposite direction through
 * checkSQLTypeCompatibility, so one parameter's input and output stay in the same type family.
 * Callers register outputs, execute, then call the getter matching the registered type, and
 * wasNull reports whether that last read was SQL NULL. The overloads taking names, Calendars,
 * arrays, refs or maps, and the JDBC 4 additions, call POLJDBCConnection.unimp and return a
 * default.
 */
package oracle.lite.poljdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * Package-private, so instances are only created inside this package through the two constructors
 * below, which both need a live OracleConnection to build the underlying callable statement.
 */
class POLJDBCCallableStatement extends OraclePreparedStatement implements
  CallableStatement
{
  /**
   * Sentinel stored in inputCType until a setter or registerOutParameter supplies a real type
   * code; a getter reached with this value still passes it unchanged to getVal and the POLJDBC
   * converters.
   */
  static final short DEFAULT_TYPE = -100;
  /**
   * Sentinel marking a slot in inputSQLType or outputSQLType as never set; getters treat it as
   * "not an output parameter" and checkSQLTypeCompatibility skips any check against it.
   */
  private static final short UNBOUND = -101;

  /**
   * Type code used when reading the value back: it is the second argument to getVal and to every
   * POLJDBC.toX call, and is overwritten by whichever of a setter or registerOutParameter ran last
   * for that index.
   */
  private int[] inputCType;
  /**
   * SQL type of the last input value bound to each parameter; it is compared when that parameter
   * is later registered as an output.
   */
  private int[] inputSQLType;
  /**
   * SQL type registered by registerOutParameter; getters require it to be set and to match their
   * Java type, and input binders are checked against it.
   */
  private int[] outputSQLType;

  /**
   * Shared result flag written by every index-based getter before it returns, so wasNull()
   * describes only the most recent getter call on this statement.
   */
  boolean wasNull = false;

  /**
   * Builds the native callable statement from the connection's factory and then sizes the tracking
   * arrays from numParams, which the superclass fills in during construction.
   */
  POLJDBCCallableStatement(OracleConnection ocon, String sql) throws SQLException
  {
    super(ocon, ocon.impFactory.createCallableStatement(ocon.impConn, sql));
    // With no parameter markers the three arrays stay null, because nothing can be bound or
    // registered by index.
    if (!(numParams > 0)) return;

    inputCType = new int[numParams];
    inputSQLType = new int[numParams];
    outputSQLType = new int[numParams];

    // Every parameter starts with no input type, no output registration and the default read type,
    // so getters refuse it until registerOutParameter is called.
    for (int i = 0; i < numParams; i++)
    {
      inputSQLType[i] = UNBOUND;
      outputSQLType[i] = UNBOUND;
      inputCType[i] = DEFAULT_TYPE;
    }
  }

  /**
   * Same set-up as the two-argument constructor, but passes the requested result set type and
   * concurrency on to the superclass.
   */
  POLJDBCCallableStatement(OracleConnection ocon, String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    super(ocon, ocon.impFactory.createCallableStatement(ocon.impConn, sql), resultSetType, resultSetConcurrency);
    if (!(numParams > 0)) return;

    inputCType = new int[numParams];
    inputSQLType = new int[numParams];
    outputSQLType = new int[numParams];

    for (int i = 0; i < numParams; i++)
    {
      inputSQLType[i] = UNBOUND;
      outputSQLType[i] = UNBOUND;
      inputCType[i] = DEFAULT_TYPE;
    }
  }

  /**
   * Runs the statement for its update count: warnings and any open result set from an earlier run
   * are cleared first so they do not leak into this execution.
   */
  public int executeUpdate() throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    clearWarnings();
    closeResultSet();
    executeInt();
    int rowCount = impStmt.rowCount();
    // The native row count can be negative when no count applies; it is reported as 0 instead,
    // e.g. a rowCount of -1 returns 0 while 3 returns 3.
    return rowCount < 0 ? 0 : rowCount;
  }

  /**
   * Registers an output parameter that needs no scale; the type is validated, checked against any
   * input already bound at this index, then bound natively with scale 0.
   */
  public void registerOutParameter(int parameterIndex, int sqlType)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);
    checkSQLType(sqlType);

    // do not register NUMERIC or DECIMAL, we need to know the precision and scale of the value..
    if (sqlType == Types.NUMERIC || sqlType == Types.DECIMAL)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.ONLY_NUM_DECIMAL);
    }
    // Passing true compares against inputSQLType, so, for example, a parameter already bound with
    // setString (CHAR) cannot be registered as INTEGER.
    checkSQLTypeCompatibility(parameterIndex, sqlType, true);

    ((LiteJDBCCallableStmt) impStmt).bindOutParam(parameterIndex, sqlType, 0);
    // Both arrays are updated: outputSQLType enables the getters, and inputCType makes them read
    // the value with the registered type unless a later setter replaces it.
    outputSQLType[parameterIndex - 1] = (short) sqlType;
    inputCType[parameterIndex - 1] = (short) sqlType;
  }

  /**
   * Registers a NUMERIC or DECIMAL output together with its scale; every other SQL type is
   * rejected, so callers need the two-argument overload for those.
   */
  public void registerOutParameter(int parameterIndex, int sqlType, int scale)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);
    checkSQLType(sqlType);
    // A negative scale is refused before any type checks, e.g. scale -1 raises INVALID_ARGUMENT
    // while scale 0 is accepted.
    if (scale < 0)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT);
    }

    // The empty branch accepts the two decimal types; anything else falls into the else branch and
    // throws.
    if (sqlType == Types.DECIMAL || sqlType == Types.NUMERIC)
    {
      ;
    }
    else
    {
      throw new SQLException("Only register NUMERIC, or DECIMAL SQL type parameter");
    }
    // Same input-versus-output family check as the two-argument overload; an input bound as
    // DECIMAL or NUMERIC passes, a CHAR input fails.
    checkSQLTypeCompatibility(parameterIndex, sqlType, true);

    ((LiteJDBCCallableStmt) impStmt).bindOutParam(parameterIndex, sqlType, scale);
    outputSQLType[parameterIndex - 1] = (short) sqlType;
    inputCType[parameterIndex - 1] = (short) sqlType;
  }

  /**
   * Returns the flag left by the most recent index-based getter; it stays false until such a
   * getter has read a NULL.
   */
  public boolean wasNull() throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    return wasNull;
  }

  /**
   * Reads a character output: the index must be registered as CHAR, VARCHAR or LONGVARCHAR, and
   * the raw value from getVal is converted with POLJDBC.toString using the read type in
   * inputCType.
   */
  public String getString(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    // An index that was never registered keeps UNBOUND and is rejected before the type test,
    // giving a clearer message.
    if (outputSQLType[parameterIndex - 1] == UNBOUND) throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.CHAR
        || outputSQLType[parameterIndex - 1] == Types.VARCHAR
        || outputSQLType[parameterIndex - 1] == Types.LONGVARCHAR
        ))
    {
      throw new SQLException("Cant invoke getString on non-CHAR SQL type"
        + " output parameter.");
    }

    try
    {
      // Reset before the fetch so a value read after an earlier NULL does not report wasNull as
      // true.
      wasNull = false;
      return POLJDBC.toString(
        ((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
          inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      // getVal signals SQL NULL with POLJDBCNullException; the flag is raised and the getter
      // returns its null default.
      wasNull = true;
      return null;
    }
  }

  /**
   * Reads a BIT output as a boolean through POLJDBC.toBoolean; a SQL NULL returns false with
   * wasNull set to true.
   */
  public boolean getBoolean(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.BIT))
    {
      throw new SQLException("Cant invoke getBoolean on non BIT SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toBoolean(
        ((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
          inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return false;
    }
  }

  public byte getByte(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.TINYINT))
    {
      throw new SQLException("Cant invoke getByte on non TINYINT SQL type"
        + " output parameter.");
    }
    try
    {
      wasNull = false;
      return POLJDBC.toByte(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                    inputCType[parameterIndex - 1]),
                    inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads a SMALLINT output as a short; a SQL NULL returns 0 with wasNull set.
   */
  public short getShort(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    // There is no separate UNBOUND test here, so an unregistered index fails this type test
    // instead and gets the type message.
    if (!(outputSQLType[parameterIndex - 1] == Types.SMALLINT))
    {
      throw new SQLException("Cant invoke getShort on non SMALLINT SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toShort(
        ((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
          inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads an INTEGER output; only an exact INTEGER registration is accepted, so a parameter
   * registered as SMALLINT or BIGINT must use getShort or getLong.
   */
  public int getInt(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.INTEGER))
    {
      throw new SQLException("Cant invoke getInt on non INTEGER SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toInt(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                    inputCType[parameterIndex - 1]),
                    inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads a BIGINT output as a long, following the same register, check, fetch and NULL steps as
   * the other typed getters.
   */
  public long getLong(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.BIGINT))
    {
      throw new SQLException("Cant invoke getLong on non BIGINT SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toLong(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                     inputCType[parameterIndex - 1]),
                     inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads an output registered as REAL, the only type accepted here; a parameter registered as
   * FLOAT or DOUBLE must use getDouble or is refused.
   */
  public float getFloat(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.REAL))
    {
      throw new SQLException("Cant invoke getFloat on non REAL SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toFloat(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                     inputCType[parameterIndex - 1]),
                     inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads an output registered as DOUBLE; a SQL NULL returns 0 with wasNull set.
   */
  public double getDouble(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.DOUBLE))
    {
      throw new SQLException("Cant invoke getDouble on non DOUBLE"
        + " SQL type output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toDouble(
                 ((LiteJDBCCallableStmt) impStmt).getVal(
                   parameterIndex,
                   inputCType[parameterIndex - 1]
                 ),
                 inputCType[parameterIndex - 1]
               );
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return 0;
    }
  }

  /**
   * Reads a NUMERIC or DECIMAL output, which can only have been registered through the overload
   * with a scale; a SQL NULL returns null.
   */
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.NUMERIC
      || outputSQLType[parameterIndex - 1] == Types.DECIMAL))
    {
      throw new SQLException("Cant invoke getBigDecimal on non NUMERIC and"
        + " non DECIMAL SQL type output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toBigDecimal(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                          inputCType[parameterIndex - 1]),
                          inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }
  /**
   * Returns the output parameter rounded half-up to the given scale.
   */
  public BigDecimal getBigDecimal(int parameterIndex, int scale)
    throws SQLException
  {
    // Delegates to the single-argument getter, so all its checks and the wasNull update apply;
    // e.g. 2.345 with scale 2 becomes 2.35, and -2.5 with scale 0 becomes -3 since ties round away
    // from zero.
    BigDecimal bd;
    bd = getBigDecimal(parameterIndex);
    // A SQL NULL comes back as null and is returned unchanged, because setScale cannot be applied
    // to it.
    if (bd != null)
    {
      bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
    return bd;
  }

  /**
   * Reads an output registered as BINARY, VARBINARY or LONGVARBINARY through POLJDBC.toBytes; a
   * SQL NULL returns null.
   */
  public byte[] getBytes(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.BINARY
      || outputSQLType[parameterIndex - 1] == Types.LONGVARBINARY
      || outputSQLType[parameterIndex - 1] == Types.VARBINARY
      ))
    {
      throw new SQLException("Cant invoke getBytes on non BINARY and"
        + " non VARBINARY SQL type output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toBytes(
        ((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
          inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  /**
   * Reads a DATE output; getTime and getTimestamp below follow the same steps for TIME and
   * TIMESTAMP, each accepting only its own registered type.
   */
  public Date getDate(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.DATE))
    {
      throw new SQLException("Cant invoke getDate on non DATE SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toDate(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                    inputCType[parameterIndex - 1]),
                    inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  public Time getTime(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.TIME))
    {
      throw new SQLException("Cant invoke getTime on non TIME SQL type"
        + " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toTime(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                    inputCType[parameterIndex - 1]),
                    inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  public Timestamp getTimestamp(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.TIMESTAMP))
    {
      throw new SQLException("Cant invoke getTimestamp on non TIMESTAMP SQL"
        + " type output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toTimestamp(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
                          inputCType[parameterIndex - 1]),
                          inputCType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  /**
   * Returns the raw value from getVal without any POLJDBC conversion, and accepts any registered
   * type, unlike the typed getters.
   */
  public Object getObject(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    
    try
    {
      wasNull = false;
      // Unlike the other getters, the read type passed here is the registered output type, not
      // inputCType.
      return
        ((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
          outputSQLType[parameterIndex - 1]);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  /**
   * Binds SQL NULL for an input; the type is validated and checked against any output registration
   * before the inherited setNull runs.
   */
  public void setNull(int parameterIndex, int sqlType) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkSQLType(sqlType);
    checkSQLTypeCompatibility(parameterIndex, sqlType, false);

    super.setNull(parameterIndex, sqlType);

    // Both arrays take the caller's type only after the inherited binding succeeded, so a failed
    // bind leaves them as they were.
    inputCType[parameterIndex - 1] = (short) sqlType;
    inputSQLType[parameterIndex - 1] = (short) sqlType;
  }

  /**
   * Binds a boolean input as BIT; the setters that follow use the same steps with their own fixed
   * type.
   */
  public void setBoolean(int parameterIndex, boolean x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    // inputSQLType is written before the check; the check reads only outputSQLType, so this order
    // does not affect it, but a rejected call still leaves the new input type recorded while
    // inputCType keeps its old value.
    inputSQLType[parameterIndex - 1] = Types.BIT;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setBoolean(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.BIT;
  }

  public void setByte(int parameterIndex, byte x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.TINYINT;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setByte(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.TINYINT;
  }

  public void setShort(int parameterIndex, short x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.SMALLINT;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setShort(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.SMALLINT;
  }

  public void setInt(int parameterIndex, int x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.INTEGER;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setInt(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.INTEGER;
  }

  public void setLong(int parameterIndex, long x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.BIGINT;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setLong(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.BIGINT;
  }

  public void setFloat(int parameterIndex, float x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.REAL;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setFloat(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.REAL;
  }

  public void setDouble(int parameterIndex, double x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.DOUBLE;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setDouble(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.DOUBLE;
  }

  /**
   * BigDecimal inputs are recorded as DECIMAL, which passes the check against a NUMERIC or DECIMAL
   * output and fails against any other type family the check covers.
   */
  public void setBigDecimal(int parameterIndex, BigDecimal x)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.DECIMAL;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setBigDecimal(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.DECIMAL;
  }

  /**
   * Strings are recorded as CHAR, so they match any CHAR, VARCHAR or LONGVARCHAR output
   * registration.
   */
  public void setString(int parameterIndex, String x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.CHAR;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setString(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.CHAR;
  }

  public void setBytes(int parameterIndex, byte[] x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.BINARY;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setBytes(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.BINARY;
  }

  public void setDate(int parameterIndex, Date x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.DATE;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setDate(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.DATE;
  }

  public void setTime(int parameterIndex, Time x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.TIME;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setTime(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.TIME;
  }

  public void setTimestamp(int parameterIndex, Timestamp x)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.TIMESTAMP;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setTimestamp(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.TIMESTAMP;
  }

  /**
   * ASCII streams are recorded as CHAR, just like setString, so they follow the same output
   * compatibility rule.
   */
  public void setAsciiStream(int parameterIndex, InputStream x, int length)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.CHAR;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setAsciiStream(parameterIndex, x, length);

    inputCType[parameterIndex - 1] = Types.CHAR;
  }

  /**
   * Unicode streams are also recorded as CHAR before the inherited binder runs.
   */
  public void setUnicodeStream(int parameterIndex, InputStream x,
                               int length) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.CHAR;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setUnicodeStream(parameterIndex, x, length);

    inputCType[parameterIndex - 1] = Types.CHAR;
  }

  /**
   * Binary streams are recorded as BINARY, matching BINARY, VARBINARY or LONGVARBINARY outputs,
   * like setBytes.
   */
  public void setBinaryStream(int parameterIndex, InputStream x, int length)
    throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.BINARY;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setBinaryStream(parameterIndex, x, length);

    inputCType[parameterIndex - 1] = Types.BINARY;
  }

  // limitation: x is expected of single primitive type
  public void setObject(int parameterIndex, Object x, int targetSqlType,
                        int scale) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    // The target type, not the object's class, is what gets checked against an output registration
    // and stored in inputSQLType.
    checkSQLType(targetSqlType);
    checkSQLTypeCompatibility(parameterIndex, targetSqlType, false);
    // The value is bound before its class is inspected below, so an unsupported class throws only
    // after the inherited binder has run.
    super.setObject(parameterIndex, x, targetSqlType, scale);

    inputSQLType[parameterIndex - 1] = (short) targetSqlType;
    // A null value keeps the previous inputCType, so reads use whatever read type was last
    // recorded for this index.
    if (x != null)
    {
      if (x instanceof Boolean)
      {
        inputCType[parameterIndex - 1] = Types.BIT;
      }
      else if (x instanceof Byte)
      {
        inputCType[parameterIndex - 1] = Types.TINYINT;
      }
      else if (x instanceof Short)
      {
        inputCType[parameterIndex - 1] = Types.SMALLINT;
      }
      else if (x instanceof Integer)
      {
        inputCType[parameterIndex - 1] = Types.INTEGER;
      }
      else if (x instanceof Long)
      {
        inputCType[parameterIndex - 1] = Types.BIGINT;
      }
      else if (x instanceof Float)
      {
        // Float values are given the DOUBLE read type, the same as Double.
        inputCType[parameterIndex - 1] = Types.DOUBLE;
      }
      else if (x instanceof Double)
      {
        inputCType[parameterIndex - 1] = Types.DOUBLE;
      }
      else if (x instanceof BigDecimal)
      {
        inputCType[parameterIndex - 1] = Types.DECIMAL;
      }
      else if (x instanceof Date)
      {
        inputCType[parameterIndex - 1] = Types.DATE;
      }
      else if (x instanceof Time)
      {
        inputCType[parameterIndex - 1] = Types.TIME;
      }
      else if (x instanceof Timestamp)
      {
        inputCType[parameterIndex - 1] = Types.TIMESTAMP;
      }
      else if (x instanceof byte[])
      {
        inputCType[parameterIndex - 1] = Types.BINARY;
      }
      else if (x instanceof String)
      {
        inputCType[parameterIndex - 1] = Types.CHAR;
      }
      else if (x instanceof Blob)
      {
        inputCType[parameterIndex - 1] = Types.BLOB;
      }
      else if (x instanceof Clob)
      {
        inputCType[parameterIndex - 1] = Types.CLOB;
      }
      else
      {
        // Any class outside this list, for example an Object[] or a Character, is refused with
        // "Invalid argument".
        throw new SQLException("Invalid argument");
      }
    }
  }

  /**
   * Derives the SQL type from the value's class, checks it against any output registration, binds
   * it, and records that type as both the input and the read type.
   */
  public void setObject(int parameterIndex, Object x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    // Starts at 0, but every path below either assigns a Types constant or throws, so 0 never
    // reaches the check.
    int type = 0;
    if (x instanceof Boolean)
    {
      type = Types.BIT;
    }
    else if (x instanceof Byte)
    {
      type = Types.TINYINT;
    }
    else if (x instanceof Short)
    {
      type = Types.SMALLINT;
    }
    else if (x instanceof Integer)
    {
      type = Types.INTEGER;
    }
    else if (x instanceof Long)
    {
      type = Types.BIGINT;
    }
    else if (x instanceof Float)
    {
      // Float is mapped to DOUBLE, as in the four-argument overload.
      type = Types.DOUBLE;
    }
    else if (x instanceof Double)
    {
      type = Types.DOUBLE;
    }
    else if (x instanceof BigDecimal)
    {
      type = Types.DECIMAL;
    }
    else if (x instanceof Date)
    {
      type = Types.DATE;
    }
    else if (x instanceof Time)
    {
      type = Types.TIME;
    }
    else if (x instanceof Timestamp)
    {
      type = Types.TIMESTAMP;
    }
    else if (x instanceof byte[])
    {
      // Unlike the four-argument overload, byte arrays become VARBINARY and strings VARCHAR here;
      // both still fall in the same families as BINARY and CHAR.
      type = Types.VARBINARY;
    }
    else if (x instanceof String)
    {
      type = Types.VARCHAR;
    }
    else if (x instanceof Blob)
    {
      type = Types.BLOB;
    }
    else if (x instanceof Clob)
    {
      type = Types.CLOB;
    }

    else
    {
      // A null x matches no instanceof test, so it also ends up here; SQL NULL has to be bound
      // through setNull instead.
      throw new SQLException("Unhandled object");
    }
    // Checked before binding, so a mismatch with the registered output throws without changing the
    // bound value or either array.
    checkSQLTypeCompatibility(parameterIndex, type, false);
    super.setObject(parameterIndex, x);
    inputCType[parameterIndex - 1] = type;
    inputSQLType[parameterIndex - 1] = (short) type;

  }

  // registering an output parameter is checked against its input type,
  // binding an input value against its registered output type
  private void checkSQLTypeCompatibility(int parameterIndex, int type,
                                         boolean output) throws SQLException
  {
    // The index check runs here first, so callers that go through this method get a bad index
    // rejected before any array access in this method.
    checkParamIndex(parameterIndex);
    boolean res = true;
    int sqltype[];
    // output selects which side to compare against: registering an output reads inputSQLType,
    // binding an input reads outputSQLType.
    if (output)
    {
      sqltype = inputSQLType;
    }
    else
    {
      sqltype = outputSQLType;
    }
    int cmptype = sqltype[parameterIndex - 1];

    // Nothing recorded on the other side yet, so any type is accepted.
    if (cmptype == UNBOUND)
    {
      // does not check anything ...
    }
    else if (cmptype == type)
    {
      // no need to test...it will be same
    }

    else if ((cmptype == Types.DECIMAL || cmptype == Types.NUMERIC)
      && (type != Types.DECIMAL && type != Types.NUMERIC))
    {
      // Decimal family: a recorded NUMERIC or DECIMAL only allows NUMERIC or DECIMAL, e.g. output
      // DECIMAL with setInt fails.
      res = false;
    }

    else if ((cmptype == Types.CHAR || cmptype == Types.VARCHAR || cmptype == Types.LONGVARCHAR)
      && (type != Types.CHAR && type != Types.VARCHAR && type != Types.LONGVARCHAR))
    {
      // Character family: output VARCHAR accepts setString (CHAR) but rejects setDate (DATE).
      res = false;
    }

    else if ((cmptype == Types.BINARY || cmptype == Types.VARBINARY || cmptype == Types.LONGVARBINARY)
      && (type != Types.BINARY && type != Types.VARBINARY && type != Types.LONGVARBINARY))
    {
      // Binary family: BINARY, VARBINARY and LONGVARBINARY accept one another; other recorded
      // types, such as INTEGER or DATE, accept any type, e.g. output INTEGER with setString
      // passes.
      res = false;
    }
    // Only the families above can fail the check; every other combination leaves res true.
    if (!res)
    {
      throw new SQLException("Input and Output Parameter' SQLType are not the same");
    }

  }

  /**
   * Binds a Blob input recorded as BLOB; BLOB is in none of the checked families, so it passes
   * against any output registration except the three families, where it fails.
   */
  public void setBlob(int parameterIndex, Blob x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.BLOB;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setBlob(parameterIndex, x);

    inputCType[parameterIndex - 1] = Types.BLOB;   
  }

  /**
   * Reads an output registered as BLOB through POLJDBC.toBlob; a SQL NULL returns null with
   * wasNull set.
   */
  public Blob getBlob(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.BLOB))
    {
      throw new SQLException("Cant invoke getBlob on non BLOB SQL type" +
                             " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toBlob(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
        inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }catch (POLJDBCNullException ne) 
    {
        wasNull=true;
        return null;
    }
    
  }

  /**
   * Binds a Clob input recorded as CLOB, following the same steps as setBlob.
   */
  public void setClob(int parameterIndex, Clob x) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    inputSQLType[parameterIndex - 1] = Types.CLOB;
    checkSQLTypeCompatibility(parameterIndex,
        inputSQLType[parameterIndex - 1], false);
    super.setClob(parameterIndex, x);

    inputCType[parameterIndex - 1]= Types.CLOB;
  }

  /**
   * Reads an output registered as CLOB through POLJDBC.toClob; a SQL NULL returns null with
   * wasNull set.
   */
  public Clob getClob(int parameterIndex) throws SQLException
  {
    if (isClosed())
    {
      POLJDBCErrMsg.
        throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    }
    checkParamIndex(parameterIndex);

    if (outputSQLType[parameterIndex - 1] == UNBOUND)
      throw new SQLException("Not an output parameter");
    if (!(outputSQLType[parameterIndex - 1] == Types.CLOB))
    {
      throw new SQLException("Cant invoke getBlob on non CLOB SQL type" +
                             " output parameter.");
    }

    try
    {
      wasNull = false;
      return POLJDBC.toClob(((LiteJDBCCallableStmt) impStmt).getVal(parameterIndex,
        inputCType[parameterIndex - 1]),
        inputCType[parameterIndex - 1]);
    }catch (POLJDBCNullException ne) 
    {
        wasNull=true;
        return null;
    }
  }

  /**
   * Type-map lookups call POLJDBCConnection.unimp and return null, like the other stubs below.
   */
  public Object getObject(int i, Map map) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  /**
   * Registration with a user-defined type name is not provided and goes to
   * POLJDBCConnection.unimp.
   */
  public void registerOutParameter(int i, int j, String s) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setNull(int i, int j, String s) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public Array getArray(int i) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public void setArray(int i, Array x) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  /**
   * The Calendar overloads of getDate, getTime and getTimestamp are stubs; only the index-only
   * forms above read values.
   */
  public Timestamp getTimestamp(int i, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public void setRef(int i, Ref x) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  /**
   * Batching calls POLJDBCConnection.unimp for this statement class.
   */
  public void addBatch() throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setCharacterStream(int i, Reader reader, int length)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public Ref getRef(int i) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Date getDate(int i, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  /**
   * Metadata requests call POLJDBCConnection.unimp and return null rather than describing the
   * statement.
   */
  public ResultSetMetaData getMetaData() throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Time getTime(int i, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  /**
   * The name-based overloads from here on call POLJDBCConnection.unimp; parameters can only be
   * registered, bound and read by index.
   */
  public void registerOutParameter(String s, int j) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void registerOutParameter(String s, int j, int k) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void registerOutParameter(String s, int j, String n)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public URL getURL(int i) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  /**
   * Setters by parameter name are stubs; the index-based setters above are the ones that update
   * the tracking arrays.
   */
  public void setURL(String s, URL val) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setNull(String s, int u) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setBoolean(String s, boolean v) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setByte(String s, byte t) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setShort(String s, short u) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setInt(String s, int i) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setLong(String s, long l) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setFloat(String s, float f) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setDouble(String s, double d) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setBigDecimal(String s, BigDecimal b) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setString(String s, String str) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setBytes(String s, byte b[]) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setDate(String s, Date d) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setTime(String s, Time t) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setTimestamp(String s, Timestamp t) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setAsciiStream(String s, InputStream i1, int i2)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setBinaryStream(String s, InputStream i1, int i2)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setObject(String s, Object o, int i1, int i2)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setObject(String s, Object o, int i) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setObject(String s, Object o) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setCharacterStream(String s, Reader r, int i)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setDate(String s, Date d, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setTime(String s, Time t, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setTimestamp(String s, Timestamp t, Calendar cal)
    throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  public void setNull(String s, int i, String s1) throws SQLException
  {
    POLJDBCConnection.unimp();
  }

  /**
   * Getters by parameter name return a null, false or 0 default after calling
   * POLJDBCConnection.unimp, and never touch wasNull.
   */
  public String getString(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public boolean getBoolean(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return false;
  }

  public byte getByte(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public short getShort(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public int getInt(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public long getLong(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public float getFloat(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public double getDouble(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return 0;
  }

  public byte[] getBytes(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Date getDate(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Time getTime(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Timestamp getTimestamp(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Object getObject(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public BigDecimal getBigDecimal(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Object getObject(String s, Map map) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Ref getRef(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Blob getBlob(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Clob getClob(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Array getArray(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Date getDate(String s, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Time getTime(String s, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public Timestamp getTimestamp(String s, Calendar cal) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  public URL getURL(String s) throws SQLException
  {
    POLJDBCConnection.unimp();
    return null;
  }

  // ****************** JDBC 4 methods not supported ********************
  public <T> T getObject(String p0, Class<T> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  /**
   * The index-based JDBC 4 getters are stubs too, so getObject with a Class argument does not
   * reach getVal.
   */
  public <T> T getObject(int p0, Class<T> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getNString(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getNString(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.io.Reader getCharacterStream(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.io.Reader getCharacterStream(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.io.Reader getNCharacterStream(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.io.Reader getNCharacterStream(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.NClob getNClob(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.NClob getNClob(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.RowId getRowId(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.RowId getRowId(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.SQLXML getSQLXML(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.SQLXML getSQLXML(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public void setAsciiStream(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setAsciiStream(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBinaryStream(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBinaryStream(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBlob(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBlob(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBlob(String p0, java.sql.Blob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setCharacterStream(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClob(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClob(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClob(String p0, java.sql.Clob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNCharacterStream(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(String p0, java.sql.NClob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNString(String p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setRowId(String p0, java.sql.RowId p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setSQLXML(String p0, java.sql.SQLXML p1) throws SQLException { POLJDBCConnection.unimp(); }
}
