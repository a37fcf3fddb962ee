package venice.report.accounting.taxAU;

import java.text.SimpleDateFormat;
import java.util.Date;

import venice.utils.NumberUtils;
import venice.utils.Utils;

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
	private String didYouRecalculateTheEffectiveLifeForAnyOfYes;
	private String didYouRecalculateTheEffectiveLifeForAnyOfNo;
	private String totalAdjustableValuesAtEndOfIncomeYear;
	private String assessableBalancingAdjustmentsOnThe;
	private String deductibleBalancingAdjustmentsOnThe;
	private String terminationValueOfIntangibleDepreciatingAsset;
	private String terminationValueOfOtherDepreciatingAssets;
	private String totalMiningCapitalExpenditureAndorTransport;
	private String totalDeductionForDeclineInValueOfIntangible;
	private String totalDeductionForDeclineInValueOfOther;
	private String deductionForCertain;
	private String deductionForGeneral;
	private String preRulesDeductions;
	private String interimRulesDeductions;
	private String prospectiveRulesDeductions;
	private String nationalRentalAffordability;
	private String taxLossesCarried;
	private String netCapitalLosses;
	private String doesYourIncomeIncludeAnIndividualYes;
	private String doesYourIncomeIncludeAnIndividualNo;
	private String totalAmountOfPsiIncluded;
	private String totalAmountOfDeductionsAgainst;
	private String didYouSatisfyTheResultsTestInRespectOfAnyYes;
	private String didYouSatisfyTheResultsTestInRespectOfAnyNo;
	private String doYouHoldAPersonalServicesBusinessPsbYes;
	private String doYouHoldAPersonalServicesBusinessPsbNo;
	private String unrelatedClientsTest;
	private String employmentTest;
	private String businessPremisesTest;
	private String percentageOfNonmemberIncome;
	private String complying;
	private String netCapitalGainComplying;
	private String netCapitalGainOrdinaryClass;
	private String assessableContributions;
	private String feesAndCharges;
	private String smallAndMediumSized;
	private String unregulatedInvestmentIncome;
	private String notfnContributionsIncome;
	private String incomeTaxPayableOnNotfnContributionsIncome;
	private String netTaxableIncomeFromRsas;
	private String foreignIncomeTaxOffset;
	private String nonrefundableRdTaxOffset;
	private String nonrefundableRdTaxOffsetForwardFromPrevious;
	private String nonrefundableRdTaxOffsetUtilised;
	private String nonrefundableRdTaxOffsetForwardToNext;
	private String refundableRdTaxOffset;
	private String feedstockAdjustmentAdditionalAssessableIncome;
	private String earlyStageVentureCapitalLimitedPartnershipTa;
	private String earlyStageInvestorTaxOffset;
	private String didYouSellAnyGoodsOrServicesUsingtheInternYes;
	private String didYouSellAnyGoodsOrServicesUsingtheInternNo;
	private String areYouRequiredToLodgeAreportabletaxPositionYes;
	private String areYouRequiredToLodgeAreportabletaxPositionNo;
	private String didYouHaveAnyTransactionsOrDealingsWithIntYes;
	private String didYouHaveAnyTransactionsOrDealingsWithIntNo;
	private String wasTheAggregateAmountOfTheTransactionsOrDe;
	private String wasTheAggregateAmountOfTheTransactionsOrDeNo;
	private String overseasInterestsYes;
	private String overseasInterestsNo;
	private String thinCapitalisationYes;
	private String thinCapitalisationNo;
	private String transactionsWithSpecifiedCountriesYes;
	private String transactionsWithSpecifiedCountriesNo;
	private String taxableOrNetIncome;
	private String taxOnTaxableOrNetIncome;
	private String rdRecoupmentTax;
	private String grossTax;
	private String nonrefundableNoncarryForwardtaxOffsets;
	private String subtotal1;
	private String nonrefundableCarryForwardTaxOffsets;
	private String subtotal2;
	private String refundableTaxOffsets;
	private String subtotal3;
	private String frankingDeficitTaxOffset;
	private String creditForInterestOnEarlyPaymentsAmountOfIn;
	private String creditForTaxWithheldForeignResidentWithholdi;
	private String creditForTaxWithheldWhereAbnisNotquoted;

    private String taxWithheldFromInterestOrInvestments;
    private String creditForTfnAmountsWithheldFromPaymentsFrom;
    private String otherCredits;
    private String eligibleCredits;
    private String creditForForeignResidentCapitalGainsWithhold;
    private String taxOffsetRefunds;
    private String paygInstalmentsRaised;
    private String amountDueOrRefundable;
    private String taxPayable;
    private String iDeclare;
    private String deaclarationDayMonthYear;
    private String clientReference;
    private String contactName;
    private String agentsPhoneNumberIncludeAreaCode;
    private String agentsReferenceNumber;
    private String completedDayMonthYear;
    private String completedDate;
    private String publicOfficersName;
    private String daytimeContactNumberIncludeAreaCode;
    
    private String interestCharges;

    private String creditH1;
    private String creditH2;
    private String creditH3;
    private String creditH4;
    private String creditH5;
    private String creditH7;
    private String creditH8;
    
    public void setDayMonthYearStart(String in) {
        this.dayMonthYearStart=in;
    }

    public String getDayMonthYearStartR() {

        try {
            Date dayMonthYearStartD = Utils.simpleDateFormat.parse(dayMonthYearStart);
            SimpleDateFormat dfs = new SimpleDateFormat("ddMMyyyy");
            dayMonthYearStart = dfs.format(dayMonthYearStartD);
        } catch (Exception e) {
        }
        return this.dayMonthYearStart;
    }

    public String getDayMonthYearStart() {
        return this.dayMonthYearStart;
    }

	    public void setDayMonthYearend(String in) {
	        this.dayMonthYearend=in;
	    }
	
	    public String getDayMonthYearendR() {
	
	        try {
	            Date dayMonthYearEndD = Utils.simpleDateFormat.parse(dayMonthYearend);
	            SimpleDateFormat dfs = new SimpleDateFormat("ddMMyyyy");
	            dayMonthYearend = dfs.format(dayMonthYearEndD);
	        } catch (Exception e) {
	        }
	        return this.dayMonthYearend;
	    }
	
	    public String getDayMonthYearend() {
	        return this.dayMonthYearend;
	    }
	
	 public void setTaxFileNumberTfn(String in) {
		    this.taxFileNumberTfn=in;
		}
	
	 public String getTaxFileNumberTfn() {
		    return this.taxFileNumberTfn;
		}

	    public String getTaxFileNumberTfnPrn() {
	        // For print out we need digits only, zeros when empty
	        String out = this.taxFileNumberTfn == null ? null : this.taxFileNumberTfn.trim();
	        if (out == null || out.length() == 0) {
	            out = "0.00";
	        }

	        out = out.replaceAll( "[\\D]", "");
	        return out;
	    }
	
	public void setNameOfCompany(String in) {
		    this.nameOfCompany=in;
		}
	
	 public String getNameOfCompany() {
		    return this.nameOfCompany;
		}

		public void setAustralianBusinessNumberAbn(String in) {
		    this.australianBusinessNumberAbn=in;
		}
	
	 public String getAustralianBusinessNumberAbn() {
		    return this.australianBusinessNumberAbn;
		}
		
		public String getAustralianBusinessNumberAbnPrn() {
			// For print out we need digits only, zeros when empty
			String out = this.australianBusinessNumberAbn == null ? null : this.australianBusinessNumberAbn.trim();
			if ( out == null || out.length() == 0)
				out = "0.00";
			
		    out = out.replaceAll( "[\\D]", "");
			return out;
		}
 
	public void setPreviousNameOfCompany(String in) {
		    this.previousNameOfCompany=in;
		}
	
	 public String getPreviousNameOfCompany() {
		    return this.previousNameOfCompany;
		}
		
		public void setAcn(String in) {
		    this.acn=in;
		}
		
		public String getAcn() {
		    return this.acn;
		}
	
		public String getAcnPrn() {
	        // For print out we need digits only, zeros when empty
	        String out = this.acn == null ? null : this.acn.trim();
	        if (out == null || out.length() == 0) {
	            out = "0.00";
	        }

	        out = out.replaceAll( "[\\D]", "");
	        return out;
		
		}
		
		public void setOrArbn(String in) {
		    this.orArbn=in;
		}
		
		public String getOrArbn() {
		    return this.orArbn;
		}
	
	    public String getOrArbn(int value) {
	        String val = Integer.toString(value);
	        if (this.orArbn.equals(val)) {
	            return "X";
	        } else {
	            return "";
	        }
	    }
	    
		public void setCurrentPostalAddress(String in) {
		    this.currentPostalAddress=in;
		}
		
		public String getCurrentPostalAddress() {
		    return this.currentPostalAddress;
		}
	
		public static String addrSuburb(String address, String suburb) {
			String out = "";
			out += NumberUtils.paddedString(address, 76);
			out += suburb;
			return out;
		}
		
		public void setCurrentPostalAddressSuburbtown(String in) {
		    this.currentPostalAddressSuburbtown=in;
		}
		
		public String getCurrentPostalAddressSuburbtown() {
		    return this.currentPostalAddressSuburbtown;
		}
		
		public void setCurrentPostalAddressStateterritory(String in) {
		    this.currentPostalAddressStateterritory=in;
		}
		
		public String getCurrentPostalAddressStateterritory() {
		    return this.currentPostalAddressStateterritory;
		}
		
		public void setCurrentPostalAddressPostcode(String in) {
		    this.currentPostalAddressPostcode=in;
		}
		
		public String getCurrentPostalAddressPostcode() {
		    return this.currentPostalAddressPostcode;
		}
		
		public void setPostalAddressOnPreviousTaxReturn(String in) {
		    this.postalAddressOnPreviousTaxReturn=in;
		}
		
		public String getPostalAddressOnPreviousTaxReturn() {
			if (this.postalAddressOnPreviousTaxReturn == null || this.postalAddressOnPreviousTaxReturn.length() == 0)
				this.postalAddressOnPreviousTaxReturn = currentPostalAddress;
			
		    return this.postalAddressOnPreviousTaxReturn;
		}
		
		public void setPostalAddressOnPreviousTaxReturnSuburbtown(String in) {
			if (this.postalAddressOnPreviousTaxReturnSuburbtown == null || this.postalAddressOnPreviousTaxReturnSuburbtown.length() == 0)
				this.postalAddressOnPreviousTaxReturnSuburbtown = currentPostalAddressSuburbtown;
			
		    this.postalAddressOnPreviousTaxReturnSuburbtown=in;
		}
		
		public String getPostalAddressOnPreviousTaxReturnSuburbtown() {
			if (this.postalAddressOnPreviousTaxReturnSuburbtown == null || this.postalAddressOnPreviousTaxReturnSuburbtown.length() == 0)
				this.postalAddressOnPreviousTaxReturnSuburbtown = currentPostalAddressSuburbtown;
			
		    return this.postalAddressOnPreviousTaxReturnSuburbtown;
		}
		
		public void setPostalAddressOnPreviousTaxReturnStateterrit(String in) {
		    this.postalAddressOnPreviousTaxReturnStateterrit=in;
		}
		
		public String getPostalAddressOnPreviousTaxReturnStateterrit() {
			if (this.postalAddressOnPreviousTaxReturnStateterrit == null || this.postalAddressOnPreviousTaxReturnStateterrit.length() == 0)
				this.postalAddressOnPreviousTaxReturnStateterrit = currentPostalAddressStateterritory;
			
		    return this.postalAddressOnPreviousTaxReturnStateterrit;
		}
		
		public void setPostalAddressOnPreviousTaxReturnPostcode(String in) {
		    this.postalAddressOnPreviousTaxReturnPostcode=in;
		}
		
		public String getPostalAddressOnPreviousTaxReturnPostcode() {
			if (this.postalAddressOnPreviousTaxReturnPostcode == null || this.postalAddressOnPreviousTaxReturnPostcode.length() == 0)
				this.postalAddressOnPreviousTaxReturnPostcode = currentPostalAddressPostcode;
			
		    return this.postalAddressOnPreviousTaxReturnPostcode;
		}
	
		public void setBusinessAddressOfMainBusiness (String in) {
		    this.businessAddressOfMainBusiness=in;
		}
		
		public String getBusinessAddressOfMainBusiness () {
			if ( businessAddressOfMainBusiness == null || businessAddressOfMainBusiness.length() == 0)
				businessAddressOfMainBusiness = currentPostalAddress;
			
		    return this.businessAddressOfMainBusiness;
		}

	
		public void setBusinessAddressOfMainBusinessSuburbtown (String in) {
		    this.businessAddressOfMainBusinessSuburbtown=in;
		}
		
		public String getBusinessAddressOfMainBusinessSuburbtown () {
			if (  businessAddressOfMainBusinessSuburbtown == null || businessAddressOfMainBusinessSuburbtown.length() == 0)
				businessAddressOfMainBusinessSuburbtown = currentPostalAddressSuburbtown;
			
		    return this.businessAddressOfMainBusinessSuburbtown;
		}
		
		public void setBusinessAddressOfMainBusinessStateterritory (String in) {
		    this.businessAddressOfMainBusinessStateterritory=in;
		}
		
		public String getBusinessAddressOfMainBusinessStateterritory () {
			if (  businessAddressOfMainBusinessStateterritory == null || businessAddressOfMainBusinessStateterritory.length() == 0)
				businessAddressOfMainBusinessStateterritory = currentPostalAddressStateterritory;
			
		    return this.businessAddressOfMainBusinessStateterritory;
		}
		
		public void setBusinessAddressOfMainBusinessPostcode (String in) {
		    this.businessAddressOfMainBusinessPostcode=in;
		}
		
		public String getBusinessAddressOfMainBusinessPostcode () {
			if (   businessAddressOfMainBusinessPostcode == null || businessAddressOfMainBusinessPostcode.length() == 0)
				businessAddressOfMainBusinessPostcode = currentPostalAddressPostcode;
			
		    return this.businessAddressOfMainBusinessPostcode;
		}
		
	public void setFinalTaxReturnNo(String in) {
		    this.finalTaxReturnNo=in;
		}
	public String getFinalTaxReturnNo() {
		    return this.finalTaxReturnNo;
		}
	
	public void setFinalTaxReturnYes(String in) {
		    this.finalTaxReturnYes=in;
		}
	public String getFinalTaxReturnYes(int value) {
        String val = Integer.toString(value);
        if (this.finalTaxReturnYes.equals(val)) {
            return "X";
        } else {
            return "";
        }
	}
	
	public String getInterestCharges() {
		return interestCharges;
	}
	
	public void setInterestCharges(final String interestCharges) {
		this.interestCharges=interestCharges;
	}
	
	public String getFinalTaxReturnYes() {
		    return this.finalTaxReturnYes;
		}
			
		public void setBsbNumberMustBeSixDigits(String in) {
		    this.bsbNumberMustBeSixDigits=in;
		}
	public String getBsbNumberMustBeSixDigits() {
		    return this.bsbNumberMustBeSixDigits;
		}
	
	
	
	public void setAccountNumber(String in) {
		    this.accountNumber=in;
		}
	public String getAccountNumber() {
		    return this.accountNumber;
		}
	
	public void setAccountName(String in) {
		    this.accountName=in;
		}
	
	public String getAccountName() {
		    return this.accountName;
		}
	

    public String getUltimateHoldingCompanyNameAndAbn() {
        return this.ultimateHoldingCompanyNameAndAbn;
    }

    public void setUltimateHoldingCompanyNameAndAbn(String ultimateHoldingCompanyNameAndAbn) {
        this.ultimateHoldingCompanyNameAndAbn = ultimateHoldingCompanyNameAndAbn;
    }

  		public void setUltimateHoldingOrCountryCode(String in) {
  		    this.ultimateHoldingOrCountryCode=in;
  		}
  	public String getUltimateHoldingOrCountryCode() {
  		    return this.ultimateHoldingOrCountryCode;
  		}

  	public void setUltimateHoldingOrCountryCodeAbn(String in) {
  		    this.ultimateHoldingOrCountryCodeAbn=in;
  		}
  	public String getUltimateHoldingOrCountryCodeAbn() {
  		    return this.ultimateHoldingOrCountryCodeAbn;
  		}
  	
  	
  	public void setUltimateHoldingCompanyCountryCode(String in) {
  		    this.ultimateHoldingCompanyCountryCode=in;
  		}
  	public String getUltimateHoldingCompanyCountryCode() {
  		    return this.ultimateHoldingCompanyCountryCode;
  		}
	

  	public void setImmediateHoldingCompanyNameAndAbn(String in) {
  		    this.immediateHoldingCompanyNameAndAbn=in;
  		}
  	public String getImmediateHoldingCompanyNameAndAbn() {
  		    return this.immediateHoldingCompanyNameAndAbn;
  		}
	
  	public void setImmediateHoldingCompanyAbn(String in) {
  		    this.immediateHoldingCompanyAbn=in;
  		}
  	public String getImmediateHoldingCompanyAbn() {
  		    return this.immediateHoldingCompanyAbn;
  		}
	
  	public void setDescriptionOfMainBusinessActivity(String in) {
  		    this.descriptionOfMainBusinessActivity=in;
  		}
  	public String getDescriptionOfMainBusinessActivity() {
  		    return this.descriptionOfMainBusinessActivity;
  		}
	
  	public void setIndustryCode(String in) {
  		    this.industryCode=in;
  		}
  	public String getIndustryCode() {
  		    return this.industryCode;
  		}
  	
  	public void setPercentageOfForeignShareholding(String in) {
  		    this.percentageOfForeignShareholding=in;
  		}
  	public String getPercentageOfForeignShareholding() {
  		    return this.percentageOfForeignShareholding;
  		}
  	
  	public void setResident(String in) {
  		    this.resident=in;
  		}
  	public String getResident(int value) {
        String val = Integer.toString(value);
        if (this.resident.equals(val)) {
            return "X";
        } else {
            return "";
        }
	}
  	public String getResident() {
  		    return this.resident;
  		}
  	
   	public void setNonresidentNo(String in) {
		    this.nonresidentNo=in;
		}
	public String getNonresidentNo() {
		    return this.nonresidentNo;
		}
	
	public void setNonresidentWith(String in) {
		    this.nonresidentWith=in;
		}
	public String getNonresidentWith() {
		    return this.nonresidentWith;
		}
		  	
	public void setCooperative(String in) {
		    this.cooperative=in;
		}
	public String getCooperative(int value) {
        String val = Integer.toString(value);
        if (this.cooperative.equals(val)) {
            return "X";
        } else {
        	return "";
        }
	}
	public String getCooperative() {
		    return this.cooperative;
		}
	
		public void setNonprofit(String in) {
		    this.nonprofit=in;
		}
	public String getNonprofit() {
		    return this.nonprofit;
		}
	
	public void setStrataTitle(String in) {
		    this.strataTitle=in;
		}
	public String getStrataTitle() {
		    return this.strataTitle;
		}
	public void setPooled(String in) {
		    this.pooled=in;
		}
	public String getPooled() {
		    return this.pooled;
		}
	
	public void setLimited(String in) {
		    this.limited=in;
		}
	public String getLimited() {
		    return this.limited;
		}

	public void setCorporate(String in) {
		    this.corporate=in;
		}
	public String getCorporate() {
		    return this.corporate;
		}
	
	public void setPublicTradin(String in) {
		    this.publicTradin=in;
		}
	public String getPublicTradin() {
		    return this.publicTradin;
		}
	   
	public void setPrivateCmp(String in) {
	    this.privateCmp=in;
	}
public String getPrivateCmp() {
	    return this.privateCmp;
	}
	

public void setPublicCmp(String in) {
	    this.publicCmp=in;
	}
public String getPublicCmp() {
	    return this.publicCmp;
	}
	
public void setMultiple(String in) {
	    this.multiple=in;
	}
public String getMultiple(int value) {
    String val = Integer.toString(value);
    if (this.multiple.equals(val)) {
        return "X";
    } else {
   	return "";
}
}
	public String getMultiple() {
		    return this.multiple;
		}

	
	public void setCeased(String in) {
		    this.ceased=in;
		}
	public String getCeased() {
		    return this.ceased;
		}
	
	public void setCommenced(String in) {
		    this.commenced=in;
		}
	public String getCommenced() {
		    return this.commenced;
		}
	
	public void setSmallBusiness(String in) {
		    this.smallBusiness=in;
		}
	public String getSmallBusiness(int value) {
        String val = Integer.toString(value);
        if (this.smallBusiness.equals(val)) {
            return "X";
        } else {
        	return "";
        }
	}
	public String getSmallBusiness() {
		    return this.smallBusiness;
		}
	
	public void setSignificant(String in) {
		    this.significant=in;
		}
	public String getSignificant(int value) {
        String val = Integer.toString(value);
        if (this.significant.equals(val)) {
            return "X";
        } else {
        	return "";
        }
	}
	public String getSignificant() {
		    return this.significant;
		}
	
	
	public void setConsolidated(String in) {
		    this.consolidated=in;
		}
	public String getConsolidated(int value) {
        String val = Integer.toString(value);
        if (this.consolidated.equals(val)) {
            return "X";
        } else {
        	return "";
        }
	}
	public String getConsolidated() {
		    return this.consolidated;
		}
	
	
	public void setConsolidatedSubsidary(String in) {
		    this.consolidatedSubsidary=in;
		}
	public String getConsolidatedSubsidary() {
		    return this.consolidatedSubsidary;
		}

	
   	public void setInterposedEntityElectionStatus(String in) {
		    this.interposedEntityElectionStatus=in;
		}
	public String getInterposedEntityElectionStatus() {
		    return this.interposedEntityElectionStatus;
		}
	
	
	public void setHaveYouLodgedyes(String in) {
		    this.haveYouLodgedyes=in;
		}
	public String getHaveYouLodgedyes(int value) {
        if (this.significant.equals("1")) {
            return "";
        } else {
            String val = Integer.toString(value);
            if (this.haveYouLodgedyes.equals(val)) {
                return "X";
            } else {
            	return "";
}
}
	}
	public String getHaveYouLodgedyes() {
		    return this.haveYouLodgedyes;
		}
		
		public void setHaveYouLodgedno(String in) {
		    this.haveYouLodgedno=in;
		}
	public String getHaveYouLodgedno() {
		    return this.haveYouLodgedno;
		}
}
