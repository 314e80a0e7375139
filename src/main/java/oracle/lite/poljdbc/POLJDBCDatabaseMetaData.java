package oracle.lite.poljdbc;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DatabaseMetaData implementation
 *
 */
class POLJDBCDatabaseMetaData implements DatabaseMetaData {

    static final short NULLCATALOG = 0x0001;
    static final short NULLSCHEMA = 0x0002;
    static final short NULLTABLE = 0x0004;
    static final short NULLCOLUMN = 0x0008;

    /**
     * The connection.
     */
    OracleConnection polconn;

    /**
     * Constructs POLJDBCDatabaseMetaData.
     */
    POLJDBCDatabaseMetaData(OracleConnection conn) {
        this.polconn = conn;
    }

    /*
     * Can all the procedures returned by getProcedures be called by the
     * current user?
     */
    public boolean allProceduresAreCallable() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 20)).booleanValue();
    }

    /*
     * Can all the tables returned by getTable be SELECTed by the
     * current user?
     */
    public boolean allTablesAreSelectable() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 19)).booleanValue();
    }

    /*
     * What is the URL for this data source?
     */
    public String getURL() throws SQLException {
        return polconn.impConn.getURL();
    }

    /*
     * What is our user name as known to the database?
     */
    public String getUserName() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 47);
    }

    /*
     * Is the database in read-only mode?
     */
    public boolean isReadOnly() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 25)).booleanValue();
    }

    /*
     * Are NULL values sorted high?
     */
    public boolean nullsAreSortedHigh() throws SQLException {
        // The four null-ordering methods read the same info value and each matches one code, so at
        // most one of them returns true for a given value.
        return ((Short) polconn.impConn.getDBInfo((short) 85)).shortValue() == 0;
    }

    /*
     * Are NULL values sorted low?
     */
    public boolean nullsAreSortedLow() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 85)).shortValue() == 1;
    }

    /*
     * Are NULL values sorted at the start regardless of sort order?
     */
    public boolean nullsAreSortedAtStart() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 85)).shortValue() == 2;
    }

    /*
     * Are NULL values sorted at the end regardless of sort order?
     */
    public boolean nullsAreSortedAtEnd() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 85)).shortValue() == 4;
    }

    /*
     * What is the name of this database product?
     */
    public String getDatabaseProductName() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 17);
    }

    /*
     * What is the version of this database product?
     */
    public String getDatabaseProductVersion() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 18);
    }

    /**
     * What is the name of this JDBC driver?
     */
    public String getDriverName() throws SQLException {
        // A fixed class name, not read from the database.
        return "oracle.lite.poljdbc.POLJDBCDriver";
    }

    /**
     * What is the version string of this JDBC driver?
     */
    public String getDriverVersion() throws SQLException {
        return "OLite 4.0";
    }

    /**
     * What is this JDBC driver's major version number?
     */
    public int getDriverMajorVersion() {
        // Fixed driver version numbers, independent of getDriverVersion.
        return 1;
    }

    /**
     * What is this JDBC driver's minor version number?
     */
    public int getDriverMinorVersion() {
        return 0;
    }

    /**
     * Does the database store tables in a local file?
     */
    public boolean usesLocalFiles() throws SQLException {
        // usesLocalFiles and usesLocalFilePerTable read the same info value and match different
        // codes, so they never both return true.
        return ((Short) polconn.impConn.getDBInfo((short) 84)).shortValue() == 0;
    }

    /**
     * Does the database use a file for each table?
     */
    public boolean usesLocalFilePerTable() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 84)).shortValue() == 1;
    }

    /**
     * Does the database treat mixed case unquoted SQL identifiers as
     * case sensitive and as a result store them in mixed case?
     */
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    /**
     * Does the database treat mixed case unquoted SQL identifiers as
     * case insensitive and store them in upper case?
     */
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        return true;
    }

    /**
     * Does the database treat mixed case unquoted SQL identifiers as case insensitive and store them in lower case?
     */
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        return false;
    }

    /**
     * Does the database treat mixed case unquoted SQL identifiers as
     * case insensitive and store them in mixed case?
     */
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        return false;
    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as
     * case sensitive and as a result store them in mixed case?
     */
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        // The quoted-identifier methods read the same info value and each matches one code, so at
        // most one of them returns true.
        return ((Short) polconn.impConn.getDBInfo((short) 93)).shortValue() == 3;
    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as
     * case insensitive and store them in upper case?
     */
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 93)).shortValue() == 1;
    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case
     * insensitive and store them in lower case?
     */
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 93)).shortValue() == 2;
    }

    /**
     * Does the database treat mixed case quoted SQL identifiers as case insensitive and store them in mixed case?
     */
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 93)).shortValue() == 4;
    }

    /**
     * What is the string used to quote SQL identifiers?
     */
    public String getIdentifierQuoteString() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 29);
    }

    /**
     * Get a comma separated list of all a database's SQL keywords that
     * are NOT also SQL92 keywords
     */
    public String getSQLKeywords() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 89);
    }

    /**
     * Get a comma separated list of math functions
     */
    public String getNumericFunctions() throws SQLException {
        // Each supported function appends a leading comma, so the list is built without checking
        // whether it is the first entry; the first comma is blanked out after the loop.
        StringBuffer buf = new StringBuffer();
        // Bit positions in this mask do not follow the alphabetical order of the appended names;
        // for example DEGREES is 0x00040000 while EXP is 0x00000100, so a mask of 0x00040101 gives
        // " ABS,DEGREES,EXP".
        long tmp = ((Integer) polconn.impConn.getDBInfo((short) 49)).intValue();
        if ((tmp & 0x00000001) != 0) {
            buf.append(",ABS");
        }
        if ((tmp & 0x00000002) != 0) {
            buf.append(",ACOS");
        }
        if ((tmp & 0x00000004) != 0) {
            buf.append(",ASIN");
        }
        if ((tmp & 0x00000008) != 0) {
            buf.append(",ATAN");
        }
        if ((tmp & 0x00000010) != 0) {
            buf.append(",ATAN2");
        }
        if ((tmp & 0x00000020) != 0) {
            buf.append(",CEIL");
        }
        if ((tmp & 0x00000040) != 0) {
            buf.append(",COS");
        }
        if ((tmp & 0x00000080) != 0) {
            buf.append(",COT");
        }
        // Appended here to keep the output list alphabetical, even though its bit is higher than
        // the bits tested after it.
        if ((tmp & 0x00040000) != 0) {
            buf.append(",DEGREES");
        }
        if ((tmp & 0x00000100) != 0) {
            buf.append(",EXP");
        }
        if ((tmp & 0x00000200) != 0) {
            buf.append(",FLOOR");
        }
        if ((tmp & 0x00000400) != 0) {
            buf.append(",LOG");
        }
        if ((tmp & 0x00080000) != 0) {
            buf.append(",LOG10");
        }
        if ((tmp & 0x00000800) != 0) {
            buf.append(",MOD");
        }
        if ((tmp & 0x00010000) != 0) {
            buf.append(",PI");
        }
        if ((tmp & 0x00100000) != 0) {
            buf.append(",POWER");
        }
        if ((tmp & 0x00200000) != 0) {
            buf.append(",RADIANS");
        }
        if ((tmp & 0x00020000) != 0) {
            buf.append(",RAND");
        }
        if ((tmp & 0x00400000) != 0) {
            buf.append(",ROUND");
        }
        if ((tmp & 0x00001000) != 0) {
            buf.append(",SIGN");
        }
        if ((tmp & 0x00002000) != 0) {
            buf.append(",SIN");
        }
        if ((tmp & 0x00004000) != 0) {
            buf.append(",SQRT");
        }
        if ((tmp & 0x00008000) != 0) {
            buf.append(",TAN");
        }
        if ((tmp & 0x00800000) != 0) {
            buf.append(",TRUNC");
        }
        // Replaces the leading comma with a space, so a non-empty result starts with a blank (for
        // example " ABS,CEIL"); when no bit is set the result is the empty string.
        if (buf.length() > 0) {
            buf.setCharAt(0, ' ');
        }
        return buf.toString();
    }

    /**
     *  Get a comma separated list of string functions
     */
    public String getStringFunctions() throws SQLException {
        StringBuffer buf = new StringBuffer();
        int tmp = ((Integer) polconn.impConn.getDBInfo((short) 50)).intValue();
        if ((tmp & 0x00002000) != 0) {
            buf.append(",ASCII");
        }
        if ((tmp & 0x00004000) != 0) {
            buf.append(",CHR");
        }
        if ((tmp & 0x00000001) != 0) {
            buf.append(",CONCAT");
        }
        if ((tmp & 0x00008000) != 0) {
            buf.append(",DIFFERENCE");
        }
        if ((tmp & 0x00000002) != 0) {
            buf.append(",INSERT");
        }
        if ((tmp & 0x00000040) != 0) {
            buf.append(",LCASE");
        }
        if ((tmp & 0x00000004) != 0) {
            buf.append(",LEFT");
        }
        if ((tmp & 0x00000010) != 0) {
            buf.append(",LENGTH");
        }
        if ((tmp & 0x00000020) != 0) {
            buf.append(",LOCATE");
        }
        if ((tmp & 0x00010000) != 0) {
            buf.append(",LOCATE_2");
        }
        if ((tmp & 0x00000008) != 0) {
            buf.append(",LTRIM");
        }
        if ((tmp & 0x00000080) != 0) {
            buf.append(",REPEAT");
        }
        if ((tmp & 0x00000100) != 0) {
            buf.append(",REPLACE");
        }
        if ((tmp & 0x00000200) != 0) {
            buf.append(",RIGHT");
        }
        if ((tmp & 0x00000400) != 0) {
            buf.append(",RTRIM");
        }
        if ((tmp & 0x00020000) != 0) {
            buf.append(",SOUNDEX");
        }
        if ((tmp & 0x00040000) != 0) {
            buf.append(",SPACE");
        }
        if ((tmp & 0x00000800) != 0) {
            buf.append(",SUBSTRING");
        }
        if ((tmp & 0x00001000) != 0) {
            buf.append(",UCASE");
        }
        // Same leading-comma trim as in getNumericFunctions; with no bits set the result is the
        // empty string.
        if (buf.length() > 0) {
            buf.setCharAt(0, ' ');
        }
        return buf.toString();
    }

    /**
     * Get a comma separated list of system functions
     */
    public String getSystemFunctions() throws SQLException {
        StringBuffer buf = new StringBuffer();
        int tmp = ((Integer) polconn.impConn.getDBInfo((short) 51)).intValue();
        if ((tmp & 0x00000002) != 0) {
            buf.append(",DATABASE");
        }
        if ((tmp & 0x00000004) != 0) {
            buf.append(",IFNULL");
        }
        if ((tmp & 0x00000001) != 0) {
            buf.append(",USERNAME");
        }
        // Same leading-comma trim as in getNumericFunctions; with no bits set the result is the
        // empty string.
        if (buf.length() > 0) {
            buf.setCharAt(0, ' ');
        }
        return buf.toString();
    }

    /**
     * Get a comma separated list of time and date functions
     */
    public String getTimeDateFunctions() throws SQLException {
        StringBuffer buf = new StringBuffer();
        int tmp = ((Integer) polconn.impConn.getDBInfo((short) 52)).intValue();
        if ((tmp & 0x00000002) != 0) {
            buf.append(",CURDATE");
        }
        if ((tmp & 0x00000200) != 0) {
            buf.append(",CURTIME");
        }
        if ((tmp & 0x00008000) != 0) {
            buf.append(",DAYNAME");
        }
        if ((tmp & 0x00000004) != 0) {
            buf.append(",DAYOFMONTH");
        }
        if ((tmp & 0x00000008) != 0) {
            buf.append(",DAYOFWEEK");
        }
        if ((tmp & 0x00000010) != 0) {
            buf.append(",DAYOFYEAR");
        }
        if ((tmp & 0x00000400) != 0) {
            buf.append(",HOUR");
        }
        // This entry and the next are appended with a space after the comma, so they appear as ",
        // MINUTE" and ", MONTH" in the returned list.
        if ((tmp & 0x00000800) != 0) {
            buf.append(", MINUTE");
        }
        if ((tmp & 0x00000020) != 0) {
            buf.append(", MONTH");
        }
        if ((tmp & 0x00010000) != 0) {
            buf.append(",MONTHNAME");
        }
        if ((tmp & 0x00000001) != 0) {
            buf.append(",NOW");
        }
        if ((tmp & 0x00000040) != 0) {
            buf.append(",QUARTER");
        }
        if ((tmp & 0x00001000) != 0) {
            buf.append(",SECOND");
        }
        if ((tmp & 0x00002000) != 0) {
            buf.append(",TIMESTAMPADD");
        }
        if ((tmp & 0x00004000) != 0) {
            buf.append(",TIMESTAMPDIFF");
        }
        if ((tmp & 0x00000080) != 0) {
            buf.append(",WEEK");
        }
        if ((tmp & 0x00000100) != 0) {
            buf.append(",YEAR");
        }
        // Same leading-comma trim as in getNumericFunctions; with no bits set the result is the
        // empty string.
        if (buf.length() > 0) {
            buf.setCharAt(0, ' ');
        }
        return buf.toString();
    }

    /*
     * This is the string that can be used to escape '_' and '%' in
     * a search string pattern style catalog search parameters
     */
    public String getSearchStringEscape() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 14);
    }

    /**
     * Get all the "extra" characters that can be used in unquoted identifier
     * names (those beyond a-z, A-Z, 0-9 and _)
     */
    public String getExtraNameCharacters() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 94);
    }

    /**
     * Is "ALTER TABLE" with an add column supported?
     */
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 86)).intValue() & 1) != 0;
    }

    /**
     * Is "ALTER TABLE" with a drop column supported?
     */
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 86)).intValue() & 2) != 0;
    }

    /**
     * Is column aliasing supported?
     */
    public boolean supportsColumnAliasing() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 87)).booleanValue();
    }

    /**
     * Are concatenations between NULL and non-NULL values NULL?
     */
    public boolean nullPlusNonNullIsNull() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 22)).shortValue() == 0;
    }

    /**
     * Is the CONVERT function between SQL types supported?
     */
    public boolean supportsConvert() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 48)).intValue() == 1;
    }

    /**
     * Is CONVERT between the given SQL types supported?
     */
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        // Both values start outside every valid info id and bit so that an unmatched type can
        // never be mistaken for a real lookup; the default branches return before either value is
        // used.
        int flagid = -2000; // initialized to invalid value
        int toflag = -2000; // initialized to invalid value
        // info id holding the conversions supported from the source type
        switch (fromType) {
            case Types.BIGINT: {
                flagid = 53;
                break;
            }
            case Types.BINARY: {
                flagid = 54;
                break;
            }
            case Types.BIT: {
                flagid = 55;
                break;
            }
            case Types.CHAR: {
                flagid = 56;
                break;
            }
            case Types.DATE: {
                flagid = 57;
                break;
            }
            case Types.DECIMAL: {
                flagid = 58;
                break;
            }
            case Types.DOUBLE: {
                flagid = 59;
                break;
            }
            case Types.FLOAT: {
                flagid = 60;
                break;
            }
            case Types.INTEGER: {
                flagid = 61;
                break;
            }
            case Types.LONGVARBINARY: {
                flagid = 71;
                break;
            }
            case Types.LONGVARCHAR: {
                flagid = 62;
                break;
            }
            case Types.NUMERIC: {
                flagid = 63;
                break;
            }
            case Types.REAL: {
                flagid = 64;
                break;
            }
            case Types.SMALLINT: {
                flagid = 65;
                break;
            }
            case Types.TIME: {
                flagid = 66;
                break;
            }
            case Types.TIMESTAMP: {
                flagid = 67;
                break;
            }
            case Types.TINYINT: {
                flagid = 68;
                break;
            }
            case Types.VARBINARY: {
                flagid = 69;
                break;
            }
            case Types.VARCHAR: {
                flagid = 70;
                break;
            }
            // An unknown source type reports no conversion support without querying the database.
            default: {
                return false;
            }
        }
        // bit for the target type within that info value
        switch (toType) {
            case Types.BIGINT: {
                toflag = 16384;
                break;
            }
            case Types.BINARY: {
                toflag = 1024;
                break;
            }
            case Types.BIT: {
                toflag = 4096;
                break;
            }
            case Types.CHAR: {
                toflag = 1;
                break;
            }
            case Types.DATE: {
                toflag = 32768;
                break;
            }
            case Types.DECIMAL: {
                toflag = 4;
                break;
            }
            case Types.DOUBLE: {
                toflag = 128;
                break;
            }
            case Types.FLOAT: {
                toflag = 32;
                break;
            }
            case Types.INTEGER: {
                toflag = 8;
                break;
            }
            case Types.LONGVARBINARY: {
                toflag = 262144;
                break;
            }
            case Types.LONGVARCHAR: {
                toflag = 512;
                break;
            }
            case Types.NUMERIC: {
                toflag = 2;
                break;
            }
            case Types.REAL: {
                toflag = 64;
                break;
            }
            case Types.SMALLINT: {
                toflag = 16;
                break;
            }
            case Types.TIME: {
                toflag = 65536;
                break;
            }
            case Types.TIMESTAMP: {
                toflag = 131072;
                break;
            }
            case Types.TINYINT: {
                toflag = 8192;
                break;
            }
            case Types.VARBINARY: {
                toflag = 2048;
                break;
            }
            case Types.VARCHAR: {
                toflag = 256;
                break;
            }
            // An unknown target type reports no conversion support without querying the database.
            default: {
                return false;
            }
        }

        // The source type selects which info value to fetch and the target type selects one bit in
        // it; for example BIGINT to CHAR reads info 53 and tests bit value 1.
        return (((Integer) polconn.impConn.getDBInfo((short) flagid)).intValue() & toflag) != 0;
    }

    /**
     * Are table correlation names supported?
     */
    public boolean supportsTableCorrelationNames() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 74)).shortValue() != 0;
    }

    /**
     * If table correlation names are supported, are they restricted to be different from the names of the tables?
     */
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        // Shares the info value with supportsTableCorrelationNames; code 1 implies that method
        // also returns true.
        return ((Short) polconn.impConn.getDBInfo((short) 74)).shortValue() == 1;
    }

    /**
     * Are expressions in "ORDER BY" lists supported?
     */
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 27)).booleanValue();
    }

    /**
     * Can an "ORDER BY" clause use columns not in the SELECT?
     */
    public boolean supportsOrderByUnrelated() throws SQLException {
        // Derived as the negation of the columns-in-select flag (info 90).
        return !((Boolean) polconn.impConn.getDBInfo((short) 90)).booleanValue();
    }

    /**
     * Is some form of "GROUP BY" clause supported?
     */
    public boolean supportsGroupBy() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 88)).shortValue() != 0;
    }

    /**
     * Can a "GROUP BY" clause use columns not in the SELECT?
     */
    public boolean supportsGroupByUnrelated() throws SQLException {
        // supportsGroupBy, supportsGroupByUnrelated and supportsGroupByBeyondSelect share one info
        // value; each of the latter two excludes a single code rather than matching one.
        return ((Short) polconn.impConn.getDBInfo((short) 88)).shortValue() != 3;
    }

    /**
     * Can a "GROUP BY" clause add columns not in the SELECT provided it specifies all the columns in the SELECT?
     */
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 88)).shortValue() != 2;
    }

    /**
     * Is the escape character in "LIKE" clauses supported?
     */
    public boolean supportsLikeEscapeClause() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 113)).booleanValue();
    }

    /**
     * Are multiple ResultSets from a single execute supported?
     */
    public boolean supportsMultipleResultSets() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 36)).booleanValue();
    }

    /**
     * Can we have multiple transactions open at once (on different connections)?
     */
    public boolean supportsMultipleTransactions() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 37)).booleanValue();
    }

    /**
     * Can columns be defined as non-nullable?
     */
    public boolean supportsNonNullableColumns() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 75)).shortValue() == 1;
    }

    /**
     * Is the ODBC Minimum SQL grammar supported?
     */
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        return true;
    }

    /**
     * Is the ODBC Core SQL grammar supported?
     */
    public boolean supportsCoreSQLGrammar() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 15)).shortValue() == 1;
    }

    /**
     * Is the ODBC Extended SQL grammar supported?
     */
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 15)).shortValue() == 2;
    }

    /**
     * Is the ANSI92 entry level SQL grammar supported?
     */
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        return true;
    }

    /**
     * Is the ANSI92 intermediate SQL grammar supported?
     */
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        return true;
    }

    /**
     * Is the ANSI92 full SQL grammar supported?
     */
    public boolean supportsANSI92FullSQL() throws SQLException {
        return false;
    }

    /**
     * Is the SQL Integrity Enhancement Facility supported?
     */
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 73)).booleanValue();
    }

    /**
     * Is some form of outer join supported?
     */
    public boolean supportsOuterJoins() throws SQLException {
        // Only the first character of the returned string is checked, so an empty string makes
        // this throw StringIndexOutOfBoundsException; the three outer-join methods each match a
        // different first character.
        return ((String) polconn.impConn.getDBInfo((short) 38)).charAt(0) == 'Y';
    }

    /**
     * Are full nested outer joins supported?
     */
    public boolean supportsFullOuterJoins() throws SQLException {
        return ((String) polconn.impConn.getDBInfo((short) 38)).charAt(0) == 'F';
    }

    /**
     * Is there limited support for outer joins?
     */
    public boolean supportsLimitedOuterJoins() throws SQLException {
        return ((String) polconn.impConn.getDBInfo((short) 38)).charAt(0) == 'P';
    }

    /**
     * What's the database vendor's preferred term for "schema"?
     */
    public String getSchemaTerm() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 39);
    }

    /**
     * What's the database vendor's preferred term for "procedure"?
     */
    public String getProcedureTerm() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 40);
    }

    /**
     * What's the database vendor's preferred term for "catalog"?
     */
    public String getCatalogTerm() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 42);
    }

    /**
     * Does a catalog appear at the start of a qualified table name?
     */
    public boolean isCatalogAtStart() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 114)).shortValue() == 1;
    }

    /**
     * What's the separator between catalog and table name?
     */
    public String getCatalogSeparator() throws SQLException {
        return (String) polconn.impConn.getDBInfo((short) 41);
    }

    /**
     * Can a schema name be used in a data manipulation statement?
     */
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 91)).intValue() & 0x01) != 0;
    }

    /**
     * Can a schema name be used in a procedure call statement?
     */
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 91)).intValue() & 0x02) != 0;
    }

    /**
     * Can a schema name be used in a table definition statement?
     */
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 91)).intValue() & 0x04) != 0;
    }

    /**
     * Can a schema name be used in an index definition statement?
     */
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 91)).intValue() & 0x08) != 0;
    }

    /**
     * Can a schema name be used in a privilege definition statement?
     */
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 91)).intValue() & 0x10) != 0;
    }

    /**
     * Can a catalog name be used in a data manipulation statement?
     */
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 92)).intValue() & 0x01) != 0;
    }

    /**
     * Can a catalog name be used in a procedure call statement?
     */
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 92)).intValue() & 0x02) != 0;
    }

    /**
     * Can a catalog name be used in a table definition statement?
     */
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 92)).intValue() & 0x04) != 0;
    }

    /**
     * Can a catalog name be used in an index definition statement?
     */
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 92)).intValue() & 0x08) != 0;
    }

    /**
     * Can a catalog name be used in a privilege definition statement?
     */
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 92)).intValue() & 0x10) != 0;
    }

    /**
     * Is positioned DELETE supported?
     */
    public boolean supportsPositionedDelete() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 80)).intValue() & 0x01) != 0;
    }

    /**
     * Is positioned UPDATE supported?
     */
    public boolean supportsPositionedUpdate() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 80)).intValue() & 0x02) != 0;
    }

    /**
     * Is SELECT for UPDATE supported?
     */
    public boolean supportsSelectForUpdate() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 80)).intValue() & 0x04) != 0;
    }

    /**
     * Are stored procedure calls using the stored procedure escape syntax supported?
     */
    public boolean supportsStoredProcedures() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 21)).booleanValue();
    }

    /**
     * Are subqueries in comparison expressions supported?
     */
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 95)).intValue() & 0x01) != 0;
    }

    /**
     * Are subqueries in 'exists' expressions supported?
     */
    public boolean supportsSubqueriesInExists() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 95)).intValue() & 0x02) != 0;
    }

    /**
     * Are subqueries in 'in' statements supported?
     */
    public boolean supportsSubqueriesInIns() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 95)).intValue() & 0x04) != 0;
    }

    /**
     * Are subqueries in quantified expressions supported?
     */
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 95)).intValue() & 0x08) != 0;
    }

    /**
     * Are correlated subqueries supported?
     */
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 95)).intValue() & 0x10) != 0;
    }

    /**
     * Is SQL UNION supported?
     */
    public boolean supportsUnion() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 96)).intValue() & 0x01) != 0;
    }

    /**
     * Is SQL UNION ALL supported?
     */
    public boolean supportsUnionAll() throws SQLException {
        return (((Integer) polconn.impConn.getDBInfo((short) 96)).intValue() & 0x02) != 0;
    }

    /**
     * Can cursors remain open across commits?
     */
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        // Only bit value 2 of the returned code is tested.
        return (((Short) polconn.impConn.getDBInfo((short) 23)).shortValue() & 2) != 0;
    }

    /**
     * Can cursors remain open across rollbacks?
     */
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        return (((Short) polconn.impConn.getDBInfo((short) 24)).shortValue() & 2) != 0;
    }

    /**
     * Can statements remain open across commits?
     */
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        // Statement survival across commit is reported exactly as cursor survival, so the two
        // methods always agree.
        return supportsOpenCursorsAcrossCommit();
    }

    /**
     * Can statements remain open across rollbacks?
     */
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        // Statement survival across rollback is reported exactly as cursor survival, so the two
        // methods always agree.
        return supportsOpenCursorsAcrossRollback();
    }

    /**
     * How many hex characters can you have in an inline binary literal?
     */
    public int getMaxBinaryLiteralLength() throws SQLException {
        // Unlike the other length limits, this value is returned without masking to 16 bits.
        return (int)((Integer)polconn.impConn.getDBInfo((short) 112)).intValue();
    }

    /**
     * What is the maximum length of a literal character string?
     */
    public int getMaxCharLiteralLength() throws SQLException {
        return (int)((Integer)polconn.impConn.getDBInfo((short) 108)).intValue();
    }

    /**
     * What's the max length for a column name?
     */
    public int getMaxColumnNameLength() throws SQLException {
        // Only the low 16 bits of the returned value are kept, so the result is always in the
        // range 0 to 65535 even if higher bits are set.
        return ((Integer) polconn.impConn.getDBInfo((short) 30)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of columns in a "GROUP BY" clause?
     */
    public int getMaxColumnsInGroupBy() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 97)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of columns allowed in an index?
     */
    public int getMaxColumnsInIndex() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 98)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of columns in a "ORDER BY" clause?
     */
    public int getMaxColumnsInOrderBy() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 99)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of columns in a "SELECT" list?
     */
    public int getMaxColumnsInSelect() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 100)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of columns in a table?
     */
    public int getMaxColumnsInTable() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 101)).intValue() & 0xffff;
    }

    /**
     * How many active connections can we have at a time to this database?
     */
    public int getMaxConnections() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 0)).intValue() & 0xffff;
    }

    /**
     * What's the maximum cursor name length?
     */
    public int getMaxCursorNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 31)).intValue() & 0xffff;
    }

    /**
     * Retrieves the maximum number of bytes for an index,
     * including all of the parts of the index.
     */
    public int getMaxIndexLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 102)).intValue() & 0xffff;
    }

    /**
     * Retrieves the maximum number of characters that
     * this database allows in a schema name.
     */
    public int getMaxSchemaNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 32)).intValue() & 0xffff;
    }

    /**
     * What is the maximum length of a procedure name?
     */
    public int getMaxProcedureNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 33)).intValue() & 0xffff;
    }

    /**
     * What is the maximum length of a catalog name?
     */
    public int getMaxCatalogNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 34)).intValue() & 0xffff;
    }

    /**
     * What's the maximum length of a single row?
     */
    public int getMaxRowSize() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 104)).intValue() & 0xffff;
    }

    /**
     * Did getMaxRowSize() include LONGVARCHAR and LONGVARBINARY blobs?
     */
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        return ((Boolean) polconn.impConn.getDBInfo((short) 103)).booleanValue();
    }

    /**
     * What is the maximum length of a SQL statement?
     */
    public int getMaxStatementLength() throws SQLException {
        // Returned without the 16-bit mask applied to most other limits, so the full int range is
        // passed through.
        return (int)((Integer)polconn.impConn.getDBInfo((short) 105)).intValue();
    }

    /**
     * How many active statements can we have open at one time to this database?
     */
    public int getMaxStatements() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 1)).intValue() & 0xffff;
    }

    /*
     * What's the maximum length of a table name?
     */
    public int getMaxTableNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 35)).intValue() & 0xffff;
    }

    /**
     * What's the maximum number of tables in a SELECT?
     */
    public int getMaxTablesInSelect() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 106)).intValue() & 0xffff;
    }

    /**
     * What's the maximum length of a user name?
     */
    public int getMaxUserNameLength() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 107)).intValue() & 0xffff;
    }

    /**
     * What is the database's default transaction isolation level?  The
     * values are defined in java.sql.Connection.
     */
    public int getDefaultTransactionIsolation() throws SQLException {
        return ((Integer) polconn.impConn.getDBInfo((short) 26)).intValue();
    }

    /**
     * Are transactions supported?
     */
    public boolean supportsTransactions() throws SQLException {
        // The transaction methods below share this info value; nonzero means transactions are
        // supported and codes 1 to 4 each select one of the more specific answers.
        return ((Short) polconn.impConn.getDBInfo((short) 46)).shortValue() != 0;
    }

    /**
     * Does the database support the given transaction isolation level?
     */
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        // The level is used directly as a bit mask against the supported-levels value, so a level
        // of 0 always yields false and a value with several bits set yields true if any one of
        // them is supported.
        return (((Integer) polconn.impConn.getDBInfo((short) 72)).intValue() & level) != 0;
    }

    /**
     * Are both data definition and data manipulation statements
     * within a transaction supported?
     */
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 46)).shortValue() == 2;
    }

    /**
     * Are only data manipulation statements within a transaction
     * supported?
     */
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 46)).shortValue() == 1;
    }

    /**
     * Does a data definition statement within a transaction force the transaction to commit?  
     */
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 46)).shortValue() == 3;
    }

    /**
     * Is a data definition statement within a transaction ignored?
     */
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        return ((Short) polconn.impConn.getDBInfo((short) 46)).shortValue() == 4;
    }

    /**
     * Get a description of stored procedures available in a
     * catalog.
     */
    public ResultSet getProcedures(String catalog, String schemaPattern,
            String procedureNamePattern)
            throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getProcedures(catalog, schemaPattern, procedureNamePattern);
        ResultSet result = stmt.getResultSet();
        // The result's metadata must be this driver's class for the cast to succeed; the first two
        // column labels are overwritten with the JDBC names after the query runs.
        POLJDBCResultSetMetaData meta = ((POLJDBCResultSetMetaData) result.getMetaData());
        meta.setColumnName(1, "PROCEDURE_CAT");
        meta.setColumnName(2, "PROCEDURE_SCHEM");
        return result;
    }

    /**
     * Get a description of a catalog's stored procedure parameters
     * and result columns.
     */
    public ResultSet getProcedureColumns(String catalog,
            String schemaPattern,
            String procedureNamePattern,
            String columnNamePattern) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
        ResultSet result = stmt.getResultSet();
        // Renames the first two columns to the JDBC labels, as in getProcedures.
        POLJDBCResultSetMetaData meta = ((POLJDBCResultSetMetaData) result.getMetaData());
        meta.setColumnName(1, "PROCEDURE_CAT");
        meta.setColumnName(2, "PROCEDURE_SCHEM");
        return result;
    }

    /**
     * Get a description of tables available in a catalog.
     */
    public ResultSet getTables(String catalog, String schemaPattern,
            String tableNamePattern, String types[]) throws SQLException {
        String typelist = null;
        // A null or empty array means every listed table type; otherwise the given names are
        // joined with commas in the order given, with no trimming or duplicate removal.
        if ((types == null) || (types.length == 0)) {
            typelist = "TABLE,VIEW,SYSTEM TABLE,GLOBAL TEMPORARY,LOCAL TEMPORARY,ALIAS,SYNONYM";
        } else {
            // For example {"TABLE","VIEW"} becomes "TABLE,VIEW".
            typelist = types[0];
            for (int ind = 1; ind < types.length; ind++) {
                typelist = typelist + "," + types[ind];
            }
        }
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getTables(catalog, schemaPattern, tableNamePattern, typelist);
        return stmt.getResultSet();
    }

    /**
     * Get the schema names available in this database.
     *
     * <P>The schema column is:
     *  <OL>
     *  <LI><B>TABLE_SCHEM</B> String => schema name
     *  </OL>
     */
    public ResultSet getSchemas() throws SQLException {
        // The schema names come from the POL__SCHEMATA table, relabelled as TABLE_SCHEM.
        String query = "select name as TABLE_SCHEM from POL__SCHEMATA";
        OracleStatement stmt = new OracleStatement(polconn);
        return stmt.executeQuery(query);
    }

    /**
     * Get the catalog names available in this database.
     */
    public ResultSet getCatalogs() throws SQLException {
        // A single row built from the database() escape function is the only catalog reported.
        String query = "select { fn database()} as TABLE_CAT from dual";
        OracleStatement stmt = new OracleStatement(polconn);
        return stmt.executeQuery(query);
    }

    /**
     * Get the table types available in this database.
     */
    public ResultSet getTableTypes() throws SQLException {
        // Only TABLE and VIEW are listed here, although getTables asks for more types when given
        // no filter.
        String query = "select 'TABLE' as TABLE_TYPE from dual union all "
                + " select 'VIEW' as TABLE_TYPE from dual ";
        OracleStatement stmt = new OracleStatement(polconn);
        return stmt.executeQuery(query);
    }

    /**
     * Get a description of table columns available in
     * a catalog.
     */
    public ResultSet getColumns(String catalog,
            String schemaPattern,
            String tableNamePattern,
            String columnNamePattern)
            throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
        return stmt.getResultSet();
    }

    /**
     * Get a description of the access rights for a table's columns.
     */
    public ResultSet getColumnPrivileges(String catalog, String schema,
            String table, String columnNamePattern) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getColumnPrivileges(catalog, schema, table, columnNamePattern);
        return stmt.getResultSet();
    }

    /**
     * Get a description of the access rights for each table available
     * in a catalog.
     */
    public ResultSet getTablePrivileges(String catalog, String schemaPattern,
            String tableNamePattern) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getTablePrivileges(catalog, schemaPattern, tableNamePattern);
        return stmt.getResultSet();
    }

    /**
     * Get a description of a table's optimal set of columns that
     * uniquely identifies a row.
     */
    public ResultSet getBestRowIdentifier(String catalog, String schema,
            String table, int scope, boolean nullable) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        // The first argument selects the kind of special column: 1 here for the best row
        // identifier, 2 in getVersionColumns.
        stmt.impStmt.getSpecialColumns(1, catalog, schema, table, scope, nullable);
        return stmt.getResultSet();
    }

    /**
     * Get a description of a table's columns that are automatically
     * updated when any value in a row is updated.
     */
    public ResultSet getVersionColumns(String catalog, String schema,
            String table) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        // Scope and nullable are fixed at 2 and true because this JDBC method takes no such
        // parameters.
        stmt.impStmt.getSpecialColumns(2, catalog, schema, table, 2, true);
        return stmt.getResultSet();
    }

    /**
     * Get a description of a table's primary key columns.
     */
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getPrimaryKeys(catalog, schema, table);
        return stmt.getResultSet();
    }

    /**
     * getImportedKeys returns a description of the primary
     * key columns that are referenced by a table's foreign key columns (the 
     * primary keys imported by a table).
     */
    public ResultSet getImportedKeys(String catalog, String schema,
            String table) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        // Only the foreign-key side is given, so the rows list keys the named table imports from
        // any table.
        stmt.impStmt.getForeignKeys(null, null, null, catalog, schema, table);
        return stmt.getResultSet();
    }

    /**
     * getExportedKeys returns a list of foreign key columns that use this table's primary key
     * as their key (the primary keys exported by a table).
     */
    public ResultSet getExportedKeys(String catalog, String schema,
            String table) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        // Only the primary-key side is given, so the rows list keys that any table imports from
        // the named table.
        stmt.impStmt.getForeignKeys(catalog, schema, table, null, null, null);
        return stmt.getResultSet();
    }

    /**
     * Get a description of the foreign key columns in the
     * foreign key table that reference the primary key columns of the
     * primary key table (describe how one table imports another's key)
     */
    public ResultSet getCrossReference(String primaryCatalog,
            String primarySchema, String primaryTable,
            String foreignCatalog, String foreignSchema,
            String foreignTable) throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getForeignKeys(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable);
        return stmt.getResultSet();
    }

    /**
     * Get a description of all the standard SQL types supported by
     * this database.
     */
    public ResultSet getTypeInfo() throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getTypeInfo();
        ResultSet result = stmt.getResultSet();
        // Columns 3 and 12 are relabelled with the JDBC names after the query runs; the cast
        // requires this driver's metadata class.
        POLJDBCResultSetMetaData meta = ((POLJDBCResultSetMetaData) result.getMetaData());
        meta.setColumnName(3, "PRECISION");
        meta.setColumnName(12, "AUTO_INCREMENT");
        return result;
    }

    /**
     * Get a description of a table's indices and statistics.
     */
    public ResultSet getIndexInfo(String catalog, String schema, String table,
            boolean unique, boolean approximate)
            throws SQLException {
        POLJDBCStatement stmt = new OracleStatement(polconn);
        stmt.impStmt.getStatistics(catalog, schema, table, unique, approximate);
        return stmt.getResultSet();
    }

    /**
     * Does a result set's REFRESH show removed rows?
     */
    public boolean deletesAreDetected(int p1) throws SQLException {
        return false;
    }

    /**
     * Does a result set's REFRESH show inserted rows?
     */
    public boolean insertsAreDetected(int p1) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean othersDeletesAreVisible(int setType) throws SQLException {
        return false;
    }

    /**
     * Does a result set's REFRESH show updated rows?
     */
    public boolean updatesAreDetected(int p1) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean othersInsertsAreVisible(int setType) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean ownInsertsAreVisible(int setType) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean othersUpdatesAreVisible(int setType) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean ownDeletesAreVisible(int setType) throws SQLException {
        return false;
    }

    /*
     * @return <code>false</code>
     */
    public boolean ownUpdatesAreVisible(int setType) throws SQLException {
        return false;
    }

    /**
     * Are batch updates supported?
     */
    public boolean supportsBatchUpdates() throws SQLException {
        return false;
    }

    /**
     * Does the database support the given result set type?
     */
    public boolean supportsResultSetType(int type) throws SQLException {
    	// Only forward-only and scroll-insensitive results are reported; every other type,
    	// including unknown values, returns false.
    	if (type == ResultSet.TYPE_FORWARD_ONLY || type == ResultSet.TYPE_SCROLL_INSENSITIVE) {
    		return true;
    	}
    	return false;
    }

    /**
     * Does the database support the concurrency type
     *  in combination with the given result set type?
     */
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
    	// Only read-only concurrency is reported, and only with the two result set types accepted
    	// by supportsResultSetType.
    	if ((type == ResultSet.TYPE_FORWARD_ONLY || type == ResultSet.TYPE_SCROLL_INSENSITIVE) &&
    			concurrency == ResultSet.CONCUR_READ_ONLY) {
    		return true;
    	}
    	return false;
    }

    public java.sql.Connection getConnection() throws java.sql.SQLException {
        // Returns the connection this object was built with.
        return polconn;
    }
        
    public java.sql.ResultSet getUDTs(String catalog,
									  String schemaPattern,
									  String typeNamePattern,
									  int[] types)
        throws java.sql.SQLException {
        // The value after POLJDBCConnection.unimp() is returned only if that call returns
        // normally.
        POLJDBCConnection.unimp();
        return null;
    }
    
    public boolean supportsSavepoints() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return false;
    }
    
    public boolean supportsNamedParameters() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
    	return false;
    }
    
    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
    	return false;
    }
    
    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
    	return false;
    }
    
    /**
     * Get a ResultSet of the super types of user-defined types.
     */
    public ResultSet	getSuperTypes(String catalog,
				  String schemaPattern,
				  String typeNamePattern)
    	 throws SQLException	
    {
    	POLJDBCConnection.unimp();
        return null;
    }
    
    /**
     * getSuperTables - Get a ResultSet of the super tables of tables.
     */
    public ResultSet	getSuperTables(String catalog,
									   String schemaPattern,
									   String tableNamePattern)
       throws SQLException	
    {
    	POLJDBCConnection.unimp();
        return null;

    }
    
    /**
     * getAttributes - Get a description of all the attributes in a
     * user-defined type (UDT) defined in a particular schema in this database
     */
    public ResultSet	getAttributes(String catalog,
								  String schemaPattern,
								  String typeNamePattern,
								  String attributeNamePattern)
       throws SQLException	
    {
    	POLJDBCConnection.unimp();
        return null;
    }
    
    public boolean supportsResultSetHoldability(int holdability) throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return false;
    }
    
    public int getResultSetHoldability() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }
    
    public int getDatabaseMajorVersion() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }
    
    public int getDatabaseMinorVersion() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }
    
    public int getJDBCMajorVersion() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }
    
    public int getJDBCMinorVersion() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }
    
    public int getSQLStateType() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return 0;
    }

    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return false;
    }

    public boolean supportsStatementPooling() throws java.sql.SQLException {
    	POLJDBCConnection.unimp();
        return false;
    }    

  // ****************** JDBC 4 methods not supported ********************
  public <T> T unwrap(Class<T> p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public boolean autoCommitFailureClosesAllResultSets() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean generatedKeyAlwaysReturned() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isWrapperFor(Class<?> p0) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public java.sql.ResultSet getClientInfoProperties() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.ResultSet getFunctionColumns(String p0, String p1, String p2, String p3) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.ResultSet getFunctions(String p0, String p1, String p2) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.ResultSet getPseudoColumns(String p0, String p1, String p2, String p3) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.ResultSet getSchemas(String p0, String p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.RowIdLifetime getRowIdLifetime() throws SQLException { POLJDBCConnection.unimp(); return null; }
}
