/*
 * Runs against the JDBC URL given as the first argument: it loads the driver class, recreates
 * table FRUIT, inserts three rows through one reused prepared statement and prints them in ID
 * order. The try-with-resources block closes the connection even when a step throws.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * The README's example: java Example JDBC-URL creates a table, inserts rows through a
 * PreparedStatement, then queries and prints them.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        Class.forName("oracle.lite.poljdbc.POLJDBCDriver");
        try (Connection conn = DriverManager.getConnection(args[0]))
        {
            Statement st = conn.createStatement();
            // Dropping the table first lets the example be rerun on the same database without a
            // duplicate-table error.
            st.executeUpdate("DROP TABLE IF EXISTS FRUIT");
            st.executeUpdate("CREATE TABLE FRUIT (ID INTEGER PRIMARY KEY, NAME VARCHAR(20), PRICE DECIMAL(6,2))");
            PreparedStatement ins = conn.prepareStatement("INSERT INTO FRUIT VALUES (?, ?, ?)");
            String[] names = { "apple", "pear", "plum" };
            for (int i = 0; i < names.length; i++)
            {
                ins.setInt(1, i + 1);
                ins.setString(2, names[i]);
                // Each price is 0.5 plus the loop index, so apple gets 0.5, pear 1.5 and plum 2.5,
                // with IDs 1 to 3.
                ins.setBigDecimal(3, new java.math.BigDecimal("0.5").add(new java.math.BigDecimal(i)));
                ins.executeUpdate();
            }
            ResultSet rs = st.executeQuery("SELECT ID, NAME, PRICE FROM FRUIT ORDER BY ID");
            while (rs.next())
                System.out.println(rs.getInt(1) + " " + rs.getString("NAME") + " " + rs.getBigDecimal(3));
        }
    }
}
