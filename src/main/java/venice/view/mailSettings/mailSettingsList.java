package venice.view.mailSettings;

public class mailSettingsList {
}
