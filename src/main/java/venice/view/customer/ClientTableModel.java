package venice.view.customer;

import java.util.Vector;

import venice.db.UseDB;
import venice.utils.Utils;
import venice.view.ListTableModel;

/**
 * The clients (OrdClient rows) of the contacts tab, with the trailing "Selected" tick column of
 * ListTableModel. Column names are the table's attribute names, so that the list translates them
 * through DefDisplAttributes (table OrdClient).
 */
@SuppressWarnings("serial")
public class ClientTableModel extends ListTableModel
{
	static final String[] cNames = {"ID", "SURNAME", "NAME", "CITY", "PHONE", "MOBILE", "EMAIL"};

	public ClientTableModel()
	{
		super();
		sTableName = "OrdClient";
	}

	/**
	 * @param query a full SELECT on OrdClient
	 */
	public ClientTableModel(String query)
	{
		super(query);
		sTableName = "OrdClient";
	}

	@Override
	protected void setupColumnNames()
	{
		for (int i = 0; i < cNames.length; i++)
			columnNames.add(cNames[i]);
	}

	@Override
	protected void downloadTheData()
	{
		downloadTheData("SELECT * FROM OrdClient ORDER BY Surname");
	}

	@Override
	public int getRowCount()
	{
		Vector data = (Vector) dtaList.get("ID");
		if (data == null)
			return 0;
		return data.size();
	}

	/**
	 * Records the mail status of every client with this address (for example "Unsubscribed" when
	 * the client asked to be taken off the list, "Wrong Email" when mail to it bounced) in
	 * Send_Email, the column that tells whether the client gets mail.
	 */
	public static void updateEmailStatus(String email, String status)
	{
		if (email == null || email.trim().length() == 0)
			return;
		UseDB.getInstance(Utils.dbName);
		UseDB.updateP("UPDATE OrdClient SET Send_Email=? WHERE UPPER(Email)=?", status,
				email.trim().toUpperCase());
	}
}
