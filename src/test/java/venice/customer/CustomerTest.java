/*
 * Writes a customer on a fresh database and reads it back in two ways: by name through
 * CustomerTableModel.getCustomerId, and as a map of upper-case column names through
 * Contact.importCustomerFromDB.
 */
package venice.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import venice.ProgramStart;
import venice.model.customer.Contact;
import venice.view.customer.CustomerDetails;
import venice.view.customer.CustomerTableModel;

public class CustomerTest {

    @BeforeClass
    public static void start() {
        ProgramStart.newDatabase("customer");
    }

    @Test
    public void customerIsWrittenAndReadBack() {
        String id = CustomerDetails.createNewCustomer("Acme Traders", true);
        assertNotNull(id);
        assertEquals(id, CustomerTableModel.getCustomerId("Acme Traders"));
        // The returned map is keyed by upper-case column names, such as CUSTOMER_NAME.
        Hashtable<String, String> row = Contact.importCustomerFromDB(id);
        assertEquals("Acme Traders", row.get("CUSTOMER_NAME"));
        assertEquals("Customer", row.get("CUSTOMER_TYPE"));
        // a second call with the same name finds the stored customer instead of adding one
        assertEquals(id, CustomerDetails.createNewCustomer("Acme Traders", true));
    }
}
