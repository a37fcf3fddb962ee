/*
 * Marks the listed order, customer, stock, bill-of-materials, accounting and reconciliation table
 * models as changed in language by setting each class's static langageChanged flag, then has four
 * detail views rebuild their saved configuration.
 */
package venice.utils;

public class LanguageUtils {
    /**
     * The flags are static, so one assignment covers every instance of each model class; this
     * method only sets them and redraws no table itself.
     */
    public static void changeTableLanguage() {
        //Order table
        venice.view.order.OrderTableModel.langageChanged = true;
        venice.view.order.OrderTableModelS.langageChanged = true;
        venice.view.order.OrderLineTableModelPr.langageChanged = true;

        //Cusomer table
        venice.view.customer.CustomerTableModel.langageChanged = true;
        //Catalogue Table
        venice.view.stock.StockTableModel.langageChanged = true;
        venice.view.stock.StockTableModelConsolidated.langageChanged = true;
        venice.view.stock.StockAlertsTableModel.langageChanged = true;
        venice.view.customer.CustomerActTableModel.langageChanged = true;
        venice.view.customer.CustomerNoteTableModel.langageChanged = true;
        //supplier catalogue details
        venice.view.stock.StockPricesTableModel.langageChanged = true;
        venice.view.accounting.TransactionJornalTableModel.langageChanged = true;
        venice.view.accounting.TransactionsAccTableModel.langageChanged = true;
        venice.view.accounting.TransactionsCashTableModelA.langageChanged = true;
        venice.view.stock.bom.ConsolidatesStockTableModel.langageChanged = true;
        venice.view.stock.bom.StockBMTableModel.langageChanged = true;
        venice.view.stock.bom.StockKitItemTableModel.langageChanged = true;
        venice.view.accounting.reconcilliation.TransactionsReconciliationTableModel.langageChanged = true;
        venice.view.accounting.reconcilliation.TransactionsCashRecTableModel.langageChanged = true;
        //recreate conffig files
        venice.view.stock.StockDetails.createSaveConf();
        venice.view.accounting.TransactionsDetails.createSaveConf();
        venice.view.accounting.accPayment.PaymentsDetails.createSaveConf();
        // Two different PaymentsDetails classes, from the accPayment and accPayroll packages, each
        // rebuild their own configuration.
        venice.view.accounting.accPayroll.PaymentsDetails.createSaveConf();
    }
}
