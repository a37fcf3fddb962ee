/*
 * Turns orders into printable PDF documents: it loads an XHTML template, replaces its upper-case
 * placeholder tokens with company, customer, order-line and amount text, and renders the result
 * with iText. A caller usually goes from showOrderReport to orderReport, which resolves template
 * and texture numbers from stored attributes. reportString then picks the template file and hands
 * it to fillReportAddr or fillReportTimesheet, or to fillReport when there are several orders.
 * Those fillers share fillOrderHLines and fillOrderLines for the table, must call
 * resetInvoiceAttrs only after every value token is set, and escape stray ampersands last. The
 * finished PDF lands in Utils.reportPath as the order id plus .pdf, and a texture image can then
 * be stamped beneath each page. The named Report Template 1 and 2 take a separate route that
 * builds pipe-separated caption and value lists for ProcessReport.
 */
package venice.report;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import venice.utils.editor.HTMLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.utils.CompanySettings;
import venice.utils.NumberUtils;
import venice.utils.PropNames;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.posPropUtils;
import venice.utils.setup.SetupInvoicePane;
import venice.view.ConfigureAttr;
import venice.view.accounting.TaxTableModel;
import venice.view.customer.CustomerTableModel;
import venice.view.stock.StockTableModel;

/**
 * Every public entry point ends in an order PDF file or in the XHTML string used to build one; the
 * static methods work without an instance, while the per-order ones run on the instance from
 * getInstance.
 */
public class ViewReport {

	private static final long serialVersionUID = 1767218289628905197L;
	private static final Log log = LogFactory.getLog(ViewReport.class);
	/**
	 * Output format keyword read only by getContentType and getFileExtension; null or any
	 * unrecognised value falls through to PDF.
	 */
	private String format;
	protected Object reportObject;
	protected Long userIdL;
	/**
	 * Shared instance, created on the first getInstance call and then reused by the static
	 * showOrderReport overloads; creation has no locking.
	 */
	static ViewReport instance;
	
	public static ViewReport getInstance(){
		if(instance == null){
			instance = new ViewReport();
		}
		return instance;
	}

	
	/**
	 * Builds the PDF for one order with the stored template settings and opens it in the PDF
	 * viewer. A null file from orderReport (base template missing) means nothing is shown, and
	 * viewer failures are printed rather than thrown, so the caller gets no signal either way.
	 */
	public static void showOrderReport(Order order, int template){
		
		File reportFile = getInstance().orderReport(order,template);
		if(reportFile != null){
			try {
				PDFReader.showFile(reportFile.getAbsolutePath(), false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Same as the two-argument form, but with an explicit ship address for the document, and with
	 * email recipient, subject and body handed to the viewer along with the file.
	 */
	public static void showOrderReport(Order order, String shipAddress, int template,
			String email, String subject, String text){
		File reportFile = getInstance().orderReport(order, shipAddress, template);
		if(reportFile != null){
			try {
				PDFReader.showFile(reportFile.getAbsolutePath(), false, email, subject,  text);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Email-ready variant without a ship address; the report itself is the same one
	 * showOrderReport(order, template) produces.
	 */
	public static void showOrderReport(Order order, int template,
		String email, String subject, String text){
		
		File reportFile = getInstance().orderReport(order,template);
		if(reportFile != null){
			try {
				PDFReader.showFile(reportFile.getAbsolutePath(), false, email, subject,  text);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * Package-private, so code outside venice.report reaches the class through getInstance or the
	 * static methods.
	 */
	ViewReport(){
		
	}
	
	
	/**
	 * Returns a fresh, empty, modifiable list on each call.
	 */
	public List<?> getReportData() {
		List<Object> list = new ArrayList<Object>(0);
		return list;
	
	}
	/**
	 * A null order returns null before any file work starts.
	 */
	public File getReportFile(Order order, int template) {
		if(order == null)
			return null;
		return orderReport(order, template);
		
	}
	
	
	
	/**
	 * No ship address is passed, so when ship addresses are enabled the billing address is
	 * repeated as the ship address.
	 */
	public File orderReport(Order order,  int template ) {
		return orderReport (order, null, template);
	}

	/**
	 * Resolves the real template and texture before rendering. The EN attributes textureNu and
	 * templateNu are read only when template is positive, and the stored templateNu then overrides
	 * the caller's number. Example: template 3 with a stored templateNu of "5" renders layout 5,
	 * while template 0 keeps 0 with texture -1. A value that fails to parse is printed and the
	 * earlier number kept.
	 */
	public File orderReport(Order order, String shipAddress, int template ) {
		int textureNu = -1;
		int templateNu = -1;
		
		if(template > 0) {
			String val = Utils.getAttr("EN", "textureNu");
			if(val != null && val.length() > 0) {
				try {
					textureNu = Integer.valueOf(val).intValue();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			} 
			val = Utils.getAttr("EN", "templateNu");
			if(val != null && val.length() > 0) {
				try {
					// Template 11 (time sheet) must stay unchanged so reportString routes it to
					// fillReportTimesheet instead of an invoice layout.
					if (template == 11) {//time sheet template
					} else {
						templateNu = Integer.valueOf(val).intValue();
						template = templateNu;
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			} 
		}
			
		// A texture number of -1 or 0 skips the background stamping step in the four-argument
		// overload.
		return orderReport(order, shipAddress, template, textureNu);
	}

	/**
	 * Name-based dispatcher. Any name other than Report Template 1 or 2 reads the stored numbers
	 * and takes the XHTML path, with templateNu defaulting to 1, which is orderReportA. The two
	 * named templates instead go through ProcessReport with pipe-separated captions and values,
	 * and return a PDF named after the report.
	 */
	public File orderReport(Order order, String shipAddress, String templateS) {
		int textureNu = -1;
		int templateNu = -1;
		
		String customerName = "";
		String customerAddress = "";
		String email = "";
		
		if(!templateS.equals("Report Template 1") && !templateS.equals("Report Template 2")) {
			String val = Utils.getAttr("EN", "textureNu");
			if(val != null && val.length() > 0) {
				try {
					textureNu = Integer.valueOf(val).intValue();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			templateNu = 1;
			val = Utils.getAttr("EN", "templateNu");
			if(val != null && val.length() > 0) {
				try {
					templateNu = Integer.valueOf(val).intValue();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			return orderReport(order, shipAddress, templateNu, textureNu);
		}
		
		// A customer with no name in the database yields null, leaving name, address and email as
		// empty strings.
		String customerId = order.getCustomer();
		Hashtable<String, String> dtaHCustomer = 
			downloadTheCustomerData(customerId);
		if(dtaHCustomer != null) {
			customerName = dtaHCustomer.get("Customer_Name");
			customerAddress = CustomerTableModel.prepareCustomerAddress(dtaHCustomer);
			email = dtaHCustomer.get("Contact_Email");
		}

		String type = order.getOrderType();
		String freightS = order.getFreight();
		String discountS = order.getDiscount();
		String number = order.getOrderId();
		String memo = "";
		// Net amount excludes tax; total 110.00 with tax 10.00 gives 100.00, which seeds the
		// printed subtotal.
		String netAmountS = NumberUtils.subtractMoney(order.getTotal(), order.getTax());
		String grossAmountS = NumberUtils.showMoney(order.getTotal());
		String taxName = TaxTableModel.getDefaultTaxName();
		
		
		String languageS = ConfigureAttr.readSetting("LANGUAGE");
		String headerS = Utils.getAttr(languageS, "bt_contact_header_v");
		String footerS = Utils.getAttr(languageS, "bt_contact_footer_v");
		
		headerS = ConfigureAttr.stringSubstitute(
				posPropUtils.getInstance().getDetContName(),
				"");
		
		String saleAmount =  netAmountS;
		String currency = ConfigureAttr.readSetting("CURRENCY");
		String titleS = order.getOrderType();
		titleS = AccountingUtils.decodeInvoiceType(titleS);

		String invoiceNumberS = PropNames.getS("bt_invoice_number");
		String dateS = PropNames.getS("bt_invoice_date");
		String accountPayableS = PropNames
				.getS("bt_invoice_accounts_payable");
		String subtotalS = PropNames.getS("bt_invoice_subtotal");
		String discountTS = PropNames.getS("bt_invoice_discount");
		String freightTS = PropNames.getS("bt_invoice_freight");
		String balanceTotalTS = PropNames.getS("bt_invoice_balance_total");
		// With a configured currency the balance caption becomes the total caption with the code
		// in brackets; currency USD appends " (USD)".
		if (currency != null && currency.length() > 0)
			balanceTotalTS = PropNames.getS("bt_total_type") +
					" (" + currency + ")";
		
		
		
		
		String invoiceTotalTS = PropNames.getS("bt_invoice_total_paid");
		String totalAmountTS = PropNames
				.getS("bt_invoice_total_amout_due");
		String dueDateTS = PropNames.getS("bt_invoice_due_date");
		
		
		// parNames and parValues are parallel pipe-delimited lists read by position, so every
		// optional item still writes its slot, an empty "|", in both. Adding a field to one list
		// without the other shifts every later value under the wrong caption.
		String parNames = "|" + titleS + " "
				+ invoiceNumberS + "|" + titleS + " " +  dateS + "|" + accountPayableS
				+ "|" + "||" + subtotalS + " |";
		
		String totalTax = order.getTax();
		// Tax gets a caption only when the order tax is non-zero, falling back to "TAX" if no
		// default tax name exists. Clearing taxName otherwise makes the value list below leave the
		// matching slot empty too.
		if(NumberUtils.stringToMoney(totalTax) != 0.0) {// tax
			taxName = taxName.length() > 0 ?
					taxName : "TAX";
				parNames += taxName + "|";
		} else {
			taxName = "";
			parNames += "|";
		}
		// Discount is added back and freight removed, so the subtotal shows goods before
		// adjustments: net 100.00, discount 5.00 and freight 8.00 give 100 + 5 - 8 = 97.00.
		if(discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0)  {
			parNames += discountTS + "|";
			saleAmount = NumberUtils.addMoney(saleAmount, discountS);
		} else {
			parNames += "|";
		}
		
		if(freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0)  {
			parNames += freightTS + "|";
			saleAmount = NumberUtils.subtractMoney(saleAmount, freightS);
		} else {
			parNames += "|";
		}

		parNames += balanceTotalTS + "|";
		String state = order.getStatus();
		// Status must equal "Paid" exactly; anything else, including another capitalisation,
		// prints the amount-due and due-date captions.
		if(state.equals("Paid")) {
			parNames += invoiceTotalTS + "|" +  dateS + "|";
		} else {	
			parNames += totalAmountTS + "|" +  dueDateTS + "|";
		}

		SimpleDateFormat df = Utils.simpleDateFormat;
		// Both the date slot and the due-date slot below use the order's due date, formatted with
		// the shared Utils.simpleDateFormat and then passed through tranformDateLong.
		String ordDate = df.format(order.getDueDate());
		ordDate = NumberUtils.tranformDateLong(ordDate);

		
		String parValues = "|" + order.getOrderId() + "|"//Order No
		+ ordDate + "|"//Date
		+ customerName + "|"//CUSTOMER NAME
		+ customerAddress//ADDRESS
		+ "||"
		+ saleAmount + "|";//SUBTOTAL
		
		if(taxName.length() > 0) {// TAX 
			parValues += totalTax + "|";
		} else {
			parValues += "|";
		}
		
		if(discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0)  {
			parValues += discountS + "|";
		} else {
			parValues += "|";
		}


		if(freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0)  {
			parValues += freightS + "|";
		} else {
			parValues += "|";
		}

		// Gross amount fills both the balance-total slot and, on the next line, the total paid or
		// due slot.
		parValues += grossAmountS + "|";

		
		parValues += grossAmountS + "|";//Total Amount

		parValues += ordDate + "||";//Due Date

	
		
		parValues += footerS + "|";//footer
		
	
		String recordId = order.getOrderId();
		
		// Single quotes in the order id are doubled so the SQL string literal stays well formed;
		// AB'1 becomes AB''1.
		String sql = "SELECT * FROM OrderDeliveryAddress WHERE Order_Number = '"+
			String.valueOf(recordId).replace("'", "''") + "'";
		
		// Seeds the expected delivery-address columns with empty strings before selectUnique is
		// given the table.
		Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("Order_Number", new String());
		data.put("Address", new String());
		data.put("City", new String());
		data.put("State", new String());
		data.put("Postcode", new String());
		data.put("Country", new String());
		

		// The database instance for Utils.dbName is obtained before the static selectUnique call,
		// in the same order downloadTheCustomerData uses.
		UseDB.getInstance(Utils.dbName);
		
		UseDB.selectUnique(sql, data);
		
		Vector<String> subreports = new Vector<String>();
		
		String shipAddr = shipAddress;
		// Only a non-empty ship address adds the delivery-address subreport; assigning it back to
		// shipAddress leaves the value unchanged.
		if(shipAddr != null && shipAddr.length() > 0) {
			shipAddress = shipAddr;
			subreports.add("orderDeliveryAddressReport");
		}
		
		// Company parameters are keyed by the decoded document title and the order id joined with
		// a pipe; title T and id 42 give "T|42".
		HashMap parameters = Utils.createCopanyData(titleS + "|" + 
				recordId);
		
		String reportName = "orderInvoice";
		// Template 1 pairs orderInvoice with the no-tax inventory subreport; template 2 uses the A
		// variants of both.
		if(templateS.equals("Report Template 1")) {
			reportName = "orderInvoice";
			subreports.add("orderInventorySReportNoTax");
		} else	if(templateS.equals("Report Template 2")) {
			
			reportName = "orderInvoiceA";
			subreports.add("orderInventorySReportNoTaxA");
		}
		
		// The email body is HTML, with <br> breaks between greeting, message and closing.
		String text = "Dear " + customerName + ",<br><br>";
		text += "Please find " + type + " in the attachment <br><br>";
		text += "Yours sincerely";
		
		String typeS = AccountingUtils.encodeInvoiceType(type);
		// The document number is passed as the record key and also, prefixed with the encoded
		// type, as the email subject.
		ProcessReport.runSubreport(reportName, number, subreports, 
				parNames, parValues, parameters,	email, false, typeS + " " + number, text,
				false);

		// The PDF is exported to the report name plus .pdf, e.g. orderInvoice.pdf, resolved
		// against the working directory rather than Utils.reportPath.
		File ff = null;
		String sourceFile = reportName; 
		if(sourceFile != null && sourceFile.length() > 0) {
			sourceFile = sourceFile.replaceAll(".jrprint", "");
			sourceFile = sourceFile.replaceAll(Utils.reportPath, "");
			
			String filenameOut = reportName;
			if(filenameOut != null && filenameOut.length() != 0) {
				filenameOut += ".pdf";
			} else
				filenameOut = "attachment.pdf";
			ProcessReport.exportToPDF(sourceFile, filenameOut);
			ff = new File(filenameOut);
		}
		
		return ff;
	}
	/**
	 * Convenience overload without a ship address; textureNu is used as given, with no attribute
	 * lookup.
	 */
	public File orderReport(Order order, int template, int textureNu) {
		return orderReport(order, null,  template, textureNu);
		
	}

	/**
	 * Core renderer. It checks that orderReportA.xml exists in the template folder and asks
	 * reportString for the filled XHTML, whose template may differ. It then writes a LETTER-size
	 * PDF to Utils.reportPath as the order id plus .pdf, or report.pdf, and optionally stamps a
	 * texture. Rendering errors are printed and outFile is still returned, so a returned File does
	 * not prove the PDF was written.
	 */
	public File orderReport(Order order, String shipAddress, int template, int textureNu) {
		String inPath = Utils.reporTempltPath;

		String outPath = Utils.reportPath;
		
		String filename = "orderReportA.xml";
		String filenameIn = "orderReportTmp.xml";
		
		String orderNumber = order.getOrderId();
		String outFilename = "report.pdf"; 
		
		if (orderNumber != null && orderNumber.length() > 0) {
			outFilename = orderNumber + ".pdf";
		}

		File inFile = new File(inPath, filename);
		File outFile = new File(outPath, outFilename);
		
		// A missing base template gives null, which the show methods treat as nothing to display.
		if (!inFile.exists()) {
			System.out.println("IN FILE DOES NOT EXIST");

				return null;
		}
		
		try {
			String htmlData = reportString(order, shipAddress,  template);
			
			BaseFont bfAR=null;
 			// The Arial Unicode font is embedded with Identity-H encoding so non-Latin text
 			// renders. Where that Windows font is missing, DejaVu Sans (Debian's fonts-dejavu-core)
 			// is used.
 			String fontFile = new File("c:/windows/fonts/arialuni.ttf").exists() ? "c:/windows/fonts/arialuni.ttf" : "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
 			bfAR = BaseFont.createFont(fontFile,BaseFont.IDENTITY_H,BaseFont.EMBEDDED);
 			// The font is handed to HTMLUtils before parseXHtml runs below, so it is set for the
 			// whole parse.
 			HTMLUtils.setBfAR(bfAR);
			
			Document document = 
				new Document(PageSize.LETTER);
			
			PdfWriter writer = PdfWriter.getInstance(document, 
					new FileOutputStream(outFile.getAbsolutePath()));
			document.open();
			// Encoding and decoding both use UTF-8, so non-ASCII text from the template and the
			// database reaches the parser intact.
			byte[] buf = htmlData.getBytes("UTF-8");
			ByteArrayInputStream bs = new ByteArrayInputStream(buf);
			InputStreamReader isr = new InputStreamReader(bs, "UTF-8"); 
			HTMLUtils.parseXHtml(writer, document, isr);
			// Document and writer are closed before the texture step, because that step reads the
			// finished file back from disk.
			document.close();
			writer.close();
			// re-read the generated PDF and stamp the texture under every page
			if(textureNu > 0) {
				// The whole PDF is read into memory first, since addBackgroundImageToPDF writes
				// its stamped output to this same path.
				FileInputStream is = new FileInputStream(outFile);
				byte[] buf0 = new byte[1024];
				int count = 0;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				while((count = is.read(buf0)) != -1) {
					bos.write(buf0, 0, count);
				}
				byte[] bytes = bos.toByteArray();
				// textureNu indexes SetupInvoicePane.textures directly; an index beyond the array
				// throws, is caught below, and leaves the unstamped PDF in place.
				String filename1 = SetupInvoicePane.textures[textureNu];
				if(filename1 != null && filename1.length() > 0) {
					// Texture images are looked up under images/textures relative to the working
					// directory.
					File file1 = new File("images/textures", filename1);
					String absPath = file1.getAbsolutePath();
					
					String outFileN = outFile.getAbsolutePath();
					addBackgroundImageToPDF(bytes, 
							outFileN, 
							absPath);
					
					
				}
				
				
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return outFile;
	}

	/**
	 * Multi-order variant with the same existence check and output naming, the file taking
	 * orderNumber as its name. It uses the default page size and charset and stamps no texture. A
	 * null or empty list returns null.
	 */
	public static File orderReport(Vector<Order> orders, String orderNumber, int template, boolean priceReport) {
		if(orders == null || orders.size() == 0)
			return null;
		
		String inPath = Utils.reporTempltPath;
		String outPath = Utils.reportPath;
		
		String filename = "orderReportA.xml";
		String outFilename = "report.pdf"; 
		
		if (orderNumber != null && orderNumber.length() > 0) {
			outFilename = orderNumber + ".pdf";
		}

		File inFile = new File(inPath, filename);
		File outFile = new File(outPath, outFilename);
		
		if (!inFile.exists()) {
			System.out.println("IN FILE DOES NOT EXIST");
			return null;
		}
		
		try {
			String htmlData = reportString(orders, orderNumber, template, priceReport);
			
			Document document = new Document();
			PdfWriter writer = PdfWriter.getInstance(document, 
					new FileOutputStream(outFile.getAbsolutePath()));
			document.open();
			// Bytes use the platform default charset, matching how fillReport decoded the template
			// file.
			byte[] buf = htmlData.getBytes();
			ByteArrayInputStream bs = new ByteArrayInputStream(buf);
			XMLWorkerHelper.getInstance().parseXHtml(writer, document, bs);
			document.close();
			writer.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return outFile;
	}


	// order line header rows
	public static final String orderLineHRow3 = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_H0</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H2</th></tr>\n";
	
	/**
	 * Header-row templates with one COLUMN_Hn token per cell, numbered from 0; fillOrderHLines
	 * picks the one whose cell count matches the number of captions.
	 */
	public static final String orderLineHRow4 = "<tr bgcolor=#CCCCCC><th align=left  bgcolor=#FFFFFF     >COLUMN_H0</th><th align=left  bgcolor=#FFFFFF     >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H2</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H3</th></tr>\n";
	
	public static final String orderLineHRow5 = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF     >COLUMN_H0</th><th align=left  bgcolor=#FFFFFF     >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF     >COLUMN_H2</th><th align=right  bgcolor=#FFFFFF     >COLUMN_H3</th><th align=right  bgcolor=#FFFFFF     >COLUMN_H4</th></tr>\n";
	
	public static final String orderLineHRow6 = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF     >COLUMN_H0</th><th align=left  bgcolor=#FFFFFF     >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H2</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H3</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H4</th><th align=right  bgcolor=#FFFFFF    >COLUMN_H5</th></tr>\n";

	
	public static final String orderLineHRow7 = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=15   >COLUMN_H0</th><th align=left  bgcolor=#FFFFFF  height=15   >COLUMN_H1</th><th align=left  bgcolor=#FFFFFF  height=15   >COLUMN_H2</th><th align=right  bgcolor=#FFFFFF  height=15   >COLUMN_H3</th><th align=right  bgcolor=#FFFFFF  height=15   >COLUMN_H4</th><th align=right  bgcolor=#FFFFFF  height=15   >COLUMN_H5</th><th align=right  bgcolor=#FFFFFF  height=15   >COLUMN_H6</th></tr>\n";

	// order line rows
	public static final String orderLineRow3 = "<tr bgcolor='#CCCCCC'><td align=left  bgcolor=#FFFFFF    width=60% >COLUMN_0</td><td align=right  bgcolor=#FFFFFF   width=20% >COLUMN_1</td><td align=right  bgcolor=#FFFFFF   width=20% >COLUMN_2</td></tr>\n";
	/**
	 * Data-row templates mirror the header rows cell for cell, with COLUMN_n tokens from 0;
	 * fillOrderLines chooses by caption count so each value lines up under its header.
	 */
	public static final String orderLineRow4 = "<tr bgcolor='#CCCCCC'><td align=left  bgcolor=#FFFFFF     >COLUMN_0</td><td align=left  bgcolor=#FFFFFF     >COLUMN_1</td><td align=right  bgcolor=#FFFFFF    >COLUMN_2</td><td align=right  bgcolor=#FFFFFF    >COLUMN_3</td></tr>\n";
	public static final String orderLineRow5 = "<tr bgcolor='#CCCCCC'><td align=left  bgcolor=#FFFFFF     >COLUMN_0</td><td align=left  bgcolor=#FFFFFF     >COLUMN_1</td><td align=right  bgcolor=#FFFFFF     >COLUMN_2</td><td align=right  bgcolor=#FFFFFF     >COLUMN_3</td><td align=right  bgcolor=#FFFFFF     >COLUMN_4</td></tr>\n";
	
	public static final String orderLineRow6 = "<tr bgcolor='#CCCCCC'><td align=left  bgcolor=#FFFFFF     >COLUMN_0</td><td align=left  bgcolor=#FFFFFF     >COLUMN_1</td><td align=right  bgcolor=#FFFFFF    >COLUMN_2</td><td align=right  bgcolor=#FFFFFF    >COLUMN_3</td><td align=right  bgcolor=#FFFFFF    >COLUMN_4</td><td align=right  bgcolor=#FFFFFF    >COLUMN_5</td></tr>\n";

	public static final String orderLineRow7 = "<tr bgcolor='#CCCCCC'><td align=left  bgcolor=#FFFFFF  height=15   >COLUMN_0</td><td align=left  bgcolor=#FFFFFF  height=15   >COLUMN_1</td><td align=left  bgcolor=#FFFFFF  height=15   >COLUMN_2</td><td align=right  bgcolor=#FFFFFF  height=15   >COLUMN_3</td><td align=right  bgcolor=#FFFFFF  height=15   >COLUMN_4</td><td align=right  bgcolor=#FFFFFF  height=15   >COLUMN_5</td><td align=right  bgcolor=#FFFFFF  height=15   >COLUMN_6</td></tr>\n";
	/**
	 * Three-cell row whose tokens start at COLUMN_1 rather than COLUMN_0.
	 */
	public static final String orderLineRow = "<tr><td align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_1</td><td align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_2</td><td align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_3</td></tr>\n";
	public static final String orderLineRowImages = "<tr><td align=left  bgcolor=#FFFFFF    width=10% >COLUMN_0</td><td align=left  bgcolor=#FFFFFF    width=50% >COLUMN_1</td><td align=right  bgcolor=#FFFFFF   width=20% >COLUMN_2</td><td align=right  bgcolor=#FFFFFF   width=20% >COLUMN_3</td></tr>\n";
	/**
	 * COLUMN_0 sits in the last cell here, so position-based filling that starts at 0 puts its
	 * first value at the right-hand end.
	 */
	public static final String orderLineRowTax = "<tr><td align=left  bgcolor=#FFFFFF    width=50% >COLUMN_1</td><td align=right  bgcolor=#FFFFFF   width=10% >COLUMN_2</td><td align=right  bgcolor=#FFFFFF   width=20% >COLUMN_3</td><td align=left  bgcolor=#FFFFFF    width=20% >COLUMN_0</td></tr>\n";
	public static final String orderLineRow2 = 
		"<tr><td align=left  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_1</td>" + 
		"<td align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_2</td>" +
		"<td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_3</td>"+
		"<td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_4</td>" +
	     "<td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_5</td></tr>\n";
	
	public static final String orderLineRowImages2 = "<tr><td align=left  bgcolor=#FFFFFF    width=20% >COLUMN_0</td><td align=left  bgcolor=#FFFFFF    width=45% >COLUMN_1</td><td align=right  bgcolor=#FFFFFF   width=5% >COLUMN_2</td><td align=right  bgcolor=#FFFFFF   width=10% >COLUMN_3</td><td align=right  bgcolor=#FFFFFF   width=10% >COLUMN_4</td><td align=right  bgcolor=#FFFFFF   width=10% >COLUMN_5</td></tr>\n";
	public static final String orderLineRowTax2 = "<tr><td align=left  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_1</td><td align=left  bgcolor=#FFFFFF  height=20  width=50% >COLUMN_2</td><td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_3</td><td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_4</td><td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_5</td><td align=right  bgcolor=#FFFFFF  height=20  width=10% >COLUMN_6</td></tr>\n";
	//payment
	public static final String paymantLineHRow = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=20  width=30% >COLUMN_PH0</th><th align=right  bgcolor=#FFFFFF  height=20  width=30% >COLUMN_PH1</th><th align=right  bgcolor=#FFFFFF  height=20  width=40% >COLUMN_PH2</th></tr>\n";
	
	/**
	 * Payment rows use their own COLUMN_Pn and COLUMN_PHn tokens, so they do not collide with
	 * order-line tokens.
	 */
	public static final String paymantLineRow = "<tr><td align=left  bgcolor=#FFFFFF  height=20  width=30% >COLUMN_P0</td><td align=right  bgcolor=#FFFFFF  height=20  width=30% >COLUMN_P1</td><td align=right  bgcolor=#FFFFFF  height=20  width=40% >COLUMN_P2</td></tr>\n";
	
	/**
	 * Two-cell header splitting the width 60/40.
	 */
	public static final String orderLineHRow2 = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_H0</th><th align=right  bgcolor=#FFFFFF  height=20  width=40% >COLUMN_H1</th></tr>\n";

	/**
	 * Stamps one image beneath every page of an in-memory PDF and writes the result to
	 * destPdfFileName. It returns that name on success or an empty string on any failure. A path
	 * of exactly "texture0.jpg" writes nothing and returns the name unchanged.
	 */
	public static String addBackgroundImageToPDF(byte[] bytes,String destPdfFileName,String templateImageFile)
	{
	if(templateImageFile.equals("texture0.jpg"))
		return destPdfFileName;
	
	PdfReader sourcePDFReader = null;
	try
	{
		// Reading from bytes instead of the file lets the destination be the same path the source
		// came from.
		sourcePDFReader = new PdfReader(bytes);
		int noOfPages = sourcePDFReader.getNumberOfPages();
		File templateFile = new File(templateImageFile);
		PdfStamper stamp = new PdfStamper(sourcePDFReader,new FileOutputStream( destPdfFileName));
		Image templateImage = Image.getInstance(templateImageFile);
		// PDF coordinates start at the bottom-left in points, so y 750 places the image near the
		// top of a 792-point-high LETTER page.
		templateImage.setAbsolutePosition(0,750);
		
		// 8-bit soft mask built from a 256-step gradient
		byte[] gradient = new byte[256]; 
		for (int k = 0; k < 256; ++k) { 
			gradient[k] = (byte) k; 
		}
		 
		// one pixel wide, one row per gradient entry
		Image mask = Image.getInstance(1, 256, 1, 8, gradient); 
		mask.setAbsolutePosition(0, 750); 
		// The gradient image becomes a mask, is inverted, and is attached to the texture as its
		// transparency mask.
		mask.makeMask(); 
		mask.setInverted(true); 
		templateImage.setImageMask(mask); 
		
		// Scales the width to 250% and the height to 80% of the image's native size.
		templateImage.scalePercent(250,80);
		templateImage.setBottom(100);
		// The counter is bumped before use because PdfStamper pages are numbered from 1; a
		// three-page file stamps pages 1, 2 and 3.
		for(int i=0;i<noOfPages;)
		{
		  i++;
		  // Under-content is drawn before the page's own content, so text stays on top of the
		  // texture.
		  PdfContentByte tempalteBytes = stamp.getUnderContent(i);
		  tempalteBytes.addImage(templateImage);
		}
		// Closing the stamper writes the output file; the reader is closed in finally whether
		// stamping succeeded or not.
		stamp.close();
		return destPdfFileName;
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
		return "";
	} finally {	
		if(sourcePDFReader != null)
			sourcePDFReader.close();
	}
}

	
	/**
	 * Matching ignores case and copes with a null format, since equalsIgnoreCase on a literal
	 * returns false for null; anything unlisted maps to application/x-pdf.
	 */
	private String getContentType() {
		if ("docx".equalsIgnoreCase(format))
			return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";  
		if ("xlsx".equalsIgnoreCase(format))
			return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"; 
		if ("doc".equalsIgnoreCase(format))  
			return "application/msword"; 
		if ("xls".equalsIgnoreCase(format))
			return "application/msexcel"; 
		if ("rtf".equalsIgnoreCase(format))
			return "application/rtf"; 
		return "application/x-pdf"; 	
	}
	
	
	/**
	 * Mirrors getContentType: the same keywords map to their dotted extension, and everything else
	 * to .pdf.
	 */
	private String getFileExtension() {
		if ("docx".equalsIgnoreCase(format))
			return ".docx";  
		if ("xlsx".equalsIgnoreCase(format))
			return ".xlsx"; 
		if ("doc".equalsIgnoreCase(format))  
			return ".doc"; 
		if ("xls".equalsIgnoreCase(format))
			return ".xls"; 
		if ("rtf".equalsIgnoreCase(format))
			return ".rtf"; 
		return ".pdf"; 	
	}

	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	
	/**
	 * Picks the template file for a batch of orders. Numbers 1 to 7 map to orderReportA,
	 * orderReportB and orderReportA1 to A5, and any other number to orderReport; 4 selects
	 * orderReportA2.xml under Utils.reporTempltPath. The filled string comes from fillReport and
	 * is null when that file is missing.
	 */
	public static String reportString(Vector<Order> orders, 
			String projectID, int template1, boolean priceReport) {
		
		CompanySettings setting = CompanySettings.getInstance();
		String textureFile = null;
	
		String inclText = setting.getInvInclTexture();
		String inclTextF = setting.getInvTextureFile();

		if(inclText.equals("1") && inclTextF.length() > 0) {
			textureFile = inclTextF;
		}
		
		String reportName = "orderReport";
		
		switch(template1) {
		case 1:reportName = "orderReportA";
		break;
		case 2:reportName = "orderReportB";
		break;
		case 3:reportName = "orderReportA1";
		break;
		case 4:reportName = "orderReportA2";
		break;
		case 5:reportName = "orderReportA3";
		break;
		case 6:reportName = "orderReportA4";
		break;
		case 7:reportName = "orderReportA5";
		break;
		default: reportName = "orderReport"; 
		}
		
		String reportName0 = projectID;
		if(projectID == null)
			reportName0 = reportName;
		
		String path = Utils.reporTempltPath;
		String filename = reportName + ".xml";
		File reportFile = new File(path, filename);
		
		String inS = fillReport(reportFile, orders, priceReport);
		return inS;	
	}


	public String reportString(Order order, int template1) {
		return reportString (order, null, template1);
	}
	/**
	 * Single-order counterpart with the same number-to-file mapping, except that 11 also selects
	 * orderReportA but is filled as a time sheet.
	 */
	public String reportString(Order order, String shipAddress, int template1) {
		
		CompanySettings setting = CompanySettings.getInstance();
		String textureFile = null;
	
		String inclText = setting.getInvInclTexture();
		String inclTextF = setting.getInvTextureFile();

		if(inclText.equals("1") && inclTextF.length() > 0) {
			textureFile = inclTextF;
		}
		
		String reportName = "orderReport";
		
		switch(template1) {
		case 1:
		case 11:		//Time Sheet
			reportName = "orderReportA";
		break;
		case 2:reportName = "orderReportB";
		break;
		case 3:reportName = "orderReportA1";
		break;
		case 4:reportName = "orderReportA2";
		break;
		case 5:reportName = "orderReportA3";
		break;
		case 6:reportName = "orderReportA4";
		break;
		case 7:reportName = "orderReportA5";
		break;
		default: reportName = "orderReport"; 
		}
		
		String reportName0 = reportName;
		if(order != null && order.getOrderType()
				!= null && order.getOrderType().length() > 0) {
			reportName0 = order.getOrderType();
			reportName0 = reportName0.trim();
			reportName0 = reportName0.replaceAll(" ", "");
		}

		
		if (setting.getDocNumbering().equals("1"))
			reportName0 = order.getOrderId();

		
		
		String path = Utils.reporTempltPath;
		String filename = reportName + ".xml";
		File reportFile = new File(path, filename);
		
		String inS = "";
		// Only template 11 uses the time-sheet filler; every other number gets the invoice layout
		// with address handling.
		if(template1 != 11) {
		inS = fillReportAddr(reportFile, order, shipAddress);
		} else {
			inS = fillReportTimesheet(reportFile, order, shipAddress);
		}
		return inS;	
	}
	

	/**
	 * Loads one customer row into a table pre-seeded with the listed column names. It returns null
	 * when the row has no Customer_Name, which callers treat as an unknown customer.
	 */
	public static Hashtable downloadTheCustomerData(String id) {
		
		Hashtable<String, String> dtaHCustomer =
			new Hashtable<String, String>();
		
		String[] customerStr =
		{	"Customer_ID", "Customer_Name", "Address",
			"City", "State", "Postcode",
			"Country", "Contact_Name", "Contact_Phone", "Contact_Fax",
			null
		};
	
		Utils.initDataSet(customerStr, dtaHCustomer);
		
		// String.valueOf turns a null id into the text null, and single quotes are doubled to keep
		// the literal well formed.
		String sql = " SELECT * FROM OrdCustomer  " +
			"WHERE CUSTOMER_ID='" + String.valueOf(id).replace("'", "''") + "'";
		UseDB.getInstance(Utils.dbName);
		UseDB.selectUnique(sql, dtaHCustomer);
		String name = dtaHCustomer.get("Customer_Name");
	
		if(name == null || name.length() == 0) 
			return null;
		
		return dtaHCustomer;
	}
	/**
	 * Overload with no ship address; the billing address is reused when ship addresses are
	 * enabled.
	 */
	public String fillReportAddr(File reportFile, Order order) {
		return fillReportAddr(reportFile, order, null);
	}

	/**
	 * Fills one template for several orders. Captions, customer and dates come from the first
	 * order, amounts are summed over all orders, and each order contributes a heading row plus its
	 * lines. An empty list gives an empty string; a missing template file gives null.
	 */
	public static String fillReport(File reportFile, Vector<Order> orders,
			boolean priceReport) {
		if(orders == null || orders.size() == 0)
			return "";

		Order order = orders.get(0);
		String type = order.getOrderType();
		Vector<String> captions = new Vector<String>();
		CompanySettings settings = CompanySettings.getInstance();
	
		// Caption order decides the layout. An Invoice with item numbers, description and total on
		// but tax off collects item no., name, description, quantity, price and total: six
		// captions, so the six-column header and row templates are used.
		if(settings.getInvItemNu().equals("1") && !type.equals("Quote"))
			captions.add(settings.getItemNuInvL());
		
		if(settings.getInvImage().equals("1") && type.equals("Quote"))
			captions.add("&nbsp;");
		
		captions.add(settings.getNameInvL());
		
		if(settings.getInvDescription().equals("1"))
			captions.add(settings.getDescriptionInvL());
		
		captions.add(settings.getQntyInvL());
		captions.add(settings.getPriceInvL());
		if(settings.getInvTax().equals("1"))
			captions.add(settings.getTaxInvL());
	
		if(settings.getInvTotal().equals("1"))
			captions.add(settings.getTotalInvL());
		
		String headers = fillOrderHLines(captions, order.getOrderType());
		
		String headerS = "";
		String footerS = "";
		String total = "0.00";
		String tax = "0.00";
		String taxName = order.getTaxType();
		String netAmountS = "0.00"; 
		String grossAmountS = total;
		String freightS = "0.00";
		String discountS = "0.00";
		double freightD = 0;
		double discountD = 0;
		double taxD = 0;
		
		taxName = order.getTaxType();
		
		// Amounts accumulate as money strings across orders. The double copies are recomputed each
		// pass, so after the loop they hold the grand totals used to hide zero freight or
		// discount.
		for(Order orderS : orders) {
			total = NumberUtils.addMoney(total, orderS.getTotal());
			tax = NumberUtils.addMoney(tax, orderS.getTax());
			freightS=NumberUtils.addMoney(freightS, orderS.getFreight());
			discountS=NumberUtils.addMoney(discountS, orderS.getDiscount());
			freightD = NumberUtils.stringToMoney(freightS);
			discountD = NumberUtils.stringToMoney(discountS);
			taxD = NumberUtils.stringToMoney(tax);
		}
		
		netAmountS = NumberUtils.subtractMoney(total, tax);
		grossAmountS = total;
		
		String saleAmount =  netAmountS;
		
		
		// Customer info
		String customerId = order.getCustomer();
		String customerShipAddress = "";
		String customerAddress = " ";
		String customerName0 = "";
		
		// The customer id stands in for the name until the lookup returns a row.
		if(customerId != null && customerId.length() > 0) {
			customerName0 = customerId;
			try {
				String customerStr = order.getCustomer();
				Hashtable<String, String> customer = 
					downloadTheCustomerData(customerStr);
				if(customer != null) {
					customerName0 = customer.get("Customer_Name");
					customerAddress = CustomerTableModel.prepareCustomerAddress(customer);
					customerAddress = customerAddress.trim();
					String inclShipAddr = settings.getInvShipAddr();
					// With ship addresses enabled, this batch report shows the billing address
					// again as the ship address, each with its bold label.
					if(inclShipAddr != null && inclShipAddr.equals("1")) {
						customerShipAddress = customerAddress;
						customerShipAddress = customerShipAddress.trim();
						if(customerShipAddress.length() > 0) {
							customerShipAddress = "<B>" + 
							settings.getShipAdInv() +
										" </B>" + customerShipAddress;
							if(customerAddress.length() > 0)
								customerAddress = "<B>" +
										settings.getBillingAdInv()+
										" </B>" + customerAddress ;	
						}
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
		
			// Same subtotal rule as the single-order path: add the discount back, take freight
			// off.
			if(discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0)  {
				saleAmount = NumberUtils.addMoney(saleAmount, discountS);
			}
			

			if(freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0)  {
				saleAmount = NumberUtils.subtractMoney(saleAmount, freightS);
			}

			String state = order.getStatus();
			
			String description = order.getDescription();
			if(description == null)
				description = "";
			String memo = "";
			if(memo == null)
				memo = "";
			// Dates print as day, abbreviated month and four-digit year; the due date falls back
			// to the order date when missing.
			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
			String orderDateS = df.format(order.getOrderDate());
			
			String orderDueDateS = orderDateS;
			if(order.getDueDate() != null)
				orderDueDateS = df.format(order.getDueDate());
			
			
			
			Vector<OrderLine> orderLinesVector = order.getOrderLines();
			String orderLines = "";
			
			// A null tax flag counts as tax-inclusive; otherwise only "1" is inclusive.
			boolean taxInclusive = true;
			if(order.getTaxApplied() != null) {
				taxInclusive = order.getTaxApplied().equals("1");

			}
			
			String templateLine = "";
			String costS = "0.00";
			// For cost reports, the sum of every line's cost over all orders becomes the printed
			// total.
			if(!priceReport) {
				for(Order orderO : orders) {
					Vector<OrderLine> linesL = orderO.getOrderLines();
					for(OrderLine entry : linesL) {
						String costL = entry.getCost();
						costS = NumberUtils.addMoney(costS, costL);
					}
				}
			}
			orderLines = fillOrderLines(orders, captions, 
					false, taxInclusive, priceReport);
			
			boolean taxIncluded = taxInclusive;
			String inS = null;
			String salef = NumberUtils.showMoneyA(order.getTax());
			String taxTypes = order.getTaxType();

			ByteArrayOutputStream os = new ByteArrayOutputStream();

			// With no readable template file, inS stays null and that null is returned.
			if(reportFile != null && reportFile.exists() && reportFile.isFile()) {
				try  {
					FileInputStream is = new FileInputStream(reportFile);
					
					Utils.copyStream(is, os);
					inS = new String(os.toByteArray());
				
					if(orderDateS == null)
						orderDateS = "";
					if(customerName0 == null)
						customerName0 = "";
					if(customerAddress == null)
						customerAddress = "";
					if(saleAmount == null)
						saleAmount = "0.00";
					if(tax == null)
						tax = "0.00";
					if(freightS == null)
						freightS = "0.00";
					if(discountS == null)
						discountS = "0.00";

					if(total == null)
						total = "0.00";
				
					//Company info	
			
					CompanySettings companySettings = CompanySettings.getInstance();
					
					// Each value is a regex replacement string, so a "$" or backslash in a setting
					// is read as a group reference or escape. Later replacements also scan text
					// inserted by earlier ones.
					inS = inS.replaceAll("COMPANY_NAME", companySettings.getCmpName());


					String addLogo = companySettings.getInvInclLogo();
					String logoFileName = companySettings.getInvLogoFile();
					if(addLogo == null || (addLogo != null && addLogo.equals("1"))) {
						if(logoFileName != null && logoFileName.length() > 0)
							logoFileName = logoFileName;
						String imageStr = "";

						inS = inS.replaceAll("IMG_NAME", imageStr);

					} else
						inS = inS.replaceAll("IMG_NAME", "");


					inS = inS.replaceAll("ACN", companySettings.getCmpId());
					inS = inS.replaceAll("COMPANY_ABN", companySettings.getCmpIdSecond());
					String phone = companySettings.getCmpPhone();
					if(phone != null && phone.length() > 0)
						phone = "Phone: " + phone;
					inS = inS.replaceAll("PHONE", phone);
					String fax = companySettings.getCmpFax();
					if(fax != null && fax.length() > 0)
						fax = "Fax: " + fax; 
					inS = inS.replaceAll("FAX", fax);
					String email = companySettings.getCmpEmail();
					if(email != null && email.length() > 0)
						email = "Email: " + email;
					
					inS = inS.replaceAll("EMAIL", email);
				
					inS = inS.replaceAll("ADDRESS", companySettings.getCmpAddress());
				
				
				
					inS = inS.replaceAll("DATE_V", orderDateS);
			
					String numberS = order.getOrderId();
					if(numberS == null || numberS.length() == 0)
						numberS = NumberUtils.formatBigInteger(null, 
								new BigInteger(Long.toString(order.getId())));
					// The batch report shows no document number: both the number and its caption
					// token are blanked before resetInvoiceAttrs could fill the caption.
					inS = inS.replaceAll("NUMBER_V", "&nbsp;");		
					inS = inS.replaceAll("NUMBER_CAPTION", "&nbsp;");	

					inS = inS.replaceAll("COLUMN_CUSTOMER_ADDR", customerAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_SHIP_ADDR", customerShipAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_NAME", customerName0);
					// The customer caption is blanked only when there is no name; otherwise
					// resetInvoiceAttrs fills it later.
					if(customerName0 == null || customerName0.length() == 0)
						inS = inS.replaceAll("COLUMN_CUSTOMER_CAPTION", "&nbsp;");
					
					String typeS = type;
					typeS = AccountingUtils.decodeInvoiceType(typeS);
					String typeDocS = typeS.toUpperCase();
					inS = inS.replaceAll("DOCUMENT_TYPE", typeDocS);

					// ORDER_LINES_H must go first, because replacing ORDER_LINES first would also
					// hit the start of ORDER_LINES_H and leave a stray _H after the lines.
					inS = inS.replaceAll("ORDER_LINES_H", headers);
					inS = inS.replaceAll("ORDER_LINES", orderLines);

					String imageStr = "";
					
					String addSig = companySettings.getInvSignIncl();
					if(addSig.equals("1")) {
						
						String head = companySettings.getInvSignHeader();
						String foot = companySettings.getInvSignFooter();
						
						String filename = null;
						if(filename != null && filename.length() > 0) {
							File imgFile = new File(filename);
							if(imgFile.exists()) {
								
								imageStr = "<img src=\"" + filename +	"\" width=60% height=60%></img>";
								if(foot.length() > 0) {
									SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
									String dateStr = df1.format(new Date());
									imageStr = "<table width=\"70%\"><tr>" + 
									"<td valign=\"bottom\">" +  imageStr + "</td><td valign=\"center\"> " +  foot + " " + dateStr + "</td></tr>" +
									"</table>";
													
								}
								if(head.length() > 0) {
									head = head.replaceAll("\n", "<br/>");
									imageStr = head + "<br/>" + imageStr;
								}
							}
						}
					}
					inS = inS.replaceAll("SIGNATURE_IMG", imageStr);
					String footer = getReportFooter(order);
					// memo starts empty, so the order memo or the configured default memo is
					// always looked up.
					if(memo == null || memo.length() == 0)
						memo = getReportMemo(order);
					
					inS = inS.replaceAll("PAGE_FOOTER", footer);
					if(memo != null && memo.length() > 0) {
						// Newlines become <BR/> so multi-line memos keep their breaks in XHTML.
						memo = memo.replaceAll("\n", "<BR/>");
						inS = inS.replaceAll("COMMENT_TEXT", memo);
					} else
						inS = inS.replaceAll("COMMENT_TEXT", "&nbsp;");
					
					
					String language = PropNames.languageS;
					
					String taxC = Utils.getAttr(language, "bt_tax_type_v");
					String chargesC = Utils.getAttr(language, "bt_charges_type_v");
					String discountC = Utils.getAttr(language, "bt_dicount_type_v");
					
					
					
					if(priceReport) {
						inS = inS.replaceAll("COLUMN_SUBTOTAL_V", saleAmount);
						
						// Tax is blanked only when it is zero and no tax caption is configured; a
						// zero tax with a caption still prints.
						if(taxD == 0 && (taxC == null || taxC.length() == 0))
							tax = "";
						
						inS = inS.replaceAll("COLUMN_TAX_V", tax);
						
						// Zero freight clears both the value and its caption text, so that row
						// prints empty; discount below follows the same rule.
						if(freightD == 0) {
							freightS = "";
							chargesC = "";
							
						}
						inS = inS.replaceAll("COLUMN_FREIGHT_V", freightS);
						inS = inS.replaceAll("COLUMN_FREIGHT", chargesC);
						
						
						if(discountD == 0) {
							discountS = "";
							discountC = "";
							
						}	
						
						inS = inS.replaceAll("COLUMN_DISCOUNT_V", discountS);
						inS = inS.replaceAll("COLUMN_DISCOUNT", discountC);
				
						inS = inS.replaceAll("COLUMN_TOTAL_V", total);
					} else {
							// Cost reports hide every amount except the total, which shows the
							// summed line cost.
							inS = inS.replaceAll("COLUMN_SUBTOTAL_V", "&nbsp;");
							inS = inS.replaceAll("COLUMN_TAX_V", "&nbsp;");
							inS = inS.replaceAll("COLUMN_FREIGHT_V", "&nbsp;");
							inS = inS.replaceAll("COLUMN_DISCOUNT_V", "&nbsp;");
							inS = inS.replaceAll("COLUMN_TOTAL_V", costS);
					}
					state = order.getStatus();
					inS = inS.replaceAll("DUE_DATE_PAID", orderDueDateS);
					
					String invcDueDate = settings.getDueDateInv();
					String totalD = settings.getTotalDueInv();
											
					// Runs with the report's own priceReport flag, so cost reports get blank
					// amount captions but still a total caption.
					inS = resetInvoiceAttrs(inS, priceReport);
					
					
					// Any "&" not followed by "n" becomes "&amp;" so the XHTML parser accepts the
					// text, and "&nbsp;" entities survive. Because the pattern also consumes the
					// next character, "&x" ends up as "&amp;" with the x gone. So "A&B" renders as
					// "A&amp;" and the B is lost.
					inS = inS.replaceAll("&[^n]", "&amp;");
				
				} catch(Exception ex) {
					ex.printStackTrace();
				}

			}
			// The filled text is echoed to standard output between rule lines.
			System.out.println(
			"===================================================================");
			System.out.println(inS);
			System.out.println(
			"===================================================================");
			return inS;
	}

	/**
	 * Time-sheet filler with a three-column table (blank label, normal time, overtime) built by
	 * fillTimeSheetEntries. Every amount value and caption is blanked. A missing template file
	 * returns null.
	 */
	public String fillReportTimesheet(File reportFile, Order order, String shipAddress) {
		String type = order.getOrderType();
		Vector<String> captions = new Vector<String>();
		CompanySettings settings = CompanySettings.getInstance();
	
	
		captions.add("&nbsp;");
		
		captions.add(PropNames.getS("bt_normal_time"));
		captions.add(PropNames.getS("bt_overtime"));
		
		// Three captions select the three-cell header template.
		String headers = fillOrderHLinesC(captions, order.getOrderType());
		
		String headerS = "";
		String footerS = "";
		

		// Customer info
		String customerId = order.getCustomer();
		String customerShipAddress = "";
		String customerAddress = " ";
		String customerName0 = "";
		
		// Only the name and billing address are resolved here; the ship-address token is replaced
		// with an empty string.
		if(customerId != null && customerId.length() > 0) {
			customerName0 = customerId;
			try {
				String customerStr = order.getCustomer();
				Hashtable<String, String> customer = 
					downloadTheCustomerData(customerStr);
				if(customer != null) {
					customerName0 = customer.get("Customer_Name");
					customerAddress = CustomerTableModel.prepareCustomerAddress(customer);
					customerAddress = customerAddress.trim();
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
			String state = order.getStatus();
			
			String description = order.getDescription();
			if(description == null)
				description = "";
			String memo = "";
			if(memo == null)
				memo = "";
			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
			String orderDateS = df.format(order.getOrderDate());
			
			String orderDueDateS = orderDateS;
			if(order.getDueDate() != null)
				orderDueDateS = df.format(order.getDueDate());
			
			
			
			Vector<OrderLine> orderLinesVector = order.getOrderLines();
			String orderLines = "";
			
			boolean taxInclusive = true;
			if(order.getTaxApplied() != null) {
				taxInclusive = order.getTaxApplied().equals("1");

			}
			
			String templateLine = "";
			
			orderLines = fillTimeSheetEntries(order, 
					captions);
			
			
			boolean taxIncluded = taxInclusive;
			String inS = null;
		
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			if(reportFile != null && reportFile.exists() && reportFile.isFile()) {
				try  {
					FileInputStream is = new FileInputStream(reportFile);
					
					Utils.copyStream(is, os);
					inS = new String(os.toByteArray());
				
					if(orderDateS == null)
						orderDateS = "";
					if(customerName0 == null)
						customerName0 = "";
					if(customerAddress == null)
						customerAddress = "";
				//Company info	
			
					CompanySettings companySettings = CompanySettings.getInstance();
					
					inS = inS.replaceAll("COMPANY_NAME", companySettings.getCmpName());


					String addLogo = companySettings.getInvInclLogo();
					String logoFileName = companySettings.getInvLogoFile();
					if(addLogo == null || (addLogo != null && addLogo.equals("1"))) {
						if(logoFileName != null && logoFileName.length() > 0)
							logoFileName = logoFileName;
						String imageStr = "";

						inS = inS.replaceAll("IMG_NAME", imageStr);

					} else
						inS = inS.replaceAll("IMG_NAME", "");


					inS = inS.replaceAll("ACN", companySettings.getCmpId());
					inS = inS.replaceAll("COMPANY_ABN", companySettings.getCmpIdSecond());
					String phone = companySettings.getCmpPhone();
					if(phone != null && phone.length() > 0)
						phone = "Phone: " + phone;
					inS = inS.replaceAll("PHONE", phone);
					String fax = companySettings.getCmpFax();
					if(fax != null && fax.length() > 0)
						fax = "Fax: " + fax; 
					inS = inS.replaceAll("FAX", fax);
					String email = companySettings.getCmpEmail();
					if(email != null && email.length() > 0)
						email = "Email: " + email;
					
					inS = inS.replaceAll("EMAIL", email);
				
					inS = inS.replaceAll("ADDRESS", companySettings.getCmpAddress());
				
				
				
					inS = inS.replaceAll("DATE_V", orderDateS);
			
					String numberS = order.getOrderId();
					if(numberS == null || numberS.length() == 0)
						numberS = NumberUtils.formatBigInteger(null, 
								new BigInteger(Long.toString(order.getId())));
					// Unlike the batch report, the number is shown; an empty order id falls back
					// to the numeric record id formatted by NumberUtils.
					inS = inS.replaceAll("NUMBER_V", numberS);			

					inS = inS.replaceAll("COLUMN_CUSTOMER_ADDR", customerAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_SHIP_ADDR", customerShipAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_NAME", customerName0);
					
					
					String typeS = type;
					typeS = AccountingUtils.decodeInvoiceType(typeS);
					String typeDocS = typeS.toUpperCase();
					inS = inS.replaceAll("DOCUMENT_TYPE", typeDocS);

					inS = inS.replaceAll("ORDER_LINES_H", headers);
					inS = inS.replaceAll("ORDER_LINES", orderLines);

					
					
					// Subtotal value and caption are both blanked, so the time sheet prints no
					// subtotal text.
					inS = inS.replaceAll("COLUMN_SUBTOTAL_V", "&nbsp;");
					inS = inS.replaceAll("COLUMN_SUBTOTAL", "&nbsp;");


					String imageStr = "";
					
					String addSig = companySettings.getInvSignIncl();
					if(addSig.equals("1")) {
						
						String head = companySettings.getInvSignHeader();
						String foot = companySettings.getInvSignFooter();
						
						String filename = null;
						if(filename != null && filename.length() > 0) {
							File imgFile = new File(filename);
							if(imgFile.exists()) {
								
								imageStr = "<img src=\"" + filename +	"\" width=60% height=60%></img>";
								if(foot.length() > 0) {
									SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
									String dateStr = df1.format(new Date());
									imageStr = "<table width=\"70%\"><tr>" + 
									"<td valign=\"bottom\">" +  imageStr + "</td><td valign=\"center\"> " +  foot + " " + dateStr + "</td></tr>" +
									"</table>";
													
								}
								if(head.length() > 0) {
									head = head.replaceAll("\n", "<br/>");
									imageStr = head + "<br/>" + imageStr;
								}
							}
						}
					}
					inS = inS.replaceAll("SIGNATURE_IMG", imageStr);
					String footer = getReportFooter(order);
					if(memo == null || memo.length() == 0)
						memo = getReportMemo(order);
					
					inS = inS.replaceAll("PAGE_FOOTER", footer);
					if(memo != null && memo.length() > 0) {
						memo = memo.replaceAll("\n", "<BR/>");
						inS = inS.replaceAll("COMMENT_TEXT", memo);
					} else
						inS = inS.replaceAll("COMMENT_TEXT", "&nbsp;");
					
					
					String language = PropNames.languageS;
					

					inS = inS.replaceAll("COLUMN_TAX_V", "&nbsp;");

					inS = inS.replaceAll("COLUMN_TAX", "&nbsp;");
					inS = inS.replaceAll("COLUMN_FREIGHT_V", "&nbsp;");

					inS = inS.replaceAll("COLUMN_FREIGHT", "&nbsp;");

					inS = inS.replaceAll("COLUMN_DISCOUNT_V", "&nbsp;");
					inS = inS.replaceAll("COLUMN_DISCOUNT", "&nbsp;");
			
					inS = inS.replaceAll("COLUMN_TOTAL_V", "&nbsp;");
					inS = inS.replaceAll("COLUMN_TOTAL", "&nbsp;");
					
					state = order.getStatus();
					
					inS = inS.replaceAll("DUE_DATE_PAID", orderDueDateS);
					
					String invcDueDate = settings.getDueDateInv();
					String totalD = settings.getTotalDueInv();
											
					// Amount captions are already blanked, so here resetInvoiceAttrs mainly fills
					// the date, number and customer captions.
					inS = resetInvoiceAttrs(inS, true);
					
					
					// Any "&" not followed by "n" becomes "&amp;", and the character after it is
					// consumed along with it.
					inS = inS.replaceAll("&[^n]", "&amp;");
				
				} catch(Exception ex) {
					ex.printStackTrace();
				}

			}
			return inS;
	}

	/**
	 * Single-order invoice filler: builds captions from settings, reads amounts from the order,
	 * resolves billing and ship address, fills the template and adapts the document title for
	 * quotes and invoices.
	 */
	public String fillReportAddr(File reportFile, Order order, String shipAddress) {
		String type = order.getOrderType();
		Vector<String> captions = new Vector<String>();
		CompanySettings settings = CompanySettings.getInstance();
	
		// Item numbers are a non-quote column and the image column a quote-only one, so these two
		// settings never both add a caption to one document.
		if(settings.getInvItemNu().equals("1") && !type.equals("Quote"))
			captions.add(settings.getItemNuInvL());
		
		if(settings.getInvImage().equals("1") && type.equals("Quote"))
			captions.add("&nbsp;");
		
		captions.add(settings.getNameInvL());
		
		if(settings.getInvDescription().equals("1"))
			captions.add(settings.getDescriptionInvL());
		
		captions.add(settings.getQntyInvL());
		
		
		
		// The price column is left out only when prices are hidden (getInvNotPrice "1").
		// fillOrderHLines still writes the price caption into the next position regardless.
		if(!settings.getInvNotPrice().equals("1"))
			captions.add(settings.getPriceInvL());
		
		if(settings.getInvTax().equals("1"))
			captions.add(settings.getTaxInvL());

		if(settings.getInvTotal().equals("1"))
			captions.add(settings.getTotalInvL());
		
		
		
		
		
		String headers = fillOrderHLines(captions, order.getOrderType());
		
		
		String total = NumberUtils.showMoneyA(order.getTotal());
		String tax = NumberUtils.showMoneyA(order.getTax());
		String taxName = order.getTaxType();
		// Net is total minus tax; total 55.00 with tax 5.00 starts the subtotal at 50.00 before
		// discount and freight adjust it below.
		String netAmountS = NumberUtils.subtractMoney(total, tax);
		
		String grossAmountS = total;
		String headerS = "";
		String footerS = "";
		
		String freightS = NumberUtils.showMoneyA(order.getFreight());
		String discountS = NumberUtils.showMoneyA(order.getDiscount());
		double freightD = NumberUtils.stringToMoney(freightS);
		double discountD = NumberUtils.stringToMoney(discountS);
		double taxD = NumberUtils.stringToMoney(tax);
		
		String saleAmount =  netAmountS;
		
		// Customer info
		String customerId = order.getCustomer();
		String customerShipAddress = "";
		String customerAddress = " ";
		String customerName0 = "";
		
		if(customerId != null && customerId.length() > 0) {
			customerName0 = customerId;
			try {
				String customerStr = order.getCustomer();
				Hashtable<String, String> customer = 
					downloadTheCustomerData(customerStr);
				if(customer != null) {
					customerName0 = customer.get("Customer_Name");
					customerAddress = CustomerTableModel.prepareCustomerAddress(customer);
					customerAddress = customerAddress.trim();
					String inclShipAddr = settings.getInvShipAddr();
					if(inclShipAddr != null && inclShipAddr.equals("1")) {
						
						// An explicit ship address wins, otherwise the billing address is
						// repeated; labels are added only when the trimmed ship address is
						// non-empty.
						if(shipAddress == null || shipAddress.length() == 0)
							customerShipAddress = customerAddress;
						else
							customerShipAddress = shipAddress;
						customerShipAddress = customerShipAddress.trim();
						if(customerShipAddress.length() > 0) {
							customerShipAddress = "<B>" + 
							settings.getShipAdInv() +
										" </B>" + customerShipAddress;
							if(customerAddress.length() > 0)
								customerAddress = "<B>" +
										settings.getBillingAdInv()+
										" </B>" + customerAddress ;	
						}
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
			if(discountS.length() > 0 && NumberUtils.stringToMoney(discountS) > 0)  {
				saleAmount = NumberUtils.addMoney(saleAmount, discountS);
			}
			

			if(freightS.length() > 0 && NumberUtils.stringToMoney(freightS) > 0)  {
				saleAmount = NumberUtils.subtractMoney(saleAmount, freightS);
			}

			String state = order.getStatus();
			
			String description = order.getDescription();
			if(description == null)
				description = "";
			String memo = "";
			if(memo == null)
				memo = "";
			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
			String orderDateS = df.format(order.getOrderDate());
			
			String orderDueDateS = orderDateS;
			if(order.getDueDate() != null)
				orderDueDateS = df.format(order.getDueDate());
			
			
			
			Vector<OrderLine> orderLinesVector = order.getOrderLines();
			String orderLines = "";
			
			boolean taxInclusive = true;
			if(order.getTaxApplied() != null) {
				taxInclusive = order.getTaxApplied().equals("1");

			}
			
			String templateLine = "";
			
			orderLines = fillOrderLines(order, captions, 
					false, taxInclusive);
			
			boolean taxIncluded = taxInclusive;
			String inS = null;
			String salef = NumberUtils.showMoneyA(order.getTax());
			String taxTypes = order.getTaxType();

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			String language = PropNames.languageS;
			
			
			if(reportFile != null && reportFile.exists() && reportFile.isFile()) {
				try  {
					FileInputStream is = new FileInputStream(reportFile);
					
					Utils.copyStream(is, os);
					inS = new String(os.toByteArray());
				
					if(orderDateS == null)
						orderDateS = "";
					if(customerName0 == null)
						customerName0 = "";
					if(customerAddress == null)
						customerAddress = "";
					if(saleAmount == null)
						saleAmount = "0.00";
					if(tax == null)
						tax = "0.00";
					if(freightS == null)
						freightS = "0.00";
					if(discountS == null)
						discountS = "0.00";

					if(total == null)
						total = "0.00";
				
					//Company info	
			
					CompanySettings companySettings = CompanySettings.getInstance();
					
					inS = inS.replaceAll("COMPANY_NAME", companySettings.getCmpName());


					String addLogo = companySettings.getInvInclLogo();
					String logoFileName = companySettings.getInvLogoFile();
					if(addLogo == null || (addLogo != null && addLogo.equals("1"))) {
						if(logoFileName != null && logoFileName.length() > 0)
							logoFileName = logoFileName;
						String imageStr = "";

						inS = inS.replaceAll("IMG_NAME", imageStr);

					} else
						inS = inS.replaceAll("IMG_NAME", "");


					inS = inS.replaceAll("ACN", companySettings.getCmpId());
					inS = inS.replaceAll("COMPANY_ABN", companySettings.getCmpIdSecond());
					String phone = companySettings.getCmpPhone();
					if(phone != null && phone.length() > 0)
						phone = "Phone: " + phone;
					inS = inS.replaceAll("PHONE", phone);
					String fax = companySettings.getCmpFax();
					if(fax != null && fax.length() > 0)
						fax = "Fax: " + fax; 
					inS = inS.replaceAll("FAX", fax);
					String email = companySettings.getCmpEmail();
					if(email != null && email.length() > 0)
						email = "Email: " + email;
					
					inS = inS.replaceAll("EMAIL", email);
				
					inS = inS.replaceAll("ADDRESS", companySettings.getCmpAddress());
				
				
				
					inS = inS.replaceAll("DATE_V", orderDateS);
			
					String numberS = order.getOrderId();
					if(numberS == null || numberS.length() == 0)
						numberS = NumberUtils.formatBigInteger(null, 
								new BigInteger(Long.toString(order.getId())));

					inS = inS.replaceAll("COLUMN_CUSTOMER_ADDR", customerAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_SHIP_ADDR", customerShipAddress);
					inS = inS.replaceAll("COLUMN_CUSTOMER_NAME", customerName0);
					
					String typeS = type;
					typeS = AccountingUtils.decodeInvoiceType(typeS);
					String typeDocS = typeS.toUpperCase();
					
					// Quotes take their title from the bt_quite_type_v attribute. When no amount
					// caption at all is configured, they drop the subtotal, total and tax values,
					// and a missing number caption drops the number too. Invoices use
					// bt_receiept_type_v, and every other type prints its decoded name in upper
					// case.
					if(type.equals("Quote")) {
						typeDocS = Utils.getAttr(language, "bt_quite_type_v");
						
						String value3 = Utils.getAttr(language, "bt_subtotal_type_v");
						String value7 = Utils.getAttr(language, "bt_total_type_v");
						String value4 = Utils.getAttr(language, "bt_tax_type_v");
						String value5 = Utils.getAttr(language, "bt_charges_type_v"); 
					
						
						
						// no amount captions configured: hide the amounts
						if(!Utils.isNotEmpyStr(value3) &&
								!Utils.isNotEmpyStr(value7)	
						&& 	!Utils.isNotEmpyStr(value4)
						&& 	!Utils.isNotEmpyStr(value5)
						) {
							
							saleAmount = "";
							total = "";
							tax = "";
						}
						
						String value1 = Utils.getAttr(language, "bt_number_type_v");
						if(!Utils.isNotEmpyStr(value1)) {
							numberS = "";							
						}
						
						
					} else  if(type.equals("Invoice")) {
						typeDocS = Utils.getAttr(language, "bt_receiept_type_v");
					}
					// NUMBER_V is filled only after the quote rule may have emptied numberS.
					inS = inS.replaceAll("NUMBER_V", numberS);		
					inS = inS.replaceAll("DOCUMENT_TYPE", typeDocS);

					inS = inS.replaceAll("ORDER_LINES_H", headers);
					inS = inS.replaceAll("ORDER_LINES", orderLines);

					inS = inS.replaceAll("COLUMN_SUBTOTAL_V", saleAmount);
					String imageStr = "";
					
					String addSig = companySettings.getInvSignIncl();
					if(addSig.equals("1")) {
						
						String head = companySettings.getInvSignHeader();
						String foot = companySettings.getInvSignFooter();
						
						String filename = null;
						if(filename != null && filename.length() > 0) {
							File imgFile = new File(filename);
							if(imgFile.exists()) {
								
								imageStr = "<img src=\"" + filename +	"\" width=60% height=60%></img>";
								if(foot.length() > 0) {
									SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
									String dateStr = df1.format(new Date());
									imageStr = "<table width=\"70%\"><tr>" + 
									"<td valign=\"bottom\">" +  imageStr + "</td><td valign=\"center\"> " +  foot + " " + dateStr + "</td></tr>" +
									"</table>";
													
								}
								if(head.length() > 0) {
									head = head.replaceAll("\n", "<br/>");
									imageStr = head + "<br/>" + imageStr;
								}
							}
						}
					}
					inS = inS.replaceAll("SIGNATURE_IMG", imageStr);
					String footer = getReportFooter(order);
					if(memo == null || memo.length() == 0)
						memo = getReportMemo(order);
					
					inS = inS.replaceAll("PAGE_FOOTER", footer);
					if(memo != null && memo.length() > 0) {
						memo = memo.replaceAll("\n", "<BR/>");
						inS = inS.replaceAll("COMMENT_TEXT", memo);
					} else
						inS = inS.replaceAll("COMMENT_TEXT", "&nbsp;");
					
					
				
					
					String taxC = Utils.getAttr(language, "bt_tax_type_v");
					String chargesC = Utils.getAttr(language, "bt_charges_type_v");
					String discountC = Utils.getAttr(language, "bt_dicount_type_v");
					
					
					
				
					// Each amount is blanked only when its value is zero and its caption is empty;
					// zero freight with a non-empty charges caption still prints its zero value.
					if(taxD == 0 && (taxC == null || taxC.length() == 0))
						tax = "";
					
					inS = inS.replaceAll("COLUMN_TAX_V", tax);
					
					if(freightD == 0 && (chargesC == null || chargesC.length() == 0))
						freightS = "";
					
					inS = inS.replaceAll("COLUMN_FREIGHT_V", freightS);
					
					
					if(discountD == 0 && (discountC == null || discountC.length() == 0))
						discountS = "";
					
					
					inS = inS.replaceAll("COLUMN_DISCOUNT_V", discountS);
					
			
					inS = inS.replaceAll("COLUMN_TOTAL_V", total);
					
					state = order.getStatus();
				
					inS = inS.replaceAll("DUE_DATE_PAID", orderDueDateS);
					
					String invcDueDate = settings.getDueDateInv();
					String totalD = settings.getTotalDueInv();
					
					
					
					// Captions come last; by now every value token is gone, so priceReport true
					// fills all amount captions.
					inS = resetInvoiceAttrs(inS, true);
					
					
					
					// Any "&" not followed by "n" becomes "&amp;", keeping "&nbsp;" intact. The
					// pattern eats the following character, so "A&B" becomes "A&amp;".
					// Placeholders must be filled before this step runs.
					inS = inS.replaceAll("&[^n]", "&amp;");
				
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			System.out.println(
			"================================================================ inS");
			System.out.println(inS);
			System.out.println("================================================================ inS");
			return inS;
	}

	
	/**
	 * This fills the caption tokens with language-specific labels. It must run after every
	 * "COLUMN_*_V" value token has been replaced, because "COLUMN_TAX" would also match inside
	 * "COLUMN_TAX_V". When priceReport is false, the amount captions are blanked with "&nbsp;"
	 * instead.
	 */
	public static String resetInvoiceAttrs(String in, boolean priceReport) {
		// The language comes from PropNames.languageS at call time, so captions follow the current
		// language setting.
		String language = PropNames.languageS;
		System.out.println("resetInvoiceAttrs ====================================");
		System.out.println(language);
		
		String value = Utils.getAttr(language, "bt_date_type_v");
		in = in.replaceAll("DATE_CAPTION", value);
		
		String value1 = Utils.getAttr(language, "bt_number_type_v");
		in = in.replaceAll("NUMBER_CAPTION", value1);
		
		String value2 = Utils.getAttr(language, "bt_inssued_to_type_v");
		in = in.replaceAll("COLUMN_CUSTOMER_CAPTION", value2);
		if(priceReport) {
			String value3 = Utils.getAttr(language, "bt_subtotal_type_v");
			System.out.println(value3);
			in = in.replaceAll("COLUMN_SUBTOTAL", value3);
		
			String value4 = Utils.getAttr(language, "bt_tax_type_v");
			
			in = in.replaceAll("COLUMN_TAX", value4);
			
			String value5 = Utils.getAttr(language, "bt_charges_type_v");
			in = in.replaceAll("COLUMN_FREIGHT", value5);
			
					
			String value6 = Utils.getAttr(language, "bt_dicount_type_v");
			in = in.replaceAll("COLUMN_DISCOUNT", value6);
		
		} else {
			in = in.replaceAll("COLUMN_SUBTOTAL", "&nbsp;");
			in = in.replaceAll("COLUMN_TAX", "&nbsp;");
			in = in.replaceAll("COLUMN_FREIGHT", "&nbsp;");
			in = in.replaceAll("COLUMN_DISCOUNT", "&nbsp;");
			
		}
		// The total caption is filled in both modes, so cost reports still label their total.
		String value7 = Utils.getAttr(language, "bt_total_type_v");
		in = in.replaceAll("COLUMN_TOTAL", value7);

	
		return in;
	}
	
	
	
	
	/**
	 * The Quote match ignores case; a null or any other type gets the invoice footer.
	 */
	public static String getReportFooter(Order order) {
		CompanySettings companySettings = CompanySettings.getInstance();
		String type = order.getOrderType();
	
		if(type != null && type.equalsIgnoreCase("Quote"))
			return companySettings.getQuoteFooter();
		else
			return companySettings.getInvoiceFooter();
	}
	
	/**
	 * A memo that is only whitespace counts as absent; the quote or invoice default then applies,
	 * by the same type rule as the footer.
	 */
	public static String getReportMemo(Order order) {
		String memo = order.getMemo();
		if(memo != null) {
			memo = memo.trim();
			if(memo.length() > 0)
				return memo;
		}
		CompanySettings companySettings = CompanySettings.getInstance();
		String type = order.getOrderType();
		if(type != null && type.equalsIgnoreCase("Quote"))
			return companySettings.getQuoteMemo();
		else
			return companySettings.getInvoiceMemo();
	}

	/**
	 * Fills one header row. The template is chosen by caption count: three or fewer, or more than
	 * seven, use the three-cell row. Captions go in a fixed sequence (leading image or item
	 * column, name, description, quantity, price, tax, total), and position tracks the next free
	 * token.
	 */
	public static String fillOrderHLines(Vector<String> captions, String type) {
		String templateLine = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_H0</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H2</th></tr>\n";
		int sz = captions.size();
		switch(sz) {
		case 4: 	templateLine = orderLineHRow4;
		break;
		case 5: 	templateLine = orderLineHRow5;
		break;
		case 6: 	templateLine = orderLineHRow6;
		break;
		case 7: 	templateLine = orderLineHRow7;
		break;
		default: templateLine = orderLineHRow3; 
		}
		
	
		CompanySettings settings = CompanySettings.getInstance();
		int position = 0;
		String pattern = "";
		
		
		// Quotes open with a blank image column only if the image caption was added; other types
		// open with the item-number column only if its label is among the captions.
		if(type.equalsIgnoreCase("Quote")) {
			if(captions.contains("&nbsp;")) {
				templateLine = templateLine.replaceAll("COLUMN_H"+position,
						"&nbsp;");
				position++;
			}
			
		} else {
			if(captions.contains(settings.getItemNuInvL())) {
				templateLine = templateLine.replaceAll("COLUMN_H"+position, settings.getItemNuInvL());
				position++;
			}
		}
		
		boolean containsCaption = captions.contains(settings.getDescriptionInvL());
		
		pattern = "COLUMN_H"+Integer.toString(position);
		
		// The name header cell gets a width attribute: replacing ">" plus the token inserts it
		// just before the tag's closing bracket, so "#FFFFFF     >COLUMN_H1" becomes "#FFFFFF
		// width='40%'>COLUMN_H1". It is 40% when a description column follows and 50% otherwise.
		if(templateLine != orderLineRow3) {
			if(containsCaption)
				templateLine = templateLine.replaceAll(">" + pattern, 
					"width='40%'>" + pattern);
			else
				templateLine = templateLine.replaceAll(">" + pattern, 
				"width='50%'>" + pattern);
		}
		templateLine = templateLine.replaceAll(pattern, settings.getNameInvL());
		position++;
		
		if(containsCaption) {
			pattern = "COLUMN_H"+Integer.toString(position);
			templateLine = templateLine.replaceAll(">" + pattern, 
				"width='40%'>" + pattern);
			
			templateLine = templateLine.replaceAll(pattern, settings.getDescriptionInvL());
			position++;
		}
		
		// Quantity and price are always placed after name/description here. In fillReportAddr,
		// however, price is left out when getInvNotPrice is "1" (prices hidden), and then the header
		// positions shift relative to the captions.
		pattern = "COLUMN_H"+Integer.toString(position);
		templateLine = templateLine.replaceAll(pattern, settings.getQntyInvL());
		position++;

		pattern = "COLUMN_H"+Integer.toString(position);
		templateLine = templateLine.replaceAll(pattern, settings.getPriceInvL());
		position++;
		
		// Tax and total take the next free tokens only when their labels are among the captions,
		// keeping the counter aligned with the row template.
		if(captions.contains(settings.getTaxInvL())) {
			pattern = "COLUMN_H"+Integer.toString(position);			
			templateLine = templateLine.replaceAll(pattern, settings.getTaxInvL());
		position++;
		}
		
		if(captions.contains(settings.getTotalInvL())) {
			pattern = "COLUMN_H"+Integer.toString(position);
			templateLine = templateLine.replaceAll(pattern, settings.getTotalInvL());
			position++;
		}
		
		return templateLine;
	}
	
	/**
	 * Generic header filler: captions are written in list order into COLUMN_H0, H1 and so on, and
	 * each cell also gets width='40%' inserted before its closing bracket.
	 */
	public static String fillOrderHLinesC(Vector<String> captions, String type) {
		String templateLine = "<tr bgcolor='#CCCCCC'><th align=left  bgcolor=#FFFFFF  height=20  width=60% >COLUMN_H0</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H1</th><th align=right  bgcolor=#FFFFFF  height=20  width=20% >COLUMN_H2</th></tr>\n";
		int sz = captions.size();
		switch(sz) {
		case 4: 	templateLine = orderLineHRow4;
		break;
		case 5: 	templateLine = orderLineHRow5;
		break;
		case 6: 	templateLine = orderLineHRow6;
		break;
		case 7: 	templateLine = orderLineHRow7;
		break;
		default: templateLine = orderLineHRow3; 
		}
		
	
		CompanySettings settings = CompanySettings.getInstance();
		int position = 0;
		String pattern = "";
		
		
		
		
		boolean containsCaption = captions.contains(settings.getDescriptionInvL());
		
		for(int i = 0; i < captions.size(); i ++) {
		
			pattern = "COLUMN_H"+Integer.toString(position);
			templateLine = templateLine.replaceAll(">" + pattern, 
					"width='40%'>" + pattern);
			templateLine = templateLine.replaceAll(pattern, captions.get(i));
			position++;
		}
	
		
		
		return templateLine;
	}

	
	
	/**
	 * Builds the table body for several orders. The row template is chosen by caption count, and
	 * each order gets a heading row with its name and memo. Then comes one row per line, whose
	 * cells follow the same column sequence as fillOrderHLines. With priceReport false, line cost
	 * is printed instead of price.
	 */
	public static String fillOrderLines(Vector<Order> orders,
			Vector<String> captions, 
			boolean recalculatePrice, boolean taxInclusive, boolean priceReport) {
		if(orders == null || orders.size() == 0)
			return "";
		
		Order order0 = orders.get(0);
		String type = order0.getOrderType();
		
		String templateLine = type.equalsIgnoreCase("Quote") ?
				orderLineRowImages : orderLineRow;
		String orderLinesS = "";
		
		int sz = captions.size();
		switch(sz) {
		case 4: 	templateLine = orderLineRow4;
		break;
		case 5: 	templateLine = orderLineRow5;
		break;
		case 6: 	templateLine = orderLineRow6;
		break;
		case 7: 	templateLine = orderLineRow7;
		break;
		default: templateLine = orderLineRow3; 
		}
		
		String imageStr = "&nbsp;";
		boolean taxIncluded = true;
		
		CompanySettings settings = CompanySettings.getInstance();
		
		for(int i = 0; i < orders.size(); i++) {
			Order order = orders.get(i);
			
			String total = NumberUtils.showMoneyA(order.getTotal());
			String tax = NumberUtils.showMoneyA(order.getTax());
			String taxName = order.getTaxType();
			String netAmountS = NumberUtils.subtractMoney(total, tax);
			
			Vector<OrderLine> lines = order.getOrderLines();
			if(order.getTaxApplied() != null) {
				taxIncluded = order.getTaxApplied().equals("1");

			}
			String orderLines = "";
			
			// heading row for each order: name and memo in the first column
			String lineS0 = templateLine;
			
			// Tokens 0 to 7 are cleared, which covers the widest seven-cell template; tokens
			// absent from the chosen template simply match nothing.
			for(int k = 0; k < 8; k++) {
				String pattern0 = "COLUMN_" + Integer.toString(k);
				if(k == 0) {
					String memo = order.getTheMemo();
					String name = order.getName();
					
					String nameStr  = "";
					if(name != null && name.length() > 0)
						nameStr += "<b>" + name + "</b><br/>";
					if(memo != null && memo.length() > 0)
						nameStr += "<i>" + memo + "</i><br/>";
					// An order with neither name nor memo gets a blank first cell; otherwise the
					// name in bold and the memo in italics sit between line breaks.
					if(nameStr.length() == 0)
						lineS0 = lineS0.replaceAll(pattern0,
								"&nbsp;");
					else
						lineS0 = lineS0.replaceAll(pattern0,
							"<br/>" + nameStr + "<br/>\n");
					
					
				
				} else
					lineS0 = lineS0.replaceAll(pattern0,
							"&nbsp;");
			}
			orderLines += lineS0 + "\n"; 
			
			
			if(lines.size() > 0) {
				for(OrderLine line : lines) {
					String name = line.getName();
					String productId = line.getProductId(); 
					imageStr = "&nbsp;";
					
					
					String itemTaxName = "";
					String itemTaxName0 = "";
					String taxRate = "0.0";
					
					
					String itemNu = "";
					String description = "";
					// A named line without a product id is matched to stock by name. When a stock
					// record is found, its image, item number and description are used; otherwise
					// they stay blank.
					if(name == null) {
						name = "";
					} else if(name != null && name.length() > 0) {
						
						if(productId == null || productId.length() == 0)
							productId = StockTableModel.getStockRecordId(name);
						
						if(productId != null && productId.length() > 0) {
							
							String filename = StockTableModel.getImageLocation(productId);
							if(filename != null && filename.length() > 0) {
								// The regex matches one backslash, so a path such as C:\img\a.png
								// becomes C:/img/a.png for the img tag.
								filename = filename.replaceAll("\\\\", "/");
								imageStr = "<img src=\"" + 
								filename + "\"></img>";
							}
							Hashtable<String, String> stockData = 
								StockTableModel.getStockRecord(productId);
							
								itemNu = productId;
								description = stockData.get("Product_Description");
						}
					}
					
					// Missing quantity counts as 1 and missing price as 0.00, so incomplete lines
					// still get a total; no quantity at 4.00 totals 4.00.
					String quantity = line.getQuantity();
					if(quantity == null || quantity.length() == 0)
						quantity = "1";
					
					String price = line.getPrice();
					if(!priceReport)
						price = line.getCost();
					
					if(price == null  || price.length() == 0)
						price = "0.00";
					
					String lineS = templateLine;
					// Both fillers in this class pass false here, so the printed price is the
					// stored one.
					if(recalculatePrice) {
						Vector<String> priceTax = 
							AccountingUtils1.calculatePriceAndTax(price, order.getTaxType(),
									taxInclusive);
					
						price = priceTax.elementAt(0);
					}
					
					// position advances only for captions that are present, mirroring
					// fillOrderHLines so each value lands under its header.
					int position = 0;
					String pattern = "";
					if(type.equalsIgnoreCase("Quote")) {
						if(captions.contains("&nbsp;")) {
							lineS = lineS.replaceAll("COLUMN_0",//image
									imageStr);
							position++;
							
						}
						
					} else {
						if(captions.contains(settings.getItemNuInvL())) {
							lineS = lineS.replaceAll("COLUMN_0",//Item Number
									itemNu);
							position++;
							
						}
						
					}
					
					boolean containsCaption = captions.contains(settings.getDescriptionInvL());
					
					if(captions.contains(settings.getNameInvL())) {
						
						pattern = "COLUMN_"+Integer.toString(position);
						// With three or fewer captions, the row template already fixes the widths;
						// otherwise the name cell is narrowed to 40% only when a description
						// column follows.
						if(templateLine != orderLineRow3 && containsCaption) 
						
							lineS = lineS.replaceAll(">" + pattern, 
									"width='40%'>" + pattern);
						
						
						lineS = lineS.replaceAll(pattern,
							name);
						position++;
					}
					
					if(containsCaption) {
						pattern = "COLUMN_"+Integer.toString(position);
						lineS = lineS.replaceAll(">" + pattern, 
							"width='40%'>" + pattern);
						
						lineS = lineS.replaceAll(pattern,
								description);
						position++;
					}
					
					if(captions.contains(settings.getQntyInvL())) {
						pattern = "COLUMN_"+Integer.toString(position);
						lineS = lineS.replaceAll(pattern,
								quantity);
						position++;
					}
					
					if(captions.contains(settings.getPriceInvL())) {
						pattern = "COLUMN_"+Integer.toString(position);
						lineS = lineS.replaceAll(pattern,
								price);
						position++;
					}
					
					if(captions.contains(settings.getTaxInvL())) {
						pattern = "COLUMN_"+Integer.toString(position);
						lineS = lineS.replaceAll(pattern,
								itemTaxName);
						position++;
					}
					
					// Line total is price times quantity; quantity 2 at 12.50 gives 25.00.
					if(captions.contains(settings.getTotalInvL())) {
						String total0 = 
							NumberUtils.multiplyMoney(price, quantity);
						pattern = "COLUMN_"+Integer.toString(position);
						lineS = lineS.replaceAll(pattern,
								total0);
						position++;
					}
					
					orderLines += lineS;
				}
			} else {
				// no lines: a single row built from the order itself
				int position = 0;
				String pattern = "";
				String description = order.getDescription();
				
				String lineS = templateLine;
				if(type.equalsIgnoreCase("Quote")) {
					if(captions.contains("&nbsp;")) {
						lineS = lineS.replaceAll("COLUMN_0",
								"&nbsp;");
						position++;
					
					}
					
				} else {
					if(captions.contains(settings.getItemNuInvL())) {
						lineS = lineS.replaceAll("COLUMN_0",//Item Number
								"&nbsp;");
						position++;
					
					}
					
				}
				
				// Without lines, the order itself becomes the row. Its description fills the name
				// cell, quantity is 1, and the net amount fills both price and total; total 110.00
				// with tax 10.00 shows 100.00 in each.
				pattern = "COLUMN_"+Integer.toString(position);//name
				lineS = lineS.replaceAll(pattern,
						description);
				position++;
				
				
				if(captions.contains(settings.getDescriptionInvL())) {
					pattern = "COLUMN_"+Integer.toString(position);//description
					lineS = lineS.replaceAll(pattern,
							"&nbsp;");
					position++;
				}
				
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						"1");
				position++;
				
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						netAmountS);
				position++;
				
				if(captions.contains(settings.getTaxInvL())) {
					pattern = "COLUMN_"+Integer.toString(position);
					lineS = lineS.replaceAll(pattern,// tax
							order.getTaxType());
					position++;
				}
				
				if(captions.contains(settings.getTotalInvL())) {
					pattern = "COLUMN_"+Integer.toString(position);
					lineS = lineS.replaceAll(pattern,
							netAmountS);
					position++;
				}
				
				orderLines = lineS;
			}
			// Each order's block is appended to the running result, followed by a newline.
			orderLinesS += orderLines + "\n";
		}
		return orderLinesS;
	}

/**
 * Single-order body builder with the same column logic as the batch version, but with no heading
 * row, and it always uses the line price.
 */
public static String fillOrderLines(Order order,
		Vector<String> captions, 
		boolean recalculatePrice, boolean taxInclusive) {
	String total = NumberUtils.showMoneyA(order.getTotal());
	String tax = NumberUtils.showMoneyA(order.getTax());
	String taxName = order.getTaxType();
	String netAmountS = NumberUtils.subtractMoney(total, tax);
	
	String type = order.getOrderType();
	
	Vector<OrderLine> lines = order.getOrderLines();
	String orderLines = "";
	String templateLine = type.equalsIgnoreCase("Quote") ?
			orderLineRowImages : orderLineRow;
	
	int sz = captions.size();
	
	switch(sz) {
	case 4: 	templateLine = orderLineRow4;
	break;
	case 5: 	templateLine = orderLineRow5;
	break;
	case 6: 	templateLine = orderLineRow6;
	break;
	case 7: 	templateLine = orderLineRow7;
	break;
	default: templateLine = orderLineRow3; 
	}
	
	String imageStr = "&nbsp;";
	boolean taxIncluded = true;
	
	if(order.getTaxApplied() != null) {
		taxIncluded = order.getTaxApplied().equals("1");

	}
	CompanySettings settings = CompanySettings.getInstance();
	
	if(lines.size() > 0) {
		for(OrderLine line : lines) {
			String name = line.getName();
			String productId = line.getProductId(); 
			imageStr = "&nbsp;";
			
			
			String itemTaxName = "";
			String itemTaxName0 = "";
			String taxRate = "0.0";
			
			
			String itemNu = "";
			String description = "";
			if(name == null) {
				name = "";
			} else if(name != null && name.length() > 0) {
				
				if(productId == null || productId.length() == 0)
					productId = StockTableModel.getStockRecordId(name);
				
				if(productId != null && productId.length() > 0) {
					
					String filename = StockTableModel.getImageLocation(productId);
					if(filename != null && filename.length() > 0) {
						filename = filename.replaceAll("\\\\", "/");
						// The image tag is self-closed here, where the batch version writes an
						// explicit closing tag.
						imageStr = "<img src=\"" + 
						filename + "\" />";
					}
					Hashtable<String, String> stockData = 
						StockTableModel.getStockRecord(productId);
					
						itemNu = productId;
						description = stockData.get("Product_Description");
				}
			}
			
			String quantity = line.getQuantity();
			if(quantity == null || quantity.length() == 0)
				quantity = "1";
			
			String price = line.getPrice();
			if(price == null  || price.length() == 0)
				price = "0.00";
			
			String lineS = templateLine;
			
			if(recalculatePrice) {
				Vector<String> priceTax = 
					AccountingUtils1.calculatePriceAndTax(price, order.getTaxType(),
							taxInclusive);
			
				price = priceTax.elementAt(0);
			}
			
			int position = 0;
			String pattern = "";
			if(type.equalsIgnoreCase("Quote")) {
				if(captions.contains("&nbsp;")) {
					lineS = lineS.replaceAll("COLUMN_0",//image
							imageStr);
					position++;
					
				}
				
			} else {
				if(captions.contains(settings.getItemNuInvL())) {
					lineS = lineS.replaceAll("COLUMN_0",//Item Number
							itemNu);
					position++;
					
				}
				
			}
			
			boolean containsCaption = captions.contains(settings.getDescriptionInvL());
			
			if(captions.contains(settings.getNameInvL())) {
				
				pattern = "COLUMN_"+Integer.toString(position);
				if(templateLine != orderLineRow3 && containsCaption) 
				
					lineS = lineS.replaceAll(">" + pattern, 
							"width='40%'>" + pattern);
				
				
				lineS = lineS.replaceAll(pattern,
					name);
				position++;
			}
			
			if(containsCaption) {
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(">" + pattern, 
					"width='40%'>" + pattern);
				
				lineS = lineS.replaceAll(pattern,
						description);
				position++;
			}
			
			if(captions.contains(settings.getQntyInvL())) {
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						quantity);
				position++;
			}
			
			if(captions.contains(settings.getPriceInvL())) {
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						price);
				position++;
			}
			
				
			if(captions.contains(settings.getTaxInvL())) {
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						itemTaxName);
				position++;
			}
			
			if(captions.contains(settings.getTotalInvL())) {
				String total0 = 
					NumberUtils.multiplyMoney(price, quantity);
				pattern = "COLUMN_"+Integer.toString(position);
				lineS = lineS.replaceAll(pattern,
						total0);
				position++;
			}
			
			orderLines += lineS;
		}
	} else {
		// no lines: a single row built from the order itself
		int position = 0;
		String pattern = "";
		String description = order.getDescription();
		
		String lineS = templateLine;
		if(type.equalsIgnoreCase("Quote")) {
			if(captions.contains("&nbsp;")) {
				lineS = lineS.replaceAll("COLUMN_0",
						"&nbsp;");
				position++;
			
			}
			
		} else {
			if(captions.contains(settings.getItemNuInvL())) {
				lineS = lineS.replaceAll("COLUMN_0",//Item Number
						"&nbsp;");
				position++;
			
			}
			
		}
		
		pattern = "COLUMN_"+Integer.toString(position);//name
		lineS = lineS.replaceAll(pattern,
				description);
		position++;
		
		
		if(captions.contains(settings.getDescriptionInvL())) {
			pattern = "COLUMN_"+Integer.toString(position);//description
			lineS = lineS.replaceAll(pattern,
					"&nbsp;");
			position++;
		}
	
		pattern = "COLUMN_"+Integer.toString(position);
		lineS = lineS.replaceAll(pattern,
				"1");
		position++;
		
		pattern = "COLUMN_"+Integer.toString(position);
		lineS = lineS.replaceAll(pattern,
				netAmountS);
		position++;
		
		if(captions.contains(settings.getTaxInvL())) {
			pattern = "COLUMN_"+Integer.toString(position);
			lineS = lineS.replaceAll(pattern,// tax
					order.getTaxType());
			position++;
		}
		
		if(captions.contains(settings.getTotalInvL())) {
			pattern = "COLUMN_"+Integer.toString(position);
			lineS = lineS.replaceAll(pattern,
					netAmountS);
			position++;
		}
		
		orderLines = lineS;
	}
	// The built rows are echoed to standard output between rule lines.
	System.out.println(
	"====================================================");
System.out.println(orderLines);
System.out.println(
				"====================================================");
	return orderLines;
}

/**
 * Builds time-sheet rows in the three-cell template: the line name, its quantity as normal time
 * and its product id as overtime, the times defaulting to 0 when empty. With no lines, a single
 * blank row is returned.
 */
public static String fillTimeSheetEntries(Order order,
		Vector<String> captions) {
	String total = NumberUtils.showMoneyA(order.getTotal());
	String tax = NumberUtils.showMoneyA(order.getTax());
	String taxName = order.getTaxType();
	String netAmountS = NumberUtils.subtractMoney(total, tax);
	
	String type = order.getOrderType();
	
	Vector<OrderLine> lines = order.getOrderLines();
	String orderLines = "";
	String templateLine = orderLineRow3;
	

	
	String imageStr = "&nbsp;";
	boolean taxIncluded = true;
	
	
	CompanySettings settings = CompanySettings.getInstance();
	
	if(lines.size() > 0) {
		for(OrderLine line : lines) {
			String name = line.getName();
			// the product id field carries the overtime value
			String overTime = line.getProductId();
			String normalType = line.getQuantity();
			if(normalType == null || normalType.length() == 0)
				normalType = "0";
			
			if(overTime == null || overTime.length() == 0)
				overTime = "0";
			
			
			
			
			String lineS = templateLine;
			int position = 0;
			String pattern = "";
			
				pattern = "COLUMN_0";
				
				// The first cell gets width='40%' inserted before its closing bracket, next to the
				// template's own width attribute.
				lineS = lineS.replaceAll(">" + pattern, 
						"width='40%'>" + pattern);
				
				lineS = lineS.replaceAll(pattern,
					name);
			
				
				
				pattern = "COLUMN_1";
				lineS = lineS.replaceAll(pattern,
						normalType);
				
				
				pattern = "COLUMN_2";
				lineS = lineS.replaceAll(pattern,
						overTime);
				
			
			orderLines += lineS;
		}
	} else {
		int position = 0;
		String pattern = "";
		String description = order.getDescription();
		
		String lineS = templateLine;
		// An empty time sheet prints one blank row with all three columns set to "&nbsp;".
		for(int i = 0; i < 3; i++) {
			pattern = "COLUMN_" + Integer.toString(i);
			lineS = lineS.replaceAll(pattern,
					"&nbsp;");
		}
		
		
		
		orderLines = lineS;
	}
	return orderLines;
}



	/**
	 * Groups amounts by tax name: each entry's total is added to the running amount for its tax
	 * key, or starts a new key. Entries (T1, 10.00), (T1, 5.00) and (T2, 3.00) give T1 15.00 and
	 * T2 3.00.
	 */
	public Hashtable<String, String> calculateTaxValues(Long userId, 
			Set<OrderLine> lines, boolean taxIncluded) {
		Vector<Hashtable<String, String>>  out = new Vector<Hashtable<String, String>>();
		String tax = "0.00";
		String subtotalS = "0.00";
		String taxS = "0.00";
		
	
		for (OrderLine orderLine : lines) {
			String name = orderLine.getName();
			String price = orderLine.getPrice();
			String quantity = orderLine.getQuantity();
			price = NumberUtils.multiplyMoney(price, quantity);
		}// for orderLine
		
			
		Hashtable<String, String> taxes = new Hashtable<String, String>();
		for(Hashtable<String, String> item: out) {
			
			String taxName = item.get("tax");
			
			String taxValue = item.get("total");
			
			Set keySet = taxes.keySet();
			if(keySet != null) {
				Vector<String> keyV = new 
				Vector<String>(keySet);
			
				boolean addedItem = false;
				// Keys are compared with equals, so tax names that differ only in case stay
				// separate.
				for(String keyS : keyV) {
					if(keyS.equals(taxName)) {
						String value = taxes.get(taxName);
						value = NumberUtils.addMoney(value, taxValue);
						taxes.put(taxName, value);
						addedItem = true;
						break;
					}
				}// for keyS				
				if(!addedItem) {
					taxes.put(taxName, taxValue);
				}
			} else {
				taxes.put(taxName, taxValue);
			}
		}
		
		return taxes;
	}
}
