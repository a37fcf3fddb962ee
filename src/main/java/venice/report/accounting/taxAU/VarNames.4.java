package venice.report.accounting.taxAU;

import venice.utils.NumberUtils;

public class VarNames {

  private String incomeTaxPayableOnNotfnContributionsIncome;
  private String foreignIncomeTaxOffset;
  private String nonrefundableRdTaxOffset;
  private String nonrefundableRdTaxOffsetForwardFromPrevious;
  private String nonrefundableRdTaxOffsetUtilised;	
  private String nonrefundableRdTaxOffsetForwardToNext;
  private String refundableRdTaxOffset;
  private String feedstockAdjustmentAdditionalAssessableIncome;
  private String earlyStageVentureCapitalLimitedPartnershipTa;
  private String earlyStageInvestorTaxOffset;

public String getHaveYouSelfassessedTheEffectiveLifeOfAnyOYes(){
	return haveYouSelfassessedTheEffectiveLifeOfAnyOYes;
}
private String haveYouSelfassessedTheEffectiveLifeOfAnyOYes;

public void setHaveYouSelfassessedTheEffectiveLifeOfAnyONo(String in){
	this.haveYouSelfassessedTheEffectiveLifeOfAnyONo=in;
}

public String getHaveYouSelfassessedTheEffectiveLifeOfAnyONo(){
	return haveYouSelfassessedTheEffectiveLifeOfAnyONo;
}
private String haveYouSelfassessedTheEffectiveLifeOfAnyONo;

public void setDidYouRecalculateTheEffectiveLifeForAnyOfYes(String in){
	this.didYouRecalculateTheEffectiveLifeForAnyOfYes=in;
}

// Returns "X" when the stored value equals the given option number.
public String getDidYouRecalculateTheEffectiveLifeForAnyOfYes(int i){
    String val=Integer.toString(i);
	if(this.didYouRecalculateTheEffectiveLifeForAnyOfYes.equals(val)){
      return "X";
	}
	return "";
}
public String getDidYouRecalculateTheEffectiveLifeForAnyOfYes(){
    return didYouRecalculateTheEffectiveLifeForAnyOfYes;
}
private String didYouRecalculateTheEffectiveLifeForAnyOfYes;

public void setDidYouRecalculateTheEffectiveLifeForAnyOfNo(String in){
	this.didYouRecalculateTheEffectiveLifeForAnyOfNo=in;
}

public String getDidYouRecalculateTheEffectiveLifeForAnyOfNo(){
	return didYouRecalculateTheEffectiveLifeForAnyOfNo;
}
private String didYouRecalculateTheEffectiveLifeForAnyOfNo;

public void setTotalAdjustableValuesAtEndOfIncomeYear(String in){
	this.totalAdjustableValuesAtEndOfIncomeYear=in;
}

public String getTotalAdjustableValuesAtEndOfIncomeYear(){
	return totalAdjustableValuesAtEndOfIncomeYear;
}
private String totalAdjustableValuesAtEndOfIncomeYear;

public void setAssessableBalancingAdjustmentsOnThe(String in){
	this.assessableBalancingAdjustmentsOnThe=in;
}

public String getAssessableBalancingAdjustmentsOnThe(){
	return assessableBalancingAdjustmentsOnThe;
}
private String assessableBalancingAdjustmentsOnThe;

public void setDeductibleBalancingAdjustmentsOnThe(String in){
	this.deductibleBalancingAdjustmentsOnThe=in;
}

public String getDeductibleBalancingAdjustmentsOnThe(){
	return deductibleBalancingAdjustmentsOnThe;
}
private String deductibleBalancingAdjustmentsOnThe;

public void setTerminationValueOfIntangibleDepreciatingAsset(String in){
	this.terminationValueOfIntangibleDepreciatingAsset=in;
}

public String getTerminationValueOfIntangibleDepreciatingAsset(){
	return terminationValueOfIntangibleDepreciatingAsset;
}
private String terminationValueOfIntangibleDepreciatingAsset;

public void setTerminationValueOfOtherDepreciatingAssets(String in){
	this.terminationValueOfOtherDepreciatingAssets=in;
}

public String getTerminationValueOfOtherDepreciatingAssets(){
	return terminationValueOfOtherDepreciatingAssets;
}
private String terminationValueOfOtherDepreciatingAssets;

public void setTotalMiningCapitalExpenditureAndorTransport(String in){
	this.totalMiningCapitalExpenditureAndorTransport=in;
}

public String getTotalMiningCapitalExpenditureAndorTransport(){
	return totalMiningCapitalExpenditureAndorTransport;
}
private String totalMiningCapitalExpenditureAndorTransport;

public void setTotalDeductionForDeclineInValueOfIntangible(String in){
	this.totalDeductionForDeclineInValueOfIntangible=in;
}

public String getTotalDeductionForDeclineInValueOfIntangible(){
	return totalDeductionForDeclineInValueOfIntangible;
}
private String totalDeductionForDeclineInValueOfIntangible;

public void setTotalDeductionForDeclineInValueOfOther(String in){
	this.totalDeductionForDeclineInValueOfOther=in;
}

public String getTotalDeductionForDeclineInValueOfOther(){
	return totalDeductionForDeclineInValueOfOther;
}
private String totalDeductionForDeclineInValueOfOther;

public void setDeductionForCertain(String in){
	this.deductionForCertain=in;
}

public String getDeductionForCertain(){
	return deductionForCertain;
}
private String deductionForCertain;

public void setDeductionForGeneral(String in){
	this.deductionForGeneral=in;
}

public String getDeductionForGeneral(){
	return deductionForGeneral;
}
private String deductionForGeneral;

public void setPreRulesDeductions(String in){
	this.preRulesDeductions=in;
}

public String getPreRulesDeductions(){
	return preRulesDeductions;
}
private String preRulesDeductions;

public void setInterimRulesDeductions(String in){
	this.interimRulesDeductions=in;
}

public String getInterimRulesDeductions(){
	return interimRulesDeductions;
}
private String interimRulesDeductions;

public void setProspectiveRulesDeductions(String in){
	this.prospectiveRulesDeductions=in;
}

public String getProspectiveRulesDeductions(){
	return prospectiveRulesDeductions;
}
private String prospectiveRulesDeductions;

public void setNationalRentalAffordability(String in){
	this.nationalRentalAffordability=in;
}

public String getNationalRentalAffordability(){
	return nationalRentalAffordability;
}
// Formats the amount for printing without the decimal point; zero prints as empty.
public String getNationalRentalAffordabilityPrnt(){
	double val=NumberUtils.stringToMoney(this.nationalRentalAffordability);
	if(val==0){
		return "";
	}
	this.nationalRentalAffordability=NumberUtils.showMoney(this.nationalRentalAffordability);
	this.nationalRentalAffordability=nationalRentalAffordability.replaceAll("\\.","");
	return nationalRentalAffordability;
}
private String nationalRentalAffordability;

public void setTaxLossesCarried(String in){
	this.taxLossesCarried=in;
}

public String getTaxLossesCarried(){
	return taxLossesCarried;
}
private String taxLossesCarried;

public void setNetCapitalLosses(String in){
	this.netCapitalLosses=in;
}

public String getNetCapitalLosses(){
	return netCapitalLosses;
}
private String netCapitalLosses;

public void setDoesYourIncomeIncludeAnIndividualYes(String in){
	this.doesYourIncomeIncludeAnIndividualYes=in;
}

public String getDoesYourIncomeIncludeAnIndividualYes(int i){
    String val=Integer.toString(i);
	if(this.doesYourIncomeIncludeAnIndividualYes.equals(val)){
      return "X";
	}
	return "";
}
public String getDoesYourIncomeIncludeAnIndividualYes(){
    return doesYourIncomeIncludeAnIndividualYes;
}
private String doesYourIncomeIncludeAnIndividualYes;

public void setDoesYourIncomeIncludeAnIndividualNo(String in){
	this.doesYourIncomeIncludeAnIndividualNo=in;
}

public String getDoesYourIncomeIncludeAnIndividualNo(){
	return doesYourIncomeIncludeAnIndividualNo;
}
private String doesYourIncomeIncludeAnIndividualNo;

public void setTotalAmountOfPsiIncluded(String in){
	this.totalAmountOfPsiIncluded=in;
}

public String getTotalAmountOfPsiIncluded(){
	return totalAmountOfPsiIncluded;
}
private String totalAmountOfPsiIncluded;

public void setTotalAmountOfDeductionsAgainst(String in){
	this.totalAmountOfDeductionsAgainst=in;
}

public String getTotalAmountOfDeductionsAgainst(){
	return totalAmountOfDeductionsAgainst;
}
private String totalAmountOfDeductionsAgainst;

public void setDidYouSatisfyTheResultsTestInRespectOfAnyYes(String in){
	this.didYouSatisfyTheResultsTestInRespectOfAnyYes=in;
}

// Left blank when option 1 of the individual-income question is marked.
public String getDidYouSatisfyTheResultsTestInRespectOfAnyYes(int i){
	String noVal=this.getDoesYourIncomeIncludeAnIndividualYes(1);
	if(noVal!=null){
	  if(noVal.equals("X")){
        return "";
	  }
	}
    String val=Integer.toString(i);
	if(this.didYouSatisfyTheResultsTestInRespectOfAnyYes.equals(val)){
      return "X";
	}
	return "";
}
public String getDidYouSatisfyTheResultsTestInRespectOfAnyYes(){
    return didYouSatisfyTheResultsTestInRespectOfAnyYes;
}
private String didYouSatisfyTheResultsTestInRespectOfAnyYes;

public void setDidYouSatisfyTheResultsTestInRespectOfAnyNo(String in){
	this.didYouSatisfyTheResultsTestInRespectOfAnyNo=in;
}

public String getDidYouSatisfyTheResultsTestInRespectOfAnyNo(){
	return didYouSatisfyTheResultsTestInRespectOfAnyNo;
}
private String didYouSatisfyTheResultsTestInRespectOfAnyNo;

public void setDoYouHoldAPersonalServicesBusinessPsbYes(String in){
	this.doYouHoldAPersonalServicesBusinessPsbYes=in;
}

public String getDoYouHoldAPersonalServicesBusinessPsbYes(int i){
	String noVal=this.getDoesYourIncomeIncludeAnIndividualYes(1);
	if(noVal!=null){
	  if(noVal.equals("X")){
        return "";
	  }
	}
    String val=Integer.toString(i);
	if(this.doYouHoldAPersonalServicesBusinessPsbYes.equals(val)){
      return "X";
	}
	return "";
}
public String getDoYouHoldAPersonalServicesBusinessPsbYes(){
    return doYouHoldAPersonalServicesBusinessPsbYes;
}
private String doYouHoldAPersonalServicesBusinessPsbYes;

public void setDoYouHoldAPersonalServicesBusinessPsbNo(String in){
	this.doYouHoldAPersonalServicesBusinessPsbNo=in;
}

public String getDoYouHoldAPersonalServicesBusinessPsbNo(){
	return doYouHoldAPersonalServicesBusinessPsbNo;
}
private String doYouHoldAPersonalServicesBusinessPsbNo;

public void setUnrelatedClientsTest(String in){
	this.unrelatedClientsTest=in;
}

public String getUnrelatedClientsTest(int i){
    String val=Integer.toString(i);
	if(this.unrelatedClientsTest.equals(val)){
      return "X";
	}
	return "";
}
public String getUnrelatedClientsTest(){
    return unrelatedClientsTest;
}
private String unrelatedClientsTest;

public void setEmploymentTest(String in){
	this.employmentTest=in;
}

public String getEmploymentTest(){
    return employmentTest;
}
private String employmentTest;

public void setBusinessPremisesTest(String in){
	this.businessPremisesTest=in;
}

public String getBusinessPremisesTest(){
    return businessPremisesTest;
}
private String businessPremisesTest;

public void setPercentageOfNonmemberIncome(String in){
	this.percentageOfNonmemberIncome=in;
}

public String getPercentageOfNonmemberIncome(){
	return percentageOfNonmemberIncome;
}
private String percentageOfNonmemberIncome;

public void setComplying(String in){
	this.complying=in;
}

public String getComplying(){
	return complying;
}
private String complying;

public void setNetCapitalGainComplying(String in){
	this.netCapitalGainComplying=in;
}

public String getNetCapitalGainComplying(){
	return netCapitalGainComplying;
}
private String netCapitalGainComplying;

public void setNetCapitalGainOrdinaryClass(String in){
	this.netCapitalGainOrdinaryClass=in;
}

public String getNetCapitalGainOrdinaryClass(){
	return netCapitalGainOrdinaryClass;
}
private String netCapitalGainOrdinaryClass;

public void setAssessableContributions(String in){
	this.assessableContributions=in;
}

public String getAssessableContributions(){
	return assessableContributions;
}
private String assessableContributions;

public void setFeesAndCharges(String in){
	this.feesAndCharges=in;
}

public String getFeesAndCharges(){
	return feesAndCharges;
}
private String feesAndCharges;

public void setSmallAndMediumSized(String in){
	this.smallAndMediumSized=in;
}

public String getSmallAndMediumSized(){
	return smallAndMediumSized;
}
private String smallAndMediumSized;

public void setUnregulatedInvestmentIncome(String in){
	this.unregulatedInvestmentIncome=in;
}

public String getUnregulatedInvestmentIncome(){
	return unregulatedInvestmentIncome;
}
private String unregulatedInvestmentIncome;

public void setNotfnContributionsIncome(String in){
	this.notfnContributionsIncome=in;
}

public String getNotfnContributionsIncome(){
	return notfnContributionsIncome;
}
private String notfnContributionsIncome;

public void setIncomeTaxPayableOnNotfnContributionsIncome(String in){
	this.incomeTaxPayableOnNotfnContributionsIncome=in;
}

public String getIncomeTaxPayableOnNotfnContributionsIncome(){
	return incomeTaxPayableOnNotfnContributionsIncome;
}

public String getIncomeTaxPayableOnNotfnContributionsIncomePrnt(){
	double val=NumberUtils.stringToMoney(this.incomeTaxPayableOnNotfnContributionsIncome);
	if(val==0){
		return "";
	}
	this.incomeTaxPayableOnNotfnContributionsIncome=NumberUtils.showMoney(this.incomeTaxPayableOnNotfnContributionsIncome);
	this.incomeTaxPayableOnNotfnContributionsIncome=incomeTaxPayableOnNotfnContributionsIncome.replaceAll("\\.","");
	return incomeTaxPayableOnNotfnContributionsIncome;
}

public void setNetTaxableIncomeFromRsas(String in){
	this.netTaxableIncomeFromRsas=in;
}

public String getNetTaxableIncomeFromRsas(){
	return netTaxableIncomeFromRsas;
}
private String netTaxableIncomeFromRsas;

public void setForeignIncomeTaxOffset(String in){
	this.foreignIncomeTaxOffset=in;
}

public String getForeignIncomeTaxOffset(){
	return foreignIncomeTaxOffset;
}
public String getForeignIncomeTaxOffsetPrnt(){
	double val=NumberUtils.stringToMoney(this.foreignIncomeTaxOffset);
	if(val==0){
		return "";
	}
	this.foreignIncomeTaxOffset=NumberUtils.showMoney(this.foreignIncomeTaxOffset);
	this.foreignIncomeTaxOffset=foreignIncomeTaxOffset.replaceAll("\\.","");
	return foreignIncomeTaxOffset;
}

public void setNonrefundableRdTaxOffset(String in){
	this.nonrefundableRdTaxOffset=in;
}

public String getNonrefundableRdTaxOffset(){
	return nonrefundableRdTaxOffset;
}
public String getNonrefundableRdTaxOffsetPrnt(){
	double val=NumberUtils.stringToMoney(this.nonrefundableRdTaxOffset);
	if(val==0){
		return "";
	}
	this.nonrefundableRdTaxOffset=NumberUtils.showMoney(this.nonrefundableRdTaxOffset);
	this.nonrefundableRdTaxOffset=nonrefundableRdTaxOffset.replaceAll("\\.","");
	return nonrefundableRdTaxOffset;
}

public void setNonrefundableRdTaxOffsetForwardFromPrevious(String in){
	this.nonrefundableRdTaxOffsetForwardFromPrevious=in;
}

public String getNonrefundableRdTaxOffsetForwardFromPrevious(){
	return nonrefundableRdTaxOffsetForwardFromPrevious;
}
public String getNonrefundableRdTaxOffsetForwardFromPreviousPrnt(){
	double val=NumberUtils.stringToMoney(this.nonrefundableRdTaxOffsetForwardFromPrevious);
	if(val==0){
		return "";
	}
	this.nonrefundableRdTaxOffsetForwardFromPrevious=NumberUtils.showMoney(this.nonrefundableRdTaxOffsetForwardFromPrevious);
	this.nonrefundableRdTaxOffsetForwardFromPrevious=nonrefundableRdTaxOffsetForwardFromPrevious.replaceAll("\\.","");
	return nonrefundableRdTaxOffsetForwardFromPrevious;
}

public void setNonrefundableRdTaxOffsetUtilised(String in){
	this.nonrefundableRdTaxOffsetUtilised=in;
}

public String getNonrefundableRdTaxOffsetUtilised(){
	return nonrefundableRdTaxOffsetUtilised;
}
public String getNonrefundableRdTaxOffsetUtilisedPrnt(){
	double val=NumberUtils.stringToMoney(this.nonrefundableRdTaxOffsetUtilised);
	if(val==0){
		return "";
	}
	this.nonrefundableRdTaxOffsetUtilised=NumberUtils.showMoney(this.nonrefundableRdTaxOffsetUtilised);
	this.nonrefundableRdTaxOffsetUtilised=nonrefundableRdTaxOffsetUtilised.replaceAll("\\.","");
	return nonrefundableRdTaxOffsetUtilised;
}

public void setNonrefundableRdTaxOffsetForwardToNext(String in){
	this.nonrefundableRdTaxOffsetForwardToNext=in;
}

public String getNonrefundableRdTaxOffsetForwardToNext(){
	return nonrefundableRdTaxOffsetForwardToNext;
}
public String getNonrefundableRdTaxOffsetForwardToNextPrnt(){
	double val=NumberUtils.stringToMoney(this.nonrefundableRdTaxOffsetForwardToNext);
	if(val==0){
		return "";
	}
	this.nonrefundableRdTaxOffsetForwardToNext=NumberUtils.showMoney(this.nonrefundableRdTaxOffsetForwardToNext);
	this.nonrefundableRdTaxOffsetForwardToNext=nonrefundableRdTaxOffsetForwardToNext.replaceAll("\\.","");
	return nonrefundableRdTaxOffsetForwardToNext;
}

public void setRefundableRdTaxOffset(String in){
	this.refundableRdTaxOffset=in;
}

public String getRefundableRdTaxOffset(){
	return refundableRdTaxOffset;
}
public String getRefundableRdTaxOffsetPrnt(){
	double val=NumberUtils.stringToMoney(this.refundableRdTaxOffset);
	if(val==0){
		return "";
	}
	this.refundableRdTaxOffset=NumberUtils.showMoney(this.refundableRdTaxOffset);
	this.refundableRdTaxOffset=refundableRdTaxOffset.replaceAll("\\.","");
	return refundableRdTaxOffset;
}

public void setFeedstockAdjustmentAdditionalAssessableIncome(String in){
	this.feedstockAdjustmentAdditionalAssessableIncome=in;
}

public String getFeedstockAdjustmentAdditionalAssessableIncome(){
	return feedstockAdjustmentAdditionalAssessableIncome;
}
public String getFeedstockAdjustmentAdditionalAssessableIncomePrnt(){
	double val=NumberUtils.stringToMoney(this.feedstockAdjustmentAdditionalAssessableIncome);
	if(val==0){
		return "";
	}
	this.feedstockAdjustmentAdditionalAssessableIncome=NumberUtils.showMoney(this.feedstockAdjustmentAdditionalAssessableIncome);
	this.feedstockAdjustmentAdditionalAssessableIncome=feedstockAdjustmentAdditionalAssessableIncome.replaceAll("\\.","");
	return feedstockAdjustmentAdditionalAssessableIncome;
}

public void setEarlyStageVentureCapitalLimitedPartnershipTa(String in){
	this.earlyStageVentureCapitalLimitedPartnershipTa=in;
}

public String getEarlyStageVentureCapitalLimitedPartnershipTa(){
	return earlyStageVentureCapitalLimitedPartnershipTa;
}
public String getEarlyStageVentureCapitalLimitedPartnershipTaPrnt(){
	double val=NumberUtils.stringToMoney(this.earlyStageVentureCapitalLimitedPartnershipTa);
	if(val==0){
		return "";
	}
	this.earlyStageVentureCapitalLimitedPartnershipTa=NumberUtils.showMoney(this.earlyStageVentureCapitalLimitedPartnershipTa);
	this.earlyStageVentureCapitalLimitedPartnershipTa=earlyStageVentureCapitalLimitedPartnershipTa.replaceAll("\\.","");
	return earlyStageVentureCapitalLimitedPartnershipTa;
}

public void setEarlyStageInvestorTaxOffset(String in){
	this.earlyStageInvestorTaxOffset=in;
}

public String getEarlyStageInvestorTaxOffset(){
	return earlyStageInvestorTaxOffset;
}
public String getEarlyStageInvestorTaxOffsetPrnt(){
	double val=NumberUtils.stringToMoney(this.earlyStageInvestorTaxOffset);
	if(val==0){
		return "";
	}
	this.earlyStageInvestorTaxOffset=NumberUtils.showMoney(this.earlyStageInvestorTaxOffset);
	this.earlyStageInvestorTaxOffset=earlyStageInvestorTaxOffset.replaceAll("\\.","");
	return earlyStageInvestorTaxOffset;
}

public void setDidYouSellAnyGoodsOrServicesUsingtheInternYes(String in){
	this.didYouSellAnyGoodsOrServicesUsingtheInternYes=in;
}

public String getDidYouSellAnyGoodsOrServicesUsingtheInternYes(int i){
    String val=Integer.toString(i);
	if(this.didYouSellAnyGoodsOrServicesUsingtheInternYes.equals(val)){
      return "X";
	}
	return "";
}
private String didYouSellAnyGoodsOrServicesUsingtheInternYes;

}
