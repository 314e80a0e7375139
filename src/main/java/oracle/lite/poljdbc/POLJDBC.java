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
 * Renders the value as text. The cast in each case requires pojoa to already be the Java class
 * that matches sqla, or a ClassCastException escapes instead of a SQLException. For NUMERIC,
 * DECIMAL and the date and time codes the value must be a String here.
 */
static String toString(Object pojoa, int sqla) throws SQLException
{
  String result;

  switch (sqla)
  {
  case Types.TINYINT :
    result = Byte.toString( ((Byte)pojoa).byteValue() );
    break;
  case Types.SMALLINT :
    result = Short.toString( ((Short)pojoa).shortValue() );
    break;
  case Types.INTEGER :
    result = Integer.toString( ((Integer)pojoa).intValue() );
    break;
  case Types.BIGINT :
    result = Long.toString( ((Long)pojoa).longValue() );
    break;
  case Types.REAL :
    result = Float.toString( ((Float)pojoa).floatValue() );
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = Double.toString( ((Double)pojoa).doubleValue() );
    break;
  case Types.BINARY :
  case Types.VARBINARY :
  case Types.LONGVARBINARY :
    // Bytes are decoded with the platform default charset, so the result can differ between
    // machines.
    result = new String( (byte[])pojoa );
     break;
  case -100 :
  case Types.NUMERIC :
  case Types.DECIMAL :
  case Types.CHAR :
  case Types.VARCHAR :
  case Types.LONGVARCHAR :
  case Types.DATE :
  case Types.TIME :
  case Types.TIMESTAMP :
    result = (String)pojoa ;
     break;
  case Types.BIT :
    if (((Boolean)pojoa).booleanValue())
      result = "true" ;
    else
      result = "false";
    break;
  // throwSQLException is not known to the compiler to throw, so result still needs a value on this
  // path for definite assignment. The same holds for every default branch below.
  default:
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT);
      result = null;
      break;
  }

  return result;
}

/**
 * Numeric codes map zero to false and any other value to true. For REAL and DOUBLE, NaN is also
 * true because NaN != 0.0.
 */
static boolean toBoolean(Object pojoa, int sqla) throws SQLException
{
  boolean bool;

  switch (sqla)
  {
  case Types.TINYINT :
    bool = ((Byte)pojoa).byteValue() != 0;
    break;
  case Types.SMALLINT :
    bool = ((Short)pojoa).shortValue() != 0;
    break;
  case Types.INTEGER :
    bool = ((Integer)pojoa).intValue() != 0;
    break;
  case Types.BIGINT :
    bool = ((Long)pojoa).longValue() != 0;
    break;
  case Types.REAL :
    bool = ((Float)pojoa).floatValue() != 0.0;
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    bool = ((Double)pojoa).doubleValue() != 0.0;
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    // NUMERIC and DECIMAL arrive as decimal text and are parsed through double, so "0.0" and "-0"
    // are false and "abc" raises error 5.
    try
    {
      bool = (Double.valueOf((String)pojoa)).doubleValue() != 0.0;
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
    // An empty string or "false" (any case) gives false, "true" (any case) gives true, and any
    // other text such as "1" or "yes" raises error 5.
    String val = ((String)pojoa).toLowerCase();
    bool = false;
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
  case Types.BIT :
    bool = ((Boolean)pojoa).booleanValue() ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    bool = false ;
    break;
  }

  return bool;
}

/**
 * Narrowing casts below keep only the low 8 bits, so Short 300 gives 44 and Integer -129 gives
 * 127. Float and Double values are first truncated toward zero to int and then narrowed, so 300.7
 * also gives 44.
 */
static byte toByte(Object pojoa, int sqla) throws SQLException
{
  byte result;

  switch (sqla)
  {
  case Types.BIT :
    result = ((Boolean)pojoa).booleanValue() ? (byte)1 : (byte)0 ;
    break;
  case -100 :
  case Types.TINYINT :
    result = ((Byte)pojoa).byteValue();
    break;
  case Types.SMALLINT :
    result = (byte) ((Short)pojoa).shortValue();
    break;
  case Types.INTEGER :
    result = (byte) ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = (byte) ((Long)pojoa).longValue();
    break;
  case Types.REAL :
    result = (byte) ((Float)pojoa).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (byte) ((Double)pojoa).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // Double.byteValue casts through int, so "300.9" gives 300 and then 44.
      result =(byte) ((Double.valueOf((String)pojoa)).byteValue());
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
    // Default used for an empty string, which converts to 0 rather than raising an error.
    result = 0;
    {
    String val = (String)pojoa;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        // Decimal text such as "1.5" is rejected here, while the NUMERIC branch accepts it.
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
 * Works like toByte but narrows to 16 bits. For example, Integer 70000 gives 4464.
 */
static short toShort(Object pojoa, int sqla) throws SQLException
{
  short result;

  switch (sqla)
  {
  case Types.BIT :
    result = ((Boolean)pojoa).booleanValue() ? (short)1 : (short)0;
    break;
  case Types.TINYINT :
    result = (short) ((Byte)pojoa).byteValue();
    break;
  case -100 :
  case Types.SMALLINT :
    result = ((Short)pojoa).shortValue();
    break;
  case Types.INTEGER :
    result = (short) ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = (short) ((Long)pojoa).longValue();
    break;
  case Types.REAL :
    result = (short) ((Float)pojoa).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (short) ((Double)pojoa).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result = ((Double.valueOf((String)pojoa)).shortValue());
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
    String val = (String)pojoa;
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
 * Long and floating values are narrowed to 32 bits. Casting a float or double to int saturates, so
 * 1e20 gives Integer.MAX_VALUE and NaN gives 0.
 */
static int toInt(Object pojoa, int sqla) throws SQLException
{
  int result;

  switch (sqla)
  {
  case Types.BIT :
    result = ((Boolean)pojoa).booleanValue() ? 1 : 0 ;
    break;
  case Types.TINYINT :
    result = ((Byte)pojoa).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)pojoa).shortValue();
    break;
  case -100 :
  case Types.INTEGER :
    result = ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = (int) ((Long)pojoa).longValue();
    break;
  case Types.REAL :
    result = (int) ((Float)pojoa).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (int) ((Double)pojoa).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result = ((Double.valueOf((String)pojoa)).intValue());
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
    String val = (String)pojoa;
    if ((val != null) && !val.equals(""))
    {
      try
      {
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

static long toLong(Object pojoa, int sqla) throws SQLException
{
  long result;

  switch (sqla)
  {
  // Unlike the other methods, a -100 value here is a String, and it is parsed as a plain integer.
  // "12.5" therefore raises error 5.
  case -100 :
    try
    {
      result = Long.parseLong((String)pojoa);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.TINYINT :
    result = ((Byte)pojoa).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)pojoa).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)pojoa).longValue();
    break;
  case Types.REAL :
    result = (long) ((Float)pojoa).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (long) ((Double)pojoa).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result = ((Double.valueOf((String)pojoa)).longValue());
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
    String val = (String)pojoa;
    if ((val != null) && !val.equals(""))
    {
      try
      {
        // Only plain integer text is accepted. An empty string returns 0.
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
    result = ((Boolean)pojoa).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * Long and double inputs can lose precision. For example, Integer 16777217 becomes 16777216.0f.
 */
static float toFloat(Object pojoa, int sqla) throws SQLException
{
  float result;

  switch (sqla)
  {
  case Types.TINYINT :
    result = ((Byte)pojoa).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)pojoa).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)pojoa).longValue();
    break;
  case -100 :
  case Types.REAL :
    result = ((Float)pojoa).floatValue();
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = (float) ((Double)pojoa).doubleValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      result =(float) ((Double.valueOf((String)pojoa)).floatValue());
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
    String val = (String)pojoa;
    if ((val != null) && !val.equals(""))
    {
      try
      {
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
    result = ((Boolean)pojoa).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * The CHAR types have no empty-string check here, so "" raises error 5 instead of returning 0 as
 * the integer conversions do.
 */
static double toDouble(Object pojoa, int sqla) throws SQLException
{
  double result;

  switch (sqla)
  {
  case Types.TINYINT :
    result = ((Byte)pojoa).byteValue();
    break;
  case Types.SMALLINT :
    result = ((Short)pojoa).shortValue();
    break;
  case Types.INTEGER :
    result = ((Integer)pojoa).intValue();
    break;
  case Types.BIGINT :
    result = ((Long)pojoa).longValue();
    break;
  case Types.REAL :
    result = ((Float)pojoa).floatValue();
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    try
    {
      // Auto-unboxing of Double.valueOf.
      result = Double.valueOf((String)pojoa);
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
    result = ((Double)pojoa).doubleValue();
    break;
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      result = Double.valueOf((String)pojoa);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
      result = 0;
    }
    break;
  case Types.BIT :
    result = ((Boolean)pojoa).booleanValue() ? 1 : 0 ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = 0;
    break;
  }

  return result;
}

/**
 * NUMERIC and DECIMAL must already be BigDecimal objects here, not the String form the other
 * methods expect.
 */
static BigDecimal toBigDecimal(Object pojoa, int sqla) throws SQLException
{
  BigDecimal result ;

  switch (sqla)
  {
  case Types.TINYINT :
    result = new BigDecimal(((Byte)pojoa).byteValue());
    break;
  case Types.SMALLINT :
    result = new BigDecimal(((Short)pojoa).shortValue());
    break;
  case Types.INTEGER :
    result = new BigDecimal( ((Integer)pojoa).intValue() );
   break;
  case Types.BIGINT :
    result = new BigDecimal( ((Long)pojoa).longValue() );
    break;
  case Types.REAL :
    // The BigDecimal keeps the exact binary value of the float. For example, 0.1f becomes
    // 0.100000001490116119384765625.
    result = new BigDecimal( ((Float)pojoa).floatValue() );
    break;
  case Types.FLOAT :
  case Types.DOUBLE :
    result = new BigDecimal( ((Double)pojoa).doubleValue() );
    break;
  case Types.NUMERIC :
  case Types.DECIMAL :
    result =(BigDecimal)pojoa ;
    break;
  // Text without an exponent is parsed exactly. Text with E or e goes through double, so "1E1"
  // becomes 10 and "1.1E0" becomes the exact binary expansion of 1.1.
  case -100 :
    {
    String val = (String)pojoa;
    // Stays null if parsing fails and throwSQLException returns.
    result = null;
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
      result = new BigDecimal((String)pojoa);
    }
    catch (NumberFormatException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.BIT :
    // Both constants have scale 0, giving 1 and 0.
    if (((Boolean)pojoa).booleanValue())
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

static byte[] toBytes(Object pojoa, int sqla) throws SQLException
{
  byte[] result ;

  switch (sqla)
  {
  case -100 :
  case Types.BINARY :
  case Types.VARBINARY :
  case Types.LONGVARBINARY :
    result = (byte[]) pojoa;
    break;
  case Types.CHAR :
  case Types.VARCHAR :
  case Types.LONGVARCHAR :
    // Encodes with the platform default charset.
    result = ((String)pojoa).getBytes() ;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null ;
    break;
  }

  return result;
}

static Date toDate(Object pojoa, int sqla) throws SQLException
{
  Date result = null ;

  switch (sqla)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      result = Date.valueOf((String)pojoa);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.TIMESTAMP :
    Timestamp val = (Timestamp)pojoa;
    // Timestamp's getters return a year counted from 1900 and a 0-based month, which is the same
    // convention this Date constructor expects. The time of day is dropped.
    result = new Date(val.getYear(),val.getMonth(),val.getDate());
    break;
  case -100 :
  case Types.DATE :
    result = (Date)pojoa;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Time toTime(Object pojoa, int sqla) throws SQLException
{
  Time result = null ;

  switch (sqla)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      result = Time.valueOf((String)pojoa);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case Types.TIMESTAMP :
    Timestamp val = (Timestamp)pojoa;
    // The Time constructor fixes the date part to 1970-01-01, so only the clock fields carry over.
    result = new Time(val.getHours(),val.getMinutes(),val.getSeconds());
    break;
  case -100 :
  case Types.TIME :
    result =(Time)pojoa;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Timestamp toTimestamp(Object pojoa, int sqla) throws SQLException
{
  Timestamp result = null ;

  switch (sqla)
  {
  case Types.CHAR :
  case Types.LONGVARCHAR :
  case Types.VARCHAR :
    try
    {
      result = Timestamp.valueOf((String)pojoa);
    }
    catch (IllegalArgumentException e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, e.getMessage());
    }
    break;
  case -100 :
  case Types.TIMESTAMP :
    result = (Timestamp)pojoa;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    break;
  }

  return result;
}

static Clob toClob(Object pojoa, int sqla) throws SQLException
{
  Clob result;

  switch (sqla)
  {
  case -100 :
  case Types.CLOB :
    result = (Clob)pojoa;
    break;
  default:
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR);
    result = null;
    break;
  }

  return result ;
}

static Blob toBlob(Object pojoa, int sqla) throws SQLException
{
  Blob result;

  switch (sqla)
  {
  case -100 :
  case Types.BLOB :
    result = (Blob)pojoa;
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
  // The limit applies to the whole toString output, including any sign, point or exponent.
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

    // Truncation, not rounding. A negative value's '-' counts as one of the 38 characters.
    if (unscaledStr.length() > maxLen)
    {
      excess = unscaledStr.length() - maxLen;
      unscaledStr = unscaledStr.substring(0, maxLen);
    }

    // The value is unscaled × 10^-scale. Dropping `excess` trailing digits adds them back to the
    // exponent, giving E(excess - scale). For example, a 40-digit unscaled value with scale 5
    // gives its first 38 digits followed by "E-3". The mantissa has no decimal point.
    returnVal = unscaledStr + "E" + (-(scale - excess));
  }

  return returnVal;
}

}
