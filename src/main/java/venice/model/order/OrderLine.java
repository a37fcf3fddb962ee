package venice.model.order;

public class OrderLine {
}
