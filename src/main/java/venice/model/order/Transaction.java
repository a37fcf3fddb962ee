package venice.model.order;

public class Transaction {
}
