package oracle.lite.poljdbc;

import java.sql.SQLException;
import java.sql.Types;

/**
 * A prepared statement over the native library whose parameters may also be output parameters.
 */
class LiteEmbCallableStmt extends LiteEmbPreparedStmt implements LiteJDBCCallableStmt
{
    LiteEmbCallableStmt(LiteEmbJDBCConnection conn, String sql) throws SQLException
    {
        super(conn, sql);
    }

    /** Registers the parameter as output; an input value bound to it makes it input-output. */
    public void bindOutParam(int index, int sqlType, int scale) throws SQLException
    {
        // The handle is read again on every call because closing the connection sets it to 0. A
        // closed connection therefore fails here, before any native call.
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
        // The JDBC type code is mapped to its ODBC SQL type for the native bind.
        jniBindOutParam(jhdbc, jhstmt, paramBuffer, index,
                        POLJDBCSqlmacros.jSQLType2ODBCSQLType(sqlType), scale);
    }

    /**
     * The output value of the last execution as the Java object of the given type; BLOB and CLOB
     * values come back as locators and are handed out as BLOB and CLOB.
     */
    public Object getVal(int index, int valType) throws SQLException
    {
        jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
        Object val = jniGetOutParam(jhdbc, jhstmt, index, valType);
        // Both java.sql.Types and LiteJDBCStmt codes are accepted. A LOB value arrives as an
        // Integer locator and is wrapped, so later reads go through this connection.
        if (valType == Types.BLOB || valType == LiteJDBCStmt.BLOB)
            return new BLOB(new LiteEmbLob(conn, ((Integer)val).intValue()));
        if (valType == Types.CLOB || valType == LiteJDBCStmt.CLOB)
            return new CLOB(new LiteEmbLob(conn, ((Integer)val).intValue()));
        return val;
    }

    private native void jniBindOutParam(int jhdbc, int jhstmt, int paramBuffer, int index,
                                        int sqlType, int scale) throws SQLException;
    private native Object jniGetOutParam(int jhdbc, int jhstmt, int index, int valType)
        throws SQLException;
}
