/*
 * Gives the payment table model queries limited to headers whose Payment_Type_Qualifier is 'Income
 * Payment', the value IncomeDetails offers in its document type box. The first query joins headers
 * to items and sums Amount; the base model reads both through the overridden accessors.
 */
package venice.view.accounting.accPayment;

public class IncomeTableModel extends PaymentsTableModel
{
  
  public IncomeTableModel()
  {
    super();
  }
  
  
  public IncomeTableModel( String qualifier)
  {
    super( qualifier);
  }

  
  public IncomeTableModel( String qualifier, boolean ini)
  {
    super( qualifier, ini);
  }

  
  protected static String sqlStr = "SELECT o.Payment_Number, SUM(item.Amount) AS Amount " +
            "FROM AccPaymentHeader o, AccPaymentItem item   " +
            "WHERE o.Payment_Type_Qualifier='Income Payment' AND o.Payment_Number = item.Payment_Number " ;

  protected String sqlStr()
  {
    return sqlStr;
  }
  
  
  protected static String sqlStrA = "SELECT o.* FROM AccPaymentHeader o WHERE o.Payment_Type_Qualifier='Income Payment'";
  
  protected String sqlStrA()
  {
    return sqlStrA;
  }
  
}
