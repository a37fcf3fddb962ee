package venice.db;

import java.util.Date;

import venice.utils.Utils;
import venice.view.ConfigureAttr;

/**
 * Seeds the IFRS chart of accounts in AccountInfo. Each row is account number, name,
 * classification, current or noncurrent, Header or Details, two numeric fields, a report label and
 * one more field.
 */
public class SetupDBDataIFRS {
	/**
	 * Returns the detail-level accounts. The language argument is not read, so every language gets
	 * the same English names. Inventories has its third and fourth fields swapped compared with
	 * the other rows.
	 */
	public static String[][] setIFRSDetailsAccounts(String language){
		String [][] data = new String[][]
				{									
				{"1-1920", "Biological assets", "Asset","Noncurrent", "Details","0","0", "",""},
				{"1-1910", "Goodwill", "Asset","Noncurrent", "Details","0","0", "",""},
				{"1-1500", "Trade receivables", "Asset","Current" , "Details","0","0", "",""},
				{"1-1400", "Inventories", "Current","Asset", "Details","0","0", "",""},
								
				{"2-1500", "Trade and other payables", "Liability","Current","Details","0","0", "",""},
				{"2-6000", "Dividends Payable", "Liability","Current", "Details","0","0", "",""},
			
				{"3-7000", "Noncontrolling interests presented within equity", "Equity","Current","Details","0","0", "",""},
				{"3-9000", "Issued capital and reserves attributed to owners of the parent", "Equity","Current", "Details","0","0", "",""}
				};
		return data;
	}
	/**
	 * Returns the header accounts that setHeaderRef uses as parents. A few rows carry a report
	 * label in the eighth field, and the rest leave it empty.
	 */
	public static String[][] setIFRSHeaderAccounts(String language){
		String [][] data = new String[][]
				{									
				{"3-1000", "Owners equity", "Equity", "", "Header","0","0", "",""},
				{"1-1000", "Current Assets", "Asset","Current", "Header","0","0", "Current Assets",""},
				{"1-2000", "Noncurrent Assets", "Asset","Noncurrent", "Header","0","0", "Noncurrent Assets",""},
				{"1-2100", "Property, plant and equipment", "Asset","Noncurrent", "Header","0","0", "",""},
				{"1-2300", "Investment property", "Asset","Noncurrent", "Header","0","0", "",""},
				
				{"1-5000", "Intangible assets", "Asset","Noncurrent", "Header","0","0", "",""},
				{"1-3000", "Financial assets", "Asset","Noncurrent", "Header","0","0", "",""},
				{"1-1001", "Cash and cash equivalents", "Asset","Current", "Header","0","0", "",""},
				{"1-6000", "Total assets held for sale", "Asset","Noncurrent", "Header","0","0", "",""},
				{"1-1900", "Other current assets", "Asset","Current", "Header","0","0", "",""},
				{"1-8000", "Investments accounted for equity method", "Asset","Noncurrent", "Header","0","0", "",""},
				
				{"2-1000", "Current Liabilities", "Liability","Current", "Header","0","0", "Current Liabilities",""},
				{"2-2000", "Noncurrent Liabilities", "Liability","Noncurrent","Header","0","0", "Noncurrent Liabilities",""},
				{"2-2300", "Long term provisions", "Liability","Noncurrent","Header","0","0", "",""},
				{"2-1400", "Short term provisions", "Liability","Current","Header","0","0", "",""},
				{"2-2500", "Long term borrowing", "Liability" ,"Noncurrent", "Header","0","0", "",""},
				{"2-1600", "Short term borrowing", "Liability" ,"Current","Header","0","0", "",""},
				{"2-5000", "Liabilities held for sale", "Liability" ,"Current", "Header","0","0","",""},
				{"2-1610", "Financial liabilities", "Liability","Current", "Header","0","0", "",""},
				{"2-4000", "Liabilities and assets for current tax", "Liability","Current", "Header","0","0", "",""},
				{"2-4100", "Deferred tax liabilities and deferred tax assets", "Liability","Current", "Header","0","0", "",""},
				
				{"6-6100", "Interest Expenses", "Expenses","Current","Header","0","0", "",""},
				{"6-9000", "Other Expenses", "Expenses","Current","Header","0","0", "",""}
				};
		return data;
	}
	/**
	 * Renames accounts that already exist to the IFRS names, first the header rows and then the
	 * detail rows. Account numbers that are not in the table are skipped, and nothing is inserted
	 * here.
	 */
	public static void updateIFRSDataInAccountsTable(String language){
		String [][] data = setIFRSHeaderAccounts(language);
		String dateS = Utils.simpleDateFormat.format(new Date());
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			String accountNu = row[0];
			String accName = row[1];
			
			// Account names are concatenated straight into the SQL. A name containing a single
			// quote would break the statement.
			String sqlWhere = " WHERE Account_Number='"+accountNu+"' ";
			boolean inDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
		
			String query  ;
			if(inDb){
				// A null or empty name leaves the stored name unchanged.
				if(accName!=null && accName.length()>0){
					query = "UPDATE AccountInfo SET Account_Name='" + accName + "' "+ sqlWhere;			
					UseDB.getInstance();
					UseDB.updateUnique(query, null);
				}
			}	
		}
		
		data = setIFRSDetailsAccounts(language);
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			String accountNu = row[0];
			String accName = row[1];
			String sqlWhere = " WHERE Account_Number='"+accountNu+"' ";
			boolean inDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
		
			String query  ;
			if(inDb){
				if(accName!=null && accName.length()>0){
					query = "UPDATE AccountInfo SET Account_Name='" + accName + "' "+ sqlWhere;			
					UseDB.getInstance();
					UseDB.updateUnique(query, null);
				}
			}	
		}
	}
	/**
	 * Inserts each missing IFRS account and stamps accounts that already exist with
	 * TYPE_REF='IFRS'. After that it wires up the parents and subtypes, so the rows must exist
	 * before those updates run.
	 */
	public static void addIFRSDataInAccountsTable(String language){
		String [][] data = setIFRSHeaderAccounts(language);
		// This timestamp is shared by every row inserted in this call.
		String dateS = Utils.simpleDateFormat.format(new Date());
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			
			String accountNu = row[0];		
			String sqlWhere = " WHERE Account_Number='"+accountNu+"' ";
			boolean inDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
		
			String query = "";
			if(!inDb){
				 query = "INSERT INTO AccountInfo VALUES (";
				 String values = "";
				 // Only the first eight fields of each row go into the table. The ninth field is
				 // never written.
				 for(int k= 0; k<8; k++){				 
					 if(values.length()>0){
						 values +=", ";
					 }
					 // Fields 5 and 6 are written without quotes so they go in as numbers. Each
					 // must hold a numeric literal such as "0", or the INSERT fails.
					 if(k == 5 || k ==6){
						 values += row[k];					 
					 }
					 else{
					 values += ("'"+row[k]+"'");
					 }
				 }
				
				 // Fills the remaining columns positionally, including TYPE_REF='IFRS' and the
				 // date. This only works while AccountInfo keeps exactly this column order and
				 // count.
				 query+= (values +", '', '', '', '', '', 'IFRS', '',  '"+dateS + "')");				
						
				 }
				 else{
					 query = "UPDATE AccountInfo SET TYPE_REF='IFRS' "+ sqlWhere;
				 }
				
			UseDB.getInstance();
			UseDB.updateUnique(query, null);
		}
		data = setIFRSDetailsAccounts(language);
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			
			String accountNu = row[0];		
			String sqlWhere = " WHERE Account_Number='"+accountNu+"' ";
			boolean inDb = ConfigureAttr.testIfInDB("AccountInfo", sqlWhere);
		
			String query ;
			if(!inDb){
				 query = "INSERT INTO AccountInfo VALUES (";
				 String values = "";
				 for(int k= 0; k<8; k++){				 
					 if(values.length()>0){
						 values +=", ";
					 }
					 // In the detail pass, fields 5 and 6 are quoted as strings, unlike in the
					 // header pass. Whether '0' is accepted depends on the column type.
					 if(k == 5 || k ==6){
						 String val = row[k].trim();
						 if(val.length() ==0){
							 val = "";
						 }
						 values +=("'"+ val+"'");
					 }
					 else{
					 	String val = row[k].trim();
					 	if(val.length() ==0){
					 		val = "";
					 	}
						 values += ("'"+val+"'");
					 }
				 }
			
					
				 // Detail rows are inserted with an empty TYPE_REF, unlike header rows. Only rows
				 // that already existed are marked IFRS in this pass.
				 query+= (values +", '', '', '', '', '', '', '',  '"+dateS + "')");						
				 }else{
					 query = "UPDATE AccountInfo SET TYPE_REF='IFRS' "+ sqlWhere;
				 }
			System.out.println(query);	
			UseDB.getInstance();
			UseDB.updateUnique(query, null);
		}
		
		// Parent links and subtypes are set last because their UPDATEs match nothing until the
		// accounts have been inserted above.
		setHeaderRef();
		setAccountSubtype();
	}
	
	/**
	 * Marks every Expenses, Income and Cost of Sales account as IFRS unless it is tagged GAAP.
	 * Under SQL comparison rules, rows whose TYPE_REF is NULL are also left unchanged.
	 */
	public static void resetIFRSDataInAccountsTable(){
		String sqlWhere = "WHERE Classification IN ('Expenses', 'Income', 'Cost of Sales') AND TYPE_REF <> 'GAAP'";
		String query = "UPDATE AccountInfo SET TYPE_REF='IFRS' "+ sqlWhere;
		
		UseDB.getInstance();
		UseDB.updateUnique(query, null);
	}
	
	/**
	 * Sets HEADER_REF, the parent account, for each pair of child and parent. Rows run in order,
	 * so when a child appears more than once, the last pair wins. For example, 1-1920 ends up
	 * under 1-2000, not 1-1000.
	 */
	public static void setHeaderRef(){		
		String [][] data = new String[][]
				{													
				{"1-1400", "1-1000"}, // inventory ref current assets
				{"1-1500", "1-1000"}, // trade receivables ref current assets
				{"1-1001", "1-1000"}, // cash and cash equivalents ref current assets
				{"1-1920", "1-1000"}, //	asset non current biological ref current assets
				{"1-5000", "1-1000"}, //  asset non current intangible ref current assets
				{"1-3000", "1-1000"},	// asset no current	financial assets ref current assets
				{"1-6000", "1-1000"}, // asset	total assets held for sale ref current assets
				{"1-1900", "1-1000"},	// aset current other current assets ref currente assets
				
				{"1-2100", "1-2000"}, //	asset non current pp&e ref non current asset
				{"1-2300", "1-2000"},	// asset non current investments property ref non current asset
				{"1-2100", "1-2000"},	// aset non current pp&e ref non current assets
				{"1-1920", "1-2000"},	// aset non current biological ref non current assets
				{"1-1910", "1-2000"}, //	asset non current goodwill ref non current asset
				{"1-8000", "1-2000"}, //	asset non current investm account ref non current assets
				{"1-2400", "1-2000"},
							
				{"1-1100", "1-1001"}, //	asset cur cash ref cash and cash equival
				{"1-1200", "1-1001"},	// asset cur cash equiv ref cash equival
				{"1-1300", "1-1001"},	// asset current	investments ref cash equi
				{"1-1600", "1-1001"}, // asset current	cash flow hedge ref cash equi
				
				{"1-2310", "1-2100"},	// asset non cur gross ppe ref assets
				{"1-2410", "1-2100"},
				{"1-2510", "1-2100"},
				{"1-2510", "1-2100"},
				{"1-2530", "1-2100"},
				{"1-2610", "1-2100"},
				{"1-2710", "1-2100"},
				{"1-2110", "1-2100"},
				{"1-2130", "1-2100"},
				{"1-2140", "1-2100"},
				{"1-2150", "1-2100"},
				{"1-2160", "1-2100"},
				{"1-2170", "1-2100"},
				{"1-2180", "1-2100"},
				
				{"1-2120", "1-1900"}, //	asset current other current assets ref
				{"1-1700", "1-1900"}, //	asset current deferred tax asset ref
				{"1-1750", "1-1900"}, //	asset current income taxes ref
				
				{"1-9000", "1-5000"},	// asset non current	Depreciation, amortisation and impairment
				
				{"1-2900", "1-6000"},	//	asset total assets held for sale ref
				
											
				{"2-1500", "2-1000"}, //	liability current trade and other ref current liabilities
				{"2-1620", "2-1000"}, //	liability current trade and other ref current liabilities
				{"2-6000", "2-1610"},	//	liability 	divide	div payable ref liabilities fina liab
				{"2-2110", "2-1610"},	//	liability 	establis	 est liabili ref liabilities fina liab
				{"2-2120", "2-1610"},	//	liability 	establis	 other liabili ref liabilities fina liab
				{"2-1900", "2-1000"}, //	liability current deferred curre. ref current liabilities
				{"2-2900", "2-2000"}, //	liability non current deferred noncurr ref non current liabilities
				{"2-4000", "2-1000"}, //	liability 	current tax ref current liabilities
				{"2-1110", "2-4000"}, //	liability 	current tax ref current liabilities
				{"2-4100", "2-2000"}, //	liability 	non current tax ref non current liabilities
				{"2-1610", "2-1600"}, //	liability 	financial liabilities ref short term borrowing
				{"2-2300", "2-2000"}, //	liability 	non current provisions ref non current liabilities 
				{"2-1400", "2-1000"}, //	liability 	current provisions ref current liabilities
				{"2-2500", "2-2000"}, //	liability 	non current borrowings ref non current liabilities
				
				{"2-1600", "2-1000"}, //	liability 	borrowings ref current liabilities
				{"2-1610", "2-1600"}, //	liability 	borrowings ref current liabilities
				
				{"2-5000", "2-2000"}, //	liability 	liabilities held for sale  ref non current liabilities	
				
				{"2-1330", "2-4000"}, // liability current deferred revenu ref liability current tax
				{"2-1340", "2-1900"}, // liability current short term bonus
				{"2-1350", "2-1900"}, // liability current other short term
				
				{"3-1100", "3-1000"}, // cap accum other than profit x ref cap accum other cap accum
				{"3-8000", "3-1000"}, // cap accum accumulated profits x ref cap accum other cap accum
				
				{"3-1200", "3-1000"}, //	Other  Reserves 
				{"3-9000", "3-1000"},
		
				// to resolve
				{"5-1120", "AccountingUtils1.COST_OF_SALES"}, //	cost of sales ref 	cost of sales
				{"5-1200", "AccountingUtils1.COST_OF_SALES"}, //	cost of sales financial  ref cost sales  financ
				{"5-1300", "AccountingUtils1.COST_OF_SALES"}, //	cost of sales taxation  ref cost sales   Taxation Investments
				{"5-1400", "AccountingUtils1.COST_OF_SALES"}, //	cost of sales other non operating ref costofs
				
				{"6-1050", "6-1000"}, //	expenses sales and 	promotional ref 	other expenses  sale  and promot
				{"6-1200", "6-1000"}, //	expenses sales and 	Fuel Oil, Water and Communication ref 	other expenses  fuel
				{"6-3100", "6-1000"}, //	expenses sales and 	new branch promotions ref 	other expenses new Branch
				{"6-3000", "6-1000"}, //	expenses sales and  employee 	taxes ref 	other expenses employee taxes
				{"6-1100", "6-4000"}, //	expenses administr. and  mark Sellin 	ref other expenses mkt Selling exp
				{"6-4100", "6-4000"}, //	expenses administr. fuel and  office 	ref other expenses fuel and office
				{"6-4200", "6-4000"}, //	expenses administr. water, elec. etc 	ref other expenses ref water elec telec postage
				{"6-4300", "6-4000"}, //	expenses administ.   Freight in 	ref other expenses ref Freight in
				{"6-4400", "6-4000"}, //	expenses administ.   Insurance premium 	ref other expenses Insurance premium
				{"6-4500", "6-4000"}, //	expenses administ.   Royalties and interest 	ref other expenses Royalties and Interest
				{"6-4600", "6-4000"}, //	expenses administ.   Repairs and maintenance 	ref other expenses Repairs and maintenan
				{"6-4700", "6-4000"}, //	expenses administ.   Supply and accessories 	ref other expenses Supply and accessories
				{"6-4800", "6-4000"}, //	expenses administ.   Tax 	ref other expenses Tax
								
				{"6-5110", "6-5100"}, //	expenses other business account consultant 	ref other expenses account consultant
				{"6-5120", "6-5100"}, //	expenses other business Bank Fees 	ref other expenses Bank Fees
				{"6-5130", "6-5100"}, //	expenses other business other consultant fees 	ref other expenses other consultant fees
				{"6-5140", "6-5100"}, //	expenses other business other fees 	ref other expenses other fees
				{"6-5150", "6-5100"}, //	expenses other business cata financial 	ref other expenses cata financial
				{"6-1170", "6-5100"}, //	expenses other business Conferences and L. 	ref other expenses business Conferences a
				{"6-1180", "6-5100"}, //	expenses other business Seminars and Training 	ref other expenses business Seminars and
										
				{"6-7000", "6-2000"}, //	expenses personal goods 	ref other expenses personal goods
			
				{"6-6000", "6-6100"}, //	expenses interest   intermediary 	ref interest expenses  intermediary
				
				{"6-8000", "6-9000"}, //	Other Expenses   <<other current assets 	ref other expenses   other current assets
				
				{"6-2300", "6-4000"}, //	expenses  &  administ.   Taxes 	ref 	expenses administr. and  taxes
				{"6-2200", "6-2000"}, //	<< 	Vehicles supply  ref 	expenses vehicle
				
				{"4-6000", "4-0000"}, //	Other Income     6000 	ref 	other income
				
				{"4-6100", "4-0000"}, //	Other Income   supplier discounts  	6000 	ref 	other income supplier
				{"4-4000", "4-0000"}, //	revenues and discounts 	ref 	Revenues
				{"4-7000", "4-0000"}, //	Canceled Sales 	ref 	other income canceled Sales
				{"4-1000", "4-0000"}, //	totalrevenue + totalreveGST ref 	total revenue
				{"4-2000", "4-0000"}, //	operatingexpenses ref 	operating exp
				{"4-3000", "4-0000"}, //	totaloperatingexpenses operatingincome 	operat income
				{"4-9000", "4-0000"}, //	taxexp+ other income ref 	tax other income				
			};
		// A child number missing from AccountInfo makes its UPDATE a no-op, so the list may name
		// accounts this class never creates.
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			
			String query = "UPDATE  AccountInfo SET" +
					" HEADER_REF='"+row[1]+
					"' WHERE ACCOUNT_NUMBER='"+row[0]+"' ";		
						
			UseDB.getInstance();
			UseDB.updateUnique(query, null);
		}
	}
	/**
	 * Sets ACCOUNT_SUBTYPE for a few accounts, using a second account number as the subtype.
	 */
	public static void setAccountSubtype(){		
		String [][] data = new String[][]
				{										
				{"6-3100", "6-3000"}, // new branch ref employee taxes
				{"2-1330", "2-1300"}, // liability current deferred revenu ref liability current tax deferred
				{"2-1340", "2-1300"}, // liability current short term bonus ref liability current tax deferred
				{"2-1350", "2-1300"}, // liability current other short term ref liability current tax deferred
				};
		for(int i= 0; i< data.length; i++){
			String [] row = data[i];
			
			String query = "UPDATE  AccountInfo SET" +
					" ACCOUNT_SUBTYPE='"+row[1]+
					"' WHERE ACCOUNT_NUMBER='"+row[0]+"' ";		
						
			UseDB.getInstance();
			UseDB.updateUnique(query, null);
		}
	}
	
}
