/*
 * STAND-IN for the database's network service, which can't be had: the server the driver's
 * remote transport (jdbc:polite4) talks to. It listens on a loopback TCP port given on its
 * command line, serves each client on its own thread, decodes the ODBC calls LiteThinRequest
 * writes, has the engine stand-in (stubs.Engine) do them and answers in the layout
 * LiteThinResult and each caller read: status 0 success, -1 error (the client then asks for the
 * diagnostic with call 18), 99 need data, 100 no data.
 *
 *     java stubs.Server PORT [DATA-DIRECTORY]
 */
package stubs;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Server implements Runnable
{
    private final ServerSocket listener;

    public Server(int port) throws IOException
    {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort()
    {
        return listener.getLocalPort();
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length > 1)
            System.setProperty(Engine.DATA_DIR, args[1]);
        Server server = new Server(Integer.parseInt(args[0]));
        System.out.println("listening on " + server.listener.getInetAddress().getHostAddress() + ":" + server.getPort());
        server.run();
    }

    /** Accepts clients until the listening socket is closed. */
    public void run()
    {
        try
        {
            while (true)
            {
                Socket s = listener.accept();
                Thread t = new Thread(new Session(s), "client " + s.getPort());
                t.setDaemon(true);
                t.start();
            }
        }
        catch (IOException closed)
        {
        }
    }

    public void close() throws IOException
    {
        listener.close();
    }

    /** One parameter binding of call 5 (Binder.prepareBindParameterRequest). */
    static final class Bind
    {
        short paramType, cType, sqlType, scale;
        int colDef;
    }

    /** The status and the little-endian values of a reply. */
    static final class Reply
    {
        private ByteBuffer buf = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        short status = 0;

        Reply i(int v) { grow(4).putInt(v); return this; }
        Reply s(int v) { grow(2).putShort((short)v); return this; }
        Reply y(int v) { grow(1).put((byte)v); return this; }
        Reply f(float v) { grow(4).putFloat(v); return this; }
        Reply d(double v) { grow(8).putDouble(v); return this; }

        /** A length as an int, then the bytes. */
        Reply bytes(byte[] v) { i(v.length); grow(v.length).put(v); return this; }
        Reply text(String v) { return bytes(v.getBytes(StandardCharsets.ISO_8859_1)); }

        private ByteBuffer grow(int n)
        {
            if (buf.remaining() < n)
            {
                ByteBuffer bigger = ByteBuffer.allocate(Math.max(buf.capacity() * 2, buf.position() + n))
                    .order(ByteOrder.LITTLE_ENDIAN);
                buf.flip();
                buf = bigger.put(buf);
            }
            return buf;
        }

        /** The frame: its length, the status, the values. */
        byte[] frame()
        {
            ByteBuffer out = ByteBuffer.allocate(6 + buf.position()).order(ByteOrder.LITTLE_ENDIAN);
            out.putInt(2 + buf.position()).putShort(status).put(buf.array(), 0, buf.position());
            return out.array();
        }
    }

    static final class Session implements Runnable
    {
        private final Socket socket;
        private final Map<Integer, Integer> engineConn = new HashMap<>();
        private final Map<Integer, Integer> paramBuffer = new HashMap<>();
        private final Map<Integer, Integer> paramCount = new HashMap<>();
        private final Map<Integer, TreeMap<Integer, Bind>> binds = new HashMap<>();
        private SQLException lastError;
        private int nextHandle = 0;
        private ByteBuffer in;

        Session(Socket socket)
        {
            this.socket = socket;
        }

        public void run()
        {
            try (Socket s = socket)
            {
                DataInputStream is = new DataInputStream(s.getInputStream());
                OutputStream os = s.getOutputStream();
                while (true)
                {
                    byte[] len = new byte[4];
                    is.readFully(len);
                    byte[] frame = new byte[ByteBuffer.wrap(len).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                    is.readFully(frame);
                    in = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
                    Reply r = new Reply();
                    in.getShort();
                    short function = in.getShort();
                    try
                    {
                        call(function, in.getShort(), r);
                    }
                    catch (SQLException e)
                    {
                        lastError = e;
                        r = new Reply();
                        r.status = -1;
                        // callers that read a length before the status is checked find -1
                        r.i(-1).i(-1);
                    }
                    os.write(r.frame());
                    os.flush();
                }
            }
            catch (EOFException gone)
            {
            }
            catch (IOException e)
            {
            }
            finally
            {
                for (int hdbc : engineConn.values())
                    try
                    {
                        Engine.jniDisconnect(hdbc);
                    }
                    catch (SQLException e)
                    {
                    }
            }
        }

        /** The call's arguments, decoded by their tags. */
        private List<Object> args(int count) throws SQLException
        {
            List<Object> a = new ArrayList<>();
            for (int k = 0; k < count; k++)
            {
                byte tag = in.get();
                switch (tag)
                {
                    case 'I': a.add(in.getInt()); break;
                    case 'S': a.add(in.getShort()); break;
                    case 'T':
                    {
                        in.getShort();
                        byte[] t = new byte[in.getInt()];
                        in.get(t);
                        in.getShort();
                        a.add(new String(t, StandardCharsets.ISO_8859_1));
                        break;
                    }
                    case 'B':
                    {
                        byte[] t = new byte[in.getInt()];
                        in.get(t);
                        a.add(t);
                        break;
                    }
                    case 'P':
                    {
                        Bind b = new Bind();
                        short col = in.getShort();
                        b.paramType = in.getShort();
                        b.cType = in.getShort();
                        b.sqlType = in.getShort();
                        b.colDef = in.getInt();
                        b.scale = in.getShort();
                        in.getInt();
                        in.getInt();
                        a.add(new Object[] { (int)col, b });
                        break;
                    }
                    default:
                        throw new SQLException("Invalid request argument", "08S01");
                }
            }
            return a;
        }

        private int hdbc(Object handle) throws SQLException
        {
            Integer h = engineConn.get((Integer)handle);
            if (h == null)
                throw new SQLException("Connection not open", "08003");
            return h;
        }

        private static String str(Object a)
        {
            return (String)a;
        }

        private void call(short function, short count, Reply r) throws SQLException
        {
            List<Object> a = args(function == 20 ? 1 : count);
            int h = a.isEmpty() || !(a.get(0) instanceof Integer) ? 0 : (Integer)a.get(0);
            switch (function)
            {
                case 2:  r.i(++nextHandle); break;                          // alloc env
                case 25: break;                                             // free env
                case 1:  r.i(++nextHandle); break;                          // alloc connect
                case 16: engineConn.put(h, Engine.jniConnect(str(a.get(1)))); break;
                case 15: Engine.jniDisconnect(hdbc(h)); engineConn.remove(h); break;
                case 24: break;                                             // free connect
                case 64: r.text("latin1"); break;                           // character set
                case 46:                                                    // set connect option
                {
                    short opt = (Short)a.get(1);
                    if (opt == 109)
                        Engine.jniSetConnectOptionStr(hdbc(h), opt, str(a.get(2)));
                    else if (opt == 108)
                        Engine.jniSetConnectOptionInt(hdbc(h), opt, (Integer)a.get(2));
                    else
                        Engine.jniSetConnectOptionBool(hdbc(h), opt, (Integer)a.get(2) != 0);
                    break;
                }
                case 27:                                                    // get connect option
                {
                    short opt = (Short)a.get(1);
                    if (opt == 109)
                        r.text(Engine.jniGetConnectOptionStr(hdbc(h), opt));
                    else if (opt == 108)
                        r.i(Engine.jniGetConnectOptionInt(hdbc(h), opt));
                    else
                        r.i(Engine.jniGetConnectOptionBool(hdbc(h), opt) ? 1 : 0);
                    break;
                }
                case 31:                                                    // get info
                {
                    short type = (Short)a.get(1);
                    if (type == 26)
                        r.i(Engine.jniGetInfoInt(hdbc(h), type)).s(4);
                    else
                    {
                        String v = Engine.jniGetInfoStr(hdbc(h), type);
                        r.text(v).s(v.length());
                    }
                    break;
                }
                case 56: Engine.jniTransact(hdbc(a.get(1)), (Short)a.get(2)); break;
                case 35:                                                    // native sql
                {
                    String v = Engine.jniNativeSql(hdbc(h), str(a.get(1)));
                    r.text(v).i(v.length());
                    break;
                }
                case 18:                                                    // error
                {
                    if (lastError == null)
                    {
                        r.status = 100;
                        break;
                    }
                    String state = lastError.getSQLState() == null ? "S1000" : lastError.getSQLState();
                    String msg = lastError.getMessage() == null ? "" : lastError.getMessage();
                    r.text(state).i(lastError.getErrorCode()).text(msg).s(msg.length());
                    lastError = null;
                    break;
                }
                case 3: r.i(Engine.jniAllocStmt(hdbc(h))); break;
                case 26:                                                    // free statement
                {
                    short opt = (Short)a.get(1);
                    Engine.jniFreeStmt(0, h, opt);
                    if (opt == 1)
                    {
                        binds.remove(h);
                        Integer buf = paramBuffer.remove(h);
                        if (buf != null)
                            Engine.jniFreeParamBuffer(buf);
                    }
                    break;
                }
                case 51: Engine.jniSetStmtOptionInt(0, h, (Short)a.get(1), (Integer)a.get(2)); break;
                case 32: r.i(Engine.jniGetStmtOptionInt(0, h, (Short)a.get(1))); break;
                case 47: Engine.jniSetCursorName(0, h, str(a.get(1))); break;
                case 28:
                {
                    String v = Engine.jniGetCursorName(0, h);
                    r.text(v).s(v.length());
                    break;
                }
                case 7: Engine.jniCancel(0, h); break;
                case 45: r.i(Engine.jniRowCount(0, h)); break;
                case 34: if (!Engine.jniMoreResults(0, h)) r.status = 100; break;
                case 40:                                                    // prepare
                {
                    int n = Engine.jniPrepare(0, h, str(a.get(1)));
                    paramCount.put(h, n);
                    binds.put(h, new TreeMap<>());
                    Integer old = paramBuffer.remove(h);
                    if (old != null)
                        Engine.jniFreeParamBuffer(old);
                    if (n > 0)
                        paramBuffer.put(h, Engine.jniAllocParamBuffer(n));
                    break;
                }
                case 36: r.s(paramCount.getOrDefault(h, 0)); break;
                case 37: r.s(Engine.jniNumResultCols(0, h)); break;
                case 14:                                                    // describe parameter
                    r.s(Engine.jniDescribeParam(0, h, (Short)a.get(1), 1)).i(0).s(0).s(1);
                    break;
                case 5:                                                     // bind parameter
                {
                    Object[] p = (Object[])a.get(1);
                    binds.computeIfAbsent(h, k -> new TreeMap<>()).put((Integer)p[0], (Bind)p[1]);
                    break;
                }
                case 20: execute(h, count - 1, r); break;
                case 38:                                                    // param data
                {
                    boolean[] needs = new boolean[1];
                    short token = Engine.jniParamData(0, h, needs);
                    if (needs[0])
                    {
                        r.status = 99;
                        r.i(token);
                    }
                    break;
                }
                case 44:                                                    // put data
                    Engine.jniPutPartialBinary(0, h, (byte[])a.get(4), (Integer)a.get(1));
                    break;
                case 22: if (!Engine.jniFetch(0, h)) r.status = 100; break;
                case 21: if (!Engine.jniExtendedFetch(0, h, (Short)a.get(1), (Integer)a.get(2))) r.status = 100; break;
                case 8:                                                     // column attribute
                {
                    short field = (Short)a.get(2);
                    int col = (Short)a.get(1);
                    if (field == 1 || (field >= 14 && field <= 18))
                    {
                        String v = Engine.jniColAttributesStr(0, h, field, col);
                        r.text(v == null ? "" : v);
                    }
                    else
                        r.i(Engine.jniColAttributesInt(0, h, field, col));
                    break;
                }
                case 29: getData(h, (Short)a.get(1), (Short)a.get(2), (Integer)a.get(3), r); break;
                case 43: Engine.jniSQLProcedures(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3))); break;
                case 42: Engine.jniSQLProcedureColumns(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), str(a.get(4))); break;
                case 69: Engine.jniSQLTables(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), str(a.get(4))); break;
                case 10: Engine.jniSQLColumns(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), str(a.get(4))); break;
                case 66: Engine.jniSQLColumnPrivileges(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), str(a.get(4))); break;
                case 54: Engine.jniSQLTablePrivileges(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3))); break;
                case 67: Engine.jniSQLPrimaryKeys(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3))); break;
                case 58: Engine.jniSQLForeignKeys(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), str(a.get(4)), str(a.get(5)), str(a.get(6))); break;
                case 68: Engine.jniSQLSpecialColumns(0, h, (Short)a.get(1), str(a.get(2)), str(a.get(3)), str(a.get(4)), (Short)a.get(5), (Short)a.get(6) != 0); break;
                case 59: Engine.jniGetTypeInfo(0, h); break;
                // ODBC's SQL_INDEX_UNIQUE and SQL_QUICK are 0
                case 53: Engine.jniStatistics(0, h, str(a.get(1)), str(a.get(2)), str(a.get(3)), (Short)a.get(4) == 0, (Short)a.get(5) == 0); break;
                case 63: r.i(Engine.jniCreateLob(hdbc(h), 0)); break;
                case 60: r.i(Engine.jniGetLobSize(hdbc(h), (Integer)a.get(1))); break;
                case 65: Engine.jniSetLobSize(hdbc(h), (Integer)a.get(1), (Integer)a.get(2)); break;
                case 62:                                                    // get LOB value
                {
                    byte[] b = new byte[(Short)a.get(3)];
                    int n = Engine.jniGetLobVal(hdbc(h), (Integer)a.get(1), (Integer)a.get(2), b.length, b);
                    r.i(n).bytes(java.util.Arrays.copyOf(b, n));
                    break;
                }
                case 61:                                                    // set LOB value
                    r.i(Engine.jniSetLobVal(hdbc(h), (Integer)a.get(1), (Integer)a.get(2), (Integer)a.get(4), (byte[])a.get(5)));
                    break;
                default:
                    throw new SQLException("Driver does not support this function", "IM001");
            }
        }

        /**
         * Call 20: the input values of the parameters bound with call 5, each after its marker
         * position; then the execution, and on success the output values in marker order.
         */
        private void execute(int h, int values, Reply r) throws SQLException
        {
            TreeMap<Integer, Bind> bound = binds.getOrDefault(h, new TreeMap<>());
            Integer buf = paramBuffer.getOrDefault(h, 0);
            for (int k = 0; k < values; k++)
            {
                if (in.get() != 'D')
                    throw new SQLException("Invalid request argument", "08S01");
                int col = in.getShort();
                bindValue(h, buf, col, bound.get(col));
            }
            for (Map.Entry<Integer, Bind> e : bound.entrySet())
                if (e.getValue().paramType == 4 || e.getValue().paramType == 2)
                    Engine.jniBindOutParam(0, h, buf, e.getKey(), e.getValue().sqlType, e.getValue().scale);
            if (Engine.jniExecute(0, h))
            {
                r.status = 99;
                return;
            }
            for (Map.Entry<Integer, Bind> e : bound.entrySet())
                if (e.getValue().paramType == 4 || e.getValue().paramType == 2)
                    outValue(h, e.getKey(), e.getValue(), r);
        }

        /** One value as Binder.writeDataFromBinder writes it, bound through the engine. */
        private void bindValue(int h, int buf, int col, Bind b) throws SQLException
        {
            if (b == null)
                throw new SQLException("Parameter " + col + " not bound", "07001");
            int first = in.getInt();
            int sql = b.sqlType;
            if (first == -1)
            {
                Engine.jniBindNull(0, h, buf, col, (short)sql);
                return;
            }
            switch (b.cType)
            {
                case -7: Engine.jniBindDataBool(0, h, buf, col, in.get() != 0, sql, 0); break;
                case -6: Engine.jniBindDataByte(0, h, buf, col, in.get(), sql, 0); break;
                case 5: Engine.jniBindDataShort(0, h, buf, col, in.getShort(), sql, 0); break;
                case 4: Engine.jniBindDataInt(0, h, buf, col, in.getInt(), sql, 0); break;
                case 7: Engine.jniBindDataFloat(0, h, buf, col, in.getFloat(), sql, 0); break;
                case 8: Engine.jniBindDataDouble(0, h, buf, col, in.getDouble(), sql, 0); break;
                case 9:
                {
                    short y = in.getShort(), m = in.getShort(), d = in.getShort();
                    Engine.jniBindDataTimestamp(0, h, buf, col, 0, 0, 0, 0, 0, d, m, y, sql);
                    break;
                }
                case 10:
                {
                    short hh = in.getShort(), mm = in.getShort(), ss = in.getShort();
                    Engine.jniBindDataTimestamp(0, h, buf, col, 1, 0, ss, mm, hh, 0, 0, 0, sql);
                    break;
                }
                case 11:
                {
                    short y = in.getShort(), m = in.getShort(), d = in.getShort();
                    short hh = in.getShort(), mm = in.getShort(), ss = in.getShort();
                    Engine.jniBindDataTimestamp(0, h, buf, col, 2, in.getInt(), ss, mm, hh, d, m, y, sql);
                    break;
                }
                default:
                {
                    if (first == -2)
                    {
                        // data at execution; the marker position names the parameter
                        in.getInt();
                        Engine.jniBindp(0, h, buf, col, b.cType, (short)sql, b.colDef, 0, col, 0, 0L);
                        break;
                    }
                    byte[] v = new byte[in.getInt()];
                    in.get(v);
                    if (sql == -402)
                        Engine.jniBindDataBlob(0, h, buf, col,
                            ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN).getInt(), (short)sql);
                    else if (sql == -401)
                        Engine.jniBindDataClob(0, h, buf, col,
                            ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN).getInt(), (short)sql);
                    else if (b.cType == -2)
                        Engine.jniBindDataBinary(0, h, buf, col, v, sql, 0);
                    else
                    {
                        String s = new String(v, StandardCharsets.ISO_8859_1);
                        if (sql == Types.NUMERIC || sql == Types.DECIMAL)
                            Engine.jniBindDataNumeric(0, h, buf, col, s, sql, 0);
                        else if (sql == Types.BIGINT)
                            Engine.jniBindDataLong(0, h, buf, col, s, sql, 0);
                        else
                            Engine.jniBindDataStr(0, h, buf, col, s, sql, 0);
                    }
                }
            }
        }

        /** An output value as Binder.readDataIntoBinder reads it: the indicator, then the value. */
        private void outValue(int h, int col, Bind b, Reply r) throws SQLException
        {
            Object v;
            try
            {
                v = Engine.jniGetOutParam(0, h, col, Engine.jdbcType(b.sqlType));
            }
            catch (SQLException e)
            {
                if (!e.getClass().getSimpleName().equals("POLJDBCNullException"))
                    throw e;
                r.i(-1);
                return;
            }
            value(b.cType, v, r);
        }

        /** The indicator and a value in the layout of its C type. */
        private static void value(int cType, Object v, Reply r)
        {
            switch (cType)
            {
                case -7: r.i(1).y(Boolean.TRUE.equals(v) || (v instanceof Number && ((Number)v).intValue() != 0) ? 1 : 0); break;
                case -6: r.i(1).y(((Number)v).byteValue()); break;
                case 5: r.i(2).s(((Number)v).shortValue()); break;
                case 4: r.i(4).i(((Number)v).intValue()); break;
                case 7: r.i(4).f(((Number)v).floatValue()); break;
                case 8: r.i(8).d(((Number)v).doubleValue()); break;
                case 99: r.i(4).i((Integer)v); break;
                case 9:
                {
                    java.time.LocalDate d = v instanceof Timestamp ? ((Timestamp)v).toLocalDateTime().toLocalDate() : ((Date)v).toLocalDate();
                    r.i(6).s(d.getYear()).s(d.getMonthValue()).s(d.getDayOfMonth());
                    break;
                }
                case 10:
                {
                    java.time.LocalTime t = v instanceof Timestamp ? ((Timestamp)v).toLocalDateTime().toLocalTime() : ((Time)v).toLocalTime();
                    r.i(6).s(t.getHour()).s(t.getMinute()).s(t.getSecond());
                    break;
                }
                case 11:
                {
                    LocalDateTime t = ((Timestamp)v).toLocalDateTime();
                    r.i(16).s(t.getYear()).s(t.getMonthValue()).s(t.getDayOfMonth())
                     .s(t.getHour()).s(t.getMinute()).s(t.getSecond()).i(t.getNano());
                    break;
                }
                case -2:
                {
                    byte[] b = (byte[])v;
                    r.i(b.length).bytes(b);
                    break;
                }
                default:
                {
                    String s = v instanceof java.math.BigDecimal ? ((java.math.BigDecimal)v).toPlainString() : String.valueOf(v);
                    byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
                    r.i(b.length).bytes(b);
                }
            }
        }

        /**
         * Call 29. Length -1 reads the value whole in the C type; otherwise it reads the next part
         * of a column stream: a character part holds length - 1 characters and a closing zero
         * byte, a binary part length bytes; a part of no characters (or bytes) answers the
         * value's length; after the last part the answer is 100.
         */
        private void getData(int h, int col, short cType, int length, Reply r) throws SQLException
        {
            try
            {
                if (length == -1)
                {
                    Object v;
                    switch (cType)
                    {
                        case -7: v = Engine.jniGetDataBool(0, h, col); break;
                        case -6: v = Engine.jniGetDataByte(0, h, col); break;
                        case 5: v = Engine.jniGetDataShort(0, h, col); break;
                        case 4: v = Engine.jniGetDataInt(0, h, col); break;
                        case 7: v = Engine.jniGetDataFloat(0, h, col); break;
                        case 8: v = Engine.jniGetDataDouble(0, h, col); break;
                        case 9: v = Engine.jniGetDataDate(0, h, col); break;
                        case 10: v = Engine.jniGetDataTime(0, h, col); break;
                        case 11: v = Engine.jniGetDataTimestamp(0, h, col); break;
                        case -2: v = Engine.jniGetDataBinary(0, h, col); break;
                        case 99:
                        {
                            int t = Engine.jniColAttributesInt(0, h, (short)2, col);
                            v = (t == Types.CLOB || t == Types.CHAR || t == Types.VARCHAR || t == Types.LONGVARCHAR)
                                ? Engine.jniGetDataClob(0, h, col) : Engine.jniGetDataBlob(0, h, col);
                            break;
                        }
                        default: v = Engine.jniGetDataString(0, h, col);
                    }
                    value(cType, v, r);
                    return;
                }
                boolean binary = cType == -2;
                int total = Engine.jniGetStreamLength(0, h, col, binary);
                int want = binary ? length : length - 1;
                if (total == -1)
                {
                    r.i(-1);
                    return;
                }
                if (want <= 0)
                {
                    // no data: just the closing zero byte of character data
                    r.i(total).bytes(new byte[binary ? 0 : 1]);
                    return;
                }
                byte[] part = binary ? Engine.jniGetPartialBinary(0, h, col, want)
                                     : Engine.jniGetPartialAscii(0, h, col, want);
                if (!binary)
                    part = java.util.Arrays.copyOf(part, part.length + 1);
                r.i(total).bytes(part);
            }
            catch (SQLException e)
            {
                if (!e.getClass().getSimpleName().equals("POLJDBCNullException"))
                    throw e;
                if (length == -1)
                    r.i(-1);
                else
                {
                    r.status = 100;
                    r.i(-1);
                }
            }
        }
    }
}
