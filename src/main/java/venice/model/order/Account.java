package venice.model.order;

public class Account {
}
