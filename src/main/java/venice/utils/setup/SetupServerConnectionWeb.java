package venice.utils.setup;

public class SetupServerConnectionWeb {
}
