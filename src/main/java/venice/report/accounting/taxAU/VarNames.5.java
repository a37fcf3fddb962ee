package venice.report.accounting.taxAU;

import java.text.SimpleDateFormat;
import java.util.Date;

import venice.utils.NumberUtils;
import venice.utils.Utils;

/**
 * Class for tax variable names
 *
 */
public class VarNames
{

	private String subtotalItems;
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

	private String creditH1;
	private String creditH2;
	private String creditH3;
	private String creditH4;
	private String creditH5;
	private String creditH7;
	private String creditH8;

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

	public String getTaxableOrNetIncome()
	{
		taxableOrNetIncome = getTotalProfitOrLoss();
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

	public String getGrossTax()
	{
		String tax = getTaxOnTaxableOrNetIncome();
		String rdRecup = getRdRecoupmentTax();
		grossTax = NumberUtils.addMoney(tax, rdRecup);
		return grossTax;
	}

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

	public String getSubtotal1()
	{
		String tax = getGrossTax();
		String res = getNonrefundableNoncarryForwardtaxOffsets();
		double taxD = NumberUtils.stringToMoney(tax);
		double resD = NumberUtils.stringToMoney(res);
		subtotal1 = "0.00";
		if (taxD > resD)
		{
			subtotal1 = NumberUtils.subtractMoney(tax, res);
		}
		return subtotal1;
	}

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
			taxOffsetRefunds = NumberUtils.subtractMoney(res, tax);
		}
		return subtotal3;
	}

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

	public String getTaxOffsetRefunds()
	{
		if (taxOffsetRefunds == null || taxOffsetRefunds.length() == 0)
		{
			taxOffsetRefunds = "0.00";
		}

		return taxOffsetRefunds;
	}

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

	public String getAmountDueOrRefundable()
	{
		String taxPayable = getTaxPayable();
		amountDueOrRefundable = NumberUtils.subtractMoney(taxPayable, eligibleCredits);
		amountDueOrRefundable = NumberUtils.subtractMoney(amountDueOrRefundable, taxOffsetRefunds);
		amountDueOrRefundable = NumberUtils.subtractMoney(amountDueOrRefundable, paygInstalmentsRaised);
		if (amountDueOrRefundable.startsWith("-"))
		{
			amountDueOrRefundable = "0.00";
		}

		return amountDueOrRefundable;
	}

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
		Date date = new Date();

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

}
