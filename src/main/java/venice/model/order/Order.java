package venice.model.order;

public class Order {
}
