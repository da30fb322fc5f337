/*
 * Keeps one static JDBC connection to a MySQL database. connect must run before update, which runs
 * a single statement and then closes it. close ends the connection and prints any error.
 */
package evrivio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL
{
	private static Connection con;

	public static void connect(String host, String user, String password, String database, int port) throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
	}

	public static void update(String qry) throws SQLException {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		}
	}

	public static void close() {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
