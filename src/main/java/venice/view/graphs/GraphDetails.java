/*
 * Serves as a base detail window for order-style records, plus static helpers that lay out titled
 * boxes. Every constructor stores the parent and any IDs, sets the frame icon, then calls
 * createFields and setupDetails in that order. setupDetails assembles the window from the hooks
 * theButtonPanel, createTopBand, createTop and createCenter, which subclasses override; the base
 * hooks build nothing. The static helpers each return a white panel with a dark templateColor
 * title strip above the given component, at the requested preferred size.
 */
package venice.view.graphs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import kiwi.ui.DateChooserField;

import venice.model.order.Order;
import venice.utils.ANumericField;
import venice.utils.JButtonPanel;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.view.TheDetails;
import venice.view.utils.ATextArea;
import venice.view.utils.ATextField;

public class GraphDetails extends TheDetails {

	protected DateChooserField orderDateChooser;
	protected DateChooserField deliveryDateChooser;
	protected DateChooserField dueDateChooser;

	public ANumericField totalF;
	protected ANumericField taxF;

	protected ATextArea billingAddress;
	protected ATextArea shippingAddress;

	protected ATextField invoiceNu;

	/**
	 * Shared by every static helper as the title strip colour, so changing it restyles all boxes
	 * at once.
	 */
	public static Color templateColor = new Color(30, 30, 50);

	protected TheTable theTable;

	protected JButtonPanel saveP;
	protected JPanel reportP;
	protected JPanel emailP;
	protected JPanel replicateP;

	/**
	 * These four hold the sections built by the latest setupDetails call; each call rebuilds all
	 * of them.
	 */
	protected JPanel center = null;
	protected JPanel top = null;
	protected JPanel topLeft = null;
	protected JPanel topRight = null;

	protected JComboBox customerB;

	/**
	 * Only the four-argument constructor sets this; the others leave it null.
	 */
	protected String projectId = null;

	/**
	 * The parent goes to the superclass as null and is kept in theParent instead. createFields
	 * runs before setupDetails so the hooks can place fields that already exist.
	 */
	public GraphDetails(String title, Object parent) {
		super(title, null);
		theParent = parent;
		this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		createFields();
		setupDetails();
	}

	public GraphDetails(String title, Object parent, Order prepopulated) {
		super(title, null, prepopulated);
		theParent = parent;
		this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		createFields();
		setupDetails();
	}

	/**
	 * recordId is assigned here as well as passed up, so theButtonPanel sees it as non-null and
	 * shows the buttons for an existing record.
	 */
	public GraphDetails(String title, Object parent, String recordId) {
		super(title, null, recordId);
		theParent = parent;
		this.recordId = recordId;
		this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		createFields();
		setupDetails();
	}

	/**
	 * The superclass gets no recordId here, but the field is set before setupDetails so the button
	 * choice still sees it.
	 */
	public GraphDetails(String title, Object parent, String recordId,
			String projectId) {
		super(title, null);
		theParent = parent;
		this.recordId = recordId;
		this.projectId = projectId;
		this.setFrameIcon(new ImageIcon(Utils.getImage("v.gif", this)));
		createFields();
		setupDetails();
	}

	/**
	 * Hook for subclasses to create their field components before layout.
	 */
	protected void createFields() {
	}

	/**
	 * The north area holds the button panel on the left with the top band beside it. The centre
	 * area holds createTop above createCenter. Each hook result is added directly, so a subclass
	 * that reaches this method must return a panel from all four.
	 */
	protected void setupDetails() {
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		if (center != null)
			this.remove(center);
		center = createCenter();
		if (topLeft != null)
			this.remove(topLeft);
		topLeft = theButtonPanel();

		if (topRight != null)
			this.remove(topRight);
		topRight = createTopBand();
		if (top != null)
			this.remove(top);
		top = createTop();

		JPanel dummy = new JPanel(new BorderLayout());

		dummy.add(topLeft, BorderLayout.WEST);
		dummy.add(topRight, BorderLayout.CENTER);

		JPanel dummy1 = new JPanel(new BorderLayout());
		dummy1.add(top, BorderLayout.NORTH);
		dummy1.add(center, BorderLayout.CENTER);

		this.add(dummy, BorderLayout.NORTH);
		this.add(dummy1, BorderLayout.CENTER);
	}

	protected void setup() {
		this.init();
	}

	/**
	 * Report and delete sit first on the dark strip, then save and delete follow. Each button is a
	 * 27 by 27 scaled icon whose click calls the matching hook.
	 */
	protected JPanel theButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(30, 30, 50));
		buttonPanel.setMinimumSize(new Dimension(500, 30));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JButton report = new JButton();
		Utils.specifyButtonScaled(this, report, 27, 27, "ic_report.png",
				"ci.gif", "ci.gif", 5);
		report.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes true as the quotation flag.
				reportPressed(true);
			}
		});

		buttonPanel.add(report);

		JButton emailB = new JButton();
		Utils.specifyButtonScaled(this, emailB, 27, 27, "ic_mail.png",
				"ci.gif", "ci.gif", 5);
		emailB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				emailPressed();
			}
		});

		JButton save = new JButton();
		Utils.specifyButtonScaled(this, save, 27, 27, "ic_save.png", "ci.gif",
				"ci.gif", 5);
		save.setToolTipText(PropNames.getS("bt_save"));

		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				savePressed();
			}
		});

		JButton delete = new JButton();
		Utils.specifyButtonScaled(this, delete, 27, 27, "ic_trash.png",
				"ci.gif", "ci.gif", 5);
		delete.setToolTipText(PropNames.getS("bt_delete"));

		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletePressed();
			}
		});

		buttonPanel.add(save);
		buttonPanel.add(delete);

		// With no recordId (a new record) only Save shows; with one, Report and Delete show and
		// Save is hidden.
		if (this.recordId == null) {
			report.setVisible(false);
			delete.setVisible(false);
		} else {
			save.setVisible(false);
		}
		return buttonPanel;
	}

	/**
	 * Hooks with no behaviour here. reportPressed returns null as its file, and subclasses supply
	 * the real actions.
	 */
	protected File reportPressed(boolean quotation) {
		return null;
	}

	protected void emailPressed() {
	}

	public void savePressed() {
	}

	/**
	 * All three layout hooks return null in the base class; see setupDetails for why subclasses
	 * must override them.
	 */
	protected JPanel createTop() {
		return null;
	}

	protected JPanel createTopBand() {
		return null;
	}

	protected JPanel createCenter() {
		return null;
	}

	/**
	 * The title label sits in a left-aligned strip above the text area. The area gets an etched
	 * border and fills the rest of the width by height box.
	 */
	public static JPanel createTitledBox(String title, int width, int height,
			ATextArea textArea) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setText(title);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setSize(new Dimension(width, height));
		topP.add(label);

		textArea.setBorder(new EtchedBorder());

		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(textArea, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * Java picks among the createTitledBox overloads by the argument's compile-time type. This one
	 * takes any component, but it adds the etched border only when the runtime object is an
	 * ATextArea.
	 */
	public static JPanel createTitledBox(String title, int width, int height,
			Component textArea) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setText(title);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setSize(new Dimension(width, height));
		topP.add(label);

		if (textArea instanceof ATextArea) {
			((ATextArea) textArea).setBorder(new EtchedBorder());
		}
		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(textArea, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * The strip here uses BorderLayout, so the space-padded label stays at its natural width on
	 * the left and the combo box fills the rest. The combo box is coloured to blend into the
	 * strip.
	 */
	public static JPanel createTitledComboBox(String title, int width,
			int height, ATextArea textArea, JComboBox choice) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new BorderLayout());

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setText("  " + title + "   ");
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setSize(new Dimension(width, height));

		choice.setSize(new Dimension(width, height));
		choice.setBackground(templateColor);
		choice.setForeground(Color.WHITE);

		topP.add(label, BorderLayout.WEST);
		topP.add(choice, BorderLayout.CENTER);

		textArea.setBorder(new EtchedBorder());
		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(textArea, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * The single-space top title still gives the top row one line of height, though nothing
	 * visible is shown.
	 */
	public static JPanel createHorizontalTitledBox(String title, int width,
			int height, JPanel textArea) {
		return createHorizontalTitledBox(" ", title, width, height, textArea);
	}

	/**
	 * The top title sits on a white row in 14-point text. Below it, a dark strip with a 3-pixel
	 * grey line border holds the title on the left and the given panel filling the remaining
	 * width, so the panel sits inside the strip rather than under it.
	 */
	public static JPanel createHorizontalTitledBox(String topTitle,
			String title, int width, int height, JPanel textArea) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setBackground(Color.WHITE);
		mainP.setPreferredSize(new Dimension(width, height));

		JPanel topP = new JPanel(new BorderLayout());
		topP.setBackground(templateColor);
		topP.setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setText(title);
		topP.add(label, BorderLayout.WEST);
		topP.add(textArea, BorderLayout.CENTER);

		JLabel labelTop = new JLabel();
		labelTop.setFont(new java.awt.Font("Areal", 1, 14));
		labelTop.setSize(new Dimension(width, height));
		labelTop.setText(topTitle);

		JPanel infoP = new JPanel(new FlowLayout(FlowLayout.LEFT));
		infoP.setBackground(Color.WHITE);

		infoP.add(labelTop);

		mainP.add(infoP, BorderLayout.NORTH);
		mainP.add(topP, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * Same layout as the text-area version, with the etched border applied to the given panel.
	 */
	public static JPanel createTitledBox(String title, int width, int height,
			JPanel textArea) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setText(title);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setSize(new Dimension(width, height));
		topP.add(label);

		textArea.setBorder(new EtchedBorder());

		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(textArea, BorderLayout.CENTER);

		return mainP;
	}

	public static JPanel createTitledBox(String title, int width, int height,
			ATextField textArea) {
		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setText(title);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setSize(new Dimension(width, height));
		topP.add(label);

		textArea.setBorder(new EtchedBorder());

		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(textArea, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * Lays out the chooser under a title strip, like the other boxes.
	 */
	public static JPanel createDateBox(String title, int width, int height,
			DateChooserField dateChooser) {

		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setText(title);
		label.setSize(new Dimension(width, height));

		topP.add(label);

		// Resets the chooser to the current date on every call, so a caller showing a stored date
		// must set it after building the box.
		dateChooser.setDate(new Date());
		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(dateChooser, BorderLayout.CENTER);

		return mainP;
	}

	/**
	 * Takes the combo box before the sizes, unlike the other helpers, and leaves the combo box's
	 * own styling unchanged.
	 */
	public static JPanel createComboBox(String title, JComboBox cb, int width,
			int height) {

		JPanel mainP = new JPanel(new BorderLayout());
		mainP.setPreferredSize(new Dimension(width, height));
		mainP.setBackground(Color.WHITE);

		JPanel topP = new JPanel(new FlowLayout(FlowLayout.LEFT));

		topP.setBackground(templateColor);

		mainP.setBorder(new EmptyBorder(0, 0, 0, 0));

		JLabel label = new JLabel();
		label.setForeground(Color.WHITE);
		label.setFont(new java.awt.Font("Areal", 1, 10));
		label.setText(title);
		label.setSize(new Dimension(width, height));

		topP.add(label);

		mainP.add(topP, BorderLayout.NORTH);
		mainP.add(cb, BorderLayout.CENTER);

		return mainP;
	}
}
