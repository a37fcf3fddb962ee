package venice.view.mailSettings;

public class mailSettingsTableModel {
}
