/*
 * Answers info-type codes from a fixed table. A switch maps each known code to a boxed constant,
 * and any other code throws INTERNAL_ERROR with the text "GetInfo: Invalid option".
 * LiteEmbJDBCConnection.getDBInfo falls through to it after checking its handle. The Java class of
 * each answer depends on the code (Integer, Short, Boolean or String), so callers must cast to the
 * class that code returns. A new object is created on every call, and nothing is asked of the
 * engine.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The SQLGetInfo answers the driver gives itself, shared by the transports; the codes that are
 * asked of the engine (2, 16, 18, 47 and 26) are not here.
 */
class LiteJDBCInfo
{
   static Object getDBInfo(short info_type) throws SQLException
   {
      Object obj = null;

      // Codes that share a value are stacked as adjacent case labels, so adding a code to a group
      // gives it the same class and value.
      switch(info_type)
      {
      case 0:
         obj = new Integer(16);
         break;
      case 1:
      case 104:
      case 105:
      case 106:
         obj = new Integer(0);
         break;
      // Single-character answers such as this backslash, the quote at 29, the dot at 41 and the
      // dollar at 94 are returned as String, not Character.
      case 14:
         obj = "\\";
         break;
      // Returns a Short rather than an Integer here and in the other Short cases, so a caller
      // casting this answer to Integer fails with ClassCastException.
      case 15:
         obj = new Short((short)1);
         break;
      case 17:
         obj = "Oracle Lite ORDBMS";
         break;
      // These codes answer Boolean true, while the group at 21 answers Boolean false.
      case 19:
      case 20:
      case 27:
      case 36:
      case 37:
      case 87:
      case 90:
      case 113:
         obj = new Boolean(true);
         break;
      case 21:
      case 25:
      case 73:
      case 103:
         obj = new Boolean(false);
         break;
      case 22:
         obj = new Short((short)0);
         break;
      case 23:
         obj = new Short((short)2);
         break;
      case 24:
         obj = new Short((short)1);
         break;
      case 29:
         obj = "\"";
         break;
      // Codes 30 to 35, except 33, answer 128; 33 and 107 form a separate group that answers the
      // same 128.
      case 30:
      case 31:
      case 32:
      case 34:
      case 35:
         obj = new Integer(128);
         break;
      case 33:
      case 107:
         obj = new Integer(128);
         break;
      case 38:
         obj = "Y";
         break;
      case 39:
         obj = "Schema";
         break;
      // Codes 40 and 42 answer an empty string, not null.
      case 40:
         obj = "";
         break;
      case 41:
         obj = ".";
         break;
      case 42:
         obj = "";
         break;
      case 46:
         obj = new Short((short)2);
         break;
      case 48:
         obj = new Integer(1);
         break;
      // This integer and the large ones below are returned exactly as written; nothing in this
      // class computes them.
      case 49:
         obj = new Integer(12583456);
         break;
      case 50:
         obj = new Integer(97659);
         break;
      case 51:
         obj = new Integer(7);
         break;
      case 52:
         obj = new Integer(32670);
         break;
      case 53:
         obj = new Integer(29183);
         break;
      // Codes 54 and 69 share 3329, while most codes from 55 to 68 answer 29183, as 53 does, and
      // 62 answers 0.
      case 54:
      case 69:
         obj = new Integer(3329);
         break;
      case 55:
      case 58:
      case 59:
      case 60:
      case 61:
      case 63:
      case 64:
      case 65:
      case 68:
         obj = new Integer(29183);
         break;
      case 56:
      case 70:
         obj = new Integer(261631);
         break;
      case 57:
         obj = new Integer(164097);
         break;
      case 62:
         obj = new Integer(0);
         break;
      case 66:
         obj = new Integer(196865);
         break;
      case 67:
         obj = new Integer(229633);
         break;
      case 71:
         obj = new Integer(0);
         break;
      case 72:
         obj = new Integer(15);
         break;
      case 74:
         obj = new Short((short)1);
         break;
      case 75:
         obj = new Short((short)1);
         break;
      case 80:
         obj = new Integer(7);
         break;
      case 84:
         obj = new Short((short)2);
         break;
      case 85:
         obj = new Short((short)1);
         break;
      case 86:
         obj = new Integer(3);
         break;
      case 88:
         obj = new Short((short)2);
         break;
      // Builds one comma-separated keyword list with no spaces and no trailing comma; every call
      // returns the same text.
      case 89:
         String str = "ADD_MONTHS" + "," + "AFTER" + "," +
			 "ARGS" + "," + "ASCII" + "," + "ATTACH" + "," + "AUTOCOMMIT" + "," +
			 "BEFORE" + "," + "BIGINT" + "," + "BINARY" + "," + "BIT_LENGTH" + "," +
			 "BOTH" + "," + "CALL" + "," + "CEIL" + "," + "CHARACTER" + "," + "CHR" + "," +
			 "CLASS" + "," + "COMMENT" + "," + "COMMITTED" + "," + "CONCAT" + "," +
			 "CONSTRUCTOR" + "," + "CURDATE" + "," + "CURTIME" + "," + "DATABASE" + "," +
			 "DATABASE_ID" + "," + "DATABASE_SIZE" + "," + "DAYOFMONTH" + "," + "DAYOFWEEK" + "," +
			 "DAYOFYEAR" + "," + "DECODE" + "," + "DEFAULT" + "," + "DETACH" + "," +
			 "EACH" + "," + "EXTENT_SIZE" + "," + "FLOOR" + "," + "GRANT" + "," +
			 "GREATEST" + "," + "IFNULL" + "," + "INCREMENT" + "," + "INITCAP" + "," +
			 "INSTR" + "," + "INSTRB" + "," + "INT" + "," + "JAVA" + "," +
			 "LAST_DAY" + "," + "LCASE" + "," + "LEADING" + "," + "LEAST" + "," +
			 "LENGTHB" + "," + "LOCATE" + "," + "LONG" + "," + "LPAD" + "," +
			 "LTRIM" + "," + "MAXVALUE" + "," + "MINUS" + "," + "MINVALUE" + "," +
			 "MOD" + "," + "MONTHS_BETWEEN" + "," + "NEXT_DAY" + "," + "NOMAXVALUE" + "," +
			 "NOMINVALUE" + "," + "NOW" + "," + "NOWAIT" + "," + "NUMBER" + "," +
			 "NVL" + "," + "RAW" + "," + "READ" + "," + "REAL" + "," +
			 "REFERENCES" + "," + "REPEATABLE" + "," + "REPLACE" + "," + "ROUND" + "," +
			 "ROW" + "," + "RPAD" + "," + "RTRIM" + "," + "SERIALIZABLE" + "," +
			 "SESSION" + "," + "SQL_BIGINT" + "," + "SQL_CHAR" + "," + "SQL_DATE" + "," +
			 "SQL_DECIMAL" + "," + "SQL_DOUBLE" + "," + "SQL_FLOAT" + "," + "SQL_INTEGER" + "," +
			 "SQL_LONGVARCHAR" + "," + "SQL_REAL" + "," + "SQL_SMALLINT" + "," + "SQL_TIME" + "," +
			 "SQL_TIMESTAMP" + "," + "SQL_TSI_DAY" + "," + "SQL_TSI_FRAC_SECOND" + "," + "SQL_TSI_HOUR" + "," +
			 "SQL_TSI_MINUTE" + "," + "SQL_TSI_MONTH" + "," + "SQL_TSI_QUARTER" + "," + "SQL_TSI_SECOND" + "," +
			 "SQL_TSI_WEEK" + "," + "SQL_TSI_YEAR" + "," + "SQL_VARCHAR" + "," + "START" + "," +
			 "STDDEV" + "," + "SUBSTR" + "," + "SUBSTRB" + "," + "SYNONYM" + "," +
			 "SYSDATE" + "," + "TIMESTAMPADD" + "," + "TIMESTAMPDIFF" + "," + "TINYINT" + "," +
			 "TO_CHAR" + "," + "TO_DATE" + "," + "TO_NUMBER" + "," + "TRAILING" + "," +
			 "TRIGGER" + "," + "TRIM" + "," + "TRUNC" + "," + "UCASE" + "," +
			 "UNCOMMITTED" + "," + "VARBINARY" + "," + "VARCHAR2" + "," + "VARIANCE" + "," +
			 "WEEK" + "," + "ZONE";
         obj = str;

         break;
      case 91:
      case 92:
         obj = new Integer(29);
         break;
      case 93:
         obj = new Short((short)3);
         break;
      case 94:
         obj = "$";
         break;
      case 95:
         obj = new Integer(31);
         break;
      case 96:
         obj = new Integer(3);
         break;
      case 97:
      case 99:
      case 100:
         obj = new Integer(0);
         break;
      case 98:
         obj = new Integer(16);
         break;
      // The same numbers serve as option codes in LiteEmbJDBCConnection.setOption, but this switch
      // is consulted only for info types.
      case 101:
         obj = new Integer(254);
         break;
      case 102:
         obj = new Integer(1024);
         break;
      case 108:
         obj = new Integer(4096);
         break;
      case 112:
         obj = new Integer(0);
         break;
      case 114:
         obj = new Short((short)1);
         break;
      default:
         // Any code without a case ends here, including 2, 16, 18, 26 and 47, which the connection
         // sends to the engine instead.
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
         	"GetInfo: Invalid option");

      } // switch

      return(obj);
   }
}
