/*
 * Wraps a native prepared statement. prepare compiles the SQL, allocates a native parameter buffer
 * sized to the parameter count and returns one descriptor per parameter. Parameters are then bound
 * one at a time with setVal or setNull, or marked as streamed with bindStreamParam and fed in
 * chunks through paramData and setRTStreamVal. execute runs the statement, and reset either frees
 * the parameter buffer or clears it for reuse. Each public method except prepare and reset first
 * re-reads the connection handle from conn into the inherited jhdbc and throws CONNECTION_CLOSED
 * when it is 0, then passes the inherited jhstmt and, for binding calls, paramBuffer.
 */
package oracle.lite.poljdbc;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class LiteEmbPreparedStmt extends LiteEmbStatement
                          implements LiteJDBCPrepStmt
{
    /******    Native declarations    *****/
    private static native int  jniAllocParamBuffer(int len) 
                                            throws SQLException; 
    private static native void jniFreeParamBuffer(int paramBuffer) 
                                            throws SQLException; 
    private static native void jniResetParamBuffer(int paramBuffer) 
                                            throws SQLException; 
    /**
     * The result is used as the number of parameters in the SQL text.
     */
    private native int  jniPrepare(int jhdbc, int jhstmt, 
                                                String sql) 
                                            throws SQLException;
    private native void jniBindNull(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              short sqlType)
                                            throws SQLException;
    private native void jniBindDataBool(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              boolean v, int sqlT, 
                                              int maxlen)
                                            throws SQLException;
    private native void jniBindDataByte(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              byte v, int sqlT, 
                                              int maxlen)
                                            throws SQLException;
    private native void jniBindDataShort(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              short v, int sqlT, 
                                              int maxlen)
                                            throws SQLException;
    private native void jniBindDataInt(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum,
                                              int v, int sqlT, 
                                              int maxlen)
                                            throws SQLException;
    /**
     * Longs cross the native boundary as decimal text, e.g. 9007199254740993L is passed as
     * "9007199254740993".
     */
    private native void jniBindDataLong(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum,
                                              String v, int sqlT, 
                                              int maxlen)
                                            throws SQLException;

    private native void jniBindDataFloat(int jhdbc, int jhstmt, 
                                               int paramBuffer, int paramNum, 
                                               float v, int sqlT, 
                                               int maxlen)
                                            throws SQLException;
    private native void jniBindDataDouble(int jhdbc, int jhstmt, 
                                               int paramBuffer, int paramNum, 
                                               double v, int sqlT, 
                                               int maxlen)
                                            throws SQLException;
    private native void jniBindDataNumeric(int jhdbc, int jhstmt, 
                                               int paramBuffer, int paramNum, 
                                               String v, int sqlT, 
                                               int maxlen)
                                            throws SQLException;
    private native void jniBindDataStr(int jhdbc, int jhstmt, 
                                               int paramBuffer, int paramNum, 
                                               String v, int sqlT, 
                                               int maxlen)
                                            throws SQLException;
    private native void jniBindDataBinary(int jhdbc, int jhstmt, 
                                               int paramBuffer, int paramNum, 
                                               byte[] v, int sqlT, 
                                               int maxlen)
                                            throws SQLException;
    /**
     * flag tells which fields carry data; setVal passes 0 for date only, 1 for time only and 2 for
     * both, with zeros in the unused fields.
     */
    private native void jniBindDataTimestamp(int jhdbc, int jhstmt, 
                                      int paramBuffer, int paramNum,
                                      int flag,
                                      int nanos, int sec, int min, int hour, 
                                      int day, int month, int year,
                                      int sqlT)
                                 throws SQLException;
    /**
     * Chunk writers used while the statement asks for streamed parameter data.
     */
    private native void jniPutPartialBinary(int jhdbc, int jhstmt, byte[] b, int maxlen)                                     
                                            throws SQLException;
    private native void jniPutPartialUnicode(int jhdbc, int jhstmt, String b)                                     
                                            throws SQLException;
    private native void jniPutPartialAscii(int jhdbc, int jhstmt, byte[] b, int maxlen)                                     
                                            throws SQLException;
    /**
     * Fills needsData and returns a short that paramData widens to int.
     */
    private native short jniParamData(int jhdbc, int jhstmt, boolean[] needsData)
                                            throws SQLException;
    private native int jniDescribeParam(int jhdbc, int jhstmt, int paramNum,
                                                  int ioType)
                                            throws SQLException;

    /**
     * bindStreamParam passes the zero-based parameter position as token and zeros for scale,
     * cbValueMax and pcbValue.
     */
    private native void jniBindp(int jhdbc, int jhstmt, int paramBuffer,
                                                  int paramNum,
                                                  short cType, 
                                                  short sqlType, 
                                                  int precision, 
                                                  int scale, 
                                                  int token, 
                                                  int cbValueMax, 
                                                  long pcbValue)
                                            throws SQLException;                                                  
    
    private native boolean jniExecute(int jhdbc, int jhstmt)
                                            throws SQLException; 
    private native void jniBindDataBlob(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              int locator, 
                                              short kind)
                                            throws SQLException;
    private native void jniBindDataClob(int jhdbc, int jhstmt, 
                                              int paramBuffer, int paramNum, 
                                              int locator, 
                                              short kind)
                                            throws SQLException;        
    /******    Fields    ******/
    String sql;
    
    /**
     * Native parameter buffer handle; 0 means none is allocated. Set by prepare and reset to 0 by
     * reset(true).
     */
    protected int paramBuffer;    
     
    /******    Methods start here    *****/
    
    
    LiteEmbPreparedStmt(LiteEmbJDBCConnection conn, String sql) throws SQLException
    {
        // The parent constructor receives the connection; the SQL is only stored here and not
        // compiled until prepare.
        super(conn);
        this.sql = sql;
    }
    
    public int[] prepare() throws SQLException
    {
        int numCols;

    // Get the database handle and statement handle.
        if (this.conn.getConnectionHdl() == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // Unlike the other methods, the handle is fetched again for each native call instead of
        // being cached in jhdbc.
        numCols = jniPrepare(this.conn.getConnectionHdl(), 
                              this.getStatementHdl(), sql); 
        // With zero parameters no buffer is allocated, paramBuffer keeps its old value and null is
        // returned.
        if (numCols> 0)
        {
            paramBuffer =  jniAllocParamBuffer(numCols);
            int[] pDescriptors = new int[numCols];
            // Parameters are numbered from 1 natively, so index i describes parameter i + 1; e.g.
            // 3 parameters give descriptors for parameters 1, 2 and 3 in slots 0, 1 and 2.
            for(int i = 0; i < numCols; ++i)
                pDescriptors[i] = jniDescribeParam(this.conn.getConnectionHdl(), 
                              this.getStatementHdl(), i + 1, 1);
            return pDescriptors;
        }
        else
            return null;               
    }
    
    
    /**
     * freeParams true releases the buffer and zeroes the handle, so a later reset does nothing;
     * false keeps the buffer for reuse. Without a buffer neither branch runs.
     */
    public void reset(boolean freeParams) throws SQLException
    {
        jhdbc = this.conn.getConnectionHdl();                
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
    
        if(paramBuffer != 0)
        {
            if(freeParams){
                jniFreeParamBuffer(paramBuffer);
                paramBuffer = 0;
            }
            else {
                // The statement-level parameter reset runs before the buffer itself is reset.
                freeStmt((short) 3); // SQL_RESET_PARAMS
                jniResetParamBuffer(paramBuffer);
            }
        }
    }    

    
    public void setNull(int index, short SQLType) throws SQLException
    {
        // Get the phdbc first
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // The JDBC type code is converted to the ODBC SQL type before binding the NULL.
        jniBindNull(jhdbc, jhstmt, paramBuffer, index, (short) POLJDBCSqlmacros.jSQLType2ODBCSQLType(SQLType));
    }

    /**
     * type names the Java class that s must have, and sqlType is passed through as the target SQL
     * type; a null s binds NULL with sqlType instead. The maxlen argument is always 0, and an s of
     * another class fails with ClassCastException.
     */
    public void setVal(int index, int type, int sqlType, int maxLen, Object s) throws SQLException
    {
        // Get the phdbc first
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        if (s == null)
        {
            this.setNull(index, (short)sqlType);
            return;
        }
        switch(type)
        {
        case LiteJDBCStmt.STRING:
            jniBindDataStr(jhdbc, jhstmt, paramBuffer, index, (String)s, sqlType, 0);
            break;
        case LiteJDBCStmt.BOOLEAN:
            // Boolean, Byte, Short, Integer, Float and Double values are unboxed into the
            // primitive native arguments.
            jniBindDataBool(jhdbc, jhstmt, paramBuffer, index, (Boolean)s, sqlType, 0);
            break;
         case LiteJDBCStmt.BYTE:
            jniBindDataByte(jhdbc, jhstmt, paramBuffer, index, (Byte)s, sqlType, 0);
            break;
        case LiteJDBCStmt.SHORT:
            jniBindDataShort(jhdbc, jhstmt, paramBuffer, index, (Short)s, sqlType, 0);
            break;
        case LiteJDBCStmt.INT:
            jniBindDataInt(jhdbc, jhstmt, paramBuffer, index, (Integer)s, sqlType, 0);
            break;
        case LiteJDBCStmt.LONG:
            // The Long is turned into text for the string-based native binder.
            jniBindDataLong(jhdbc, jhstmt, paramBuffer, index, Long.toString(((Long)s).longValue()), sqlType, 0);
            break;      
        case LiteJDBCStmt.FLOAT:
            jniBindDataFloat(jhdbc, jhstmt, paramBuffer, index, (Float)s, sqlType, 0);
            break;
        case LiteJDBCStmt.DOUBLE:
            jniBindDataDouble(jhdbc, jhstmt, paramBuffer, index, (Double)s, sqlType, 0);
            break;
        case LiteJDBCStmt.BIGDECIMAL:
            // BigDecimal values are first converted by POLJDBC.bigDecimalToExp and bound as text.
            jniBindDataNumeric(jhdbc, jhstmt, paramBuffer, index, 
                   POLJDBC.bigDecimalToExp((BigDecimal)s), sqlType, 0);
            break;
        case LiteJDBCStmt.BYTES:
            jniBindDataBinary(jhdbc, jhstmt, paramBuffer, index, (byte[])s, sqlType, 0);
            break;
        case LiteJDBCStmt.DATE:
            // The deprecated getters give a zero-based month and a year minus 1900, so 1 and 1900
            // are added back, e.g. getMonth() 0 becomes month 1 and getYear() 99 becomes 1999.
            int d = ((Date)s).getDate();
            int m = ((Date)s).getMonth() + 1;
            int y = ((Date)s).getYear() + 1900;
            // flag 0: date only
            jniBindDataTimestamp(jhdbc, jhstmt, paramBuffer, index, 
            0,0,0,0,0,d,m,y,sqlType);
            break;
        case LiteJDBCStmt.TIME:
            // Only seconds, minutes and hours are sent; the date fields stay 0.
            int sec = ((Time)s).getSeconds();
            int min = ((Time)s).getMinutes();
            int hour = ((Time)s).getHours();
            // flag 1: time only
            jniBindDataTimestamp(jhdbc, jhstmt, paramBuffer, index, 
            1,0,
            sec,min,hour, 0,0,0,sqlType);
            break;
        case LiteJDBCStmt.TIMESTAMP:
            // All seven fields are sent, including nanoseconds unchanged.
            int nanos = ((Timestamp)s).getNanos();
            sec = ((Timestamp)s).getSeconds();
            min = ((Timestamp)s).getMinutes();
            hour = ((Timestamp)s).getHours();
            d = ((Timestamp)s).getDate();
            m = ((Timestamp)s).getMonth() + 1;
            y = ((Timestamp)s).getYear() + 1900;
            // flag 2: date and time
            jniBindDataTimestamp(jhdbc, jhstmt, paramBuffer, index, 
            2,
            nanos, sec, min,hour,d,m,y,sqlType);
            break;
        case LiteJDBCStmt.BLOB:
            // LOBs are bound by their integer locator, with sqlType narrowed to short as the kind
            // argument.
            int locator = ((BLOB)s).getLocator();
            jniBindDataBlob(jhdbc, jhstmt, paramBuffer, index, locator, (short)sqlType);
            break;
        case LiteJDBCStmt.CLOB:
            int cLocator = ((CLOB)s).getLocator();
            jniBindDataClob(jhdbc, jhstmt, paramBuffer, index, cLocator, (short)sqlType);
            break;
        default:
            // Any other type code is reported as an internal error.
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
    }

    public boolean execute() throws SQLException
    {
        jhdbc = this.conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // A true result clears the inherited closed flag; a false result leaves it as it was.
        boolean b = jniExecute(jhdbc, jhstmt);
        if (b)
            this.closed = false;
        return b;
    }

    public int paramData(boolean[] transferDone) throws SQLException
    {
         jhdbc = this.conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // transferDone is filled by the native call, and its result is returned unchanged.
        return jniParamData(jhdbc, jhstmt, transferDone);
    }

    public void bindStreamParam(int paramNumber, short cType, short sqlType, int precision) throws SQLException 
    { 
         jhdbc = this.conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // paramNumber - 1 is passed as the token, so parameter 1 gets token 0.
        jniBindp(jhdbc, jhstmt, paramBuffer,paramNumber, cType, sqlType, precision, 
        0,paramNumber - 1, 0, 0L); 
    }

    /**
     * Sends one chunk of binary or ASCII data for a streamed parameter; Unicode chunks use the
     * String overload instead.
     */
    public void setRTStreamVal(short type, byte[] buffer, int len)  throws SQLException
    {
        jhdbc = this.conn.getConnectionHdl();
        if (jhdbc == 0)
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // Only the two byte stream kinds are accepted; any other kind is an internal error.
        switch(type)
        {
          case BINARYSTREAM:
            // len is forwarded as the maximum length to send from buffer.
            jniPutPartialBinary(jhdbc, jhstmt, buffer, len); 
            break;
          case ASCIISTREAM:
            jniPutPartialAscii(jhdbc, jhstmt, buffer, len);
            break;
          default:
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
    }

    public void setRTStreamVal(String s)  throws SQLException
    {
        jhdbc = this.conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // The whole string is sent as one Unicode chunk.
        jniPutPartialUnicode(jhdbc, jhstmt, s);
    }    

}
