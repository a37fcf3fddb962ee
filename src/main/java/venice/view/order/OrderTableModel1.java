/*
 * Order table model variant whose captions are a fixed list of seven English names instead of
 * configured ones; the constructors pass straight to OrderTableModel.
 */
package venice.view.order;

public class OrderTableModel1 extends OrderTableModel
{
  public OrderTableModel1()
  {
    super();
  }
  
  public OrderTableModel1(String sql)
  {
    super(sql);
  }
  
  public OrderTableModel1(String sql, boolean dummy)
  {
    super(sql, dummy);
  }
  
protected void setupColumnNames()
 {
   String[] cNames = new String[]
       
   {

       "Order Number",
       "Order Date",
       "Delivery Date",
       "Payment Due Date",
       "Total Price",
       "Processing State",
       "Order Type Qualifier"
   };

   for (int i = 0; i < cNames.length; i++)
   {
     columnNames.add(new String(cNames[i]));
   }
 }
}
