/*
 * An SQLException subtype that callers can catch separately; it adds no state.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

class POLJDBCNullException extends SQLException
{
  public POLJDBCNullException()
  {
    super();
  }

  public POLJDBCNullException(String s)
  {
    super(s);
  }
}
