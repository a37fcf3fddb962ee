package venice.view.wrkOrder;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import venice.db.ModelDB;
import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheTableModel;

/**
 * The status history of a project (WrkOrdHistory rows), oldest first: the date of the change,
 * the processing state it went into and who changed it (kept in Comment_).
 */
@SuppressWarnings("serial")
public class wrkOrderHistoryTableModel extends TheTableModel
{
	static final String[] attrStr = {"CHANGE_DATE", "PROCESSING_STATE", "COMMENT_"};

	/**
	 * @param recordId the project's order number
	 */
	public wrkOrderHistoryTableModel(String recordId)
	{
		super("SELECT * FROM WrkOrdHistory WHERE Order_Number='"
				+ String.valueOf(recordId).replace("'", "''") + "' ORDER BY Record_ID");
		this.recordId = recordId;
		sTableName = "WrkOrdHistory";
	}

	/** The column caption of a WrkOrdHistory attribute, in the language of the program. */
	static String caption(String attr)
	{
		return ConfigureAttr.translateCaptionFromEnglish(attr, "WrkOrdHistory").trim().toUpperCase();
	}

	@Override
	protected void setupColumnNames()
	{
		for (String attr : attrStr)
			columnNames.add(caption(attr));
	}

	@Override
	protected void downloadTheData(String query)
	{
		Hashtable<String, Vector<String>> dta = new Hashtable<String, Vector<String>>();
		initDataSetU(attrStr, dta);
		UseDB.getInstance(Utils.dbName);
		UseDB.selectSet(query, dta);
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (String attr : attrStr)
			map.put(attr, caption(attr).replace(' ', '_'));
		mapToObject(dta, dtaList, map, false);
	}

	@Override
	public int getRowCount()
	{
		Vector data = dtaList.get(caption(attrStr[0]).replace(' ', '_'));
		return data == null ? 0 : data.size();
	}

	/**
	 * Records that the project went into the given processing state today, changed by the given
	 * user. Nothing is recorded without a state.
	 */
	public static void insertTheRecord(String recordId, String status, String changedBy)
	{
		if (recordId == null || status == null || status.length() == 0)
			return;
		Hashtable<String, String> row = new Hashtable<String, String>();
		row.put("ORDER_NUMBER", recordId);
		Hashtable<String, String> header = ModelDB.selectRow("SELECT ORDER_ID FROM OrdHeader WHERE ORDER_NUMBER=?",
				recordId);
		String orderId = header == null ? null : header.get("ORDER_ID");
		row.put("ORDER_ID", orderId == null || orderId.length() == 0 ? recordId : orderId);
		row.put("CHANGE_DATE", Utils.simpleDateFormat.format(new Date()));
		row.put("PROCESSING_STATE", status);
		if (changedBy != null)
			row.put("COMMENT_", changedBy);
		ModelDB.insert("WrkOrdHistory", row);
	}
}
