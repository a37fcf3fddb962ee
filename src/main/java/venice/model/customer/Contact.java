package venice.model.customer;

public class Contact {
}
