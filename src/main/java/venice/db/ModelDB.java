package venice.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The statements of the model classes (orders, lines, notes, accounts, transactions, contacts):
 * the values always travel as parameters of a prepared statement, over the connection UseDB
 * holds and under its lock. Rows come back as Hashtables keyed by the upper-case column name,
 * every value a String ("" for NULL) as UseDB reads them. With limited functionality the
 * statements that change rows are refused as UseDB refuses them.
 */
public final class ModelDB {

	private ModelDB() {
	}

	static Connection connection() {
		return UseDB.connect() ? UseDB.con : null;
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... params) throws Exception {
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object p = params[i];
			if (p == null)
				st.setNull(i + 1, java.sql.Types.VARCHAR);
			else
				st.setString(i + 1, p.toString());
		}
		return st;
	}

	/** Every row of the query. */
	public static Vector<Hashtable<String, String>> selectRows(String sql, Object... params) {
		synchronized (UseDB.class) {
			return selectRowsLocked(sql, params);
		}
	}

	private static Vector<Hashtable<String, String>> selectRowsLocked(String sql, Object... params) {
		Vector<Hashtable<String, String>> out = new Vector<Hashtable<String, String>>();
		Connection con = connection();
		if (con == null)
			return out;
		try (PreparedStatement st = prepare(con, sql, params); ResultSet rs = st.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			while (rs.next()) {
				Hashtable<String, String> row = new Hashtable<String, String>();
				for (int i = 1; i <= n; i++)
					row.put(md.getColumnLabel(i).trim().toUpperCase(), UseDB.value(rs, md, i).trim());
				out.add(row);
			}
		} catch (Exception ex) {
			UseDB.reportError(sql, ex);
		}
		return out;
	}

	/** The first row of the query, or null when there is none. */
	public static Hashtable<String, String> selectRow(String sql, Object... params) {
		Vector<Hashtable<String, String>> rows = selectRows(sql, params);
		return rows.isEmpty() ? null : rows.firstElement();
	}

	/** The values of a one-column query, row by row. */
	public static Vector<String> selectColumn(String sql, Object... params) {
		Vector<String> out = new Vector<String>();
		for (Hashtable<String, String> row : selectRows(sql, params)) {
			if (!row.isEmpty())
				out.add(row.values().iterator().next());
		}
		return out;
	}

	/** Runs an insert, update or delete; returns the number of rows changed, -1 on failure. */
	public static int update(String sql, Object... params) {
		if (!UseDB.writeAllowed(sql))
			return -1;
		synchronized (UseDB.class) {
			Connection con = connection();
			if (con == null)
				return -1;
			try (PreparedStatement st = prepare(con, sql, params)) {
				int n = st.executeUpdate();
				if (!con.getAutoCommit())
					con.commit();
				return n;
			} catch (Exception ex) {
				UseDB.reportError(sql, ex);
				return -1;
			}
		}
	}

	/** Upper-case column names of the table, in table order. */
	public static Vector<String> columns(String table) {
		return new Vector<String>(columnTypes(table).keySet());
	}

	/** Upper-case column names of the table, in table order, with their java.sql.Types. */
	static java.util.LinkedHashMap<String, Integer> columnTypes(String table) {
		java.util.LinkedHashMap<String, Integer> out = new java.util.LinkedHashMap<String, Integer>();
		synchronized (UseDB.class) {
			Connection con = connection();
			if (con == null)
				return out;
			try (ResultSet rs = con.getMetaData().getColumns(null, null, UseDB.dbIdent(table), "%")) {
				while (rs.next())
					out.put(rs.getString("COLUMN_NAME").trim().toUpperCase(), rs.getInt("DATA_TYPE"));
			} catch (Exception ex) {
				UseDB.reportError(table, ex);
			}
		}
		return out;
	}

	/**
	 * A value as the column takes it: numbers lose their thousands separators and currency
	 * signs, and an empty or unreadable number or date is stored as NULL.
	 */
	private static String toColumn(Integer type, String v) {
		if (type == null || v == null)
			return v;
		switch (type) {
		case java.sql.Types.NUMERIC: case java.sql.Types.DECIMAL: case java.sql.Types.INTEGER:
		case java.sql.Types.BIGINT: case java.sql.Types.SMALLINT: case java.sql.Types.DOUBLE:
		case java.sql.Types.FLOAT: case java.sql.Types.REAL:
			String n = v.replaceAll("[^0-9.\\-]", "");
			return n.matches("-?[0-9]*\\.?[0-9]+") ? n : null;
		case java.sql.Types.DATE: case java.sql.Types.TIMESTAMP:
			return v.trim().length() == 0 ? null : v.trim();
		default:
			return v;
		}
	}

	/**
	 * Writes the values (keys are column names, any case) into the row whose keyColumn holds
	 * the values' key: an update when that row exists, an insert otherwise. Keys that are not
	 * columns of the table are left out.
	 */
	public static void write(String table, Hashtable<String, String> values, String keyColumn) {
		java.util.LinkedHashMap<String, Integer> types = columnTypes(table);
		Vector<String> cols = new Vector<String>(types.keySet());
		Vector<String> names = new Vector<String>();
		Vector<String> vals = new Vector<String>();
		String key = null;
		for (String k : values.keySet()) {
			String c = k.trim().toUpperCase();
			if (!cols.isEmpty() && !cols.contains(c))
				continue;
			if (c.equalsIgnoreCase(keyColumn)) {
				key = values.get(k);
				continue;
			}
			names.add(c);
			vals.add(toColumn(types.get(c), values.get(k)));
		}
		if (key != null && selectRow("SELECT " + keyColumn + " FROM " + table + " WHERE " + keyColumn + "=?",
				key) != null) {
			if (names.isEmpty())
				return;
			StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
			for (int i = 0; i < names.size(); i++)
				sql.append(i > 0 ? ", " : "").append(names.get(i)).append("=?");
			sql.append(" WHERE ").append(keyColumn).append("=?");
			vals.add(key);
			update(sql.toString(), vals.toArray());
		} else {
			insert(table, names, vals, keyColumn, key);
		}
	}

	/** Inserts one row with the named columns. */
	public static void insert(String table, Hashtable<String, String> values) {
		java.util.LinkedHashMap<String, Integer> types = columnTypes(table);
		Vector<String> cols = new Vector<String>(types.keySet());
		Vector<String> names = new Vector<String>();
		Vector<String> vals = new Vector<String>();
		for (String k : values.keySet()) {
			String c = k.trim().toUpperCase();
			if (!cols.isEmpty() && !cols.contains(c))
				continue;
			names.add(c);
			vals.add(toColumn(types.get(c), values.get(k)));
		}
		insert(table, names, vals, null, null);
	}

	private static void insert(String table, Vector<String> names, Vector<String> vals, String keyColumn,
			String key) {
		if (keyColumn != null && key != null) {
			names.add(0, keyColumn.toUpperCase());
			vals.add(0, key);
		}
		if (names.isEmpty())
			return;
		StringBuilder sql = new StringBuilder("INSERT INTO " + table + " (");
		StringBuilder q = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(names.get(i));
			q.append(i > 0 ? ", ?" : "?");
		}
		sql.append(") VALUES (").append(q).append(")");
		update(sql.toString(), vals.toArray());
	}
}
