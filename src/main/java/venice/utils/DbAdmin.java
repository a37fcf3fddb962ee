/*
 * Keeps the application's database file backed up and lets the user export, re-import or purge
 * business data. Run as a thread, it copies the file at a fixed interval. The CSV export and
 * import helpers follow the same order: choose a file, stop on cancel, show a progress frame, run
 * the SystemUtils call, then dispose the frame.
 */
package venice.utils;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;

import venice.db.UseDB;
import venice.utils.accounting.AuditUtils;
import venice.utils.accounting.TransactionUtils;
import venice.view.ConfigureAttr;
import venice.view.utils.AOptionPane;

public class DbAdmin extends Component  implements Runnable {
	/**
	 * Interval in minutes: run multiplies it by 60000, so the default 60 waits 3,600,000 ms (one
	 * hour), and the int product fits only while this is at most 35791.
	 */
	int sleepMin = 60;

	public DbAdmin() {
	}

	public DbAdmin(int sleepMin) {
		this.sleepMin = sleepMin;
	}

	/**
	 * Backs up once at start, then loops forever between a sleep and a backup; an exception during
	 * the sleep is swallowed, so the loop just backs up early and carries on.
	 */
	public void run() {
		systemRun();
		while (true) {
			try {
				Thread.currentThread();
				Thread.sleep(60000*sleepMin);
			} catch (Exception e) {
			}
			systemRun();
		} 
	} 

	/**
	 * Passing a fixed name means each scheduled backup overwrites the same copy instead of a dated
	 * one.
	 */
	void systemRun() {
		backupDBFile("venice_bk.fdb");
	}

	public static void exportBusinessData(Component cmp) { 
		String fileTitle = PropNames.getS("bt_csv_file");
		String filename = Utils.choseFile(null, Utils.outcomingMYOBDir, "txt,csv", fileTitle, false); 
		if (filename == null) {
			String messageTitle = PropNames.getS("bt_choose_csv_file");
			AOptionPane.showMessageDialog( messageTitle);
			return;
		} 
		// A null result prompts the user, while an empty one returns silently.
		if (filename.length() == 0) {
			return;
		} 
		JFrame dialog = AOptionPane.createProgressFrame(cmp,500);
		SystemUtils.exportToSCVDataFileAll(filename);
		dialog.dispose();
	}

	public static void importBusinessData(Component cmp) {
		String titeS = PropNames.getS("bt_reset_database");
		// Any answer other than 0 aborts before a file is chosen.
		if (AOptionPane.showConfirmDialog(null, titeS) != 0)
			return;

		String titeS1 = PropNames.getS("bt_csv_file");
		String filename = Utils.choseFile(null, Utils.outcomingMYOBDir, "txt,csv", titeS1, false);
		if (filename == null) {
			titeS = PropNames.getS("bt_choose_csv_file");
			AOptionPane.showMessageDialog( titeS);
			return;
		}
		if (filename.length() == 0)
			return;
		JFrame dialog = AOptionPane.createProgressFrame(cmp,500);
		SystemUtils.importFromSCVFileAll(filename, true);

		dialog.dispose();
		titeS = PropNames.getS("bt_complete_reset");
		String dateStr = Utils.simpleDateFormat.format(new Date());
		// The audit record is written only after the import returns, stamped with the current
		// time.
		AuditUtils.createAuditRecord("DATA_IMPORT", dateStr, "PC_USER", titeS, titeS, titeS);

	}



	public static void backupDBFile(String name) {
		try {
			File inputFile = new File(Utils.firbirdDbLocation);
			String dbName = "venice_bk.fdb";
			// Only a null or empty name gives the dated form venice_yyyy_MM_dd.fdb.
			if (name != null && name.length() > 0) {
				dbName = name;
			} else {
				SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd");
				String date = df.format(new Date());
				dbName = "venice_" + date + ".fdb";
			}
			// The directory string is joined straight to the name, so it must already end in a
			// separator.
			File outputFile = new File(Utils.firbirdRelDbDir + dbName);
			// byte streams, the database file is binary
			FileInputStream in = new FileInputStream(inputFile);
			FileOutputStream out = new FileOutputStream(outputFile);
			int c;
			while ((c = in.read()) != -1) {
				out.write(c);
			}
			in.close();
			out.close();
		} catch (Exception ex) {
			// Failures are only printed; callers get no sign the backup did not happen.
			ex.printStackTrace();
		}
	}


	public static void purgeDBData( Date date){

	// delete stockHistory and other logs

	SimpleDateFormat df = Utils.simpleDateFormat;
	String dateS = df.format(date);
	// Each call below puts a table's own date column in front, e.g. Change_Date < 'cutoff', so
	// only rows strictly earlier than the formatted date go.
	String sqlDate = " < '" + dateS+"'";


	ConfigureAttr.deleteFromDB("StockHistory",null,"Change_Date "+sqlDate);
	ConfigureAttr.deleteFromDB("CatItemHistory",null,"Change_Date "+sqlDate);
	ConfigureAttr.deleteFromDB("OrdHistory",null,"Change_Date "+sqlDate);
	ConfigureAttr.deleteFromDB("CatGroupHistory",null,"Change_Date "+sqlDate);

	ConfigureAttr.deleteFromDB("OrderNotes",null,"Date_ "+sqlDate);
	ConfigureAttr.deleteFromDB("OrganizerNotes",null,"Date_ "+sqlDate);
	ConfigureAttr.deleteFromDB("OrganizerNotePlanner",null,"Date_ "+sqlDate);
	ConfigureAttr.deleteFromDB("StockNotes",null,"Recorded "+sqlDate);

	ConfigureAttr.deleteFromDB("CatCatalogue",null,"End_Date "+sqlDate);


	ConfigureAttr.deleteFromDB("StockHistory",null,"Change_Date "+sqlDate);
	ConfigureAttr.deleteFromDB("OrdCustomerAction",null,"Action_End_Date "+sqlDate);

	ConfigureAttr.deleteFromDB("OrdCustomerNotes",null,"Recorded "+sqlDate);

}

public static void purgeSales( Date date){
	SimpleDateFormat df = Utils.simpleDateFormat;
	String dateS = df.format(date);
	java.util.Hashtable<String, java.util.Vector<String>> dtaList = new java.util.Hashtable<String, java.util.Vector<String>>();
	java.util.Vector<String> invoices = new java.util.Vector<String>();
	// The Vector is registered under the column name before the query, and the order numbers are
	// read back from that same key.
	dtaList.put("Order_Number", invoices);
	String query = "SELECT o.Order_Number FROM OrdHeader o WHERE o.ORDER_DATE <'"+dateS+"' ";
	UseDB.getInstance(Utils.dbName);
	UseDB.selectSet(query, dtaList);
	java.util.Vector<String> dta = dtaList.get("Order_Number");
	for( String recordId:dta) {
		// Each old order goes through the full sale deletion instead of a plain SQL delete.
		TransactionUtils.deleteSale(recordId, false, false);
	}

}

}
