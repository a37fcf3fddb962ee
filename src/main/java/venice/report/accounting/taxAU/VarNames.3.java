package venice.report.accounting.taxAU;

import venice.utils.NumberUtils;

public class VarNames {

    private String grossPaymentsSubjectToForeignResident;
    private String grossPaymentsWhereAbnNotQuoted; 
    private String grossDistributionFromPartnerships;
    private String grossDistributionFromTrusts;
    private String forestryManagedInvestmentSchemeIncome;
    private String grossRentAndOtherLeasingAndHiringIncome;
    private String totalDividends;
    private String fringeBenefitEmployeeContributions;
    private String assessableGovernmentIndustryPayments;
    private String unrealisedGainsOnRevaluation;

    private String totalProfitOrLoss;
    private String totalIncome;
    private String totalExpenses;
    private String depreciationExpenses;
    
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
    private String subtotalLoss; // set, if subtotal is loss.
    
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
    private String taxLossesTransferredInFromOrToAForeignBa;
    private String subtractionItemsSubtotal;
    
    private String taxablenetIncomeOrLoss;

    private String functionalCurrencyTranslationRate;
    private String functionalCurrencyChosen;
    
    private String openingStock;
    private String purchasesAndOtherCosts;
    private String closingStock;
    private String closingStockCode;
    private String tradingStockElectionYes;
    private String tradingStockElectionNo;
    private String tradeDebtors;
    private String allCurrentAssets;
    private String totalAssets;
    private String tradeCreditors;
    private String allCurrentLiabilities;
    private String totalLiabilities;
    private String totalDebt;
    private String commercialDebtForgiveness;
    private String frankedDividendsPaid;
    private String unfrankedDividendsPaid;
    private String frankingAccountBalance;
    private String excessFrankingOffsets;
    private String loansToShareholdersAndTheirAssociates;
    private String totalSalaryAndWageExpenses;
    private String paymentsToAssociatedPersons;
    private String grossForeignIncome;
    private String netForeignIncome;
    private String loansToShareholdersAndTheirAssociatesCode;
    private String totalSalaryAndWageExpensesCode;
    private String listedCountry;
    private String unlistedCountry;
    private String transferorTrust;
    private String totalTofaGains;
    private String totalTofaLosses;
    private String tofaGainsFromUnrealisedMovementsIn;
    private String depreciatingAssetsFirstDeductedInThisIncome;
    private String intangibleDepreciatingAssetsFirstDeducted;
    private String otherDepreciatingAssetsFirstDeducted;
    private String haveYouSelfassessedTheEffectiveLifeOfAnyOYes;

    // Stores the absolute difference of income and expenses; getProfitOrLoss tells the sign.
    public String resetTotalProfitOrLoss() {
        String valExp = totalExpenses = getTotalExpenses();
        String valInc = totalIncome = getTotalIncome();
        double valExpD = NumberUtils.stringToMoney(valExp);
        double valIncD = NumberUtils.stringToMoney(valInc);
        valIncD -= valExpD;
        valIncD = Math.abs(valIncD);

        totalProfitOrLoss = NumberUtils.showMoneyFullDollars(valIncD);
        return totalProfitOrLoss;
    }

    public String getTotalProfitOrLoss() {
        resetTotalProfitOrLoss();
        return this.totalProfitOrLoss;
    }

    public String getProfitOrLoss() {
        String valExp = totalExpenses;
        String valInc = totalIncome;
        double valExpD = NumberUtils.stringToMoney(valExp);
        double valIncD = NumberUtils.stringToMoney(valInc);
        valIncD -= valExpD;

        if (valIncD<0) {
            return "L";
        } 
        return "";
    }

    public void resetAttrs() {

        resetOtherSalesOfGoodsAndServices();
        resetGrossInterest();

        grossPaymentsSubjectToForeignResident = resetIncomeVar(grossPaymentsSubjectToForeignResident, "6-7400");
        grossPaymentsWhereAbnNotQuoted = resetIncomeVar(grossPaymentsWhereAbnNotQuoted, "6-7400");
        grossDistributionFromPartnerships = resetIncomeVar(grossDistributionFromPartnerships, "6-7400");
        grossDistributionFromTrusts = resetIncomeVar(grossDistributionFromTrusts, "6-7400");
        forestryManagedInvestmentSchemeIncome = resetIncomeVar(forestryManagedInvestmentSchemeIncome, "6-7400"); 
        grossRentAndOtherLeasingAndHiringIncome = resetIncomeVar(grossRentAndOtherLeasingAndHiringIncome, "6-7400");
        totalDividends = resetIncomeVar(totalDividends, "6-7400");
        fringeBenefitEmployeeContributions = resetIncomeVar(fringeBenefitEmployeeContributions, "6-7400");
        assessableGovernmentIndustryPayments = resetIncomeVar(assessableGovernmentIndustryPayments, "6-7400");
        unrealisedGainsOnRevaluation = resetIncomeVar(unrealisedGainsOnRevaluation, "4-7100");

        resetAllOtherIncome();

        resetForeignResidentWithholdingExpenses();
        resetCostOfSales();
        resetContractorSubcontractorAnd();
        resetSuperannuationExpenses();
        resetBadDebts();
        resetLeaseExpensesWithinAustralia();
        resetLeaseExpensesOverseas();
        resetRentExpenses();
        resetInterestExpensesWithinAustralia();
        resetInterestExpenses();
        resetRoyaltyExpenses();
        resetRoyaltyExpensesWithin();
        resetDepreciationExpenses();
        resetMotorVehicleExpenses();
        resetRepairsAndMaintenance();
        resetUnrealisedLossesOnRevaluation();
        resetAllOtherExpenses();
        resetTotalExpenses();
        resetTotalProfitOrLoss();
    }
    public void setDidYouHaveACgtEventDuringTheYearYes(String value) {
        this.didYouHaveACgtEventDuringTheYearYes = value;
    }
    // Returns "X" when the stored value equals the given option.
    public String getDidYouHaveACgtEventDuringTheYearYes(int option) {
        String text = Integer.toString(option);
        if (didYouHaveACgtEventDuringTheYearYes.equals(text)) return "X";
        return "";
    }
    public String getDidYouHaveACgtEventDuringTheYearYes() {
        return this.didYouHaveACgtEventDuringTheYearYes;
    }
    public void setDidYouHaveACgtEventDuringTheYearNo(String value) {
        this.didYouHaveACgtEventDuringTheYearNo = value;
    }
    public String getDidYouHaveACgtEventDuringTheYearNo() {
        return this.didYouHaveACgtEventDuringTheYearNo;
    }
    public void setHaveYouAppliedAnExemptionOrRolloverCode(String value) {
        this.haveYouAppliedAnExemptionOrRolloverCode = value;
    }
    public String getHaveYouAppliedAnExemptionOrRolloverCode() {
        return this.haveYouAppliedAnExemptionOrRolloverCode;
    }
    public void setHaveYouAppliedAnExemptionOrRolloveryes(String value) {
        this.haveYouAppliedAnExemptionOrRolloveryes = value;
    }
    public String getHaveYouAppliedAnExemptionOrRolloveryes(int option) {
        String text = Integer.toString(option);
        if (haveYouAppliedAnExemptionOrRolloveryes.equals(text)) return "X";
        return "";
    }
    public String getHaveYouAppliedAnExemptionOrRolloveryes() {
        return this.haveYouAppliedAnExemptionOrRolloveryes;
    }
    public void setHaveYouAppliedAnExemptionOrRolloverno(String value) {
        this.haveYouAppliedAnExemptionOrRolloverno = value;
    }
    public String getHaveYouAppliedAnExemptionOrRolloverno() {
        return this.haveYouAppliedAnExemptionOrRolloverno;
    }
    public void setNetCapitalGain(String value) {
        this.netCapitalGain = value;
    }
    public String getNetCapitalGain() {
        return this.netCapitalGain;
    }
    public void setNondeductibleExemptIncomeExpenditure(String value) {
        this.nondeductibleExemptIncomeExpenditure = value;
    }
    public String getNondeductibleExemptIncomeExpenditure() {
        return this.nondeductibleExemptIncomeExpenditure;
    }

    public void setFrankingCredits(String value) {
        this.frankingCredits = value;
    }
    public String getFrankingCredits() {
        return this.frankingCredits;
    }
    public void setAustralianFrankingCreditsFrom(String value) {
        this.australianFrankingCreditsFrom = value;
    }
    public String getAustralianFrankingCreditsFrom() {
        return this.australianFrankingCreditsFrom;
    }
    public void setTofaIncomeFromFinancialArrangements(String value) {
        this.tofaIncomeFromFinancialArrangements = value;
    }
    public String getTofaIncomeFromFinancialArrangements() {
        return this.tofaIncomeFromFinancialArrangements;
    }
    public void setOtherAssessableIncome(String value) {
        this.otherAssessableIncome = value;
    }
    public String getOtherAssessableIncome() {
        return this.otherAssessableIncome;
    }
    public void setNondeductibleExpenses(String value) {
        this.nondeductibleExpenses = value;
    }
    public String getNondeductibleExpenses() {        
        this.nondeductibleExpenses = depreciationExpenses;
        return this.nondeductibleExpenses;
    }
    public void setAccountingExpenditureInItem(String value) {
        this.accountingExpenditureInItem = value;
    }
    public String getAccountingExpenditureInItem() {
        return this.accountingExpenditureInItem;
    }

    public void setSubtotal(String value) {
        this.subtotal = value; 
    } 
    public String getSubtotal() {
        String totalProfitLoss = getTotalProfitOrLoss();
        String profitOrLoss = getProfitOrLoss();
        String nonDeductableExpenses = getNondeductibleExpenses();
        double totalProfitLossD = NumberUtils.stringToMoney(totalProfitLoss);
        double nonDeductableExpensesD = NumberUtils.stringToMoney(nonDeductableExpenses);

        if (profitOrLoss != null) {
            if (profitOrLoss.equals("L")) {
                totalProfitLossD *= -1;
            }
        }
        totalProfitLossD += nonDeductableExpensesD;
        if (totalProfitLossD<0) subtotalLoss = "L"; else subtotalLoss = "";
        totalProfitLossD = Math.abs(totalProfitLossD);

        this.subtotal = NumberUtils.showMoneyFullDollars(totalProfitLossD);        
        return this.subtotal;
    }

    public String getSubtotalLoss() {
        if (subtotalLoss==null) subtotalLoss = "";
        return subtotalLoss;
    }


    public void setSection46faDeductionsFor(String value) { this.section46faDeductionsFor = value; }
    public String getSection46faDeductionsFor() { return this.section46faDeductionsFor; }

    public void setDeductionForDeclineInValueOf(String value) {
        this.deductionForDeclineInValueOf = value;
    }
    public String getDeductionForDeclineInValueOf() {
        deductionForDeclineInValueOf = depreciationExpenses;                
        return deductionForDeclineInValueOf;
    }


    public void setForestryManagedInvestment(String value) {
        this.forestryManagedInvestment = value;
    }
    public String getForestryManagedInvestment() {
        return this.forestryManagedInvestment;
    }
    public void setImmediateDeductionForCapitalExpenditure(String value) {
        this.immediateDeductionForCapitalExpenditure = value;
    }
    public String getImmediateDeductionForCapitalExpenditure() {
        return this.immediateDeductionForCapitalExpenditure;
    }
    public void setDeductionForProjectPool(String value) {
        this.deductionForProjectPool = value;
    }
    public String getDeductionForProjectPool() {
        return this.deductionForProjectPool;
    }
    public void setCapitalWorksDeductions(String value) {
        this.capitalWorksDeductions = value;
    }
    public String getCapitalWorksDeductions() {
        return this.capitalWorksDeductions;
    }
    public void setSection40880Deduction(String value) {
        this.section40880Deduction = value;
    }
    public String getSection40880Deduction() {
        return this.section40880Deduction;
    }
    public void setLandcareOperationsAndDeductionForDeclineInV(String value) {
        this.landcareOperationsAndDeductionForDeclineInV = value;
    }
    public String getLandcareOperationsAndDeductionForDeclineInV() {
        return this.landcareOperationsAndDeductionForDeclineInV;
    }
    public void setDeductionForEnvironmental(String value) {
        this.deductionForEnvironmental = value;
    }
    public String getDeductionForEnvironmental() {
        return this.deductionForEnvironmental;
    }
    public void setOffshoreBankingUnitAdjustment(String value) {
        this.offshoreBankingUnitAdjustment = value;
    }
    public String getOffshoreBankingUnitAdjustment() {
        return this.offshoreBankingUnitAdjustment;
    }

    public void setExemptIncome(String value) {
        this.exemptIncome = value;
    }
    public String getExemptIncome() {
        return this.exemptIncome;
    }
    public void setOtherIncomeNotIncludedInAssesabelIncome(String value) {
        this.otherIncomeNotIncludedInAssesabelIncome = value;

    }
    public String getOtherIncomeNotIncludedInAssesabelIncome() {
        return this.otherIncomeNotIncludedInAssesabelIncome;
    }
    public void setTofaDeductionsFromFinancialArrangements(String value) {
        this.tofaDeductionsFromFinancialArrangements = value;
    }
    public String getTofaDeductionsFromFinancialArrangements() {
        return this.tofaDeductionsFromFinancialArrangements;
    }
    public void setOtherDeductibleExpenses(String value) {
        this.otherDeductibleExpenses = value;
    }
    public String getOtherDeductibleExpenses() {
        return this.otherDeductibleExpenses;
    }
    public void setTaxLossesDeducted(String value) {
        this.taxLossesDeducted = value;
    }
    public String getTaxLossesDeducted() {
        return this.taxLossesDeducted;
    }
    public void setTaxLossesTransferredInFromOrToAForeignBa(String value) {
        this.taxLossesTransferredInFromOrToAForeignBa = value;
    }
    public String getTaxLossesTransferredInFromOrToAForeignBa() {
        return this.taxLossesTransferredInFromOrToAForeignBa;
    }
    public void setSubtractionItemsSubtotal(String value) {
        this.subtractionItemsSubtotal = value;
    }
    public String getSubtractionItemsSubtotal() {
        subtractionItemsSubtotal = depreciationExpenses;
        return this.subtractionItemsSubtotal;
    }
    public void setTaxablenetIncomeOrLoss(String value) {
        this.taxablenetIncomeOrLoss = value;
    }
    public String getTaxablenetIncomeOrLoss() {
        this.taxablenetIncomeOrLoss = getTotalProfitOrLoss();
        return this.taxablenetIncomeOrLoss;
    }

    public void setFunctionalCurrencyTranslationRate(String value) {
        this.functionalCurrencyTranslationRate = value;
    }
    public String getFunctionalCurrencyTranslationRate() {
        return this.functionalCurrencyTranslationRate;
    }
    
    public void setFunctionalCurrencyChosen(String value) {
        this.functionalCurrencyChosen = value;
    }
    public String getFunctionalCurrencyChosen() {
        return this.functionalCurrencyChosen;
    }


    public void setOpeningStock(String value) {
        this.openingStock = value;
    }
    public String getOpeningStock() {
        return this.openingStock;
    }

    public void setPurchasesAndOtherCosts(String value) {
        this.purchasesAndOtherCosts = value;
    }
    public String getPurchasesAndOtherCosts() {
        return this.purchasesAndOtherCosts;
    }
    public void setClosingStock(String value) {
        this.closingStock = value;
    }
    public String getClosingStock() {
        return this.closingStock;
    }
    public void setClosingStockCode(String value) {
        this.closingStockCode = value;
    }
    public String getClosingStockCode() {
        return this.closingStockCode;
    }
    public void setTradingStockElectionYes(String value) {
        this.tradingStockElectionYes = value;
    }
    public String getTradingStockElectionYes(int option) {
        String text = Integer.toString(option);
        if (tradingStockElectionYes.equals(text)) return "X";
        return "";
    }
    public String getTradingStockElectionYes() {
        return this.tradingStockElectionYes;
    }
    public void setTradingStockElectionNo(String value) {
        this.tradingStockElectionNo = value;
    }
    public String getTradingStockElectionNo() {
        return this.tradingStockElectionNo;
    }
    public void setTradeDebtors(String value) {
        this.tradeDebtors = value;
    }
    public String getTradeDebtors() {
        return this.tradeDebtors;
    }
    public void setAllCurrentAssets(String value) {
        this.allCurrentAssets = value;
    }
    public String getAllCurrentAssets() {
        return this.allCurrentAssets;
    }
    public void setTotalAssets(String value) {
        this.totalAssets = value;
    }
    public String getTotalAssets() {
        return this.totalAssets;
    }
    public void setTradeCreditors(String value) {
        this.tradeCreditors = value;
    }
    public String getTradeCreditors() {
        return this.tradeCreditors;
    }
    public void setAllCurrentLiabilities(String value) {
        this.allCurrentLiabilities = value;
    }
    public String getAllCurrentLiabilities() {
        return this.allCurrentLiabilities;
    }
    public void setTotalLiabilities(String value) {
        this.totalLiabilities = value;
    }
    public String getTotalLiabilities() {
        return this.totalLiabilities;
    }
    public void setTotalDebt(String value) {
        this.totalDebt = value;
    }
    public String getTotalDebt() {
        return this.totalDebt;
    }
    public void setCommercialDebtForgiveness(String value) {
        this.commercialDebtForgiveness = value;
    }
    public String getCommercialDebtForgiveness() {
        return this.commercialDebtForgiveness;
    }
    public void setFrankedDividendsPaid(String value) {
        this.frankedDividendsPaid = value;
    }
    public String getFrankedDividendsPaid() {
        return this.frankedDividendsPaid;
    }
    public void setUnfrankedDividendsPaid(String value) {
        this.unfrankedDividendsPaid = value;
    }
    public String getUnfrankedDividendsPaid() {
        return this.unfrankedDividendsPaid;
    }
    public void setFrankingAccountBalance(String value) {
        this.frankingAccountBalance = value;
    }
    public String getFrankingAccountBalance() {
        return this.frankingAccountBalance;
    }
    public void setExcessFrankingOffsets(String value) {
        this.excessFrankingOffsets = value;
    }
    public String getExcessFrankingOffsets() {
        return this.excessFrankingOffsets;
    }
    public void setLoansToShareholdersAndTheirAssociates(String value) {
        this.loansToShareholdersAndTheirAssociates = value;
    }
    public String getLoansToShareholdersAndTheirAssociates() {
        return this.loansToShareholdersAndTheirAssociates;
    }
    public void setTotalSalaryAndWageExpenses(String value) {
        this.totalSalaryAndWageExpenses = value;
    }
    public String getTotalSalaryAndWageExpenses() {
        return this.totalSalaryAndWageExpenses;
    }
    public void setPaymentsToAssociatedPersons(String value) {
        this.paymentsToAssociatedPersons = value;
    }
    public String getPaymentsToAssociatedPersons() {
        return this.paymentsToAssociatedPersons;
    }
    public void setGrossForeignIncome(String value) {
        this.grossForeignIncome = value;
    }
    public String getGrossForeignIncome() {
        return this.grossForeignIncome;
    }
    public void setNetForeignIncome(String value) {
        this.netForeignIncome = value;
    }
    public String getNetForeignIncome() {
        return this.netForeignIncome;
    }
    public void setLoansToShareholdersAndTheirAssociatesCode(String value) {
        this.loansToShareholdersAndTheirAssociatesCode = value;
    }
    public String getLoansToShareholdersAndTheirAssociatesCode() {
        return this.loansToShareholdersAndTheirAssociatesCode;
    }
    public void setTotalSalaryAndWageExpensesCode(String value) {
        this.totalSalaryAndWageExpensesCode = value;
    }
    public String getTotalSalaryAndWageExpensesCode() {
        return this.totalSalaryAndWageExpensesCode;
    }
    public void setListedCountry(String value) {
        this.listedCountry = value;
    }
    public String getListedCountry() {
        return this.listedCountry;
    }
    public void setUnlistedCountry(String value) {
        this.unlistedCountry = value;
    }
    public String getUnlistedCountry() {
        return this.unlistedCountry;
    }

    public void setTransferorTrust(String value) {
        this.transferorTrust = value;
    }
    public String getTransferorTrust() {
        return this.transferorTrust;
    }
    public void setTotalTofaGains(String value) {
        this.totalTofaGains = value;
    }
    public String getTotalTofaGains() {
        return this.totalTofaGains;
    }
    public void setTotalTofaLosses(String value) {
        this.totalTofaLosses = value;
    }
    public String getTotalTofaLosses() {
        return this.totalTofaLosses;
    }
    public void setTofaGainsFromUnrealisedMovementsIn(String value) {
        this.tofaGainsFromUnrealisedMovementsIn = value;
    }
    public String getTofaGainsFromUnrealisedMovementsIn() {
        return this.tofaGainsFromUnrealisedMovementsIn;
    }
    public void setDepreciatingAssetsFirstDeductedInThisIncome(String value) {
        this.depreciatingAssetsFirstDeductedInThisIncome = value;
    }
    public String getDepreciatingAssetsFirstDeductedInThisIncome() {
        return this.depreciatingAssetsFirstDeductedInThisIncome;
    }
    public void setIntangibleDepreciatingAssetsFirstDeducted(String value) {
        this.intangibleDepreciatingAssetsFirstDeducted = value;
    }
    public String getIntangibleDepreciatingAssetsFirstDeducted() {
        return this.intangibleDepreciatingAssetsFirstDeducted;
    }
    public void setOtherDepreciatingAssetsFirstDeducted(String value) {
        this.otherDepreciatingAssetsFirstDeducted = value;
    }
    public String getOtherDepreciatingAssetsFirstDeducted() {
        return this.otherDepreciatingAssetsFirstDeducted;
    }
    public void setHaveYouSelfassessedTheEffectiveLifeOfAnyOYes(String value) {
        this.haveYouSelfassessedTheEffectiveLifeOfAnyOYes = value;
    }
    public String getHaveYouSelfassessedTheEffectiveLifeOfAnyOYes(int option) {
        String text = Integer.toString(option);
        if (haveYouSelfassessedTheEffectiveLifeOfAnyOYes.equals(text)) return "X";
        return "";
    }


}
