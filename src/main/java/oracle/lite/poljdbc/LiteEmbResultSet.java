/*
 * Reads the rows and column values of an executed statement through native calls keyed by the
 * connection and statement handles. The constructor takes its handles and connection from the
 * statement; each later call re-reads the connection handle and throws CONNECTION_CLOSED when it
 * is 0. Callers move the cursor with fetch or extendedFetch, then getVal turns a column into a
 * Java object chosen by type code, and getColAttribute returns column metadata typed by field
 * number. The package-level native stream methods serve LiteEmbPartialInputStream, and warnings
 * are kept as a chain that grows at its tail.
 */
package oracle.lite.poljdbc;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

class LiteEmbResultSet implements LiteJDBCResultSet 
{  
    /*    The private variables    */
    
    private LiteEmbStatement      stmt;
    /**
     * Source of the current connection handle; a value of 0 means closed.
     */
    private LiteEmbJDBCConnection conn;
    
    private int    jhdbc;             //  The JDBC C handle for connection 
    private int    jhstmt;            //  The JDBC C handle for statement 

    /**
     * Head of the warning chain, null when there are no warnings.
     */
    private SQLWarning warning;
    
    /*    Methods start here    */
    
       // Get database handle needed for other classes
    public int getConnectionHdl()
    {
       // Refreshes the cached handle so that the partial stream sees a closed connection as 0.
       jhdbc = conn.getConnectionHdl();
       return jhdbc;
    }
    
    // Get statement handle needed for other classes
    public int getStatementHdl()
    {
        // Fixed at construction and never refreshed.
        return jhstmt;
    }
     
    LiteEmbResultSet(LiteEmbStatement stmt) throws SQLException
    {
        this.stmt = stmt;
        // The check happens before the statement handle is read, so a closed connection fails
        // construction.
        jhdbc = stmt.getConnectionHdl();
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        jhstmt = stmt.getStatementHdl();  // Get the internal statement
                                                // handle.
        conn = this.stmt.getConnection();
    }
    
    /**
     *  Fetch the next row
     */
    public boolean fetch() throws SQLException  
    {
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // The native result is returned as is.
        return jniFetch(jhdbc, jhstmt);
    }
    
    /**
     *  extendedFetch a row
     */
    public boolean extendedFetch(int orientation, int offset) throws SQLException  
    {
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        return jniExtendedFetch(jhdbc, jhstmt, orientation, offset);
    }
    
    /*
     *  Get the number of result columns
     */
    public int getColumnCount() throws SQLException  
    {
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        return jniNumResultCols(jhdbc, jhstmt);
    }

    /**
     *     Get the value of a column.
     */
    public Object getVal(int col, int jSQLType) throws SQLException
    {
        
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // Both java.sql.Types codes and LiteJDBCStmt codes are accepted; each pair of cases
        // reaches the same native getter and result class.
        switch (jSQLType)
        {
        case Types.BIT:    
        case LiteJDBCStmt.BOOLEAN:
            return new Boolean(jniGetDataBool(jhdbc, jhstmt, col));

        case Types.TINYINT: 
        case LiteJDBCStmt.BYTE:
            return new Byte(jniGetDataByte(jhdbc, jhstmt, col));

        case Types.SMALLINT: 
        case LiteJDBCStmt.SHORT:
            return new Short(jniGetDataShort(jhdbc, jhstmt, col));

        case Types.INTEGER: 
        case LiteJDBCStmt.INT:
            return new Integer(jniGetDataInt(jhdbc, jhstmt, col));
        
        case Types.BIGINT:
        case LiteJDBCStmt.LONG:
            // BIGINT values arrive as text and are parsed, e.g. "42" becomes Long 42; text that
            // does not parse raises CONV_ERR with the parser message.
            String s = this.jniGetDataLong(jhdbc, jhstmt, col);
            try
            {
                return new Long(Long.parseLong(s));
            }
            catch (NumberFormatException nfe)
            {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, nfe.getMessage());
                // Reached only if the error helper returns instead of throwing.
                return null;
            }
        case Types.REAL:
        case LiteJDBCStmt.FLOAT:
            return new Float(jniGetDataFloat(jhdbc, jhstmt, col));

        // Types.FLOAT gives a Double, while Types.REAL gives a Float.
        case Types.FLOAT:
        case Types.DOUBLE:
        case LiteJDBCStmt.DOUBLE:
            return new Double(jniGetDataDouble(jhdbc, jhstmt, col));

        case Types.DECIMAL:
        case Types.NUMERIC:
        case LiteJDBCStmt.BIGDECIMAL:
           {
               String bdAsDecimal = this.jniGetDataNumeric(jhdbc, jhstmt, col);
               
               try
                {
                   // Values in exponent form are parsed through double.
                   BigDecimal bd = null;
                   // Plain decimal text is parsed exactly, e.g. "12.50" keeps scale 2; text with E
                   // or e such as "1.5E3" becomes 1500 through a double, which can add binary
                   // rounding digits for values such as "1.1E0".
                   if (  (bdAsDecimal.indexOf('E')<0) &&
                         (bdAsDecimal.indexOf('e')<0) )
                       bd = new BigDecimal(bdAsDecimal);
                   else
                       bd = new BigDecimal(Double.valueOf(bdAsDecimal).doubleValue());
                   return bd;                
                }
                catch (NumberFormatException nfe)
                {
                    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONV_ERR, nfe.getMessage());
                    return null;                                                  
                }
           }
            
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
        case LiteJDBCStmt.BYTES:
            return jniGetDataBinary(jhdbc, jhstmt, col);
            
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
        case LiteJDBCStmt.STRING:
            return jniGetDataString(jhdbc, jhstmt, col);

        case Types.DATE:
        case LiteJDBCStmt.DATE:
            return jniGetDataDate(jhdbc, jhstmt, col);
            
        case Types.TIME:
        case LiteJDBCStmt.TIME:
            return jniGetDataTime(jhdbc, jhstmt, col);
            
        case Types.TIMESTAMP:
        case LiteJDBCStmt.TIMESTAMP:
            return jniGetDataTimestamp(jhdbc, jhstmt, col);
    
        case Types.BLOB:
        case LiteJDBCStmt.BLOB:
            // BLOB and CLOB columns are both returned as LiteEmbLob built from the native locator
            // and this connection.
            int lob = jniGetDataBlob(jhdbc, jhstmt, col);
            return new LiteEmbLob(conn, lob);    
        case Types.CLOB:
        case LiteJDBCStmt.CLOB:
            lob = jniGetDataClob(jhdbc, jhstmt, col);       
            return new LiteEmbLob(conn, lob);    
        default:
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
        return null;        
    }
    
    public Object getColAttribute(short field, int col) throws SQLException
    {
        Object res = null;
           jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // Field 14 may be read only while the statement is open; otherwise FN_SEQ_ERR is raised.
        if ((field == 14) &&
            stmt.isClosed())
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.FN_SEQ_ERR);        
        // Field numbers are grouped by result type: String, Integer, or Boolean, where only a
        // native value of 1 gives TRUE.
        switch (field)
        {
        // String
        case 1:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
            res = jniColAttributesStr(jhdbc, jhstmt, field, col);
            break;
        
        // Int
        case 2:
        case 4:
        case 5:
        case 6:
        case 7:
        case 13:
            res = new Integer(jniColAttributesInt(jhdbc, jhstmt, field, col));
            break;
                
        // bool
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
            if (jniColAttributesInt(jhdbc, jhstmt, field, col) == 1)
                res = Boolean.TRUE;
            else res = Boolean.FALSE;
            break;
        
        default:
            // Any other field number is an internal error.
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
        return res;
    } 
    
    public void close() throws SQLException
    {
        // Get the phdbc first
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);          
        // Nothing is freed when there is no statement handle or the statement is already closed.
        if((jhstmt == 0) ||
           stmt.isClosed())
        {
            return;         // statement already freed or closed
        } 
        // Only the cursor is closed through the statement; the statement handle itself is kept.
        stmt.freeStmt((short) 0); // SQL_CLOSE
    }
    
    public SQLWarning getWarnings() throws SQLException
    {
        return warning;
    }
    
    /**
     * Walks to the last warning and links w there, e.g. appending C to A then B gives A, B, C;
     * with an empty chain w becomes the head.
     */
    public void appendWarning(SQLWarning w) throws SQLException
    {
        if (warning != null)
        {
            SQLWarning  sw = warning;
            while (sw.getNextWarning()!= null)
                sw = sw.getNextWarning();
            sw.setNextWarning(w);
        }
        else
            warning = w;
    }
    
    public void clearWarnings() throws SQLException
    {
        // Drops the whole chain at once.
        warning = null;
    }
    
    
    /*    The Native Methods    */    
    private native boolean jniGetDataBool(int jhdbc, int jhstmt, int col)
                                    throws SQLException;
    private native byte jniGetDataByte(int jhdbc, int jhstmt, int col)
                            throws SQLException;
    private native short jniGetDataShort(int jhdbc, int jhstmt, int col)
                                throws SQLException;
    private native int jniGetDataInt(int jhdbc, int jhstmt, int col)
                              throws SQLException;
    private native String jniGetDataLong(int jhdbc, int jhstmt, int col)
                                    throws SQLException;
    private native float jniGetDataFloat(int jhdbc, int jhstmt, int col)
                         throws SQLException;
    private native double jniGetDataDouble(int jhdbc, int jhstmt, int col)
                            throws SQLException;
    private native String jniGetDataNumeric(int jhdbc, int jhstmt, 
                                     int col)
                                    throws SQLException;
    private native byte[] jniGetDataBinary(int jhdbc, int jhstmt, int col)
                               throws SQLException; 
    private native String jniGetDataString(int jhdbc, int jhstmt, int col)
                                 throws SQLException;
    private native Date jniGetDataDate(int jhdbc, int jhstmt, int col)
                                 throws SQLException;
    private native Time jniGetDataTime(int jhdbc, int jhstmt, int col)
                                 throws SQLException;

    private native Timestamp jniGetDataTimestamp(int jhdbc, int jhstmt, int col)
                                         throws SQLException;

    private native boolean jniFetch(int jhdbc, int jhstmt) 
                                        throws SQLException;
    private native boolean jniExtendedFetch(int jhdbc, int jhstmt,  
                                             int orientation, int offset) 
                                        throws SQLException;
    private native int jniColAttributesInt(int jhdbc, int jhstmt,  short field, 
                                             int col)
                                        throws SQLException;
    private native String jniColAttributesStr(int jhdbc, int jhstmt, short field, 
                                             int col)
                                        throws SQLException;
    private native int jniNumResultCols(int jhdbc, int jhstmt) 
                                        throws SQLException;
                                        
    /**
     * Package-level so LiteEmbPartialInputStream can call it; that stream takes a length of -1 as
     * SQL NULL.
     */
    native int jniGetStreamLength(int jhdbc, int jhstmt,
                                              int col, boolean isBinary)
                                        throws SQLException;
    /**
     * Each partial getter returns at most num units of the column, continuing from where the
     * previous call on the same column stopped.
     */
    native String jniGetPartialUnicode(int jhdbc, int jhstmt, int col, int num)
                                        throws SQLException;
    native byte[] jniGetPartialAscii(int jhdbc, int jhstmt, int col, int num)
                                        throws SQLException;
    native byte[] jniGetPartialBinary(int jhdbc, int jhstmt, int col, int num)
                                        throws SQLException;

    private native int jniGetDataBlob(int jhdbc, int jhstmt, int col)
                                        throws SQLException;

    private native int jniGetDataClob(int jhdbc, int jhstmt, int col)
                                        throws SQLException;

    private native int jniGetStmtOptionInt(int jhdbc, int jhstmt,  
                                             short option)
                                        throws SQLException;
    
}
