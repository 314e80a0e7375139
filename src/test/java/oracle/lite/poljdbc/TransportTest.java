/*
 * Holds the JDBC tests that every transport must pass: each test opens connections through
 * DriverManager with the URL a subclass builds in url(), and checks connections, transactions,
 * statements, result set getters, scrolling, metadata, prepared and callable statements, streams,
 * LOBs and catalog calls. All tests use the same sample data source, so each test drops and
 * recreates the tables it uses, through fresh, instead of relying on rows that another test left
 * behind. Errors raised by the driver itself are matched by the start of the message at a given
 * index of POLJDBCErrMsg.msg; errors from the engine are matched by their text.
 */
package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.*;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

/**
 * The driver through DriverManager, over the transport a subclass names with url().
 */
abstract class TransportTest
{
  /** The URL of a data source over the transport under test, with user and password if given. */
  abstract String url(String user, String dsn);

  /**
   * Opens the sample data source with no user; tests that need a user build their own URL or pass
   * properties.
   */
  Connection open() throws SQLException
  {
    return DriverManager.getConnection(url(null, "sample"));
  }

  /**
   * Passes only when call throws an SQLException whose message starts with
   * POLJDBCErrMsg.msg[code]; startsWith lets the driver append detail after that text.
   */
  static void assertDriverError(int code, Executable call)
  {
    SQLException e = assertThrows(SQLException.class, call::run);
    assertTrue(e.getMessage().startsWith(POLJDBCErrMsg.msg[code]), e.getMessage());
  }

  /**
   * A lambda target that may throw checked exceptions; assertDriverError hands it to assertThrows
   * through call::run.
   */
  interface Executable { void run() throws Exception; }

  /**
   * The table is dropped first, so that one left by an earlier run or test with other columns or
   * rows is replaced, and the test starts with an empty table of exactly these columns.
   */
  static void fresh(Statement st, String table, String columns) throws SQLException
  {
    st.executeUpdate("DROP TABLE IF EXISTS " + table);
    st.executeUpdate("CREATE TABLE " + table + " (" + columns + ")");
  }

  @Test
  void connectsWithUserInTheUrlOrAsProperties() throws Exception
  {
    // A user written in the URL as user/password yields only the part before the slash as the
    // reported user name.
    try (Connection c = DriverManager.getConnection(url("scott/tiger", "sample")))
    {
      assertEquals("scott", c.getMetaData().getUserName());
    }
    // Without a user in the URL, the user and password properties supply it.
    Properties p = new Properties();
    p.setProperty("user", "adams");
    p.setProperty("password", "wood");
    try (Connection c = DriverManager.getConnection(url(null, "sample"), p))
    {
      assertEquals("adams", c.getMetaData().getUserName());
      // The reported URL must end with the data source name, whatever the transport puts in front
      // of it.
      assertTrue(c.getMetaData().getURL().endsWith(":sample"), c.getMetaData().getURL());
    }
    // UID is accepted as a second property name for the user.
    Properties uid = new Properties();
    uid.setProperty("UID", "baker");
    try (Connection c = DriverManager.getConnection(url(null, "sample"), uid))
    {
      assertEquals("baker", c.getMetaData().getUserName());
    }
  }

  @Test
  void closeClosesTheConnectionAndItsStatements() throws Exception
  {
    Connection c = open();
    Statement st = c.createStatement();
    assertFalse(c.isClosed());
    c.close();
    assertTrue(c.isClosed());
    // Closing the connection also closes the statements made on it, so creating a statement and
    // using the old one must then fail with the driver's messages at indexes 17 and 18.
    assertTrue(st.isClosed());
    assertDriverError(17, c::createStatement);
    assertDriverError(18, () -> st.executeQuery("SELECT 1 FROM DUAL"));
  }

  @Test
  void transactionsAndConnectionOptions() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "TX", "ID INTEGER");
      // With autocommit off, the insert of 1 is undone by rollback and only 2 is committed, so the
      // query must see exactly one row, with ID 2.
      c.setAutoCommit(false);
      assertFalse(c.getAutoCommit());
      st.executeUpdate("INSERT INTO TX VALUES (1)");
      c.rollback();
      st.executeUpdate("INSERT INTO TX VALUES (2)");
      c.commit();
      ResultSet rs = st.executeQuery("SELECT ID FROM TX");
      assertTrue(rs.next());
      assertEquals(2, rs.getInt(1));
      assertFalse(rs.next());
      c.setAutoCommit(true);

      c.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
      assertEquals(Connection.TRANSACTION_SERIALIZABLE, c.getTransactionIsolation());
      String catalog = c.getCatalog();
      assertNotNull(catalog);
      // Setting the catalog to the value just read must succeed, and nativeSQL must give plain SQL
      // back unchanged.
      c.setCatalog(catalog);
      assertEquals("SELECT 1", c.nativeSQL("SELECT 1"));

      // In read-only mode an insert must fail; read-only is switched off again before the
      // connection is closed.
      c.setReadOnly(true);
      assertTrue(c.isReadOnly());
      assertThrows(SQLException.class, () -> st.executeUpdate("INSERT INTO TX VALUES (3)"));
      c.setReadOnly(false);
    }
  }

  @Test
  void statementUpdatesQueriesAndResults() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "ST", "ID INTEGER, NAME VARCHAR(10)");
      assertEquals(1, st.executeUpdate("INSERT INTO ST VALUES (1, 'a')"));
      // The INSERT ... SELECT copies row 1 as ID 2 and adds ID 3, which makes 2 rows; IDs 2 and 3
      // then match ID > 1, and one row is deleted, which leaves (1,'a') and (2,'b').
      assertEquals(2, st.executeUpdate("INSERT INTO ST SELECT ID + 1, NAME FROM ST UNION ALL SELECT 3, 'c' FROM DUAL"));
      assertEquals(2, st.executeUpdate("UPDATE ST SET NAME = 'b' WHERE ID > 1"));
      assertEquals(1, st.executeUpdate("DELETE FROM ST WHERE ID = 3"));

      // A query run through execute gives true with update count -1; once getMoreResults returns
      // false, there is no result set and the count stays -1, which is how JDBC signals that no
      // results remain.
      assertTrue(st.execute("SELECT NAME FROM ST ORDER BY ID"));
      assertEquals(-1, st.getUpdateCount());
      ResultSet rs = st.getResultSet();
      assertTrue(rs.next());
      assertEquals("a", rs.getString(1));
      assertFalse(st.getMoreResults());
      assertNull(st.getResultSet());
      assertEquals(-1, st.getUpdateCount());

      // An update run through execute gives false, no result set, and a count of both remaining
      // rows.
      assertFalse(st.execute("UPDATE ST SET NAME = 'z'"));
      assertNull(st.getResultSet());
      assertEquals(2, st.getUpdateCount());

      // With max rows 1, the two-row table yields a single row; setting 0 lifts the limit again
      // for the later queries.
      st.setMaxRows(1);
      assertEquals(1, st.getMaxRows());
      rs = st.executeQuery("SELECT ID FROM ST");
      assertTrue(rs.next());
      assertFalse(rs.next());
      st.setMaxRows(0);

      // The cursor name set on the statement must be the one its result set reports.
      st.setCursorName("MYCURSOR");
      assertEquals("MYCURSOR", st.executeQuery("SELECT ID FROM ST").getCursorName());
      st.setQueryTimeout(5);
      assertEquals(5, st.getQueryTimeout());
      // cancel on a statement with nothing running must not throw.
      st.cancel();

      // The engine's syntax error must name the misspelt word, in either letter case.
      SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELEKT * FROM ST"));
      assertTrue(e.getMessage().toLowerCase().contains("selekt"), e.getMessage());
      // After this explicit close the statement must fail with the driver's message at index 18;
      // the try-with-resources close that follows must still be accepted.
      st.close();
      assertDriverError(18, () -> st.executeUpdate("DELETE FROM ST"));
    }
  }

  /**
   * Twelve columns of integer, floating, decimal, character, boolean, date-time and binary types,
   * used both by the getter test and by the prepared statement test.
   */
  static final String TYPED = "I INTEGER, S SMALLINT, T TINYINT, L BIGINT, D DOUBLE, N DECIMAL(10,2), "
    + "V VARCHAR(20), C CHAR(4), B BOOLEAN, TS TIMESTAMP, TM TIME, BIN VARBINARY(8)";

  @Test
  void resultSetGettersByIndexAndNameWithNulls() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "TY", TYPED);
      st.executeUpdate("INSERT INTO TY VALUES (42, 7, 3, 9000000000, 2.5, 12.50, 'text', 'ab', TRUE, "
        + "TIMESTAMP '2024-03-05 10:11:12', TIME '08:09:10', X'0102FF')");
      // The second row sets only I, and sets it to NULL, so every column of that row is NULL;
      // NULLS LAST then sorts it after the row with 42.
      st.executeUpdate("INSERT INTO TY (I) VALUES (NULL)");
      ResultSet rs = st.executeQuery("SELECT * FROM TY ORDER BY I NULLS LAST");
      assertTrue(rs.next());
      assertEquals(42, rs.getInt(1));
      assertEquals("42", rs.getString("I"));
      assertEquals(7, rs.getShort("S"));
      assertEquals(3, rs.getByte(3));
      assertEquals(9000000000L, rs.getLong("L"));
      assertEquals(2.5, rs.getDouble("D"));
      assertEquals(2.5f, rs.getFloat(5));
      // DECIMAL(10,2) keeps its scale, so 12.50 comes back as 12.50 from getBigDecimal, getObject
      // and getString, while getInt gives 12.
      assertEquals(new BigDecimal("12.50"), rs.getBigDecimal("N"));
      assertEquals(new BigDecimal("12.50"), rs.getObject(6));
      assertEquals("12.50", rs.getString(6));
      assertEquals(12, rs.getInt("N"));
      assertEquals("text", rs.getString("V"));
      // CHAR(4) pads 'ab' with two spaces.
      assertEquals("ab  ", rs.getString("C"));
      assertTrue(rs.getBoolean("B"));
      assertEquals(Timestamp.valueOf("2024-03-05 10:11:12"), rs.getTimestamp("TS"));
      // getDate on a TIMESTAMP column keeps only the date part.
      assertEquals(Date.valueOf("2024-03-05"), rs.getDate("TS"));
      assertEquals(Time.valueOf("08:09:10"), rs.getTime("TM"));
      assertArrayEquals(new byte[] { 1, 2, (byte)0xFF }, rs.getBytes("BIN"));
      assertFalse(rs.wasNull());
      assertEquals(1, rs.getRow());
      // Reading the text column V as an int must give the driver's message at index 5, and an
      // unknown column name the message at index 1.
      assertDriverError(5, () -> rs.getInt("V"));
      assertDriverError(1, () -> rs.getInt("NOSUCH"));

      assertTrue(rs.next());
      // On the NULL row, numeric getters give 0 and getBoolean gives false, and wasNull must
      // report the NULL after every call, including each getObject in the loop.
      assertEquals(0, rs.getInt("I"));
      assertTrue(rs.wasNull());
      for (int col = 2; col <= 12; col++)
      {
        assertNull(rs.getObject(col));
        assertTrue(rs.wasNull(), "column " + col);
      }
      assertNull(rs.getString("V"));
      assertEquals(0, rs.getLong("L"));
      assertFalse(rs.getBoolean("B"));
      assertFalse(rs.next());
      rs.close();
      // next on a closed result set must give the driver's message at index 19.
      assertDriverError(19, rs::next);
    }
  }

  @Test
  void scrollInsensitiveResultsScroll() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "SC", "ID INTEGER");
      st.executeUpdate("INSERT INTO SC VALUES (1)");
      st.executeUpdate("INSERT INTO SC VALUES (2)");
      st.executeUpdate("INSERT INTO SC VALUES (3)");
      Statement scroll = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      ResultSet rs = scroll.executeQuery("SELECT ID FROM SC ORDER BY ID");
      // A scroll-insensitive result set can move to its end, back, to its start and to absolute or
      // relative rows: absolute(3) followed by relative(-2) lands on row 1.
      assertTrue(rs.last());
      assertEquals(3, rs.getInt(1));
      assertEquals(3, rs.getRow());
      assertTrue(rs.previous());
      assertEquals(2, rs.getInt(1));
      assertTrue(rs.first());
      assertEquals(1, rs.getInt(1));
      assertTrue(rs.absolute(3));
      assertTrue(rs.relative(-2));
      assertEquals(1, rs.getInt(1));
      // afterLast followed by previous reaches the last row, and beforeFirst followed by next
      // reaches the first.
      rs.afterLast();
      assertTrue(rs.previous());
      assertEquals(3, rs.getInt(1));
      rs.beforeFirst();
      assertTrue(rs.next());
      assertEquals(1, rs.getInt(1));

      // The plain createStatement gives a forward-only result set, on which previous must fail
      // with the driver's message at index 16.
      ResultSet forward = st.executeQuery("SELECT ID FROM SC");
      assertDriverError(16, forward::previous);
    }
  }

  @Test
  void resultSetMetaDataAlsoBeforeExecution() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "MD", "ID INTEGER NOT NULL, AMOUNT DECIMAL(8,3), NAME VARCHAR(15)");
      // The column named through AS LABEL reports LABEL; precision 8 and scale 3 come from
      // DECIMAL(8,3), and NOT NULL gives columnNoNulls.
      ResultSetMetaData md = st.executeQuery("SELECT ID, AMOUNT, NAME AS LABEL FROM MD").getMetaData();
      assertEquals(3, md.getColumnCount());
      assertEquals("ID", md.getColumnName(1));
      assertEquals("LABEL", md.getColumnLabel(3));
      assertEquals(Types.INTEGER, md.getColumnType(1));
      assertEquals(Types.DECIMAL, md.getColumnType(2));
      assertEquals(8, md.getPrecision(2));
      assertEquals(3, md.getScale(2));
      assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
      assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
      assertEquals("java.math.BigDecimal", md.getColumnClassName(2));
      assertTrue(md.isSigned(1));

      // Metadata of a prepared query must be available before it runs and before its parameter is
      // set.
      PreparedStatement ps = c.prepareStatement("SELECT NAME, ID FROM MD WHERE ID = ?");
      ResultSetMetaData before = ps.getMetaData();
      assertEquals(2, before.getColumnCount());
      assertEquals("NAME", before.getColumnName(1));
      assertEquals(Types.VARCHAR, before.getColumnType(1));
    }
  }

  @Test
  void preparedStatementSettersReexecutionAndClear() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "PS", TYPED);
      // First row: each column of TYPED is set through its own typed setter.
      PreparedStatement ps = c.prepareStatement("INSERT INTO PS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      ps.setInt(1, 1);
      ps.setShort(2, (short)2);
      ps.setByte(3, (byte)3);
      ps.setLong(4, 9000000001L);
      ps.setDouble(5, 1.25);
      ps.setBigDecimal(6, new BigDecimal("99.99"));
      ps.setString(7, "hello");
      ps.setString(8, "xy");
      ps.setBoolean(9, true);
      ps.setTimestamp(10, Timestamp.valueOf("2023-01-02 03:04:05.5"));
      ps.setTime(11, Time.valueOf("23:59:58"));
      ps.setBytes(12, new byte[] { 9, 8 });
      assertEquals(1, ps.executeUpdate());

      // This second run changes only some parameters; the rest keep the values from the first run,
      // because JDBC keeps parameter values until they are cleared, so row 2 shares S, T, L, C and
      // BIN with row 1.
      ps.setInt(1, 2);
      ps.setFloat(5, 0.5f);
      ps.setObject(6, new BigDecimal("1.5"), Types.DECIMAL);
      ps.setObject(7, "obj");
      ps.setNull(9, Types.BIT);
      // The timestamp lies 365 days of 86400000 ms after the epoch; it is written through a UTC
      // calendar and later read back through the same calendar, so it must compare equal.
      Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      Timestamp instant = new Timestamp(86400000L * 365);
      ps.setTimestamp(10, instant, utc);
      // setDate with null stores NULL in the TIME column TM.
      ps.setDate(11, null);
      assertEquals(1, ps.executeUpdate());

      ps.clearParameters();
      ps.setInt(1, 3);
      for (int i = 2; i <= 12; i++)
        ps.setNull(i, Types.VARCHAR);
      // setObject with a target type and scale 0 stores Short 4 in S.
      ps.setObject(2, Short.valueOf((short)4), Types.SMALLINT, 0);
      // A Date bound to the TIMESTAMP column must read back through getDate as the same date.
      ps.setDate(10, Date.valueOf("2022-02-03"));
      ps.setTime(11, Time.valueOf("01:02:03"), Calendar.getInstance());
      assertEquals(1, ps.executeUpdate());

      PreparedStatement q = c.prepareStatement("SELECT * FROM PS WHERE I = ?");
      q.setInt(1, 1);
      ResultSet rs = q.executeQuery();
      assertTrue(rs.next());
      assertEquals(9000000001L, rs.getLong(4));
      assertEquals(new BigDecimal("99.99"), rs.getBigDecimal(6));
      assertEquals("xy  ", rs.getString(8));
      assertEquals(Timestamp.valueOf("2023-01-02 03:04:05.5"), rs.getTimestamp(10));
      assertEquals(Time.valueOf("23:59:58"), rs.getTime(11));
      assertArrayEquals(new byte[] { 9, 8 }, rs.getBytes(12));

      q.setInt(1, 2);
      rs = q.executeQuery();
      assertTrue(rs.next());
      assertEquals(0.5, rs.getDouble(5));
      assertEquals("obj", rs.getString(7));
      // The bit column that was bound to NULL reads as false, with wasNull true.
      assertFalse(rs.getBoolean(9));
      assertTrue(rs.wasNull());
      assertEquals(instant, rs.getTimestamp(10, utc));
      assertNull(rs.getTime(11));

      q.setInt(1, 3);
      rs = q.executeQuery();
      assertTrue(rs.next());
      assertNull(rs.getString(7));
      assertEquals(4, rs.getShort(2));
      assertEquals(Date.valueOf("2022-02-03"), rs.getDate(10));
      assertEquals(Time.valueOf("01:02:03"), rs.getTime(11));
      assertFalse(rs.next());

      // clearParameters is accepted before anything is bound and between bindings; only the
      // bindings made after the last clear are used.
      PreparedStatement two = c.prepareStatement("INSERT INTO PS (I, V) VALUES (?, ?)");
      two.clearParameters();
      two.setInt(1, 4);
      two.clearParameters();
      two.setInt(1, 4);
      two.setString(2, "two");
      assertEquals(1, two.executeUpdate());

      // q has one parameter, so setting index 2 must give the driver's message at index 11; a NULL
      // of type ARRAY gives 12, executeQuery with SQL text on a prepared statement gives 13, and
      // addBatch gives 10.
      assertDriverError(11, () -> q.setInt(2, 1));
      assertDriverError(12, () -> q.setNull(1, Types.ARRAY));
      assertDriverError(13, () -> q.executeQuery("SELECT 1 FROM DUAL"));
      assertDriverError(10, () -> q.addBatch());
    }
  }

  /**
   * Repeats unit and cuts the result to exactly length characters: repeat("ab", 5) builds "ababab"
   * and returns "ababa".
   */
  static String repeat(String unit, int length)
  {
    StringBuilder b = new StringBuilder();
    while (b.length() < length)
      b.append(unit);
    return b.substring(0, length);
  }

  @Test
  void streamParametersAreSentAtExecution() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "SP", "ID INTEGER, A VARCHAR(10000), U VARCHAR(10000), B BLOB, V VARBINARY(100), C VARCHAR(100)");
      // ascii is 5000 characters long, the length passed with it; unicode is 3000 characters,
      // whose UTF-16BE encoding is the 6000 bytes passed with it.
      String ascii = repeat("ascii-", 5000);
      String unicode = repeat("unicode ", 3000);
      byte[] blob = new byte[3000];
      for (int i = 0; i < blob.length; i++)
        blob[i] = (byte)i;
      PreparedStatement ps = c.prepareStatement("INSERT INTO SP VALUES (?, ?, ?, ?, ?, ?)");
      ps.setInt(1, 1);
      ps.setAsciiStream(2, new java.io.ByteArrayInputStream(ascii.getBytes("US-ASCII")), 5000);
      ps.setUnicodeStream(3, new java.io.ByteArrayInputStream(unicode.getBytes("UTF-16BE")), 6000);
      ps.setBinaryStream(4, new java.io.ByteArrayInputStream(blob), blob.length);
      ps.setBinaryStream(5, new java.io.ByteArrayInputStream(new byte[] { 7, 8, 9 }), 3);
      // A binary stream bound to the VARCHAR column C must arrive as the text "whole".
      ps.setBinaryStream(6, new java.io.ByteArrayInputStream("whole".getBytes("US-ASCII")), 5);
      assertEquals(1, ps.executeUpdate());

      ResultSet rs = st.executeQuery("SELECT A, U, B, V, C FROM SP");
      assertTrue(rs.next());
      assertEquals(ascii, rs.getString(1));
      assertEquals(unicode, rs.getString(2));
      assertArrayEquals(blob, rs.getBlob(3).getBytes(1, blob.length));
      assertArrayEquals(new byte[] { 7, 8, 9 }, rs.getBytes(4));
      assertEquals("whole", rs.getString(5));

      // streams shorter than their declared length, and one whose available() tells less
      ps.setInt(1, 2);
      // Declared lengths here are 10, 0 and 10 against 5, 0 and 2 real bytes; the stored values
      // must hold only what the streams gave. The SequenceInputStream's available() reports 1 byte
      // while 3 are there, and all 3 must still be sent.
      ps.setAsciiStream(2, new java.io.ByteArrayInputStream("short".getBytes("US-ASCII")), 10);
      ps.setUnicodeStream(3, new java.io.ByteArrayInputStream(new byte[0]), 0);
      ps.setBinaryStream(4, new java.io.ByteArrayInputStream(new byte[] { 1, 2 }), 10);
      ps.setBinaryStream(5, new java.io.SequenceInputStream(new java.io.ByteArrayInputStream(new byte[] { 7 }),
        new java.io.ByteArrayInputStream(new byte[] { 8, 9 })), 3);
      ps.setNull(6, Types.VARCHAR);
      // The preemptive timeout turns a wait for bytes that never come into a test failure after 30
      // seconds instead of a hang.
      assertTimeoutPreemptively(java.time.Duration.ofSeconds(30), () -> assertEquals(1, ps.executeUpdate()));
      rs = st.executeQuery("SELECT A, B, V FROM SP WHERE ID = 2");
      assertTrue(rs.next());
      assertEquals("short", rs.getString(1));
      // Asking for 10 bytes gives back only the 2 that were stored.
      assertArrayEquals(new byte[] { 1, 2 }, rs.getBlob(2).getBytes(1, 10));
      assertArrayEquals(new byte[] { 7, 8, 9 }, rs.getBytes(3));
    }
  }

  @Test
  void callableStatementInOutAndInOutParameters() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      st.executeUpdate("DROP PROCEDURE IF EXISTS TWICE");
      // TWICE sets Y to twice X and adds 1 to the INOUT Z; it sets N to 'café' only when X is 5,
      // so for any other X, N is NULL.
      st.executeUpdate("CREATE PROCEDURE TWICE(IN X INTEGER, OUT Y INTEGER, INOUT Z DECIMAL(10,2), OUT N VARCHAR(10)) "
        + "BEGIN ATOMIC SET Y = X * 2; SET Z = Z + 1; SET N = CASE WHEN X = 5 THEN 'caf\u00e9' END; END");
      CallableStatement cs = c.prepareCall("{call TWICE(?, ?, ?, ?)}");
      cs.setInt(1, 21);
      cs.registerOutParameter(2, Types.INTEGER);
      cs.setBigDecimal(3, new BigDecimal("1.50"));
      // Parameter 3 is both set and registered, so it is INOUT; the scale of 2 keeps 2.50 at two
      // decimals.
      cs.registerOutParameter(3, Types.DECIMAL, 2);
      cs.registerOutParameter(4, Types.VARCHAR);
      cs.execute();
      // With X = 21 and Z = 1.50: Y is 42, Z is 2.50, and N is NULL.
      assertEquals(42, cs.getInt(2));
      assertFalse(cs.wasNull());
      assertEquals(new BigDecimal("2.50"), cs.getBigDecimal(3));
      assertEquals(Integer.valueOf(42), cs.getObject(2));
      assertNull(cs.getString(4));
      assertTrue(cs.wasNull());

      // With X = 5 and Z = 0.25: Y is 10, Z is 1.25, and N is 'café', so a non-ASCII output string
      // must come through intact.
      cs.setInt(1, 5);
      cs.setBigDecimal(3, new BigDecimal("0.25"));
      cs.execute();
      assertEquals(10, cs.getInt(2));
      assertEquals(new BigDecimal("1.25"), cs.getBigDecimal(3));
      assertEquals("caf\u00e9", cs.getString(4));

      fresh(st, "CALLED", "ID INTEGER");
      st.executeUpdate("INSERT INTO CALLED VALUES (1)");
      // prepareCall also accepts plain DML; here it deletes the single row and reports 1.
      assertEquals(1, c.prepareCall("DELETE FROM CALLED").executeUpdate());

      // Reading the input-only parameter 1 must fail with exactly this message, and reading the
      // INTEGER output 2 as a string must also fail.
      SQLException notOut = assertThrows(SQLException.class, () -> cs.getInt(1));
      assertEquals("Not an output parameter", notOut.getMessage());
      assertThrows(SQLException.class, () -> cs.getString(2));
      // Registering output 2 again, as NUMERIC instead of INTEGER, must give the driver's message
      // at index 9.
      assertDriverError(9, () -> cs.registerOutParameter(2, Types.NUMERIC));
      cs.setString(1, "7");
      // Parameter 1 now holds a string, so registering it as an INTEGER output must fail with a
      // message that starts "Input and Output".
      SQLException mismatch = assertThrows(SQLException.class, () -> cs.registerOutParameter(1, Types.INTEGER));
      assertTrue(mismatch.getMessage().startsWith("Input and Output"), mismatch.getMessage());
    }
  }

  @Test
  void columnStreamsAndLobs() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "LB", "ID INTEGER, T VARCHAR(10000), BIN VARBINARY(10000), B BLOB, C CLOB");
      // text is "stream " repeated and cut to 4000 characters; each byte of bytes is i * 7 wrapped
      // to a byte.
      String text = repeat("stream ", 4000);
      byte[] bytes = new byte[5000];
      for (int i = 0; i < bytes.length; i++)
        bytes[i] = (byte)(i * 7);
      PreparedStatement ps = c.prepareStatement("INSERT INTO LB VALUES (?, ?, ?, ?, ?)");
      ps.setInt(1, 1);
      ps.setString(2, text);
      ps.setBytes(3, bytes);
      Blob blob = c.createBlob();
      // setBytes answers the 5 bytes written and setString the 11 characters written.
      assertEquals(5, blob.setBytes(1, new byte[] { 1, 2, 3, 4, 5 }));
      Clob clob = c.createClob();
      assertEquals(11, clob.setString(1, "hello world"));
      ps.setBlob(4, blob);
      ps.setClob(5, clob);
      assertEquals(1, ps.executeUpdate());
      ps.setInt(1, 2);
      ps.setNull(2, Types.VARCHAR);
      ps.setNull(3, Types.VARBINARY);
      ps.setNull(4, Types.BLOB);
      ps.setNull(5, Types.CLOB);
      assertEquals(1, ps.executeUpdate());

      // a column's stream is read once, so each stream reads a column of its own
      ResultSet rs = st.executeQuery("SELECT T, BIN, B, C, T AS U, T AS R, T AS W FROM LB ORDER BY ID");
      assertTrue(rs.next());
      java.io.InputStream in = rs.getAsciiStream(1);
      // available() must report the whole value at once: one byte a character for the ASCII
      // stream, two for the Unicode stream.
      assertEquals(text.length(), in.available());
      assertEquals(text, new String(in.readAllBytes(), "US-ASCII"));
      in = rs.getUnicodeStream("U");
      assertEquals(2 * text.length(), in.available());
      assertEquals(text, new String(in.readNBytes(2 * text.length()), "UTF-16BE"));
      assertEquals('s', rs.getUnicodeStream("W").read());
      StringBuilder chars = new StringBuilder();
      java.io.Reader reader = rs.getCharacterStream(6);
      for (int ch = reader.read(); ch != -1; ch = reader.read())
        chars.append((char)ch);
      assertEquals(text, chars.toString());
      in = rs.getBinaryStream("BIN");
      assertArrayEquals(bytes, in.readAllBytes());

      Blob b = rs.getBlob(3);
      assertEquals(5, b.length());
      // LOB positions start at 1: getBytes(2, 2) gives the bytes at positions 2 and 3, and the
      // pattern {3, 4} is found at position 3.
      assertArrayEquals(new byte[] { 2, 3 }, b.getBytes(2, 2));
      assertEquals(3, b.position(new byte[] { 3, 4 }, 1));
      assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, b.getBinaryStream().readAllBytes());
      Clob cl = rs.getClob("C");
      assertEquals(11, cl.length());
      // In "hello world", getSubString(7, 5) gives "world"; after truncate(5), asking for 11
      // characters returns only "hello".
      assertEquals("world", cl.getSubString(7, 5));
      assertEquals(7, cl.position("world", 1));
      cl.truncate(5);
      assertEquals("hello", cl.getSubString(1, 11));
      Blob big = c.createBlob();
      // Writing 35000 zero bytes at position 5001 grows the 5000-byte blob to 40000 bytes, and
      // asking for 70000 returns just those 40000.
      big.setBytes(1, bytes);
      big.setBytes(5001, new byte[35000]);
      assertEquals(40000, big.getBytes(1, 70000).length);

      // The second row is all NULL: stream and LOB getters must return null, with wasNull true.
      assertTrue(rs.next());
      assertNull(rs.getAsciiStream(1));
      assertTrue(rs.wasNull());
      assertNull(rs.getBinaryStream(2));
      assertNull(rs.getBlob(3));
      assertNull(rs.getClob(4));
      assertTrue(rs.wasNull());
    }
  }

  @Test
  void catalogCallsAnswerFromTheTestsOwnObjects() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      // CHILD references PARENT, so CHILD is dropped before fresh drops and recreates PARENT.
      st.executeUpdate("DROP TABLE IF EXISTS CHILD");
      fresh(st, "PARENT", "PID INTEGER PRIMARY KEY, NAME VARCHAR(20)");
      st.executeUpdate("CREATE TABLE CHILD (CID INTEGER PRIMARY KEY, PID INTEGER REFERENCES PARENT(PID))");
      st.executeUpdate("CREATE INDEX PARENT_NAME ON PARENT(NAME)");
      st.executeUpdate("DROP PROCEDURE IF EXISTS CAT_PROC");
      // CAT_PROC has the single parameter A; its local variable B must not appear among the
      // procedure columns.
      st.executeUpdate("CREATE PROCEDURE CAT_PROC(IN A INTEGER) BEGIN ATOMIC DECLARE B INTEGER; SET B = A; END");
      DatabaseMetaData md = c.getMetaData();

      assertTrue(names(md.getTables(null, null, "PARENT", null), "TABLE_NAME").contains("PARENT"));
      // POL__SCHEMATA must be listed when views are asked for, and the table PARENT must not be.
      assertTrue(names(md.getTables(null, null, "POL__SCHEMATA", new String[] { "VIEW" }), "TABLE_NAME").contains("POL__SCHEMATA"));
      assertTrue(names(md.getTables(null, null, "PARENT", new String[] { "VIEW" }), "TABLE_NAME").isEmpty());
      ResultSet rs = md.getTables(null, null, "PARENT", null);
      // The tables result must have 5 columns, and the version column and column privilege results
      // 8 each.
      assertEquals(5, rs.getMetaData().getColumnCount());
      assertEquals(java.util.List.of("PID", "NAME"), names(md.getColumns(null, null, "PARENT", null), "COLUMN_NAME"));
      assertEquals(java.util.List.of("PID"), names(md.getPrimaryKeys(null, null, "PARENT"), "COLUMN_NAME"));
      assertEquals(java.util.List.of("PARENT"), names(md.getImportedKeys(null, null, "CHILD"), "PKTABLE_NAME"));
      assertEquals(java.util.List.of("CHILD"), names(md.getExportedKeys(null, null, "PARENT"), "FKTABLE_NAME"));
      // The cross reference from PARENT to CHILD must list the foreign key column PID.
      assertEquals(java.util.List.of("PID"), names(md.getCrossReference(null, null, "PARENT", null, null, "CHILD"), "FKCOLUMN_NAME"));
      assertTrue(names(md.getIndexInfo(null, null, "PARENT", false, false), "INDEX_NAME").contains("PARENT_NAME"));
      assertEquals(java.util.List.of("PID"), names(md.getBestRowIdentifier(null, null, "PARENT", DatabaseMetaData.bestRowTransaction, true), "COLUMN_NAME"));
      assertEquals(8, md.getVersionColumns(null, null, "PARENT").getMetaData().getColumnCount());
      assertEquals(8, md.getColumnPrivileges(null, null, "PARENT", null).getMetaData().getColumnCount());
      assertTrue(names(md.getTablePrivileges(null, null, "PARENT"), "TABLE_NAME").contains("PARENT"));

      rs = md.getProcedures(null, null, "CAT_PROC");
      assertEquals("PROCEDURE_CAT", rs.getMetaData().getColumnName(1));
      assertEquals(java.util.List.of("CAT_PROC"), names(rs, "PROCEDURE_NAME"));
      rs = md.getProcedureColumns(null, null, "CAT_PROC", null);
      assertEquals("PROCEDURE_SCHEM", rs.getMetaData().getColumnName(2));
      assertEquals(java.util.List.of("A"), names(rs, "COLUMN_NAME"));
      rs = md.getTypeInfo();
      // Type info must put PRECISION at column 3 and AUTO_INCREMENT at column 12.
      assertEquals("PRECISION", rs.getMetaData().getColumnName(3));
      assertEquals("AUTO_INCREMENT", rs.getMetaData().getColumnName(12));
      assertTrue(names(rs, "TYPE_NAME").contains("INTEGER"));
      assertTrue(names(md.getSchemas(), "TABLE_SCHEM").contains("PUBLIC"));
      // Exactly one catalog is expected.
      assertEquals(1, names(md.getCatalogs(), "TABLE_CAT").size());
      // The table types must be exactly TABLE and "VIEW ", with its trailing space.
      assertEquals(java.util.List.of("TABLE", "VIEW "), names(md.getTableTypes(), "TABLE_TYPE"));

      assertFalse(md.getDatabaseProductVersion().isEmpty());
      assertNotNull(md.getUserName());
      assertEquals(Connection.TRANSACTION_READ_COMMITTED, md.getDefaultTransactionIsolation());
      assertTrue(md.supportsResultSetType(ResultSet.TYPE_SCROLL_INSENSITIVE));
    }
  }

  /** The values of one column of a result set, in order. */
  static java.util.List<String> names(ResultSet rs, String column) throws SQLException
  {
    // Reads rs through to its end, so the result set can't be read again afterwards; NULL values
    // appear in the list as null.
    java.util.List<String> values = new java.util.ArrayList<>();
    while (rs.next())
      values.add(rs.getString(column));
    return values;
  }
}
