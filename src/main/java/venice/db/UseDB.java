package venice.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.firebirdsql.management.FBManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.view.ConfigureAttr;

/**
 * The database connection of the whole program: the embedded Firebird file named by
 * Utils.firbirdEmbedProt + Utils.firbirdDbLocation. The file and its tables are created from the
 * schema resource when the file is missing. Every value travels as a String.
 *
 * Without full functionality (the trial has run out and there is no licence) the data is read
 * only: statements and imports that change rows are refused, except on the setting table (where
 * the licence is stored) and UserOnline (the log-in record).
 */
public class UseDB {

	public static Connection con = null;

	/** Set by the licence check; data changes are refused while it is false. */
	public static boolean fullFunctionality = false;

	protected static final String keyword = "Tablename:";
	protected static final int keywordLength = keyword.length();

	static final String USER = "SYSDBA";
	static final String PASSWORD = "masterkey";
	static final String SCHEMA_RESOURCE = "/venice/db/schema.sql";
	static final String SCHEMA_FILE = "src/main/resources/venice/db/schema.sql";
	public static final String AUDIT_TABLE = "AuditTrail";

	/** Tables that stay writable with limited functionality. */
	static final String[] ALWAYS_WRITABLE = { "SETTING", "USERONLINE" };

	private static UseDB instance = null;
	private static String conUrl = null;
	private static final Hashtable<String, Vector<Vector<String>>> attrCache = new Hashtable<String, Vector<Vector<String>>>();

	protected String dbName;

	UseDB(String dbName) {
		this.dbName = dbName;
		connect();
	}

	public static synchronized UseDB getInstance() {
		return getInstance(Utils.dbName);
	}

	public static synchronized UseDB getInstance(String dbName) {
		if (instance == null) {
			instance = new UseDB(dbName);
		} else {
			connect();
		}
		return instance;
	}

	public static void setFullFunctionality(boolean full) {
		fullFunctionality = full;
	}

	public static boolean isFullFunctionality() {
		return fullFunctionality;
	}

	// ------------------------------------------------------------------ connection

	/**
	 * Opens the database named by Utils (again, when the location has changed or the connection
	 * was closed). A missing file is created with its tables.
	 */
	static synchronized boolean connect() {
		String location = Utils.firbirdDbLocation;
		String url = Utils.firbirdEmbedProt + location;
		try {
			if (con != null && !con.isClosed() && url.equals(conUrl)) return true;
			if (con != null && !con.isClosed()) con.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		con = null;
		attrCache.clear();
		boolean created = false;
		try {
			File dbFile = new File(location);
			if (!dbFile.exists()) {
				createDatabaseFile(dbFile);
				created = true;
			}
			Properties props = new Properties();
			props.setProperty("user", USER);
			props.setProperty("password", PASSWORD);
			props.setProperty("charSet", "UTF-8");
			con = DriverManager.getConnection(url, props);
			con.setAutoCommit(true);
			conUrl = url;
		} catch (Exception ex) {
			System.err.println("Database " + url + " can not be opened: " + ex.getMessage());
			con = null;
			return false;
		}
		if (created) createTables();
		return true;
	}

	static void createDatabaseFile(File dbFile) throws Exception {
		File dir = dbFile.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists()) dir.mkdirs();
		FBManager manager = new FBManager("EMBEDDED");
		manager.setUserName(USER);
		manager.setPassword(PASSWORD);
		manager.setDefaultCharacterSet("UTF8");
		manager.setPageSize(16384);
		manager.start();
		try {
			manager.createDatabase(dbFile.getAbsolutePath(), USER, PASSWORD);
		} finally {
			manager.stop();
		}
	}

	// ------------------------------------------------------------------ reading

	/** The value of column i of the current row as the callers read it: text, never null. */
	static String value(ResultSet rs, ResultSetMetaData md, int i) throws SQLException {
		int type = md.getColumnType(i);
		String out;
		switch (type) {
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			double d = rs.getDouble(i);
			if (rs.wasNull()) return "";
			out = BigDecimal.valueOf(d).toPlainString();
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			BigDecimal bd = rs.getBigDecimal(i);
			if (bd == null) return "";
			// money travels with two decimals, more only where they are used
			if (bd.scale() > 2) {
				BigDecimal stripped = bd.stripTrailingZeros();
				bd = bd.setScale(Math.max(2, stripped.scale()));
			}
			out = bd.toPlainString();
			break;
		case Types.CHAR:
			out = rs.getString(i);
			if (out != null) out = out.replaceAll("\\s+$", "");
			break;
		default:
			out = rs.getString(i);
		}
		return out == null ? "" : out;
	}

	/** Column index (1-based) whose label or name matches key regardless of case, or -1. */
	static int columnOf(ResultSetMetaData md, String key) throws SQLException {
		int n = md.getColumnCount();
		for (int i = 1; i <= n; i++) {
			if (md.getColumnLabel(i).equalsIgnoreCase(key)) return i;
		}
		for (int i = 1; i <= n; i++) {
			if (md.getColumnName(i).equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	/**
	 * Runs query and appends the first column of every row to out; NULLs are left out, so an
	 * aggregate over no rows adds nothing. True when there was a row.
	 */
	public static synchronized boolean selectSet(String query, Vector out) {
		if (!connect()) return false;
		boolean found = false;
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				found = true;
				rs.getObject(1);
				if (!rs.wasNull()) out.add(value(rs, md, 1));
			}
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return found;
	}

	/**
	 * Runs query and puts under every key of data a Vector with that column's values, row by row.
	 * A key that names no column gets an empty value for every row, so all vectors have the same
	 * length. True when there was a row.
	 */
	public static synchronized boolean selectSet(String query, Hashtable data) {
		if (!connect()) return false;
		boolean found = false;
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			Vector keys = new Vector(data.keySet());
			int[] cols = new int[keys.size()];
			Vector[] vals = new Vector[keys.size()];
			for (int k = 0; k < keys.size(); k++) {
				cols[k] = columnOf(md, keys.get(k).toString());
				vals[k] = new Vector<String>();
			}
			while (rs.next()) {
				found = true;
				for (int k = 0; k < cols.length; k++) {
					vals[k].add(cols[k] > 0 ? value(rs, md, cols[k]) : "");
				}
			}
			for (int k = 0; k < keys.size(); k++) data.put(keys.get(k), vals[k]);
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return found;
	}

	/**
	 * Like selectSet, but the keys of data are column positions counted from 0 ("0", "1", ...).
	 * SQL NULLs stay null here, as the callers of aggregates test for them.
	 */
	public boolean selectSetNu(String query, Hashtable data) {
		synchronized (UseDB.class) {
			return selectSetNuS(query, data);
		}
	}

	static boolean selectSetNuS(String query, Hashtable data) {
		if (!connect()) return false;
		boolean found = false;
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			Hashtable<Object, Vector<String>> vals = new Hashtable<Object, Vector<String>>();
			for (Object key : data.keySet()) vals.put(key, new Vector<String>());
			while (rs.next()) {
				found = true;
				for (Object key : vals.keySet()) {
					int col = -1;
					try {
						col = Integer.parseInt(key.toString().trim()) + 1;
					} catch (NumberFormatException nfe) {
						col = columnOf(md, key.toString());
					}
					String v = null;
					if (col > 0 && col <= n) {
						rs.getObject(col);
						v = rs.wasNull() ? null : value(rs, md, col);
					}
					vals.get(key).add(v);
				}
			}
			data.putAll(vals);
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return found;
	}

	/** Appends every row as a Vector of all its column values. True when there was a row. */
	public static synchronized boolean selectSetV(String query, Vector data) {
		if (!connect()) return false;
		boolean found = false;
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			while (rs.next()) {
				found = true;
				Vector<String> row = new Vector<String>();
				for (int i = 1; i <= n; i++) row.add(value(rs, md, i));
				data.add(row);
			}
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return found;
	}

	/**
	 * Fills every key of data that names a column with that column's value in the first row.
	 * Keys are left as they are when there is no row. True when there was a row.
	 */
	public static synchronized boolean selectUnique(String query, Hashtable data) {
		return selectOne(query, data, false);
	}

	/** Like selectUnique, with the values of the last row. */
	public static synchronized boolean selectUniqueLast(String query, Hashtable data) {
		return selectOne(query, data, true);
	}

	static boolean selectOne(String query, Hashtable data, boolean last) {
		if (!connect()) return false;
		boolean found = false;
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			Vector keys = new Vector(data.keySet());
			while (rs.next()) {
				found = true;
				for (Object key : keys) {
					int col = columnOf(md, key.toString());
					if (col > 0) data.put(key, value(rs, md, col));
				}
				if (!last) break;
			}
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return found;
	}

	// ------------------------------------------------------------------ writing

	/**
	 * Runs an INSERT, UPDATE, DELETE or DDL statement. When result is given it receives "ROWS",
	 * the number of rows changed, or "ERROR", the reason of a failure. True when the statement
	 * ran.
	 */
	public static synchronized boolean updateUnique(String query, Hashtable result) {
		if (query == null || query.trim().length() == 0) return false;
		if (!writeAllowed(query)) {
			if (result != null) result.put("ERROR", "limited functionality");
			return false;
		}
		if (!connect()) return false;
		try (Statement st = con.createStatement()) {
			int rows = st.executeUpdate(query);
			if (result != null) result.put("ROWS", Integer.toString(rows));
			if (isDdl(query)) attrCache.clear();
			return true;
		} catch (SQLException ex) {
			reportError(query, ex);
			if (result != null) result.put("ERROR", ex.getMessage() == null ? ex.toString() : ex.getMessage());
			return false;
		}
	}

	/** Runs sql with its ? parameters (text values); every row as a Vector of its values. */
	public static synchronized Vector<Vector<String>> selectP(String sql, String... params) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		if (!connect()) return out;
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) ps.setString(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Vector<String> row = new Vector<String>();
					for (int i = 1; i <= md.getColumnCount(); i++) row.add(value(rs, md, i));
					out.add(row);
				}
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return out;
	}

	/**
	 * Runs a changing statement with its ? parameters (text values, converted by the database),
	 * under the same limited-functionality rule as updateUnique. True when it ran.
	 */
	public static synchronized boolean updateP(String sql, String... params) {
		if (!writeAllowed(sql) || !connect()) return false;
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				if (params[i] == null) ps.setNull(i + 1, Types.VARCHAR);
				else ps.setString(i + 1, params[i]);
			}
			ps.executeUpdate();
			return true;
		} catch (SQLException ex) {
			reportError(sql, ex);
			return false;
		}
	}

	static boolean isDdl(String sql) {
		String s = sql.trim().toUpperCase();
		return s.startsWith("CREATE") || s.startsWith("ALTER") || s.startsWith("DROP") || s.startsWith("RECREATE");
	}

	static final Pattern WRITE_TARGET = Pattern.compile(
			"^\\s*(?:INSERT\\s+INTO|UPDATE\\s+OR\\s+INSERT\\s+INTO|MERGE\\s+INTO|DELETE\\s+FROM|UPDATE)\\s+\"?([A-Za-z0-9_$]+)",
			Pattern.CASE_INSENSITIVE);

	/**
	 * With limited functionality, statements that change rows are refused unless they change one
	 * of the ALWAYS_WRITABLE tables. Queries and schema upkeep are not affected.
	 */
	static boolean writeAllowed(String sql) {
		if (fullFunctionality) return true;
		Matcher m = WRITE_TARGET.matcher(sql);
		if (!m.find()) return true;
		return isAlwaysWritable(m.group(1));
	}

	static boolean isAlwaysWritable(String table) {
		for (String t : ALWAYS_WRITABLE) {
			if (t.equalsIgnoreCase(table)) return true;
		}
		return false;
	}

	/** True when rows of table may be changed now. */
	static boolean tableWritable(String table) {
		return fullFunctionality || isAlwaysWritable(table);
	}

	static void reportError(String sql, Exception ex) {
		System.err.println("SQL error: " + ex.getMessage() + "\n  in: " + sql);
	}

	// ------------------------------------------------------------------ table description

	static String dbIdent(String table) {
		if (table == null) return "";
		table = table.trim();
		if (table.startsWith("\"") && table.endsWith("\"") && table.length() > 1) return table.substring(1, table.length() - 1);
		return table.toUpperCase();
	}

	static String typeName(int type, String fbTypeName) {
		switch (type) {
		case Types.CHAR: return "CHAR";
		case Types.VARCHAR: return "VARCHAR";
		case Types.LONGVARCHAR:
		case Types.CLOB: return "BLOB SUB_TYPE TEXT";
		case Types.SMALLINT: return "SMALLINT";
		case Types.INTEGER: return "INTEGER";
		case Types.BIGINT: return "BIGINT";
		case Types.DECIMAL: return "DECIMAL";
		case Types.NUMERIC: return "NUMERIC";
		case Types.DOUBLE: return "DOUBLE PRECISION";
		case Types.FLOAT:
		case Types.REAL: return "FLOAT";
		case Types.DATE: return "DATE";
		case Types.TIME: return "TIME";
		case Types.TIMESTAMP: return "TIMESTAMP";
		case Types.BOOLEAN: return "BOOLEAN";
		case Types.BLOB:
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY: return "BLOB";
		default: return fbTypeName == null ? "" : fbTypeName.toUpperCase();
		}
	}

	/**
	 * Each column of table, in table order, as [name, type name, JDBC type, position, "COMPUTED"
	 * or ""]. Names are as the database keeps them (upper case).
	 */
	static synchronized Vector<Vector<String>> columns(String tablename) {
		String table = dbIdent(tablename);
		Vector<Vector<String>> cached = attrCache.get(table);
		if (cached != null) return cached;
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		if (!connect()) return out;
		try {
			DatabaseMetaData meta = con.getMetaData();
			try (ResultSet rs = meta.getColumns(null, null, table, "%")) {
				while (rs.next()) {
					Vector<String> col = new Vector<String>();
					col.add(rs.getString("COLUMN_NAME").trim());
					int type = rs.getInt("DATA_TYPE");
					col.add(typeName(type, rs.getString("TYPE_NAME")));
					col.add(Integer.toString(type));
					col.add(Integer.toString(rs.getInt("ORDINAL_POSITION")));
					String generated = null;
					try {
						generated = rs.getString("IS_GENERATEDCOLUMN");
					} catch (SQLException ex) {
						generated = null;
					}
					col.add("YES".equalsIgnoreCase(generated) ? "COMPUTED" : "");
					out.add(col);
				}
			}
			out.sort((a, b) -> Integer.parseInt(a.get(3)) - Integer.parseInt(b.get(3)));
		} catch (SQLException ex) {
			reportError("columns of " + tablename, ex);
		}
		if (out.size() > 0) attrCache.put(table, out);
		return out;
	}

	/** The column names of tablename, in table order. */
	public static Vector<String> getTableAttrs(String tablename) {
		Vector<String> out = new Vector<String>();
		for (Vector<String> col : columns(tablename)) out.add(col.get(0));
		return out;
	}

	/** [column names, column type names] of tablename. */
	public static Vector<Vector<String>> getTableAttrsTypes(String tablename) {
		Vector<String> names = new Vector<String>();
		Vector<String> types = new Vector<String>();
		for (Vector<String> col : columns(tablename)) {
			names.add(col.get(0));
			types.add(col.get(1));
		}
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		out.add(names);
		out.add(types);
		return out;
	}

	/** One [column name, type name] pair per column of tablename. */
	public static Vector<Vector<String>> getTableAttrsDet(String tablename) {
		Vector<Vector<String>> out = new Vector<Vector<String>>();
		for (Vector<String> col : columns(tablename)) {
			Vector<String> pair = new Vector<String>();
			pair.add(col.get(0));
			pair.add(col.get(1));
			out.add(pair);
		}
		return out;
	}

	/** The column names of tablename as a query over it reports them. */
	public Vector<String> extractAttrsFromTable(String tablename) {
		synchronized (UseDB.class) {
			return extractAttrs(tablename);
		}
	}

	static Vector<String> extractAttrs(String tablename) {
		Vector<String> out = new Vector<String>();
		if (!connect()) return out;
		String query = "SELECT * FROM " + tablename + " WHERE 1=0";
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) out.add(md.getColumnLabel(i));
		} catch (SQLException ex) {
			reportError(query, ex);
		}
		return out;
	}

	/** Column names of table, as the order import reads its CSV fields. */
	static Vector getAttrs(String table) {
		return getTableAttrs(table);
	}

	/** Column names of table, as written by ConfigureAttr. */
	static Vector getAttrNames(String table) {
		return getTableAttrs(table);
	}

	public static synchronized boolean tableExists(String tablename) {
		if (!connect()) return false;
		String sql = "SELECT 1 FROM RDB$RELATIONS WHERE RDB$RELATION_NAME = ?";
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, dbIdent(tablename));
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next();
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return false;
	}

	/** The setup caption attrName in language (SysSetup), or "" when there is none. */
	public static synchronized String getSetup(String language, String attrName) {
		if (!connect()) return "";
		String sql = "SELECT AttrValue FROM SysSetup WHERE AttrName = ? AND Language = ?";
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, attrName);
			ps.setString(2, language);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) return value(rs, rs.getMetaData(), 1);
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return "";
	}

	// ------------------------------------------------------------------ schema

	/** The statements of the schema resource (classpath first, then the source file). */
	static List<String> schemaStatements() {
		String text = null;
		try (InputStream in = UseDB.class.getResourceAsStream(SCHEMA_RESOURCE)) {
			if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (text == null) {
			File file = new File(SCHEMA_FILE);
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (text == null) {
			System.err.println("The schema " + SCHEMA_RESOURCE + " is not found");
			return new ArrayList<String>();
		}
		return splitStatements(text);
	}

	/**
	 * Splits a script into statements: a statement ends with the terminator (";" unless SET TERM
	 * changed it) at the end of a line, outside quotes and outside BEGIN ... END blocks. "--"
	 * comments are dropped.
	 */
	static List<String> splitStatements(String text) {
		List<String> out = new ArrayList<String>();
		String term = ";";
		StringBuilder cur = new StringBuilder();
		boolean inQuote = false;
		int depth = 0;
		try (BufferedReader br = new BufferedReader(new StringReader(text))) {
			String line;
			while ((line = br.readLine()) != null) {
				StringBuilder clean = new StringBuilder();
				StringBuilder word = new StringBuilder();
				for (int i = 0; i < line.length(); i++) {
					char c = line.charAt(i);
					if (c == '\'') inQuote = !inQuote;
					if (!inQuote && c == '-' && i + 1 < line.length() && line.charAt(i + 1) == '-') break;
					clean.append(c);
					if (!inQuote && (Character.isLetterOrDigit(c) || c == '_' || c == '$')) {
						word.append(c);
					} else {
						depth += blockChange(word.toString());
						word.setLength(0);
					}
				}
				depth += blockChange(word.toString());
				if (depth < 0) depth = 0;
				String l = clean.toString();
				String trimmed = l.trim();
				if (!inQuote && cur.length() == 0 && trimmed.toUpperCase().startsWith("SET TERM")) {
					String rest = trimmed.substring(8).trim();
					int sp = rest.indexOf(' ');
					term = (sp > 0 ? rest.substring(0, sp) : rest).trim();
					if (term.endsWith(";") && term.length() > 1) term = term.substring(0, term.length() - 1);
					continue;
				}
				if (trimmed.length() == 0 && cur.length() == 0) continue;
				cur.append(l).append('\n');
				String end = l.replaceAll("\\s+$", "");
				if (!inQuote && depth == 0 && end.endsWith(term)) {
					String stmt = cur.toString().trim();
					stmt = stmt.substring(0, stmt.length() - term.length()).trim();
					if (stmt.length() > 0) out.add(stmt);
					cur.setLength(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String rest = cur.toString().trim();
		if (rest.length() > 0) out.add(rest);
		return out;
	}

	static int blockChange(String word) {
		if (word.equalsIgnoreCase("BEGIN") || word.equalsIgnoreCase("CASE")) return 1;
		if (word.equalsIgnoreCase("END")) return -1;
		return 0;
	}

	static final Pattern CREATE_TABLE = Pattern.compile("^\\s*(?:RE)?CREATE\\s+TABLE\\s+\"?([A-Za-z0-9_$]+)\"?",
			Pattern.CASE_INSENSITIVE);
	static final Pattern INSERT_INTO = Pattern.compile("^\\s*INSERT\\s+INTO\\s+\"?([A-Za-z0-9_$]+)\"?",
			Pattern.CASE_INSENSITIVE);
	static final Pattern CREATE_OBJECT = Pattern.compile(
			"^\\s*CREATE\\s+(SEQUENCE|GENERATOR|DOMAIN|EXCEPTION)\\s+\"?([A-Za-z0-9_$]+)",
			Pattern.CASE_INSENSITIVE);
	static final Pattern IDENT = Pattern.compile("[A-Za-z_][A-Za-z0-9_$]*");

	static String tableOf(Pattern p, String stmt) {
		Matcher m = p.matcher(stmt);
		return m.find() ? m.group(1).toUpperCase() : null;
	}

	/** The tables of schemaTables that stmt names. */
	static Set<String> tablesNamed(String stmt, Set<String> schemaTables) {
		Set<String> out = new HashSet<String>();
		String noQuotes = stmt.replaceAll("'[^']*'", "''");
		Matcher m = IDENT.matcher(noQuotes);
		while (m.find()) {
			String w = m.group().toUpperCase();
			if (schemaTables.contains(w)) out.add(w);
		}
		return out;
	}

	/**
	 * Creates the tables of the schema that the database lacks, with the seed rows and the other
	 * statements (indexes, triggers, ...) that belong to them. Tables already present are left as
	 * they are.
	 */
	public static synchronized void createTables() {
		runSchema(null);
	}

	/** Makes sure tablename exists and has every column the schema gives it. */
	public static synchronized boolean inspectTable(String tablename) {
		if (!tableExists(tablename)) {
			Set<String> only = new HashSet<String>();
			only.add(dbIdent(tablename));
			runSchema(only);
		} else {
			String table = dbIdent(tablename);
			for (String stmt : schemaStatements()) {
				if (table.equals(tableOf(CREATE_TABLE, stmt))) fixTable(table, stmt);
			}
		}
		return tableExists(tablename);
	}

	/** Adds to existing tables the columns that the schema has and the database lacks. */
	public static synchronized void fixDatabase() {
		if (!connect()) return;
		List<String> stmts = schemaStatements();
		for (String stmt : stmts) {
			String table = tableOf(CREATE_TABLE, stmt);
			if (table != null && tableExists(table)) fixTable(table, stmt);
		}
	}

	static void runSchema(Set<String> only) {
		if (!connect()) return;
		List<String> stmts = schemaStatements();
		Set<String> schemaTables = new HashSet<String>();
		for (String stmt : stmts) {
			String t = tableOf(CREATE_TABLE, stmt);
			if (t != null) schemaTables.add(t);
		}
		Set<String> existing = new HashSet<String>();
		for (String t : schemaTables) if (tableExists(t)) existing.add(t);
		boolean fresh = existing.isEmpty() && only == null;
		Set<String> created = new HashSet<String>();
		int count = 0;
		try {
			con.setAutoCommit(false);
			for (String stmt : stmts) {
				String table = tableOf(CREATE_TABLE, stmt);
				if (table != null) {
					if (existing.contains(table) || (only != null && !only.contains(table))) continue;
					if (execSchema(stmt)) created.add(table);
					con.commit();
					continue;
				}
				Set<String> named = tablesNamed(stmt, schemaTables);
				boolean run;
				if (named.isEmpty()) {
					Matcher obj = CREATE_OBJECT.matcher(stmt);
					run = fresh || (obj.find() && !objectExists(obj.group(1), obj.group(2)));
				} else {
					run = false;
					for (String t : named) if (created.contains(t)) run = true;
				}
				if (!run) continue;
				boolean insert = tableOf(INSERT_INTO, stmt) != null;
				execSchema(stmt);
				if (!insert || ++count % 500 == 0) con.commit();
			}
			con.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			try {
				con.setAutoCommit(true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			attrCache.clear();
		}
		if (created.size() > 0) System.out.println("Created tables: " + created.size());
	}

	/** True when the sequence (generator), domain or exception name exists. */
	static boolean objectExists(String kind, String name) {
		String k = kind.toUpperCase();
		String sql = k.equals("DOMAIN") ? "SELECT 1 FROM RDB$FIELDS WHERE RDB$FIELD_NAME = ?"
				: k.equals("EXCEPTION") ? "SELECT 1 FROM RDB$EXCEPTIONS WHERE RDB$EXCEPTION_NAME = ?"
						: "SELECT 1 FROM RDB$GENERATORS WHERE RDB$GENERATOR_NAME = ?";
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, dbIdent(name));
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next();
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return false;
	}

	static boolean execSchema(String stmt) {
		try (Statement st = con.createStatement()) {
			st.execute(stmt);
			return true;
		} catch (SQLException ex) {
			String msg = String.valueOf(ex.getMessage());
			if (!msg.contains("already exists") && !msg.contains("unsuccessful metadata update")) reportError(stmt, ex);
			return false;
		}
	}

	/** Adds to table the columns that its CREATE TABLE statement has and the table lacks. */
	static void fixTable(String table, String create) {
		Vector<String> have = getTableAttrs(table);
		int open = create.indexOf('(');
		int close = create.lastIndexOf(')');
		if (open < 0 || close <= open) return;
		for (String def : splitTopLevel(create.substring(open + 1, close))) {
			def = def.trim();
			Matcher m = IDENT.matcher(def);
			if (!m.lookingAt()) {
				if (!def.startsWith("\"")) continue;
			}
			String first = def.startsWith("\"") ? def.substring(1, Math.max(1, def.indexOf('"', 1))) : m.group();
			String up = first.toUpperCase();
			if (up.equals("CONSTRAINT") || up.equals("PRIMARY") || up.equals("UNIQUE") || up.equals("FOREIGN")
					|| up.equals("CHECK")) continue;
			String col = def.startsWith("\"") ? first : up;
			if (have.contains(col)) continue;
			String sql = "ALTER TABLE " + table + " ADD " + def;
			try (Statement st = con.createStatement()) {
				st.execute(sql);
				System.out.println(sql);
			} catch (SQLException ex) {
				reportError(sql, ex);
			}
		}
		attrCache.remove(table);
	}

	static List<String> splitTopLevel(String s) {
		List<String> out = new ArrayList<String>();
		int depth = 0;
		boolean q = false;
		StringBuilder cur = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '\'') q = !q;
			if (!q && c == '(') depth++;
			if (!q && c == ')') depth--;
			if (!q && depth == 0 && c == ',') {
				out.add(cur.toString());
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		if (cur.toString().trim().length() > 0) out.add(cur.toString());
		return out;
	}

	/**
	 * Gives a new system its starting data: the default chart of accounts and payment categories
	 * when those tables are empty, then the version number that marks the system as set up.
	 */
	public static synchronized void insertInoNewSystem() {
		if (!ConfigureAttr.isNewSystem()) return;
		if (countRows("AccountInfo") == 0) {
			String language = venice.utils.PropNames.languageS;
			if (language == null || language.length() == 0) language = "EN";
			SetupDBData.resetDataInAccountsTable(language);
		}
		if (countRows("AccPaymentHeader") == 0) SetupDBData.resetPaymentCategories();
		ConfigureAttr.resetVersion(true);
	}

	static int countRows(String table) {
		Vector<String> out = new Vector<String>();
		selectSet("SELECT COUNT(*) FROM " + table, out);
		if (out.size() == 0) return -1;
		try {
			return Integer.parseInt(out.get(0).trim());
		} catch (NumberFormatException ex) {
			return -1;
		}
	}

	/** Creates the audit trail table; from then on AuditUtils records every audited action. */
	public boolean createAuditTable() {
		synchronized (UseDB.class) {
			return createAudit();
		}
	}

	static boolean createAudit() {
		if (tableExists(AUDIT_TABLE)) return true;
		String sql = "CREATE TABLE " + AUDIT_TABLE + " ("
				+ " AUDIT_ID BIGINT NOT NULL PRIMARY KEY,"
				+ " ACTIVITY_TYPE VARCHAR(40),"
				+ " ACTIVITY_DATE VARCHAR(30),"
				+ " CONDUCTED_BY VARCHAR(100),"
				+ " DESCRIPTION VARCHAR(1000),"
				+ " REFERENCE VARCHAR(255),"
				+ " REFERENCE_1 VARCHAR(255),"
				+ " RECORDED_AT TIMESTAMP DEFAULT CURRENT_TIMESTAMP)";
		if (!connect()) return false;
		try (Statement st = con.createStatement()) {
			st.execute(sql);
			st.execute("CREATE SEQUENCE AUDIT_ID_GEN");
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		attrCache.clear();
		return tableExists(AUDIT_TABLE);
	}

	// ------------------------------------------------------------------ row import helpers

	/** The value for a parameter of the given JDBC type; empty non-text values become NULL. */
	static void setParam(PreparedStatement ps, int idx, String val, int type) throws SQLException {
		boolean text = type == Types.CHAR || type == Types.VARCHAR || type == Types.LONGVARCHAR
				|| type == Types.CLOB || type == Types.NCHAR || type == Types.NVARCHAR;
		if (val == null) {
			ps.setNull(idx, type);
			return;
		}
		if (text) {
			ps.setString(idx, val);
			return;
		}
		String v = val.trim();
		if (v.length() == 0 || v.equalsIgnoreCase("null")) {
			ps.setNull(idx, type);
			return;
		}
		switch (type) {
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.DECIMAL:
		case Types.NUMERIC:
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			v = v.replaceAll("[^0-9.\\-Ee]", "");
			if (v.length() == 0) {
				ps.setNull(idx, type);
				return;
			}
			BigDecimal bd = new BigDecimal(v);
			if (type == Types.SMALLINT || type == Types.INTEGER || type == Types.BIGINT) ps.setLong(idx, bd.longValue());
			else ps.setBigDecimal(idx, bd);
			return;
		default:
			ps.setString(idx, v);
		}
	}

	/**
	 * Writes one row of values (keyed by column name, any case) into tablename: an UPDATE of the
	 * row whose keyCol equals the row's key value when that row exists, an INSERT otherwise.
	 * Returns 1 for an update, 2 for an insert, 0 when nothing was written.
	 */
	static synchronized int writeRow(String tablename, Map<String, String> row, String keyCol) {
		if (!tableWritable(dbIdent(tablename)) || !connect()) return 0;
		Vector<Vector<String>> cols = columns(tablename);
		if (cols.isEmpty()) return 0;
		LinkedHashMap<String, String> vals = new LinkedHashMap<String, String>();
		LinkedHashMap<String, Integer> types = new LinkedHashMap<String, Integer>();
		for (Vector<String> col : cols) {
			String name = col.get(0);
			if (col.get(4).length() > 0) continue;
			for (Map.Entry<String, String> e : row.entrySet()) {
				if (e.getKey() != null && e.getKey().trim().equalsIgnoreCase(name)) {
					vals.put(name, e.getValue());
					types.put(name, Integer.parseInt(col.get(2)));
					break;
				}
			}
		}
		if (vals.isEmpty()) return 0;
		String table = dbIdent(tablename);
		String key = null;
		if (keyCol != null) {
			for (String name : vals.keySet()) if (name.equalsIgnoreCase(keyCol)) key = name;
		}
		try {
			if (key != null && vals.get(key) != null && vals.get(key).trim().length() > 0) {
				boolean exists;
				try (PreparedStatement ps = con.prepareStatement("SELECT 1 FROM " + table + " WHERE " + key + " = ?")) {
					setParam(ps, 1, vals.get(key), types.get(key));
					try (ResultSet rs = ps.executeQuery()) {
						exists = rs.next();
					}
				}
				if (exists) {
					StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
					List<String> names = new ArrayList<String>();
					for (String name : vals.keySet()) {
						if (name.equals(key)) continue;
						if (names.size() > 0) sql.append(", ");
						sql.append(name).append(" = ?");
						names.add(name);
					}
					if (names.isEmpty()) return 1;
					sql.append(" WHERE ").append(key).append(" = ?");
					try (PreparedStatement ps = con.prepareStatement(sql.toString())) {
						int i = 1;
						for (String name : names) setParam(ps, i++, vals.get(name), types.get(name));
						setParam(ps, i, vals.get(key), types.get(key));
						ps.executeUpdate();
					}
					return 1;
				}
			}
			StringBuilder sql = new StringBuilder("INSERT INTO " + table + " (");
			StringBuilder q = new StringBuilder();
			for (String name : vals.keySet()) {
				if (q.length() > 0) {
					sql.append(", ");
					q.append(", ");
				}
				sql.append(name);
				q.append('?');
			}
			sql.append(") VALUES (").append(q).append(')');
			try (PreparedStatement ps = con.prepareStatement(sql.toString())) {
				int i = 1;
				for (String name : vals.keySet()) setParam(ps, i++, vals.get(name), types.get(name));
				ps.executeUpdate();
			}
			return 2;
		} catch (Exception ex) {
			reportError("write row into " + tablename + " " + row, ex);
			return 0;
		}
	}

	static boolean deleteAll(String tablename) {
		return updateUnique("DELETE FROM " + dbIdent(tablename), null);
	}

	// ------------------------------------------------------------------ CSV

	/** Writes tablename to a new CSV file: a line of column names, then one line per row. */
	public static boolean exportTableToCSV(String tablename, String filename) {
		return exportTableToCSV(tablename, "SELECT * FROM " + tablename, filename);
	}

	/** Writes the rows of sql over tablename to a new CSV file, the column names first. */
	public static synchronized boolean exportTableToCSV(String tablename, String sql, String filename) {
		if (sql == null || sql.length() == 0) sql = "SELECT * FROM " + tablename;
		if (!connect()) return false;
		File file = new File(filename);
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			Vector<String> names = new Vector<String>();
			for (int i = 1; i <= md.getColumnCount(); i++) names.add(md.getColumnLabel(i));
			Utils.createCSVFile(file, names);
			while (rs.next()) {
				Vector<String> row = new Vector<String>();
				for (int i = 1; i <= md.getColumnCount(); i++) row.add(value(rs, md, i));
				Utils.appendToCSVFile(file, row);
			}
			return true;
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return false;
	}

	/**
	 * Appends tablename to a multi-table CSV attachment: a "TABLENAME: name" line, the column
	 * names (renamed through map where it names them), then the rows. A null attachment starts a
	 * new file in Utils.reportPath. Returns the file written.
	 */
	public static File exportTableToCSV(File attachment, String tablename, Hashtable<String, String> map) {
		return exportBlockToCSV(attachment, tablename, "SELECT * FROM " + tablename, map, null);
	}

	/**
	 * Appends tablename, without the rows whose column in exclude holds one of the "|"-separated
	 * values, and then the rows of tablename1 whose key1 matches the key0 of an exported row.
	 */
	public static synchronized File exportTtransactionsToCSV(File attachment, String tablename, String tablename1,
			Hashtable<String, String> map, Hashtable<String, String> exclude, String key0, String key1) {
		List<String> params = new ArrayList<String>();
		String where = exclusion(exclude, "", params);
		attachment = exportBlockToCSV(attachment, tablename, "SELECT * FROM " + tablename + where, map, params);
		List<String> params1 = new ArrayList<String>();
		String where1 = exclusion(exclude, "t0.", params1);
		String sql1 = "SELECT t1.* FROM " + tablename1 + " t1 WHERE t1." + key1 + " IN (SELECT t0." + key0 + " FROM "
				+ tablename + " t0" + where1 + ")";
		return exportBlockToCSV(attachment, tablename1, sql1, map, params1);
	}

	/** A WHERE clause leaving out the rows whose column holds one of the "|"-separated values. */
	static String exclusion(Hashtable<String, String> exclude, String prefix, List<String> params) {
		StringBuilder where = new StringBuilder();
		if (exclude == null) return "";
		for (Map.Entry<String, String> e : exclude.entrySet()) {
			String[] vals = e.getValue().split("\\|");
			if (vals.length == 0) continue;
			String col = prefix + e.getKey();
			where.append(where.length() == 0 ? " WHERE " : " AND ");
			where.append("(").append(col).append(" IS NULL OR ").append(col).append(" NOT IN (");
			for (int i = 0; i < vals.length; i++) {
				where.append(i == 0 ? "?" : ", ?");
				params.add(vals[i]);
			}
			where.append("))");
		}
		return where.toString();
	}

	/** One TABLENAME block of a CSV attachment, the rows of sql (with its text params). */
	static synchronized File exportBlockToCSV(File attachment, String tablename, String sql, Hashtable<String, String> map,
			List<String> params) {
		boolean newFile = attachment == null;
		File file = newFile ? new File(Utils.reportPath + "attachment.csv") : attachment;
		if (!connect()) return file;
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			if (params != null) for (int i = 0; i < params.size(); i++) ps.setString(i + 1, params.get(i));
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				Vector<String> captions = new Vector<String>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String name = md.getColumnLabel(i);
					String mapped = null;
					if (map != null) {
						for (Map.Entry<String, String> e : map.entrySet()) {
							if (e.getKey().equalsIgnoreCase(name)) mapped = e.getValue();
						}
					}
					captions.add(mapped != null ? mapped : name);
				}
				Vector<String> head = new Vector<String>();
				head.add("TABLENAME: " + tablename);
				File dir = file.getAbsoluteFile().getParentFile();
				if (dir != null && !dir.exists()) dir.mkdirs();
				if (newFile) Utils.createCSVFile(file, head);
				else Utils.appendToCSVFile(file, head);
				Utils.appendToCSVFile(file, captions);
				while (rs.next()) {
					Vector<String> row = new Vector<String>();
					for (int i = 1; i <= md.getColumnCount(); i++) row.add(value(rs, md, i));
					Utils.appendToCSVFile(file, row);
				}
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return file;
	}

	/** Imports a CSV file whose first line holds column names of tablename. */
	public static boolean importTableFromCSV(String tablename, String filename, boolean reset) {
		try {
			List<String> lines = readLines(new File(filename));
			if (lines.isEmpty()) return false;
			return importRows(tablename, lines, 0, ",", reset) >= 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/** Imports a CSV file that starts (after shift lines) with a "Tablename: name" line. */
	public static boolean importTableFromCSV(String filename, int shift) {
		return importTableFromCSV(filename, shift, null, ",");
	}

	/**
	 * Imports the block at line shift of filename: a "Tablename: name" line (the table, unless
	 * tablename is given), the column names, then rows up to the next Tablename line.
	 */
	public static boolean importTableFromCSV(String filename, int shift, String tablename, String delimiter) {
		try {
			List<String> lines = readLines(new File(filename));
			while (shift < lines.size() && lines.get(shift).trim().length() == 0) shift++;
			if (shift >= lines.size()) return false;
			String first = lines.get(shift).trim();
			if (first.regionMatches(true, 0, keyword, 0, keywordLength)) {
				if (tablename == null || tablename.length() == 0) tablename = first.substring(keywordLength).trim();
				shift++;
			}
			if (tablename == null || tablename.length() == 0) return false;
			if (delimiter == null || delimiter.length() == 0) delimiter = ",";
			return importRows(tablename, lines, shift, delimiter, false) >= 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Imports the "TABLENAME: tablename" block of a multi-table CSV file (as exportTableToCSV
	 * with an attachment writes it). With reset the table is emptied first.
	 */
	public static boolean importTableFromCSVT(String tablename, String filename, boolean reset) {
		try {
			List<String> lines = readLines(new File(filename));
			for (int i = 0; i < lines.size(); i++) {
				String l = lines.get(i).trim();
				if (l.regionMatches(true, 0, keyword, 0, keywordLength)
						&& l.substring(keywordLength).trim().equalsIgnoreCase(tablename)) {
					return importRows(tablename, lines, i + 1, ",", reset) >= 0;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	static List<String> readLines(File file) throws Exception {
		List<String> out = new ArrayList<String>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = br.readLine()) != null) out.add(line);
		}
		return out;
	}

	/**
	 * Reads the header at lines[start] and the rows after it, up to a Tablename line, into
	 * tablename, keyed on its first column. Returns the number of rows written, -1 when refused.
	 */
	static int importRows(String tablename, List<String> lines, int start, String delimiter, boolean reset) {
		if (!tableWritable(dbIdent(tablename))) return -1;
		if (start >= lines.size() || !tableExists(tablename)) return -1;
		String[] head = Utils.extractCSV(lines.get(start), delimiter);
		if (head == null || head.length == 0) return -1;
		if (reset) deleteAll(tablename);
		Vector<String> cols = getTableAttrs(tablename);
		String key = cols.isEmpty() ? null : cols.get(0);
		int n = 0;
		for (int i = start + 1; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.trim().length() == 0) continue;
			if (line.trim().regionMatches(true, 0, keyword, 0, keywordLength)) break;
			String[] vals = Utils.extractCSV(line, delimiter);
			if (vals == null || vals.length == 0) continue;
			LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
			for (int k = 0; k < head.length; k++) row.put(head[k].trim(), k < vals.length ? vals[k] : "");
			if (writeRow(tablename, row, key) > 0) n++;
		}
		return n;
	}

	// ------------------------------------------------------------------ XML

	static String xmlEscape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Every row of tablename (restricted by queryWhere) as an element named tag (or tablename). */
	public static String exportTableToXML(String tablename, String tag, String queryWhere) {
		Vector<String> tables = new Vector<String>();
		tables.add(tablename);
		Vector<String> tags = new Vector<String>();
		tags.add(tag == null || tag.length() == 0 ? tablename : tag);
		return exportTableToXML(tables, null, tags, queryWhere);
	}

	/**
	 * Rows of the first table (restricted by queryWhere) as elements named by the first tag; each
	 * holds its columns and, as nested elements named by the next tag, the rows of the next table
	 * whose key equals its key.
	 */
	public static synchronized String exportTableToXML(Vector<String> tablenameV, String key, Vector<String> tagV,
			String queryWhere) {
		StringBuilder out = new StringBuilder();
		if (!connect() || tablenameV == null || tablenameV.isEmpty()) return out.toString();
		String sql = "SELECT * FROM " + tablenameV.get(0) + (queryWhere == null ? "" : " " + queryWhere);
		String tag0 = tagV != null && tagV.size() > 0 ? tagV.get(0) : tablenameV.get(0);
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			int keyCol = key == null ? -1 : columnOf(md, key);
			while (rs.next()) {
				out.append('<').append(tag0).append(">\n");
				appendColumns(out, rs, md);
				if (keyCol > 0) {
					String keyVal = value(rs, md, keyCol);
					for (int t = 1; t < tablenameV.size(); t++) {
						String tagT = tagV != null && tagV.size() > t ? tagV.get(t) : tablenameV.get(t);
						String sqlT = "SELECT * FROM " + tablenameV.get(t) + " WHERE " + key + " = ?";
						try (PreparedStatement ps = con.prepareStatement(sqlT)) {
							ps.setString(1, keyVal);
							try (ResultSet rsT = ps.executeQuery()) {
								ResultSetMetaData mdT = rsT.getMetaData();
								while (rsT.next()) {
									out.append('<').append(tagT).append(">\n");
									appendColumns(out, rsT, mdT);
									out.append("</").append(tagT).append(">\n");
								}
							}
						}
					}
				}
				out.append("</").append(tag0).append(">\n");
			}
		} catch (SQLException ex) {
			reportError(sql, ex);
		}
		return out.toString();
	}

	static void appendColumns(StringBuilder out, ResultSet rs, ResultSetMetaData md) throws SQLException {
		for (int i = 1; i <= md.getColumnCount(); i++) {
			String name = md.getColumnLabel(i);
			out.append('<').append(name).append('>').append(xmlEscape(value(rs, md, i))).append("</").append(name)
					.append(">\n");
		}
	}

	static Element parseXml(String xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder b = f.newDocumentBuilder();
		Document doc = b.parse(new InputSource(new StringReader(xml.trim())));
		return doc.getDocumentElement();
	}

	static boolean isLeaf(Element e) {
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) return false;
		}
		return true;
	}

	/** The leaf child elements of row, as name to text (names renamed through map). */
	static LinkedHashMap<String, String> rowOf(Element row, Hashtable<String, String> map) {
		LinkedHashMap<String, String> out = new LinkedHashMap<String, String>();
		NodeList nl = row.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE || !isLeaf((Element) n)) continue;
			String name = n.getNodeName();
			if (map != null) {
				for (Map.Entry<String, String> e : map.entrySet()) {
					if (e.getKey().equalsIgnoreCase(name)) name = e.getValue();
				}
			}
			out.put(name, n.getTextContent().trim());
		}
		return out;
	}

	/** The row elements of xml: the root when it holds columns, else its element children. */
	static List<Element> rowsOf(Element root, String tag) {
		List<Element> out = new ArrayList<Element>();
		if (tag != null && tag.length() > 0 && !root.getNodeName().equalsIgnoreCase(tag)) {
			NodeList nl = root.getElementsByTagName("*");
			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeName().equalsIgnoreCase(tag)) out.add((Element) nl.item(i));
			}
			return out;
		}
		if (!rowOf(root, null).isEmpty() || isLeaf(root)) {
			out.add(root);
			return out;
		}
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) out.add((Element) nl.item(i));
		}
		return out;
	}

	/**
	 * Writes the row(s) of an exported XML element into tablename, updating the row with the same
	 * first-column value when there is one. Returns that value of the last row written, or null.
	 */
	public static String importTableFromXML(String tablename, String xml) {
		Vector<String> cols = getTableAttrs(tablename);
		if (cols.isEmpty() || xml == null) return null;
		return importTableFromXMLReplicate(tablename, xml, null, null, cols.get(0), null, new Vector<Integer>());
	}

	/**
	 * Writes the rows of xml (the elements named tag, or the element itself) into tablename,
	 * renaming elements through map, keyed on keyName: an existing key is updated, a new one
	 * inserted. A row without a key gets the next number of pattern when pattern is given. typeV
	 * receives 1 for each update, 2 for each insert. Returns the key of the last row written.
	 */
	public static String importTableFromXMLReplicate(String tablename, String xml, Hashtable<String, String> map,
			String tag, String keyName, String pattern, Vector<Integer> typeV) {
		String out = null;
		try {
			Element root = parseXml(xml);
			for (Element rowE : rowsOf(root, tag)) {
				LinkedHashMap<String, String> row = rowOf(rowE, map);
				if (row.isEmpty()) continue;
				String keyVal = null;
				String keyUsed = keyName;
				for (Map.Entry<String, String> e : row.entrySet()) {
					if (keyName != null && e.getKey().equalsIgnoreCase(keyName)) {
						keyVal = e.getValue();
						keyUsed = e.getKey();
					}
				}
				if ((keyVal == null || keyVal.length() == 0) && pattern != null && pattern.length() > 0 && keyName != null) {
					String max = ConfigureAttr.getMaximumAttr(tablename, keyName, pattern);
					BigInteger next = NumberUtils.parseBigInteger(pattern, max);
					if (next == null) next = BigInteger.ZERO;
					keyVal = NumberUtils.formatBigInteger(pattern, next.add(BigInteger.ONE));
					row.remove(keyUsed);
					row.put(keyName, keyVal);
				}
				int res = writeRow(tablename, row, keyName);
				if (res > 0) {
					if (typeV != null) typeV.add(res);
					out = keyVal != null ? keyVal : "";
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return out;
	}
}
