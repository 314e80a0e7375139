/*
 * Implements a JDBC prepared statement on top of a LiteJDBCPrepStmt. Preparation returns one SQL
 * type per parameter, and the per-parameter stream tables are sized from that array. Scalar
 * setters check that the statement is open and the 1-based index is valid, then hand the value to
 * setVal with a type code and an SQL type. Stream setters bind the parameter at once but only
 * record the stream, its kind and its length. executeInt runs the statement and then answers each
 * data request from the driver by reading the recorded stream in chunks. clearParameters and close
 * reset or release those tables.
 */
package oracle.lite.poljdbc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Relies on inherited state (impStmt, result, closed) and on the inherited isClosed, clearWarnings
 * and closeResultSet; every public setter here starts with the closed check.
 */
class POLJDBCPreparedStatement extends OracleStatement implements PreparedStatement
{
    // Per-parameter data set by the stream setters.
    private InputStream[] streamArgs; // array of input streams (one entry per parameter) 
    /**
     * Holds LiteJDBCPrepStmt.ASCIISTREAM, UNICODESTREAM or BINARYSTREAM at the same 0-based slot
     * as streamArgs; executeInt picks its reading loop from this value.
     */
    private byte[] streamKinds; // kind of stream (ascii, unicode or binary)
    /**
     * The length the caller declared for the stream; executeInt treats it as the number of bytes
     * still to send, not as a limit on what read may return.
     */
    private int[] streamLength; // the length of streams
 
    /**
     * SQL types returned by prepare, indexed by parameterIndex-1; setString, setBytes and
     * setBinaryStream consult it to choose how a value is bound.
     */
    private int[] paramTypes;
    /**
     * Stays 0 when prepare returns null; the stream tables then stay null and checkParamIndex
     * rejects every index.
     */
    protected int numParams;

    protected void checkParamIndex(int idx) throws SQLException
    {
        // Valid indexes run from 1 to numParams inclusive; with three parameters, 0 and 4 are both
        // rejected.
        if (idx <= 0 || idx > this.numParams)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_PARAM_INDEX);
    }

    protected void checkSQLType(int sqlType) throws SQLException
    {
        // Only the types listed before the first break pass; ARRAY, DISTINCT, NULL, OTHER, REF,
        // STRUCT and any unlisted code raise INVALID_SQL_TYPE.
        switch (sqlType) {
            case Types.BIT:
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.REAL:
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.CLOB:
            case Types.BLOB:     
            break;

            case Types.ARRAY:
            case Types.DISTINCT:
            case Types.NULL:
            case Types.OTHER:
            case Types.REF:
            case Types.STRUCT:
            default: 
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_SQL_TYPE);
            break;
        }
    }

    POLJDBCPreparedStatement(OracleConnection owner, LiteJDBCStmt impl) throws SQLException
    {
        super(owner, impl);
        // prepare runs once per statement, and its array fixes numParams for the statement's whole
        // life; the three stream tables are built with the same length so one index serves all of
        // them.
        paramTypes = ((LiteJDBCPrepStmt)impl).prepare();
        if (paramTypes != null)
        {
            numParams = paramTypes.length;
            streamArgs = new InputStream[numParams];
            streamKinds = new byte[numParams];
            streamLength = new int[numParams];
        }
        else
            numParams = 0;
    }

    POLJDBCPreparedStatement(OracleConnection owner, LiteJDBCStmt impl, int resultSetType, 
                       int resultSetConcurrency) throws SQLException
    {
        super(owner, impl, resultSetType, resultSetConcurrency);
        // Same preparation as the two-argument constructor; only the result set type and
        // concurrency passed to the superclass differ.
        paramTypes = ((LiteJDBCPrepStmt)impl).prepare();
        if (paramTypes != null)
        {
            numParams = paramTypes.length;
            streamArgs = new InputStream[numParams];
            streamKinds = new byte[numParams];
            streamLength = new int[numParams];
        }
        else
            numParams = 0;
            
    }

    POLJDBCPreparedStatement(OracleConnection owner, String sql) throws SQLException
    {
        // The implementation statement comes from the connection's factory and is prepared by the
        // delegated constructor.
        this(owner, owner.impFactory.createPreparedStatement(owner.impConn, sql));
    }
    
    POLJDBCPreparedStatement(OracleConnection owner, String sql, int resultSetType, 
                       int resultSetConcurrency) throws SQLException
    {
        this(owner, owner.impFactory.createPreparedStatement(
            owner.impConn, sql), resultSetType, resultSetConcurrency);
    }


     /*
       If closeParams is false the stream parameter tables are
       replaced by empty ones and can be reused. Otherwise they are
       released. freeParams doesn't close the input streams.
      */
    private void freeParams(boolean closeParams) throws SQLException
    {
        ((LiteJDBCPrepStmt)impStmt).reset(closeParams);
        
        // Nulling the tables on close is not final: setParams recreates them if a stream setter
        // runs later.
        if (closeParams) {
            if (streamArgs != null) {
                streamKinds = null;
                streamArgs = null;
                streamLength = null;
            }
        } else {
            // Fresh tables drop every recorded stream, so a later data request for a cleared
            // position finds a null entry and ends in INTERNAL_ERROR.
            streamArgs = new InputStream[numParams];
            streamKinds = new byte[numParams];
            streamLength = new int[numParams];
        }
    }
    
    
    /**
     * paramIndex here is 0-based; every caller passes parameterIndex-1.
     */
    private void setParams(int paramIndex, InputStream argument, byte kind, int length) {
        // Recreates the tables when close has nulled them, so the store below cannot hit a null
        // array.
        if (streamArgs == null) {
            streamArgs = new InputStream[numParams];
            streamKinds = new byte[numParams];
            streamLength = new int[numParams];
        }
        streamArgs[paramIndex] = argument;
        streamKinds[paramIndex] = kind;
        streamLength[paramIndex] = length;
    }
    
    public void close() throws SQLException
    {
        // Resets the implementation only once; a second close skips freeParams and goes straight
        // to the superclass.
        if (!closed) freeParams(true);
        super.close();
    }


    // The forms taking an SQL string are not allowed on a prepared statement
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // The SQL text was fixed at preparation, so these forms always raise INVALID_METHOD; the
        // return value is never used.
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_METHOD);
        return null;
    }
    public int executeUpdate(String sql) throws SQLException
    {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_METHOD);
        return 0;
    }
    public boolean execute(String sql) throws SQLException
    {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_METHOD);
        return false;
    }
    

    protected void executeInt() throws SQLException
    {
        // Executes the statement and then supplies the data of stream parameters
        // as long as the driver asks for them.
        int     pos     = -1;
        // A true result means the driver wants parameter data, which starts the loop below; false
        // means no stream data is needed.
        boolean retval  = ((LiteJDBCPrepStmt)impStmt).execute();
        // One-element out parameter: paramData sets status[0] to say whether it returned a
        // position that needs data.
        boolean[] status = new boolean[1];
        status[0] = false;
        
        while (retval) 
        {
            try 
            {
                pos = ((LiteJDBCPrepStmt)impStmt).paramData(status);
            }
            catch (SQLException e) 
            {
                // A null SQLState is rethrown unchanged; only S1010 is turned into NEED_MORE_DATA,
                // and every other state is rethrown.
                String state = e.getSQLState();
                if (state == null)
                    throw e;
                if (state.equals("S1010"))
                    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.NEED_MORE_DATA);
                else
                    throw e;
            }

            // When status[0] is false the loop ends and no data is sent for pos.
            retval = status[0];
            if (retval) 
            {
                // The requested position must lie inside the stream table
                if (pos > streamArgs.length-1)
                {
                  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
                }

                // pos is used directly as a 0-based slot, matching the parameterIndex-1 used by
                // setParams.
                if (streamArgs[pos] != null) {
                    
                    // Declared length in bytes; for a Unicode stream each character counts as two.
                    int leftToRead = streamLength[pos];

                    try {
                        switch (streamKinds[pos])
                        {
                            case LiteJDBCPrepStmt.ASCIISTREAM:
                                {
                                    // One 2048-byte buffer is reused for every chunk, and only the
                                    // first read bytes of it are sent each time.
                                    byte[] barray = new byte[2048];
                               
                                    // A zero-length stream still sends one empty chunk, so the
                                    // driver gets a value for the parameter.
                                    if (leftToRead == 0)
                                        ((LiteJDBCPrepStmt)impStmt)
                                                .setRTStreamVal(LiteJDBCPrepStmt.ASCIISTREAM, barray, 0);
                                    
                                    // Send the stream in chunks
                                    while (leftToRead > 0) 
                                    {
                                        // read may return fewer bytes than requested, and the full
                                        // 2048 can overshoot the declared length; leftToRead can
                                        // then go negative, which ends the loop. A stream shorter
                                        // than its declared length ends the loop at its end (-1).
                                        int read = streamArgs[pos].read(barray);
                                        if (read < 0)
                                            break;
                                        ((LiteJDBCPrepStmt)impStmt)
                                            .setRTStreamVal(LiteJDBCPrepStmt.ASCIISTREAM, barray, read);
                                        // Example: a declared length of 5000 with a stream of
                                        // exactly 5000 bytes that fills each read sends 2048, 2048
                                        // and 904 bytes, leaving leftToRead at 0.
                                        leftToRead = leftToRead - read;
                                    }
                                }
                                break;
                                
                                
                            case LiteJDBCPrepStmt.UNICODESTREAM:
                                {
                                    int chunkNum;
                               
                                    // DataInputStream.readChar reads two bytes as one big-endian
                                    // char, and throws EOFException, an IOException, if the stream
                                    // ends early.
                                    DataInputStream str1  = new DataInputStream(streamArgs[pos]);
                                    StringBuffer    chars =  null;
                                    char cc  =  0;
                                    // An empty string stands in for a zero-length stream, as the
                                    // empty chunk does for the byte streams.
                                    if (leftToRead == 0) ((LiteJDBCPrepStmt)impStmt).setRTStreamVal("");
                                   
                                    // Send the stream in chunks of up to 2048 bytes
                                    while (leftToRead > 0) 
                                    {
                                        chunkNum = 0;
                                        chars = new StringBuffer();
                                        // Each chunk holds at most 2048 bytes (1024 chars).
                                        // Example: leftToRead 5000 gives chunks of 1024, 1024 and
                                        // 452 chars. An odd length such as 3 still reads two chars
                                        // (4 bytes), leaving leftToRead at -1.
                                        while (chunkNum < 2048 && leftToRead > chunkNum)
                                        {
                                            cc = str1.readChar();
                                            chars.append(cc);
                                            chunkNum += 2;
                                        }
                                        ((LiteJDBCPrepStmt)impStmt).setRTStreamVal(chars.toString());
                                        leftToRead = leftToRead - chunkNum;
                                    }
                                }
                                break;
                                
                            case LiteJDBCPrepStmt.BINARYSTREAM:
                                {
                                    // Binary data goes in 255-byte chunks: a declared length of
                                    // 600, fully read, is sent as 255, 255 and 90 bytes.
                                    byte[] barray = new byte[255];
                               
                                    if (leftToRead == 0) 
                                        ((LiteJDBCPrepStmt)impStmt)
                                            .setRTStreamVal(LiteJDBCPrepStmt.BINARYSTREAM, barray, 0);
                                    
                                    // Send the stream in chunks
                                    while (leftToRead > 0) 
                                    {
                                        int read = streamArgs[pos].read(barray);
                                        if (read < 0)
                                            break;
                                        ((LiteJDBCPrepStmt)impStmt).setRTStreamVal(LiteJDBCPrepStmt.BINARYSTREAM, barray, read);
                                        leftToRead = leftToRead - read;
                                    }
                                }
                                break;
                                
                                
                            default:
                                    // Only the three stream kinds set by the stream setters are
                                    // handled; any other kind value raises INTERNAL_ERROR.
                                    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
                                break;
                        }
                    }
                    catch(IOException e) {
                        // Read errors from any stream kind, including an early EOF in the Unicode
                        // case, become READ_FAIL carrying the IOException message.
                        POLJDBCErrMsg.throwSQLException(
                            POLJDBCErrMsg.READ_FAIL, e.getMessage());
                    }
                } else
                    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            }
        }
    }

    //-----------------------------------------------------------------------
    // PreparedStatement interface extensions
    
    public ResultSet executeQuery() throws SQLException
    {
        // Any previous result set is closed before executing; the returned result is whatever the
        // inherited result field holds afterwards.
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        clearWarnings();
        closeResultSet();
        executeInt();
        return this.result;
    }

    public int executeUpdate() throws SQLException
    {
        int rowCount = 0;
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        clearWarnings();
        closeResultSet();
        executeInt();
        // The implementation's row count is clamped, so a negative count such as -1 is returned as
        // 0.
        rowCount = this.impStmt.rowCount();
        if (rowCount<0)
            rowCount=0;
        return rowCount;
    }

    //-----------------------------------------------------------------------
    // PreparedStatement interface

    public void setNull(int parameterIndex, int sqlType) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        // The type is checked before the index, so a call with both a bad type and a bad index
        // reports INVALID_SQL_TYPE.
        checkSQLType(sqlType);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setNull(parameterIndex, (short)sqlType);
    }
    
    public void setBoolean(int parameterIndex, boolean x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        // The value is boxed and passed with the same type code that setObject assigns to Boolean
        // instances; the numeric setters below follow this pattern.
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36866, Types.BIT, 0, new Boolean(x));
    }

    public void setByte(int parameterIndex, byte x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36867, Types.TINYINT, 0, new Byte(x));
    }

    public void setShort(int parameterIndex, short x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36868, Types.SMALLINT, 0, new Short(x));
    }
    
    public void setInt(int parameterIndex, int x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36869, Types.INTEGER, 0, new Integer(x));
    }

    public void setLong(int parameterIndex, long x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36870, Types.BIGINT, 0, new Long(x));
    }

    public void setFloat(int parameterIndex, float x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        // Binds as Types.FLOAT, while setObject(int, Object) maps a Float to Types.REAL before
        // binding.
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36871, Types.FLOAT, 0, new Float(x));
    }

    public void setDouble(int parameterIndex, double x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36872, Types.DOUBLE, 0, new Double(x));
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36873, Types.NUMERIC, 0, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        
        // Long strings and LONGVARCHAR parameters are bound as LONGVARCHAR,
        // all others as VARCHAR.
        int sqlType = paramTypes[parameterIndex-1]; 
        // The limit is 2 bytes per char against 2048: 1024 chars give 2048 and bind as VARCHAR,
        // 1025 chars give 2050 and bind as LONGVARCHAR. A null x binds as VARCHAR unless the
        // parameter is LONGVARCHAR.
        if ((x != null && 2*x.length() > 2048) || sqlType == Types.LONGVARCHAR) {
            ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
                36865, Types.LONGVARCHAR, 0, x);
        } else {
            ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
                36865, Types.VARCHAR, 0, x);
        }
    }

    public void setBytes(int parameterIndex, byte x[]) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        
        // Binary and character parameters keep their own SQL type; any other parameter type, such
        // as INTEGER, receives the bytes as VARBINARY.
        switch (paramTypes[parameterIndex-1]) 
        {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
                ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
                        36874, paramTypes[parameterIndex-1], 0, x);
            break;
            
            default: 
                ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
                    36874, Types.VARBINARY, 0, x);
            break;
        }
    }

    public void setDate(int parameterIndex, Date x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36875, 9, 0, x);
    }

    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException 
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        
        // The calendar's time zone is converted to the JVM default before binding through the
        // plain setDate, which does the index check; a null cal fails at getTimeZone with
        // NullPointerException.
        setDate(parameterIndex, new Date(POLJDBCSqlmacros.convertDate(x, cal.getTimeZone(), TimeZone.getDefault())));
    }
    
    public void setTime(int parameterIndex, Time x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36876, 10, 0, x);
    }
    
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);

        // Same conversion as setDate with a Calendar; the plain setTime does the index check.
        setTime(parameterIndex, new Time(POLJDBCSqlmacros.convertDate(x, cal.getTimeZone(), TimeZone.getDefault())));
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36877, 11, 0, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException 
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        
        // Take care of date and time
        Timestamp localTime = new Timestamp(POLJDBCSqlmacros.convertDate(x, cal.getTimeZone(), TimeZone.getDefault()));
        // Take care of nanosecond
        localTime.setNanos(x.getNanos());

        setTimestamp(parameterIndex, localTime);
    }
    
    public void setAsciiStream(int parameterIndex, InputStream arg0, int length) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        // Only the binding happens now; the stream is read during executeInt, so it must stay open
        // and unread until the statement executes.
        checkParamIndex(parameterIndex);        

        ((LiteJDBCPrepStmt)impStmt).bindStreamParam(parameterIndex, 
            (short)1, (short)-1, length);
        setParams(parameterIndex-1, arg0, LiteJDBCPrepStmt.ASCIISTREAM, length);
    }

    public void setUnicodeStream(int parameterIndex, InputStream arg0, int length) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);        

        ((LiteJDBCPrepStmt)impStmt).bindStreamParam(parameterIndex, 
            (short)1, (short)-1, length);
        // The declared length is in bytes; executeInt reads two bytes per character from this
        // stream.
        setParams(parameterIndex-1, arg0, LiteJDBCPrepStmt.UNICODESTREAM, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream arg0, int length) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        
        // The parameter's prepared type decides between reading the stream now and deferring it to
        // execution.
        int sqlType = paramTypes[parameterIndex-1]; 
        switch (sqlType) {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.CHAR:
            case Types.VARCHAR:
            {
                byte[] arg = null;
                try {
                    // These types are read fully into memory instead of being streamed: length
                    // bytes, and a stream that ends before them is reported as error 4. Because
                    // SQLException is an Exception, the catch also wraps any error from setBytes
                    // into error 4.
                    arg = new byte[length];
                    // A negative length fails when the array is created, and that exception is
                    // also turned into READ_FAIL by the catch below.
                    if (arg0.readNBytes(arg, 0, length) != arg.length)
                        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.READ_FAIL);
                    setBytes(parameterIndex, arg);
                } catch (Exception e) {
                    POLJDBCErrMsg.throwSQLException(
                        POLJDBCErrMsg.READ_FAIL, e.getMessage());
                }
            }
            break;
                        
            default:
                ((LiteJDBCPrepStmt)impStmt).bindStreamParam(parameterIndex, 
                    (short)-2, (short)sqlType, length);
            
                // Deferred like the ASCII stream: the stream is recorded and read in 255-byte
                // chunks when the driver asks for it.
                setParams(parameterIndex-1, arg0, LiteJDBCPrepStmt.BINARYSTREAM, length);
            break;
        }
    }

    public void clearParameters() throws SQLException
    {
        // Resets the implementation's parameters and replaces the stream tables with empty ones of
        // the same size; unlike the setters it does not check whether the statement is closed.
        freeParams(false);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
        throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        checkParamIndex(parameterIndex);
        checkSQLType(targetSqlType);
        
        // The JDBC type is checked first, then mapped to the ODBC type that goes to setNull and
        // setVal.
        int odbcType = POLJDBCSqlmacros.jSQLType2ODBCSQLType(targetSqlType);        
        int cType = 0;
        if (x == null)
            setNull(parameterIndex, odbcType);
        else if (x instanceof Boolean)
            cType = 36866;
        else if (x instanceof Byte)
            cType = 36867;
        else if (x instanceof Short)
            cType = 36868;
        else if (x instanceof Integer)
            cType = 36869;
        else if (x instanceof Long)
            cType = 36870;
        else if (x instanceof Float)
            cType = 36871;
        else if (x instanceof Double)
            cType = 36872;
        else if (x instanceof BigDecimal)
            cType = 36873;
        else if (x instanceof Date)
            cType = 36875;
        else if (x instanceof Time)
            cType = 36876;
        else if (x instanceof Timestamp)
            cType = 36877;
        else if (x instanceof byte[])
            cType = 36874;
        else if (x instanceof String) {
            // Strings skip the target type and go through setString, so the 1024-character rule
            // decides between VARCHAR and LONGVARCHAR.
            setString(parameterIndex, (String)x);
            return;
        } else if (x instanceof Blob)
            cType = 36878;
        else if (x instanceof Clob)
            cType = 36879;
        else if (odbcType == Types.LONGVARBINARY ||
                 odbcType == Types.VARBINARY ||
                 odbcType == Types.BINARY) {
            // Other objects with a binary target are sent as their Java serialized form through
            // setBinaryStream, which may read the bytes at once or defer them by parameter type; a
            // failure such as NotSerializableException becomes an SQLException with the same
            // message.
            try {
                byte[] barray = ObjectToBinary(x);
                setBinaryStream(parameterIndex, 
                    new ByteArrayInputStream(barray), barray.length);
            } catch (Exception e) {
                throw new SQLException(e.getMessage());
            }
            return;
        
        } else
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT);

        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, cType, odbcType,
            0, x);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType)
        throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        setObject(parameterIndex, x, targetSqlType, 0);
    }
    
    public void setObject(int parameterIndex, Object x) throws SQLException
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        int targetSqlType;
        // Chooses the target type from the value's Java class; any other class, and a null x,
        // falls through to LONGVARBINARY and so takes the serialized or null path of the
        // four-argument setObject.
        if (x instanceof Boolean)
            targetSqlType = Types.BIT;
        else if (x instanceof Byte)
            targetSqlType = Types.TINYINT;
        else if (x instanceof Short)
            targetSqlType = Types.SMALLINT;
        else if (x instanceof Integer)
            targetSqlType = Types.INTEGER;
        else if (x instanceof Long)
            targetSqlType = Types.BIGINT;
        else if (x instanceof Float)
            targetSqlType = Types.REAL;
        else if (x instanceof Double)
            targetSqlType = Types.DOUBLE;
        else if (x instanceof BigDecimal)
            targetSqlType= Types.NUMERIC;
        else if (x instanceof Date)
            targetSqlType= Types.DATE;
        else if (x instanceof Time)
            targetSqlType= Types.TIME;
        else if (x instanceof Timestamp)
            targetSqlType = Types.TIMESTAMP;
        else if (x instanceof byte[])
            targetSqlType = Types.VARBINARY;
        else if (x instanceof String)
            targetSqlType = Types.VARCHAR;
        else if (x instanceof Blob)
            targetSqlType = Types.BLOB;
        else if (x instanceof Clob)
            targetSqlType= Types.CLOB;
        else 
            targetSqlType = Types.LONGVARBINARY;
        setObject(parameterIndex, x, targetSqlType);
    }


    public boolean execute() throws SQLException
    {
        int result = 0;
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        clearWarnings();
        closeResultSet();
        executeInt();
        
        // Reads implementation option 15 as an Integer; any positive value returns true, while 0
        // or a negative value returns false.
        result = ((Integer)impStmt.getOption((short)15)).intValue();
        return (result>0) ? true: false;
    }

    private byte[] ObjectToBinary(Object x) throws Exception
    {
        // Serializes x with standard Java object serialization into a buffer that starts at 4 KB
        // and grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = 
            new ByteArrayOutputStream(4*1024);
                // initial capacity of 4K, grows as needed
        new ObjectOutputStream(byteArrayOutputStream).writeObject(x);
        return byteArrayOutputStream.toByteArray();
    }
    
    public void setBlob(int parameterIndex, Blob x) throws SQLException 
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        
        checkParamIndex(parameterIndex);       
        
        // A null Blob raises POLJDBCNullException instead of binding SQL NULL; setNull is the way
        // to bind a null. setClob below does the same for Clob.
        if (x == null)
            throw new POLJDBCNullException();

        ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
            36878, 
                -402, 0, x);
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException 
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);

        checkParamIndex(parameterIndex);
        
        if (x == null)
            throw new POLJDBCNullException();

                ((LiteJDBCPrepStmt)impStmt).setVal(parameterIndex, 
                        36879, 
                        -401, 0, x);

    }
    
    public ResultSetMetaData getMetaData() throws SQLException 
    {
        if (isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
        // The metadata wraps the current result, which is cast to POLJDBCResultSet; it reflects
        // whichever result the last execution left.
        return (ResultSetMetaData)(new POLJDBCResultSetMetaData(this, (POLJDBCResultSet)result));
    }
      
    // Not supported
    public void setNull(int parameterIndex, int sqlType, String typeName) 
     throws SQLException { POLJDBCConnection.unimp();}
    /**
     * Each unsupported setter, addBatch included, goes straight to POLJDBCConnection.unimp without
     * checking the index or whether the statement is closed.
     */
    public void setArray(int i, Array x) throws SQLException { POLJDBCConnection.unimp();}
    public void setRef(int i, Ref x) throws SQLException  { POLJDBCConnection.unimp();}
    public void addBatch() throws SQLException  { POLJDBCConnection.unimp();} 

    public void setCharacterStream(int parameterIndex, Reader reader, int length) 
        throws SQLException { POLJDBCConnection.unimp();}


    public void setURL(int parameterIndex, URL x) throws SQLException 
        { POLJDBCConnection.unimp();}
    

  // ****************** JDBC 4 methods not supported ********************
  public java.sql.ParameterMetaData getParameterMetaData() throws SQLException { POLJDBCConnection.unimp(); return null; }
  /**
   * Long-length and no-length stream overloads all go through unimp, so only the int-length stream
   * setters above take stream data.
   */
  public void setAsciiStream(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBinaryStream(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBlob(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setBlob(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setCharacterStream(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClob(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClob(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNCharacterStream(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNClob(int p0, java.sql.NClob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setNString(int p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setRowId(int p0, java.sql.RowId p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setSQLXML(int p0, java.sql.SQLXML p1) throws SQLException { POLJDBCConnection.unimp(); }
}
