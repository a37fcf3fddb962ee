/*
 * Presents database rows as a Swing table model that stores data by column: dtaList maps each
 * column key, which is the caption with spaces turned into underscores, to a Vector of cell
 * values, and row r is index r of every Vector. Each constructor first runs init, which builds the
 * captions and an empty Vector per column, and then runs a download that has UseDB fill that same
 * Hashtable from a query. The static helpers build new models over existing data: their anonymous
 * subclasses turn off the download and take their captions from the data they are given. CSV
 * export and pie charts read values from dtaList directly.
 */
package venice.view;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import venice.db.UseDB;
import venice.model.theModelObject;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.charts.pieChartPane;

public class TheTableModel extends AbstractTableModel
{
	/**
	 * Display captions in column order; getValueAt and setValueAt turn them into dtaList keys by
	 * replacing spaces with underscores.
	 */
	protected Vector<String> columnNames = new Vector<String>();
	protected Vector columnNamesV = new Vector();
	protected String keyName = "";
	protected String recordId;
	/**
	 * Column-major store: key to a Vector of values. getRowCount reads its length from the sIdName
	 * column only.
	 */
	protected Hashtable<String, Vector> dtaList;
	/**
	 * Static, so every instance that does not override setupColumnNames shares these captions;
	 * setupColumnNames drops the last entry.
	 */
	protected static String[] cNames;
	protected static String[] attrStr0;
	protected String sTableName;
	protected String sIdName;
	protected Vector<String> cNamesV;

	/**
	 * init must run before the download, because the download writes into the dtaList that init
	 * creates.
	 */
	public TheTableModel()
	{
		init();
		downloadTheData();
	}

	public TheTableModel(Object object)
	{
		// Runs before init so that a subclass can use the object while it sets up its columns.
		initO(object);
		init();
		downloadTheData();
	}

	public TheTableModel(int option)
	{
		init(option);
		downloadTheData();
	}

	public TheTableModel(String query)
	{
		init();
		downloadTheData(query);
	}

	public TheTableModel(int option, String query)
	{
		init(option);
		downloadTheData(query);
	}

	public TheTableModel(String query, boolean ref)
	{
		init();
		downloadRefData(query);
	}

	public TheTableModel(int option, String query, boolean ref)
	{
		init(option);
		downloadRefData(query);
	}

	/**
	 * Copies the configured list captions into an array. Array.toArray reuses the one-slot array
	 * when it is big enough, so an empty caption list gives a one-element array holding null
	 * rather than an empty array.
	 */
	public static String[] getDetListCaptionsS(String tablename)
	{
		Vector out = new Vector();
		Vector<String> out1 = ConfigureAttr.getLstCaptionsT(tablename);

		for (String entry : out1)
		{
			out.add(entry);
		}
		
		String[] arr = new String[1];

		try
		{
			arr = (String[]) out.toArray(arr);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return arr;
	}

	protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable<String, String> attrMap)
	{
		mapToObject(dta, dtaList, attrMap, true);
	}

	/**
	 * Rebuilds dtaList from dta by copying each column. With addKey set, the key column keeps its
	 * own name and any unmapped column also keeps its name. A column that has a mapping in attrMap
	 * (looked up by its upper-case name) is also stored under the mapped name. For example, dta
	 * {ID:[1,2], NAME:[a,b]} with keyName "ID" and attrMap {NAME→Name} gives {ID:[1,2],
	 * Name:[a,b]}. With addKey false, only mapped columns survive.
	 */
	@SuppressWarnings("unchecked")
	protected void mapToObject(Hashtable dta, Hashtable dtaList, Hashtable<String, String> attrMap, boolean addKey)
	{
		dtaList.clear();

		Vector keys = new Vector(dta.keySet());
		// Without a keyName, the key column is whichever key the Hashtable returns first, so which
		// column that is depends on its hash order.
		String vv = (String) keys.elementAt(0);
		if (this.keyName != null && keyName.length() > 0)
		{
			vv = keyName;
		}

		int size0 = 0;
		if (dta == null || vv == null)
		{
		}
		else
		{
			Vector valueData0 = (Vector) dta.get(vv);
			if (valueData0 == null)
			{
			}
			else
			{
				size0 = valueData0.size();
			}
		}

		for (int k = 0; k < keys.size(); k++)
		{
			String key = (String) keys.elementAt(k);
			Vector<String> setData = new Vector<String>();
			Vector<String> valueData = (Vector) dta.get(key);

			for (int i = 0; i < valueData.size(); i++)
			{
				setData.add(valueData.elementAt(i));
			}

			// The equalsIgnoreCase match stores the key column under its own name; the
			// case-sensitive test below then keeps it from being added again as an unmapped
			// column.
			if (addKey == true && key.equalsIgnoreCase(vv))
			{
				dtaList.put(key, setData);
			}

			// columns without an attribute mapping keep their own name, except the key column
			String wrkKey = attrMap.get(key.toUpperCase());
			if (addKey == true)
			{
				if (wrkKey == null && !key.equals(vv))
				{
					wrkKey = key;
				}
			}

			if (wrkKey != null)
			{
				if (setData != null)
				{
					dtaList.put(wrkKey, setData);
				}
				else
				{
					dtaList.put(wrkKey, "");
				}
			}
		}
	}

	public void setDtaList(Hashtable dtaList)
	{
		this.dtaList = dtaList;
	}

	public String getsTableName()
	{
		return sTableName;
	}

	public void setsTableName(String sTableName)
	{
		this.sTableName = sTableName;
	}

	public Vector<String> getcNamesV()
	{
		return cNamesV;
	}

	public void setcNamesV(Vector<String> cNamesV)
	{
		this.cNamesV = cNamesV;
	}

	/**
	 * Appends, so calling it twice duplicates the captions. cNames {A,B,C} yields columns A and B
	 * only.
	 */
	protected void setupColumnNames()
	{
		if (cNames != null)
		{
			for (int i = 0; i < cNames.length - 1; i++)
			{
				columnNames.add(new String(cNames[i]));
			}

			return;
		}
	}

	public Vector getColumnNames()
	{
		return columnNames;
	}

	public double getTotalAmount()
	{
		return 0;
	}

	/**
	 * Sums the column as money strings, starting from "0", using NumberUtils.addMoney; a column
	 * that does not exist totals "0".
	 */
	public String getTotalAmount(String name)
	{

		Vector<String> amountV = (Vector<String>) dtaList.get(name);
		String total = "0";

		if (amountV != null)
		{
			for (String entry : amountV)
			{
				total = NumberUtils.addMoney(total, entry);
			}
			return total;
		}

		return total;

	}

	public void setColumnNames(Vector columnNames)
	{
		this.columnNames = columnNames;
	}

	@SuppressWarnings("unchecked")
	protected void downloadRefData(String query)
	{
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);
	}

	protected void initO(Object object)
	{

	}

	protected void init()
	{
		// Called from the constructors, so a subclass override of setupColumnNames runs before the
		// subclass's own fields are initialised.
		setupColumnNames();
		dtaList = new Hashtable(columnNames.size());
		initDataSet(columnNames, dtaList);
	}

	protected void init(int option)
	{
		init();
	}

	@SuppressWarnings("unchecked")
	protected void initDataSet(Vector names, Hashtable values)
	{
		for (int i = 0; i < names.size(); i++)
		{
			if (names.elementAt(i) != null)
			{
				String strV = ((String) names.elementAt(i)).replace(' ', '_');
				values.put(strV, new Vector());
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void initDataSet(String[] names, Hashtable values)
	{
		for (int i = 0; i < names.length; i++)
		{
			if (names[i] != null)
			{
				String strV = names[i].replace(' ', '_');
				values.put(strV, new Vector());
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void initDataSetU(String[] names, Hashtable values)
	{
		for (int i = 0; i < names.length; i++)
		{
			if (names[i] != null)
			{
				String strV = names[i].replace(' ', '_');
				if (strV.equalsIgnoreCase("Selected") == false)
				{
					strV = strV.toUpperCase();
				}
				values.put(strV, new Vector());
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void initDataSetL(String[] names, Hashtable values)
	{
		for (int i = 0; i < names.length; i++)
		{
			if (names[i] != null)
			{
				String strV = names[i].replace(' ', '_');
				values.put(strV, new Vector());
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void downloadTheData()
	{
		String query = new StringBuilder("SELECT * FROM ").append(sTableName).toString();

		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);
	}

	@SuppressWarnings("unchecked")
	protected void downloadTheData(String query)
	{
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dtaList);
	}

	public int getColumnCount()
	{
		return columnNames.size();
	}

	@SuppressWarnings("unchecked")
	public Hashtable getDtaList()
	{
		return dtaList;
	}

	/**
	 * Counts rows by the sIdName column; if that name is unset or has no column, the model reports
	 * 0 rows.
	 */
	public int getRowCount()
	{
		if (sIdName != null && sIdName.length() != 0)
		{
			Vector data = (Vector) this.dtaList.get(sIdName);
			if (data == null)
			{
				return 0;
			}
			else
			{
				return data.size();
			}
		}
		else
		{
			return 0;
		}
	}

	public void postProcessDtaList()
	{

	}

	/**
	 * Returns the dtaList key form of the caption; getColumnNameUnchanged returns the caption as
	 * displayed.
	 */
	public String getColumnName(int col)
	{
		return columnNames.elementAt(col).replaceAll(" ", "_");
	}

	public String getColumnNameUnchanged(int col)
	{
		return columnNames.elementAt(col);
	}

	/**
	 * Returns null, rather than throwing, for a negative index, a column past the captions, a
	 * column with no data, or a row past the column's length.
	 */
	public Object getValueAt(int row, int col)
	{
		if (row < 0 || col < 0)
		{
			return null;
		}
		
		String strV = null;

		int sz = columnNames.size();

		if (col < sz)
		{
			strV = (String) columnNames.elementAt(col);
		}
		
		Vector data = null;
	
		if (strV != null)
		{
			strV = strV.replace(' ', '_');
			data = (Vector) dtaList.get(strV);
		}

		if (data != null && data.size() > row)
		{
			return data.elementAt(row);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Builds a model over the same value Vectors whose keys have spaces replaced by underscores.
	 * Columns follow the Hashtable's key order, and the row count is fixed to the input's count at
	 * the time of the call.
	 */
	public static TheTableModel underscoreCaptions(TheTableModel in)
	{
		final int rowCount;
		final Vector<String> colNames;
		int colCount;
		Hashtable<String, Vector<String>> data;
		Vector value;

		rowCount = in.getRowCount();
		data = in.getDtaList();

		colNames = new Vector(data.keySet());

		colCount = colNames.size();
		Hashtable<String, Vector<String>> dataNew;
		dataNew = new Hashtable();

		String colName;
		String colNameNew;

		for (int j = 0; j < colCount; j++)
		{
			colName = colNames.get(j);
			value = (Vector) data.get(colName);

			colNameNew = colName;

			if (colName.contains(" "))
			{
				colNameNew = colName.replaceAll(" ", "_");
			}

			dataNew.put(colNameNew, value);
		}

		TheTableModel out;

		// The no-op download stops the base constructor from querying the database;
		// setupColumnNames runs inside that constructor through init.
		out = new TheTableModel()
		{
			protected void downloadTheData()
			{
			}

			public int getRowCount()
			{
				return rowCount;
			}

			@Override
			protected void setupColumnNames()
			{
				for (int i = 0; i < colNames.size(); i++)
				{
					columnNames.add(new String(colNames.get(i)));
				}
			}
		};

		// Replaces the empty columns that init created with the renamed data.
		out.setDtaList(dataNew);
		return out;
	}

	/**
	 * Builds a model of the rows ticked in the sorter's last column when that column is
	 * "Selected"; the "Selected" column itself is left out of the new data. The row count is taken
	 * from the sorter.
	 */
	public static TheTableModel getSelectedTableModel(TableSorter sorter)
	{
		int count = sorter.getColumnCount();
		int rowCount = sorter.getRowCount();

		TheTableModel in = sorter.getTheTableModel();

		final Vector<String> colNames;
		Hashtable<String, Vector<String>> data;
		final Vector<String> keys;
		Hashtable<String, Vector<String>> dataNew;

		colNames = in.getColumnNames();
		data = in.getDtaList();

		keys = new Vector<String>(data.keySet());

		dataNew = new Hashtable<String, Vector<String>>();

		for (String key : keys)
		{
			if (key.equalsIgnoreCase("Selected"))
			{
				continue;
			}

			dataNew.put(key, new Vector());
		}

		String last = in.getColumnName(count - 1);

		// keep only the rows ticked in the trailing "Selected" column; with none ticked keep all
		if (last.equalsIgnoreCase("Selected"))
		{
			int countV = 0;

			for (int row = 0; row < rowCount; row++)
			{
				// Reads the tick through the sorter but copies the value from the model's Vectors
				// at the same row index.
				boolean selVal = (Boolean) sorter.getValueAt(row, count - 1);

				if (selVal == true)
				{
					for (String key : keys)
					{
						if (key.equalsIgnoreCase("Selected"))
						{
							continue;
						}

						countV++;

						Vector<String> oldV = data.get(key);
						String val = (String) oldV.get(row);
						Vector<String> newV = dataNew.get(key);
						newV.add(val);
						dataNew.put(key, newV);
					}
				}

			}
			// countV counts copied cells, so it is zero only when no row was ticked.
			if (countV == 0)
			{
				dataNew = (Hashtable<String, Vector<String>>) in.getDtaList();
			}
		}
		else
		{
			dataNew = (Hashtable<String, Vector<String>>) in.getDtaList();
		}

		TheTableModel out;

		out = new TheTableModel()
		{
			@Override
			protected void downloadTheData()
			{
			}

			@Override
			public int getRowCount()
			{
				return rowCount;
			}

			@Override
			protected void setupColumnNames()
			{
				for (int i = 0; i < colNames.size(); i++)
				{
					columnNames.add(new String(colNames.get(i)));
				}
			}
		};

		out.setDtaList(dataNew);
		return out;
	}

	/**
	 * Copies each column of dta into a new Vector in dtaList, replacing columns with the same key;
	 * keys that are not in dta are left as they are.
	 */
	@SuppressWarnings("unchecked")
	public static void mapToHash(Hashtable dta, Hashtable dtaList)
	{
		Enumeration keys = dta.keys();
		String key;
		String cmp;

		Vector setData;
		Vector valueData;

		while (keys.hasMoreElements())
		{
			key = (String) keys.nextElement();
			setData = new Vector();
			valueData = (Vector) dta.get(key);

			for (int i = 0; i < valueData.size(); i++)
			{
				cmp = (String) valueData.elementAt(i);
				setData.add(cmp);
			}

			dtaList.put(key, setData);
		}
	}

	@SuppressWarnings("unchecked")
	public void upgradeTheList(theModelObject object)
	{
		Enumeration keys;
		keys = this.dtaList.keys();

		String keyVal;
		String val = null;
		Vector vv;

		while (keys.hasMoreElements())
		{
			keyVal = (String) keys.nextElement();
			val = (String) object.attrHVal.get(keyVal);

			if (val != null)
			{
				vv = (Vector) this.dtaList.get(keyVal);
				vv.add(val);
			}
		}

		for (int i = 0; i < object.childVObject.size(); i++)
		{
			upgradeTheList((theModelObject) object.childVObject.elementAt(i));
		}
	}

	/**
	 * Uses the class of the first row's value, and falls back to String when the table is empty or
	 * that cell is null.
	 */
	public Class getColumnClass(int c)
	{
		if (getValueAt(0, c) == null)
		{
			try
			{
				return Class.forName("java.lang.String");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}

		return getValueAt(0, c).getClass();
	}

	/**
	 * The first two columns are read-only; every other column can be edited.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if (col < 2)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	public void setValueAt(Object value, int row, int col)
	{
		String strV = ((String) this.columnNames.elementAt(col)).replace(' ', '_');
		Vector data = (Vector) dtaList.get(strV);
		data.set(row, value);

		this.fireTableCellUpdated(row, col);
	}

	public int findTheDataRow(String id)
	{
		return 0;
	}

	public File exportToCSV(String filename)
	{
		File csvF = new File(filename);
		Vector<String> captions = this.columnNames;
		Utils.createCSVFile(csvF, captions);

		Vector<String> currentData;
		Vector<String> item;

		for (int i = 0; i < this.getRowCount(); i++)
		{
			item = new Vector<String>();

			for (int k = 0; k < captions.size(); k++)
			{
				// Looks up the raw caption with no underscore replacement, so a caption containing
				// spaces exports as empty cells unless it is stored under that exact key.
				currentData = this.dtaList.get(captions.elementAt(k));

				if (currentData == null)
				{
					item.addElement("");
					continue;
				}

				Object obj = currentData.elementAt(i);

				if (obj != null)
				{

					item.add(obj.toString());
				}
				else
				{
					item.addElement("");
				}
			}

			Utils.appendToCSVFile(csvF, item);
		}

		return csvF;
	}

	/**
	 * Pairs each caption with the value at the same index; a repeated caption keeps the later
	 * value.
	 */
	public JPanel createPieChart(String title, String captionName, String dataName)
	{
		Vector<String> captions = this.dtaList.get(captionName);
		Vector<String> values = this.dtaList.get(dataName);
		Hashtable data = new Hashtable();

		String key;
		String val;

		for (int i = 0; i < captions.size(); i++)
		{
			key = captions.elementAt(i);
			val = values.elementAt(i);
			
			// Skipping nulls is required because Hashtable rejects null keys and values.
			if(key == null || val == null) 
			{
				continue;
			}

			data.put(key, val);
		}

		return new pieChartPane(title, data);
	}

	/**
	 * Keeps indexes 0 through number inclusive, so number 3 with six entries keeps four slices and
	 * sums indexes 4 and 5 into the "other" slice. That slice is added only when its sum is
	 * positive.
	 */
	public JPanel createPieChart(String title, String captionName, String dataName, int number)
	{
		if (number < 2)
		{
			return createPieChart(title, captionName, dataName);
		}

		Vector<String> captions = this.dtaList.get(captionName);
		Vector<String> values = this.dtaList.get(dataName);
		Hashtable data = new Hashtable();
		double val;
		Double totalD = 0.0;

		String totalS;
		String caption;

		// entries past the given index are summed into a single "other" slice
		if (captions != null)
		{
			for (int i = 0; i < captions.size(); i++)
			{
				if (i > number)
				{
					val = (double) NumberUtils.stringToMoney(values.elementAt(i));
					totalD += val;
				}
				else
				{
					data.put(captions.elementAt(i), values.elementAt(i));
				}
			}
		}

		if (totalD > 0)
		{
			totalS = NumberUtils.showMoney(totalD.doubleValue());
			caption = PropNames.getS("bt_other");
			data.put(caption, totalS);
		}

		return new pieChartPane(title, data);
	}

	/**
	 * Unlike createPieChart, this does not skip nulls, so a null caption or value throws when it
	 * is put into the Hashtable.
	 */
	public JPanel createPieChartSz(String title, String captionName, String dataName, int size)
	{
		Vector captions = this.dtaList.get(captionName);
		Vector values = this.dtaList.get(dataName);
		Hashtable data = new Hashtable();

		for (int i = 0; i < captions.size(); i++)
		{
			data.put(captions.elementAt(i), values.elementAt(i));
		}

		return new pieChartPane(title, data, size);
	}

	/**
	 * Returns the same Hashtable as getDtaList.
	 */
	public Hashtable getData()
	{
		return this.dtaList;
	}
}
