package venice.model;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;

/**
 * A node of the generic object tree the older order code builds: its attribute values in
 * attrHVal (attribute name to String value), its children in childVObject. A node of type "Line"
 * of the subsystem "Ord" is stored in the table OrdLine, a "Price" under it in OrdPrice and so
 * on. Each node is keyed by "<Type>_Ref": the parent's reference, a dot and the node's place,
 * so that line 2 of order 1005 is "1005.2" and its price "1005.2.1".
 */
public class theModelObject {

	/** Attribute name to value. The names match the table's columns, ignoring case and "_". */
	public Hashtable attrHVal = new Hashtable();

	/** The child nodes, in order. */
	public Vector childVObject = new Vector();

	/** The node type: "Header", "Line", "Quantity", "Price", "Tax", "Party", ... */
	protected String objectName = "";

	/** The prefix of the tables this subsystem stores its nodes in. */
	protected String subSysName = "";

	protected theModelObject theParent;

	public theModelObject(String name) {
		objectName = name == null ? "" : name;
		setupSubSysName();
	}

	public theModelObject(Hashtable dta) {
		attrHVal = dta;
		setupSubSysName();
	}

	/** The subsystem of a node is its parent's; a root sets its own. */
	protected void setupSubSysName() {
		if (theParent != null)
			subSysName = theParent.subSysName;
	}

	public void setTheParent(theModelObject parent) {
		theParent = parent;
		setupSubSysName();
	}

	/** Creates a node of the given type as the last child of this one. */
	public theModelObject createTheChild(String name) {
		theModelObject child = new theModelObject(name);
		child.setTheParent(this);
		childVObject.add(child);
		return child;
	}

	/** The node type, e.g. "Line". */
	public String getObjectName() {
		return objectName;
	}

	/**
	 * The value of an attribute; when no attribute has exactly that name, the one whose name
	 * matches it ignoring case, blanks and "_" (Line_Ref, LINE_REF, LineRef).
	 */
	public String getObjectValue(String name) {
		if (attrHVal == null || name == null)
			return null;
		Object val = attrHVal.get(name);
		if (val == null) {
			String plainName = plain(name);
			for (Object key : attrHVal.keySet()) {
				if (plain(key.toString()).equals(plainName)) {
					val = attrHVal.get(key);
					break;
				}
			}
		}
		return val == null ? null : val.toString();
	}

	/** The table the node is stored in: the subsystem prefix and the type, e.g. OrdLine. */
	protected String getTableName() {
		return subSysName + objectName;
	}

	/** The key attribute of the node, e.g. Line_Ref. */
	protected String getKeyName() {
		return objectName + "_Ref";
	}

	/** The reference of this node, the value of its key attribute. */
	protected String getTheRef() {
		return getObjectValue(getKeyName());
	}

	/**
	 * Fills in the key attribute when it is missing: the parent's reference, a dot and the
	 * node's place under the parent (a Line its Line_Number when it has one). Returns whether
	 * the node has a key to be stored under.
	 */
	protected boolean setTheKeys() {
		String ref = getTheRef();
		if (ref != null && ref.trim().length() > 0)
			return true;
		if (theParent == null)
			return false;
		String parentRef = theParent.getTheRef();
		if (parentRef == null || parentRef.length() == 0)
			return false;
		String place = "Line".equals(objectName) ? getObjectValue("Line_Number") : null;
		if (place == null || place.trim().length() == 0)
			place = Integer.toString(Math.max(0, theParent.childVObject.indexOf(this)));
		attrHVal.put(getKeyName(), parentRef + "." + place.trim());
		return true;
	}

	/**
	 * Stores the node in its table, keyed by its reference, and then, when asked, its children.
	 * Attributes that are not columns of the table are not stored.
	 */
	public void exportToDB(boolean processChildren) {
		if (attrHVal != null && objectName.length() > 0 && setTheKeys())
			ModelDB.write(getTableName(), toColumns(getTableName()), getKeyName().replace(" ", ""));
		if (processChildren) {
			for (int i = 0; i < childVObject.size(); i++) {
				theModelObject child = (theModelObject) childVObject.elementAt(i);
				child.setTheParent(this);
				child.exportToDB(true);
			}
		}
	}

	/**
	 * The attributes under the names of the table's columns: "OrderTypeQualifier" and
	 * "Function " go to ORDER_TYPE_QUALIFIER and FUNCTION_.
	 */
	protected Hashtable<String, String> toColumns(String table) {
		Hashtable<String, String> out = new Hashtable<String, String>();
		Vector<String> cols = ModelDB.columns(table);
		Hashtable<String, String> byPlain = new Hashtable<String, String>();
		for (String col : cols)
			byPlain.put(plain(col), col);
		for (Object keyO : attrHVal.keySet()) {
			Object val = attrHVal.get(keyO);
			if (val == null)
				continue;
			String col = byPlain.get(plain(keyO.toString()));
			if (col == null && cols.isEmpty())
				col = keyO.toString().trim();
			if (col != null)
				out.put(col, val.toString());
		}
		return out;
	}

	private static String plain(String name) {
		return name.replaceAll("[\\s_]", "").toUpperCase();
	}
}
