package venice.comms;

public class ProbeMailServer {
}
