package venice.report.accounting.taxAU;

import venice.utils.NumberUtils;
import venice.utils.accounting.AccountingUtils2;

public class VarNames {


	private String dayMonthYearStart;
	private String dayMonthYearend;
	private String significant;

	private String willYouBeLodgingYes;
	private String willYouBeLodgingNo;
	
	private String grossPaymentsSubjectToForeignResident;
	private String grossPaymentsWhereAbnNotQuoted;

	private String otherSalesOfGoodsAndServices;

	private String grossDistributionFromPartnerships;

	private String grossDistributionFromTrusts;

	private String forestryManagedInvestmentSchemeIncome;

	private String grossInterest;

	private String grossRentAndOtherLeasingAndHiringIncome;
	
	private String totalDividends;
	
	private String fringeBenefitEmployeeContributions;
	
	private String assessableGovernmentIndustryPayments;
	
	private String unrealisedGainsOnRevaluation;
	
	private String otherGrossIncome;
	
	private String grossDistributionFromPartnershipsCode;
	
	private String grossDistributionFromTrustsCode;
	
	private String totalIncome;

	private String foreignResidentWithholdingExpenses;
	
	private String costOfSales;

	private String contractorSubcontractorAnd;
	
	private String superannuationExpenses;

	private String badDebts;

	private String leaseExpensesWithinAustralia;

	private String leaseExpensesOverseas;
		
	private String rentExpenses;

	private String interestExpensesWithinAustralia;
	
	private String interestExpenses;

	private String royaltyExpenses;
	
	private String royaltyExpensesWithin;
	
	private String depreciationExpenses;

	private String motorVehicleExpenses;
	
	private String repairsAndMaintenance;
		
	private String unrealisedLossesOnRevaluation;
	
	private String allOtherExpenses;
	
	private String totalExpenses;



	public void setWillYouBeLodgingYes(String in){
		willYouBeLodgingYes = in;
	}
	
	public String getWillYouBeLodgingYes(int i){
		if(significant.equals("1")){
			return "";
		}
		String val = Integer.toString(i);
		if(willYouBeLodgingYes.equals(val)){
			return "X";
		}
		return "";
	}
	
	public String getWillYouBeLodgingYes(){
		return willYouBeLodgingYes;
	}

	public void setWillYouBeLodgingNo(String in){
		willYouBeLodgingNo = in;
	}
	
	public String getWillYouBeLodgingNo(){
		return willYouBeLodgingNo;
	}
	
	
	public void setGrossPaymentsSubjectToForeignResident(String in){
		grossPaymentsSubjectToForeignResident = in;
	}
	
	public String getGrossPaymentsSubjectToForeignResident(){
		return grossPaymentsSubjectToForeignResident;
	}
	
	public void setGrossPaymentsWhereAbnNotQuoted(String in){
		grossPaymentsWhereAbnNotQuoted = in;
	}
	
	public String getGrossPaymentsWhereAbnNotQuoted(){
		return grossPaymentsWhereAbnNotQuoted;
	}

	public void setOtherSalesOfGoodsAndServices(String in){
		otherSalesOfGoodsAndServices = in;
	}
	public String resetOtherSalesOfGoodsAndServices(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String salesSV = AccountingUtils2.getAccountClass0Open(startDate, endDate,"4-1000");
		String salesDiscountSV = AccountingUtils2.getAccountClass0Open(startDate, endDate,"4-4000");
		
		double salesD = NumberUtils.stringToMoney(salesSV);
		double salesDiscountD = NumberUtils.stringToMoney(salesDiscountSV);
		salesDiscountD = Math.abs(salesDiscountD);
		salesD = salesD - salesDiscountD;
			
		otherSalesOfGoodsAndServices = NumberUtils.showMoneyFullDollars(salesD);
		return otherSalesOfGoodsAndServices;
	}
	public String getOtherSalesOfGoodsAndServices(){
		return otherSalesOfGoodsAndServices;
	}

	public void setGrossDistributionFromPartnerships(String in){
		grossDistributionFromPartnerships = in;
	}
	public String getGrossDistributionFromPartnerships(){
		return grossDistributionFromPartnerships;
	}


	public void setGrossDistributionFromTrusts(String in){
		grossDistributionFromTrusts = in;
	}
	public String getGrossDistributionFromTrusts(){
		return grossDistributionFromTrusts;
	}

	public void setForestryManagedInvestmentSchemeIncome(String in){
		forestryManagedInvestmentSchemeIncome = in;
	}
	public String getForestryManagedInvestmentSchemeIncome(){
		return forestryManagedInvestmentSchemeIncome;
	}

	public void setGrossInterest(String in){
		grossInterest = in;
	}
	public String resetGrossInterest(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String interestSV = AccountingUtils2.getAccountClass0Open(startDate, endDate,"4-6000");
		String interestInvSV = AccountingUtils2.getAccountClass0Open(startDate, endDate,"4-6100");
		
		double interestD = NumberUtils.stringToMoney(interestSV);
		double interestInvD = NumberUtils.stringToMoney(interestInvSV);
		interestD = interestD + interestInvD;
		
		grossInterest = NumberUtils.showMoneyFullDollars(interestD);
		return grossInterest;
	}
	
	public String resetIncomeVar(String incomeVar, String accountNumber){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String interestSV = AccountingUtils2.getAccountClass0Open(startDate, endDate, accountNumber);
		
		double interestD = NumberUtils.stringToMoney(interestSV);
		
		
		incomeVar = NumberUtils.showMoneyFullDollars(interestD);
		return incomeVar;
	}



	public String getGrossInterest(){
		return grossInterest;
	}
	
	
	public void setGrossRentAndOtherLeasingAndHiringIncome(String in){
		grossRentAndOtherLeasingAndHiringIncome = in;
	}
	public String getGrossRentAndOtherLeasingAndHiringIncome(){
		return grossRentAndOtherLeasingAndHiringIncome;
	}

	public void setTotalDividends(String in){
		totalDividends = in;
	}
	public String getTotalDividends(){
		return totalDividends;
	}
	
	
	public void setFringeBenefitEmployeeContributions(String in){
		fringeBenefitEmployeeContributions = in;
	}
	public String getFringeBenefitEmployeeContributions(){
		return fringeBenefitEmployeeContributions;
	}

	public void setAssessableGovernmentIndustryPayments(String in){
		assessableGovernmentIndustryPayments = in;
	}
	public String getAssessableGovernmentIndustryPayments(){
		return assessableGovernmentIndustryPayments;
	}

	public void setUnrealisedGainsOnRevaluation(String in){
		unrealisedGainsOnRevaluation = in;
	}
	public String getUnrealisedGainsOnRevaluation(){
		return unrealisedGainsOnRevaluation;
	}

	public void setOtherGrossIncome(String in){
		otherGrossIncome = in;
	}
	public String getOtherGrossIncome(){
		return otherGrossIncome;
	}


	public void setGrossDistributionFromPartnershipsCode(String in){
		grossDistributionFromPartnershipsCode = in;
	}
	public String getGrossDistributionFromPartnershipsCode(){
		return grossDistributionFromPartnershipsCode;
	}

	public void setGrossDistributionFromTrustsCode(String in){
		grossDistributionFromTrustsCode = in;
	}
	public String getGrossDistributionFromTrustsCode(){
		return grossDistributionFromTrustsCode;
	}

	
	public String getTotalIncome(){
		double otherSalesOfGoodsAndServicesD = NumberUtils.stringToMoney(otherSalesOfGoodsAndServices);
		double grossInterestD = NumberUtils.stringToMoney(grossInterest);
		
		double totalIncomeD =	otherSalesOfGoodsAndServicesD + grossInterestD;

		totalIncome = NumberUtils.showMoneyFullDollars(totalIncomeD);
		return totalIncome; 
	}


	public void setForeignResidentWithholdingExpenses(String in){
		foreignResidentWithholdingExpenses = in;
	}
	public String resetForeignResidentWithholdingExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7400'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		foreignResidentWithholdingExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return foreignResidentWithholdingExpenses;
	}
	public String getForeignResidentWithholdingExpenses(){
		return foreignResidentWithholdingExpenses;
	}

	public void setCostOfSales(String in){
		costOfSales = in;
	}
	public String resetCostOfSales(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String cosSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'5-1120'", "Expenses", true);
						
		double cosD = NumberUtils.stringToMoney(cosSV);
					
		costOfSales = NumberUtils.showMoneyFullDollars(cosD);
		return costOfSales;
	}
	public String getCostOfSales(){
		return costOfSales;
	}

	
	public void setContractorSubcontractorAnd(String in){
		contractorSubcontractorAnd = in;
	}
	public String resetContractorSubcontractorAnd(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-8100'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		contractorSubcontractorAnd = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return contractorSubcontractorAnd;
	}
	public String getContractorSubcontractorAnd(){
		return contractorSubcontractorAnd;
	}


	public void setSuperannuationExpenses(String in){
		superannuationExpenses = in;
	}
	public String resetSuperannuationExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'2-1350'", "Liability", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		superannuationExpenses = NumberUtils.showMoneyFullDollars(valD);
		return superannuationExpenses;
	}
	public String getSuperannuationExpenses(){
		return superannuationExpenses;
	}



	public void setBadDebts(String in){
		badDebts = in;
	}
	public String resetBadDebts(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7200'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		badDebts = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return badDebts;
	}
	public String getBadDebts(){
		return badDebts;
	}

	
	public void setLeaseExpensesWithinAustralia(String in){
		leaseExpensesWithinAustralia = in;
	}
	public String resetLeaseExpensesWithinAustralia(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7300'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		leaseExpensesWithinAustralia = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return leaseExpensesWithinAustralia;
	}
	public String getLeaseExpensesWithinAustralia(){
		return leaseExpensesWithinAustralia;
	}



	public void setLeaseExpensesOverseas(String in){
		leaseExpensesOverseas = in;
	}
	public String resetLeaseExpensesOverseas(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7350'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		leaseExpensesOverseas = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return leaseExpensesOverseas;
	}
	public String getLeaseExpensesOverseas(){
		return leaseExpensesOverseas;
	}




	public void setRentExpenses(String in){
		rentExpenses = in;
	}
	public String resetRentExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-4400'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		rentExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return rentExpenses;
	}
	public String getRentExpenses(){
		return rentExpenses;
	}

		
	public void setInterestExpensesWithinAustralia(String in){
		interestExpensesWithinAustralia = in;
	}
	public String resetInterestExpensesWithinAustralia(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-6100'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		interestExpensesWithinAustralia = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return interestExpensesWithinAustralia;
	}
	public String getInterestExpensesWithinAustralia(){
		return interestExpensesWithinAustralia;
	}

	public void setInterestExpenses(String in){
		interestExpenses = in;
	}
	public String resetInterestExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-6150'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		interestExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return interestExpenses;
	}
	public String getInterestExpenses(){
		return interestExpenses;
	}

	

	public void setRoyaltyExpenses(String in){
		royaltyExpenses = in;
	}
	public String resetRoyaltyExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-5350'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		royaltyExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return royaltyExpenses;
	}
	public String getRoyaltyExpenses(){
		return royaltyExpenses;
	}


	public void setRoyaltyExpensesWithin(String in){
		royaltyExpensesWithin = in;
	}
	public String resetRoyaltyExpensesWithin(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-5300'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		royaltyExpensesWithin = NumberUtils.showMoneyFullDollars(valD);
		return royaltyExpensesWithin;
	}
	public String getRoyaltyExpensesWithin(){
		return royaltyExpensesWithin;
	}



	public void setDepreciationExpenses(String in){
		depreciationExpenses = in;
	}
	public String resetDepreciationExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7000'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		depreciationExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return depreciationExpenses;
	}
	public String getDepreciationExpenses(){
		return depreciationExpenses;
	}



	
	public void setMotorVehicleExpenses(String in){
		motorVehicleExpenses = in;
	}
	public String resetMotorVehicleExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-4800'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		motorVehicleExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return motorVehicleExpenses;
	}
	public String getMotorVehicleExpenses(){
		return motorVehicleExpenses;
	}

	public void setRepairsAndMaintenance(String in){
		repairsAndMaintenance = in;
	}
	public String resetRepairsAndMaintenance(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-5200'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		repairsAndMaintenance = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return repairsAndMaintenance;
	}
	public String getRepairsAndMaintenance(){
		return repairsAndMaintenance;
	}


	
	public void setUnrealisedLossesOnRevaluation(String in){
		unrealisedLossesOnRevaluation = in;
	}
	public String resetUnrealisedLossesOnRevaluation(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		
	String valSV = AccountingUtils2.accountIncrementsS(startDate, endDate, "'6-7100'", "Expenses", true);
						
		double valD = NumberUtils.stringToMoney(valSV);
					
		unrealisedLossesOnRevaluation = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return unrealisedLossesOnRevaluation;
		
	}
	public String getUnrealisedLossesOnRevaluation(){
		return unrealisedLossesOnRevaluation;
	}
	
	public void setAllOtherExpenses(String in){
		allOtherExpenses = in;
	}
	public String resetAllOtherExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String[] excludeAccounts = {
								"5-1120",	//Cost of Sales
								"6-7000",	//Depreciation
								"6-7100",	//Unrealised Losses on Revaluation
								"6-8000",
								"6-7400",	//Foreign Resident Withholding
								"6-8100",	//Contractor, Subcontractor
								"6-7200",	//Bad Debts
								"6-7300",	//Lease Expenses within Australia
		                		"6-7350",	//Lease Expenses Overseas
		                		"6-4400",	//Rent
		                		"6-6100", 	//Interest Expenses within Australia
		                		"6-6150",	//Interest Expenses
		                		"6-5300",	//Royalty Expenses within
		                		"6-5350",	//Royalty Expenses
		                		"6-4800",	//Motor Vehicle Expenses
		               			"6-5200",	//Repairs & Maintenance
		               			"6-7100"	//Unrealised Losses on Revaluation
		                		};
		
		String numberList = "";
		for(String account : excludeAccounts){//Build the quoted, comma separated account list
			numberList = numberList + "'" + account + "', ";
		}
		numberList = numberList.trim();
		if(numberList.endsWith(",")){
			int listLength = numberList.length();
			numberList = numberList.substring(0, listLength - 1);
		}
		
		String expensesSV = AccountingUtils2.accountIncrementsS(startDate, endDate, numberList, "Expenses", false);
		
		double valD = NumberUtils.stringToMoney(expensesSV);
		
		allOtherExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return allOtherExpenses;
		
	}
	
	public String resetAllOtherIncome(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String[] excludeAccounts = {
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"6-7400",
								"4-7100",
		               			"4-1000",	//Sales
		               			"4-4000",	//Sales Discounts
		               			"4-3000",
		                		};
		
		String numberList = "";
		for(String account : excludeAccounts){//Build the quoted, comma separated account list
			numberList = numberList + "'" + account + "', ";
		}
		numberList = numberList.trim();
		if(numberList.endsWith(",")){
			int listLength = numberList.length();
			numberList = numberList.substring(0, listLength - 1);
		}
		
		String expensesSV = AccountingUtils2.accountIncrementsS(startDate, endDate, numberList, "Income", false);
		
		double valD = NumberUtils.stringToMoney(expensesSV);
		
		otherGrossIncome = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return otherGrossIncome;
		
	}
	
	
	
	public String getAllOtherExpenses(){
		return allOtherExpenses;
	}

	public String resetTotalExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		String[] excludeAccounts = {
								"6-8000"
		                		};
		
		String numberList = "";
		for(String account : excludeAccounts){//Build the quoted, comma separated account list
			numberList = numberList + "'" + account + "', ";
		}
		numberList = numberList.trim();
		if(numberList.endsWith(",")){
			int listLength = numberList.length();
			numberList = numberList.substring(0, listLength - 1);
		}
		
		String expensesSV = AccountingUtils2.accountIncrementsS(startDate, endDate, numberList, "Expenses", false);
		
		double valD = NumberUtils.stringToMoney(expensesSV);
		
		totalExpenses = NumberUtils.showMoneyFullDollars(valD);
		return totalExpenses;
		
	}
	
	
	public String getTotalExpenses(){
		totalExpenses = NumberUtils.addMoney(allOtherExpenses, motorVehicleExpenses);
		totalExpenses = NumberUtils.addMoney(totalExpenses, repairsAndMaintenance);
		totalExpenses = NumberUtils.addMoney(totalExpenses, depreciationExpenses);		
		totalExpenses = NumberUtils.showMoneyFullDollars(totalExpenses);
		return totalExpenses;
	}
	
	
	
}
