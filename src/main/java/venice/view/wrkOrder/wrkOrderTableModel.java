package venice.view.wrkOrder;

import java.util.Hashtable;
import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.ListTableModel;

/**
 * The projects (work orders) of a query on their header (OrdHeader, or WrkOrdHeader for a
 * customer's work orders): the order number first, since the lists open the project it names,
 * then its name, dates, priority and processing state, and the trailing "Selected" tick column
 * of the lists.
 */
@SuppressWarnings("serial")
public class wrkOrderTableModel extends ListTableModel
{
	static final String[] attrStr = {"ORDER_NUMBER", "NAME", "ORDER_DATE", "COMMENCEMENT_DATE",
			"COMPLETION_DATE", "PRIORITY", "PROCESSING_STATE"};

	// the data key of the order number column, set with the column names
	String keyColumn;

	/**
	 * @param sql a SELECT over a work order header table
	 */
	public wrkOrderTableModel(String sql)
	{
		super(sql);
		sTableName = "WrkOrdHeader";
	}

	/** The column caption of a header attribute, in the language of the program. */
	static String caption(String attr)
	{
		return ConfigureAttr.translateCaptionFromEnglish(attr, "WrkOrdHeader").toUpperCase();
	}

	@Override
	protected void setupColumnNames()
	{
		for (String attr : attrStr)
			columnNames.add(caption(attr));
		keyColumn = columnNames.get(0).replace(' ', '_');
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (int i = 0; i < attrStr.length; i++)
			map.put(attrStr[i], columnNames.get(i).replace(' ', '_'));
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);

		int sz = dta.get("ORDER_NUMBER").size();
		Vector<String> selected = new Vector<String>();
		for (int i = 0; i < sz; i++)
			selected.add("false");
		dta.put("Selected", selected);
		map.put("Selected", "Selected");
		mapToObject(dta, dtaList, syntList, map, false);
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get(keyColumn);
		return data == null ? 0 : data.size();
	}
}
