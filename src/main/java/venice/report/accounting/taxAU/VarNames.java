/*
 * Holds each field of a company tax return as a string, persists them through ConfigureAttr
 * settings and derives the computed amounts. loadAttrs fills the fields from REPORT_ settings and
 * copies most into the data table, and saveAttrs writes them back under the keys loadAttrs reads.
 * resetAttrs replaces the income and expense figures with ledger amounts from AccountingUtils2 for
 * the stored period. The computing getters then chain on the stored strings: totals give profit or
 * loss, then taxable income, a flat 30 percent tax, three offset subtotals, tax payable and the
 * amount due. Getters taking an int mark a chosen option with X, and Prn or Prnt getters reshape
 * amounts for printing.
 */
package venice.report.accounting.taxAU;

import java.text.SimpleDateFormat;
import java.util.Date;

import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils2;
import java.util.Hashtable;
import java.util.Vector;
import venice.utils.accounting.AccountingUtils5;
import venice.view.ConfigureAttr;

/**
 * Class for tax variable names
 *
 */
public class VarNames {
	
	/**
	 * Period start as text. loadAttrs takes it from AccountingUtils5.startEndFinYear, and each
	 * ledger reset passes it with dayMonthYearend to AccountingUtils2 as the lookup range.
	 */
	private String dayMonthYearStart;
	/**
	 * Period end. getDayMonthYearendR rewrites this field in place, so anything reading it after a
	 * successful conversion, including the ledger resets and saveAttrs, gets the ddMMyyyy text
	 * instead.
	 */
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
	/**
	 * Of this No/Yes pair only finalTaxReturnYes has an int getter that marks a match with X; this
	 * No value is only loaded, set, read and saved.
	 */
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
	/**
	 * Tax stages recomputed by their getters. Each is the previous stage minus one group of
	 * offsets, floored at 0.00, and subtotal3 also sets taxOffsetRefunds when the offsets reach or
	 * exceed the tax.
	 */
	private String subtotal1;
	private String nonrefundableCarryForwardTaxOffsets;
	private String subtotal2;
	private String refundableTaxOffsets;
	private String subtotal3;
	/**
	 * Only entered or loaded, never computed; getTaxPayable subtracts it from subtotal3 as the
	 * last step of the chain.
	 */
	private String frankingDeficitTaxOffset;
	private String creditForInterestOnEarlyPaymentsAmountOfIn;
	private String creditForTaxWithheldForeignResidentWithholdi;
	private String creditForTaxWithheldWhereAbnisNotquoted;

    private String taxWithheldFromInterestOrInvestments;
    private String creditForTfnAmountsWithheldFromPaymentsFrom;
    private String otherCredits;
    /**
     * Holds the creditH sum only after getEligibleCredits has run. getAmountDueOrRefundable reads
     * this field directly rather than calling that getter.
     */
    private String eligibleCredits;
    private String creditForForeignResidentCapitalGainsWithhold;
    /**
     * Set by getSubtotal3 when refundable offsets reach or exceed subtotal2, otherwise left as
     * loaded or set; getAmountDueOrRefundable subtracts it.
     */
    private String taxOffsetRefunds;
    /**
     * Entered amount that getAmountDueOrRefundable subtracts as its last step before the zero
     * floor.
     */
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
    
    /**
     * Persisted under REPORT_INTEREST_CHARGES by loadAttrs and saveAttrs but, unlike most fields,
     * never copied into the data table.
     */
    private String interestCharges;

    /**
     * creditH1 to creditH8, with no H6, come from settings REPORT_H1 to REPORT_H8, have no data
     * entries, and are added together only by getEligibleCredits.
     */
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

    /**
     * Returns the start date as ddMMyyyy for print by parsing it with the shared
     * Utils.simpleDateFormat and reformatting it. The converted text is written back into
     * dayMonthYearStart, so later readers, including the ledger resets and saveAttrs, get the
     * ddMMyyyy form. If parsing throws, as it does for a null field or for text that format
     * rejects, the empty catch keeps the field unchanged and that raw value is returned. Example:
     * day 5 of month 3 comes out as 0503 followed by the four-digit year.
     */
    public String getDayMonthYearStartR() {

        try {
            Date dayMonthYearStartD = Utils.simpleDateFormat.parse(dayMonthYearStart);
            SimpleDateFormat dfs = new SimpleDateFormat("ddMMyyyy");
            // Assigning to the field rather than to a local is what makes a second call start from
            // the ddMMyyyy text instead of the original.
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
	
	    /**
	     * End-date twin of getDayMonthYearStartR, with the same in-place rewrite of
	     * dayMonthYearend and the same silent fallback to the stored text when parsing fails. The
	     * rewrite also changes what the ledger resets receive, so the order of this call relative
	     * to resetAttrs matters.
	     */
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

	    /**
	     * Print form of the tax file number. It trims the stored text and then keeps digits only,
	     * so 12-345 6 prints as 123456. A null or blank value is first replaced by 0.00, which the
	     * digit filter turns into 000, so the box never prints empty. The field itself is not
	     * changed.
	     */
	    public String getTaxFileNumberTfnPrn() {
	        // For print out we need digits only, zeros when empty
	        String out = this.taxFileNumberTfn == null ? null : this.taxFileNumberTfn.trim();
	        if (out == null || out.length() == 0) {
	            out = "0.00";
	        }

	        // The class \D matches every non-digit, so spaces, dashes, dots and letters all
	        // disappear. A value with no digits at all returns an empty string.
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
		
		/**
		 * Same trim, default and digit filter as the tax file number print form, applied to
		 * australianBusinessNumberAbn. For example, 12 345 prints as 12345. Only the returned copy
		 * is stripped; the stored value keeps its spacing.
		 */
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
	
		/**
		 * Print form of the acn value under the same rule: trimmed, digits only, and 000 when null
		 * or blank, because the 0.00 default loses its dot to the filter.
		 */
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
	
	    /**
	     * Marks an option box. Returns X only when orArbn equals the decimal text of value, so a
	     * stored 2 gives X for value 2 and an empty string for 1 or 3. The comparison is on exact
	     * text, so a stored ' 2' or '02' never matches. orArbn must be non-null, because equals is
	     * called on it and would throw NullPointerException.
	     */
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
	
		/**
		 * Builds one print line from two address parts. The address goes through
		 * NumberUtils.paddedString with a width of 76, and the suburb is appended directly after
		 * it, so the suburb starts at a fixed column whenever the padded address comes out exactly
		 * 76 characters long. The method is static and reads no instance field; callers pass both
		 * parts.
		 */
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
		
		/**
		 * Falls back to currentPostalAddress when this value is null or empty, and stores the
		 * fallback in the field, not only in the return value. After one call the copied address
		 * is what saveAttrs writes under its own setting, and later changes to the current address
		 * no longer reach it. If the current address is null as well, null is returned.
		 */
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
		
		/**
		 * Suburb counterpart of the previous-return address fallback. A null or empty value takes
		 * currentPostalAddressSuburbtown and keeps it in the field, so the copy persists through
		 * saveAttrs.
		 */
		public String getPostalAddressOnPreviousTaxReturnSuburbtown() {
			if (this.postalAddressOnPreviousTaxReturnSuburbtown == null || this.postalAddressOnPreviousTaxReturnSuburbtown.length() == 0)
				this.postalAddressOnPreviousTaxReturnSuburbtown = currentPostalAddressSuburbtown;
			
		    return this.postalAddressOnPreviousTaxReturnSuburbtown;
		}
		
		public void setPostalAddressOnPreviousTaxReturnStateterrit(String in) {
		    this.postalAddressOnPreviousTaxReturnStateterrit=in;
		}
		
		/**
		 * Uses the current postal state or territory when none was given for the previous return.
		 * The copy is written into the field, so repeated calls return the same text even if the
		 * current value changes later.
		 */
		public String getPostalAddressOnPreviousTaxReturnStateterrit() {
			if (this.postalAddressOnPreviousTaxReturnStateterrit == null || this.postalAddressOnPreviousTaxReturnStateterrit.length() == 0)
				this.postalAddressOnPreviousTaxReturnStateterrit = currentPostalAddressStateterritory;
			
		    return this.postalAddressOnPreviousTaxReturnStateterrit;
		}
		
		public void setPostalAddressOnPreviousTaxReturnPostcode(String in) {
		    this.postalAddressOnPreviousTaxReturnPostcode=in;
		}
		
		/**
		 * Postcode fallback to currentPostalAddressPostcode, stored in the field like the other
		 * previous-return parts. An entered postcode, even one made only of spaces, is kept, since
		 * only null and zero length trigger the fallback.
		 */
		public String getPostalAddressOnPreviousTaxReturnPostcode() {
			if (this.postalAddressOnPreviousTaxReturnPostcode == null || this.postalAddressOnPreviousTaxReturnPostcode.length() == 0)
				this.postalAddressOnPreviousTaxReturnPostcode = currentPostalAddressPostcode;
			
		    return this.postalAddressOnPreviousTaxReturnPostcode;
		}
	
		public void setBusinessAddressOfMainBusiness (String in) {
		    this.businessAddressOfMainBusiness=in;
		}
		
		/**
		 * The business address defaults to the current postal address when unset or empty. The
		 * default is stored, so a later saveAttrs persists it as if it had been entered.
		 */
		public String getBusinessAddressOfMainBusiness () {
			if ( businessAddressOfMainBusiness == null || businessAddressOfMainBusiness.length() == 0)
				businessAddressOfMainBusiness = currentPostalAddress;
			
		    return this.businessAddressOfMainBusiness;
		}

	
		public void setBusinessAddressOfMainBusinessSuburbtown (String in) {
		    this.businessAddressOfMainBusinessSuburbtown=in;
		}
		
		/**
		 * The main business suburb falls back to the current postal suburb under the same
		 * null-or-empty test, and the copy replaces the field.
		 */
		public String getBusinessAddressOfMainBusinessSuburbtown () {
			if (  businessAddressOfMainBusinessSuburbtown == null || businessAddressOfMainBusinessSuburbtown.length() == 0)
				businessAddressOfMainBusinessSuburbtown = currentPostalAddressSuburbtown;
			
		    return this.businessAddressOfMainBusinessSuburbtown;
		}
		
		public void setBusinessAddressOfMainBusinessStateterritory (String in) {
		    this.businessAddressOfMainBusinessStateterritory=in;
		}
		
		/**
		 * State or territory of the main business, defaulting to the current postal one and
		 * keeping that default in the field for later reads and saves.
		 */
		public String getBusinessAddressOfMainBusinessStateterritory () {
			if (  businessAddressOfMainBusinessStateterritory == null || businessAddressOfMainBusinessStateterritory.length() == 0)
				businessAddressOfMainBusinessStateterritory = currentPostalAddressStateterritory;
			
		    return this.businessAddressOfMainBusinessStateterritory;
		}
		
		public void setBusinessAddressOfMainBusinessPostcode (String in) {
		    this.businessAddressOfMainBusinessPostcode=in;
		}
		
		/**
		 * Last of the business address fallbacks: the postcode takes currentPostalAddressPostcode
		 * when null or empty. With no business address entered, all four business parts mirror the
		 * current postal address once their getters have run.
		 */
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
	/**
	 * Returns X when the stored finalTaxReturnYes text equals value written in decimal, and an
	 * empty string otherwise; value 1 against a stored 1 gives X. A null field throws
	 * NullPointerException, so the value must be loaded or set first.
	 */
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
  	/**
  	 * Residency option as a box mark: X for the one value matching the stored number and empty for
  	 * every other value. Calling it once per box number therefore ticks exactly one box when the
  	 * stored text is a plain number. resident must be non-null.
  	 */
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
	/**
	 * X when cooperative holds exactly the decimal text of value. Integer.toString never adds
	 * leading zeros or a plus sign, so a stored 01 does not match value 1.
	 */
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
/**
 * Box mark for the multiple field. It uses the same exact-text test as the other option getters,
 * returns an empty string for a non-matching value, and throws NullPointerException if the field
 * was never loaded or set.
 */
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
	/**
	 * Marks the small business option: stored 2 and value 2 give X, while stored 2 and value 1
	 * give an empty string. The plain getSmallBusiness returns the raw number instead.
	 */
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
	/**
	 * X when significant equals value. The significant field also gates getHaveYouLodgedyes and
	 * getWillYouBeLodgingYes, which return blank whenever it holds 1, so changing its values
	 * changes those boxes too.
	 */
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
	/**
	 * Consolidated option as X or empty, by exact comparison of the stored text with value. A null
	 * consolidated value throws NullPointerException rather than returning empty.
	 */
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
	/**
	 * Blank whenever significant is exactly 1, whatever value is passed; otherwise X when
	 * haveYouLodgedyes equals value. Example: significant 0, stored 1 and value 1 give X, while
	 * significant 1 gives an empty string for every value. significant must be non-null, and so
	 * must haveYouLodgedyes once the first test passes, since equals is called on each.
	 */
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

	/**
	 * Declared here rather than with the other fields. The Yes value is marked by
	 * getWillYouBeLodgingYes(int); the No value is only stored, loaded and saved.
	 */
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
	
	/**
	 * The two distribution Code fields are only set, loaded and saved; no reset, total or print
	 * getter reads them.
	 */
	private String grossDistributionFromPartnershipsCode;
	
	private String grossDistributionFromTrustsCode;
	
	/**
	 * Cache of getTotalIncome. getProfitOrLoss reads this field directly, so it reflects current
	 * figures only after getTotalIncome or resetTotalProfitOrLoss has run.
	 */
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
	
	/**
	 * Written by resetTotalExpenses and, with a different sum, by getTotalExpenses.
	 * getProfitOrLoss and saveAttrs see whichever of the two ran last.
	 */
	private String totalExpenses;



	public void setWillYouBeLodgingYes(String in){
		willYouBeLodgingYes = in;
	}
	
	/**
	 * Same significant gate as getHaveYouLodgedyes: a significant value of 1 blanks this box, and
	 * otherwise willYouBeLodgingYes is compared with i as text. Both fields need values before the
	 * call, or equals throws NullPointerException.
	 */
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
	/**
	 * Recomputes the sales line for the stored period: the amount of account 4-1000 less the
	 * absolute amount of account 4-4000, formatted by showMoneyFullDollars and kept in
	 * otherSalesOfGoodsAndServices, which getTotalIncome adds. Taking the absolute value makes the
	 * second account reduce sales whatever sign it comes back with, so 50000 with -2000 and 50000
	 * with 2000 both give 48000.
	 */
	public String resetOtherSalesOfGoodsAndServices(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		// getAccountClass0Open returns text, and stringToMoney turns each result into a double for
		// the arithmetic below.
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
	/**
	 * Sums accounts 4-6000 and 4-6100 for the stored period with no sign handling; for example,
	 * 1000 and 250 give 1250. It stores the formatted total in grossInterest and returns it, and
	 * getTotalIncome adds this field to the sales line.
	 */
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
	
	/**
	 * Looks up one account for the stored period and returns its formatted amount. The incomeVar
	 * argument is only overwritten locally, so the method changes no field; callers must assign
	 * the result, as resetAttrs does for each income line.
	 */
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

	
	/**
	 * Adds only the sales line and gross interest, then formats the sum and caches it in
	 * totalIncome; 48000 and 1250 give 49250. The other income fields do not enter this total. It
	 * reads fields only, so ledger figures appear here only after
	 * resetOtherSalesOfGoodsAndServices and resetGrossInterest have run.
	 */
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
	/**
	 * Reads the period increments of account 6-7400 in the Expenses class and stores the formatted
	 * amount even when it is zero. It returns an empty string for zero, so a zero prints blank
	 * while the field and its saved setting still hold the formatted zero.
	 */
	public String resetForeignResidentWithholdingExpenses(){
		String startDate = dayMonthYearStart;
		String endDate = dayMonthYearend;
		// The account number is passed already wrapped in single quotes, the same quoted form the
		// list-building resets produce for several accounts.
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
	/**
	 * Cost of sales from account 5-1120. Unlike most expense resets it returns the formatted
	 * amount even when it is zero, so the caller sees the zero text rather than a blank.
	 */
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
	/**
	 * Contractor amount from account 6-8100 with the usual split: the field always gets the
	 * formatted value, and the return is blank for zero. Apart from saveAttrs, nothing else in the
	 * class reads this field.
	 */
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
	/**
	 * Reads account 2-1350 under the Liability class rather than Expenses, and like
	 * resetCostOfSales returns the value even when it is zero. The result is stored only in
	 * superannuationExpenses; no total in this class adds it.
	 */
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
	/**
	 * Bad debts from account 6-7200. A zero returns blank but is still stored, and the field feeds
	 * no computed total here.
	 */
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
	/**
	 * Lease expenses from account 6-7300 for the stored period. The formatted amount replaces the
	 * field on every call, and a zero comes back as an empty string for printing.
	 */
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
	/**
	 * Account 6-7350, same pattern: the field is always refreshed, and only the return value is
	 * blanked when the parsed amount is exactly zero.
	 */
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
	/**
	 * Rent from account 6-4400. As with the other single-account resets, the zero test is an exact
	 * comparison on the parsed double, so any nonzero amount returns its formatted text.
	 */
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
	/**
	 * Account 6-6100 in the Expenses class. It stores the formatted amount in
	 * interestExpensesWithinAustralia and returns it, or returns blank when the amount is zero.
	 */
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
	/**
	 * Account 6-6150. This reset and the within-Australia reset read separate accounts, so each
	 * field holds only its own account's amount.
	 */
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
	/**
	 * Royalty expenses from account 6-5350, blank on zero. Nothing in the class sums this field.
	 */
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
	/**
	 * Account 6-5300. Like resetCostOfSales and resetSuperannuationExpenses, it returns the value
	 * even when it is zero instead of blanking it.
	 */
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
	/**
	 * Depreciation from account 6-7000, blank on zero. The stored field is the most reused amount
	 * in the class: getTotalExpenses adds it, and getNondeductibleExpenses,
	 * getDeductionForDeclineInValueOf, getSubtractionItemsSubtotal and, through one of those,
	 * getSubtotalItems copy it.
	 */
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
	/**
	 * Motor vehicle expenses from account 6-4800. This field is one of the four that
	 * getTotalExpenses adds, so rerun this reset before recomputing totals.
	 */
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
	/**
	 * Account 6-5200. repairsAndMaintenance is also one of the four addends of getTotalExpenses,
	 * so a stale value here changes total expenses and profit.
	 */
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
	/**
	 * Account 6-7100, blank on zero, stored in unrealisedLossesOnRevaluation; no total in the
	 * class reads it.
	 */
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
	/**
	 * Totals Expenses class movements for the stored period, passing the built account list with
	 * the flag false where the single-account lookups pass true. The list holds the accounts the
	 * single-account resets above read, plus 6-8000. The result lands in allOtherExpenses, the
	 * first addend of getTotalExpenses, and a zero returns blank while still being stored.
	 */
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
		// Trimming drops the final space, so the trailing comma becomes the last character and the
		// check below can cut it.
		numberList = numberList.trim();
		// Example with two accounts: the loop yields '5-1120', '6-7000', followed by a space;
		// trimming leaves a trailing comma, and cutting one character gives '5-1120', '6-7000'
		// with their quotes. An empty array would leave an empty string, which skips this branch.
		if(numberList.endsWith(",")){
			int listLength = numberList.length();
			numberList = numberList.substring(0, listLength - 1);
		}
		
		// The quoted, comma-separated list goes to AccountingUtils2 as a single string argument.
		String expensesSV = AccountingUtils2.accountIncrementsS(startDate, endDate, numberList, "Expenses", false);
		
		double valD = NumberUtils.stringToMoney(expensesSV);
		
		allOtherExpenses = NumberUtils.showMoneyFullDollars(valD);
		if(valD==0){
			return "";
		}
		return allOtherExpenses;
		
	}
	
	/**
	 * Income-side twin of resetAllOtherExpenses. It builds the same kind of quoted list, queries
	 * the Income class with the flag false, and stores the result in otherGrossIncome, returning
	 * blank for zero. resetAttrs calls it after the single income lines.
	 */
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
		
		// otherGrossIncome is the field written below, so this reset replaces any value loaded
		// from REPORT_OTHER_GROSS_INCOME_69 or set by a caller.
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

	/**
	 * Queries the Expenses class with a one-entry list and the flag false, then stores the
	 * formatted result in totalExpenses. The list building turns 6-8000 into '6-8000', followed by
	 * a space; trimming and cutting the comma leave '6-8000' in quotes.
	 */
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
		
		// The result replaces totalExpenses, but getTotalExpenses recomputes that field from four
		// other fields, so this value holds only until the next getTotalExpenses call.
		String expensesSV = AccountingUtils2.accountIncrementsS(startDate, endDate, numberList, "Expenses", false);
		
		double valD = NumberUtils.stringToMoney(expensesSV);
		
		totalExpenses = NumberUtils.showMoneyFullDollars(valD);
		return totalExpenses;
		
	}
	
	
	/**
	 * Recomputes totalExpenses as allOtherExpenses plus motorVehicleExpenses,
	 * repairsAndMaintenance and depreciationExpenses through addMoney, then formats it, replacing
	 * whatever resetTotalExpenses or loadAttrs stored. Example: 10000, 2000, 500 and 1500 give
	 * 14000. It reads fields only, so the four resets must have run for ledger figures to show.
	 */
	public String getTotalExpenses(){
		totalExpenses = NumberUtils.addMoney(allOtherExpenses, motorVehicleExpenses);
		totalExpenses = NumberUtils.addMoney(totalExpenses, repairsAndMaintenance);
		totalExpenses = NumberUtils.addMoney(totalExpenses, depreciationExpenses);		
		totalExpenses = NumberUtils.showMoneyFullDollars(totalExpenses);
		return totalExpenses;
	}

    /**
     * Holds only the size of the profit or loss; the sign comes from getProfitOrLoss comparing
     * totalIncome with totalExpenses.
     */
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
        // Calling both getters refreshes the cached totals before the subtraction, which lets
        // getProfitOrLoss, run afterwards, compare current figures.
        String valExp = totalExpenses = getTotalExpenses();
        String valInc = totalIncome = getTotalIncome();
        double valExpD = NumberUtils.stringToMoney(valExp);
        double valIncD = NumberUtils.stringToMoney(valInc);
        valIncD -= valExpD;
        // Income of 49250 against expenses of 52000 gives -2750, stored as 2750; getProfitOrLoss
        // then reports the L.
        valIncD = Math.abs(valIncD);

        totalProfitOrLoss = NumberUtils.showMoneyFullDollars(valIncD);
        return totalProfitOrLoss;
    }

    /**
     * Recomputes on every call, so the value loaded from REPORT_TOTAL_PROFIT_OR_LOSS_91 is never
     * returned here. The tax chain relies on this call to refresh totalIncome and totalExpenses
     * before it asks for the sign.
     */
    public String getTotalProfitOrLoss() {
        resetTotalProfitOrLoss();
        return this.totalProfitOrLoss;
    }

    /**
     * Returns L when cached expenses exceed cached income, and an empty string otherwise,
     * including a tie. It does not recompute, so it must follow getTotalProfitOrLoss or
     * resetTotalProfitOrLoss, as getSubtotal and getTaxableOrNetIncome arrange.
     */
    public String getProfitOrLoss() {
        String valExp = totalExpenses;
        String valInc = totalIncome;
        double valExpD = NumberUtils.stringToMoney(valExp);
        double valIncD = NumberUtils.stringToMoney(valInc);
        valIncD -= valExpD;

        // Example: income 1000 and expenses 1000 give exactly 0, which is not below zero, so no L
        // is returned.
        if (valIncD<0) {
            return "L";
        } 
        return "";
    }

    /**
     * Pulls every ledger-derived amount for the stored period and overwrites the loaded or entered
     * values, so dayMonthYearStart and dayMonthYearend must be set first, which loadAttrs does.
     * The single income and expense resets each write only their own field and can run in any
     * order among themselves. resetTotalProfitOrLoss must come last, since it totals the fields
     * they write.
     */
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
        // Each call returns a fresh formatted string, so the field is reassigned from the result;
        // calling resetIncomeVar on its own would change nothing.
        unrealisedGainsOnRevaluation = resetIncomeVar(unrealisedGainsOnRevaluation, "4-7100");

        // Writes otherGrossIncome directly; the returned print form is not needed here.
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
        // Runs last because it reaches getTotalExpenses and getTotalIncome, which add the sales,
        // interest, other expenses, motor vehicle, repairs and depreciation fields refreshed
        // above.
        resetTotalProfitOrLoss();
    }
    public void setDidYouHaveACgtEventDuringTheYearYes(String value) {
        this.didYouHaveACgtEventDuringTheYearYes = value;
    }
    // Returns "X" when the stored value equals the given option.
    public String getDidYouHaveACgtEventDuringTheYearYes(int option) {
        // A null stored answer makes equals throw NullPointerException, so the answer must be
        // loaded or set before the box is marked; a match on the option number gives X.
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
    /**
     * Marks the exemption or rollover box when the stored number equals option; a stored 1 against
     * option 2 gives an empty string. The code field beside it is printed through its plain
     * getter, not through this test.
     */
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
    /**
     * Ignores any set or loaded value and returns depreciationExpenses, storing it in
     * nondeductibleExpenses so that saveAttrs writes the copy. getSubtotal adds this amount to the
     * signed profit.
     */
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
    /**
     * Signed profit plus the nondeductible amount, stored as a magnitude with the sign kept in
     * subtotalLoss. Example: income 1000 and expenses 3000 give 2000 with L, so -2000; adding
     * depreciation of 500 gives -1500, so subtotalLoss becomes L and the subtotal 1500.
     * getTotalProfitOrLoss runs first so that getProfitOrLoss reads fresh totals.
     */
    public String getSubtotal() {
        String totalProfitLoss = getTotalProfitOrLoss();
        String profitOrLoss = getProfitOrLoss();
        String nonDeductableExpenses = getNondeductibleExpenses();
        double totalProfitLossD = NumberUtils.stringToMoney(totalProfitLoss);
        double nonDeductableExpensesD = NumberUtils.stringToMoney(nonDeductableExpenses);

        // getProfitOrLoss returns only L or an empty string, so the null check never changes the
        // result; an L turns the magnitude into a negative profit.
        if (profitOrLoss != null) {
            if (profitOrLoss.equals("L")) {
                totalProfitLossD *= -1;
            }
        }
        totalProfitLossD += nonDeductableExpensesD;
        // The sign is recorded before the absolute value replaces it, and getSubtotalLoss reports
        // it afterwards.
        if (totalProfitLossD<0) subtotalLoss = "L"; else subtotalLoss = "";
        totalProfitLossD = Math.abs(totalProfitLossD);

        this.subtotal = NumberUtils.showMoneyFullDollars(totalProfitLossD);        
        return this.subtotal;
    }

    /**
     * Reports the sign getSubtotal last recorded. If getSubtotal has not run yet, it returns an
     * empty string and stores it back into the field.
     */
    public String getSubtotalLoss() {
        if (subtotalLoss==null) subtotalLoss = "";
        return subtotalLoss;
    }


    public void setSection46faDeductionsFor(String value) { this.section46faDeductionsFor = value; }
    public String getSection46faDeductionsFor() { return this.section46faDeductionsFor; }

    public void setDeductionForDeclineInValueOf(String value) {
        this.deductionForDeclineInValueOf = value;
    }
    /**
     * Mirrors depreciationExpenses and overwrites any value set or loaded from
     * REPORT_DEDUCTION_FOR_DECLIN_107, so this line always equals the depreciation reset result;
     * getSubtotalItems returns the same copy.
     */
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
    /**
     * Another copy of depreciationExpenses, replacing the stored subtotal. The printed subtotal
     * therefore equals the depreciation amount whatever the other deduction fields hold.
     */
    public String getSubtractionItemsSubtotal() {
        subtractionItemsSubtotal = depreciationExpenses;
        return this.subtractionItemsSubtotal;
    }
    public void setTaxablenetIncomeOrLoss(String value) {
        this.taxablenetIncomeOrLoss = value;
    }
    /**
     * Returns the recomputed profit or loss size without its sign, so a loss of 2750 and a profit
     * of 2750 both print 2750 here; pair it with getProfitOrLoss for the sign.
     */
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
    /**
     * X when tradingStockElectionYes equals option as text. A null field throws, and the No field
     * of the pair has no int form.
     */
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
    /**
     * Self-assessed effective life box: X for the matching option number, empty otherwise. The No
     * field for this question is declared just after these accessors.
     */
    public String getHaveYouSelfassessedTheEffectiveLifeOfAnyOYes(int option) {
        String text = Integer.toString(option);
        if (haveYouSelfassessedTheEffectiveLifeOfAnyOYes.equals(text)) return "X";
        return "";
    }

public String getHaveYouSelfassessedTheEffectiveLifeOfAnyOYes(){
	return haveYouSelfassessedTheEffectiveLifeOfAnyOYes;
}

public void setHaveYouSelfassessedTheEffectiveLifeOfAnyONo(String in){
	this.haveYouSelfassessedTheEffectiveLifeOfAnyONo=in;
}

public String getHaveYouSelfassessedTheEffectiveLifeOfAnyONo(){
	return haveYouSelfassessedTheEffectiveLifeOfAnyONo;
}
/**
 * Declared after its accessors. Field position in a Java class does not affect access from
 * methods, and loadAttrs and saveAttrs still cover it.
 */
private String haveYouSelfassessedTheEffectiveLifeOfAnyONo;

public void setDidYouRecalculateTheEffectiveLifeForAnyOfYes(String in){
	this.didYouRecalculateTheEffectiveLifeForAnyOfYes=in;
}

// Returns "X" when the stored value equals the given option number.
public String getDidYouRecalculateTheEffectiveLifeForAnyOfYes(int i){
    String val=Integer.toString(i);
	// Exact comparison of the stored text with the decimal form of i; a null field throws
	// NullPointerException instead of returning blank.
	if(this.didYouRecalculateTheEffectiveLifeForAnyOfYes.equals(val)){
      return "X";
	}
	return "";
}
public String getDidYouRecalculateTheEffectiveLifeForAnyOfYes(){
    return didYouRecalculateTheEffectiveLifeForAnyOfYes;
}

public void setDidYouRecalculateTheEffectiveLifeForAnyOfNo(String in){
	this.didYouRecalculateTheEffectiveLifeForAnyOfNo=in;
}

public String getDidYouRecalculateTheEffectiveLifeForAnyOfNo(){
	return didYouRecalculateTheEffectiveLifeForAnyOfNo;
}

public void setTotalAdjustableValuesAtEndOfIncomeYear(String in){
	this.totalAdjustableValuesAtEndOfIncomeYear=in;
}

public String getTotalAdjustableValuesAtEndOfIncomeYear(){
	return totalAdjustableValuesAtEndOfIncomeYear;
}

public void setAssessableBalancingAdjustmentsOnThe(String in){
	this.assessableBalancingAdjustmentsOnThe=in;
}

public String getAssessableBalancingAdjustmentsOnThe(){
	return assessableBalancingAdjustmentsOnThe;
}

public void setDeductibleBalancingAdjustmentsOnThe(String in){
	this.deductibleBalancingAdjustmentsOnThe=in;
}

public String getDeductibleBalancingAdjustmentsOnThe(){
	return deductibleBalancingAdjustmentsOnThe;
}

public void setTerminationValueOfIntangibleDepreciatingAsset(String in){
	this.terminationValueOfIntangibleDepreciatingAsset=in;
}

public String getTerminationValueOfIntangibleDepreciatingAsset(){
	return terminationValueOfIntangibleDepreciatingAsset;
}

public void setTerminationValueOfOtherDepreciatingAssets(String in){
	this.terminationValueOfOtherDepreciatingAssets=in;
}

public String getTerminationValueOfOtherDepreciatingAssets(){
	return terminationValueOfOtherDepreciatingAssets;
}

public void setTotalMiningCapitalExpenditureAndorTransport(String in){
	this.totalMiningCapitalExpenditureAndorTransport=in;
}

public String getTotalMiningCapitalExpenditureAndorTransport(){
	return totalMiningCapitalExpenditureAndorTransport;
}

public void setTotalDeductionForDeclineInValueOfIntangible(String in){
	this.totalDeductionForDeclineInValueOfIntangible=in;
}

public String getTotalDeductionForDeclineInValueOfIntangible(){
	return totalDeductionForDeclineInValueOfIntangible;
}

public void setTotalDeductionForDeclineInValueOfOther(String in){
	this.totalDeductionForDeclineInValueOfOther=in;
}

public String getTotalDeductionForDeclineInValueOfOther(){
	return totalDeductionForDeclineInValueOfOther;
}

public void setDeductionForCertain(String in){
	this.deductionForCertain=in;
}

public String getDeductionForCertain(){
	return deductionForCertain;
}

public void setDeductionForGeneral(String in){
	this.deductionForGeneral=in;
}

public String getDeductionForGeneral(){
	return deductionForGeneral;
}

public void setPreRulesDeductions(String in){
	this.preRulesDeductions=in;
}

public String getPreRulesDeductions(){
	return preRulesDeductions;
}

public void setInterimRulesDeductions(String in){
	this.interimRulesDeductions=in;
}

public String getInterimRulesDeductions(){
	return interimRulesDeductions;
}

public void setProspectiveRulesDeductions(String in){
	this.prospectiveRulesDeductions=in;
}

public String getProspectiveRulesDeductions(){
	return prospectiveRulesDeductions;
}

public void setNationalRentalAffordability(String in){
	this.nationalRentalAffordability=in;
}

public String getNationalRentalAffordability(){
	return nationalRentalAffordability;
}
// Formats the amount for printing without the decimal point; zero prints as empty.
public String getNationalRentalAffordabilityPrnt(){
	// stringToMoney parses the stored text; an exact zero returns blank and leaves the field
	// unchanged.
	double val=NumberUtils.stringToMoney(this.nationalRentalAffordability);
	if(val==0){
		return "";
	}
	// Both steps overwrite the field, so after this call the plain getter and saveAttrs see the
	// printed form, and a further call parses that printed text again. If showMoney gives 1234.50,
	// removing the dot leaves 123450. Only dots are removed, so a minus sign or any other
	// character showMoney adds stays.
	this.nationalRentalAffordability=NumberUtils.showMoney(this.nationalRentalAffordability);
	this.nationalRentalAffordability=nationalRentalAffordability.replaceAll("\\.","");
	return nationalRentalAffordability;
}

public void setTaxLossesCarried(String in){
	this.taxLossesCarried=in;
}

public String getTaxLossesCarried(){
	return taxLossesCarried;
}

public void setNetCapitalLosses(String in){
	this.netCapitalLosses=in;
}

public String getNetCapitalLosses(){
	return netCapitalLosses;
}

public void setDoesYourIncomeIncludeAnIndividualYes(String in){
	this.doesYourIncomeIncludeAnIndividualYes=in;
}

/**
 * X when the stored answer equals i. Its result for option 1 gates the results-test and business
 * questions below: an X there blanks both of their boxes.
 */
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

public void setDoesYourIncomeIncludeAnIndividualNo(String in){
	this.doesYourIncomeIncludeAnIndividualNo=in;
}

public String getDoesYourIncomeIncludeAnIndividualNo(){
	return doesYourIncomeIncludeAnIndividualNo;
}

public void setTotalAmountOfPsiIncluded(String in){
	this.totalAmountOfPsiIncluded=in;
}

public String getTotalAmountOfPsiIncluded(){
	return totalAmountOfPsiIncluded;
}

public void setTotalAmountOfDeductionsAgainst(String in){
	this.totalAmountOfDeductionsAgainst=in;
}

public String getTotalAmountOfDeductionsAgainst(){
	return totalAmountOfDeductionsAgainst;
}

public void setDidYouSatisfyTheResultsTestInRespectOfAnyYes(String in){
	this.didYouSatisfyTheResultsTestInRespectOfAnyYes=in;
}

// Left blank when option 1 of the individual-income question is marked.
public String getDidYouSatisfyTheResultsTestInRespectOfAnyYes(int i){
	// Calls the int getter with 1, so doesYourIncomeIncludeAnIndividualYes must be non-null even
	// when this question's own answer is set. That getter returns only X or an empty string, so
	// the null check never fires. Example: a stored individual answer of 1 makes this return blank
	// for any i.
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

public void setDidYouSatisfyTheResultsTestInRespectOfAnyNo(String in){
	this.didYouSatisfyTheResultsTestInRespectOfAnyNo=in;
}

public String getDidYouSatisfyTheResultsTestInRespectOfAnyNo(){
	return didYouSatisfyTheResultsTestInRespectOfAnyNo;
}

public void setDoYouHoldAPersonalServicesBusinessPsbYes(String in){
	this.doYouHoldAPersonalServicesBusinessPsbYes=in;
}

/**
 * Same gate as the results-test question: an X for option 1 of the individual-income question
 * blanks this box, and otherwise X marks the stored option. The gating field must always be
 * non-null, and this one must be non-null once the gate passes.
 */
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

public void setDoYouHoldAPersonalServicesBusinessPsbNo(String in){
	this.doYouHoldAPersonalServicesBusinessPsbNo=in;
}

public String getDoYouHoldAPersonalServicesBusinessPsbNo(){
	return doYouHoldAPersonalServicesBusinessPsbNo;
}

public void setUnrelatedClientsTest(String in){
	this.unrelatedClientsTest=in;
}

/**
 * Unlike the two questions above, this test has no gate: X when unrelatedClientsTest equals i,
 * blank otherwise. The employment and business premises tests have only plain getters.
 */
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

public void setEmploymentTest(String in){
	this.employmentTest=in;
}

public String getEmploymentTest(){
    return employmentTest;
}

public void setBusinessPremisesTest(String in){
	this.businessPremisesTest=in;
}

public String getBusinessPremisesTest(){
    return businessPremisesTest;
}

public void setPercentageOfNonmemberIncome(String in){
	this.percentageOfNonmemberIncome=in;
}

public String getPercentageOfNonmemberIncome(){
	return percentageOfNonmemberIncome;
}

public void setComplying(String in){
	this.complying=in;
}

public String getComplying(){
	return complying;
}

public void setNetCapitalGainComplying(String in){
	this.netCapitalGainComplying=in;
}

public String getNetCapitalGainComplying(){
	return netCapitalGainComplying;
}

public void setNetCapitalGainOrdinaryClass(String in){
	this.netCapitalGainOrdinaryClass=in;
}

public String getNetCapitalGainOrdinaryClass(){
	return netCapitalGainOrdinaryClass;
}

public void setAssessableContributions(String in){
	this.assessableContributions=in;
}

public String getAssessableContributions(){
	return assessableContributions;
}

public void setFeesAndCharges(String in){
	this.feesAndCharges=in;
}

public String getFeesAndCharges(){
	return feesAndCharges;
}

public void setSmallAndMediumSized(String in){
	this.smallAndMediumSized=in;
}

public String getSmallAndMediumSized(){
	return smallAndMediumSized;
}

public void setUnregulatedInvestmentIncome(String in){
	this.unregulatedInvestmentIncome=in;
}

public String getUnregulatedInvestmentIncome(){
	return unregulatedInvestmentIncome;
}

public void setNotfnContributionsIncome(String in){
	this.notfnContributionsIncome=in;
}

public String getNotfnContributionsIncome(){
	return notfnContributionsIncome;
}

public void setIncomeTaxPayableOnNotfnContributionsIncome(String in){
	this.incomeTaxPayableOnNotfnContributionsIncome=in;
}

public String getIncomeTaxPayableOnNotfnContributionsIncome(){
	return incomeTaxPayableOnNotfnContributionsIncome;
}

/**
 * Print form with no decimal point: blank for a zero amount, otherwise showMoney output with its
 * dots removed, written back into the field. Because of the rewrite, a saveAttrs that runs after
 * this call persists the printed text.
 */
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

public void setForeignIncomeTaxOffset(String in){
	this.foreignIncomeTaxOffset=in;
}

public String getForeignIncomeTaxOffset(){
	return foreignIncomeTaxOffset;
}
/**
 * Foreign income tax offset in print form. Zero prints blank; otherwise the field is replaced by
 * showMoney's text without dots, so a showMoney result of 250.00 prints as 25000.
 */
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
/**
 * Same blank-on-zero and dot-removal rule for nonrefundableRdTaxOffset. Since the field keeps the
 * result, read the raw amount with the plain getter before calling this one.
 */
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
/**
 * Print form of nonrefundableRdTaxOffsetForwardFromPrevious: blank for zero, otherwise the dotless
 * showMoney text, which also replaces the stored value.
 */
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
/**
 * Print form of nonrefundableRdTaxOffsetUtilised under the same rule. A negative amount keeps its
 * minus sign, because only dots are stripped.
 */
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
/**
 * Print form of nonrefundableRdTaxOffsetForwardToNext. Zero is tested after parsing, so a stored
 * 0.00 and a stored 0 both print blank.
 */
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
/**
 * Print form of refundableRdTaxOffset, blank for zero. This amount is separate from
 * refundableTaxOffsets, which getSubtotal3 uses; nothing adds this one into the tax chain.
 */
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
/**
 * Print form of the feedstock adjustment, using the same zero check, showMoney reformat and dot
 * removal as the other Prnt getters, with the result left in the field.
 */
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
/**
 * Print form of earlyStageVentureCapitalLimitedPartnershipTa; a showMoney result of 1000.00 prints
 * as 100000.
 */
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
/**
 * Last of the Prnt group, for earlyStageInvestorTaxOffset: blank for zero, otherwise the dotless
 * showMoney text, stored back into the field.
 */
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

/**
 * X when didYouSellAnyGoodsOrServicesUsingtheInternYes equals i. No gate applies, and a null
 * answer throws NullPointerException.
 */
public String getDidYouSellAnyGoodsOrServicesUsingtheInternYes(int i){
    String val=Integer.toString(i);
	if(this.didYouSellAnyGoodsOrServicesUsingtheInternYes.equals(val)){
      return "X";
	}
	return "";
}


	/**
	 * Cache for getSubtotalItems only; it is neither loaded nor saved.
	 */
	private String subtotalItems;

	public String getDidYouSellAnyGoodsOrServicesUsingtheInternYes()
	{
		return didYouSellAnyGoodsOrServicesUsingtheInternYes;
	}

	public void setDidYouSellAnyGoodsOrServicesUsingtheInternNo(String s)
	{
		didYouSellAnyGoodsOrServicesUsingtheInternNo = s;
	}

	public String getDidYouSellAnyGoodsOrServicesUsingtheInternNo()
	{
		return didYouSellAnyGoodsOrServicesUsingtheInternNo;
	}

	public void setAreYouRequiredToLodgeAreportabletaxPositionYes(String s)
	{
		areYouRequiredToLodgeAreportabletaxPositionYes = s;
	}

	/**
	 * X for the stored option number of areYouRequiredToLodgeAreportabletaxPositionYes, empty
	 * otherwise. The field must hold a value before the call.
	 */
	public String getAreYouRequiredToLodgeAreportabletaxPositionYes(int x)
	{
		String val = Integer.toString(x);
		if (areYouRequiredToLodgeAreportabletaxPositionYes.equals(val))
			return "X";
		else
			return "";
	}

	public String getAreYouRequiredToLodgeAreportabletaxPositionYes()
	{
		return areYouRequiredToLodgeAreportabletaxPositionYes;
	}

	public void setAreYouRequiredToLodgeAreportabletaxPositionNo(String s)
	{
		areYouRequiredToLodgeAreportabletaxPositionNo = s;
	}

	public String getAreYouRequiredToLodgeAreportabletaxPositionNo()
	{
		return areYouRequiredToLodgeAreportabletaxPositionNo;
	}

	public void setDidYouHaveAnyTransactionsOrDealingsWithIntYes(String s)
	{
		didYouHaveAnyTransactionsOrDealingsWithIntYes = s;
	}

	/**
	 * X when didYouHaveAnyTransactionsOrDealingsWithIntYes equals x as decimal text; a stored 1
	 * with x equal to 2 gives an empty string.
	 */
	public String getDidYouHaveAnyTransactionsOrDealingsWithIntYes(int x)
	{
		String val = Integer.toString(x);
		if (didYouHaveAnyTransactionsOrDealingsWithIntYes.equals(val))
			return "X";
		else
			return "";
	}

	public String getDidYouHaveAnyTransactionsOrDealingsWithIntYes()
	{
		return didYouHaveAnyTransactionsOrDealingsWithIntYes;
	}

	public void setDidYouHaveAnyTransactionsOrDealingsWithIntNo(String s)
	{
		didYouHaveAnyTransactionsOrDealingsWithIntNo = s;
	}

	public String getDidYouHaveAnyTransactionsOrDealingsWithIntNo()
	{
		return didYouHaveAnyTransactionsOrDealingsWithIntNo;
	}

	public void setWasTheAggregateAmountOfTheTransactionsOrDe(String s)
	{
		wasTheAggregateAmountOfTheTransactionsOrDe = s;
	}

	/**
	 * This field has no Yes suffix but is marked the same way: X when it equals x, blank
	 * otherwise. Its No value lives in the separate field below.
	 */
	public String getWasTheAggregateAmountOfTheTransactionsOrDe(int x)
	{
		String val = Integer.toString(x);
		if (wasTheAggregateAmountOfTheTransactionsOrDe.equals(val))
			return "X";
		else
			return "";
	}

	public String getWasTheAggregateAmountOfTheTransactionsOrDe()
	{
		return wasTheAggregateAmountOfTheTransactionsOrDe;
	}

	public void setWasTheAggregateAmountOfTheTransactionsOrDeNo(String s)
	{
		wasTheAggregateAmountOfTheTransactionsOrDeNo = s;
	}

	public String getWasTheAggregateAmountOfTheTransactionsOrDeNo()
	{
		return wasTheAggregateAmountOfTheTransactionsOrDeNo;
	}

	public void setOverseasInterestsYes(String s)
	{
		overseasInterestsYes = s;
	}

	/**
	 * Overseas interests box: X on an exact text match with x. A null field throws.
	 */
	public String getOverseasInterestsYes(int x)
	{
		String val = Integer.toString(x);
		if (overseasInterestsYes.equals(val))
			return "X";
		else
			return "";
	}

	public String getOverseasInterestsYes()
	{
		return overseasInterestsYes;
	}

	public void setOverseasInterestsNo(String s)
	{
		overseasInterestsNo = s;
	}

	public String getOverseasInterestsNo()
	{
		return overseasInterestsNo;
	}

	public void setThinCapitalisationYes(String s)
	{
		thinCapitalisationYes = s;
	}

	/**
	 * X when thinCapitalisationYes equals x. Like its neighbours it applies no gate, unlike the
	 * lodging questions tied to significant.
	 */
	public String getThinCapitalisationYes(int x)
	{
		String val = Integer.toString(x);
		if (thinCapitalisationYes.equals(val))
			return "X";
		else
			return "";
	}

	public String getThinCapitalisationYes()
	{
		return thinCapitalisationYes;
	}

	public void setThinCapitalisationNo(String s)
	{
		thinCapitalisationNo = s;
	}

	public String getThinCapitalisationNo()
	{
		return thinCapitalisationNo;
	}

	public void setTransactionsWithSpecifiedCountriesYes(String s)
	{
		transactionsWithSpecifiedCountriesYes = s;
	}

	/**
	 * Last of the option getters: X when transactionsWithSpecifiedCountriesYes equals x, blank
	 * otherwise. The No field has no int form.
	 */
	public String getTransactionsWithSpecifiedCountriesYes(int x)
	{
		String val = Integer.toString(x);
		if (transactionsWithSpecifiedCountriesYes.equals(val))
			return "X";
		else
			return "";
	}

	public String getTransactionsWithSpecifiedCountriesYes()
	{
		return transactionsWithSpecifiedCountriesYes;
	}

	public void setTransactionsWithSpecifiedCountriesNo(String s)
	{
		transactionsWithSpecifiedCountriesNo = s;
	}

	public String getTransactionsWithSpecifiedCountriesNo()
	{
		return transactionsWithSpecifiedCountriesNo;
	}

	public void setTaxableOrNetIncome(String s)
	{
		taxableOrNetIncome = s;
	}

	/**
	 * Start of the tax chain: the recomputed profit size, or the text 0 when getProfitOrLoss
	 * reports a loss. A loss of 2750 gives 0, and a profit of 2750 gives 2750. The result replaces
	 * any set or loaded value in taxableOrNetIncome.
	 */
	public String getTaxableOrNetIncome()
	{
		taxableOrNetIncome = getTotalProfitOrLoss();
		// Asked only after getTotalProfitOrLoss has refreshed totalIncome and totalExpenses, which
		// this sign test reads.
		String profitOrLoss = getProfitOrLoss();
		if (profitOrLoss != null && profitOrLoss.equals("L"))
		{
			taxableOrNetIncome = "0";
		}

		return taxableOrNetIncome;
	}

	public void setTaxOnTaxableOrNetIncome(String s)
	{
		taxOnTaxableOrNetIncome = s;
	}

	/**
	 * Print form of the tax. It recomputes the tax and keeps digits only, so 3000.00 prints
	 * 300000, and any separator showMoney adds is dropped too. A null or empty result becomes
	 * 0.00, printing 000.
	 */
	public String getTaxOnTaxableOrNetIncomePrn()
	{
		String out = getTaxOnTaxableOrNetIncome();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	/**
	 * 30 percent of a positive taxable income, else 0.00. An income of 10000 gives 3000 formatted
	 * by showMoney, while zero, or the 0 a loss yields, gives 0.00. Each call recomputes through
	 * getTaxableOrNetIncome, so the whole profit chain reruns.
	 */
	public String getTaxOnTaxableOrNetIncome()
	{
		String profit = getTaxableOrNetIncome();
		double profitD = NumberUtils.stringToMoney(profit);
		if (profitD <= 0)
		{
			taxOnTaxableOrNetIncome = "0.00";
		}
		else
		{
			// flat 30% rate
			double taxD = profitD * 0.3;
			taxOnTaxableOrNetIncome = NumberUtils.showMoney(taxD);
		}

		return taxOnTaxableOrNetIncome;
	}

	public void setRdRecoupmentTax(String s)
	{
		rdRecoupmentTax = s;
	}

	public String getRdRecoupmentTax()
	{
		return rdRecoupmentTax;
	}

	/**
	 * Unlike most Prn getters, an empty or null value prints as an empty string rather than zeros,
	 * and the digit filter then runs on that empty string.
	 */
	public String getRdRecoupmentTaxPrn()
	{
		String out = getRdRecoupmentTax();
		if (out == null || out.length() == 0)
		{
			out = "";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setGrossTax(String s)
	{
		grossTax = s;
	}

	/**
	 * Tax on income plus rdRecoupmentTax through addMoney, recomputed on each call; 3000.00 plus a
	 * recoupment of 200 gives 3200. Any set or loaded gross tax is replaced.
	 */
	public String getGrossTax()
	{
		String tax = getTaxOnTaxableOrNetIncome();
		String rdRecup = getRdRecoupmentTax();
		grossTax = NumberUtils.addMoney(tax, rdRecup);
		return grossTax;
	}

	/**
	 * Digits of the recomputed gross tax; an empty result becomes 000 through the 0.00 default.
	 */
	public String getGrossTaxPrn()
	{
		String out = getGrossTax();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setNonrefundableNoncarryForwardtaxOffsets(String s)
	{
		nonrefundableNoncarryForwardtaxOffsets = s;
	}

	public String getNonrefundableNoncarryForwardtaxOffsets()
	{
		return nonrefundableNoncarryForwardtaxOffsets;
	}

	/**
	 * Empty offsets print empty rather than as zeros; otherwise only the digits of the stored text
	 * are kept.
	 */
	public String getNonrefundableNoncarryForwardtaxOffsetsPrn()
	{
		String out = getNonrefundableNoncarryForwardtaxOffsets();
		if (out == null || out.length() == 0)
		{
			out = "";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setSubtotal1(String s)
	{
		subtotal1 = s;
	}

	/**
	 * Gross tax less nonrefundableNoncarryForwardtaxOffsets, floored at 0.00. Example: 3000 and
	 * 500 give 2500, while 3000 and 3500 give 0.00. Both sides are compared as doubles, but the
	 * subtraction runs subtractMoney on the original strings.
	 */
	public String getSubtotal1()
	{
		String tax = getGrossTax();
		String res = getNonrefundableNoncarryForwardtaxOffsets();
		double taxD = NumberUtils.stringToMoney(tax);
		double resD = NumberUtils.stringToMoney(res);
		// Starting at 0.00 means offsets equal to or above the tax leave zero instead of a
		// negative amount.
		subtotal1 = "0.00";
		if (taxD > resD)
		{
			subtotal1 = NumberUtils.subtractMoney(tax, res);
		}
		return subtotal1;
	}

	/**
	 * Digits of subtotal1, which always recomputes from gross tax; 2500.00 prints as 250000.
	 */
	public String getSubtotal1Prn()
	{
		String out = getSubtotal1();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	/**
	 * Returns the depreciation copy from getDeductionForDeclineInValueOf and caches it; it
	 * recomputes nothing else.
	 */
	public String getSubtotalItems()
	{
		String val = getDeductionForDeclineInValueOf();
		subtotalItems = val;
		return subtotalItems;
	}

	public void setNonrefundableCarryForwardTaxOffsets(String s)
	{
		nonrefundableCarryForwardTaxOffsets = s;
	}

	public String getNonrefundableCarryForwardTaxOffsets()
	{
		return nonrefundableCarryForwardTaxOffsets;
	}

	/**
	 * Prints empty for empty offsets and digits only otherwise, as with the noncarry-forward
	 * offsets.
	 */
	public String getNonrefundableCarryForwardTaxOffsetsPrn()
	{
		String out = getNonrefundableCarryForwardTaxOffsets();
		if (out == null || out.length() == 0)
		{
			out = "";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setSubtotal2(String s)
	{
		subtotal2 = s;
	}

	/**
	 * subtotal1 less nonrefundableCarryForwardTaxOffsets, floored at 0.00; 2500 and 400 give 2100.
	 * Each call reruns the chain from profit through subtotal1.
	 */
	public String getSubtotal2()
	{
		String tax = getSubtotal1();
		String res = getNonrefundableCarryForwardTaxOffsets();
		double taxD = NumberUtils.stringToMoney(tax);
		double resD = NumberUtils.stringToMoney(res);
		subtotal2 = "0.00";
		if (taxD > resD)
		{
			subtotal2 = NumberUtils.subtractMoney(tax, res);
		}
		return subtotal2;
	}

	/**
	 * Digits of the recomputed subtotal2, with 000 for an empty result.
	 */
	public String getSubtotal2Prn()
	{
		String out = getSubtotal2();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setRefundableTaxOffsets(String s)
	{
		refundableTaxOffsets = s;
	}

	public String getRefundableTaxOffsets()
	{
		return refundableTaxOffsets;
	}

	/**
	 * Digits of refundableTaxOffsets, empty when none are entered.
	 */
	public String getRefundableTaxOffsetsPrn()
	{
		String out = getRefundableTaxOffsets();
		if (out == null || out.length() == 0)
		{
			out = "";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setSubtotal3(String s)
	{
		subtotal3 = s;
	}

	/**
	 * subtotal2 less refundableTaxOffsets when the tax is larger; otherwise subtotal3 stays 0.00
	 * and the excess goes to taxOffsetRefunds. Example: subtotal2 of 1000 with offsets of 1500
	 * gives 0.00 and refunds of 500, and equal amounts give refunds of 0. When the tax is larger,
	 * taxOffsetRefunds is left as it was.
	 */
	public String getSubtotal3()
	{
		String tax = getSubtotal2();
		String res = getRefundableTaxOffsets();
		double taxD = NumberUtils.stringToMoney(tax);
		double resD = NumberUtils.stringToMoney(res);
		subtotal3 = "0.00";
		if (taxD > resD)
		{
			subtotal3 = NumberUtils.subtractMoney(tax, res);
		}
		else
		{
			// Only this branch writes taxOffsetRefunds, which getAmountDueOrRefundable subtracts
			// later. getTaxPayable, which runs this, must therefore come first for the refund to
			// be current.
			taxOffsetRefunds = NumberUtils.subtractMoney(res, tax);
		}
		return subtotal3;
	}

	/**
	 * Digits of the recomputed subtotal3; calling it also refreshes taxOffsetRefunds through
	 * getSubtotal3.
	 */
	public String getSubtotal3Prn()
	{
		String out = getSubtotal3();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setFrankingDeficitTaxOffset(String s)
	{
		frankingDeficitTaxOffset = s;
	}

	public String getFrankingDeficitTaxOffset()
	{
		return frankingDeficitTaxOffset;
	}

	/**
	 * Prints empty when no franking deficit offset was entered, and digits otherwise.
	 */
	public String getFrankingDeficitTaxOffsetPrn()
	{
		String out = getFrankingDeficitTaxOffset();
		if (out == null || out.length() == 0)
		{
			out = "";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setCreditForInterestOnEarlyPaymentsAmountOfIn(String s)
	{
		creditForInterestOnEarlyPaymentsAmountOfIn = s;
	}

	public String getCreditForInterestOnEarlyPaymentsAmountOfIn()
	{
		return creditForInterestOnEarlyPaymentsAmountOfIn;
	}

	public void setCreditForTaxWithheldForeignResidentWithholdi(String s)
	{
		creditForTaxWithheldForeignResidentWithholdi = s;
	}

	public String getCreditForTaxWithheldForeignResidentWithholdi()
	{
		return creditForTaxWithheldForeignResidentWithholdi;
	}

	public void setCreditForTaxWithheldWhereAbnisNotquoted(String s)
	{
		creditForTaxWithheldWhereAbnisNotquoted = s;
	}

	public String getCreditForTaxWithheldWhereAbnisNotquoted()
	{
		return creditForTaxWithheldWhereAbnisNotquoted;
	}

	public void setTaxWithheldFromInterestOrInvestments(String s)
	{
		taxWithheldFromInterestOrInvestments = s;
	}

	public String getTaxWithheldFromInterestOrInvestments()
	{
		return taxWithheldFromInterestOrInvestments;
	}

	public void setCreditForTfnAmountsWithheldFromPaymentsFrom(String s)
	{
		creditForTfnAmountsWithheldFromPaymentsFrom = s;
	}

	public String getCreditForTfnAmountsWithheldFromPaymentsFrom()
	{
		return creditForTfnAmountsWithheldFromPaymentsFrom;
	}

	public void setOtherCredits(String s)
	{
		otherCredits = s;
	}

	public String getOtherCredits()
	{
		return otherCredits;
	}

	public void setEligibleCredits(String s)
	{
		eligibleCredits = s;
	}

	/**
	 * Adds the seven creditH amounts, H1 to H8 without H6, through addMoney and stores the sum in
	 * eligibleCredits. Example: 100, 200 and five zeros give 300. getAmountDueOrRefundable uses
	 * the stored field, so call this first.
	 */
	public String getEligibleCredits()
	{
		eligibleCredits = NumberUtils.addMoney(creditH1, creditH2);
		eligibleCredits = NumberUtils.addMoney(eligibleCredits, creditH3);
		eligibleCredits = NumberUtils.addMoney(eligibleCredits, creditH4);
		eligibleCredits = NumberUtils.addMoney(eligibleCredits, creditH5);
		eligibleCredits = NumberUtils.addMoney(eligibleCredits, creditH7);
		eligibleCredits = NumberUtils.addMoney(eligibleCredits, creditH8);

		return eligibleCredits;
	}

	/**
	 * Digits of the fresh creditH sum; 300.00 prints as 30000, and an empty result prints 000.
	 */
	public String getEligibleCreditsPrn()
	{
		String out = getEligibleCredits();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setCreditForForeignResidentCapitalGainsWithhold(String s)
	{
		creditForForeignResidentCapitalGainsWithhold = s;
	}

	public String getCreditForForeignResidentCapitalGainsWithhold()
	{
		return creditForForeignResidentCapitalGainsWithhold;
	}

	public void setTaxOffsetRefunds(String s)
	{
		taxOffsetRefunds = s;
	}

	/**
	 * Turns a null or empty refund into 0.00 and stores it, so the value is never empty after this
	 * call.
	 */
	public String getTaxOffsetRefunds()
	{
		if (taxOffsetRefunds == null || taxOffsetRefunds.length() == 0)
		{
			taxOffsetRefunds = "0.00";
		}

		return taxOffsetRefunds;
	}

	/**
	 * The empty check repeats the getter's own default, so this always prints at least 000.
	 */
	public String getTaxOffsetRefundsPrn()
	{
		String out = getTaxOffsetRefunds();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setPaygInstalmentsRaised(String s)
	{
		paygInstalmentsRaised = s;
	}

	public String getPaygInstalmentsRaised()
	{
		return paygInstalmentsRaised;
	}

	public void setAmountDueOrRefundable(String s)
	{
		amountDueOrRefundable = s;
	}

	public String getCreditH1()
	{
		return creditH1;
	}

	public void setCreditH1(String creditH1)
	{
		this.creditH1 = creditH1;
	}

	public String getCreditH2()
	{
		return creditH2;
	}

	public void setCreditH2(String creditH2)
	{
		this.creditH2 = creditH2;
	}


	public String getCreditH3()
	{
		return creditH3;
	}

	public void setCreditH3(String creditH3)
	{
		this.creditH3 = creditH3;
	}

	public String getCreditH4()
	{
		return creditH4;
	}

	public void setCreditH4(String creditH4)
	{
		this.creditH4 = creditH4;
	}

	public String getCreditH5()
	{
		return creditH5;
	}

	public void setCreditH5(String creditH5)
	{
		this.creditH5 = creditH5;
	}

	public String getCreditH7()
	{
		return creditH7;
	}

	public void setCreditH7(String creditH7)
	{
		this.creditH7 = creditH7;
	}


	public String getCreditH8()
	{
		return creditH8;
	}

	public void setCreditH8(String creditH8)
	{
		this.creditH8 = creditH8;
	}

	/**
	 * taxPayable less eligibleCredits, taxOffsetRefunds and paygInstalmentsRaised, floored at
	 * 0.00. Example: 2500 less 1000, 0 and 2000 is -500, so the result is 0.00. getTaxPayable runs
	 * first and can refresh taxOffsetRefunds through getSubtotal3; eligibleCredits is read as
	 * stored.
	 */
	public String getAmountDueOrRefundable()
	{
		String taxPayable = getTaxPayable();
		// This reads the eligibleCredits field, not getEligibleCredits, so it holds the creditH
		// sum only if that getter ran earlier.
		amountDueOrRefundable = NumberUtils.subtractMoney(taxPayable, eligibleCredits);
		amountDueOrRefundable = NumberUtils.subtractMoney(amountDueOrRefundable, taxOffsetRefunds);
		amountDueOrRefundable = NumberUtils.subtractMoney(amountDueOrRefundable, paygInstalmentsRaised);
		// A negative result is detected by the leading minus sign in subtractMoney's text and
		// replaced by zero.
		if (amountDueOrRefundable.startsWith("-"))
		{
			amountDueOrRefundable = "0.00";
		}

		return amountDueOrRefundable;
	}

	/**
	 * Digits of the recomputed amount due, with 000 for an empty result.
	 */
	public String getAmountDueOrRefundablePrn()
	{
		String out = getAmountDueOrRefundable();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setTaxPayable(String s)
	{
		taxPayable = s;
	}

	/**
	 * subtotal3 less frankingDeficitTaxOffset, floored at 0.00; 1000 and 200 give 800. This is the
	 * top of the chain, so it recomputes everything from total income and expenses.
	 */
	public String getTaxPayable()
	{
		String tax = getSubtotal3();
		String res = getFrankingDeficitTaxOffset();
		double taxD = NumberUtils.stringToMoney(tax);
		double resD = NumberUtils.stringToMoney(res);
		taxPayable = "0.00";
		if (taxD > resD)
		{
			taxPayable = NumberUtils.subtractMoney(tax, res);
		}
		return taxPayable;
	}

	/**
	 * Digits of the recomputed tax payable; 800.00 prints as 80000.
	 */
	public String getTaxPayablePrn()
	{
		String out = getTaxPayable();
		if (out == null || out.length() == 0)
		{
			out = "0.00";
		}

		out = out.replaceAll("\\D", "");
		return out;
	}

	public void setIDeclare(String s)
	{
		iDeclare = s;
	}

	public String getIDeclare()
	{
		return iDeclare;
	}

	public void setDeaclarationDayMonthYear(String s)
	{
		deaclarationDayMonthYear = s;
	}

	/**
	 *
	 * @param c:
	 *              0: iDeclare
	 *              1: publicOfficersName
	 * @return the declaration date as ddMMyyyy, or "" if the selected name is empty
	 */
	public String getDeaclarationDayMonthYearPrnt(int c)
	{
		// Defaults to the current moment, so a missing or unparsable declaration date prints
		// today's date rather than a blank.
		Date date = new Date();

		// Any c other than 0 or 1 skips the name check and always prints a date.
		if (c == 0)
		{
			if (iDeclare == null || iDeclare.length() == 0)
				return "";
		}
		else if (c == 1)
		{
			if (publicOfficersName == null || publicOfficersName.length() == 0)
				return "";
		}

		SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
		SimpleDateFormat df0 = Utils.simpleDateFormat;
		try
		{
			// A null or unparsable declaration date throws here and is swallowed, leaving the
			// current date in place.
			date = df0.parse(deaclarationDayMonthYear);
		}
		catch (Exception ex)
		{
		}
		String deaclarationDayMonthYearOut = df.format(date);
		return deaclarationDayMonthYearOut;
	}

	public String getDeaclarationDayMonthYear()
	{
		return deaclarationDayMonthYear;
	}

	public void setClientReference(String s)
	{
		clientReference = s;
	}

	public String getClientReference()
	{
		return clientReference;
	}

	public void setContactName(String s)
	{
		contactName = s;
	}

	public String getContactName()
	{
		return contactName;
	}

	public void setAgentsPhoneNumberIncludeAreaCode(String s)
	{
		agentsPhoneNumberIncludeAreaCode = s;
	}

	public String getAgentsPhoneNumberIncludeAreaCode()
	{
		return agentsPhoneNumberIncludeAreaCode;
	}

	public void setAgentsReferenceNumber(String s)
	{
		agentsReferenceNumber = s;
	}

	public String getAgentsReferenceNumber()
	{
		return agentsReferenceNumber;
	}

	public void setCompletedDayMonthYear(String s)
	{
		completedDayMonthYear = s;
	}

	public String getCompletedDayMonthYear()
	{
		return completedDayMonthYear;
	}

	public void setCompletedDate(String s)
	{
		completedDate = s;
	}

	public String getCompletedDate()
	{
		return completedDate;
	}

	public void setPublicOfficersName(String s)
	{
		publicOfficersName = s;
	}

	public String getPublicOfficersName()
	{
		return publicOfficersName;
	}

	public void setDaytimeContactNumberIncludeAreaCode(String s)
	{
		daytimeContactNumberIncludeAreaCode = s;
	}

	public String getDaytimeContactNumberIncludeAreaCode()
	{
		return daytimeContactNumberIncludeAreaCode;
	}

    /**
     * Filled only by loadAttrs, keyed by long REPORT_ names that, for many fields, differ from the
     * shorter keys loadAttrs reads and saveAttrs writes; nothing in the class reads it back.
     * Hashtable rejects null values, so each put needs a non-null setting or it throws
     * NullPointerException.
     */
    public Hashtable<String, String> data = new Hashtable<String, String>();

    /**
     * Fills each field from its ConfigureAttr setting and copies most into data. The report period
     * comes from AccountingUtils5.startEndFinYear, with element 0 as the start and element 1 as
     * the end; if that block throws, the empty catch leaves both dates as they were and loading
     * continues. Run this before resetAttrs, which needs the dates, and before any computing
     * getter.
     */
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
		// This statement and everything after it lie outside the try block, so a failure from here
		// on is not caught by the method.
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

		// Read by the key REPORT_ULTIMATE_HOLDING_NAME with no data entry, unlike the numbered
		// settings around it.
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

		// significant also gates the two lodging question boxes, which call equals on it, so it
		// needs a value for those getters.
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

		// Loaded total, replaced whenever getTotalIncome or resetTotalProfitOrLoss runs.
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

		// Likewise replaced by resetTotalExpenses or getTotalExpenses. The profit or loss loaded
		// next is never returned by getTotalProfitOrLoss, which recomputes it.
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

		// This answer gates the results-test and business questions, whose int getters call the
		// individual-income getter with option 1.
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

		// Loaded refund. It is kept unless getSubtotal3 finds offsets at or above subtotal2, or
		// getTaxOffsetRefunds replaces an empty value with 0.00.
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

		// The seven credit settings have no data entries; getEligibleCredits sums them.
		creditH1 = ConfigureAttr.readSetting("REPORT_H1");
		creditH2 = ConfigureAttr.readSetting("REPORT_H2");
		creditH3 = ConfigureAttr.readSetting("REPORT_H3");
		creditH4 = ConfigureAttr.readSetting("REPORT_H4");
		creditH5 = ConfigureAttr.readSetting("REPORT_H5");
		creditH7 = ConfigureAttr.readSetting("REPORT_H7");
		creditH8 = ConfigureAttr.readSetting("REPORT_H8");

	}

    /**
     * The mirror of loadAttrs: writes each value back to the setting loadAttrs reads it from.
     * A value that is null (never loaded nor set) leaves its setting as it is.
     */
    public void saveAttrs() {
		// Dates go back under the keys loadAttrs reads. After getDayMonthYearStartR or
		// getDayMonthYearendR they are saved in the ddMMyyyy form those getters wrote.
		ConfigureAttr.writeSetting("REPORT_DAY_MONTH_YEAR_START_0", dayMonthYearStart);
		ConfigureAttr.writeSetting("REPORT_DAY_MONTH_YEAREND_1", dayMonthYearend);
		ConfigureAttr.writeSetting("REPORT_INTEREST_CHARGES", interestCharges);
		ConfigureAttr.writeSetting("REPORT_TAX_FILE_NUMBER_TFN_2", taxFileNumberTfn);
		ConfigureAttr.writeSetting("REPORT_NAME_OF_COMPANY_3", nameOfCompany);
		ConfigureAttr.writeSetting("REPORT_AUSTRALIAN_BUSINESS__4", australianBusinessNumberAbn);
		ConfigureAttr.writeSetting("REPORT_PREVIOUS_NAME_OF_COM_5", previousNameOfCompany);
		ConfigureAttr.writeSetting("REPORT_ACN_6", acn);
		ConfigureAttr.writeSetting("REPORT_OR_ARBN_7", orArbn);
		ConfigureAttr.writeSetting("REPORT_CURRENT_POSTAL_ADDRE_8", currentPostalAddress);
		ConfigureAttr.writeSetting("REPORT_CURRENT_POSTAL_ADDRE_9", currentPostalAddressSuburbtown);
		ConfigureAttr.writeSetting("REPORT_CURRENT_POSTAL_ADDRE_10", currentPostalAddressStateterritory);
		ConfigureAttr.writeSetting("REPORT_CURRENT_POSTAL_ADDRE_11", currentPostalAddressPostcode);
		// The previous-return address parts include any fallback copies their getters stored from
		// the current postal address.
		ConfigureAttr.writeSetting("REPORT_POSTAL_ADDRESS_ON_PR_12", postalAddressOnPreviousTaxReturn);
		ConfigureAttr.writeSetting("REPORT_POSTAL_ADDRESS_ON_PR_13", postalAddressOnPreviousTaxReturnSuburbtown);
		ConfigureAttr.writeSetting("REPORT_POSTAL_ADDRESS_ON_PR_14", postalAddressOnPreviousTaxReturnStateterrit);
		ConfigureAttr.writeSetting("REPORT_POSTAL_ADDRESS_ON_PR_15", postalAddressOnPreviousTaxReturnPostcode);
		ConfigureAttr.writeSetting("REPORT_BUSINESS_ADDRESS_OF__16", businessAddressOfMainBusiness);
		ConfigureAttr.writeSetting("REPORT_BUSINESS_ADDRESS_OF__17", businessAddressOfMainBusinessSuburbtown);
		ConfigureAttr.writeSetting("REPORT_BUSINESS_ADDRESS_OF__18", businessAddressOfMainBusinessStateterritory);
		ConfigureAttr.writeSetting("REPORT_BUSINESS_ADDRESS_OF__19", businessAddressOfMainBusinessPostcode);
		ConfigureAttr.writeSetting("REPORT_FINAL_TAX_RETURN_NO_20", finalTaxReturnNo);
		ConfigureAttr.writeSetting("REPORT_FINAL_TAX_RETURN_YES_21", finalTaxReturnYes);
		ConfigureAttr.writeSetting("REPORT_BSB_NUMBER_MUST_BE_S_22", bsbNumberMustBeSixDigits);
		ConfigureAttr.writeSetting("REPORT_ACCOUNT_NUMBER_23", accountNumber);
		ConfigureAttr.writeSetting("REPORT_ACCOUNT_NAME_24", accountName);
		// Same REPORT_ULTIMATE_HOLDING_NAME key loadAttrs reads for this value.
		ConfigureAttr.writeSetting("REPORT_ULTIMATE_HOLDING_NAME", ultimateHoldingCompanyNameAndAbn);
		ConfigureAttr.writeSetting("REPORT_ULTIMATE_HOLDING_OR__25", ultimateHoldingOrCountryCode);
		ConfigureAttr.writeSetting("REPORT_ULTIMATE_HOLDING_OR__26", ultimateHoldingOrCountryCodeAbn);
		ConfigureAttr.writeSetting("REPORT_ULTIMATE_HOLDING_COM_27", ultimateHoldingCompanyCountryCode);
		ConfigureAttr.writeSetting("REPORT_IMMEDIATE_HOLDING_CO_28", immediateHoldingCompanyNameAndAbn);
		ConfigureAttr.writeSetting("REPORT_IMMEDIATE_HOLDING_CO_29", immediateHoldingCompanyAbn);
		ConfigureAttr.writeSetting("REPORT_DESCRIPTION_OF_MAIN__30", descriptionOfMainBusinessActivity);
		ConfigureAttr.writeSetting("REPORT_INDUSTRY_CODE_31", industryCode);
		ConfigureAttr.writeSetting("REPORT_PERCENTAGE_OF_FOREIG_32", percentageOfForeignShareholding);
		ConfigureAttr.writeSetting("REPORT_RESIDENT_33", resident);
		ConfigureAttr.writeSetting("REPORT_NONRESIDENT_NO_34", nonresidentNo);
		ConfigureAttr.writeSetting("REPORT_NONRESIDENT_WITH_35", nonresidentWith);
		ConfigureAttr.writeSetting("REPORT_COOPERATIVE_36", cooperative);
		ConfigureAttr.writeSetting("REPORT_NONPROFIT_37", nonprofit);
		ConfigureAttr.writeSetting("REPORT_STRATA_TITLE_38", strataTitle);
		ConfigureAttr.writeSetting("REPORT_POOLED_39", pooled);
		ConfigureAttr.writeSetting("REPORT_LIMITED_40", limited);
		ConfigureAttr.writeSetting("REPORT_CORPORATE_41", corporate);
		ConfigureAttr.writeSetting("REPORT_PUBLIC_TRADIN_42", publicTradin);
		ConfigureAttr.writeSetting("REPORT_PRIVATE_CMP_43", privateCmp);
		ConfigureAttr.writeSetting("REPORT_PUBLIC_CMP_44", publicCmp);
		ConfigureAttr.writeSetting("REPORT_MULTIPLE_45", multiple);
		ConfigureAttr.writeSetting("REPORT_CEASED_46", ceased);
		ConfigureAttr.writeSetting("REPORT_COMMENCED_47", commenced);
		ConfigureAttr.writeSetting("REPORT_SMALL_BUSINESS_48", smallBusiness);
		ConfigureAttr.writeSetting("REPORT_SIGNIFICANT_49", significant);
		ConfigureAttr.writeSetting("REPORT_CONSOLIDATED_50", consolidated);
		ConfigureAttr.writeSetting("REPORT_CONSOLIDATED_SUBSIDA_51", consolidatedSubsidary);
		ConfigureAttr.writeSetting("REPORT_INTERPOSED_ENTITY_EL_52", interposedEntityElectionStatus);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_LODGEDYES_53", haveYouLodgedyes);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_LODGEDNO_54", haveYouLodgedno);
		ConfigureAttr.writeSetting("REPORT_WILL_YOU_BE_LODGING__55", willYouBeLodgingYes);
		ConfigureAttr.writeSetting("REPORT_WILL_YOU_BE_LODGING__56", willYouBeLodgingNo);
		ConfigureAttr.writeSetting("REPORT_GROSS_PAYMENTS_SUBJE_57", grossPaymentsSubjectToForeignResident);
		ConfigureAttr.writeSetting("REPORT_GROSS_PAYMENTS_WHERE_58", grossPaymentsWhereAbnNotQuoted);
		ConfigureAttr.writeSetting("REPORT_OTHER_SALES_OF_GOODS_59", otherSalesOfGoodsAndServices);
		ConfigureAttr.writeSetting("REPORT_GROSS_DISTRIBUTION_F_60", grossDistributionFromPartnerships);
		ConfigureAttr.writeSetting("REPORT_GROSS_DISTRIBUTION_F_61", grossDistributionFromTrusts);
		ConfigureAttr.writeSetting("REPORT_FORESTRY_MANAGED_INV_62", forestryManagedInvestmentSchemeIncome);
		ConfigureAttr.writeSetting("REPORT_GROSS_INTEREST_63", grossInterest);
		ConfigureAttr.writeSetting("REPORT_GROSS_RENT_AND_OTHER_64", grossRentAndOtherLeasingAndHiringIncome);
		ConfigureAttr.writeSetting("REPORT_TOTAL_DIVIDENDS_65", totalDividends);
		ConfigureAttr.writeSetting("REPORT_FRINGE_BENEFIT_EMPLO_66", fringeBenefitEmployeeContributions);
		ConfigureAttr.writeSetting("REPORT_ASSESSABLE_GOVERNMEN_67", assessableGovernmentIndustryPayments);
		ConfigureAttr.writeSetting("REPORT_UNREALISED_GAINS_ON__68", unrealisedGainsOnRevaluation);
		ConfigureAttr.writeSetting("REPORT_OTHER_GROSS_INCOME_69", otherGrossIncome);
		ConfigureAttr.writeSetting("REPORT_GROSS_DISTRIBUTION_F_70", grossDistributionFromPartnershipsCode);
		ConfigureAttr.writeSetting("REPORT_GROSS_DISTRIBUTION_F_71", grossDistributionFromTrustsCode);
		ConfigureAttr.writeSetting("REPORT_TOTAL_INCOME_72", totalIncome);
		ConfigureAttr.writeSetting("REPORT_FOREIGN_RESIDENT_WIT_73", foreignResidentWithholdingExpenses);
		ConfigureAttr.writeSetting("REPORT_COST_OF_SALES_74", costOfSales);
		ConfigureAttr.writeSetting("REPORT_CONTRACTOR_SUBCONTRA_75", contractorSubcontractorAnd);
		ConfigureAttr.writeSetting("REPORT_SUPERANNUATION_EXPEN_76", superannuationExpenses);
		ConfigureAttr.writeSetting("REPORT_BAD_DEBTS_77", badDebts);
		ConfigureAttr.writeSetting("REPORT_LEASE_EXPENSES_WITHI_78", leaseExpensesWithinAustralia);
		ConfigureAttr.writeSetting("REPORT_LEASE_EXPENSES_OVERS_79", leaseExpensesOverseas);
		ConfigureAttr.writeSetting("REPORT_RENT_EXPENSES_80", rentExpenses);
		ConfigureAttr.writeSetting("REPORT_INTEREST_EXPENSES_WI_81", interestExpensesWithinAustralia);
		ConfigureAttr.writeSetting("REPORT_INTEREST_EXPENSES_82", interestExpenses);
		ConfigureAttr.writeSetting("REPORT_ROYALTY_EXPENSES_83", royaltyExpenses);
		ConfigureAttr.writeSetting("REPORT_ROYALTY_EXPENSES_WIT_84", royaltyExpensesWithin);
		ConfigureAttr.writeSetting("REPORT_DEPRECIATION_EXPENSE_85", depreciationExpenses);
		ConfigureAttr.writeSetting("REPORT_MOTOR_VEHICLE_EXPENS_86", motorVehicleExpenses);
		ConfigureAttr.writeSetting("REPORT_REPAIRS_AND_MAINTENA_87", repairsAndMaintenance);
		ConfigureAttr.writeSetting("REPORT_UNREALISED_LOSSES_ON_88", unrealisedLossesOnRevaluation);
		ConfigureAttr.writeSetting("REPORT_ALL_OTHER_EXPENSES_89", allOtherExpenses);
		ConfigureAttr.writeSetting("REPORT_TOTAL_EXPENSES_90", totalExpenses);
		// Saved totals are whatever was last computed or loaded. saveAttrs calls no getter, so run
		// the computing getters or resetAttrs first for current figures.
		ConfigureAttr.writeSetting("REPORT_TOTAL_PROFIT_OR_LOSS_91", totalProfitOrLoss);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_HAVE_A_CGT_E_92", didYouHaveACgtEventDuringTheYearYes);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_HAVE_A_CGT_E_93", didYouHaveACgtEventDuringTheYearNo);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_APPLIED_AN__94", haveYouAppliedAnExemptionOrRolloverCode);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_APPLIED_AN__95", haveYouAppliedAnExemptionOrRolloveryes);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_APPLIED_AN__96", haveYouAppliedAnExemptionOrRolloverno);
		ConfigureAttr.writeSetting("REPORT_NET_CAPITAL_GAIN_97", netCapitalGain);
		ConfigureAttr.writeSetting("REPORT_NONDEDUCTIBLE_EXEMPT_98", nondeductibleExemptIncomeExpenditure);
		ConfigureAttr.writeSetting("REPORT_FRANKING_CREDITS_99", frankingCredits);
		ConfigureAttr.writeSetting("REPORT_AUSTRALIAN_FRANKING__100", australianFrankingCreditsFrom);
		ConfigureAttr.writeSetting("REPORT_TOFA_INCOME_FROM_FIN_101", tofaIncomeFromFinancialArrangements);
		ConfigureAttr.writeSetting("REPORT_OTHER_ASSESSABLE_INC_102", otherAssessableIncome);
		// nondeductibleExpenses, deductionForDeclineInValueOf and subtractionItemsSubtotal hold
		// the depreciation copy here if their getters ran.
		ConfigureAttr.writeSetting("REPORT_NONDEDUCTIBLE_EXPENS_103", nondeductibleExpenses);
		ConfigureAttr.writeSetting("REPORT_ACCOUNTING_EXPENDITU_104", accountingExpenditureInItem);
		ConfigureAttr.writeSetting("REPORT_SUBTOTAL_105", subtotal);
		ConfigureAttr.writeSetting("REPORT_SECTION_46FA_DEDUCTI_106", section46faDeductionsFor);
		ConfigureAttr.writeSetting("REPORT_DEDUCTION_FOR_DECLIN_107", deductionForDeclineInValueOf);
		ConfigureAttr.writeSetting("REPORT_FORESTRY_MANAGED_INV_108", forestryManagedInvestment);
		ConfigureAttr.writeSetting("REPORT_IMMEDIATE_DEDUCTION__109", immediateDeductionForCapitalExpenditure);
		ConfigureAttr.writeSetting("REPORT_DEDUCTION_FOR_PROJEC_110", deductionForProjectPool);
		ConfigureAttr.writeSetting("REPORT_CAPITAL_WORKS_DEDUCT_111", capitalWorksDeductions);
		ConfigureAttr.writeSetting("REPORT_SECTION_40880_DEDUCT_112", section40880Deduction);
		ConfigureAttr.writeSetting("REPORT_LANDCARE_OPERATIONS__113", landcareOperationsAndDeductionForDeclineInV);
		ConfigureAttr.writeSetting("REPORT_DEDUCTION_FOR_ENVIRO_114", deductionForEnvironmental);
		ConfigureAttr.writeSetting("REPORT_OFFSHORE_BANKING_UNI_115", offshoreBankingUnitAdjustment);
		ConfigureAttr.writeSetting("REPORT_EXEMPT_INCOME_116", exemptIncome);
		ConfigureAttr.writeSetting("REPORT_OTHER_INCOME_NOT_INC_117", otherIncomeNotIncludedInAssesabelIncome);
		ConfigureAttr.writeSetting("REPORT_TOFA_DEDUCTIONS_FROM_118", tofaDeductionsFromFinancialArrangements);
		ConfigureAttr.writeSetting("REPORT_OTHER_DEDUCTIBLE_EXP_119", otherDeductibleExpenses);
		ConfigureAttr.writeSetting("REPORT_TAX_LOSSES_DEDUCTED_120", taxLossesDeducted);
		ConfigureAttr.writeSetting("REPORT_TAX_LOSSES_TRANSFERR_121", taxLossesTransferredInFromOrToAForeignBa);
		ConfigureAttr.writeSetting("REPORT_SUBTRACTION_ITEMS_SU_122", subtractionItemsSubtotal);
		ConfigureAttr.writeSetting("REPORT_TAXABLENET_INCOME_OR_123", taxablenetIncomeOrLoss);
		ConfigureAttr.writeSetting("REPORT_FUNCTIONAL_CURRENCY__124", functionalCurrencyTranslationRate);
		ConfigureAttr.writeSetting("REPORT_FUNCTIONAL_CURRENCY__125", functionalCurrencyChosen);
		ConfigureAttr.writeSetting("REPORT_OPENING_STOCK_126", openingStock);
		ConfigureAttr.writeSetting("REPORT_PURCHASES_AND_OTHER__127", purchasesAndOtherCosts);
		ConfigureAttr.writeSetting("REPORT_CLOSING_STOCK_128", closingStock);
		ConfigureAttr.writeSetting("REPORT_CLOSING_STOCK_CODE_129", closingStockCode);
		ConfigureAttr.writeSetting("REPORT_TRADING_STOCK_ELECTI_130", tradingStockElectionYes);
		ConfigureAttr.writeSetting("REPORT_TRADING_STOCK_ELECTI_131", tradingStockElectionNo);
		ConfigureAttr.writeSetting("REPORT_TRADE_DEBTORS_132", tradeDebtors);
		ConfigureAttr.writeSetting("REPORT_ALL_CURRENT_ASSETS_133", allCurrentAssets);
		ConfigureAttr.writeSetting("REPORT_TOTAL_ASSETS_134", totalAssets);
		ConfigureAttr.writeSetting("REPORT_TRADE_CREDITORS_135", tradeCreditors);
		ConfigureAttr.writeSetting("REPORT_ALL_CURRENT_LIABILIT_136", allCurrentLiabilities);
		ConfigureAttr.writeSetting("REPORT_TOTAL_LIABILITIES_137", totalLiabilities);
		ConfigureAttr.writeSetting("REPORT_TOTAL_DEBT_138", totalDebt);
		ConfigureAttr.writeSetting("REPORT_COMMERCIAL_DEBT_FORG_139", commercialDebtForgiveness);
		ConfigureAttr.writeSetting("REPORT_FRANKED_DIVIDENDS_PA_140", frankedDividendsPaid);
		ConfigureAttr.writeSetting("REPORT_UNFRANKED_DIVIDENDS__141", unfrankedDividendsPaid);
		ConfigureAttr.writeSetting("REPORT_FRANKING_ACCOUNT_BAL_142", frankingAccountBalance);
		ConfigureAttr.writeSetting("REPORT_EXCESS_FRANKING_OFFS_143", excessFrankingOffsets);
		ConfigureAttr.writeSetting("REPORT_LOANS_TO_SHAREHOLDER_144", loansToShareholdersAndTheirAssociates);
		ConfigureAttr.writeSetting("REPORT_TOTAL_SALARY_AND_WAG_145", totalSalaryAndWageExpenses);
		ConfigureAttr.writeSetting("REPORT_PAYMENTS_TO_ASSOCIAT_146", paymentsToAssociatedPersons);
		ConfigureAttr.writeSetting("REPORT_GROSS_FOREIGN_INCOME_147", grossForeignIncome);
		ConfigureAttr.writeSetting("REPORT_NET_FOREIGN_INCOME_148", netForeignIncome);
		ConfigureAttr.writeSetting("REPORT_LOANS_TO_SHAREHOLDER_149", loansToShareholdersAndTheirAssociatesCode);
		ConfigureAttr.writeSetting("REPORT_TOTAL_SALARY_AND_WAG_150", totalSalaryAndWageExpensesCode);
		ConfigureAttr.writeSetting("REPORT_LISTED_COUNTRY_151", listedCountry);
		ConfigureAttr.writeSetting("REPORT_UNLISTED_COUNTRY_152", unlistedCountry);
		ConfigureAttr.writeSetting("REPORT_TRANSFEROR_TRUST_153", transferorTrust);
		ConfigureAttr.writeSetting("REPORT_TOTAL_TOFA_GAINS_154", totalTofaGains);
		ConfigureAttr.writeSetting("REPORT_TOTAL_TOFA_LOSSES_155", totalTofaLosses);
		ConfigureAttr.writeSetting("REPORT_TOFA_GAINS_FROM_UNRE_156", tofaGainsFromUnrealisedMovementsIn);
		ConfigureAttr.writeSetting("REPORT_DEPRECIATING_ASSETS__157", depreciatingAssetsFirstDeductedInThisIncome);
		ConfigureAttr.writeSetting("REPORT_INTANGIBLE_DEPRECIAT_158", intangibleDepreciatingAssetsFirstDeducted);
		ConfigureAttr.writeSetting("REPORT_OTHER_DEPRECIATING_A_159", otherDepreciatingAssetsFirstDeducted);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_SELFASSESSE_160", haveYouSelfassessedTheEffectiveLifeOfAnyOYes);
		ConfigureAttr.writeSetting("REPORT_HAVE_YOU_SELFASSESSE_161", haveYouSelfassessedTheEffectiveLifeOfAnyONo);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_RECALCULATE__162", didYouRecalculateTheEffectiveLifeForAnyOfYes);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_RECALCULATE__163", didYouRecalculateTheEffectiveLifeForAnyOfNo);
		ConfigureAttr.writeSetting("REPORT_TOTAL_ADJUSTABLE_VAL_164", totalAdjustableValuesAtEndOfIncomeYear);
		ConfigureAttr.writeSetting("REPORT_ASSESSABLE_BALANCING_165", assessableBalancingAdjustmentsOnThe);
		ConfigureAttr.writeSetting("REPORT_DEDUCTIBLE_BALANCING_166", deductibleBalancingAdjustmentsOnThe);
		ConfigureAttr.writeSetting("REPORT_TERMINATION_VALUE_OF_167", terminationValueOfIntangibleDepreciatingAsset);
		ConfigureAttr.writeSetting("REPORT_TERMINATION_VALUE_OF_168", terminationValueOfOtherDepreciatingAssets);
		ConfigureAttr.writeSetting("REPORT_TOTAL_MINING_CAPITAL_169", totalMiningCapitalExpenditureAndorTransport);
		ConfigureAttr.writeSetting("REPORT_TOTAL_DEDUCTION_FOR__170", totalDeductionForDeclineInValueOfIntangible);
		ConfigureAttr.writeSetting("REPORT_TOTAL_DEDUCTION_FOR__171", totalDeductionForDeclineInValueOfOther);
		ConfigureAttr.writeSetting("REPORT_DEDUCTION_FOR_CERTAI_172", deductionForCertain);
		ConfigureAttr.writeSetting("REPORT_DEDUCTION_FOR_GENERA_173", deductionForGeneral);
		ConfigureAttr.writeSetting("REPORT_PRE_RULES_DEDUCTIONS_174", preRulesDeductions);
		ConfigureAttr.writeSetting("REPORT_INTERIM_RULES_DEDUCT_175", interimRulesDeductions);
		ConfigureAttr.writeSetting("REPORT_PROSPECTIVE_RULES_DE_176", prospectiveRulesDeductions);
		// The Prnt-formatted amounts, this one included, are saved in dotless printed form if
		// their Prnt getter ran before the save.
		ConfigureAttr.writeSetting("REPORT_NATIONAL_RENTAL_AFFO_177", nationalRentalAffordability);
		ConfigureAttr.writeSetting("REPORT_TAX_LOSSES_CARRIED_178", taxLossesCarried);
		ConfigureAttr.writeSetting("REPORT_NET_CAPITAL_LOSSES_179", netCapitalLosses);
		ConfigureAttr.writeSetting("REPORT_DOES_YOUR_INCOME_INC_180", doesYourIncomeIncludeAnIndividualYes);
		ConfigureAttr.writeSetting("REPORT_DOES_YOUR_INCOME_INC_181", doesYourIncomeIncludeAnIndividualNo);
		ConfigureAttr.writeSetting("REPORT_TOTAL_AMOUNT_OF_PSI__182", totalAmountOfPsiIncluded);
		ConfigureAttr.writeSetting("REPORT_TOTAL_AMOUNT_OF_DEDU_183", totalAmountOfDeductionsAgainst);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_SATISFY_THE__184", didYouSatisfyTheResultsTestInRespectOfAnyYes);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_SATISFY_THE__185", didYouSatisfyTheResultsTestInRespectOfAnyNo);
		ConfigureAttr.writeSetting("REPORT_DO_YOU_HOLD_A_PERSON_186", doYouHoldAPersonalServicesBusinessPsbYes);
		ConfigureAttr.writeSetting("REPORT_DO_YOU_HOLD_A_PERSON_187", doYouHoldAPersonalServicesBusinessPsbNo);
		ConfigureAttr.writeSetting("REPORT_UNRELATED_CLIENTS_TE_188", unrelatedClientsTest);
		ConfigureAttr.writeSetting("REPORT_EMPLOYMENT_TEST_189", employmentTest);
		ConfigureAttr.writeSetting("REPORT_BUSINESS_PREMISES_TE_190", businessPremisesTest);
		ConfigureAttr.writeSetting("REPORT_PERCENTAGE_OF_NONMEM_191", percentageOfNonmemberIncome);
		ConfigureAttr.writeSetting("REPORT_COMPLYING_192", complying);
		ConfigureAttr.writeSetting("REPORT_NET_CAPITAL_GAIN_COM_193", netCapitalGainComplying);
		ConfigureAttr.writeSetting("REPORT_NET_CAPITAL_GAIN_ORD_194", netCapitalGainOrdinaryClass);
		ConfigureAttr.writeSetting("REPORT_ASSESSABLE_CONTRIBUT_195", assessableContributions);
		ConfigureAttr.writeSetting("REPORT_FEES_AND_CHARGES_196", feesAndCharges);
		ConfigureAttr.writeSetting("REPORT_SMALL_AND_MEDIUM_SIZ_197", smallAndMediumSized);
		ConfigureAttr.writeSetting("REPORT_UNREGULATED_INVESTME_198", unregulatedInvestmentIncome);
		ConfigureAttr.writeSetting("REPORT_NOTFN_CONTRIBUTIONS__199", notfnContributionsIncome);
		ConfigureAttr.writeSetting("REPORT_INCOME_TAX_PAYABLE_O_200", incomeTaxPayableOnNotfnContributionsIncome);
		ConfigureAttr.writeSetting("REPORT_NET_TAXABLE_INCOME_F_201", netTaxableIncomeFromRsas);
		ConfigureAttr.writeSetting("REPORT_FOREIGN_INCOME_TAX_O_202", foreignIncomeTaxOffset);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_RD_TAX_203", nonrefundableRdTaxOffset);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_RD_TAX_204", nonrefundableRdTaxOffsetForwardFromPrevious);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_RD_TAX_205", nonrefundableRdTaxOffsetUtilised);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_RD_TAX_206", nonrefundableRdTaxOffsetForwardToNext);
		ConfigureAttr.writeSetting("REPORT_REFUNDABLE_RD_TAX_OF_207", refundableRdTaxOffset);
		ConfigureAttr.writeSetting("REPORT_FEEDSTOCK_ADJUSTMENT_208", feedstockAdjustmentAdditionalAssessableIncome);
		ConfigureAttr.writeSetting("REPORT_EARLY_STAGE_VENTURE__209", earlyStageVentureCapitalLimitedPartnershipTa);
		ConfigureAttr.writeSetting("REPORT_EARLY_STAGE_INVESTOR_210", earlyStageInvestorTaxOffset);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_SELL_ANY_GOO_211", didYouSellAnyGoodsOrServicesUsingtheInternYes);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_SELL_ANY_GOO_212", didYouSellAnyGoodsOrServicesUsingtheInternNo);
		ConfigureAttr.writeSetting("REPORT_ARE_YOU_REQUIRED_TO__213", areYouRequiredToLodgeAreportabletaxPositionYes);
		ConfigureAttr.writeSetting("REPORT_ARE_YOU_REQUIRED_TO__214", areYouRequiredToLodgeAreportabletaxPositionNo);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_HAVE_ANY_TRA_215", didYouHaveAnyTransactionsOrDealingsWithIntYes);
		ConfigureAttr.writeSetting("REPORT_DID_YOU_HAVE_ANY_TRA_216", didYouHaveAnyTransactionsOrDealingsWithIntNo);
		ConfigureAttr.writeSetting("REPORT_WAS_THE_AGGREGATE_AM_217", wasTheAggregateAmountOfTheTransactionsOrDe);
		ConfigureAttr.writeSetting("REPORT_WAS_THE_AGGREGATE_AM_218", wasTheAggregateAmountOfTheTransactionsOrDeNo);
		ConfigureAttr.writeSetting("REPORT_OVERSEAS_INTERESTS_Y_219", overseasInterestsYes);
		ConfigureAttr.writeSetting("REPORT_OVERSEAS_INTERESTS_N_220", overseasInterestsNo);
		ConfigureAttr.writeSetting("REPORT_THIN_CAPITALISATION__221", thinCapitalisationYes);
		ConfigureAttr.writeSetting("REPORT_THIN_CAPITALISATION__222", thinCapitalisationNo);
		ConfigureAttr.writeSetting("REPORT_TRANSACTIONS_WITH_SP_223", transactionsWithSpecifiedCountriesYes);
		ConfigureAttr.writeSetting("REPORT_TRANSACTIONS_WITH_SP_224", transactionsWithSpecifiedCountriesNo);
		ConfigureAttr.writeSetting("REPORT_TAXABLE_OR_NET_INCOM_225", taxableOrNetIncome);
		ConfigureAttr.writeSetting("REPORT_TAX_ON_TAXABLE_OR_NE_226", taxOnTaxableOrNetIncome);
		ConfigureAttr.writeSetting("REPORT_RD_RECOUPMENT_TAX_227", rdRecoupmentTax);
		ConfigureAttr.writeSetting("REPORT_GROSS_TAX_228", grossTax);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_NONCAR_229", nonrefundableNoncarryForwardtaxOffsets);
		ConfigureAttr.writeSetting("REPORT_SUBTOTAL_1_230", subtotal1);
		ConfigureAttr.writeSetting("REPORT_NONREFUNDABLE_CARRY__231", nonrefundableCarryForwardTaxOffsets);
		ConfigureAttr.writeSetting("REPORT_SUBTOTAL_2_232", subtotal2);
		ConfigureAttr.writeSetting("REPORT_REFUNDABLE_TAX_OFFSE_233", refundableTaxOffsets);
		ConfigureAttr.writeSetting("REPORT_SUBTOTAL_3_234", subtotal3);
		ConfigureAttr.writeSetting("REPORT_FRANKING_DEFICIT_TAX_235", frankingDeficitTaxOffset);
		ConfigureAttr.writeSetting("REPORT_CREDIT_FOR_INTEREST__236", creditForInterestOnEarlyPaymentsAmountOfIn);
		ConfigureAttr.writeSetting("REPORT_CREDIT_FOR_TAX_WITHH_237", creditForTaxWithheldForeignResidentWithholdi);
		ConfigureAttr.writeSetting("REPORT_CREDIT_FOR_TAX_WITHH_238", creditForTaxWithheldWhereAbnisNotquoted);
		ConfigureAttr.writeSetting("REPORT_TAX_WITHHELD_FROM_IN_239", taxWithheldFromInterestOrInvestments);
		ConfigureAttr.writeSetting("REPORT_CREDIT_FOR_TFN_AMOUN_240", creditForTfnAmountsWithheldFromPaymentsFrom);
		ConfigureAttr.writeSetting("REPORT_OTHER_CREDITS_241", otherCredits);
		// eligibleCredits is saved as the creditH sum only when getEligibleCredits ran; otherwise
		// the loaded or set value goes back.
		ConfigureAttr.writeSetting("REPORT_ELIGIBLE_CREDITS_242", eligibleCredits);
		ConfigureAttr.writeSetting("REPORT_CREDIT_FOR_FOREIGN_R_243", creditForForeignResidentCapitalGainsWithhold);
		ConfigureAttr.writeSetting("REPORT_TAX_OFFSET_REFUNDS_244", taxOffsetRefunds);
		ConfigureAttr.writeSetting("REPORT_PAYG_INSTALMENTS_RAI_245", paygInstalmentsRaised);
		ConfigureAttr.writeSetting("REPORT_AMOUNT_DUE_OR_REFUND_246", amountDueOrRefundable);
		ConfigureAttr.writeSetting("REPORT_TAX_PAYABLE_247", taxPayable);
		ConfigureAttr.writeSetting("REPORT_I_DECLARE_248", iDeclare);
		ConfigureAttr.writeSetting("REPORT_DEACLARATION_DAY_MON_249", deaclarationDayMonthYear);
		ConfigureAttr.writeSetting("REPORT_CLIENT_REFERENCE_250", clientReference);
		ConfigureAttr.writeSetting("REPORT_CONTACT_NAME_251", contactName);
		ConfigureAttr.writeSetting("REPORT_AGENTS_PHONE_NUMBER__252", agentsPhoneNumberIncludeAreaCode);
		ConfigureAttr.writeSetting("REPORT_AGENTS_REFERENCE_NUM_253", agentsReferenceNumber);
		ConfigureAttr.writeSetting("REPORT_COMPLETED_DAY_MONTH__254", completedDayMonthYear);
		ConfigureAttr.writeSetting("REPORT_COMPLETED_DATE_255", completedDate);
		ConfigureAttr.writeSetting("REPORT_PUBLIC_OFFICERS_NAME_256", publicOfficersName);
		ConfigureAttr.writeSetting("REPORT_DAYTIME_CONTACT_NUMB_257", daytimeContactNumberIncludeAreaCode);
		// The credit parts are saved under the same short keys loadAttrs reads.
		ConfigureAttr.writeSetting("REPORT_H1", creditH1);
		ConfigureAttr.writeSetting("REPORT_H2", creditH2);
		ConfigureAttr.writeSetting("REPORT_H3", creditH3);
		ConfigureAttr.writeSetting("REPORT_H4", creditH4);
		ConfigureAttr.writeSetting("REPORT_H5", creditH5);
		ConfigureAttr.writeSetting("REPORT_H7", creditH7);
		ConfigureAttr.writeSetting("REPORT_H8", creditH8);
	}
}
