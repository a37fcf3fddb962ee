package venice.model.order;

public class OrderNote {
}
