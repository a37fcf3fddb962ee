package venice.comms;

public class DropboxActivity {
}
