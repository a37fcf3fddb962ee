package venice.utils.setup;

public class SetupCommPrefs {
}
