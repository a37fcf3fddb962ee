package venice.report.accounting.taxAU;
import java.util.Hashtable;
import java.util.Vector;
import venice.utils.accounting.AccountingUtils5;
import venice.view.ConfigureAttr;

public class VarNames {

    private String dayMonthYearStart;
    private String dayMonthYearend;
    private String taxFileNumberTfn;
    private String nameOfCompany;
    private String australianBusinessNumberAbn;
    private String previousNameOfCompany;
    private String acn;
    private String orArbn;
    private String currentPostalAddress;
    private String currentPostalAddressSuburbtown;
    private String currentPostalAddressStateterritory;
    private String currentPostalAddressPostcode;
    private String postalAddressOnPreviousTaxReturn;
    private String postalAddressOnPreviousTaxReturnSuburbtown;
    private String postalAddressOnPreviousTaxReturnStateterrit;
    private String postalAddressOnPreviousTaxReturnPostcode;
    private String businessAddressOfMainBusiness;
    private String businessAddressOfMainBusinessSuburbtown;
    private String businessAddressOfMainBusinessStateterritory;
    private String businessAddressOfMainBusinessPostcode;
    private String finalTaxReturnNo;
    private String finalTaxReturnYes;
    private String bsbNumberMustBeSixDigits;
    private String accountNumber;
    private String accountName;
    private String ultimateHoldingCompanyNameAndAbn;
    private String ultimateHoldingOrCountryCode;
    private String ultimateHoldingOrCountryCodeAbn;
    private String ultimateHoldingCompanyCountryCode;
    private String immediateHoldingCompanyNameAndAbn;
    private String immediateHoldingCompanyAbn;
    private String descriptionOfMainBusinessActivity;
    private String industryCode;
    private String percentageOfForeignShareholding;
    private String resident;
    private String nonresidentNo;
    private String nonresidentWith;
    private String cooperative;
    private String nonprofit;
    private String strataTitle;
    private String pooled;
    private String limited;
    private String corporate;
    private String publicTradin;
    private String privateCmp;
    private String publicCmp;
    private String multiple;
    private String ceased;
    private String commenced;
    private String smallBusiness;
    private String significant;
    private String consolidated;
    private String consolidatedSubsidary;
    private String interposedEntityElectionStatus;
    private String haveYouLodgedyes;
    private String haveYouLodgedno;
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
    private String totalProfitOrLoss;
    private String didYouHaveACgtEventDuringTheYearYes;
    private String didYouHaveACgtEventDuringTheYearNo;
    private String haveYouAppliedAnExemptionOrRolloverCode;
    private String haveYouAppliedAnExemptionOrRolloveryes;
    private String haveYouAppliedAnExemptionOrRolloverno;
    private String netCapitalGain;
    private String nondeductibleExemptIncomeExpenditure;
    private String frankingCredits;
    private String australianFrankingCreditsFrom;
    private String tofaIncomeFromFinancialArrangements;
    private String otherAssessableIncome;
    private String nondeductibleExpenses;
    private String accountingExpenditureInItem;
    private String subtotal;
    private String section46faDeductionsFor;
    private String deductionForDeclineInValueOf;
    private String forestryManagedInvestment;
    private String immediateDeductionForCapitalExpenditure;
    private String deductionForProjectPool;
    private String capitalWorksDeductions;
    private String section40880Deduction;
    private String landcareOperationsAndDeductionForDeclineInV;
    private String deductionForEnvironmental;
    private String offshoreBankingUnitAdjustment;
    private String exemptIncome;
    private String otherIncomeNotIncludedInAssesabelIncome;
    private String tofaDeductionsFromFinancialArrangements;
    private String otherDeductibleExpenses;
    private String taxLossesDeducted;
    private String complying;

    public Hashtable<String, String> data = new Hashtable<String, String>();

    public void loadAttrs() {
    	try {
			Vector<String> startEndFY = AccountingUtils5.startEndFinYear();
			String startFY = startEndFY.get(0);
			String endFY = startEndFY.get(1);
			dayMonthYearStart = ConfigureAttr.readSetting("REPORT_DAY_MONTH_YEAR_START_0");
			dayMonthYearStart = startFY;
			data.put("REPORT_DAY_MONTH_YEAR_START_0", dayMonthYearStart);

			dayMonthYearend = ConfigureAttr.readSetting("REPORT_DAY_MONTH_YEAREND_1");
			dayMonthYearend = endFY;
			data.put("REPORT_DAY_MONTH_YEAREND_1", dayMonthYearend);
    	} catch (Exception e1) {
		}
		interestCharges = ConfigureAttr.readSetting("REPORT_INTEREST_CHARGES");
		taxFileNumberTfn = ConfigureAttr.readSetting("REPORT_TAX_FILE_NUMBER_TFN_2");
		data.put("REPORT_TAX_FILE_NUMBER_TFN_2", taxFileNumberTfn);

		nameOfCompany = ConfigureAttr.readSetting("REPORT_NAME_OF_COMPANY_3");
		data.put("REPORT_NAME_OF_COMPANY_3", nameOfCompany);

		australianBusinessNumberAbn = ConfigureAttr.readSetting("REPORT_AUSTRALIAN_BUSINESS__4");
		data.put("REPORT_AUSTRALIAN_BUSINESS_NUMBER_ABN_4", australianBusinessNumberAbn);

		previousNameOfCompany = ConfigureAttr.readSetting("REPORT_PREVIOUS_NAME_OF_COM_5");
		data.put("REPORT_PREVIOUS_NAME_OF_COMPANY_5", previousNameOfCompany);

		acn = ConfigureAttr.readSetting("REPORT_ACN_6");
		data.put("REPORT_ACN_6", acn);

		orArbn = ConfigureAttr.readSetting("REPORT_OR_ARBN_7");
		data.put("REPORT_OR_ARBN_7", orArbn);

		currentPostalAddress = ConfigureAttr.readSetting("REPORT_CURRENT_POSTAL_ADDRE_8");
		data.put("REPORT_CURRENT_POSTAL_ADDRESS_8", currentPostalAddress);

		currentPostalAddressSuburbtown = ConfigureAttr.readSetting("REPORT_CURRENT_POSTAL_ADDRE_9");
		data.put("REPORT_CURRENT_POSTAL_ADDRESS_SUBURBTOWN_9", currentPostalAddressSuburbtown);

		currentPostalAddressStateterritory = ConfigureAttr.readSetting("REPORT_CURRENT_POSTAL_ADDRE_10");
		data.put("REPORT_CURRENT_POSTAL_ADDRESS_STATETERRITORY_10", currentPostalAddressStateterritory);

		currentPostalAddressPostcode = ConfigureAttr.readSetting("REPORT_CURRENT_POSTAL_ADDRE_11");
		data.put("REPORT_CURRENT_POSTAL_ADDRESS_POSTCODE_11", currentPostalAddressPostcode);

		postalAddressOnPreviousTaxReturn = ConfigureAttr.readSetting("REPORT_POSTAL_ADDRESS_ON_PR_12");
		data.put("REPORT_POSTAL_ADDRESS_ON_PREVIOUS_TAX_RETURN_12", postalAddressOnPreviousTaxReturn);

		postalAddressOnPreviousTaxReturnSuburbtown = ConfigureAttr.readSetting("REPORT_POSTAL_ADDRESS_ON_PR_13");
		data.put("REPORT_POSTAL_ADDRESS_ON_PREVIOUS_TAX_RETURN_SUBURBTOWN_13", postalAddressOnPreviousTaxReturnSuburbtown);

		postalAddressOnPreviousTaxReturnStateterrit = ConfigureAttr.readSetting("REPORT_POSTAL_ADDRESS_ON_PR_14");
		data.put("REPORT_POSTAL_ADDRESS_ON_PREVIOUS_TAX_RETURN_STATETERRIT_14", postalAddressOnPreviousTaxReturnStateterrit);

		postalAddressOnPreviousTaxReturnPostcode = ConfigureAttr.readSetting("REPORT_POSTAL_ADDRESS_ON_PR_15");
		data.put("REPORT_POSTAL_ADDRESS_ON_PREVIOUS_TAX_RETURN_POSTCODE_15", postalAddressOnPreviousTaxReturnPostcode);

		businessAddressOfMainBusiness = ConfigureAttr.readSetting("REPORT_BUSINESS_ADDRESS_OF__16");
		data.put("REPORT_BUSINESS_ADDRESS_OF_MAIN_BUSINESS_16", businessAddressOfMainBusiness);

		businessAddressOfMainBusinessSuburbtown = ConfigureAttr.readSetting("REPORT_BUSINESS_ADDRESS_OF__17");
		data.put("REPORT_BUSINESS_ADDRESS_OF_MAIN_BUSINESS_SUBURBTOWN_17", businessAddressOfMainBusinessSuburbtown);

		businessAddressOfMainBusinessStateterritory = ConfigureAttr.readSetting("REPORT_BUSINESS_ADDRESS_OF__18");
		data.put("REPORT_BUSINESS_ADDRESS_OF_MAIN_BUSINESS_STATETERRITORY_18", businessAddressOfMainBusinessStateterritory);

		businessAddressOfMainBusinessPostcode = ConfigureAttr.readSetting("REPORT_BUSINESS_ADDRESS_OF__19");
		data.put("REPORT_BUSINESS_ADDRESS_OF_MAIN_BUSINESS_POSTCODE_19", businessAddressOfMainBusinessPostcode);

		finalTaxReturnNo = ConfigureAttr.readSetting("REPORT_FINAL_TAX_RETURN_NO_20");
		data.put("REPORT_FINAL_TAX_RETURN_NO_20", finalTaxReturnNo);

		finalTaxReturnYes = ConfigureAttr.readSetting("REPORT_FINAL_TAX_RETURN_YES_21");
		data.put("REPORT_FINAL_TAX_RETURN_YES_21", finalTaxReturnYes);

		bsbNumberMustBeSixDigits = ConfigureAttr.readSetting("REPORT_BSB_NUMBER_MUST_BE_S_22");
		data.put("REPORT_BSB_NUMBER_MUST_BE_SIX_DIGITS_22", bsbNumberMustBeSixDigits);

		accountNumber = ConfigureAttr.readSetting("REPORT_ACCOUNT_NUMBER_23");
		data.put("REPORT_ACCOUNT_NUMBER_23", accountNumber);

		accountName = ConfigureAttr.readSetting("REPORT_ACCOUNT_NAME_24");
		data.put("REPORT_ACCOUNT_NAME_24", accountName);

		ultimateHoldingCompanyNameAndAbn = ConfigureAttr.readSetting("REPORT_ULTIMATE_HOLDING_NAME");

		ultimateHoldingOrCountryCode = ConfigureAttr.readSetting("REPORT_ULTIMATE_HOLDING_OR__25");
		data.put("REPORT_ULTIMATE_HOLDING_OR_COUNTRY_CODE_25", ultimateHoldingOrCountryCode);

		ultimateHoldingOrCountryCodeAbn = ConfigureAttr.readSetting("REPORT_ULTIMATE_HOLDING_OR__26");
		data.put("REPORT_ULTIMATE_HOLDING_OR_COUNTRY_CODE_ABN_26", ultimateHoldingOrCountryCodeAbn);

		ultimateHoldingCompanyCountryCode = ConfigureAttr.readSetting("REPORT_ULTIMATE_HOLDING_COM_27");
		data.put("REPORT_ULTIMATE_HOLDING_COMPANY_COUNTRY_CODE_27", ultimateHoldingCompanyCountryCode);

		immediateHoldingCompanyNameAndAbn = ConfigureAttr.readSetting("REPORT_IMMEDIATE_HOLDING_CO_28");
		data.put("REPORT_IMMEDIATE_HOLDING_COMPANY_NAME_AND_ABN_28", immediateHoldingCompanyNameAndAbn);

		immediateHoldingCompanyAbn = ConfigureAttr.readSetting("REPORT_IMMEDIATE_HOLDING_CO_29");
		data.put("REPORT_IMMEDIATE_HOLDING_COMPANY_ABN_29", immediateHoldingCompanyAbn);

		descriptionOfMainBusinessActivity = ConfigureAttr.readSetting("REPORT_DESCRIPTION_OF_MAIN__30");
		data.put("REPORT_DESCRIPTION_OF_MAIN_BUSINESS_ACTIVITY_30", descriptionOfMainBusinessActivity);

		industryCode = ConfigureAttr.readSetting("REPORT_INDUSTRY_CODE_31");
		data.put("REPORT_INDUSTRY_CODE_31", industryCode);

		percentageOfForeignShareholding = ConfigureAttr.readSetting("REPORT_PERCENTAGE_OF_FOREIG_32");
		data.put("REPORT_PERCENTAGE_OF_FOREIGN_SHAREHOLDING_32", percentageOfForeignShareholding);

		resident = ConfigureAttr.readSetting("REPORT_RESIDENT_33");
		data.put("REPORT_RESIDENT_33", resident);

		nonresidentNo = ConfigureAttr.readSetting("REPORT_NONRESIDENT_NO_34");
		data.put("REPORT_NONRESIDENT_NO_34", nonresidentNo);

		nonresidentWith = ConfigureAttr.readSetting("REPORT_NONRESIDENT_WITH_35");
		data.put("REPORT_NONRESIDENT_WITH_35", nonresidentWith);

		cooperative = ConfigureAttr.readSetting("REPORT_COOPERATIVE_36");
		data.put("REPORT_COOPERATIVE_36", cooperative);

		nonprofit = ConfigureAttr.readSetting("REPORT_NONPROFIT_37");
		data.put("REPORT_NONPROFIT_37", nonprofit);

		strataTitle = ConfigureAttr.readSetting("REPORT_STRATA_TITLE_38");
		data.put("REPORT_STRATA_TITLE_38", strataTitle);

		pooled = ConfigureAttr.readSetting("REPORT_POOLED_39");
		data.put("REPORT_POOLED_39", pooled);

		limited = ConfigureAttr.readSetting("REPORT_LIMITED_40");
		data.put("REPORT_LIMITED_40", limited);

		corporate = ConfigureAttr.readSetting("REPORT_CORPORATE_41");
		data.put("REPORT_CORPORATE_41", corporate);

		publicTradin = ConfigureAttr.readSetting("REPORT_PUBLIC_TRADIN_42");
		data.put("REPORT_PUBLIC_TRADIN_42", publicTradin);

		privateCmp = ConfigureAttr.readSetting("REPORT_PRIVATE_CMP_43");
		data.put("REPORT_PRIVATE_CMP_43", privateCmp);

		publicCmp = ConfigureAttr.readSetting("REPORT_PUBLIC_CMP_44");
		data.put("REPORT_PUBLIC_CMP_44", publicCmp);

		multiple = ConfigureAttr.readSetting("REPORT_MULTIPLE_45");
		data.put("REPORT_MULTIPLE_45", multiple);

		ceased = ConfigureAttr.readSetting("REPORT_CEASED_46");
		data.put("REPORT_CEASED_46", ceased);

		commenced = ConfigureAttr.readSetting("REPORT_COMMENCED_47");
		data.put("REPORT_COMMENCED_47", commenced);

		smallBusiness = ConfigureAttr.readSetting("REPORT_SMALL_BUSINESS_48");
		data.put("REPORT_SMALL_BUSINESS_48", smallBusiness);

		significant = ConfigureAttr.readSetting("REPORT_SIGNIFICANT_49");
		data.put("REPORT_SIGNIFICANT_49", significant);

		consolidated = ConfigureAttr.readSetting("REPORT_CONSOLIDATED_50");
		data.put("REPORT_CONSOLIDATED_50", consolidated);

		consolidatedSubsidary = ConfigureAttr.readSetting("REPORT_CONSOLIDATED_SUBSIDA_51");
		data.put("REPORT_CONSOLIDATED_SUBSIDARY_51", consolidatedSubsidary);

		interposedEntityElectionStatus = ConfigureAttr.readSetting("REPORT_INTERPOSED_ENTITY_EL_52");
		data.put("REPORT_INTERPOSED_ENTITY_ELECTION_STATUS_52", interposedEntityElectionStatus);

		haveYouLodgedyes = ConfigureAttr.readSetting("REPORT_HAVE_YOU_LODGEDYES_53");
		data.put("REPORT_HAVE_YOU_LODGEDYES_53", haveYouLodgedyes);

		haveYouLodgedno = ConfigureAttr.readSetting("REPORT_HAVE_YOU_LODGEDNO_54");
		data.put("REPORT_HAVE_YOU_LODGEDNO_54", haveYouLodgedno);

		willYouBeLodgingYes = ConfigureAttr.readSetting("REPORT_WILL_YOU_BE_LODGING__55");
		data.put("REPORT_WILL_YOU_BE_LODGING_YES_55", willYouBeLodgingYes);

		willYouBeLodgingNo = ConfigureAttr.readSetting("REPORT_WILL_YOU_BE_LODGING__56");
		data.put("REPORT_WILL_YOU_BE_LODGING_NO_56", willYouBeLodgingNo);

		grossPaymentsSubjectToForeignResident = ConfigureAttr.readSetting("REPORT_GROSS_PAYMENTS_SUBJE_57");
		data.put("REPORT_GROSS_PAYMENTS_SUBJECT_TO_FOREIGN_RESIDENT_57", grossPaymentsSubjectToForeignResident);

		grossPaymentsWhereAbnNotQuoted = ConfigureAttr.readSetting("REPORT_GROSS_PAYMENTS_WHERE_58");
		data.put("REPORT_GROSS_PAYMENTS_WHERE_ABN_NOT_QUOTED_58", grossPaymentsWhereAbnNotQuoted);

		otherSalesOfGoodsAndServices = ConfigureAttr.readSetting("REPORT_OTHER_SALES_OF_GOODS_59");
		data.put("REPORT_OTHER_SALES_OF_GOODS_AND_SERVICES_59", otherSalesOfGoodsAndServices);

		grossDistributionFromPartnerships = ConfigureAttr.readSetting("REPORT_GROSS_DISTRIBUTION_F_60");
		data.put("REPORT_GROSS_DISTRIBUTION_FROM_PARTNERSHIPS_60", grossDistributionFromPartnerships);

		grossDistributionFromTrusts = ConfigureAttr.readSetting("REPORT_GROSS_DISTRIBUTION_F_61");
		data.put("REPORT_GROSS_DISTRIBUTION_FROM_TRUSTS_61", grossDistributionFromTrusts);

		forestryManagedInvestmentSchemeIncome = ConfigureAttr.readSetting("REPORT_FORESTRY_MANAGED_INV_62");
		data.put("REPORT_FORESTRY_MANAGED_INVESTMENT_SCHEME_INCOME_62", forestryManagedInvestmentSchemeIncome);

		grossInterest = ConfigureAttr.readSetting("REPORT_GROSS_INTEREST_63");
		data.put("REPORT_GROSS_INTEREST_63", grossInterest);

		grossRentAndOtherLeasingAndHiringIncome = ConfigureAttr.readSetting("REPORT_GROSS_RENT_AND_OTHER_64");
		data.put("REPORT_GROSS_RENT_AND_OTHER_LEASING_AND_HIRING_INCOME_64", grossRentAndOtherLeasingAndHiringIncome);

		totalDividends = ConfigureAttr.readSetting("REPORT_TOTAL_DIVIDENDS_65");
		data.put("REPORT_TOTAL_DIVIDENDS_65", totalDividends);

		fringeBenefitEmployeeContributions = ConfigureAttr.readSetting("REPORT_FRINGE_BENEFIT_EMPLO_66");
		data.put("REPORT_FRINGE_BENEFIT_EMPLOYEE_CONTRIBUTIONS_66", fringeBenefitEmployeeContributions);

		assessableGovernmentIndustryPayments = ConfigureAttr.readSetting("REPORT_ASSESSABLE_GOVERNMEN_67");
		data.put("REPORT_ASSESSABLE_GOVERNMENT_INDUSTRY_PAYMENTS_67", assessableGovernmentIndustryPayments);

		unrealisedGainsOnRevaluation = ConfigureAttr.readSetting("REPORT_UNREALISED_GAINS_ON__68");
		data.put("REPORT_UNREALISED_GAINS_ON_REVALUATION_68", unrealisedGainsOnRevaluation);

		otherGrossIncome = ConfigureAttr.readSetting("REPORT_OTHER_GROSS_INCOME_69");
		data.put("REPORT_OTHER_GROSS_INCOME_69", otherGrossIncome);

		grossDistributionFromPartnershipsCode = ConfigureAttr.readSetting("REPORT_GROSS_DISTRIBUTION_F_70");
		data.put("REPORT_GROSS_DISTRIBUTION_FROM_PARTNERSHIPS_CODE_70", grossDistributionFromPartnershipsCode);

		grossDistributionFromTrustsCode = ConfigureAttr.readSetting("REPORT_GROSS_DISTRIBUTION_F_71");
		data.put("REPORT_GROSS_DISTRIBUTION_FROM_TRUSTS_CODE_71", grossDistributionFromTrustsCode);

		totalIncome = ConfigureAttr.readSetting("REPORT_TOTAL_INCOME_72");
		data.put("REPORT_TOTAL_INCOME_72", totalIncome);

		foreignResidentWithholdingExpenses = ConfigureAttr.readSetting("REPORT_FOREIGN_RESIDENT_WIT_73");
		data.put("REPORT_FOREIGN_RESIDENT_WITHHOLDING_EXPENSES_73", foreignResidentWithholdingExpenses);

		costOfSales = ConfigureAttr.readSetting("REPORT_COST_OF_SALES_74");
		data.put("REPORT_COST_OF_SALES_74", costOfSales);

		contractorSubcontractorAnd = ConfigureAttr.readSetting("REPORT_CONTRACTOR_SUBCONTRA_75");
		data.put("REPORT_CONTRACTOR_SUBCONTRACTOR_AND_75", contractorSubcontractorAnd);

		superannuationExpenses = ConfigureAttr.readSetting("REPORT_SUPERANNUATION_EXPEN_76");
		data.put("REPORT_SUPERANNUATION_EXPENSES_76", superannuationExpenses);

		badDebts = ConfigureAttr.readSetting("REPORT_BAD_DEBTS_77");
		data.put("REPORT_BAD_DEBTS_77", badDebts);

		leaseExpensesWithinAustralia = ConfigureAttr.readSetting("REPORT_LEASE_EXPENSES_WITHI_78");
		data.put("REPORT_LEASE_EXPENSES_WITHIN_AUSTRALIA_78", leaseExpensesWithinAustralia);

		leaseExpensesOverseas = ConfigureAttr.readSetting("REPORT_LEASE_EXPENSES_OVERS_79");
		data.put("REPORT_LEASE_EXPENSES_OVERSEAS_79", leaseExpensesOverseas);

		rentExpenses = ConfigureAttr.readSetting("REPORT_RENT_EXPENSES_80");
		data.put("REPORT_RENT_EXPENSES_80", rentExpenses);

		interestExpensesWithinAustralia = ConfigureAttr.readSetting("REPORT_INTEREST_EXPENSES_WI_81");
		data.put("REPORT_INTEREST_EXPENSES_WITHIN_AUSTRALIA_81", interestExpensesWithinAustralia);

		interestExpenses = ConfigureAttr.readSetting("REPORT_INTEREST_EXPENSES_82");
		data.put("REPORT_INTEREST_EXPENSES_82", interestExpenses);

		royaltyExpenses = ConfigureAttr.readSetting("REPORT_ROYALTY_EXPENSES_83");
		data.put("REPORT_ROYALTY_EXPENSES_83", royaltyExpenses);

		royaltyExpensesWithin = ConfigureAttr.readSetting("REPORT_ROYALTY_EXPENSES_WIT_84");
		data.put("REPORT_ROYALTY_EXPENSES_WITHIN_84", royaltyExpensesWithin);

		depreciationExpenses = ConfigureAttr.readSetting("REPORT_DEPRECIATION_EXPENSE_85");
		data.put("REPORT_DEPRECIATION_EXPENSES_85", depreciationExpenses);

		motorVehicleExpenses = ConfigureAttr.readSetting("REPORT_MOTOR_VEHICLE_EXPENS_86");
		data.put("REPORT_MOTOR_VEHICLE_EXPENSES_86", motorVehicleExpenses);

		repairsAndMaintenance = ConfigureAttr.readSetting("REPORT_REPAIRS_AND_MAINTENA_87");
		data.put("REPORT_REPAIRS_AND_MAINTENANCE_87", repairsAndMaintenance);

		unrealisedLossesOnRevaluation = ConfigureAttr.readSetting("REPORT_UNREALISED_LOSSES_ON_88");
		data.put("REPORT_UNREALISED_LOSSES_ON_REVALUATION_88", unrealisedLossesOnRevaluation);

		allOtherExpenses = ConfigureAttr.readSetting("REPORT_ALL_OTHER_EXPENSES_89");
		data.put("REPORT_ALL_OTHER_EXPENSES_89", allOtherExpenses);

		totalExpenses = ConfigureAttr.readSetting("REPORT_TOTAL_EXPENSES_90");
		data.put("REPORT_TOTAL_EXPENSES_90", totalExpenses);

		totalProfitOrLoss = ConfigureAttr.readSetting("REPORT_TOTAL_PROFIT_OR_LOSS_91");
		data.put("REPORT_TOTAL_PROFIT_OR_LOSS_91", totalProfitOrLoss);

		didYouHaveACgtEventDuringTheYearYes = ConfigureAttr.readSetting("REPORT_DID_YOU_HAVE_A_CGT_E_92");
		data.put("REPORT_DID_YOU_HAVE_A_CGT_EVENT_DURING_THE_YEAR_YES_92", didYouHaveACgtEventDuringTheYearYes);

		didYouHaveACgtEventDuringTheYearNo = ConfigureAttr.readSetting("REPORT_DID_YOU_HAVE_A_CGT_E_93");
		data.put("REPORT_DID_YOU_HAVE_A_CGT_EVENT_DURING_THE_YEAR_NO_93", didYouHaveACgtEventDuringTheYearNo);

		haveYouAppliedAnExemptionOrRolloverCode = ConfigureAttr.readSetting("REPORT_HAVE_YOU_APPLIED_AN__94");
		data.put("REPORT_HAVE_YOU_APPLIED_AN_EXEMPTION_OR_ROLLOVER_CODE_94", haveYouAppliedAnExemptionOrRolloverCode);

		haveYouAppliedAnExemptionOrRolloveryes = ConfigureAttr.readSetting("REPORT_HAVE_YOU_APPLIED_AN__95");
		data.put("REPORT_HAVE_YOU_APPLIED_AN_EXEMPTION_OR_ROLLOVERYES_95", haveYouAppliedAnExemptionOrRolloveryes);

		haveYouAppliedAnExemptionOrRolloverno = ConfigureAttr.readSetting("REPORT_HAVE_YOU_APPLIED_AN__96");
		data.put("REPORT_HAVE_YOU_APPLIED_AN_EXEMPTION_OR_ROLLOVERNO_96", haveYouAppliedAnExemptionOrRolloverno);

		netCapitalGain = ConfigureAttr.readSetting("REPORT_NET_CAPITAL_GAIN_97");
		data.put("REPORT_NET_CAPITAL_GAIN_97", netCapitalGain);

		nondeductibleExemptIncomeExpenditure = ConfigureAttr.readSetting("REPORT_NONDEDUCTIBLE_EXEMPT_98");
		data.put("REPORT_NONDEDUCTIBLE_EXEMPT_INCOME_EXPENDITURE_98", nondeductibleExemptIncomeExpenditure);

		frankingCredits = ConfigureAttr.readSetting("REPORT_FRANKING_CREDITS_99");
		data.put("REPORT_FRANKING_CREDITS_99", frankingCredits);

		australianFrankingCreditsFrom = ConfigureAttr.readSetting("REPORT_AUSTRALIAN_FRANKING__100");
		data.put("REPORT_AUSTRALIAN_FRANKING_CREDITS_FROM_100", australianFrankingCreditsFrom);

		tofaIncomeFromFinancialArrangements = ConfigureAttr.readSetting("REPORT_TOFA_INCOME_FROM_FIN_101");
		data.put("REPORT_TOFA_INCOME_FROM_FINANCIAL_ARRANGEMENTS_101", tofaIncomeFromFinancialArrangements);

		otherAssessableIncome = ConfigureAttr.readSetting("REPORT_OTHER_ASSESSABLE_INC_102");
		data.put("REPORT_OTHER_ASSESSABLE_INCOME_102", otherAssessableIncome);

		nondeductibleExpenses = ConfigureAttr.readSetting("REPORT_NONDEDUCTIBLE_EXPENS_103");
		data.put("REPORT_NONDEDUCTIBLE_EXPENSES_103", nondeductibleExpenses);

		accountingExpenditureInItem = ConfigureAttr.readSetting("REPORT_ACCOUNTING_EXPENDITU_104");
		data.put("REPORT_ACCOUNTING_EXPENDITURE_IN_ITEM_104", accountingExpenditureInItem);

		subtotal = ConfigureAttr.readSetting("REPORT_SUBTOTAL_105");
		data.put("REPORT_SUBTOTAL_105", subtotal);

		section46faDeductionsFor = ConfigureAttr.readSetting("REPORT_SECTION_46FA_DEDUCTI_106");
		data.put("REPORT_SECTION_46FA_DEDUCTIONS_FOR_106", section46faDeductionsFor);

		deductionForDeclineInValueOf = ConfigureAttr.readSetting("REPORT_DEDUCTION_FOR_DECLIN_107");
		data.put("REPORT_DEDUCTION_FOR_DECLINE_IN_VALUE_OF_107", deductionForDeclineInValueOf);

		forestryManagedInvestment = ConfigureAttr.readSetting("REPORT_FORESTRY_MANAGED_INV_108");
		data.put("REPORT_FORESTRY_MANAGED_INVESTMENT_108", forestryManagedInvestment);

		immediateDeductionForCapitalExpenditure = ConfigureAttr.readSetting("REPORT_IMMEDIATE_DEDUCTION__109");
		data.put("REPORT_IMMEDIATE_DEDUCTION_FOR_CAPITAL_EXPENDITURE_109", immediateDeductionForCapitalExpenditure);

		deductionForProjectPool = ConfigureAttr.readSetting("REPORT_DEDUCTION_FOR_PROJEC_110");
		data.put("REPORT_DEDUCTION_FOR_PROJECT_POOL_110", deductionForProjectPool);

		capitalWorksDeductions = ConfigureAttr.readSetting("REPORT_CAPITAL_WORKS_DEDUCT_111");
		data.put("REPORT_CAPITAL_WORKS_DEDUCTIONS_111", capitalWorksDeductions);

		section40880Deduction = ConfigureAttr.readSetting("REPORT_SECTION_40880_DEDUCT_112");
		data.put("REPORT_SECTION_40880_DEDUCTION_112", section40880Deduction);

		landcareOperationsAndDeductionForDeclineInV = ConfigureAttr.readSetting("REPORT_LANDCARE_OPERATIONS__113");
		data.put("REPORT_LANDCARE_OPERATIONS_AND_DEDUCTION_FOR_DECLINE_IN_V_113", landcareOperationsAndDeductionForDeclineInV);

		deductionForEnvironmental = ConfigureAttr.readSetting("REPORT_DEDUCTION_FOR_ENVIRO_114");
		data.put("REPORT_DEDUCTION_FOR_ENVIRONMENTAL_114", deductionForEnvironmental);

		offshoreBankingUnitAdjustment = ConfigureAttr.readSetting("REPORT_OFFSHORE_BANKING_UNI_115");
		data.put("REPORT_OFFSHORE_BANKING_UNIT_ADJUSTMENT__115", offshoreBankingUnitAdjustment);

		exemptIncome = ConfigureAttr.readSetting("REPORT_EXEMPT_INCOME_116");
		data.put("REPORT_EXEMPT_INCOME_116", exemptIncome);

		otherIncomeNotIncludedInAssesabelIncome = ConfigureAttr.readSetting("REPORT_OTHER_INCOME_NOT_INC_117");
		data.put("REPORT_OTHER_INCOME_NOT_INCLUDED_IN_ASSESABEL_INCOME_117", otherIncomeNotIncludedInAssesabelIncome);

		tofaDeductionsFromFinancialArrangements = ConfigureAttr.readSetting("REPORT_TOFA_DEDUCTIONS_FROM_118");
		data.put("REPORT_TOFA_DEDUCTIONS_FROM_FINANCIAL_ARRANGEMENTS_118", tofaDeductionsFromFinancialArrangements);

		otherDeductibleExpenses = ConfigureAttr.readSetting("REPORT_OTHER_DEDUCTIBLE_EXP_119");
		data.put("REPORT_OTHER_DEDUCTIBLE_EXPENSES_119", otherDeductibleExpenses);

		taxLossesDeducted = ConfigureAttr.readSetting("REPORT_TAX_LOSSES_DEDUCTED_120");
		data.put("REPORT_TAX_LOSSES_DEDUCTED_120", taxLossesDeducted);

		taxLossesTransferredInFromOrToAForeignBa = ConfigureAttr.readSetting("REPORT_TAX_LOSSES_TRANSFERR_121");
		data.put("REPORT_TAX_LOSSES_TRANSFERRED_IN_FROM_OR_TO_A_FOREIGN_BA_121", taxLossesTransferredInFromOrToAForeignBa);

		subtractionItemsSubtotal = ConfigureAttr.readSetting("REPORT_SUBTRACTION_ITEMS_SU_122");
		data.put("REPORT_SUBTRACTION_ITEMS_SUBTOTAL_122", subtractionItemsSubtotal);

		taxablenetIncomeOrLoss = ConfigureAttr.readSetting("REPORT_TAXABLENET_INCOME_OR_123");
		data.put("REPORT_TAXABLENET_INCOME_OR_LOSS_123", taxablenetIncomeOrLoss);

		functionalCurrencyTranslationRate = ConfigureAttr.readSetting("REPORT_FUNCTIONAL_CURRENCY__124");
		data.put("REPORT_FUNCTIONAL_CURRENCY_TRANSLATION_RATE_124", functionalCurrencyTranslationRate);

		functionalCurrencyChosen = ConfigureAttr.readSetting("REPORT_FUNCTIONAL_CURRENCY__125");
		data.put("REPORT_FUNCTIONAL_CURRENCY_CHOSEN_125", functionalCurrencyChosen);

		openingStock = ConfigureAttr.readSetting("REPORT_OPENING_STOCK_126");
		data.put("REPORT_OPENING_STOCK_126", openingStock);

		purchasesAndOtherCosts = ConfigureAttr.readSetting("REPORT_PURCHASES_AND_OTHER__127");
		data.put("REPORT_PURCHASES_AND_OTHER_COSTS_127", purchasesAndOtherCosts);

		closingStock = ConfigureAttr.readSetting("REPORT_CLOSING_STOCK_128");
		data.put("REPORT_CLOSING_STOCK_128", closingStock);

		closingStockCode = ConfigureAttr.readSetting("REPORT_CLOSING_STOCK_CODE_129");
		data.put("REPORT_CLOSING_STOCK_CODE_129", closingStockCode);

		tradingStockElectionYes = ConfigureAttr.readSetting("REPORT_TRADING_STOCK_ELECTI_130");
		data.put("REPORT_TRADING_STOCK_ELECTION_YES_130", tradingStockElectionYes);

		tradingStockElectionNo = ConfigureAttr.readSetting("REPORT_TRADING_STOCK_ELECTI_131");
		data.put("REPORT_TRADING_STOCK_ELECTION_NO_131", tradingStockElectionNo);

		tradeDebtors = ConfigureAttr.readSetting("REPORT_TRADE_DEBTORS_132");
		data.put("REPORT_TRADE_DEBTORS_132", tradeDebtors);

		allCurrentAssets = ConfigureAttr.readSetting("REPORT_ALL_CURRENT_ASSETS_133");
		data.put("REPORT_ALL_CURRENT_ASSETS_133", allCurrentAssets);

		totalAssets = ConfigureAttr.readSetting("REPORT_TOTAL_ASSETS_134");
		data.put("REPORT_TOTAL_ASSETS_134", totalAssets);

		tradeCreditors = ConfigureAttr.readSetting("REPORT_TRADE_CREDITORS_135");
		data.put("REPORT_TRADE_CREDITORS_135", tradeCreditors);

		allCurrentLiabilities = ConfigureAttr.readSetting("REPORT_ALL_CURRENT_LIABILIT_136");
		data.put("REPORT_ALL_CURRENT_LIABILITIES_136", allCurrentLiabilities);

		totalLiabilities = ConfigureAttr.readSetting("REPORT_TOTAL_LIABILITIES_137");
		data.put("REPORT_TOTAL_LIABILITIES_137", totalLiabilities);

		totalDebt = ConfigureAttr.readSetting("REPORT_TOTAL_DEBT_138");
		data.put("REPORT_TOTAL_DEBT_138", totalDebt);

		commercialDebtForgiveness = ConfigureAttr.readSetting("REPORT_COMMERCIAL_DEBT_FORG_139");
		data.put("REPORT_COMMERCIAL_DEBT_FORGIVENESS_139", commercialDebtForgiveness);

		frankedDividendsPaid = ConfigureAttr.readSetting("REPORT_FRANKED_DIVIDENDS_PA_140");
		data.put("REPORT_FRANKED_DIVIDENDS_PAID_140", frankedDividendsPaid);

		unfrankedDividendsPaid = ConfigureAttr.readSetting("REPORT_UNFRANKED_DIVIDENDS__141");
		data.put("REPORT_UNFRANKED_DIVIDENDS_PAID_141", unfrankedDividendsPaid);

		frankingAccountBalance = ConfigureAttr.readSetting("REPORT_FRANKING_ACCOUNT_BAL_142");
		data.put("REPORT_FRANKING_ACCOUNT_BALANCE_142", frankingAccountBalance);

		excessFrankingOffsets = ConfigureAttr.readSetting("REPORT_EXCESS_FRANKING_OFFS_143");
		data.put("REPORT_EXCESS_FRANKING_OFFSETS_143", excessFrankingOffsets);

		loansToShareholdersAndTheirAssociates = ConfigureAttr.readSetting("REPORT_LOANS_TO_SHAREHOLDER_144");
		data.put("REPORT_LOANS_TO_SHAREHOLDERS_AND_THEIR_ASSOCIATES_144", loansToShareholdersAndTheirAssociates);

		totalSalaryAndWageExpenses = ConfigureAttr.readSetting("REPORT_TOTAL_SALARY_AND_WAG_145");
		data.put("REPORT_TOTAL_SALARY_AND_WAGE_EXPENSES_145", totalSalaryAndWageExpenses);

		paymentsToAssociatedPersons = ConfigureAttr.readSetting("REPORT_PAYMENTS_TO_ASSOCIAT_146");
		data.put("REPORT_PAYMENTS_TO_ASSOCIATED_PERSONS_146", paymentsToAssociatedPersons);

		grossForeignIncome = ConfigureAttr.readSetting("REPORT_GROSS_FOREIGN_INCOME_147");
		data.put("REPORT_GROSS_FOREIGN_INCOME_147", grossForeignIncome);

		netForeignIncome = ConfigureAttr.readSetting("REPORT_NET_FOREIGN_INCOME_148");
		data.put("REPORT_NET_FOREIGN_INCOME_148", netForeignIncome);

		loansToShareholdersAndTheirAssociatesCode = ConfigureAttr.readSetting("REPORT_LOANS_TO_SHAREHOLDER_149");
		data.put("REPORT_LOANS_TO_SHAREHOLDERS_AND_THEIR_ASSOCIATES_CODE_149", loansToShareholdersAndTheirAssociatesCode);

		totalSalaryAndWageExpensesCode = ConfigureAttr.readSetting("REPORT_TOTAL_SALARY_AND_WAG_150");
		data.put("REPORT_TOTAL_SALARY_AND_WAGE_EXPENSES_CODE_150", totalSalaryAndWageExpensesCode);

		listedCountry = ConfigureAttr.readSetting("REPORT_LISTED_COUNTRY_151");
		data.put("REPORT_LISTED_COUNTRY_151", listedCountry);

		unlistedCountry = ConfigureAttr.readSetting("REPORT_UNLISTED_COUNTRY_152");
		data.put("REPORT_UNLISTED_COUNTRY_152", unlistedCountry);

		transferorTrust = ConfigureAttr.readSetting("REPORT_TRANSFEROR_TRUST_153");
		data.put("REPORT_TRANSFEROR_TRUST_153", transferorTrust);

		totalTofaGains = ConfigureAttr.readSetting("REPORT_TOTAL_TOFA_GAINS_154");
		data.put("REPORT_TOTAL_TOFA_GAINS_154", totalTofaGains);

		totalTofaLosses = ConfigureAttr.readSetting("REPORT_TOTAL_TOFA_LOSSES_155");
		data.put("REPORT_TOTAL_TOFA_LOSSES_155", totalTofaLosses);

		tofaGainsFromUnrealisedMovementsIn = ConfigureAttr.readSetting("REPORT_TOFA_GAINS_FROM_UNRE_156");
		data.put("REPORT_TOFA_GAINS_FROM_UNREALISED_MOVEMENTS_IN_156", tofaGainsFromUnrealisedMovementsIn);

		depreciatingAssetsFirstDeductedInThisIncome = ConfigureAttr.readSetting("REPORT_DEPRECIATING_ASSETS__157");
		data.put("REPORT_DEPRECIATING_ASSETS_FIRST_DEDUCTED_IN_THIS_INCOME_157", depreciatingAssetsFirstDeductedInThisIncome);

		intangibleDepreciatingAssetsFirstDeducted = ConfigureAttr.readSetting("REPORT_INTANGIBLE_DEPRECIAT_158");
		data.put("REPORT_INTANGIBLE_DEPRECIATING_ASSETS_FIRST_DEDUCTED_158", intangibleDepreciatingAssetsFirstDeducted);

		otherDepreciatingAssetsFirstDeducted = ConfigureAttr.readSetting("REPORT_OTHER_DEPRECIATING_A_159");
		data.put("REPORT_OTHER_DEPRECIATING_ASSETS_FIRST_DEDUCTED_159", otherDepreciatingAssetsFirstDeducted);

		haveYouSelfassessedTheEffectiveLifeOfAnyOYes = ConfigureAttr.readSetting("REPORT_HAVE_YOU_SELFASSESSE_160");
		data.put("REPORT_HAVE_YOU_SELFASSESSED_THE_EFFECTIVE_LIFE_OF_ANY_O_YES_160", haveYouSelfassessedTheEffectiveLifeOfAnyOYes);

		haveYouSelfassessedTheEffectiveLifeOfAnyONo = ConfigureAttr.readSetting("REPORT_HAVE_YOU_SELFASSESSE_161");
		data.put("REPORT_HAVE_YOU_SELFASSESSED_THE_EFFECTIVE_LIFE_OF_ANY_O_NO_161", haveYouSelfassessedTheEffectiveLifeOfAnyONo);

		didYouRecalculateTheEffectiveLifeForAnyOfYes = ConfigureAttr.readSetting("REPORT_DID_YOU_RECALCULATE__162");
		data.put("REPORT_DID_YOU_RECALCULATE_THE_EFFECTIVE_LIFE_FOR_ANY_OF_YES_162", didYouRecalculateTheEffectiveLifeForAnyOfYes);

		didYouRecalculateTheEffectiveLifeForAnyOfNo = ConfigureAttr.readSetting("REPORT_DID_YOU_RECALCULATE__163");
		data.put("REPORT_DID_YOU_RECALCULATE_THE_EFFECTIVE_LIFE_FOR_ANY_OF_NO_163", didYouRecalculateTheEffectiveLifeForAnyOfNo);

		totalAdjustableValuesAtEndOfIncomeYear = ConfigureAttr.readSetting("REPORT_TOTAL_ADJUSTABLE_VAL_164");
		data.put("REPORT_TOTAL_ADJUSTABLE_VALUES_AT_END_OF_INCOME_YEAR_164", totalAdjustableValuesAtEndOfIncomeYear);

		assessableBalancingAdjustmentsOnThe = ConfigureAttr.readSetting("REPORT_ASSESSABLE_BALANCING_165");
		data.put("REPORT_ASSESSABLE_BALANCING_ADJUSTMENTS_ON_THE_165", assessableBalancingAdjustmentsOnThe);

		deductibleBalancingAdjustmentsOnThe = ConfigureAttr.readSetting("REPORT_DEDUCTIBLE_BALANCING_166");
		data.put("REPORT_DEDUCTIBLE_BALANCING_ADJUSTMENTS_ON_THE_166", deductibleBalancingAdjustmentsOnThe);

		terminationValueOfIntangibleDepreciatingAsset = ConfigureAttr.readSetting("REPORT_TERMINATION_VALUE_OF_167");
		data.put("REPORT_TERMINATION_VALUE_OF_INTANGIBLE_DEPRECIATING_ASSET_167", terminationValueOfIntangibleDepreciatingAsset);

		terminationValueOfOtherDepreciatingAssets = ConfigureAttr.readSetting("REPORT_TERMINATION_VALUE_OF_168");
		data.put("REPORT_TERMINATION_VALUE_OF_OTHER_DEPRECIATING_ASSETS_168", terminationValueOfOtherDepreciatingAssets);

		totalMiningCapitalExpenditureAndorTransport = ConfigureAttr.readSetting("REPORT_TOTAL_MINING_CAPITAL_169");
		data.put("REPORT_TOTAL_MINING_CAPITAL_EXPENDITURE_ANDOR_TRANSPORT_169", totalMiningCapitalExpenditureAndorTransport);

		totalDeductionForDeclineInValueOfIntangible = ConfigureAttr.readSetting("REPORT_TOTAL_DEDUCTION_FOR__170");
		data.put("REPORT_TOTAL_DEDUCTION_FOR_DECLINE_IN_VALUE_OF_INTANGIBLE_170", totalDeductionForDeclineInValueOfIntangible);

		totalDeductionForDeclineInValueOfOther = ConfigureAttr.readSetting("REPORT_TOTAL_DEDUCTION_FOR__171");
		data.put("REPORT_TOTAL_DEDUCTION_FOR_DECLINE_IN_VALUE_OF_OTHER_171", totalDeductionForDeclineInValueOfOther);

		deductionForCertain = ConfigureAttr.readSetting("REPORT_DEDUCTION_FOR_CERTAI_172");
		data.put("REPORT_DEDUCTION_FOR_CERTAIN_172", deductionForCertain);

		deductionForGeneral = ConfigureAttr.readSetting("REPORT_DEDUCTION_FOR_GENERA_173");
		data.put("REPORT_DEDUCTION_FOR_GENERAL_173", deductionForGeneral);

		preRulesDeductions = ConfigureAttr.readSetting("REPORT_PRE_RULES_DEDUCTIONS_174");
		data.put("REPORT_PRE_RULES_DEDUCTIONS_174", preRulesDeductions);

		interimRulesDeductions = ConfigureAttr.readSetting("REPORT_INTERIM_RULES_DEDUCT_175");
		data.put("REPORT_INTERIM_RULES_DEDUCTIONS_175", interimRulesDeductions);

		prospectiveRulesDeductions = ConfigureAttr.readSetting("REPORT_PROSPECTIVE_RULES_DE_176");
		data.put("REPORT_PROSPECTIVE_RULES_DEDUCTIONS_176", prospectiveRulesDeductions);

		nationalRentalAffordability = ConfigureAttr.readSetting("REPORT_NATIONAL_RENTAL_AFFO_177");
		data.put("REPORT_NATIONAL_RENTAL_AFFORDABILITY_177", nationalRentalAffordability);

		taxLossesCarried = ConfigureAttr.readSetting("REPORT_TAX_LOSSES_CARRIED_178");
		data.put("REPORT_TAX_LOSSES_CARRIED_178", taxLossesCarried);

		netCapitalLosses = ConfigureAttr.readSetting("REPORT_NET_CAPITAL_LOSSES_179");
		data.put("REPORT_NET_CAPITAL_LOSSES_179", netCapitalLosses);

		doesYourIncomeIncludeAnIndividualYes = ConfigureAttr.readSetting("REPORT_DOES_YOUR_INCOME_INC_180");
		data.put("REPORT_DOES_YOUR_INCOME_INCLUDE_AN_INDIVIDUAL_YES_180", doesYourIncomeIncludeAnIndividualYes);

		doesYourIncomeIncludeAnIndividualNo = ConfigureAttr.readSetting("REPORT_DOES_YOUR_INCOME_INC_181");
		data.put("REPORT_DOES_YOUR_INCOME_INCLUDE_AN_INDIVIDUAL_NO_181", doesYourIncomeIncludeAnIndividualNo);

		totalAmountOfPsiIncluded = ConfigureAttr.readSetting("REPORT_TOTAL_AMOUNT_OF_PSI__182");
		data.put("REPORT_TOTAL_AMOUNT_OF_PSI_INCLUDED_182", totalAmountOfPsiIncluded);

		totalAmountOfDeductionsAgainst = ConfigureAttr.readSetting("REPORT_TOTAL_AMOUNT_OF_DEDU_183");
		data.put("REPORT_TOTAL_AMOUNT_OF_DEDUCTIONS_AGAINST_183", totalAmountOfDeductionsAgainst);

		didYouSatisfyTheResultsTestInRespectOfAnyYes = ConfigureAttr.readSetting("REPORT_DID_YOU_SATISFY_THE__184");
		data.put("REPORT_DID_YOU_SATISFY_THE_RESULTS_TEST_IN_RESPECT_OF_ANY_YES_184", didYouSatisfyTheResultsTestInRespectOfAnyYes);

		didYouSatisfyTheResultsTestInRespectOfAnyNo = ConfigureAttr.readSetting("REPORT_DID_YOU_SATISFY_THE__185");
		data.put("REPORT_DID_YOU_SATISFY_THE_RESULTS_TEST_IN_RESPECT_OF_ANY_NO_185", didYouSatisfyTheResultsTestInRespectOfAnyNo);

		doYouHoldAPersonalServicesBusinessPsbYes = ConfigureAttr.readSetting("REPORT_DO_YOU_HOLD_A_PERSON_186");
		data.put("REPORT_DO_YOU_HOLD_A_PERSONAL_SERVICES_BUSINESS_PSB_YES_186", doYouHoldAPersonalServicesBusinessPsbYes);

		doYouHoldAPersonalServicesBusinessPsbNo = ConfigureAttr.readSetting("REPORT_DO_YOU_HOLD_A_PERSON_187");
		data.put("REPORT_DO_YOU_HOLD_A_PERSONAL_SERVICES_BUSINESS_PSB_NO_187", doYouHoldAPersonalServicesBusinessPsbNo);

		unrelatedClientsTest = ConfigureAttr.readSetting("REPORT_UNRELATED_CLIENTS_TE_188");
		data.put("REPORT_UNRELATED_CLIENTS_TEST_188", unrelatedClientsTest);

		employmentTest = ConfigureAttr.readSetting("REPORT_EMPLOYMENT_TEST_189");
		data.put("REPORT_EMPLOYMENT_TEST_189", employmentTest);

		businessPremisesTest = ConfigureAttr.readSetting("REPORT_BUSINESS_PREMISES_TE_190");
		data.put("REPORT_BUSINESS_PREMISES_TEST_190", businessPremisesTest);

		percentageOfNonmemberIncome = ConfigureAttr.readSetting("REPORT_PERCENTAGE_OF_NONMEM_191");
		data.put("REPORT_PERCENTAGE_OF_NONMEMBER_INCOME_191", percentageOfNonmemberIncome);

		complying = ConfigureAttr.readSetting("REPORT_COMPLYING_192");
		data.put("REPORT_COMPLYING_192", complying);

		netCapitalGainComplying = ConfigureAttr.readSetting("REPORT_NET_CAPITAL_GAIN_COM_193");
		data.put("REPORT_NET_CAPITAL_GAIN_COMPLYING_193", netCapitalGainComplying);

		netCapitalGainOrdinaryClass = ConfigureAttr.readSetting("REPORT_NET_CAPITAL_GAIN_ORD_194");
		data.put("REPORT_NET_CAPITAL_GAIN_ORDINARY_CLASS_194", netCapitalGainOrdinaryClass);

		assessableContributions = ConfigureAttr.readSetting("REPORT_ASSESSABLE_CONTRIBUT_195");
		data.put("REPORT_ASSESSABLE_CONTRIBUTIONS_195", assessableContributions);

		feesAndCharges = ConfigureAttr.readSetting("REPORT_FEES_AND_CHARGES_196");
		data.put("REPORT_FEES_AND_CHARGES_196", feesAndCharges);

		smallAndMediumSized = ConfigureAttr.readSetting("REPORT_SMALL_AND_MEDIUM_SIZ_197");
		data.put("REPORT_SMALL_AND_MEDIUM_SIZED_197", smallAndMediumSized);

		unregulatedInvestmentIncome = ConfigureAttr.readSetting("REPORT_UNREGULATED_INVESTME_198");
		data.put("REPORT_UNREGULATED_INVESTMENT_INCOME_198", unregulatedInvestmentIncome);

		notfnContributionsIncome = ConfigureAttr.readSetting("REPORT_NOTFN_CONTRIBUTIONS__199");
		data.put("REPORT_NOTFN_CONTRIBUTIONS_INCOME_199", notfnContributionsIncome);

		incomeTaxPayableOnNotfnContributionsIncome = ConfigureAttr.readSetting("REPORT_INCOME_TAX_PAYABLE_O_200");
		data.put("REPORT_INCOME_TAX_PAYABLE_ON_NOTFN_CONTRIBUTIONS_INCOME_200", incomeTaxPayableOnNotfnContributionsIncome);

		netTaxableIncomeFromRsas = ConfigureAttr.readSetting("REPORT_NET_TAXABLE_INCOME_F_201");
		data.put("REPORT_NET_TAXABLE_INCOME_FROM_RSAS_201", netTaxableIncomeFromRsas);

		foreignIncomeTaxOffset = ConfigureAttr.readSetting("REPORT_FOREIGN_INCOME_TAX_O_202");
		data.put("REPORT_FOREIGN_INCOME_TAX_OFFSET_202", foreignIncomeTaxOffset);

		nonrefundableRdTaxOffset = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_RD_TAX_203");
		data.put("REPORT_NONREFUNDABLE_RD_TAX_OFFSET_203", nonrefundableRdTaxOffset);

		nonrefundableRdTaxOffsetForwardFromPrevious = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_RD_TAX_204");
		data.put("REPORT_NONREFUNDABLE_RD_TAX_OFFSET_FORWARD_FROM_PREVIOUS_204", nonrefundableRdTaxOffsetForwardFromPrevious);

		nonrefundableRdTaxOffsetUtilised = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_RD_TAX_205");
		data.put("REPORT_NONREFUNDABLE_RD_TAX_OFFSET_UTILISED_205", nonrefundableRdTaxOffsetUtilised);

		nonrefundableRdTaxOffsetForwardToNext = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_RD_TAX_206");
		data.put("REPORT_NONREFUNDABLE_RD_TAX_OFFSET_FORWARD_TO_NEXT_206", nonrefundableRdTaxOffsetForwardToNext);

		refundableRdTaxOffset = ConfigureAttr.readSetting("REPORT_REFUNDABLE_RD_TAX_OF_207");
		data.put("REPORT_REFUNDABLE_RD_TAX_OFFSET_207", refundableRdTaxOffset);

		feedstockAdjustmentAdditionalAssessableIncome = ConfigureAttr.readSetting("REPORT_FEEDSTOCK_ADJUSTMENT_208");
		data.put("REPORT_FEEDSTOCK_ADJUSTMENT_ADDITIONAL_ASSESSABLE_INCOME_208", feedstockAdjustmentAdditionalAssessableIncome);

		earlyStageVentureCapitalLimitedPartnershipTa = ConfigureAttr.readSetting("REPORT_EARLY_STAGE_VENTURE__209");
		data.put("REPORT_EARLY_STAGE_VENTURE_CAPITAL_LIMITED_PARTNERSHIP_TA_209", earlyStageVentureCapitalLimitedPartnershipTa);

		earlyStageInvestorTaxOffset = ConfigureAttr.readSetting("REPORT_EARLY_STAGE_INVESTOR_210");
		data.put("REPORT_EARLY_STAGE_INVESTOR_TAX_OFFSET_210", earlyStageInvestorTaxOffset);

		didYouSellAnyGoodsOrServicesUsingtheInternYes = ConfigureAttr.readSetting("REPORT_DID_YOU_SELL_ANY_GOO_211");
		data.put("REPORT_DID_YOU_SELL_ANY_GOODS_OR_SERVICES_USINGTHE_INTERN_YES_211", didYouSellAnyGoodsOrServicesUsingtheInternYes);

		didYouSellAnyGoodsOrServicesUsingtheInternNo = ConfigureAttr.readSetting("REPORT_DID_YOU_SELL_ANY_GOO_212");
		data.put("REPORT_DID_YOU_SELL_ANY_GOODS_OR_SERVICES_USINGTHE_INTERN_NO_212", didYouSellAnyGoodsOrServicesUsingtheInternNo);

		areYouRequiredToLodgeAreportabletaxPositionYes = ConfigureAttr.readSetting("REPORT_ARE_YOU_REQUIRED_TO__213");
		data.put("REPORT_ARE_YOU_REQUIRED_TO_LODGE_AREPORTABLETAX_POSITION_YES_213", areYouRequiredToLodgeAreportabletaxPositionYes);

		areYouRequiredToLodgeAreportabletaxPositionNo = ConfigureAttr.readSetting("REPORT_ARE_YOU_REQUIRED_TO__214");
		data.put("REPORT_ARE_YOU_REQUIRED_TO_LODGE_AREPORTABLETAX_POSITION_NO_214", areYouRequiredToLodgeAreportabletaxPositionNo);

		didYouHaveAnyTransactionsOrDealingsWithIntYes = ConfigureAttr.readSetting("REPORT_DID_YOU_HAVE_ANY_TRA_215");
		data.put("REPORT_DID_YOU_HAVE_ANY_TRANSACTIONS_OR_DEALINGS_WITH_INT_YES_215", didYouHaveAnyTransactionsOrDealingsWithIntYes);

		didYouHaveAnyTransactionsOrDealingsWithIntNo = ConfigureAttr.readSetting("REPORT_DID_YOU_HAVE_ANY_TRA_216");
		data.put("REPORT_DID_YOU_HAVE_ANY_TRANSACTIONS_OR_DEALINGS_WITH_INT_NO_216", didYouHaveAnyTransactionsOrDealingsWithIntNo);

		wasTheAggregateAmountOfTheTransactionsOrDe = ConfigureAttr.readSetting("REPORT_WAS_THE_AGGREGATE_AM_217");
		data.put("REPORT_WAS_THE_AGGREGATE_AMOUNT_OF_THE_TRANSACTIONS_OR_DE_217", wasTheAggregateAmountOfTheTransactionsOrDe);

		wasTheAggregateAmountOfTheTransactionsOrDeNo = ConfigureAttr.readSetting("REPORT_WAS_THE_AGGREGATE_AM_218");
		data.put("REPORT_WAS_THE_AGGREGATE_AMOUNT_OF_THE_TRANSACTIONS_OR_DE_NO_218", wasTheAggregateAmountOfTheTransactionsOrDeNo);

		overseasInterestsYes = ConfigureAttr.readSetting("REPORT_OVERSEAS_INTERESTS_Y_219");
		data.put("REPORT_OVERSEAS_INTERESTS_YES_219", overseasInterestsYes);

		overseasInterestsNo = ConfigureAttr.readSetting("REPORT_OVERSEAS_INTERESTS_N_220");
		data.put("REPORT_OVERSEAS_INTERESTS_NO_220", overseasInterestsNo);

		thinCapitalisationYes = ConfigureAttr.readSetting("REPORT_THIN_CAPITALISATION__221");
		data.put("REPORT_THIN_CAPITALISATION_YES_221", thinCapitalisationYes);

		thinCapitalisationNo = ConfigureAttr.readSetting("REPORT_THIN_CAPITALISATION__222");
		data.put("REPORT_THIN_CAPITALISATION_NO_222", thinCapitalisationNo);

		transactionsWithSpecifiedCountriesYes = ConfigureAttr.readSetting("REPORT_TRANSACTIONS_WITH_SP_223");
		data.put("REPORT_TRANSACTIONS_WITH_SPECIFIED_COUNTRIES_YES_223", transactionsWithSpecifiedCountriesYes);

		transactionsWithSpecifiedCountriesNo = ConfigureAttr.readSetting("REPORT_TRANSACTIONS_WITH_SP_224");
		data.put("REPORT_TRANSACTIONS_WITH_SPECIFIED_COUNTRIES_NO_224", transactionsWithSpecifiedCountriesNo);

		taxableOrNetIncome = ConfigureAttr.readSetting("REPORT_TAXABLE_OR_NET_INCOM_225");
		data.put("REPORT_TAXABLE_OR_NET_INCOME_225", taxableOrNetIncome);

		taxOnTaxableOrNetIncome = ConfigureAttr.readSetting("REPORT_TAX_ON_TAXABLE_OR_NE_226");
		data.put("REPORT_TAX_ON_TAXABLE_OR_NET_INCOME_226", taxOnTaxableOrNetIncome);

		rdRecoupmentTax = ConfigureAttr.readSetting("REPORT_RD_RECOUPMENT_TAX_227");
		data.put("REPORT_RD_RECOUPMENT_TAX_227", rdRecoupmentTax);

		grossTax = ConfigureAttr.readSetting("REPORT_GROSS_TAX_228");
		data.put("REPORT_GROSS_TAX_228", grossTax);

		nonrefundableNoncarryForwardtaxOffsets = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_NONCAR_229");
		data.put("REPORT_NONREFUNDABLE_NONCARRY_FORWARDTAX_OFFSETS_229", nonrefundableNoncarryForwardtaxOffsets);

		subtotal1 = ConfigureAttr.readSetting("REPORT_SUBTOTAL_1_230");
		data.put("REPORT_SUBTOTAL_1_230", subtotal1);

		nonrefundableCarryForwardTaxOffsets = ConfigureAttr.readSetting("REPORT_NONREFUNDABLE_CARRY__231");
		data.put("REPORT_NONREFUNDABLE_CARRY_FORWARD_TAX_OFFSETS_231", nonrefundableCarryForwardTaxOffsets);

		subtotal2 = ConfigureAttr.readSetting("REPORT_SUBTOTAL_2_232");
		data.put("REPORT_SUBTOTAL_2_232", subtotal2);

		refundableTaxOffsets = ConfigureAttr.readSetting("REPORT_REFUNDABLE_TAX_OFFSE_233");
		data.put("REPORT_REFUNDABLE_TAX_OFFSETS_233", refundableTaxOffsets);

		subtotal3 = ConfigureAttr.readSetting("REPORT_SUBTOTAL_3_234");
		data.put("REPORT_SUBTOTAL_3_234", subtotal3);

		frankingDeficitTaxOffset = ConfigureAttr.readSetting("REPORT_FRANKING_DEFICIT_TAX_235");
		data.put("REPORT_FRANKING_DEFICIT_TAX_OFFSET_235", frankingDeficitTaxOffset);

		creditForInterestOnEarlyPaymentsAmountOfIn = ConfigureAttr.readSetting("REPORT_CREDIT_FOR_INTEREST__236");
		data.put("REPORT_CREDIT_FOR_INTEREST_ON_EARLY_PAYMENTS_AMOUNT_OF_IN_236", creditForInterestOnEarlyPaymentsAmountOfIn);

		creditForTaxWithheldForeignResidentWithholdi = ConfigureAttr.readSetting("REPORT_CREDIT_FOR_TAX_WITHH_237");
		data.put("REPORT_CREDIT_FOR_TAX_WITHHELD_FOREIGN_RESIDENT_WITHHOLDI_237", creditForTaxWithheldForeignResidentWithholdi);

		creditForTaxWithheldWhereAbnisNotquoted = ConfigureAttr.readSetting("REPORT_CREDIT_FOR_TAX_WITHH_238");
		data.put("REPORT_CREDIT_FOR_TAX_WITHHELD_WHERE_ABNIS_NOTQUOTED_238", creditForTaxWithheldWhereAbnisNotquoted);

		taxWithheldFromInterestOrInvestments = ConfigureAttr.readSetting("REPORT_TAX_WITHHELD_FROM_IN_239");
		data.put("REPORT_TAX_WITHHELD_FROM_INTEREST_OR_INVESTMENTS_239", taxWithheldFromInterestOrInvestments);

		creditForTfnAmountsWithheldFromPaymentsFrom = ConfigureAttr.readSetting("REPORT_CREDIT_FOR_TFN_AMOUN_240");
		data.put("REPORT_CREDIT_FOR_TFN_AMOUNTS_WITHHELD_FROM_PAYMENTS_FROM_240", creditForTfnAmountsWithheldFromPaymentsFrom);

		otherCredits = ConfigureAttr.readSetting("REPORT_OTHER_CREDITS_241");
		data.put("REPORT_OTHER_CREDITS_241", otherCredits);

		eligibleCredits = ConfigureAttr.readSetting("REPORT_ELIGIBLE_CREDITS_242");
		data.put("REPORT_ELIGIBLE_CREDITS_242", eligibleCredits);

		creditForForeignResidentCapitalGainsWithhold = ConfigureAttr.readSetting("REPORT_CREDIT_FOR_FOREIGN_R_243");
		data.put("REPORT_CREDIT_FOR_FOREIGN_RESIDENT_CAPITAL_GAINS_WITHHOLD_243", creditForForeignResidentCapitalGainsWithhold);

		taxOffsetRefunds = ConfigureAttr.readSetting("REPORT_TAX_OFFSET_REFUNDS_244");
		data.put("REPORT_TAX_OFFSET_REFUNDS_244", taxOffsetRefunds);

		paygInstalmentsRaised = ConfigureAttr.readSetting("REPORT_PAYG_INSTALMENTS_RAI_245");
		data.put("REPORT_PAYG_INSTALMENTS_RAISED_245", paygInstalmentsRaised);

		amountDueOrRefundable = ConfigureAttr.readSetting("REPORT_AMOUNT_DUE_OR_REFUND_246");
		data.put("REPORT_AMOUNT_DUE_OR_REFUNDABLE_246", amountDueOrRefundable);

		taxPayable = ConfigureAttr.readSetting("REPORT_TAX_PAYABLE_247");
		data.put("REPORT_TAX_PAYABLE_247", taxPayable);

		iDeclare = ConfigureAttr.readSetting("REPORT_I_DECLARE_248");
		data.put("REPORT_I_DECLARE_248", iDeclare);

		deaclarationDayMonthYear = ConfigureAttr.readSetting("REPORT_DEACLARATION_DAY_MON_249");
		data.put("REPORT_DEACLARATION_DAY_MONTH_YEAR_249", deaclarationDayMonthYear);

		clientReference = ConfigureAttr.readSetting("REPORT_CLIENT_REFERENCE_250");
		data.put("REPORT_CLIENT_REFERENCE_250", clientReference);

		contactName = ConfigureAttr.readSetting("REPORT_CONTACT_NAME_251");
		data.put("REPORT_CONTACT_NAME_251", contactName);

		agentsPhoneNumberIncludeAreaCode = ConfigureAttr.readSetting("REPORT_AGENTS_PHONE_NUMBER__252");
		data.put("REPORT_AGENTS_PHONE_NUMBER_INCLUDE_AREA_CODE_252", agentsPhoneNumberIncludeAreaCode);

		agentsReferenceNumber = ConfigureAttr.readSetting("REPORT_AGENTS_REFERENCE_NUM_253");
		data.put("REPORT_AGENTS_REFERENCE_NUMBER_253", agentsReferenceNumber);

		completedDayMonthYear = ConfigureAttr.readSetting("REPORT_COMPLETED_DAY_MONTH__254");
		data.put("REPORT_COMPLETED_DAY_MONTH_YEAR_254", completedDayMonthYear);

		completedDate = ConfigureAttr.readSetting("REPORT_COMPLETED_DATE_255");
		data.put("REPORT_COMPLETED_DATE_255", completedDate);

		publicOfficersName = ConfigureAttr.readSetting("REPORT_PUBLIC_OFFICERS_NAME_256");
		data.put("REPORT_PUBLIC_OFFICERS_NAME_256", publicOfficersName);

		daytimeContactNumberIncludeAreaCode = ConfigureAttr.readSetting("REPORT_DAYTIME_CONTACT_NUMB_257");
		data.put("REPORT_DAYTIME_CONTACT_NUMBER_INCLUDE_AREA_CODE_257", daytimeContactNumberIncludeAreaCode);

		creditH1 = ConfigureAttr.readSetting("REPORT_H1");
		creditH2 = ConfigureAttr.readSetting("REPORT_H2");
		creditH3 = ConfigureAttr.readSetting("REPORT_H3");
		creditH4 = ConfigureAttr.readSetting("REPORT_H4");
		creditH5 = ConfigureAttr.readSetting("REPORT_H5");
		creditH7 = ConfigureAttr.readSetting("REPORT_H7");
		creditH8 = ConfigureAttr.readSetting("REPORT_H8");

	}

}
