/*
 * Builds a four-tab settings pane for invoice documents: caption texts, include options with a
 * report logo drop area, a gallery of texture and template images, and fields for two additional
 * report templates. Each build method creates its components and stores them in a hashtable keyed
 * by the translated caption. loadTheData and saveTheData walk the same key arrays to move values
 * between those components and stored attributes named key plus "_v". The constructor must build
 * every panel before loading, because loading looks components up in the hashtables and
 * highlighting indexes the button vectors. The chosen texture and template indexes live in fields
 * that the button listeners, the highlight methods and the save step all share.
 */
package venice.utils.setup;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import venice.utils.CompanySettings;
import venice.utils.LabeledPairLayout;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.ViewUtils;
import venice.utils.graphics.VerticalTabPane;
import venice.view.ConfigureAttr;
import venice.view.organizer.FilePanelB;
import venice.view.utils.ACheckBox;
import venice.view.utils.APanel;
import venice.view.utils.ATextField;

@SuppressWarnings( { "unused", "serial" })
public class SetupInvoicePane extends VerticalTabPane
{

	// Tab content for the caption text fields, created in buildCaptionsPanel; the next three
	// fields hold the include-options, image-gallery and additional-templates tabs.
	APanel customPanel; 
    APanel typePanel; 
    APanel templatePanel; 
    APanel additionalDocsPanel; 
    protected ATextField titleField;
    protected ATextField title2Field;
  
    JDialog parentDialog;
    
    
    // Maps each translated caption of captionsTitles to its text field. The translated text, not
    // the raw key, is the map key, so every lookup passes the key through PropNames.getS again.
    Hashtable<String,JTextField>      fieldsH;
    // Same scheme for captionsInclude, holding check boxes or text fields; fieldsC1H and fieldsC2H
    // do the same for the two report template arrays.
    Hashtable<String,JComponent> fieldsCbH;
    Hashtable<String,JComponent> fieldsC1H;
    Hashtable<String,JComponent> fieldsC2H;
    Hashtable      fieldsBH;
	
    // Index into templates of the chosen image, or -1 when none is chosen yet; textureNu does the
    // same for textures. A value of -1 suppresses both highlighting and saving.
    int templateNu = -1;
    int textureNu = -1;
    // Texture buttons in the same order as textures, so a texture index is also a position here;
    // labelsT does the same for templates. Only buildTemplatesPanel fills them.
    Vector<JButton> labels = new Vector();
    Vector<JButton> labelsT = new Vector();
    
    // Language set by loadTheData and reused by saveTheData for the caption, include and index
    // attributes.
    String language = "EN";

    
    // Keys for editable caption texts. Each key's translation labels a text field, and key plus
    // "_v" names the stored attribute; for example "bt_date_type" is stored as "bt_date_type_v".
    public static String[] captionsTitles = 
    {
    "bt_receiept_type", "bt_delivery_note_type", "bt_quite_type", 
    "bt_bill_type", "bt_purchase_type", "bt_purchase_order_type",
    "bt_date_type", "bt_number_type", "bt_inssued_to_type", 
    "bt_subtotal_type", "bt_tax_type", "bt_charges_type", 
    "bt_dicount_type", "bt_total_type", "bt_due_date_type", "bt_total_due_type",
    "bt_billing_addr_type", "bt_shipping_addr_type",
    "bt_item_nu_l_type", "bt_name_l_type", "bt_description_l_type",
    "bt_quantity_l_type",  "bt_price_l_type", "bt_tax_l_type", "bt_total_l_type",
    
    
    };   
    
    // Order matters here: setupFieldsAndNamesTypes picks the component kind by position. A new
    // option must be inserted before the two contact entries to stay a check box.
    public static String[] captionsInclude = 
    {
    "bt_show_item_nu", "bt_show_stock_image",
    "bt_show_tax",
    "bt_show_description",
    "bt_show_item_total",
    "bt_not_show_price",
    "bt_show_shipment_address",
    "bt_contact_header",
    "bt_contact_footer",
    
    };   
    
    // Keys for report template 1. The suffix picks the component: "_c" gives a check box, and
    // anything else, such as "_f", gives a text field. captionsInclude2 mirrors this for template
    // 2.
    public static String[] captionsInclude1 = 
    {
    "bt_doc_tmpl_1_caption_f", "bt_doc_tmpl_1_number_f",
    "bt_doc_tmpl_1_order_lines_c",
    "bt_doc_tmpl_1_memo_c",
    "bt_doc_tmpl_1_notes_c",
    "bt_doc_tmpl_1_date_f",
    "bt_doc_tmpl_1_due_date_f",
    "bt_doc_tmpl_1_total_f",
    "bt_doc_tmpl_1_paid_f",
    "bt_doc_tmpl_1_outstanding_f",
    "bt_doc_tmpl_1_subtotal_f",
    "bt_doc_tmpl_1_tax_f",
    "bt_doc_tmpl_1_freight_f",
    "bt_doc_tmpl_1_discount_f",
    "bt_doc_tmpl_1_customer_f",
    "bt_doc_tmpl_1_customer_c",
    };   
  
    
    public static String[] captionsInclude2 = 
    {
    "bt_doc_tmpl_2_caption_f", "bt_doc_tmpl_2_number_f",
    "bt_doc_tmpl_2_order_lines_c",
    "bt_doc_tmpl_2_memo_c",
    "bt_doc_tmpl_2_notes_c",
    "bt_doc_tmpl_2_date_f",
    "bt_doc_tmpl_2_due_date_f",
    "bt_doc_tmpl_2_total_f",
    "bt_doc_tmpl_2_paid_f",
    "bt_doc_tmpl_2_outstanding_f",
    "bt_doc_tmpl_2_subtotal_f",
    "bt_doc_tmpl_2_tax_f",
    "bt_doc_tmpl_2_freight_f",
    "bt_doc_tmpl_2_discount_f",
    "bt_doc_tmpl_2_customer_f",
    "bt_doc_tmpl_2_customer_c",
    };   
    
     
    // Texture image names, loaded from the "textures/" folder; a texture's position in this array
    // is the number saved as textureNu.
    public static final String[] textures = 
    {
    "texture0.jpg",
    "texture1.jpg",
    "texture2.jpg",
    "texture3.jpg",
    "texture4.jpg",
    "texture5.jpg",
    "texture6.jpg",
    "texture7.jpg",
    "texture8.jpg",
    "texture9.jpg",
    "texture10.jpg",
    "texture11.jpg",
    "texture12.jpg",
    "texture13.jpg",
    "texture14.jpg",
    "texture15.jpg",
    "texture16.jpg",
    "texture17.jpg",
    "texture18.jpg",
    "texture19.jpg",
    "texture20.jpg",
    
    };

    // Template preview images, also loaded from "textures/"; a template's position is the number
    // saved as templateNu.
    public static final String[] templates = 
    {
    "order_report.gif", 
    "order_report_a.gif",
    "order_report_b.gif",
    "order_report_a1.gif",
    "order_report_a2.gif",
    "order_report_a3.gif",
    "order_report_a4.gif",
    "order_report_a5.gif",
    };
    
    // Order matters. The four build methods create the panels and hashtables, setTabs needs the
    // panels, and loadTheData fills components found in the hashtables. setTemplate and setTexture
    // run last so the indexes read by loadTheData get their red border.
    public SetupInvoicePane(JDialog dd)  
    {
       this.parentDialog = dd;
       buildCaptionsPanel();
       buildIncludePanel();
       buildTemplatesPanel();
       buildAdditionalDocsPanel();
     

       String title1S = PropNames.getS("bt_invoice_captions");
       String title2S = PropNames.getS("bt_invoice_config");
       String title3S = PropNames.getS("bt_invoice_templates");
       String title4S = PropNames.getS("bt_invoice_captions_add");
   

       String[] titles = {title1S, title2S, title3S, title4S};
       JComponent[] components = {customPanel, typePanel, templatePanel, additionalDocsPanel };
       // Every tab gets the same 25 by 25 export icon. The three arrays are matched by position,
       // so titles, components and icons must keep the same length and order.
       ImageIcon[] icons = {new ImageIcon(Utils.getImage("export.png", this, 25,25)),
       						new ImageIcon(Utils.getImage("export.png", this, 25,25)),
       						new ImageIcon(Utils.getImage("export.png", this, 25,25)),
       						new ImageIcon(Utils.getImage("export.png", this, 25,25))};
       
       setTabs(components, titles, icons, null);
       
       loadTheData(PropNames.languageS);
       setTemplate(templateNu);
       setTexture(textureNu);
       
    }
    
    
    // Creates one text field per caption key and stores it under the translated caption. It
    // replaces the whole table, so buildCaptionsPanel calls it before reading fields back.
    void setupFieldsAndNames()
    { 
     fieldsH = new Hashtable<String,JTextField>();
     for (int i=0; i<captionsTitles.length; i++)
     {
       ATextField ac = new ATextField();
	   fieldsH.put(PropNames.getS(captionsTitles[i]), ac); 
     }

    }


    // With the nine keys present, indexes 0 to 6 become check boxes, and indexes 7 and 8, the
    // contact header and footer, become text fields.
    void setupFieldsAndNamesTypes()
    { 
     fieldsCbH = new Hashtable<String, JComponent>();
     for (int i=0; i<captionsInclude.length; i++)
     {
     JComponent ac;
     // the last two entries are text fields, the rest are check boxes
     if (i<captionsInclude.length-2)
     {
       ac = new ACheckBox();
     } else
     {
     ac = new ATextField();
     }
	 fieldsCbH.put(PropNames.getS(captionsInclude[i]), ac); 
     }

    }

    void setupFieldsAndNamesTypes1()
    { 
     fieldsC1H = new Hashtable<String, JComponent>();
     for (int i=0; i<captionsInclude1.length; i++)
     {
     String name = captionsInclude1[i];
     JComponent ac;
     // For example, "bt_doc_tmpl_1_memo_c" gives a check box and "bt_doc_tmpl_1_date_f" gives a
     // text field.
     if (name.endsWith("_c"))
     {
       ac = new ACheckBox();
     } else
     {
     ac = new ATextField();
     }
	 fieldsC1H.put(PropNames.getS(captionsInclude1[i]), ac); 
     }
    }

    void setupFieldsAndNamesTypes2()
    { 
     // Applies the same suffix rule as setupFieldsAndNamesTypes1 to the template 2 keys and table.
     fieldsC2H = new Hashtable<String, JComponent>();
     for (int i=0; i<captionsInclude2.length; i++)
     {
     String name = captionsInclude2[i];
     JComponent ac;
     if (name.endsWith("_c"))
     {
       ac = new ACheckBox();
     } else
     {
     ac = new ATextField();
     }
	 fieldsC2H.put(PropNames.getS(captionsInclude2[i]), ac); 
     }
    }

     // Builds two rows of image buttons, with 21 textures on top and 8 templates below, each row
     // in its own scroll pane. Each listener captures its loop index j, stores it in textureNu or
     // templateNu and re-highlights, so the stored number is the button's array position.
     public void buildTemplatesPanel()
    { 

      
      templatePanel = new APanel(new BorderLayout());
      
      String title = PropNames.getS("bt_invoice_templates");
        String url = "HelpFiles/admin.html#invoiceData";
    	APanel heplP = ViewUtils.helpPanel(this, title, url);

        
        
    	APanel p1 = new APanel(new FlowLayout());
    	APanel p2 = new APanel(new FlowLayout());
    	
    	for (int i=0; i< SetupInvoicePane.textures.length; i++)
    	{
    	final String textureStr = SetupInvoicePane.textures[i];
    	final int j = i;
    	 // The image path is the "textures/" folder plus the array entry.
    	 ImageIcon image = new ImageIcon(Utils.getImage("textures/"+textureStr, this));
         JButton label = new JButton(image);
         // Adding in loop order keeps labels aligned with textures, which setTexture relies on
         // when it indexes by position.
         labels.add(label);
         label.addActionListener (new ActionListener() 
         {public void actionPerformed(ActionEvent e) 
           { 
          	     textureNu=j; setTexture(j);               
           }});
         p1.add(label);
      }
      
      for (int i=0; i< SetupInvoicePane.templates.length; i++)
    	{
    	final String textureStr = SetupInvoicePane.templates[i];
    	final int j = i;
    	 ImageIcon image = new ImageIcon(Utils.getImage("textures/"+textureStr, this));
         JButton label = new JButton(image);
         labelsT.add(label);
         label.addActionListener (new ActionListener() 
         {public void actionPerformed(ActionEvent e) 
           { 
          	     templateNu=j; setTemplate(j);               
           }});
         p2.add(label);
      }
      
      
      JScrollPane retTop = new JScrollPane(p1, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      JScrollPane retCenter = new JScrollPane(p2, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      
      templatePanel.add(heplP, BorderLayout.NORTH);
      templatePanel.add(retTop, BorderLayout.CENTER);
      templatePanel.add(retCenter, BorderLayout.SOUTH);
      
      templatePanel.setPreferredSize(new Dimension(480,630));
   }

    // Gives the chosen texture button a 4-pixel red border and clears the border on every other
    // button. A negative index returns without changing anything, and an index past the array
    // clears every border. It reads textures.length entries of labels, so buildTemplatesPanel must
    // have run first.
    void setTexture(int j)
    {
    if (j<0) return;
    for (int i=0; i< SetupInvoicePane.textures.length; i++)
      {
      JButton labelB = labels.get(i);
      if (i==j)
      {
        labelB.setBorder(BorderFactory.createLineBorder(Color.RED, 4));
      } else
      {
       labelB.setBorder(BorderFactory.createEmptyBorder());
      }
      }
     
    }

    // Same highlighting for template buttons, indexing labelsT over templates.length.
    void setTemplate(int j)
    {
    if (j<0) return;
    for (int i=0; i< SetupInvoicePane.templates.length; i++)
      {
      JButton labelB = labelsT.get(i);
      if (i==j)
      {
        labelB.setBorder(BorderFactory.createLineBorder(Color.RED, 4));
      } else
      {
       labelB.setBorder(BorderFactory.createEmptyBorder());
      }
      }
     
    }
    
    
    // Builds the include-options tab: a blank spacer pair first, then one label and component per
    // captionsInclude key. The logo drop area comes last, in the label column, with an empty label
    // as its field.
    public void buildIncludePanel()
   { 
     String title = PropNames.getS("bt_invoice_config");
     String url = "HelpFiles/admin.html#invoiceData";
     APanel heplP = ViewUtils.helpPanel(this, title, url);

     typePanel = new APanel(new BorderLayout());
     APanel p1 = new APanel(new VerticalFlowLayout());
     APanel buttonsPanel = new APanel(new LabeledPairLayout());

      // Fills fieldsCbH before the loop reads from it; each get uses the same translated name the
      // component was stored under.
      setupFieldsAndNamesTypes();
      
      buttonsPanel.add(new JLabel("                "), "label");
      buttonsPanel.add(new JLabel("                "), "field");
      for (int i=0; i<captionsInclude.length; i++)
      {
        String name = PropNames.getS(captionsInclude[i]);
        buttonsPanel.add(new JLabel(name), "label");
        buttonsPanel.add(fieldsCbH.get(name), "field");

      }

     buttonsPanel.add(buildReportLogoPanel(), "label");
     buttonsPanel.add(new JLabel(""), "field");

      p1.add(new JLabel("     "));
      p1.add(buttonsPanel, null);

      p1.add(new JLabel("     "));
        	
      JScrollPane scrollPane = new JScrollPane(p1);

      typePanel.add(heplP, BorderLayout.NORTH);
      typePanel.add(scrollPane, BorderLayout.CENTER);
     
   }
    
    // Builds a titled box with an instruction label and a small white drop area for the report
    // logo image. The local customPanel shadows the field of the same name, so the captions tab is
    // not touched.
    public APanel buildReportLogoPanel()
   {
       APanel out = new APanel(new BorderLayout());
       APanel dummy0 = new APanel(new BorderLayout());
       dummy0.setBorder(new EmptyBorder(5, 5, 5, 5));
       dummy0.setBackground(Color.WHITE);
       // FilePanelB receives 60 by 100, and then the preferred size is set to 60 by 60.
       FilePanelB dummy = new FilePanelB(new Dimension(60, 100), "ReportImage",
           Utils.companyLogoImage);
       dummy.initImage("10001");
       dummy.setBorder(new EtchedBorder());
       dummy.setBackground(Color.WHITE);
       dummy.setPreferredSize(new Dimension(60, 60));
       dummy0.add(dummy, BorderLayout.CENTER);
       APanel customPanel = new APanel(new FlowLayout(FlowLayout.LEFT));
       TitledBorder atBorder = new TitledBorder("");
       customPanel.setBorder(atBorder);
       customPanel.add(new JLabel("   " +
           PropNames.getS("bt_drop_report_logo_image") + "   "));
       customPanel.add(dummy0);
       out.add(customPanel, BorderLayout.NORTH);
       out.add(new APanel(), BorderLayout.CENTER);
       return out;
   }    

     
     // Builds the additional-documents tab with two LabeledPairLayout panels in a flow layout,
     // titled with the translated report template caption followed by 1 or 2. Both tables are
     // created first, because the loops read components from them.
     public void buildAdditionalDocsPanel()
     { 
      additionalDocsPanel = new APanel(new BorderLayout());
      
      String title = PropNames.getS("bt_invoice_captions_add");
      String url = "HelpFiles/admin.html#invoiceData";
      APanel heplP = ViewUtils.helpPanel(this, title, url);
      
      APanel p1 = new APanel(new FlowLayout());
      APanel buttonsPanel = new APanel(new LabeledPairLayout());
      
      setupFieldsAndNamesTypes1();
      setupFieldsAndNamesTypes2();
      
      buttonsPanel.add(new JLabel("                "), "label");
      buttonsPanel.add(new JLabel("                "), "field");
      
      for (int i=0; i<captionsInclude1.length; i++)
      {
        String name = PropNames.getS(captionsInclude1[i]);
        buttonsPanel.add(new JLabel(name), "label");
        buttonsPanel.add(fieldsC1H.get(name), "field");

      }

      buttonsPanel.setBorder(new TitledBorder(PropNames.getS("bt_report_template")+" 1"));
      p1.add(buttonsPanel);
      
      APanel buttonsPanel2 = new APanel(new LabeledPairLayout());
      
      
      buttonsPanel2.add(new JLabel("                "), "label");
      buttonsPanel2.add(new JLabel("                "), "field");
      
      for (int i=0; i<captionsInclude2.length; i++)
      {
        String name = PropNames.getS(captionsInclude2[i]);
        buttonsPanel2.add(new JLabel(name), "label");
        buttonsPanel2.add(fieldsC2H.get(name), "field");

      }

      buttonsPanel2.setBorder(new TitledBorder(PropNames.getS("bt_report_template")+" 2"));
      // Three spacer labels separate the two template panels in the flow layout.
      p1.add(new JLabel("  "));
      p1.add(new JLabel("  "));
      p1.add(new JLabel("  "));
      p1.add(buttonsPanel2);
  

      additionalDocsPanel.add(heplP, BorderLayout.NORTH);
      additionalDocsPanel.add(p1, BorderLayout.CENTER);
     }
     
     // Builds the captions tab with one translated label and text field per captionsTitles key.
     // Here the blank spacer pair comes at the end rather than the start.
     public void buildCaptionsPanel()
   { 
      
     String title = PropNames.getS("bt_invoice_captions");
     String url = "HelpFiles/admin.html#invoiceData";
     APanel heplP = ViewUtils.helpPanel(this, title, url);

     customPanel = new APanel(new BorderLayout());
     
     APanel p1 = new APanel(new VerticalFlowLayout());
     APanel buttonsPanel = new APanel(new LabeledPairLayout());

      setupFieldsAndNames();
      for (int i=0; i<captionsTitles.length; i++)
      {
        String name = PropNames.getS(captionsTitles[i]);
        buttonsPanel.add(new JLabel(name), "label");
        buttonsPanel.add(fieldsH.get(name), "field");
      }

      buttonsPanel.add(new JLabel("                "), "label");
      buttonsPanel.add(new JLabel("                "), "field");
     
      p1.add(buttonsPanel, null);
      p1.add(new JLabel("     "));
      JScrollPane scrollPane = new JScrollPane(p1);
      customPanel.add(heplP, BorderLayout.NORTH);
      customPanel.add(scrollPane, BorderLayout.CENTER);
      
   }
     
    // Fills every component from stored attributes named key plus "_v". Captions, include options
    // and both indexes are read for the given language, while both report templates are always
    // read for "EN". A null or empty language falls back to "EN" and is kept for saving. The
    // indexes are only read here; setTemplate and setTexture must be called to show them.
    public void loadTheData(String language)
    {
      if (language==null || language.length()==0) language = "EN";
      this.language = language;

      CompanySettings company = CompanySettings.getInstance();
      // custom captions
      for (int i=0; i<captionsTitles.length; i++)
      {
      String title = captionsTitles[i];
      String name = PropNames.getS(captionsTitles[i]);
      String attrName = captionsTitles[i]+"_v";
      String value = Utils.getAttr(language, attrName);
       // The cast holds because setupFieldsAndNames stores only ATextField objects.
       ATextField field = (ATextField) fieldsH.get(name); 
       field.setText(value);
      }
      
      // include options
      for (int i=0; i<captionsInclude.length; i++)
      {
      String title = captionsInclude[i];
      String name = PropNames.getS(captionsInclude[i]);
      String attrName = captionsInclude[i]+"_v";
      String value = Utils.getAttr(language, attrName);
      
       Component cmp = fieldsCbH.get(name);
       if (cmp instanceof ACheckBox)
       {
         ACheckBox field = ((ACheckBox)cmp); 
         // A value other than "1", including null, leaves the check box as it already is rather
         // than clearing it.
         if (value!=null && value.equals("1")) field.setSelected(true);
       } else
       if (cmp instanceof ATextField)
       {
         ATextField field = ((ATextField)cmp); 
         field.setText(value);
       }
      }
      
      // report template 1
      for (int i=0; i<captionsInclude1.length; i++)
      {
      String title = captionsInclude1[i];
      String name = PropNames.getS(captionsInclude1[i]);
      String attrName = captionsInclude1[i]+"_v";
      // Template attributes do not depend on language and are always read for "EN", which matches
      // saveTheData.
      String value = Utils.getAttr("EN", attrName);
      
       JComponent field = fieldsC1H.get(name); 
       if (field instanceof ACheckBox)
       {
         if (value!=null && value.equals("1")) ((ACheckBox)field).setSelected(true);
       } else
       {
         ((JTextField)field).setText(value);
       }
      }

      // report template 2
      for (int i=0; i<captionsInclude2.length; i++)
      {
      String title = captionsInclude2[i];
      String name = PropNames.getS(captionsInclude2[i]);
      String attrName = captionsInclude2[i]+"_v";
      String value = Utils.getAttr("EN", attrName);
      
       JComponent field = fieldsC2H.get(name); 
       if (field instanceof ACheckBox)
       {
         if (value!=null && value.equals("1")) ((ACheckBox)field).setSelected(true);
       } else
       {
         ((JTextField)field).setText(value);
       }
      }

      // template number
       String val = Utils.getAttr(language, "templateNu");
       if (val!=null && val.length()>0)
       {
        try
        {
        // A value that is not a whole number throws and is ignored, leaving templateNu unchanged,
        // for example still -1 on first load.
        templateNu = new Integer(val).intValue();
        } catch(Exception e1){}
       } 

       // texture number
       val = Utils.getAttr(language, "textureNu");
       if (val!=null && val.length()>0)
       {
        try
        {
        textureNu = new Integer(val).intValue();
        } catch(Exception e1){}
       } 

    }
    
    // Writes each component back under key plus "_v": check boxes as "1" or "0", and text fields
    // as their text. Captions, include options and indexes use the language kept by loadTheData,
    // while the report templates use "EN" through language1.
    public  void saveTheData()
    {
    String language1 = "EN";
    for (int i=0; i<captionsTitles.length; i++)
    {
      String name = PropNames.getS(captionsTitles[i]);
      String attr = captionsTitles[i]+"_v";
      String value =  fieldsH.get(name).getText();
      ConfigureAttr.writeSetup(language, attr, value);
    }

     for (int i=0; i<captionsInclude.length; i++)
      {
      String name = PropNames.getS(captionsInclude[i]);
      String attr = captionsInclude[i]+"_v";
      JComponent cmp = fieldsCbH.get(name);
      boolean value = false;
      // The default "0" covers an unselected check box and any component that is neither a check
      // box nor a text field.
      String valueS = "0";
      if (cmp instanceof ACheckBox)
      {
        value =  ((ACheckBox)cmp).isSelected();
      if (value) valueS = "1";
      } else
      if (cmp instanceof ATextField)
      {
       valueS = ((ATextField)cmp).getText();
      }
      
      ConfigureAttr.writeSetup(language, attr, valueS);
      }
      
     for (int i=0; i<captionsInclude1.length; i++)
      {
      String name = PropNames.getS(captionsInclude1[i]);
      String attr = captionsInclude1[i]+"_v";
      JComponent field = fieldsC1H.get(name);
      boolean value = false;
      String valueS = "0";
      if (field instanceof ACheckBox)
      {
        value =  ((ACheckBox)field).isSelected();
        if (value) 
        {
            valueS = "1";
        }
      } else
      {
       valueS = ((JTextField)field).getText();
      }
      ConfigureAttr.writeSetup(language1, attr, valueS);
      }
     
     for (int i=0; i<captionsInclude2.length; i++)
      {
      String name = PropNames.getS(captionsInclude2[i]);
      String attr = captionsInclude2[i]+"_v";
      JComponent field = fieldsC2H.get(name);
      boolean value = false;
      String valueS = "0";
      if (field instanceof ACheckBox)
      {
        value =  ((ACheckBox)field).isSelected();
        if (value) 
        {
            valueS = "1";
        } 
      } else
      {
       valueS = ((JTextField)field).getText();
      }
      
      
      ConfigureAttr.writeSetup(language1, attr, valueS);
     }
     
     // An index is written only after one was loaded or picked; -1 leaves the stored value alone.
     if (templateNu>-1)
     {
       String val = Integer.toString(templateNu);
       ConfigureAttr.writeSetup(language, "templateNu", val);
     }
    
     if (textureNu>-1)
     {
       String val = Integer.toString(textureNu);
       ConfigureAttr.writeSetup(language, "textureNu", val);
     }
    }
    
    
 
}
