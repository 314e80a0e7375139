/*
 * STAND-IN for the database engine that the driver's native library and network service talk
 * to; that engine can't be had. It keeps ODBC statement behaviour (handles, prepare, bind, data
 * at execution, fetch, get data, column attributes, options, catalog calls, LOB locators) and
 * hands the SQL work to HSQLDB. Its static methods have the shape of the native methods of the
 * driver's LiteEmb classes (same name, the parameters less the object), so the native library
 * stand-in forwards one for one and the server stand-in calls the same methods.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Engine
{
    /** The folder that holds a file database per DSN. */
    public static final String DATA_DIR = "polite.data";

    static final class Conn
    {
        Connection c;
        String dsn;
        String user;
    }

    static final class Params
    {
        Object[] values;
        boolean[] bound;
        int[] types;
        boolean[] atExec;
        int[] atExecCType;
        int[] token;

        Params(int n)
        {
            values = new Object[n];
            bound = new boolean[n];
            types = new int[n];
            atExec = new boolean[n];
            atExecCType = new int[n];
            token = new int[n];
        }
    }

    static final class Stmt
    {
        Conn conn;
        PreparedStatement ps;
        Statement exec;
        ResultSet rs;
        int updateCount = -1;
        int columnLimit = Integer.MAX_VALUE;
        int[] options = new int[8];
        String cursorName;
        Params params;
        Map<Integer, int[]> outs = new HashMap<>();
        List<Integer> pending;
        int current = -1;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringBuilder chars = new StringBuilder();
        Map<Integer, Integer> streamPos = new HashMap<>();
    }

    static final class Lob
    {
        byte[] data;
    }

    static final AtomicInteger ids = new AtomicInteger();
    static final Map<Integer, Conn> conns = new ConcurrentHashMap<>();
    static final Map<Integer, Stmt> stmts = new ConcurrentHashMap<>();
    static final Map<Integer, Params> buffers = new ConcurrentHashMap<>();
    static final Map<Integer, Lob> lobs = new ConcurrentHashMap<>();

    private Engine()
    {
    }

    // ****************** handles and signals ********************

    static Conn conn(int hdbc) throws SQLException
    {
        Conn c = conns.get(hdbc);
        if (c == null)
            throw new SQLException("Invalid connection handle", "08003");
        return c;
    }

    static Stmt stmt(int hstmt) throws SQLException
    {
        Stmt s = stmts.get(hstmt);
        if (s == null)
            throw new SQLException("Invalid statement handle", "S1000");
        return s;
    }

    static ResultSet rs(int hstmt) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.rs == null)
            throw new SQLException("Invalid cursor state", "24000");
        return s.rs;
    }

    static ResultSet row(int hstmt, int col) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.rs == null)
            throw new SQLException("Invalid cursor state", "24000");
        if (col < 1 || col > columns(s))
            throw new SQLException("Invalid column number " + col, "S1002");
        return s.rs;
    }

    /** The driver's own signal for an SQL NULL value (and for the end of a column stream). */
    static SQLException nullValue()
    {
        try
        {
            java.lang.reflect.Constructor<?> k =
                Class.forName("oracle.lite.poljdbc.POLJDBCNullException").getDeclaredConstructor();
            k.setAccessible(true);
            return (SQLException)k.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            return new SQLException("NULL value");
        }
    }

    static <T> T checked(ResultSet rs, T value) throws SQLException
    {
        if (rs.wasNull())
            throw nullValue();
        return value;
    }

    // ****************** connections ********************

    /** Opens the DSN of a KEY=value; connect string as a file database under the data folder. */
    public static int jniConnect(String connectString) throws SQLException
    {
        Map<String, String> keys = new HashMap<>();
        for (String part : connectString.split(";"))
        {
            int eq = part.indexOf('=');
            if (eq > 0)
                keys.put(part.substring(0, eq).trim().toUpperCase(), part.substring(eq + 1));
        }
        String dsn = keys.get("DSN");
        if (dsn == null || dsn.isEmpty())
            throw new SQLException("Data source name not found", "IM002");
        // Only DSN and UID are read from the connect string, and every connection opens as SA, so
        // a PWD key is ignored, whereas in an ODBC connect string PWD carries the password.
        String dir = System.getProperty(DATA_DIR, ".");
        Conn conn = new Conn();
        conn.dsn = dsn;
        conn.user = keys.containsKey("UID") ? keys.get("UID") : "SYSTEM";
        conn.c = DriverManager.getConnection(
            "jdbc:hsqldb:file:" + dir + "/" + dsn + ";sql.syntax_ora=true;shutdown=true", "SA", "");
        DatabaseMetaData md = conn.c.getMetaData();
        try (ResultSet rs = md.getTables(null, null, "POL__SCHEMATA", null))
        {
            if (!rs.next())
                try (Statement st = conn.c.createStatement())
                {
                    st.execute("CREATE VIEW POL__SCHEMATA AS SELECT SCHEMA_NAME AS NAME "
                               + "FROM INFORMATION_SCHEMA.SCHEMATA");
                }
        }
        int h = ids.incrementAndGet();
        conns.put(h, conn);
        return h;
    }

    public static void jniDisconnect(int hdbc) throws SQLException
    {
        Conn c = conn(hdbc);
        for (Map.Entry<Integer, Stmt> e : stmts.entrySet())
            if (e.getValue().conn == c)
                jniFreeStmt(hdbc, e.getKey(), (short)1);
        conns.remove(hdbc);
        c.c.close();
    }

    public static void jniSetConnectOptionBool(int hdbc, short option, boolean value) throws SQLException
    {
        Connection c = conn(hdbc).c;
        if (option == 101)
            c.setReadOnly(value);
        else
            c.setAutoCommit(value);
    }

    /**
     * The option code is ignored and every integer option sets the transaction isolation, and
     * below every string option sets the catalog and every non-101 boolean sets autocommit,
     * whereas in ODBC the option code chooses the attribute.
     */
    public static void jniSetConnectOptionInt(int hdbc, short option, int value) throws SQLException
    {
        conn(hdbc).c.setTransactionIsolation(value);
    }

    public static void jniSetConnectOptionStr(int hdbc, short option, String value) throws SQLException
    {
        conn(hdbc).c.setCatalog(value);
    }

    public static boolean jniGetConnectOptionBool(int hdbc, short option) throws SQLException
    {
        Connection c = conn(hdbc).c;
        return option == 101 ? c.isReadOnly() : c.getAutoCommit();
    }

    public static int jniGetConnectOptionInt(int hdbc, short option) throws SQLException
    {
        return conn(hdbc).c.getTransactionIsolation();
    }

    public static String jniGetConnectOptionStr(int hdbc, short option) throws SQLException
    {
        return conn(hdbc).c.getCatalog();
    }

    /** 2 data source name, 16 database name, 18 DBMS version, 47 user name. */
    public static String jniGetInfoStr(int hdbc, short infoType) throws SQLException
    {
        Conn c = conn(hdbc);
        switch (infoType)
        {
            case 2:
            case 16:
                return c.dsn;
            case 18:
                return c.c.getMetaData().getDatabaseProductVersion();
            case 47:
                return c.user;
            // Only these four types are answered, and any other throws S1096, whereas ODBC's
            // SQLGetInfo defines many more information types.
            default:
                throw new SQLException("Information type out of range", "S1096");
        }
    }

    /** 26 default transaction isolation. */
    public static int jniGetInfoInt(int hdbc, short infoType) throws SQLException
    {
        if (infoType != 26)
            throw new SQLException("Information type out of range", "S1096");
        return conn(hdbc).c.getMetaData().getDefaultTransactionIsolation();
    }

    /** 0 commit, 1 rollback. */
    public static void jniTransact(int hdbc, short txnCode) throws SQLException
    {
        if (txnCode == 0)
            conn(hdbc).c.commit();
        else
            conn(hdbc).c.rollback();
    }

    public static String jniNativeSql(int hdbc, String sql) throws SQLException
    {
        return conn(hdbc).c.nativeSQL(sql);
    }

    // ****************** statements ********************

    public static int jniAllocStmt(int hdbc) throws SQLException
    {
        Stmt s = new Stmt();
        s.conn = conn(hdbc);
        int h = ids.incrementAndGet();
        stmts.put(h, s);
        return h;
    }

    static void closeCursor(Stmt s) throws SQLException
    {
        if (s.rs != null)
            s.rs.close();
        s.rs = null;
        s.streamPos.clear();
    }

    /** 0 close the cursor, 1 drop the statement, 2 unbind, 3 reset the parameters. */
    public static void jniFreeStmt(int hdbc, int hstmt, short option) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (option == 0 || option == 1)
            closeCursor(s);
        // Option 3 only drops a pending data-at-execution sequence while the bound values stay in
        // use, and option 2 does nothing, whereas ODBC's SQL_RESET_PARAMS releases parameter
        // bindings and SQL_UNBIND releases column bindings.
        if (option == 3)
            s.pending = null;
        if (option == 1)
        {
            stmts.remove(hstmt);
            if (s.exec != null)
                s.exec.close();
        }
    }

    /** 0 query timeout, 1 max rows, 2 no-scan, 3 max length, 6 cursor type, 7 concurrency. */
    public static void jniSetStmtOptionInt(int hdbc, int hstmt, short option, int value) throws SQLException
    {
        if (option < 0 || option > 7 || option == 4 || option == 5)
            throw new SQLException("Option type out of range", "S1092");
        // Options 6 and 7 are stored, but apply never reads them and every statement is made
        // scroll-insensitive and read-only, whereas in ODBC these options choose the cursor type
        // and concurrency.
        stmt(hstmt).options[option] = value;
    }

    public static void jniSetStmtOptionBool(int hdbc, int hstmt, short option, boolean value) throws SQLException
    {
        jniSetStmtOptionInt(hdbc, hstmt, option, value ? 1 : 0);
    }

    /** Besides the settable options: 14 the row number, 15 the result columns of the last execution. */
    public static int jniGetStmtOptionInt(int hdbc, int hstmt, short option) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (option == 14)
            return s.rs == null ? 0 : s.rs.getRow();
        if (option == 15)
            return s.rs == null ? 0 : columns(s);
        if (option < 0 || option > 7)
            throw new SQLException("Option type out of range", "S1092");
        return s.options[option];
    }

    static void apply(Stmt s) throws SQLException
    {
        s.exec.setQueryTimeout(s.options[0]);
        s.exec.setMaxRows(s.options[1]);
        s.exec.setEscapeProcessing(s.options[2] == 0);
        s.exec.setMaxFieldSize(s.options[3]);
    }

    static void results(Stmt s, boolean hasRows) throws SQLException
    {
        s.columnLimit = Integer.MAX_VALUE;
        s.rs = hasRows ? s.exec.getResultSet() : null;
        s.updateCount = hasRows ? -1 : s.exec.getUpdateCount();
    }

    public static void jniExecDirect(int hdbc, int hstmt, String sql) throws SQLException
    {
        Stmt s = stmt(hstmt);
        closeCursor(s);
        if (s.exec != null)
            s.exec.close();
        s.exec = s.conn.c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        apply(s);
        results(s, s.exec.execute(sql));
    }

    public static void jniCancel(int hdbc, int hstmt) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.exec != null)
            s.exec.cancel();
    }

    public static int jniRowCount(int hdbc, int hstmt) throws SQLException
    {
        return stmt(hstmt).updateCount;
    }

    public static boolean jniMoreResults(int hdbc, int hstmt) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.exec == null)
        {
            closeCursor(s);
            return false;
        }
        s.streamPos.clear();
        boolean rows = s.exec.getMoreResults();
        results(s, rows);
        return rows || s.updateCount != -1;
    }

    public static void jniSetCursorName(int hdbc, int hstmt, String name) throws SQLException
    {
        // The name is only kept for jniGetCursorName and is never given to the statement that runs
        // the SQL, so, unlike an ODBC cursor name, it can't be used in a positioned UPDATE or
        // DELETE.
        stmt(hstmt).cursorName = name;
    }

    public static String jniGetCursorName(int hdbc, int hstmt) throws SQLException
    {
        Stmt s = stmt(hstmt);
        return s.cursorName != null ? s.cursorName : "SQL_CUR" + hstmt;
    }

    // ****************** prepared statements and parameters ********************

    public static int jniAllocParamBuffer(int len) throws SQLException
    {
        int h = ids.incrementAndGet();
        buffers.put(h, new Params(len));
        return h;
    }

    public static void jniFreeParamBuffer(int paramBuffer) throws SQLException
    {
        buffers.remove(paramBuffer);
    }

    public static void jniResetParamBuffer(int paramBuffer) throws SQLException
    {
        Params p = buffers.get(paramBuffer);
        if (p != null)
            buffers.put(paramBuffer, new Params(p.values.length));
    }

    /** Prepares sql (a call escape or CALL as a callable statement); answers the parameter count. */
    public static int jniPrepare(int hdbc, int hstmt, String sql) throws SQLException
    {
        Stmt s = stmt(hstmt);
        String head = sql.trim().toUpperCase();
        Connection c = s.conn.c;
        s.ps = (head.startsWith("{") || head.startsWith("CALL"))
            ? c.prepareCall(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
            : c.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        s.exec = s.ps;
        return s.ps.getParameterMetaData().getParameterCount();
    }

    /** The parameter's SQL type, as the java.sql.Types code of ODBC 2's set. */
    public static int jniDescribeParam(int hdbc, int hstmt, int paramNum, int ioType) throws SQLException
    {
        int t = stmt(hstmt).ps.getParameterMetaData().getParameterType(paramNum);
        return t == Types.BOOLEAN ? Types.BIT : t;
    }

    static void bind(int hstmt, int paramBuffer, int paramNum, Object value, int sqlType)
        throws SQLException
    {
        Stmt s = stmt(hstmt);
        Params p = buffers.get(paramBuffer);
        if (p == null || paramNum < 1 || paramNum > p.values.length)
            throw new SQLException("Invalid parameter number", "S1093");
        s.params = p;
        p.values[paramNum - 1] = value;
        p.bound[paramNum - 1] = true;
        p.types[paramNum - 1] = sqlType;
        p.atExec[paramNum - 1] = false;
    }

    static boolean isChar(int sqlType)
    {
        return sqlType == Types.CHAR || sqlType == Types.VARCHAR || sqlType == Types.LONGVARCHAR;
    }

    public static void jniBindNull(int hdbc, int hstmt, int paramBuffer, int paramNum, short sqlType) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, null, sqlType);
    }

    public static void jniBindDataBool(int hdbc, int hstmt, int paramBuffer, int paramNum, boolean v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataByte(int hdbc, int hstmt, int paramBuffer, int paramNum, byte v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataShort(int hdbc, int hstmt, int paramBuffer, int paramNum, short v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataInt(int hdbc, int hstmt, int paramBuffer, int paramNum, int v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataLong(int hdbc, int hstmt, int paramBuffer, int paramNum, String v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, Long.valueOf(v), sqlT);
    }

    public static void jniBindDataFloat(int hdbc, int hstmt, int paramBuffer, int paramNum, float v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataDouble(int hdbc, int hstmt, int paramBuffer, int paramNum, double v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    public static void jniBindDataNumeric(int hdbc, int hstmt, int paramBuffer, int paramNum, String v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, new BigDecimal(v), sqlT);
    }

    public static void jniBindDataStr(int hdbc, int hstmt, int paramBuffer, int paramNum, String v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    /** Bytes bound to a character parameter are taken as latin1 text. */
    public static void jniBindDataBinary(int hdbc, int hstmt, int paramBuffer, int paramNum, byte[] v, int sqlT, int maxlen) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum,
             isChar(sqlT) ? new String(v, StandardCharsets.ISO_8859_1) : v, sqlT);
    }

    /** flag 0 date, 1 time, 2 timestamp; month 1-based. */
    public static void jniBindDataTimestamp(int hdbc, int hstmt, int paramBuffer, int paramNum, int flag,
                                            int nanos, int sec, int min, int hour, int day, int month,
                                            int year, int sqlT) throws SQLException
    {
        Object v;
        if (flag == 0)
            v = Date.valueOf(LocalDate.of(year, month, day));
        else if (flag == 1)
            v = Time.valueOf(LocalTime.of(hour, min, sec));
        else
            v = Timestamp.valueOf(LocalDateTime.of(year, month, day, hour, min, sec, nanos));
        bind(hstmt, paramBuffer, paramNum, v, sqlT);
    }

    /** A LOB locator's bytes bound as character data of SQL type kind (-401 CLOB). */
    public static void jniBindDataClob(int hdbc, int hstmt, int paramBuffer, int paramNum, int locator, short kind) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, new String(lob(locator).data, StandardCharsets.ISO_8859_1), kind);
    }

    /** A LOB locator's bytes bound as binary data of SQL type kind (-402 BLOB). */
    public static void jniBindDataBlob(int hdbc, int hstmt, int paramBuffer, int paramNum, int locator, short kind) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, lob(locator).data.clone(), kind);
    }

    /** Binds a data-at-execution parameter: p1 C type (1 char, -2 binary), p2 SQL type, p5 token. */
    public static void jniBindp(int hdbc, int hstmt, int paramBuffer, int paramNum, short cType, short sqlType,
                                int precision, int scale, int token, int cbValueMax, long pcbValue) throws SQLException
    {
        bind(hstmt, paramBuffer, paramNum, null, sqlType);
        Params p = buffers.get(paramBuffer);
        p.atExec[paramNum - 1] = true;
        p.atExecCType[paramNum - 1] = cType;
        p.token[paramNum - 1] = token;
    }

    /** Answers true (need data) while data-at-execution parameters wait for their data. */
    public static boolean jniExecute(int hdbc, int hstmt) throws SQLException
    {
        Stmt s = stmt(hstmt);
        closeCursor(s);
        s.pending = new ArrayList<>();
        s.current = -1;
        if (s.params != null)
            for (int i = 0; i < s.params.values.length; i++)
                if (s.params.atExec[i])
                    s.pending.add(i);
        if (!s.pending.isEmpty())
            return true;
        run(s);
        return false;
    }

    /**
     * Stores the data put for the current parameter, then names the next one that needs data
     * (needsData true), or executes the statement (needsData false).
     */
    public static short jniParamData(int hdbc, int hstmt, boolean[] needsData) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.pending == null)
            throw new SQLException("Function sequence error", "S1010");
        if (s.current >= 0)
            s.params.values[s.current] = s.params.atExecCType[s.current] == -2
                ? s.bytes.toByteArray()
                : new String(s.bytes.toByteArray(), StandardCharsets.ISO_8859_1) + s.chars;
        s.bytes.reset();
        s.chars.setLength(0);
        if (s.pending.isEmpty())
        {
            s.pending = null;
            s.current = -1;
            needsData[0] = false;
            run(s);
            return 0;
        }
        s.current = s.pending.remove(0);
        needsData[0] = true;
        return (short)s.params.token[s.current];
    }

    static void put(int hstmt, byte[] b, int len) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (s.current < 0)
            throw new SQLException("Function sequence error", "S1010");
        if (len > 0)
            s.bytes.write(b, 0, len);
    }

    public static void jniPutPartialAscii(int hdbc, int hstmt, byte[] b, int maxlen) throws SQLException
    {
        put(hstmt, b, maxlen);
    }

    public static void jniPutPartialBinary(int hdbc, int hstmt, byte[] b, int maxlen) throws SQLException
    {
        put(hstmt, b, maxlen);
    }

    public static void jniPutPartialUnicode(int hdbc, int hstmt, String b) throws SQLException
    {
        Stmt s = stmt(hstmt);
        put(hstmt, null, 0);
        s.chars.append(b);
    }

    static int jdbcType(int odbcType)
    {
        switch (odbcType)
        {
            case 9: return Types.DATE;
            case 10: return Types.TIME;
            case 11: return Types.TIMESTAMP;
            case -402: return Types.BLOB;
            case -401: return Types.CLOB;
            default: return odbcType;
        }
    }

    /** Runs the prepared statement with its bound parameters and registered output parameters. */
    static void run(Stmt s) throws SQLException
    {
        PreparedStatement ps = s.ps;
        if (ps == null)
            throw new SQLException("Function sequence error", "S1010");
        ps.clearParameters();
        Params p = s.params;
        for (int i = 0; p != null && i < p.values.length; i++)
        {
            if (!p.bound[i])
                continue;
            Object v = p.values[i];
            if (v == null)
                ps.setNull(i + 1, jdbcType(p.types[i]));
            else if (v instanceof byte[])
                ps.setBytes(i + 1, (byte[])v);
            else if (v instanceof String)
                ps.setString(i + 1, (String)v);
            else
                ps.setObject(i + 1, v);
        }
        for (Map.Entry<Integer, int[]> out : s.outs.entrySet())
            ((CallableStatement)ps).registerOutParameter(out.getKey(), jdbcType(out.getValue()[0]),
                                                           out.getValue()[1]);
        apply(s);
        results(s, ps.execute());
    }

    public static void jniBindOutParam(int hdbc, int hstmt, int paramBuffer, int index, int sqlType, int scale) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (!(s.ps instanceof CallableStatement))
            throw new SQLException("Not a procedure call", "S1000");
        s.outs.put(index, new int[] { sqlType, scale });
    }

    /** The output value of a callable statement as the Java object of valType; LOBs as locators. */
    public static Object jniGetOutParam(int hdbc, int hstmt, int index, int valType) throws SQLException
    {
        CallableStatement cs = (CallableStatement)stmt(hstmt).ps;
        Object v;
        switch (valType)
        {
            case Types.BIT: case 36866: v = cs.getBoolean(index); break;
            case Types.TINYINT: case 36867: v = cs.getByte(index); break;
            case Types.SMALLINT: case 36868: v = cs.getShort(index); break;
            case Types.INTEGER: case 36869: v = cs.getInt(index); break;
            case Types.BIGINT: case 36870: v = cs.getLong(index); break;
            case Types.REAL: case 36871: v = cs.getFloat(index); break;
            case Types.FLOAT: case Types.DOUBLE: case 36872: v = cs.getDouble(index); break;
            case Types.NUMERIC: case Types.DECIMAL: case 36873: v = cs.getBigDecimal(index); break;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case 36874: v = cs.getBytes(index); break;
            case Types.DATE: case 36875: v = cs.getDate(index); break;
            case Types.TIME: case 36876: v = cs.getTime(index); break;
            case Types.TIMESTAMP: case 36877: v = cs.getTimestamp(index); break;
            case Types.BLOB: case 36878:
            {
                Blob b = cs.getBlob(index);
                v = b == null ? null : newLob(b.getBytes(1, (int)b.length()));
                break;
            }
            case Types.CLOB: case 36879:
            {
                String c = cs.getString(index);
                v = c == null ? null : newLob(c.getBytes(StandardCharsets.ISO_8859_1));
                break;
            }
            default: v = cs.getString(index); break;
        }
        if (cs.wasNull())
            throw nullValue();
        return v;
    }

    // ****************** results ********************

    static int columns(Stmt s) throws SQLException
    {
        ResultSetMetaData md = s.rs != null ? s.rs.getMetaData() : s.ps != null ? s.ps.getMetaData() : null;
        return md == null ? 0 : Math.min(md.getColumnCount(), s.columnLimit);
    }

    public static int jniNumResultCols(int hdbc, int hstmt) throws SQLException
    {
        return columns(stmt(hstmt));
    }

    public static boolean jniFetch(int hdbc, int hstmt) throws SQLException
    {
        return jniExtendedFetch(hdbc, hstmt, 1, 0);
    }

    /** 1 next, 2 first, 3 last, 4 prior, 5 absolute (0 before the first row), 6 relative. */
    public static boolean jniExtendedFetch(int hdbc, int hstmt, int orientation, int offset) throws SQLException
    {
        Stmt s = stmt(hstmt);
        ResultSet rs = rs(hstmt);
        s.streamPos.clear();
        // One row is moved at a time and no rowset size is read, whereas ODBC's SQLExtendedFetch
        // fetches a rowset of the size set for the statement.
        switch (orientation)
        {
            case 1: return rs.next();
            case 2: return rs.first();
            case 3: return rs.last();
            case 4: return rs.previous();
            case 5:
                if (offset == 0)
                {
                    rs.beforeFirst();
                    return false;
                }
                return rs.absolute(offset);
            case 6: return rs.relative(offset);
            default: throw new SQLException("Fetch type out of range", "S1106");
        }
    }

    static ResultSetMetaData described(int hstmt, int col) throws SQLException
    {
        Stmt s = stmt(hstmt);
        if (col < 1 || col > columns(s))
            throw new SQLException("Invalid column number " + col, "S1002");
        return s.rs != null ? s.rs.getMetaData() : s.ps.getMetaData();
    }

    /** SQLColAttributes text fields: 1 name, 14 type name, 15 table, 16 schema, 17 catalog, 18 label. */
    public static String jniColAttributesStr(int hdbc, int hstmt, short field, int col) throws SQLException
    {
        ResultSetMetaData md = described(hstmt, col);
        switch (field)
        {
            case 1:
            case 18: return md.getColumnLabel(col);
            case 14: return md.getColumnTypeName(col);
            case 15: return md.getTableName(col);
            case 16: return md.getSchemaName(col);
            case 17: return md.getCatalogName(col);
            default: throw new SQLException("Descriptor type out of range", "S1091");
        }
    }

    /**
     * SQLColAttributes number fields: 2 type, 3 length, 4 precision, 5 scale, 6 display size,
     * 7 nullable; and flags (1 true): 8 unsigned, 9 money, 10 updatable, 11 auto-increment,
     * 12 case sensitive; 13 searchable (3 searchable, 0 not).
     */
    public static int jniColAttributesInt(int hdbc, int hstmt, short field, int col) throws SQLException
    {
        ResultSetMetaData md = described(hstmt, col);
        switch (field)
        {
            case 2:
            {
                int t = md.getColumnType(col);
                return t == Types.BOOLEAN ? Types.BIT : t;
            }
            case 3:
            // Field 3 answers the precision, whereas ODBC's SQL_COLUMN_LENGTH is the transfer
            // length in bytes, which can differ from it.
            case 4: return md.getPrecision(col);
            case 5: return md.getScale(col);
            case 6: return md.getColumnDisplaySize(col);
            case 7: return md.isNullable(col);
            case 8: return md.isSigned(col) ? 0 : 1;
            case 9: return md.isCurrency(col) ? 1 : 0;
            case 10: return md.isWritable(col) ? 1 : 0;
            case 11: return md.isAutoIncrement(col) ? 1 : 0;
            case 12: return md.isCaseSensitive(col) ? 1 : 0;
            case 13: return md.isSearchable(col) ? 3 : 0;
            default: throw new SQLException("Descriptor type out of range", "S1091");
        }
    }

    public static boolean jniGetDataBool(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getBoolean(col));
    }

    public static byte jniGetDataByte(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getByte(col));
    }

    public static short jniGetDataShort(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getShort(col));
    }

    public static int jniGetDataInt(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getInt(col));
    }

    public static String jniGetDataLong(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, Long.toString(rs.getLong(col)));
    }

    public static float jniGetDataFloat(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getFloat(col));
    }

    public static double jniGetDataDouble(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getDouble(col));
    }

    public static String jniGetDataNumeric(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        BigDecimal v = rs.getBigDecimal(col);
        return checked(rs, v == null ? null : v.toPlainString());
    }

    public static String jniGetDataString(int hdbc, int hstmt, int col) throws SQLException
    {
        String v = text(row(hstmt, col), col);
        if (v == null)
            throw nullValue();
        return v;
    }

    public static byte[] jniGetDataBinary(int hdbc, int hstmt, int col) throws SQLException
    {
        byte[] v = bytes(row(hstmt, col), col);
        if (v == null)
            throw nullValue();
        return v;
    }

    public static Date jniGetDataDate(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getDate(col));
    }

    public static Time jniGetDataTime(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getTime(col));
    }

    public static Timestamp jniGetDataTimestamp(int hdbc, int hstmt, int col) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        return checked(rs, rs.getTimestamp(col));
    }

    /** A column's value as text: CLOBs whole, binary values as latin1 characters. */
    static String text(ResultSet rs, int col) throws SQLException
    {
        Object v = rs.getObject(col);
        if (v == null)
            return null;
        if (v instanceof Clob)
            return ((Clob)v).getSubString(1, (int)((Clob)v).length());
        if (v instanceof Blob || v instanceof byte[])
            return new String(bytes(rs, col), StandardCharsets.ISO_8859_1);
        return rs.getString(col);
    }

    /** A column's value as bytes: BLOBs whole, text as latin1 bytes. */
    static byte[] bytes(ResultSet rs, int col) throws SQLException
    {
        Object v = rs.getObject(col);
        if (v == null)
            return null;
        if (v instanceof Blob)
            return ((Blob)v).getBytes(1, (int)((Blob)v).length());
        if (v instanceof byte[])
            return (byte[])v;
        return text(rs, col).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ****************** column streams ********************

    /** The length in bytes (isBinary) or characters of the column's value; -1 for NULL. */
    public static int jniGetStreamLength(int hdbc, int hstmt, int col, boolean isBinary) throws SQLException
    {
        ResultSet rs = row(hstmt, col);
        if (isBinary)
        {
            byte[] b = bytes(rs, col);
            return b == null ? -1 : b.length;
        }
        String s = text(rs, col);
        return s == null ? -1 : s.length();
    }

    /**
     * The next part, at most num long, of a column's value from where the last part ended; the
     * end reads as NULL.
     */
    static int part(int hstmt, int col, int length, int num) throws SQLException
    {
        Stmt s = stmt(hstmt);
        int pos = s.streamPos.getOrDefault(col, 0);
        if (num <= 0)
        {
            s.streamPos.put(col, pos);
            return pos;
        }
        if (pos >= length)
            throw nullValue();
        int n = Math.min(num, length - pos);
        s.streamPos.put(col, pos + n);
        return pos;
    }

    public static byte[] jniGetPartialAscii(int hdbc, int hstmt, int col, int num) throws SQLException
    {
        byte[] all = jniGetDataString(hdbc, hstmt, col).getBytes(StandardCharsets.ISO_8859_1);
        int pos = part(hstmt, col, all.length, num);
        return java.util.Arrays.copyOfRange(all, pos, stmt(hstmt).streamPos.get(col));
    }

    public static byte[] jniGetPartialBinary(int hdbc, int hstmt, int col, int num) throws SQLException
    {
        byte[] all = jniGetDataBinary(hdbc, hstmt, col);
        int pos = part(hstmt, col, all.length, num);
        return java.util.Arrays.copyOfRange(all, pos, stmt(hstmt).streamPos.get(col));
    }

    /** num counts the bytes the caller can take, two a character. */
    public static String jniGetPartialUnicode(int hdbc, int hstmt, int col, int num) throws SQLException
    {
        String all = jniGetDataString(hdbc, hstmt, col);
        int pos = part(hstmt, col, all.length(), num / 2);
        return all.substring(pos, stmt(hstmt).streamPos.get(col));
    }

    // ****************** LOB locators ********************

    static Lob lob(int locator) throws SQLException
    {
        Lob l = lobs.get(locator);
        if (l == null)
            throw new SQLException("Invalid LOB locator", "S1000");
        return l;
    }

    static int newLob(byte[] data)
    {
        Lob l = new Lob();
        l.data = data;
        int h = ids.incrementAndGet();
        lobs.put(h, l);
        return h;
    }

    public static int jniCreateLob(int hdbc, int kind) throws SQLException
    {
        conn(hdbc);
        return newLob(new byte[0]);
    }

    public static int jniGetDataBlob(int hdbc, int hstmt, int col) throws SQLException
    {
        return newLob(jniGetDataBinary(hdbc, hstmt, col));
    }

    public static int jniGetDataClob(int hdbc, int hstmt, int col) throws SQLException
    {
        return newLob(jniGetDataString(hdbc, hstmt, col).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Copies up to len bytes from offset into bytes; answers how many. */
    public static int jniGetLobVal(int hdbc, int locator, long offset, int len, byte[] bytes) throws SQLException
    {
        Lob l = lob(locator);
        int n = (int)Math.max(0, Math.min(len, l.data.length - offset));
        System.arraycopy(l.data, (int)offset, bytes, 0, n);
        return n;
    }

    /** Writes len bytes at offset, growing the LOB as needed; answers how many. */
    public static int jniSetLobVal(int hdbc, int locator, long offset, int len, byte[] bytes) throws SQLException
    {
        Lob l = lob(locator);
        if (offset + len > l.data.length)
            l.data = java.util.Arrays.copyOf(l.data, (int)(offset + len));
        System.arraycopy(bytes, 0, l.data, (int)offset, len);
        return len;
    }

    public static int jniGetLobSize(int hdbc, int locator) throws SQLException
    {
        return lob(locator).data.length;
    }

    public static void jniSetLobSize(int hdbc, int locator, long len) throws SQLException
    {
        Lob l = lob(locator);
        l.data = java.util.Arrays.copyOf(l.data, (int)len);
    }

    // ****************** catalog calls ********************

    static String arg(String s)
    {
        return (s == null || s.isEmpty()) ? null : s;
    }

    /** Leaves a catalog result on the statement, cut to the columns of its ODBC 2 layout. */
    static void catalog(int hstmt, ResultSet rs, int width) throws SQLException
    {
        Stmt s = stmt(hstmt);
        closeCursor(s);
        s.rs = rs;
        s.updateCount = -1;
        s.columnLimit = width;
    }

    static DatabaseMetaData md(int hstmt) throws SQLException
    {
        return stmt(hstmt).conn.c.getMetaData();
    }

    public static void jniSQLProcedures(int hdbc, int hstmt, String catalogName, String schemaPattern, String procedureNamePattern) throws SQLException
    {
        catalog(hstmt, md(hstmt).getProcedures(arg(catalogName), arg(schemaPattern), arg(procedureNamePattern)), 8);
    }

    public static void jniSQLProcedureColumns(int hdbc, int hstmt, String catalogName, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
    {
        catalog(hstmt, md(hstmt).getProcedureColumns(arg(catalogName), arg(schemaPattern), arg(procedureNamePattern), arg(columnNamePattern)), 13);
    }

    public static void jniSQLTables(int hdbc, int hstmt, String catalogName, String schemaPattern, String tableNamePattern, String types) throws SQLException
    {
        catalog(hstmt, md(hstmt).getTables(arg(catalogName), arg(schemaPattern), arg(tableNamePattern),
                                           arg(types) == null ? null : types.split(",")), 5);
    }

    public static void jniSQLColumns(int hdbc, int hstmt, String catalogName, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
    {
        catalog(hstmt, md(hstmt).getColumns(arg(catalogName), arg(schemaPattern), arg(tableNamePattern), arg(columnNamePattern)), 12);
    }

    public static void jniSQLColumnPrivileges(int hdbc, int hstmt, String catalogName, String schema, String table, String columnNamePattern) throws SQLException
    {
        catalog(hstmt, md(hstmt).getColumnPrivileges(arg(catalogName), arg(schema), table, arg(columnNamePattern)), 8);
    }

    public static void jniSQLTablePrivileges(int hdbc, int hstmt, String catalogName, String schema, String table) throws SQLException
    {
        catalog(hstmt, md(hstmt).getTablePrivileges(arg(catalogName), arg(schema), arg(table)), 7);
    }

    public static void jniSQLPrimaryKeys(int hdbc, int hstmt, String catalogName, String schema, String table) throws SQLException
    {
        catalog(hstmt, md(hstmt).getPrimaryKeys(arg(catalogName), arg(schema), table), 6);
    }

    /** The primary key side alone lists exported keys, the foreign key side alone imported keys. */
    public static void jniSQLForeignKeys(int hdbc, int hstmt, String PKcatalogName, String PKschema, String PKtable, String FKcatalogName, String FKschema, String FKtable) throws SQLException
    {
        DatabaseMetaData md = md(hstmt);
        ResultSet rs;
        if (arg(PKtable) != null && arg(FKtable) != null)
            rs = md.getCrossReference(arg(PKcatalogName), arg(PKschema), PKtable, arg(FKcatalogName), arg(FKschema), FKtable);
        else if (arg(PKtable) != null)
            rs = md.getExportedKeys(arg(PKcatalogName), arg(PKschema), PKtable);
        else
            rs = md.getImportedKeys(arg(FKcatalogName), arg(FKschema), FKtable);
        catalog(hstmt, rs, 14);
    }

    /** identifierType 1 the best row identifier, 2 the version columns. */
    public static void jniSQLSpecialColumns(int hdbc, int hstmt, int identifierType, String catalogName, String schema, String table, int scope, boolean nullable) throws SQLException
    {
        DatabaseMetaData md = md(hstmt);
        catalog(hstmt, identifierType == 1
                ? md.getBestRowIdentifier(arg(catalogName), arg(schema), table, scope, nullable)
                : md.getVersionColumns(arg(catalogName), arg(schema), table), 8);
    }

    public static void jniGetTypeInfo(int hdbc, int hstmt) throws SQLException
    {
        catalog(hstmt, md(hstmt).getTypeInfo(), 18);
    }

    public static void jniStatistics(int hdbc, int hstmt, String catalogName, String schema, String table, boolean unique, boolean approximate) throws SQLException
    {
        catalog(hstmt, md(hstmt).getIndexInfo(arg(catalogName), arg(schema), table, unique, approximate), 13);
    }
}
