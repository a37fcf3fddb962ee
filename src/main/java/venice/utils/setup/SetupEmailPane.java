package venice.utils.setup;

public class SetupEmailPane {
}
