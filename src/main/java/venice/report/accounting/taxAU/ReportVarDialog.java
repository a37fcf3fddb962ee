package venice.report.accounting.taxAU;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import venice.report.accounting.FormatReportUtils;
import venice.utils.PropNames;

/**
 * The company tax return (Australia): every item of the return (each property of VarNames with a
 * getter and a setter) with its value, the figures worked out from the accounts for the financial
 * year and the details kept from the last time. The values can be changed; Save keeps them,
 * Calculate works the figures out again from the accounts, Print builds the return's pages.
 */
public class ReportVarDialog extends JDialog {

	VarNames varNames = new VarNames();
	/** The field of each item, by property name (as "NameOfCompany"). */
	LinkedHashMap<String, JTextField> fields = new LinkedHashMap<String, JTextField>();

	public ReportVarDialog(Frame owner) {
		super(owner, PropNames.getS("bt_income_tax"), false);

		try {
			varNames.loadAttrs();
			varNames.resetAttrs();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		JPanel form = new JPanel(new GridLayout(0, 2, 6, 2));
		for (Method getter : VarNames.class.getDeclaredMethods()) {
			String name = getter.getName();
			if (!name.startsWith("get") || getter.getParameterTypes().length != 0
					|| getter.getReturnType() != String.class || !Modifier.isPublic(getter.getModifiers())
					|| Modifier.isStatic(getter.getModifiers())) {
				continue;
			}
			String property = name.substring(3);
			if (setter(property) == null || fields.containsKey(property)) continue;
			JTextField field = new JTextField(20);
			fields.put(property, field);
			form.add(new JLabel(caption(property)));
			form.add(field);
		}
		showValues();

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton calculateB = new JButton(PropNames.getS("bt_calculate"));
		calculateB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				takeValues();
				varNames.resetAttrs();
				showValues();
			}
		});
		JButton saveB = new JButton(PropNames.getS("bt_save"));
		saveB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				takeValues();
				varNames.saveAttrs();
			}
		});
		JButton printB = new JButton(PropNames.getS("bt_print"));
		printB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				takeValues();
				varNames.saveAttrs();
				FormatReportUtils.createTestReportTax();
			}
		});
		JButton closeB = new JButton(PropNames.getS("bt_close"));
		closeB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(calculateB);
		buttons.add(saveB);
		buttons.add(printB);
		buttons.add(closeB);

		JScrollPane scroll = new JScrollPane(form);
		scroll.setPreferredSize(new Dimension(640, 520));
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.add(scroll, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(owner);
	}

	static Method setter(String property) {
		try {
			return VarNames.class.getMethod("set" + property, String.class);
		} catch (NoSuchMethodException ex) {
			return null;
		}
	}

	/** "NameOfCompany" gives "Name Of Company". */
	static String caption(String property) {
		return property.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
	}

	/** Puts the values of VarNames into the fields. */
	void showValues() {
		for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
			try {
				Object value = VarNames.class.getMethod("get" + entry.getKey()).invoke(varNames);
				entry.getValue().setText(value == null ? "" : value.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/** Sets the values of the fields into VarNames. */
	void takeValues() {
		for (Map.Entry<String, JTextField> entry : fields.entrySet()) {
			try {
				setter(entry.getKey()).invoke(varNames, entry.getValue().getText());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
