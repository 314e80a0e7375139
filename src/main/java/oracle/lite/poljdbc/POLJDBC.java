/*
 * Converts a column or parameter value, held as a Java object, into whatever Java type the caller
 * asks for, with one static method per target type. Each method reads the sqlType code to learn
 * which wrapper class value must already be, casts to it, and then widens, narrows, parses or
 * passes it through. Pairs a method does not list go to POLJDBCErrMsg.throwSQLException. The
 * placeholder assigned after each such call exists only so the method compiles. bigDecimalToExp
 * stands apart and shortens long BigDecimal text into digits followed by an exponent.
 */
package oracle.lite.poljdbc;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Conversions between the Java Object representations
 * and standard Java types.
 * <br>
 * The type code -100 is accepted by every conversion and takes the
 * value as already being of the requested representation.
 */
class POLJDBC
{
/**
 * Renders the value as text. The cast in each case requires value to already be the Java class
 * that matches sqlType, or a ClassCastException escapes instead of a SQLException. For NUMERIC,
 * DECIMAL and the date and time codes the value must be a String here.
 */
static String toString(Object value, int sqlType) throws SQLException
{
  String result;

  // Integer codes render in plain decimal. REAL, FLOAT and DOUBLE use the wrapper toString, so
  // large magnitudes come out in exponent form, as with 1.0E10.
  switch (sqlType)
  {
  case Types.TINYINT :
    result = Byte.toString( ((Byte)value).byteValue() );
    break;
  case Types.SMALLINT :
    result = Short.toString( ((Short)value).shortValue() );
    break;
  case Types.INTEGER :
    result = Integer.toString( ((Integer)value).intValue() );
    break;
  case Types.BIGINT :
    result = Long.toString( ((Long)value).longValue() );
    break;
  case Types.REAL :
    result = Float.toString( ((Float)value).floatValue() );
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = Double.toString( ((Double)value).doubleValue() );
    break;
  case Types.BINARY :
  case Types.VARBINARY :
  case Types.LONGVARBINARY :
    // The bytes are decoded with the platform default charset, so the same array can give
    // different text on machines with different defaults.
    result = new String( (byte[])value );
     break;
  // Character, numeric and date/time codes all return the String exactly as stored, with no
  // reformatting.
  case -100 :
  case Types.NUMERIC :
  case Types.DECIMAL :
  case Types.CHAR :
  case Types.VARCHAR :
  case Types.LONGVARCHAR :
  case Types.DATE :
  case Types.TIME :
  case Types.TIMESTAMP :
    result = (String)value ;
     break;
  case Types.BIT :
    if (((Boolean)value).booleanValue())
      result = "true" ;
    else
      result = "false";
    break;
  default:
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT);
      result = null;
      break;
  }

  return result;
}

/**
 * Numeric codes map zero to false and any other value to true. A SMALLINT of -3 gives true, a
 * DOUBLE of 0.0 or -0.0 gives false, and NaN gives true because NaN != 0.0 holds.
 */
static boolean toBoolean(Object value, int sqlType) throws SQLException
{
  boolean bool;

  switch (sqlType)
  {
  case Types.TINYINT :
    bool = ((Byte)value).byteValue() != 0;
    break;
  case Types.SMALLINT :
    bool = ((Short)value).shortValue() != 0;
    break;
  case Types.INTEGER :
    bool = ((Integer)value).intValue() != 0;
    break;
  case Types.BIGINT :
    bool = ((Long)value).longValue() != 0;
    break;
  case Types.REAL :
    bool = ((Float)value).floatValue() != 0.0;
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    bool = ((Double)value).doubleValue() != 0.0;
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // NUMERIC and DECIMAL text is first parsed as a double, so "0.000" gives false. Text such as
      // "abc" raises CONV_ERR carrying the parser's message.
      bool = (Double.valueOf((String)value)).doubleValue() != 0.0;
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      bool = false ;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    {
    String val = ((String)value).toLowerCase();
    bool = false;
    // Only an empty string or "false" in any case yields false, and only "true" yields true. Any
    // other text, such as "1" or "yes", raises CONV_ERR.
    if ((val != null) && !val.equals("") && !val.equalsIgnoreCase("false") )
    {
      if (val.equalsIgnoreCase("true"))
        bool = true;
      else
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    }
    }
    break;
  case -100 :
  // For -100 and BIT the value must be a Boolean.
  case Types.BIT :
    bool = ((Boolean)value).booleanValue() ;
    break;
  // Date, time, binary and LOB codes have no boolean reading and go to CONV_ERR.
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    bool = false ;
    break;
  }

  return bool;
}

/**
 * Narrowing casts keep only the low 8 bits, so a SMALLINT of 300 gives 44 and an INTEGER of 255
 * gives -1. REAL and DOUBLE values are truncated toward zero before being narrowed.
 */
static byte toByte(Object value, int sqlType) throws SQLException
{
  byte result;

  switch (sqlType)
  {
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? (byte)1 : (byte)0 ;
    break;
  case -100 :
  case Types.TINYINT :
    result = ((Byte)value).byteValue();
    break;
  case Types.SMALLINT :
    result = (byte) ((Short)value).shortValue();
    break;
  case Types.INTEGER :
    result = (byte) ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = (byte) ((Long)value).longValue();
    break;
  case Types.REAL :
    result = (byte) ((Float)value).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (byte) ((Double)value).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // The text is parsed as a double and then narrowed, so "3.9" gives 3 and "300.5" gives 44
      // rather than raising an error.
      result =(byte) ((Double.valueOf((String)value)).byteValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    // Empty text gives 0 without any error. Byte.parseByte rejects fractions, surrounding spaces
    // and values outside -128..127, so "128" or "1.0" raise CONV_ERR.
    result = 0;
    {
    String val = (String)value;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        result = Byte.parseByte(val);
      }
      catch (NumberFormatException e)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      }
    }
    }
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * Follows the same rules as toByte, widened to 16 bits. An INTEGER of 70000 keeps its low 16 bits
 * and gives 4464.
 */
static short toShort(Object value, int sqlType) throws SQLException
{
  short result;

  switch (sqlType)
  {
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? (short)1 : (short)0;
    break;
  case Types.TINYINT :
    result = (short) ((Byte)value).byteValue();
    break;
  case -100 :
  case Types.SMALLINT :
    result = ((Short)value).shortValue();
    break;
  case Types.INTEGER :
    result = (short) ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = (short) ((Long)value).longValue();
    break;
  case Types.REAL :
    result = (short) ((Float)value).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (short) ((Double)value).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // Double.shortValue narrows through int, so "40000" gives -25536 instead of raising a range
      // error.
      result = ((Double.valueOf((String)value)).shortValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    result = 0;
    {
    String val = (String)value;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        result = Short.parseShort(val);
      }
      catch (NumberFormatException e)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      }
    }
    }
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * TINYINT and SMALLINT widen exactly. BIGINT keeps the low 32 bits, so 4294967297L gives 1. REAL
 * and DOUBLE truncate toward zero and clamp to the int range, and NaN gives 0.
 */
static int toInt(Object value, int sqlType) throws SQLException
{
  int result;

  switch (sqlType)
  {
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? 1 : 0 ;
    break;
  case Types.TINYINT :
    result = ((Byte)value).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)value).shortValue();
    break;
  case -100 :
  case Types.INTEGER :
    result = ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = (int) ((Long)value).longValue();
    break;
  case Types.REAL :
    result = (int) ((Float)value).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (int) ((Double)value).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result = ((Double.valueOf((String)value)).intValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    result = 0;
    {
    String val = (String)value;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        // Integer.parseInt does not wrap, so "2147483648" overflows int and raises CONV_ERR.
        result = Integer.parseInt(val);
      }
      catch (NumberFormatException e)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      }
    }
    }
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

static long toLong(Object value, int sqlType) throws SQLException
{
  long result;

  switch (sqlType)
  {
  // For -100 the value must be a String holding a whole number within long range. "12" gives 12,
  // while "12.0" raises CONV_ERR.
  case -100 :
    try
    {
      result = Long.parseLong((String)value);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.TINYINT :
    result = ((Byte)value).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)value).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)value).longValue();
    break;
  case Types.REAL :
    result = (long) ((Float)value).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    // Casting a double to long truncates toward zero and clamps at the long limits, so 1e19 gives
    // 9223372036854775807.
    result = (long) ((Double)value).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // Parsing through a double loses integer precision above 2^53, so "9007199254740993" gives
      // 9007199254740992.
      result = ((Double.valueOf((String)value)).longValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    result = 0;
    {
    String val = (String)value;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        result = Long.parseLong(val);
      }
      catch (NumberFormatException e)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      }
    }
    }
    break;
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * Integer codes widen to float, which holds 24 bits of precision, so an INTEGER of 16777217 gives
 * 16777216.0.
 */
static float toFloat(Object value, int sqlType) throws SQLException
{
  float result;

  switch (sqlType)
  {
  case Types.TINYINT :
    result = ((Byte)value).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)value).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)value).longValue();
    break;
  case -100 :
  case Types.REAL :
    result = ((Float)value).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (float) ((Double)value).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result =(float) ((Double.valueOf((String)value)).floatValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    result = 0;
    {
    String val = (String)value;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        // Float.valueOf accepts exponent notation and surrounding whitespace, so " 1e3 " gives
        // 1000.0.
        result = Float.valueOf(val).floatValue();
      }
      catch (NumberFormatException e)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      }
    }
    }
    break;
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

static double toDouble(Object value, int sqlType) throws SQLException
{
  double result;

  switch (sqlType)
  {
  case Types.TINYINT :
    result = ((Byte)value).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)value).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)value).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)value).longValue();
    break;
  case Types.REAL :
    result = ((Float)value).floatValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // The Double that valueOf returns is unboxed into result.
      result = Double.valueOf((String)value);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case -100 :
  case Types.FLOAT :
  case Types.DOUBLE :
    result = ((Double)value).doubleValue();
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    // Unlike toByte through toFloat, character text gets no empty-string check here. An empty
    // string reaches Double.valueOf and raises CONV_ERR rather than giving 0.
    try
    {
      result = Double.valueOf((String)value);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.BIT :
    result = ((Boolean)value).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

static BigDecimal toBigDecimal(Object value, int sqlType) throws SQLException
{
  BigDecimal result ;

  switch (sqlType)
  {
  case Types.TINYINT :
    result = new BigDecimal(((Byte)value).byteValue());
    break;
  case Types.SMALLINT :
    result = new BigDecimal(((Short)value).shortValue());
    break;
  case Types.INTEGER :
    result = new BigDecimal( ((Integer)value).intValue() );
   break;
  case Types.BIGINT :
    result = new BigDecimal( ((Long)value).longValue() );
    break;
  case Types.REAL :
    // Binary floating values convert exactly, so a REAL of 0.1f gives
    // 0.100000001490116119384765625, not 0.1.
    result = new BigDecimal( ((Float)value).floatValue() );
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = new BigDecimal( ((Double)value).doubleValue() );
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    // Here value must already be a BigDecimal. In the other methods NUMERIC and DECIMAL arrive as
    // a String.
    result =(BigDecimal)value ;
    break;
  case -100 :
    {
    String val = (String)value;
    result = null;
    // "1.5E3" goes through the double 1500.0 and yields 1500 with scale 0. "1.25" goes straight to
    // BigDecimal and keeps its digits and scale 2.
    try
    {
      // exponent notation is parsed through double
      if ((val.indexOf('E') < 0) && (val.indexOf('e') < 0))
        result = new BigDecimal(val);
      else
        result = new BigDecimal(Double.valueOf(val).doubleValue());
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    }
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    result = null;
    try
    {
      // The text must follow BigDecimal syntax, so surrounding spaces raise CONV_ERR. If that call
      // returns, result stays null.
      result = new BigDecimal((String)value);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.BIT :
    // BigDecimal of 1D or 0D has scale 0, so true prints as 1 and false as 0.
    if (((Boolean)value).booleanValue())
      result = new BigDecimal(1D);
    else
      result = new BigDecimal(0D);
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null ;
    break;
  }

  return result;
}

static byte[] toBytes(Object value, int sqlType) throws SQLException
{
  byte[] result ;

  switch (sqlType)
  {
  case -100 :
  case Types.BINARY :
  case Types.VARBINARY :
  case Types.LONGVARBINARY :
    result = (byte[]) value;
    break;
  case Types.CHAR :
  case Types.VARCHAR :
  case Types.LONGVARCHAR :
    // Encodes with the platform default charset, matching how toString decodes binary codes.
    result = ((String)value).getBytes() ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null ;
    break;
  }

  return result;
}

static Date toDate(Object value, int sqlType) throws SQLException
{
  Date result = null ;

  switch (sqlType)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      // Date.valueOf accepts only yyyy-[m]m-[d]d text. A time part or any other layout raises
      // IllegalArgumentException, which is reported as CONV_ERR.
      result = Date.valueOf((String)value);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.TIMESTAMP :
    Timestamp val = (Timestamp)value;
    // The deprecated getters and constructor use the same offsets (year minus 1900, zero-based
    // month), so the calendar day carries over while the time of day and nanoseconds are dropped.
    result = new Date(val.getYear(),val.getMonth(),val.getDate());
    break;
  case -100 :
  case Types.DATE :
    result = (Date)value;
    break;
  // TIME and numeric codes cannot become a Date and reach CONV_ERR. If that call returns, result
  // is still null.
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Time toTime(Object value, int sqlType) throws SQLException
{
  Time result = null ;

  switch (sqlType)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      // Time.valueOf accepts only hh:mm:ss text, so fractional seconds or a date part raise
      // CONV_ERR.
      result = Time.valueOf((String)value);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.TIMESTAMP :
    Timestamp val = (Timestamp)value;
    // Keeps the hours, minutes and seconds of the timestamp. Its date and nanoseconds are dropped,
    // and the new Time sits on the epoch day.
    result = new Time(val.getHours(),val.getMinutes(),val.getSeconds());
    break;
  case -100 :
  case Types.TIME :
    result =(Time)value;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Timestamp toTimestamp(Object value, int sqlType) throws SQLException
{
  Timestamp result = null ;

  switch (sqlType)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss, optionally followed by fractional
      // seconds. A date-only string raises CONV_ERR.
      result = Timestamp.valueOf((String)value);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case -100 :
  case Types.TIMESTAMP :
    result = (Timestamp)value;
    break;
  // DATE and TIME codes are not converted here and fall through to CONV_ERR.
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Clob toClob(Object value, int sqlType) throws SQLException
{
  Clob result;

  switch (sqlType)
  {
  // Only pass-through is supported, so value must already implement Clob.
  case -100 :
  case Types.CLOB :
    result = (Clob)value;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null;
    break;
  }

  return result ;
}

static Blob toBlob(Object value, int sqlType) throws SQLException
{
  Blob result;

  switch (sqlType)
  {
  // Only pass-through is supported, so value must already implement Blob.
  case -100 :
  case Types.BLOB :
    result = (Blob)value;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null ;
    break;
  }

  return result ;
}

/**
 * Convert a BigDecimal value to a string in Engineering Notation
 * if the string is too long.
 * @param val - Any BigDecimal value
 * @return the given BigDecimal in "Engineering Notation" as a String
 */
static String bigDecimalToExp(BigDecimal val)
{
  // Text up to maxLen characters, minus sign included, is returned exactly as BigDecimal.toString
  // gives it.
  int    maxLen = 38;
  int    excess = 0;
  int    scale;
  String unscaledStr;
  String returnVal = null;

  if (val == null)
    return null;

  returnVal = val.toString();

  if (returnVal.length() > maxLen)
  {
    scale = val.scale();
    unscaledStr = val.unscaledValue().toString();

    // Only the digits past maxLen are cut, by truncation rather than rounding. A minus sign counts
    // toward the length, so a negative value keeps one digit fewer. excess records how many digits
    // were cut so the exponent can rise by the same amount.
    if (unscaledStr.length() > maxLen)
    {
      excess = unscaledStr.length() - maxLen;
      unscaledStr = unscaledStr.substring(0, maxLen);
    }

    // The mantissa stays a whole integer, so the value equals unscaledStr × 10^(excess − scale).
    // For example, a 40-digit unscaled value with scale 5 prints as 41 characters, gets excess 2,
    // and becomes its first 38 digits followed by E-3.
    returnVal = unscaledStr + "E" + (-(scale - excess));
  }

  return returnVal;
}

}
