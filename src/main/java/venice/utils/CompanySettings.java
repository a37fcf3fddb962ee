/*
 * Builds one record of company contact details and document print settings, filled in when it is
 * constructed. The constructor reads contact values from posPropUtils, localised label text from
 * Utils.getAttr (keyed by a language code that defaults to "EN"), and two switches plus a tax
 * value from ConfigureAttr.readSetting through readAttrs. Getters for free-text fields turn null
 * into "", while caption and label getters also turn an empty string into a fixed English
 * constant. toString serialises only the seven contact fields as nested tags.
 */
package venice.utils;

import venice.view.ConfigureAttr;

public class CompanySettings {

    /**
     * Set to a brand new object by each getInstance call and read nowhere else in this class, so
     * it always refers to the object built most recently.
     */
    private static CompanySettings instance = null;
    /**
     * Left null until setId is called, because the constructor never assigns it.
     */
    protected Long id;
    private Long userId;
    /**
     * These text fields start as "" so that, before any setter runs, the plain getters return an
     * empty string rather than taking their null branch.
     */
    private String cmpName = "";
    private String cmpPhone = "";
    private String cmpFax = "";
    private String cmpEmail = "";
    private String cmpAddress = "";
    private String cmpId = "";
    private String cmpIdSecond = "";
    private String invoiceFooter = "";
    private String invoiceMemo = "";
    private String quoteFooter = "";
    private String quoteMemo = "";
    private String poFooter = "";
    private String poMemo = "";
    private String webUrl = "";
    private String payUrl = "";
    private String invItemNu = "";
    private String invTax = "";
    private String invTotal = "";
    private String invDescription = "";
    private String invImage = "";
    private String invNotPrice = "";
    private String invInclLogo = "";
    private String invLogoFile = "";
    private String invInclTexture = "";
    private String invTextureFile = "";
    private String invSignIncl = "";
    private String invSignHeader = "";
    private String invSignFooter = "";
    private String invShipAddr = "";
    /**
     * An empty caption here means "not customised": the matching getDeafultCaption... getter then
     * returns the INVC_CAPTION_DEFAULT... constant.
     */
    private String deafultCaptionInv = "";
    private String deafultCaptionSaleOrd = "";
    private String deafultCaptionQuote = "";
    private String deafultCaptionBill = "";
    private String deafultCaptionPurch = "";
    private String deafultCaptionPurchOrd = "";
    /**
     * These label fields have no initializer but are always assigned by the constructor from
     * Utils.getAttr, and their getters fall back to the INVC_/INVCL_ constants when the value is
     * null or empty.
     */
    private String dateInv;
    private String numberInv;
    private String issuedToInv;
    private String subtotalInv;
    private String taxInv;
    private String chargesInv;
    private String discountInv;
    private String totalInv;
    private String dueDateInv;
    private String totalDueInv;
    private String billingAdInv;
    private String shipAdInv;
    private String itemNuInvL;
    private String nameInvL;
    private String descriptionInvL;
    private String qntyInvL;
    private String priceInvL;
    private String taxInvL;
    private String totalInvL;
    private String docNumbering;
    /**
     * Set by readAttrs to true only when the CHARGES_TAX_OVER setting equals "1".
     */
    private boolean overwriteChargesTaxB;
    /**
     * Holds the CHARGES_TAX setting exactly as readAttrs received it, with no parsing or trimming.
     */
    private String chargesTax = "";
    /**
     * Set by the constructor to true only when the ACCOUNTING_SETTING setting equals "1".
     */
    private boolean isStandard;
    /**
     * Fallback captions returned by the six getDeafultCaption... getters when the stored caption
     * is null or empty.
     */
    public static final String INVC_CAPTION_DEFAULT = "INVOICE";
    public static final String INVC_CAPTION_DEFAULT_SO = "RECEIPT";
    public static final String INVC_CAPTION_DEFAULT_Q = "QUOTE";
    public static final String INVC_CAPTION_DEFAULT_B = "BILL";
    public static final String INVC_CAPTION_DEFAULT_P = "PURCHASE";
    public static final String INVC_CAPTION_DEFAULT_PO = "PURCHASE ORDER";
    /**
     * Fallback labels for the document header and totals block, used by getDateInv through
     * getBillingAdInv, and by both getShipAdInv and getInvShipAddr.
     */
    public static final String INVC_DATE_DEFAULT = "DATE";
    public static final String INVC_NUMBER_DEFAULT = "NUMBER";
    public static final String INVC_ISSUED_DEFAULT = "ISSUED TO";
    public static final String INVC_SUBTOTAL_DEFAULT = "SUBTOTAL";
    public static final String INVC_TAX_DEFAULT = "TAX";
    public static final String INVC_CHARGES_DEFAULT = "FREIGHT & CHARGES";
    public static final String INVC_DISC_DEFAULT = "DISCOUNT";
    public static final String INVC_TOTAL_DEFAULT = "TOTAL";
    public static final String INVC_DUE_DEFAULT = "DUE DATE";
    public static final String INVC_TOTAL_DUE_DEFAULT = "TOTAL DUE";
    public static final String INVC_BILLING_DEFAULT = "Billing Address:";
    public static final String INVC_SHIPPING_DEFAULT = "Shipping Address:";
    /**
     * Fallback column headers for line items, used by the getters whose names end in InvL.
     */
    public static final String INVCL_ITEMNU_DEFAULT = "Item Nu";
    public static final String INVCL_NAME_DEFAULT = "Name";
    public static final String INVCL_DESCR_DEFAULT = "Description";
    public static final String INVCL_QNTY_DEFAULT = "Qnty";
    public static final String INVCL_PRICE_DEFAULT = "Price";
    public static final String INVCL_TAX_DEFAULT = "Tax";
    public static final String INVCL_TOTAL_DEFAULT = "Total";

    public boolean isStandard() {
        return isStandard;
    }

    public void setStandard(boolean isStandard) {
        this.isStandard = isStandard;
    }

    public boolean isOverwriteChargesTaxB() {
        return overwriteChargesTaxB;
    }

    public void setOverwriteChargesTaxB(boolean overwriteChargesTaxB) {
        this.overwriteChargesTaxB = overwriteChargesTaxB;
    }

    public String getChargesTax() {
        return chargesTax;
    }

    public void setChargesTax(String chargesTax) {
        this.chargesTax = chargesTax;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Never returns a shared object: each call runs the constructor again, which reads every
     * setting afresh, and then overwrites instance. Two calls therefore give two independent
     * objects, and changes made through setters on one are not seen by the other.
     */
    public static CompanySettings getInstance() {

        instance = new CompanySettings();

        return instance;
    }

    /**
     * Package-private, so code outside venice.utils must go through getInstance. The order
     * matters: the language code is settled first, then contact fields, localised labels and the
     * accounting switch are filled, and readAttrs runs last to set the charges-tax fields.
     */
    CompanySettings() {
        posPropUtils pUtils = posPropUtils.getInstance();

        // A missing or empty language code becomes "EN" before any Utils.getAttr lookup. For
        // example, a languageS of "" causes every attribute to be looked up with the code "EN".
        String langa = PropNames.languageS;
        if (langa == null || langa.length() == 0) {
        	langa = "EN";
        }
        cmpName = pUtils.getDetCmpName();
        cmpPhone = pUtils.getDetPhone();
        cmpFax = pUtils.getDetFax();
        cmpEmail = pUtils.getDetEMail();
        // The two address parts are joined with a single space. Parts "12 Main St" and "Unit 4"
        // give "12 Main St Unit 4", while an empty second part leaves a trailing space, as in "12
        // Main St ".
        cmpAddress = pUtils.getDetAddress1() + " " + pUtils.getDetAddress2();
        cmpId = pUtils.getDetACN();
        cmpIdSecond = pUtils.getDetABN();
        // Footer and memo text for invoices come from localised attributes, while the quote and
        // purchase-order equivalents below are set to "".
        invoiceFooter = Utils.getAttr(langa, "bt_contact_footer_v");
        invoiceMemo = Utils.getAttr(langa, "bt_contact_header_v");
        // Repeats the field initializers, so these six fields start as "" no matter what their
        // declarations say.
        quoteFooter = "";
        quoteMemo = "";
        poFooter = "";
        poMemo = "";
        // The web URL field takes the value returned by getDetCont2Name from the same posPropUtils
        // instance.
        webUrl = pUtils.getDetCont2Name();
        payUrl = "";
        // These display-option strings come from localised attributes and are stored as returned.
        // Their getters only replace a null value with "".
        invItemNu = Utils.getAttr(langa, "bt_show_item_nu_v");
        invTax = Utils.getAttr(langa, "bt_show_tax_v");
        invNotPrice = Utils.getAttr(langa, "bt_not_show_price_v");
        invTotal = Utils.getAttr(langa, "bt_show_item_total_v");
        invDescription = Utils.getAttr(langa, "bt_show_description_v");
        invImage = Utils.getAttr(langa, "bt_show_stock_image_v");
        // The invInclLogo, invLogoFile, invInclTexture and invTextureFile fields are not touched
        // here, so they keep their "" initial values until a setter changes them.
        invSignIncl = "";
        invSignHeader = "";
        invSignFooter = "";
        invShipAddr = Utils.getAttr(langa, "bt_show_shipment_address_v");
        // Clearing every caption makes each getDeafultCaption... getter return its English
        // constant. For example, getDeafultCaptionQuote gives "QUOTE" until setDeafultCaptionQuote
        // stores a non-empty string.
        deafultCaptionInv = "";
        deafultCaptionSaleOrd = "";
        deafultCaptionQuote = "";
        deafultCaptionBill = "";
        deafultCaptionPurch = "";
        deafultCaptionPurchOrd = "";
        // If a label attribute comes back null or empty, its getter falls back to a constant. For
        // example, an empty dateInv makes getDateInv return "DATE", and an empty qntyInvL makes
        // getQntyInvL return "Qnty".
        dateInv = Utils.getAttr(langa, "bt_date_type_v");
        numberInv = Utils.getAttr(langa, "bt_number_type_v");
        issuedToInv = Utils.getAttr(langa, "bt_inssued_to_type_v");
        subtotalInv = Utils.getAttr(langa, "bt_subtotal_type_v");
        taxInv = Utils.getAttr(langa, "bt_tax_type_v");
        chargesInv = Utils.getAttr(langa, "bt_charges_type_v");
        discountInv = Utils.getAttr(langa, "bt_dicount_type_v");
        totalInv = Utils.getAttr(langa, "bt_total_type_v");
        dueDateInv = Utils.getAttr(langa, "bt_due_date_type_v");
        totalDueInv = Utils.getAttr(langa, "bt_total_due_type_v");
        billingAdInv = Utils.getAttr(langa, "bt_billing_addr_type_v");
        shipAdInv = Utils.getAttr(langa, "bt_shipping_addr_type_v");
        itemNuInvL = Utils.getAttr(langa, "bt_item_nu_l_type_v");
        nameInvL = Utils.getAttr(langa, "bt_name_l_type_v");
        descriptionInvL = Utils.getAttr(langa, "bt_description_l_type_v");
        qntyInvL = Utils.getAttr(langa, "bt_quantity_l_type_v");
        priceInvL = Utils.getAttr(langa, "bt_price_l_type_v");
        taxInvL = Utils.getAttr(langa, "bt_tax_l_type_v");
        totalInvL = Utils.getAttr(langa, "bt_total_l_type_v");
        // Only the exact string "1" selects standard mode. Values such as "0", "true" or " 1" all
        // leave isStandard false.
        String vvv = ConfigureAttr.readSetting("ACCOUNTING_SETTING");
        if (vvv.equals("1"))
            isStandard = true;
        else
            isStandard = false;
        // Called last, so the charges-tax fields reflect the settings as they are at construction
        // time.
        readAttrs();

    }

    /**
     * Reads the two charges-tax settings and sets both fields. It is package-private and can be
     * called again on an existing object to refresh overwriteChargesTaxB and chargesTax without
     * rebuilding the other fields.
     */
    void readAttrs() {

        // As with ACCOUNTING_SETTING, only the exact value "1" turns the override on, and any
        // other string turns it off.
        String vvv = ConfigureAttr.readSetting("CHARGES_TAX_OVER");
        if (vvv.equals("1"))
            overwriteChargesTaxB = true;
        else
            overwriteChargesTaxB = false;


        // The same local variable is reused for the second setting, and its value is stored
        // unchanged.
        vvv = ConfigureAttr.readSetting("CHARGES_TAX");
        chargesTax = vvv;


    }

    /**
     * Like the other free-text getters, this returns the stored value, or "" when a setter has
     * stored null, so callers never receive null from it.
     */
    public String getInvInclTexture() {
        if (invInclTexture != null) {
            return invInclTexture;
        }
        return "";
    }

    public void setInvInclTexture(String invInclTexture) {
        this.invInclTexture = invInclTexture;
    }

    public String getInvTextureFile() {

        if (invTextureFile != null) {
            return invTextureFile;
        }
        return "";
    }

    public void setInvTextureFile(String invTextureFile) {
        this.invTextureFile = invTextureFile;
    }

    /**
     * Returns the name loaded from getDetCmpName or set later, with null replaced by "".
     */
    public String getCmpName() {
        if (cmpName != null) {
            return cmpName;
        }
        return "";
    }

    public void setCmpName(String cmpName) {
        this.cmpName = cmpName;
    }

    public String getCmpPhone() {
        if (cmpPhone != null) {
            return cmpPhone;
        }
        return "";
    }

    public void setCmpPhone(String cmpPhone) {
        this.cmpPhone = cmpPhone;
    }

    public String getCmpFax() {
        if (cmpFax != null) {
            return cmpFax;
        }
        return "";
    }

    public void setCmpFax(String cmpFax) {
        this.cmpFax = cmpFax;
    }

    public String getCmpEmail() {
        if (cmpEmail != null) {
            return cmpEmail;
        }
        return "";
    }

    public void setCmpEmail(String cmpEmail) {
        this.cmpEmail = cmpEmail;
    }

    /**
     * Returns the joined address built in the constructor, or a value stored later through
     * setCmpAddress.
     */
    public String getCmpAddress() {
        if (cmpAddress != null) {
            return cmpAddress;
        }
        return "";
    }

    public void setCmpAddress(String cmpAddress) {
        this.cmpAddress = cmpAddress;
    }

    public String getCmpId() {
        if (cmpId != null) {
            return cmpId;
        }
        return "";
    }

    public void setCmpId(String cmpId) {
        this.cmpId = cmpId;
    }

    public String getCmpIdSecond() {
        if (cmpIdSecond != null) {
            return cmpIdSecond;
        }
        return "";
    }

    public void setCmpIdSecond(String cmpIdSecond) {
        this.cmpIdSecond = cmpIdSecond;
    }

    /**
     * The invoice footer comes from the bt_contact_footer_v attribute, and setInvoiceFooter can
     * replace it.
     */
    public String getInvoiceFooter() {
        if (invoiceFooter != null) {
            return invoiceFooter;
        }
        return "";
    }

    public String getInvItemNu() {
        if (invItemNu != null) {
            return invItemNu;
        }
        return "";
    }

    public void setInvItemNu(String invItemNu) {
        this.invItemNu = invItemNu;
    }

    public String getInvTax() {
        if (invTax != null) {
            return invTax;
        }
        return "";
    }

    public void setInvTax(String invTax) {
        this.invTax = invTax;
    }

    public String getInvTotal() {
        if (invTotal != null) {
            return invTotal;
        }
        return "";
    }

    public void setInvTotal(String invTotal) {
        this.invTotal = invTotal;
    }

    public String getInvDescription() {
        if (invDescription != null) {
            return invDescription;
        }
        return "";
    }

    public void setInvDescription(String invDescription) {
        this.invDescription = invDescription;
    }

    public void setInvoiceFooter(String invoiceFooter) {
        this.invoiceFooter = invoiceFooter;
    }

    public String getInvImage() {
        if (invImage != null) {
            return invImage;
        }
        return "";
    }

    public void setInvImage(String invImage) {
        this.invImage = invImage;
    }

    public String getInvoiceMemo() {
        if (invoiceMemo != null) {
            return invoiceMemo;
        }
        return "";
    }

    public void setInvoiceMemo(String invoiceMemo) {
        this.invoiceMemo = invoiceMemo;
    }

    public String getInvInclLogo() {
        if (invInclLogo != null) {
            return invInclLogo;
        }
        return "";
    }

    public void setInvInclLogo(String invInclLogo) {
        this.invInclLogo = invInclLogo;
    }

    public String getInvLogoFile() {
        if (invLogoFile != null) {
            return invLogoFile;
        }
        return "";
    }

    public void setInvLogoFile(String invLogoFile) {
        this.invLogoFile = invLogoFile;
    }

    public String getPoFooter() {
        if (poFooter != null) {
            return poFooter;
        }
        return "";
    }

    public void setPoFooter(String poFooter) {
        this.poFooter = poFooter;
    }

    public String getPoMemo() {
        if (poMemo != null) {
            return poMemo;
        }
        return "";
    }

    public void setPoMemo(String poMemo) {
        this.poMemo = poMemo;
    }

    public String getQuoteFooter() {
        if (quoteFooter != null) {
            return quoteFooter;
        }
        return "";
    }

    public void setQuoteFooter(String quoteFooter) {
        this.quoteFooter = quoteFooter;
    }

    public String getQuoteMemo() {
        if (quoteMemo != null) {
            return quoteMemo;
        }
        return "";
    }

    public void setQuoteMemo(String quoteMemo) {
        this.quoteMemo = quoteMemo;
    }

    public String getInvSignIncl() {
        if (invSignIncl != null) {
            return invSignIncl;
        }
        return "";
    }

    public void setInvSignIncl(String invSignIncl) {
        this.invSignIncl = invSignIncl;
    }

    public String getInvSignHeader() {
        if (invSignHeader != null) {
            return invSignHeader;
        }
        return "";
    }

    public void setInvSignHeader(String invSignHeader) {
        this.invSignHeader = invSignHeader;
    }

    public String getInvSignFooter() {
        if (invSignFooter != null) {
            return invSignFooter;
        }
        return "";
    }

    public void setInvSignFooter(String invSignFooter) {
        this.invSignFooter = invSignFooter;
    }

    public String getWebUrl() {
        if (webUrl != null) {
            return webUrl;
        }
        return "";
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getPayUrl() {
        if (payUrl != null) {
            return payUrl;
        }
        return "";
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * docNumbering has no initializer and is never assigned by the constructor, so this returns ""
     * until setDocNumbering is called.
     */
    public String getDocNumbering() {
        if (docNumbering != null) {
            return docNumbering;
        }
        return "";
    }

    public void setDocNumbering(String docNumbering) {
        this.docNumbering = docNumbering;
    }

    /**
     * Unlike the other inv* option getters, this one treats an empty value as missing and falls
     * back to INVC_SHIPPING_DEFAULT. That is the same constant getShipAdInv uses, so both return
     * "Shipping Address:" when unset.
     */
    public String getInvShipAddr() {
        if ((invShipAddr != null) && (invShipAddr.length() > 0)) {
            return invShipAddr;
        }
        return INVC_SHIPPING_DEFAULT;
    }

    public void setInvShipAddr(String invShipAddr) {
        this.invShipAddr = invShipAddr;
    }

    /**
     * Returns the stored caption only when it is non-null and non-empty, and otherwise returns
     * INVC_CAPTION_DEFAULT. Passing "" to the setter therefore restores the default, because the
     * empty string is never returned.
     */
    public String getDeafultCaptionInv() {
        if ((deafultCaptionInv != null) && (deafultCaptionInv.length() > 0)) {
            return deafultCaptionInv;
        }

        return INVC_CAPTION_DEFAULT;
    }

    public void setDeafultCaptionInv(String deafultCaptionInv) {
        this.deafultCaptionInv = deafultCaptionInv;
    }

    /**
     * The same fallback rule applies, returning "RECEIPT" when no sale-order caption is stored.
     */
    public String getDeafultCaptionSaleOrd() {
        if ((deafultCaptionSaleOrd != null) && (deafultCaptionSaleOrd.length() > 0)) {
            return deafultCaptionSaleOrd;
        }

        return INVC_CAPTION_DEFAULT_SO;
    }

    public void setDeafultCaptionSaleOrd(String deafultCaptionSaleOrd) {
        this.deafultCaptionSaleOrd = deafultCaptionSaleOrd;
    }

    public String getDeafultCaptionQuote() {
        if ((deafultCaptionQuote != null) && (deafultCaptionQuote.length() > 0)) {
            return deafultCaptionQuote;
        }
        return INVC_CAPTION_DEFAULT_Q;
    }

    public void setDeafultCaptionQuote(String deafultCaptionQuote) {
        this.deafultCaptionQuote = deafultCaptionQuote;
    }

    public String getDeafultCaptionBill() {
        if ((deafultCaptionBill != null) && (deafultCaptionBill.length() > 0)) {
            return deafultCaptionBill;
        }
        return INVC_CAPTION_DEFAULT_B;
    }

    public void setDeafultCaptionBill(String deafultCaptionBill) {
        this.deafultCaptionBill = deafultCaptionBill;
    }

    public String getDeafultCaptionPurch() {
        if ((deafultCaptionPurch != null) && (deafultCaptionPurch.length() > 0)) {
            return deafultCaptionPurch;
        }
        return INVC_CAPTION_DEFAULT_P;
    }

    public void setDeafultCaptionPurch(String deafultCaptionPurch) {
        this.deafultCaptionPurch = deafultCaptionPurch;
    }

    public String getDeafultCaptionPurchOrd() {
        if ((deafultCaptionPurchOrd != null) && (deafultCaptionPurchOrd.length() > 0)) {
            return deafultCaptionPurchOrd;
        }
        return INVC_CAPTION_DEFAULT_PO;
    }

    public void setDeafultCaptionPurchOrd(String deafultCaptionPurchOrd) {
        this.deafultCaptionPurchOrd = deafultCaptionPurchOrd;
    }

    /**
     * Label getters from here on use the same null-or-empty test, so a localised attribute that
     * resolved to "" still prints its English constant.
     */
    public String getDateInv() {
        if ((dateInv != null) && (dateInv.length() > 0)) {
            return dateInv;
        }
        return INVC_DATE_DEFAULT;
    }

    public void setDateInv(String dateInv) {
        this.dateInv = dateInv;
    }

    public String getNumberInv() {
        if ((numberInv != null) && (numberInv.length() > 0)) {
            return numberInv;
        }
        return INVC_NUMBER_DEFAULT;
    }

    public void setNumberInv(String numberInv) {
        this.numberInv = numberInv;
    }

    public String getIssuedToInv() {
        if ((issuedToInv != null) && (issuedToInv.length() > 0)) {
            return issuedToInv;
        }
        return INVC_ISSUED_DEFAULT;
    }

    public void setIssuedToInv(String issuedToInv) {
        this.issuedToInv = issuedToInv;
    }

    public String getSubtotalInv() {
        if ((subtotalInv != null) && (subtotalInv.length() > 0)) {
            return subtotalInv;
        }
        return INVC_SUBTOTAL_DEFAULT;
    }

    public void setSubtotalInv(String subtotalInv) {
        this.subtotalInv = subtotalInv;
    }

    public String getTaxInv() {
        if ((taxInv != null) && (taxInv.length() > 0)) {
            return taxInv;
        }
        return INVC_TAX_DEFAULT;
    }

    public void setTaxInv(String taxInv) {
        this.taxInv = taxInv;
    }

    public String getChargesInv() {
        if ((chargesInv != null) && (chargesInv.length() > 0)) {
            return chargesInv;
        }
        return INVC_CHARGES_DEFAULT;
    }

    public void setChargesInv(String chargesInv) {
        this.chargesInv = chargesInv;
    }

    public String getDiscountInv() {
        if ((discountInv != null) && (discountInv.length() > 0)) {
            return discountInv;
        }
        return INVC_DISC_DEFAULT;
    }

    public void setDiscountInv(String discountInv) {
        this.discountInv = discountInv;
    }

    public String getTotalInv() {
        if ((totalInv != null) && (totalInv.length() > 0)) {
            return totalInv;
        }
        return INVC_TOTAL_DEFAULT;
    }

    public void setTotalInv(String totalInv) {
        this.totalInv = totalInv;
    }

    public String getDueDateInv() {
        if ((dueDateInv != null) && (dueDateInv.length() > 0)) {
            return dueDateInv;
        }
        return INVC_DUE_DEFAULT;
    }

    public void setDueDateInv(String dueDateInv) {
        this.dueDateInv = dueDateInv;
    }

    public String getTotalDueInv() {
        if ((totalDueInv != null) && (totalDueInv.length() > 0)) {
            return totalDueInv;
        }
        return INVC_TOTAL_DUE_DEFAULT;
    }

    public void setTotalDueInv(String totalDueInv) {
        this.totalDueInv = totalDueInv;
    }

    public String getBillingAdInv() {
        if ((billingAdInv != null) && (billingAdInv.length() > 0)) {
            return billingAdInv;
        }
        return INVC_BILLING_DEFAULT;
    }

    public void setBillingAdInv(String billingAdInv) {
        this.billingAdInv = billingAdInv;
    }

    public String getShipAdInv() {
        if ((shipAdInv != null) && (shipAdInv.length() > 0)) {
            return shipAdInv;
        }
        return INVC_SHIPPING_DEFAULT;
    }

    public void setShipAdInv(String shipAdInv) {
        this.shipAdInv = shipAdInv;
    }

    /**
     * Column-header getters use the same rule with the INVCL_ constants, for example "Item Nu"
     * when itemNuInvL is empty.
     */
    public String getItemNuInvL() {
        if ((itemNuInvL != null) && (itemNuInvL.length() > 0)) {
            return itemNuInvL;
        }
        return INVCL_ITEMNU_DEFAULT;
    }

    public void setItemNuInvL(String itemNuInvL) {
        this.itemNuInvL = itemNuInvL;
    }

    public String getNameInvL() {
        if ((nameInvL != null) && (nameInvL.length() > 0)) {
            return nameInvL;
        }
        return INVCL_NAME_DEFAULT;
    }

    public void setNameInvL(String nameInvL) {
        this.nameInvL = nameInvL;
    }

    public String getDescriptionInvL() {
        if ((descriptionInvL != null) && (descriptionInvL.length() > 0)) {
            return descriptionInvL;
        }
        return INVCL_DESCR_DEFAULT;
    }

    public void setDescriptionInvL(String descriptionInvL) {
        this.descriptionInvL = descriptionInvL;
    }

    public String getQntyInvL() {
        if ((qntyInvL != null) && (qntyInvL.length() > 0)) {
            return qntyInvL;
        }
        return INVCL_QNTY_DEFAULT;
    }

    public void setQntyInvL(String qntyInvL) {
        this.qntyInvL = qntyInvL;
    }

    public String getPriceInvL() {
        if ((priceInvL != null) && (priceInvL.length() > 0)) {
            return priceInvL;
        }
        return INVCL_PRICE_DEFAULT;
    }

    public void setPriceInvL(String priceInvL) {
        this.priceInvL = priceInvL;
    }

    public String getTaxInvL() {
        if ((taxInvL != null) && (taxInvL.length() > 0)) {
            return taxInvL;
        }
        return INVCL_TAX_DEFAULT;
    }

    public void setTaxInvL(String taxInvL) {
        this.taxInvL = taxInvL;
    }

    public String getTotalInvL() {
        if ((totalInvL != null) && (totalInvL.length() > 0)) {
            return totalInvL;
        }
        return INVCL_TOTAL_DEFAULT;
    }

    public void setTotalInvL(String totalInvL) {
        this.totalInvL = totalInvL;
    }

    /**
     * Unlike the other getters, this one writes "" back into the field when it finds null, so
     * after a setInvNotPrice(null) the field itself holds "" from the first read onward.
     */
    public String getInvNotPrice() {
        if (invNotPrice == null) {
            invNotPrice = "";
        }
        return invNotPrice;
    }

    public void setInvNotPrice(String invNotPrice) {
        this.invNotPrice = invNotPrice;
    }
    /**
     * These name the tags used by toString. Because they are public and not final, assigning a new
     * value to one changes the tag name written by every later toString call on every instance.
     */
    public static String KEY_NAME = "COMPANY_NAME";
    public static String KEY_ID = "COMPANY_ID";
    public static String KEY_SECOND_ID = "COMPANY_SECOND_ID";
    public static String KEY_ADDRESS = "ADDRESS";
    public static String KEY_EMAIL = "EMAIL";
    public static String KEY_PHONE = "PHONE";
    public static String KEY_FAX = "FAX";

    /**
     * Reads the fields directly instead of using the getters, so no null-to-"" replacement takes
     * place here. Values are inserted as they are: a cmpName of "Shop" produces
     * <COMPANY_NAME>Shop</COMPANY_NAME> inside the outer <COMPANY> element, followed by the other
     * six fields in this fixed order.
     */
    @Override
    public String toString() {
        // Builds the result by repeated concatenation, starting with the opening tag and closing
        // it only after all seven fields have been appended.
        String out = "<COMPANY>";

        out += "<" + KEY_NAME + ">" + cmpName + "</" + KEY_NAME + ">";
        out += "<" + KEY_ID + ">" + cmpId + "</" + KEY_ID + ">";
        out += "<" + KEY_SECOND_ID + ">" + cmpIdSecond + "</" + KEY_SECOND_ID + ">";
        out += "<" + KEY_ADDRESS + ">" + cmpAddress + "</" + KEY_ADDRESS + ">";
        out += "<" + KEY_EMAIL + ">" + cmpEmail + "</" + KEY_EMAIL + ">";
        out += "<" + KEY_PHONE + ">" + cmpPhone + "</" + KEY_PHONE + ">";
        out += "<" + KEY_FAX + ">" + cmpFax + "</" + KEY_FAX + ">";

        out += "</COMPANY>";

        return out;
    }
}
