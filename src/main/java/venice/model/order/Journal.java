package venice.model.order;

public class Journal {
}
