package venice.view.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import venice.utils.JParentPanel;
import venice.utils.PropNames;
import venice.view.TableSorter;
import venice.view.TheList;

/**
 * The order templates (orders of type Template) to pick from: the number of the row chosen goes
 * to the form that opened the list, which fills itself from that template.
 */
@SuppressWarnings("serial")
public class OrderTemplateList extends TheList
{
	static final String sqlTemplates = "SELECT * FROM OrdHeader WHERE ORDER_TYPE_QUALIFIER='Template' ORDER BY ORDER_NUMBER";

	public OrderTemplateList(String title, JDesktopPane desktop, JParentPanel details)
	{
		super(title, desktop, details);
	}

	protected void setupSorter()
	{
		theTableModel = new OrderTableModel1(sqlTemplates, true);
		sorter = new TableSorter(theTableModel);
	}

	protected void setupBottomMargin()
	{
		Color color = new Color(30, 30, 50);
		bottomMargin.setBackground(color);
		JPanel dummy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dummy.setBackground(color);
		JLabel caption = new JLabel("    " + PropNames.getS("bt_invoice_templates") + "    ");
		caption.setForeground(Color.white);
		dummy.add(caption);
		bottomMargin.add(dummy, BorderLayout.CENTER);
	}
}
