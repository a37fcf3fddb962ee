package venice.view.catalogue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.ConfigureAttr;
import venice.view.TheDetails;

/**
 * The details of one product group (CatProductGroup row): its id, vendor and description, and,
 * once the group is saved, the tab of its products (CatalogueProdGroupDetailsP). Without a record
 * id it opens as a new-group form.
 */
@SuppressWarnings("serial")
public class CatalogueGroupDetails extends TheDetails
{
	protected Hashtable feildLHGroup;
	protected Hashtable dtaHGroup;

	static String[] groupCStr;
	static String[] groupTypeInt;
	static String[] groupAStr;
	static Hashtable groupNameVal;
	// defaults and selections handed to setupAPanel, one per field
	static String[] groupDfStr = {"", "", "", null};
	static String[] groupSlStr = {"", "", "", null};

	static
	{
		groupCStr = ConfigureAttr.getDetCaptionsS("CatProductGroup", "CatProductGroup");
		groupTypeInt = ConfigureAttr.getDTypeS("CatProductGroup", "CatProductGroup");
		groupAStr = ConfigureAttr.getDetAttrsS("CatProductGroup", "CatProductGroup");
		groupNameVal = ConfigureAttr.getAttrData(groupCStr, groupAStr, groupTypeInt);
	}

	JPanel groupPanel;
	CatalogueProdGroupDetailsP productsP;

	/**
	 * The record id comes from the parent list (the group picked) or is null for a new group.
	 */
	public CatalogueGroupDetails(JFrame f, Object parent)
	{
		// TheDetails.setup() has run init() with the record id already known
		super("Product Group", parent, true);
		initA();
		setMandatoryFields();
	}

	/** The group id, the first field, is required. */
	void setMandatoryFields()
	{
		Vector<String> names = new Vector<String>();
		names.add(groupCStr[0]);
		setMandatoryFields(names, feildLHGroup);
	}

	@Override
	protected void downloadTheData(String recordId)
	{
		if (recordId != null && recordId.length() > 0)
			downloadUniqueRecord("Product_Group", recordId, "CatProductGroup", dtaHGroup);
	}

	@Override
	protected void init()
	{
		feildLHGroup = new Hashtable(groupCStr.length);
		dtaHGroup = new Hashtable(groupAStr.length);
		groupPanel = setupAPanel(groupCStr, groupTypeInt, feildLHGroup, groupSlStr, groupDfStr, "CatProductGroup", false);
		Utils.initDataSet(groupAStr, dtaHGroup);
		downloadTheData(recordId);
	}

	protected void initA()
	{
		fillTheDataS(feildLHGroup, dtaHGroup, groupNameVal);
		// the id of a saved group is its key: it is not edited
		if (recordId != null && recordId.length() > 0)
		{
			Object idField = feildLHGroup.get(groupCStr[0]);
			if (idField instanceof JTextField)
				((JTextField) idField).setEditable(false);
		}
		((JTabbedPane) tabs).addTab(PropNames.getS("bt_catalogue_prodect_group"), null, groupPanel);
		addTabs();
	}

	/** The products tab, for a saved group only. */
	protected void addTabs()
	{
		if (productsP == null && recordId != null && recordId.length() > 0)
		{
			productsP = new CatalogueProdGroupDetailsP(recordId, this);
			((JTabbedPane) tabs).addTab(PropNames.getS("bt_products"), null, productsP);
		}
	}

	/** Removes the group and its links to products and catalogues; the products stay. */
	@Override
	protected void deletePressed()
	{
		if (!deleteRecordPrompt())
			return;
		if (recordId == null || recordId.length() == 0)
			return;
		ConfigureAttr.deleteFromDB("CatProductGroup", "Product_Group", recordId);
		ConfigureAttr.deleteFromDB("CatCatalogueGroupX", "Product_Group", recordId);
		ConfigureAttr.deleteFromDB("CatProductGroupX", "Product_Group", recordId);
		// the group list of the stock screens is read again on next use
		CatalogueGroupList.groupList.clear();
		refreshList();
		dispose();
	}

	@Override
	public void savePPressed(String subject)
	{
		Vector<String> names = new Vector<String>();
		names.add(groupCStr[0]);
		if (!checkMandatoryFields(names, feildLHGroup))
			return;
		if (recordId == null || recordId.length() == 0)
			recordId = ((JTextField) feildLHGroup.get(groupCStr[0])).getText().trim();
		String sqlWhere = " WHERE Product_Group='" + recordId.replace("'", "''") + "' ";
		ConfigureAttr.writeTextFToDB("CatProductGroup", groupAStr, groupCStr, feildLHGroup, sqlWhere, recordId, true,
				false);
		CatalogueGroupList.groupList.clear();
		addTabs();
		refreshList();
	}

	@Override
	public void dispose()
	{
		if (productsP != null && productsP.sListForm != null)
			productsP.sListForm.dispose();
		super.dispose();
	}

	@Override
	protected JPanel theHeadPanel()
	{
		JPanel thePanel = new JPanel(new BorderLayout());
		JPanel bottomMargin = new JPanel(new BorderLayout());
		bottomMargin.setBorder(BorderFactory.createEtchedBorder());
		JLabel titleLabel = new JLabel("      " + PropNames.getS("bt_catalogue_prodect_group") + "  ");
		titleLabel.setPreferredSize(new Dimension(300, 27));
		bottomMargin.add(titleLabel, BorderLayout.CENTER);
		thePanel.add(bottomMargin, BorderLayout.SOUTH);
		return thePanel;
	}
}
