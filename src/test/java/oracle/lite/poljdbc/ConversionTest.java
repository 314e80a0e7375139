/*
 * Pins the value conversions of POLJDBC that getters rely on, one test per target family. Each
 * call passes the source object with the JDBC type code it came from, and the assertions fix both
 * converted values and which source and type pairs must raise SQLException.
 */
package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import org.junit.jupiter.api.Test;

/** The POLJDBC conversion rules the result set and callable statement getters rest on. */
class ConversionTest
{
  @Test
  void textToBooleanAcceptsOnlyTrueFalseOrEmpty() throws Exception
  {
    // Text converts only from TRUE, FALSE-like or empty forms; empty text gives false, numeric
    // text "0.0" gives false, and NaN as a double counts as true.
    assertTrue(POLJDBC.toBoolean("TRUE", Types.VARCHAR));
    assertFalse(POLJDBC.toBoolean("", Types.VARCHAR));
    assertFalse(POLJDBC.toBoolean("0.0", Types.NUMERIC));
    assertTrue(POLJDBC.toBoolean(new Double(Double.NaN), Types.DOUBLE));
    assertThrows(SQLException.class, () -> POLJDBC.toBoolean("yes", Types.VARCHAR));
  }

  @Test
  void integerConversionsNarrowAndParse() throws Exception
  {
    // Narrowing wraps: 300 as a byte is 300 - 256 = 44, and 70000 as a short is 70000 - 65536 =
    // 4464.
    assertEquals(44, POLJDBC.toByte(new Short((short)300), Types.SMALLINT));
    // NUMERIC text "300.9" is cut to 300 before narrowing, giving 44 too, while VARCHAR text "1.5"
    // is refused.
    assertEquals(44, POLJDBC.toByte("300.9", Types.NUMERIC));
    assertEquals(4464, POLJDBC.toShort(new Integer(70000), Types.INTEGER));
    // 1e20 saturates at Integer.MAX_VALUE, as a Java double-to-int cast does.
    assertEquals(Integer.MAX_VALUE, POLJDBC.toInt(new Double(1e20), Types.DOUBLE));
    assertEquals(0, POLJDBC.toInt("", Types.CHAR));
    assertThrows(SQLException.class, () -> POLJDBC.toByte("1.5", Types.VARCHAR));
    // With type code -100, integer text "12" converts but fractional text "12.5" is refused.
    assertThrows(SQLException.class, () -> POLJDBC.toLong("12.5", -100));
    assertEquals(12, POLJDBC.toLong("12", -100));
  }

  @Test
  void floatingAndDecimalConversions() throws Exception
  {
    // 16777217 is 2^24 + 1, which a float cannot hold, so it rounds to 16777216.
    assertEquals(16777216.0f, POLJDBC.toFloat(new Integer(16777217), Types.INTEGER));
    assertThrows(SQLException.class, () -> POLJDBC.toDouble("", Types.VARCHAR));
    // "1E1" parses to 1E+1, so setScale(0) is needed before comparing with 10; "1.50" keeps its
    // scale of 2, which BigDecimal.equals checks.
    assertEquals(new BigDecimal("10"), POLJDBC.toBigDecimal("1E1", -100).setScale(0));
    assertEquals(new BigDecimal("1.50"), POLJDBC.toBigDecimal("1.50", -100));
    // 2^53 + 1 survives exactly, so a BIGINT is not routed through a double.
    assertEquals(new BigDecimal("9007199254740993"), POLJDBC.toBigDecimal(Long.valueOf(9007199254740993L), Types.BIGINT));
    // A REAL gives the float's exact binary value, not the decimal text 0.1.
    assertEquals(new BigDecimal(0.1f), POLJDBC.toBigDecimal(new Float(0.1f), Types.REAL));
    assertThrows(SQLException.class, () -> POLJDBC.toBigDecimal("x", Types.VARCHAR));
  }

  @Test
  void bigDecimalToExpCutsLongValues()
  {
    assertEquals("12.5", POLJDBC.bigDecimalToExp(new BigDecimal("12.5")));
    BigDecimal longValue = new BigDecimal("1234567890123456789012345678901234567890").movePointLeft(5);
    // Forty digits at scale 5 keep the first 38 digits; the dropped tail "90" is cut, not rounded,
    // leaving ...678 with scale 5 - 2 = 3, written E-3.
    assertEquals("12345678901234567890123456789012345678E-3", POLJDBC.bigDecimalToExp(longValue));
  }

  @Test
  void dateAndTimeConversions() throws Exception
  {
    // The timestamp converts to its calendar day and to its time of day without the .5 second
    // fraction.
    Timestamp ts = Timestamp.valueOf("2024-03-05 10:11:12.5");
    assertEquals(Date.valueOf("2024-03-05"), POLJDBC.toDate(ts, Types.TIMESTAMP));
    assertEquals("10:11:12", POLJDBC.toTime(ts, Types.TIMESTAMP).toString());
    assertEquals(ts, POLJDBC.toTimestamp("2024-03-05 10:11:12.5", Types.VARCHAR));
    // Text must be in JDBC escape form, and a DATE value does not widen to a timestamp.
    assertThrows(SQLException.class, () -> POLJDBC.toDate("05.03.2024", Types.CHAR));
    assertThrows(SQLException.class, () -> POLJDBC.toTimestamp(Date.valueOf("2024-03-05"), Types.DATE));
  }

  @Test
  void unsupportedPairsRaiseConversionErrors()
  {
    // A refused pair raises SQLException with the message Data Conversion Error.
    SQLException e = assertThrows(SQLException.class, () -> POLJDBC.toBytes(new Integer(1), Types.INTEGER));
    assertEquals("Data Conversion Error", e.getMessage());
    assertThrows(SQLException.class, () -> POLJDBC.toBlob("x", Types.VARCHAR));
    assertThrows(SQLException.class, () -> POLJDBC.toString(new Object(), Types.OTHER));
  }
}
