/*
 * Defines the parameterless statement contract: catalog queries run into the statement, direct
 * execution, option access, row counts, cursor naming, cancellation and freeing, with warnings
 * inherited from LiteJDBCWarning. In LiteEmbStatement each of these methods first re-reads the
 * connection handle, fails with a closed-connection error when it is zero, and then passes both
 * handles to native code.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * A <code>LiteJDBCStmt</code> interface represents abstracted
 * statement of JDBC with no parameters on it.
 *
 */
public interface LiteJDBCStmt
    extends LiteJDBCWarning
{


    void getProcedures(String sProc, String owner, String pattern) throws SQLException;
    void getProcedureColumns(String catalog, String schema, String pattern, String colPattern) throws SQLException;
    void getTables(String catalog, String schem, String pattern, String types) throws SQLException;
    void getColumns(String catalog, String schem, String pattern, String colPattern) throws SQLException;
    void getColumnPrivileges(String catalog, String schem, String pattern, String colPattern) throws SQLException;
    void getTablePrivileges(String catalog, String schem, String pattern) throws SQLException;
    void getSpecialColumns(int colType, String catalog, String schem, String pattern, int scope, boolean nullable) throws SQLException;
    void getPrimaryKeys(String catalog, String schem, String pattern) throws SQLException;
    void getForeignKeys(String pkCat, String pkSchem, String pkPattern, String fkCat, String fkSchem, String fkPattern) throws SQLException;
    void getTypeInfo() throws SQLException;
    void getStatistics(String catalog, String schema, String pattern, boolean indexType, boolean approximate) throws SQLException;
    /**
     * In LiteEmbStatement, setOption accepts codes 0, 1, 2, 3, 6 and 7 (2 takes a Boolean, the
     * rest an Integer), and getOption accepts 0, 1, 3, 6, 7, 14 and 15 and returns an Integer; any
     * other code raises an internal error.
     */
    void setOption(short option, Object optVal) throws SQLException;
    Object getOption(short option) throws SQLException;
    void executeDirect(String sql) throws SQLException;
    int rowCount() throws SQLException;
    /**
     * In LiteEmbStatement, a value of 1 marks the statement closed, and any other value clears
     * that flag, before the connection handle is checked.
     */
    void freeStmt(short andDrop) throws SQLException;
    void setCursorName(String cursor) throws SQLException;
    String getCursorName() throws SQLException;
    boolean moreResults() throws SQLException;
    void cancel() throws SQLException;


    /**
     * OBJECT is 0, and STRING through CLOB run consecutively from 36865 to 36879, so every code is
     * distinct.
     */
    static final int OBJECT = 0;
    static final int STRING = 36865;
    static final int BOOLEAN = 36866;
    static final int BYTE = 36867;
    static final int SHORT = 36868;
    static final int INT = 36869;
    static final int LONG = 36870;
    static final int FLOAT = 36871;
    static final int DOUBLE = 36872;
    static final int BIGDECIMAL = 36873;
    static final int BYTES = 36874;
    static final int DATE = 36875;
    static final int TIME = 36876;
    static final int TIMESTAMP = 36877;
    static final int BLOB = 36878;
    static final int CLOB = 36879;
}
