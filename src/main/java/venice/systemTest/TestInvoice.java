/*
 * JUnit system tests that seed the accounting database with stock, invoices, a purchase order and
 * expenses, then check that the report models give back the figures worked out while seeding.
 * Before each test, resetData wipes the sample data, rebuilds the accounts and payment categories,
 * and calls insertData. insertData saves each record through the same order, transaction and
 * payment helpers the application uses. Along the way it stores the expected totals in static
 * fields, which the test methods then compare against profit and loss, per-project profit and
 * loss, cash flow and BAS figures. Each test reads the period from the first two strings of
 * CalendarUtil.getMonthDatesStringsA, while every record is dated with the current time, so the
 * expected totals assume all seeded records fall inside that period.
 */
package venice.systemTest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import venice.db.SetupDBData;
import venice.db.UseDB;
import venice.model.order.Order;
import venice.model.order.OrderLine;
import venice.model.stock.Stock;
import venice.report.accounting.basAU.VarNames;
import venice.utils.NumberUtils;
import venice.utils.Utils;
import venice.utils.accounting.AccountingUtils1;
import venice.utils.accounting.DataUtils;
import venice.utils.accounting.InventoryUtils;
import venice.utils.accounting.TransactionUtils;
import venice.utils.calendarUtils.CalendarUtil;
import venice.view.accounting.AccountInfoDetails;
import venice.view.accounting.CashFlowTableModel;
import venice.view.accounting.ProfitLossProjectTableModel;
import venice.view.accounting.ProfitLossTableModel;
import venice.view.accounting.SaleTrDetailsA;
import venice.view.accounting.accPayment.PaymentsDetails;
import venice.view.stock.StockTableModel;

public class TestInvoice {

    /**
     * Sum of the subtotals, excluding GST, of all four seeded invoices, the delivered-but-unpaid
     * one included; reset to zero at the start of insertData.
     */
    static double sale=0;
    /**
     * Sum of the GST of all four invoices, built up alongside sale.
     */
    static double gst=0;
    /**
     * Subtotal sum of only the three invoices that also get a payment (ORD000001 to ORD000003),
     * used for cash-basis checks.
     */
    static double salePaid=0;
    /**
     * GST of the three paid invoices; testBas overwrites it with a rounded value, which is
     * harmless because insertData resets it before the next test.
     */
    static double gstPaid=0;
    /**
     * Subtotal of the single invoice tagged with projectId1 (ORD000002); assigned, not
     * accumulated.
     */
    static double salePrj1=0;
    static double gstPrj1=0;
    /**
     * GST-inclusive total for project 1, computed as salePrj1 + gstPrj1.
     */
    static double saleTotalPrj1=0;
    
    /**
     * Subtotal of the single invoice tagged with projectId2 (ORD000003).
     */
    static double salePrj2=0;
    static double gstPrj2=0;
    static double saleTotalPrj2=0;

    /**
     * Copy of gst taken after the fourth invoice; testBas rounds it in place before comparing.
     */
    static double salesGst=0;
    /**
     * Accrual total including GST of all four invoices, sale + gst.
     */
    static double saleTotal=0;
    /**
     * Cash total including GST of the three paid invoices, salePaid + gstPaid; compared with
     * customer payments in the cash flow test.
     */
    static double saleTotalPaid=0;

    /**
     * Net of GST: (600 + purchase order total) / 1.1, covering the four bills, the telephone
     * payment and the purchase.
     */
    static double expensesPrch=0;
    static double expensesPrchGst=0;
    /**
     * Expected expense figure for the profit and loss report; 545.4545454545454 is 600 / 1.1.
     */
    static double expenses=0;
    static double expensesGst=0;
    static double expensesTotal=0;
    static double purchaseTotal=0;
    /**
     * GST-inclusive purchases plus expenses, the expected cash outflow and non-capital purchases
     * figure.
     */
    static double expensesPrchTotal=0;
    
    /**
     * Written to the invoice description and passed as the project argument when posting
     * ORD000002, so the per-project report can select it.
     */
    static String projectId1 = "PRJ0001";
    static String projectId2 = "PRJ0002";

    public TestInvoice() {
    }

    @Test
    public void testProfitLossReport() {
        // The first element is the period start and the second the period end, both as strings
        // that the report models accept.
        Vector mm = CalendarUtil.getMonthDatesStringsA();
        String dateS = (String)mm.elementAt(0);                                         
        String endDateS = (String)mm.elementAt(1);                                      
        
        ProfitLossTableModel profitLossTableModel = new ProfitLossTableModel(dateS, endDateS);
        double income = profitLossTableModel.getIncome();
        double expensesD = profitLossTableModel.getExpenses();
        double cosD = profitLossTableModel.getCos();
        
        System.out.println("Income ["+income+"]");
        System.out.println("Sale ["+sale+"]");                                 
        // Exact double comparison; income is expected to equal the subtotal sum of all four
        // invoices, so the delivered unpaid invoice counts as income.
        Assert.assertTrue( income == sale );
        
        // allow for a one-cent rounding difference
        if(expensesD<expenses) {
            expensesD+=0.01;
        } else if(expensesD>expenses) {
            expensesD-=0.01;
        }
        System.out.println("EXPENSES XD ["+expensesD+"]");                                  
        System.out.println("EXPENSES XX ["+expenses+"]");                                  
        Assert.assertTrue(expensesD == expenses);
        
        // The per-project model is expected to report only the income of the one invoice tagged
        // with that project, i.e. one unit of S0001 excluding GST.
        ProfitLossProjectTableModel profitLossTableModelP = new ProfitLossProjectTableModel(dateS, endDateS, projectId1);
        income = profitLossTableModelP.getIncome();
        expensesD = profitLossTableModelP.getExpenses();
        cosD = profitLossTableModelP.getCos();
        
        System.out.println("Income Prj ["+income+"]");
        System.out.println("Sale Prj ["+salePrj1+"]");                       
        Assert.assertTrue( income == salePrj1 );
        
        // Same check for project 2; the untagged invoices ORD000001 and ORD000004 must not appear
        // in either project.
        profitLossTableModelP = new ProfitLossProjectTableModel(dateS, endDateS, projectId2);
        income = profitLossTableModelP.getIncome();
        expensesD = profitLossTableModelP.getExpenses();
        cosD = profitLossTableModelP.getCos();
        
        System.out.println("Income Prj ["+income+"]");
        System.out.println("Sale Prj ["+salePrj2+"]");                       
        Assert.assertTrue( income == salePrj2 );
        
    }

    @Test
    public void testCashFlowReport() {
             try {
                Vector mm = CalendarUtil.getMonthDatesStringsA();
                String dateS = (String)mm.elementAt(0);                                         
                String endDateS = (String)mm.elementAt(1);                                      
                // Dates are parsed with the shared application format so they match the strings
                // given to the table model.
                SimpleDateFormat df = Utils.simpleDateFormat;
                Date dateStart = df.parse(dateS);
                Date dateEnd = df.parse(endDateS);
                
                CashFlowTableModel cashTableModel = new CashFlowTableModel(dateS, endDateS);
                // Customer payments cover only invoices with a saved payment transaction, so the
                // expected value is saleTotalPaid and not saleTotal.
                String incomeS = cashTableModel.getCustomersPayments(dateStart, dateEnd);
                String expensesS = CashFlowTableModel.getExpenses(dateStart, dateEnd);
                
                String paymentsS = CashFlowTableModel.getPurchases(dateStart, dateEnd);
                System.out.println("paymentsS "+paymentsS);
                double paymentsD = NumberUtils.stringToMoney(paymentsS);
                double expensesD = NumberUtils.stringToMoney(expensesS);
                // The purchase figure is made positive before it is added to expenses, since the
                // expected outflow expensesPrchTotal is a positive sum of both.
                paymentsD = Math.abs(paymentsD);
                expensesD += paymentsD;
                
                double incomeD = NumberUtils.stringToMoney(incomeS);
                
                System.out.println("Income ["+incomeD+"]");
                System.out.println("Sale ["+saleTotalPaid+"]");
                Assert.assertTrue( incomeD == saleTotalPaid );
                
                System.out.println("EXPENSES D ["+expensesD+"]");                                 
                System.out.println("EXPENSES ["+expensesPrchTotal+"]");
                Assert.assertTrue( expensesD == expensesPrchTotal);
                
        } catch(Exception pe) {
            pe.printStackTrace();
        }
        
    }


    @Test
    public void testBas() {
                Vector mm = CalendarUtil.getMonthDatesStringsA();
                String dateS = (String)mm.elementAt(0);                                         
                String endDateS = (String)mm.elementAt(1);                                      
 
                VarNames varNames = new VarNames();
                // Dates must be set before the reset calls, which compute the figures for that
                // period.
                varNames.setDates(dateS, endDateS);

                // The test reads the same getter, getTotalSales1, after each reset call and
                // expects the figure matching the reset just made, so the order of reset and get
                // matters.
                varNames.resetAttrsAcrual();
                varNames.resetTotalSalesAcrualNoTax();
                
                String saleTotalNoTaxS = varNames.getTotalSales1();
                
                double saleTotalNoTaxD = NumberUtils.stringToMoney(saleTotalNoTaxS);
                
                System.out.println(dateS);
                System.out.println(endDateS);
                
            varNames.resetTotalSalesAcrualPlusTax();
            String salesPlusTaxS = varNames.getTotalSales1();
            double salePlusTaxD = NumberUtils.stringToMoney(salesPlusTaxS);
            
            System.out.println("saleTotal ["+saleTotal+"]");
            
            System.out.println("salePlusTaxD ["+salePlusTaxD+"]");
            System.out.println("saleTotalNoTaxD ["+saleTotalNoTaxD+"]");
            System.out.println("Sale ["+sale+"]");
            
            // Expected values go through showMoneyFullDollarsD so they are compared in the same
            // whole-dollar form as the BAS strings.
            double saleD = NumberUtils.showMoneyFullDollarsD(sale);
            double saleTotalD = NumberUtils.showMoneyFullDollarsD(saleTotal);
            
            // Accrual basis: sales without tax must match all four invoice subtotals, the unpaid
            // delivered one included.
            Assert.assertTrue( saleTotalNoTaxD == saleD );
            Assert.assertTrue( salePlusTaxD == saleTotalD );
            
            String gstOnSalesS = varNames.getGstOnSalesOrGstInstalment();
            double salesGstBAS = NumberUtils.stringToMoney(gstOnSalesS);
            double salesGstBASD = NumberUtils.showMoneyFullDollarsD(salesGstBAS);
            
            // Rounded in place; insertData reassigns salesGst from gst before the next test, so
            // the rounding does not build up.
            salesGst = NumberUtils.showMoneyFullDollarsD(salesGst);
            
            System.out.println("salesGstBASD ["+salesGstBASD+"]");
            System.out.println("salesGst ["+salesGst+"]");
            Assert.assertTrue( salesGstBASD ==  salesGst );
            
            String gstOnPutchasesS = varNames.getGstOnPurchases();
            double expensesGstBAS = NumberUtils.stringToMoney(gstOnPutchasesS);
            double expensesGstD = NumberUtils.showMoneyFullDollarsD(expensesPrchGst);
            
            // GST on purchases is compared with the GST share of the purchase order plus all
            // expenses, rounded the same way.
            Assert.assertTrue( expensesGstBAS ==  expensesGstD );
            
            String nonCapitalPurchasesS = varNames.getNonCapitalPurchases();
            
                double nonCapitalPurchasesD = NumberUtils.stringToMoney(nonCapitalPurchasesS);
            double expensesPrchD = NumberUtils.showMoneyFullDollarsD(expensesPrchTotal);
            
                System.out.println("nonCapitalPurchasesD ["+nonCapitalPurchasesD+"]");
            System.out.println("expensesPrchD ["+expensesPrchD+"]");
            // Non-capital purchases are expected to equal the GST-inclusive total of the purchase
            // order and expenses.
            Assert.assertTrue( nonCapitalPurchasesD ==  expensesPrchD );
            
            
            
                // Switches to cash basis, where only paid invoices count, so the expected values
                // below come from salePaid and saleTotalPaid.
                varNames.resetTotalSalesCashNoTax();
                saleTotalNoTaxS = varNames.getTotalSales1();
                saleTotalNoTaxD = NumberUtils.stringToMoney(saleTotalNoTaxS);
                
            varNames.resetTotalSalesCashPlusTax();
            salesPlusTaxS = varNames.getTotalSales1();
            salePlusTaxD = NumberUtils.stringToMoney(salesPlusTaxS);
            
            System.out.println(dateS);
            System.out.println(endDateS);

            System.out.println("saleTotal ["+saleTotal+"]");
            System.out.println("Sale ["+sale+"]");
            
            saleD = NumberUtils.showMoneyFullDollarsD(salePaid);
            saleTotalD = NumberUtils.showMoneyFullDollarsD(saleTotalPaid);
            
            Assert.assertTrue( saleTotalNoTaxD == saleD );
            Assert.assertTrue( salePlusTaxD == saleTotalD );
            
            // Cash-basis GST is recomputed before being read, and is compared with the GST of the
            // three paid invoices only.
            varNames.resetTotalGstCash();
            gstOnSalesS = varNames.getGstOnSalesOrGstInstalment();
            salesGstBAS = NumberUtils.stringToMoney(gstOnSalesS);
            salesGstBASD = NumberUtils.showMoneyFullDollarsD(salesGstBAS);
            
            gstPaid = NumberUtils.showMoneyFullDollarsD(gstPaid);
            
            System.out.println("salesGstBASD ["+salesGstBASD+"]");
            System.out.println("salesGst ["+gstPaid+"]");
            Assert.assertTrue( salesGstBASD ==  gstPaid );
    }


    @Test
    public void testPayroll() {
    }

    void testPurchaseOrder() {
        System.out.println("TEST PURCHSE ORDER =========");
    }

    void insertInvoices() {
    }

    void insertExpenses() {
    }


    /**
     * Runs before every test, so each test starts from the same freshly seeded data and recomputed
     * static totals.
     */
    @Before
    public void resetData() {
        UseDB.fullFunctionality=true;
        // Sample data is deleted before the accounts are reset and data inserted, so records from
        // an earlier test are not counted twice.
        DataUtils.deleteSampleDataS();

        // Accounts must exist before insertData, because the helpers look up account numbers by
        // name, such as Undeposited Funds and the expense accounts.
        SetupDBData.resetDataInAccountsTable("EN");
        SetupDBData.resetPaymentCategories();
        insertData();         
    }


    /**
     * Creates three stock items, ten units each, priced 1000, 2000 and 100, with tax-inclusive
     * costs of 500, 1000 and 50 under GST; only S0001 is used by insertData.
     */
    static void insertInventory() {

        Stock stock = new Stock();
        stock.setName("Omega");
        stock.setNumber("S0001");
        stock.setPrice("1000");
        stock.setAmount("10");
            stock.setCostTaxInclusive("YES");
            double costD = 500.0;
            stock.setCost(NumberUtils.showMoney(costD));
        stock.setTax("GST");
            
        Stock.saveStock(stock);


        stock = new Stock();
        stock.setName("Longine");
        stock.setPrice("2000");
        stock.setNumber("S0002");
        stock.setAmount("10");
            stock.setCostTaxInclusive("YES");
            costD = 1000.0;
            stock.setCost(NumberUtils.showMoney(costD));
        stock.setTax("GST");
        Stock.saveStock(stock);

        stock = new Stock();
        stock.setName("Seico");
        stock.setNumber("S0003");
        stock.setPrice("100");
        stock.setAmount("10");
            stock.setCostTaxInclusive("YES");
            costD = 50.0;
            stock.setCost(NumberUtils.showMoney(costD));

        stock.setTax("GST");
        Stock.saveStock(stock);
        
        // Run after all three items are saved, so stock on hand reflects the complete inventory.
        AccountingUtils1.setStockOnHand();
    }
    
    
    /**
     * Posts a paid invoice: saves the order, posts the sale, records the payment into Undeposited
     * Funds and fulfils the stock. productIdV and quantityV are read by the same index, so they
     * must be the same length.
     */
    Order insertSale(String customer, String orderNumber, Vector<String> productIdV, Vector<String> quantityV, String projectId) {
        
        // Date used for order, due date and transactions alike; it is the current time, which the
        // report periods are assumed to contain.
        Calendar clendar = Calendar.getInstance();
        Date date = clendar.getTime();
        
        Order order = new Order();
        order.setOrderId(orderNumber);
        order.setDueDate(date);
        order.setOrderDate(date);
        order.setCustomer(customer);
        // The project id goes into the description as well as into the posting below; an empty
        // string means no project.
        order.setDescription(projectId);
        order.setTaxType("GST");
        order.setDiscount("0");
        order.setFreight("0");
        order.setOrderType("Invoice");
        order.setStatus("Paid");
        order.setTaxApplied("1");

        Vector<OrderLine> orderLines = new Vector();
        String costS = "0";

        for(int i=0;i<productIdV.size();i++) {

            String productId = productIdV.get(i);
            // Each line takes its price, cost and name from the stored stock item, so
            // insertInventory must run first.
            Stock stock = StockTableModel.getStock(productId);

            String priceS = stock.getPrice();
            String costStr = stock.getCost();
            String nameS = stock.getName();
            String quantityS = quantityV.get(i);

            OrderLine line = new OrderLine();
            line.setOrderId(orderNumber);
            line.setName(nameS);
            line.setProductId(productId);
            line.setPrice(priceS);
            line.setCost(costStr);
            line.setQuantity(quantityS);
            // costS adds each line's unit cost once, without multiplying by the quantity.
            costS = NumberUtils.addMoney(costS,costStr);
            orderLines.add(line);
        }

        order.setOrderLines(orderLines);

        // Totals are read from the order returned by saveOrder, since none were set on it
        // beforehand.
        order = Order.saveOrder(order,true);

        String totalAmount = order.getTotal();
        String taxS = order.getTax();
        String freightS = order.getFreight();
        String discountS = order.getDiscount();
        String type = "Sale";

        TransactionUtils.confirmedPressed(totalAmount, costS, taxS, freightS, discountS, customer,  date, orderNumber, null, projectId, type);
        
        String account = "Undeposited Funds";
        Vector<Hashtable<String,String>> orderIds = new Vector<Hashtable<String,String>>();
        Hashtable<String,String> dataH = new Hashtable();
        dataH.put("Order_Number", orderNumber);
        dataH.put("Total_Price", totalAmount);
        orderIds.add(dataH);
        // Debit goes to the Undeposited Funds account number and credit to the default receivables
        // account, clearing the receivable raised when the sale was posted.
        String debitAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
        String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
        String classif = "Sale Payment";
        String comment0 = "Sale Paid: ";
        String comment = "";
        String ref = "";

        // The single map in orderIds links this payment to the order number and its full total, so
        // the whole invoice counts as paid.
        SaleTrDetailsA.saveTransactions(debitAcc, creditAcc, totalAmount, comment, ref, customer, date, orderIds, classif, "Sale", comment0, projectId);
        // Mode 0 is used for sales here, whereas the purchase path uses 2.
        InventoryUtils.saveStockFulfilled(0, orderNumber);

        return order;
    }            

    
    /**
     * Same as insertSale but with status Delivered, so the sale is posted to receivables with no
     * payment; it counts towards accrual figures and not towards cash ones.
     */
    Order insertSaleDelivered(String customer, String orderNumber, Vector<String> productIdV, Vector<String> quantityV, String projectId) {

        Calendar clendar = Calendar.getInstance();
        Date date = clendar.getTime();
        
        Order order = new Order();
        order.setOrderId(orderNumber);
        order.setDueDate(date);
        order.setOrderDate(date);
        order.setCustomer(customer);
        order.setDescription(projectId);
        order.setTaxType("GST");
        order.setDiscount("0");
        order.setFreight("0");
        order.setOrderType("Invoice");
        order.setStatus("Delivered");
        order.setTaxApplied("1");

        Vector<OrderLine> orderLines = new Vector();
        String costS = "0";

        for(int i=0;i<productIdV.size();i++) {

            String productId = productIdV.get(i);
            Stock stock = StockTableModel.getStock(productId);

            String priceS = stock.getPrice();
            String costStr = stock.getCost();
            String nameS = stock.getName();
            String quantityS = quantityV.get(i);

            OrderLine line = new OrderLine();
            line.setOrderId(orderNumber);
            line.setName(nameS);
            line.setProductId(productId);
            line.setPrice(priceS);
            line.setCost(costStr);
            line.setQuantity(quantityS);
            costS = NumberUtils.addMoney(costS,costStr);
            orderLines.add(line);
        }

        order.setOrderLines(orderLines);
        
        order = Order.saveOrder(order,true);

        String totalAmount = order.getTotal();
        String taxS = order.getTax();
        String freightS = order.getFreight();
        String discountS = order.getDiscount();
        String type = "Sale";

        TransactionUtils.confirmedPressed(totalAmount, costS, taxS, freightS, discountS, customer,  date, orderNumber, null, projectId, type);

        String account = "Undeposited Funds";
        Vector<Hashtable<String,String>> orderIds = new Vector<Hashtable<String,String>>();
        Hashtable<String,String> dataH = new Hashtable();
        dataH.put("Order_Number", orderNumber);
        dataH.put("Total_Price", totalAmount);
        orderIds.add(dataH);
        String debitAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
        String creditAcc = TransactionUtils.getDefaultAccount("Receivables", "Sales");
        String classif = "Sale Payment";
        String comment0 = "Sale Paid: ";
        String comment = "";
        String ref = "";

        // delivered but unpaid: no payment transaction is saved
        InventoryUtils.saveStockFulfilled(0, orderNumber);

        return order;
    }


    /**
     * Posts a paid purchase order from the named supplier. Payment runs opposite to a sale: debit
     * the default payable account, credit Undeposited Funds. It is not tied to any project.
     */
    Order insertPurchase(String customer, String orderNumber, Vector<String> productIdV, Vector<String> quantityV) {

        Calendar clendar = Calendar.getInstance();
        Date date = clendar.getTime();
        
        Order order = new Order();
        order.setOrderId(orderNumber);
        order.setDueDate(date);
        order.setOrderDate(date);
        order.setCustomer(customer);
        order.setDescription("");
        order.setTaxType("GST");
        order.setDiscount("0");
        order.setFreight("0");
        order.setOrderType("Purchase Order");
        order.setStatus("Paid");
        order.setTaxApplied("1");

        Vector<OrderLine> orderLines = new Vector();
        String costS = "0";

        for(int i=0;i<productIdV.size();i++) {

            String productId = productIdV.get(i);
            Stock stock = StockTableModel.getStock(productId);

            String priceS = stock.getPrice();
            String costStr = stock.getCost();

            // Cost is converted to a number so the tax share can be removed before it is added to
            // costS.
            double costD = NumberUtils.stringToMoney(costStr);
            String tax = stock.getTax();
            String costTaxInclusive = stock.getCostTaxInclusive();

            // Only items with a tax code have their cost reduced to net; element 0 of the result
            // is used as the net cost, and an empty tax code keeps the stored cost.
            if(tax.length()>0) {
                Vector<Double> vals = AccountingUtils1.calculateNetCost(costD, tax);
                costD = vals.get(0);
            }

            costStr = NumberUtils.showMoney(costD);

            String nameS = stock.getName();
            String quantityS = quantityV.get(i);

            // Purchase lines carry the price but no cost; the net cost only reaches the posting
            // through costS.
            OrderLine line = new OrderLine();
            line.setOrderId(orderNumber);
            line.setName(nameS);
            line.setProductId(productId);
            line.setPrice(priceS);
            costS = NumberUtils.addMoney(costS,costStr);
            line.setQuantity(quantityS);
            orderLines.add(line);
        }

        order.setOrderLines(orderLines);
        order = Order.saveOrder(order,true);

        String totalAmount = order.getTotal();
        String subtotalS = order.getSubtotal();
        String taxS = order.getTax();
        String freightS = order.getFreight();
        String discountS = order.getDiscount();

        TransactionUtils.confirmedPressed(totalAmount, costS, taxS, freightS, discountS, customer, date, orderNumber, null, "", "Purchase Order");

        String account = "Undeposited Funds";
        Vector<Hashtable<String,String>> orderIds = new Vector<Hashtable<String,String>>();
        Hashtable<String,String> dataH = new Hashtable();
        dataH.put("Order_Number", orderNumber);
        dataH.put("Total_Price", totalAmount);
        orderIds.add(dataH);
        String creditAcc = (String)AccountInfoDetails.getAccountCashAccNuMap().get(account);
        String debitAcc = TransactionUtils.getDefaultAccount("Payable","Purchase");

        String classif = "Purchase Order";
        String paymentId = "Purchase Order";
        String comment0 = "Purchase Paid: "+orderNumber;
        String comment = "";
        String ref = "";

        SaleTrDetailsA.saveTransactions(debitAcc, creditAcc, totalAmount, comment, ref, customer, date, orderIds, classif, paymentId, comment0, "");
        // Mode 2 is used for purchases, against 0 for sales.
        InventoryUtils.saveStockFulfilled(2, orderNumber);

        return order;    
    }


    /**
     * Records a direct payment from one expense account name and a GST-inclusive amount, with no
     * order saved. Element 1 of calculatePriceAndTax is the tax share passed on.
     */
    void insertExpenseExp(String expenseAccName, String totalAmount, String recordId) {

        Calendar clendar = Calendar.getInstance();
        Date date = clendar.getTime();

        boolean taxIncludedB = true;
        String taxType = "GST";

        Vector<String> data = AccountingUtils1.calculatePriceAndTax(totalAmount, "0", "0", taxType, taxIncludedB);
        String taxS = data.get(1);

        String debitAccount = "";
        // The account name is inserted directly into the SQL text, so it must match
        // AccountInfo.ACCOUNT_NAME exactly.
        String sql = " SELECT ACCOUNT_NUMBER FROM AccountInfo WHERE ACCOUNT_NAME='"+expenseAccName+"'";
        Hashtable<String,String> dta1 = new Hashtable();
        // selectUnique fills the keys already present in the table, so the column key is seeded
        // before the query.
        dta1.put("ACCOUNT_NUMBER", new String());
        UseDB.getInstance(Utils.dbName);
        UseDB.selectUnique(sql, dta1);
        debitAccount = dta1.get("ACCOUNT_NUMBER");

        PaymentsDetails.makePaymentPressed("1-1600", debitAccount, "", "1-1700", totalAmount, taxS, recordId, "", date, expenseAccName, 3);                                           
    }


    /**
     * Saves a paid bill for an expense account, then records it as a miscellaneous payment
     * credited to Undeposited Funds. calculatePriceAndTax splits the GST-inclusive amount into
     * subtotal, tax and freight, in elements 0, 1 and 2.
     */
    void insertExpense(String expenseAccName, String totalAmount, String recordId) {

        Calendar clendar = Calendar.getInstance();
        Date date = clendar.getTime();

        String account = "Undeposited Funds";

        Order order = new Order();
        order.setOrderId(recordId);
        order.setDueDate(date);
        order.setOrderDate(date);
        order.setCustomer("");
        order.setDescription("");
        order.setTaxType("GST");
        order.setDiscount("0");
        order.setFreight("0");
        order.setOrderType("Bill");
        order.setStatus("Paid");
        order.setTaxApplied("1");

        boolean taxIncludedB = true;
        String taxType = "GST";

        Vector<String> data = AccountingUtils1.calculatePriceAndTax(totalAmount, "0", "0", taxType, taxIncludedB);
        String subtotalS = data.get(0);
        String taxS = data.get(1);
        String freightStr = data.get(2);

        String typeS = "Bill";
        // Rebuilds the total as subtotal + freight - 0 discount + tax; this sum, not the amount
        // passed in, goes to recordMiscPayment.
        String totalS = subtotalS;
        totalS = NumberUtils.addMoney(totalS, freightStr);
        totalS = NumberUtils.subtractMoney(totalS, "0");
        totalS = NumberUtils.addMoney(totalS, taxS);

        // The bill stores the original amount as its total and the computed parts alongside it,
        // because saveOrder is called with false here.
        order.setTotal(totalAmount);
        order.setSubtotal(subtotalS);
        order.setTax(taxS);
        order.setFreight(freightStr);

        order = Order.saveOrder(order,false);

        String creditAccount = AccountInfoDetails.getAccCashNumber(account);
        AccountingUtils1.recordMiscPayment(recordId, totalS, taxS, recordId, date, "", expenseAccName, typeS, creditAccount, "", "");
    }

    /**
     * Seeds the data in a fixed order: inventory first, because sales read stock prices, then
     * invoices, the purchase and expenses, setting the expected totals as it goes. Only the four
     * accumulators are reset; every other field is assigned outright.
     */
    void insertData() {

        insertInventory();

        sale=0;
        gst=0;
        salePaid=0;
        gstPaid=0;

        String customer = "Jon Smith";
        String productIdS[] = {"S0001"};
        String quantityS[] = {"1"};

        Vector<String> productIdV = new Vector();
        setVectorVlas(productIdV,productIdS);

        Vector<String> quantityV = new Vector();
        setVectorVlas(quantityV,quantityS);

        // Each invoice sells one unit of S0001, so after three paid invoices salePaid is three
        // times the subtotal of one invoice, and sale is four times it.
        Order order = insertSale(customer, "ORD000001", productIdV, quantityV, "");
        String subtotal = order.getSubtotal();
        String gstS = order.getTax();
        double saleD = NumberUtils.stringToMoney(subtotal);
        double gstD = NumberUtils.stringToMoney(gstS);
        sale += saleD;
        gst += gstD;
        salePaid += saleD;
        gstPaid += gstD;

        //project 1
        order = insertSale(customer, "ORD000002", productIdV, quantityV, projectId1);
        
        subtotal = order.getSubtotal();
        gstS = order.getTax();
        saleD = NumberUtils.stringToMoney(subtotal);
        gstD = NumberUtils.stringToMoney(gstS);
        sale += saleD;
        gst += gstD;
        salePaid += saleD;
        gstPaid += gstD;
        
        salePrj1 = saleD;
        gstPrj1 = gstD;
        
        // Kept as a GST-inclusive project total alongside the subtotal.
        saleTotalPrj1 = salePrj1+gstPrj1;
        
        //project 2
        order = insertSale(customer, "ORD000003", productIdV, quantityV, projectId2);
        
        subtotal = order.getSubtotal();
        gstS = order.getTax();
        saleD = NumberUtils.stringToMoney(subtotal);
        gstD = NumberUtils.stringToMoney(gstS);
        sale += saleD;
        gst += gstD;
        salePaid += saleD;
        gstPaid += gstD;
        
        salePrj2 = saleD;
        gstPrj2 = gstD;
        
        saleTotalPrj2 = salePrj2+gstPrj2;

        // The fourth invoice is delivered but not paid, so it is added to sale and gst but not to
        // salePaid or gstPaid.
        order = insertSaleDelivered(customer, "ORD000004", productIdV, quantityV, "");
        
        subtotal = order.getSubtotal();
        gstS = order.getTax();
        saleD = NumberUtils.stringToMoney(subtotal);
        gstD = NumberUtils.stringToMoney(gstS);
        sale += saleD;
        gst += gstD;

        // Taken only after all four invoices, so the accrual GST and totals include the unpaid
        // invoice.
        salesGst = gst;
        saleTotal = sale+gst;

        // Cash total of the three paid invoices only.
        saleTotalPaid = salePaid+gstPaid;

        customer = "TBO";

        // The purchase reuses the same vectors: one unit of S0001, and its GST-inclusive total
        // feeds expensesPrch.
        order = insertPurchase(customer, "PRCH000001", productIdV, quantityV);
        String prchTotal = order.getTotal();
        double prchTotalD = NumberUtils.doubleValue(prchTotal);
        
        // Four bills of 100 plus the telephone payment of 200 make the 600 of GST-inclusive
        // expenses used in the formulas below.
        insertExpense("Advertising","100","PRCH000003");
        insertExpense("Rent","100","PRCH000004");
        insertExpense("Office Suppliers","100","PRCH000005");
        insertExpense("Rates","100","PRCH000006");

        insertExpenseExp("Telephone","200","10008");

        // Dividing by 1.1 removes GST at one eleventh of the inclusive amount; for example, the
        // 600 of expenses alone gives 545.4545…, the constant assigned to expenses.
        expensesPrch = (600.0 + prchTotalD) / 1.1;
        expenses = 545.4545454545454;
        // GST is taken from the unrounded net figure and then rounded to cents; the total adds
        // that rounded GST to the still-unrounded net before rounding the sum.
        expensesPrchGst = expensesPrch * 0.1;
        expensesGst = expenses * 0.1;

        expensesPrchGst = NumberUtils.showMoneyD(expensesPrchGst);
        expensesPrchTotal = (expensesPrch + expensesPrchGst);

        expensesPrch = NumberUtils.showMoneyD(expensesPrch);
        expenses = NumberUtils.showMoneyD(expenses);
        expensesPrchGst = NumberUtils.showMoneyD(expensesPrchGst);
        expensesPrchTotal = NumberUtils.showMoneyD(expensesPrchTotal);

    }


    /**
     * Appends each array element in order to the given vector; an empty array leaves the vector
     * unchanged.
     */
    static void setVectorVlas(Vector<String> in, String inS[]) {
        for(String entry:inS) {
            in.addElement(entry);
        }    
    }

}
